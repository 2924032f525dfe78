/*
 * Holds a current time as a long and a date type string with plain accessors. With no toString
 * override, printing an instance gives Object's default class-name-and-hash text.
 */
package com.jieli.JLTuringAi.api.json;

public class Time {

    public long currentTime;
    public String dateType;

    public long getCurrentTime() {
        return currentTime;
    }

    public String getDateType() {
        return dateType;
    }

    public void setCurrentTime(long currentTime) {
        this.currentTime = currentTime;
    }

    public void setDateType(String dateType) {
        this.dateType = dateType;
    }
}

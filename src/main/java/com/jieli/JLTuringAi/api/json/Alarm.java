/*
 * Holds one alarm or memo record as eight plain string fields. Each field can be read or written
 * directly, since all are public, or through its matching getter and setter. No value is checked,
 * converted or defaulted, so dates, times and lengths stay in whatever text form they were given.
 * Any field never set stays null.
 */
package com.jieli.JLTuringAi.api.json;

public class Alarm {

    public String memoContent;
    public String cycleType;
    public String alarmType;
    public String endDate;
    public String timeLen;
    public String alarmTag;
    public String time;
    public String startDate;

    public String getAlarmTag() {
        return alarmTag;
    }

    public String getAlarmType() {
        return alarmType;
    }

    public String getCycleType() {
        return cycleType;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getMemoContent() {
        return memoContent;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getTime() {
        return time;
    }

    public String getTimeLen() {
        return timeLen;
    }

    public void setAlarmTag(String alarmTag) {
        this.alarmTag = alarmTag;
    }

    public void setAlarmType(String alarmType) {
        this.alarmType = alarmType;
    }

    public void setCycleType(String cycleType) {
        this.cycleType = cycleType;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setMemoContent(String memoContent) {
        this.memoContent = memoContent;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setTimeLen(String timeLen) {
        this.timeLen = timeLen;
    }

    @Override
    public String toString() {
        // Builds a one-line debug form listing all eight fields in declaration order. A null field
        // prints as the word null inside the quotes, e.g. memoContent='null', because string
        // concatenation turns null into that text.
        return "Alarm{" +
                "memoContent='" + memoContent + '\'' +
                ", cycleType='" + cycleType + '\'' +
                ", alarmType='" + alarmType + '\'' +
                ", endDate='" + endDate + '\'' +
                ", timeLen='" + timeLen + '\'' +
                ", alarmTag='" + alarmTag + '\'' +
                ", time='" + time + '\'' +
                ", startDate='" + startDate + '\'' +
                '}';
    }
}

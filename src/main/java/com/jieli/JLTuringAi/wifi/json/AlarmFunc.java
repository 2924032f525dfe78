/*
 * Plain holder for alarm settings, with string constants for alarm kinds. Every field is a raw
 * String and is never parsed or validated, so the formats of dates, times and lengths are whatever
 * the producer supplies. None of the class's own methods read the constants.
 */
package com.jieli.JLTuringAi.wifi.json;

public class AlarmFunc {
    public static final String GET_UP = "getUp";
    public static final String REMIND = "remind";
    @Deprecated
    public static final String SLEEP = "sleep";
    public static final String ALARM_CLOCK = "alarmClock";
    public static final String COUNTDOWN = "countDown";
    public String cycleType;
    public String alarmType;
    public String endDate;
    public String timeLen;
    public String alarmTag;
    public String time;
    public String startDate;

    public AlarmFunc() {
    }

    /**
     * The arguments are positional and all Strings, so the compiler cannot catch a swap. Note that
     * endDate is third and startDate is last; passing them in date order would silently exchange
     * them.
     */
    public AlarmFunc(String cycleType, String alarmType, String endDate, String timeLen, String alarmTag, String time, String startDate) {
        this.cycleType = cycleType;
        this.alarmType = alarmType;
        this.endDate = endDate;
        this.timeLen = timeLen;
        this.alarmTag = alarmTag;
        this.time = time;
        this.startDate = startDate;
    }

    /**
     * The getters and setters only read and write the public fields, which can also be reached
     * directly.
     */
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

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setTimeLen(String timeLen) {
        this.timeLen = timeLen;
    }
}

/*
 * Formats a second count as a zero-padded MM:SS string with no wrap into hours; for example, 125
 * gives "02:05" and 3700 gives "61:40".
 */
package com.jieli.audio.base;

public class JL_Time {

    public static String secToTimeString(int time) {
        String timeString = null;
        int second;
        int minute;
        second = ( time % 60 );
        minute = time / 60;

        timeString = minute >= 10 ? minute+"" : "0" + minute;
        timeString += ":";
        timeString += second >= 10 ? second+"" : "0" + second;

        return timeString;
    }
}

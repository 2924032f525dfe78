/*
 * Appends each byte's unsigned value, puts a "0" before values under 10 and a space before every
 * fourth byte after the first; an empty array yields "".
 */
package com.quavidex.commonlibrary.log;

import app.log.LogStringUtils;

public class StringTools {
    public static String byteArrayToString(byte[] array) {
        String result ="";
        for(int i=0;i<array.length;i++) {
            if ((i%4==0)&&(i>0)) {
                result = LogStringUtils.concat(result, " ");
                // The 0xff mask maps signed bytes to 0–255, so -1 becomes 255 and gets no "0".
                if ((0xff&array[i])<10) result = LogStringUtils.concat(result, "0");
                result = LogStringUtils.appendAndBuild(0xff & array[i], LogStringUtils.newBuilderFrom(result));
            } else {
                if ((0xff&array[i])<10) result = LogStringUtils.concat(result,"0");
                result = LogStringUtils.appendAndBuild(0xff & array[i], LogStringUtils.newBuilderFrom(result));
            }
        }
        return result;
    }
}

/*
 * Stand-in for the iFlytek speech SDK (com.iflytek.cloud), which no package registry serves:
 * only the members this project calls.
 */
package com.iflytek.cloud;

public class RecognizerResult {
    private final String resultString;

    public RecognizerResult(String resultString) {
        this.resultString = resultString;
    }

    public String getResultString() {
        return resultString;
    }
}

/*
 * Extends TuringAsrResult, keeping its type parameter T, with four more fields: a result string,
 * an exception text, an integer operate state and an app key. All four are public with plain
 * accessors and no checks.
 */
package com.jieli.JLTuringAi.api.json;

import com.jieli.JLTuringAi.bean.TuringAsrResult;

public class ApiResult<T> extends TuringAsrResult<T> {

    public String result;
    public String exception;
    /**
     * As an int this reads 0 when never set, so an unset state looks the same as a real 0.
     */
    public int operateState;
    public String appKey;

    public String getAppKey() {
        return appKey;
    }

    public String getException() {
        return exception;
    }

    public int getOperateState() {
        return operateState;
    }

    public String getResult() {
        return result;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public void setException(String exception) {
        this.exception = exception;
    }

    public void setOperateState(int operateState) {
        this.operateState = operateState;
    }

    public void setResult(String result) {
        this.result = result;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder();
        // The text starts with the parent's toString output, then a tab and the four fields of
        // this class, so one log line shows both levels of the result.
        sb.append(super.toString());
        sb.append("\tSdkResult{");
        sb.append(", result='").append(result).append('\'');
        sb.append(", exception='").append(exception).append('\'');
        sb.append(", operateState='").append(operateState).append('\'');
        sb.append(", appKey='").append(appKey).append('\'');
        sb.append('}');
        return sb.toString();
    }
}

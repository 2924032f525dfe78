/*
 * Stand-in for Ximalaya's com.ximalaya.ting.android.player.cdn.CdnCollectDataForPlay (player SDK,
 * served by no registry reached here): the record of one CDN download, with the members the app
 * calls.
 */
package com.ximalaya.ting.android.player.cdn;

public class CdnCollectDataForPlay {
    public long timestamp;
    public String errorType;
    public String exceptionReason;
    public String downloadResult;

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public String getDownloadResult() {
        return downloadResult;
    }

    public void setErrorType(String errorType) {
        this.errorType = errorType;
    }

    public void setExceptionReason(String exceptionReason) {
        this.exceptionReason = exceptionReason;
    }
}

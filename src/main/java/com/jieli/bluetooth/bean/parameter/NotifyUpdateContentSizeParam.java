/*
 * Tells the device the size of the update content and, once progress is set, the current progress
 * too; getParamData picks the layout from currentProgress, sending either the size alone or the
 * size followed by the progress.
 */
package com.jieli.bluetooth.bean.parameter;

import com.jieli.bluetooth.bean.base.BaseParameter;
import com.jieli.bluetooth.utils.CHexConver;

/**
 * 同步升级文件大小参数
 */

public class NotifyUpdateContentSizeParam extends BaseParameter {

    public NotifyUpdateContentSizeParam(int size) {
        this.contentSize = size;
        // Progress starts at 0, so a fresh instance sends only the size until setCurrentProgress
        // gives a positive value.
        this.currentProgress = 0;
    }

    public int contentSize;
    public int currentProgress;

    public int getContentSize() {
        return contentSize;
    }

    public int getCurrentProgress() {
        return currentProgress;
    }

    public NotifyUpdateContentSizeParam setContentSize(int contentSize) {
        this.contentSize = contentSize;
        return this;
    }

    public NotifyUpdateContentSizeParam setCurrentProgress(int currentProgress) {
        this.currentProgress = currentProgress;
        return this;
    }


    @Override
    public byte[] getParamData() {
        // Zero or negative progress yields just the converted size, while any positive progress
        // switches to the longer form.
        if (currentProgress <= 0) {
            return CHexConver.intToBigBytes(contentSize);
        }
        // With progress, the array holds the size bytes then the progress bytes; for example size
        // 1024 and progress 10 fill offsets 0 to 3 and 4 to 7, which assumes each conversion
        // returns four bytes.
        byte[] paramData = new byte[8];
        byte[] contentSizeBytes = CHexConver.intToBigBytes(contentSize);
        byte[] currentProgressBytes = CHexConver.intToBigBytes(currentProgress);
        System.arraycopy(contentSizeBytes, 0, paramData, 0, contentSizeBytes.length);
        System.arraycopy(currentProgressBytes, 0, paramData, contentSizeBytes.length, currentProgressBytes.length);
        return paramData;
    }

    @Override
    public String toString() {
        return "NotifyUpdateContentSizeParam{" +
                "contentSize=" + contentSize +
                ", currentProgress=" + currentProgress +
                "} " + super.toString();
    }
}

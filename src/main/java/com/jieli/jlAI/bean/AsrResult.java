/*
 * Value object for one speech recognition result, partial or final.
 */
package com.jieli.jlAI.bean;

/**
 * 语音识别结果
 * <p>
 * id is the start time of the recognition session, so every partial and the final result of one
 * session share it; last marks the final result.
 */
public class AsrResult {
    /**
     * Stays 0 until setId is called, so unset results all look like one session.
     */
    public long id;
    public String asrText;
    /**
     * False by default, so a result counts as partial unless it is marked.
     */
    public boolean last;

    public String getAsrText() {
        return asrText;
    }

    public long getId() {
        return id;
    }

    public boolean isLast() {
        return last;
    }

    public void setAsrText(String asrText) {
        this.asrText = asrText;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setLast(boolean last) {
        this.last = last;
    }

    @Override
    public String toString() {
        return "AsrResult{" +
                "id=" + id +
                ", asrText='" + asrText + '\'' +
                ", last=" + last +
                '}';
    }
}

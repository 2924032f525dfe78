/*
 * Plain value object holding one speech error's engine state, code and message texts; all fields
 * are public and can be changed.
 */
package com.jieli.jlAI.bean;

/**
 * 语音错误
 * <p>
 * status is the engine state the error belongs to (for example 8234 for speech playback, -1 when
 * none applies); errorCode and errorMessage are the code and its text, descMessage extra detail.
 */
public class AISpeechError {
    public int status;
    public int errorCode;
    public String errorMessage;
    public String descMessage;

    /**
     * Leaves status at 0, not -1, and all texts null; callers set each field afterwards.
     */
    public AISpeechError() {
    }

    /**
     * descMessage stays null until setDescMessage is called.
     */
    public AISpeechError(int status, int errorCode, String errorMessage) {
        this.status = status;
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public String getDescMessage() {
        return descMessage;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public int getStatus() {
        return status;
    }

    public void setDescMessage(String descMessage) {
        this.descMessage = descMessage;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    @Override
    public String toString() {
        // Texts are printed inside quotes, so a missing one shows as 'null'.
        return "AISpeechError{" +
                "status=" + status +
                ", errorCode=" + errorCode +
                ", errorMessage='" + errorMessage + '\'' +
                ", descMessage='" + descMessage + '\'' +
                '}';
    }
}

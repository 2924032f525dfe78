/*
 * Bundles the outcome of one speech-AI request: a success flag, the engine type, a numeric code,
 * an optional message, the host instruction and an untyped extra payload. The three- and
 * four-argument constructors fill only the status fields; instruction and object are added
 * afterwards through their setters.
 */
package com.jieli.jlAI.bean;

/**
 * 语音AI的处理结果
 * <p>
 * result is 1 for success and 0 for failure; type names the engine that produced it (1 Turing,
 * 5 DeepBrain); code is the server or error code; the instruction tells the host what to do.
 */
public class SpeechAiResult {
    public int result;
    public int type;
    public int code;
    public String message;
    /**
     * Null unless set, so readers must check it before reading its code.
     */
    public Instruction instruction;
    /**
     * Untyped extra data whose meaning depends on the producer; callers cast it themselves.
     */
    public Object object;

    /**
     * Leaves every field at zero or null, so result reads as failure until it is set.
     */
    public SpeechAiResult() {
    }

    public SpeechAiResult(int result, int type, int code) {
        this.result = result;
        this.type = type;
        this.code = code;
    }

    /**
     * Chains to the three-argument constructor so the status fields are assigned in one place.
     */
    public SpeechAiResult(int result, int type, int code, String message) {
        this(result, type, code);
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public Instruction getInstruction() {
        return instruction;
    }

    public String getMessage() {
        return message;
    }

    public Object getObject() {
        return object;
    }

    public int getResult() {
        return result;
    }

    public int getType() {
        return type;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setInstruction(Instruction instruction) {
        this.instruction = instruction;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setObject(Object object) {
        this.object = object;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return "SpeechAiResult{" +
                "result=" + result +
                ", type=" + type +
                ", code=" + code +
                ", message='" + message + '\'' +
                ", instruction=" + instruction +
                ", object=" + object +
                '}';
    }
}

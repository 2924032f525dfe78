/*
 * Carries one command from a speech result to the host: an integer code plus an optional payload
 * whose type depends on that code. Nothing here checks that the code and the payload agree.
 */
package com.jieli.jlAI.bean;

/**
 * 指令
 * <p>
 * The code tells the host what to do (0 play, 4 pause, 19/20 volume up/down, 31 play list,
 * 54 alarm, 56 speak, 80 navigation, 88 slow network, ...). It starts at -1, "no supported
 * instruction", so a handler that matches nothing leaves -1.
 */
public class Instruction {
    public int code = -1;
    /**
     * Untyped payload that callers cast according to the code; it stays null when built through
     * the first two constructors.
     */
    public Object object;

    /**
     * Leaves code at -1 and object null.
     */
    public Instruction() {
    }

    public Instruction(int code) {
        this.code = code;
    }

    public Instruction(int code, Object object) {
        this.code = code;
        this.object = object;
    }

    public int getCode() {
        return code;
    }

    public Object getObject() {
        return object;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setObject(Object object) {
        this.object = object;
    }

    @Override
    public String toString() {
        return "Instruction{" +
                "code=" + code +
                ", object=" + object +
                '}';
    }
}

/*
 * Holder for a screen brightness request, with an operate code and an int arg.
 */
package com.jieli.JLTuringAi.wifi.json;

public class ScreenFunc {
    public static final int INCREASE_BRIGHT = 1;
    public static final int SUB_BRIGHT = 0;
    /**
     * The default operate is 0, which equals SUB_BRIGHT, so an unset request reads as a decrease.
     */
    public int operate;
    public int arg;

    public ScreenFunc() {
    }

    public ScreenFunc(int operate, int arg) {
        this.operate = operate;
        this.arg = arg;
    }

    public int getArg() {
        return arg;
    }

    public int getOperate() {
        return operate;
    }

    public void setArg(int arg) {
        this.arg = arg;
    }

    public void setOperate(int operate) {
        this.operate = operate;
    }
}

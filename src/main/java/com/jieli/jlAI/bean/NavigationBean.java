/*
 * Holds one navigation request: an operation code and, when starting, the destination as free
 * text.
 */
package com.jieli.jlAI.bean;

/**
 * 导航指令
 * <p>
 * op is 1 for "navigate to targetLocation" and 0 for "stop navigating", which has no target.
 */
public class NavigationBean {
    public int op;
    /**
     * Free text that is not checked here; readers should test op before relying on it, since a
     * stop request leaves it null.
     */
    public String targetLocation;

    public int getOp() {
        return op;
    }

    public String getTargetLocation() {
        return targetLocation;
    }

    public void setOp(int op) {
        this.op = op;
    }

    public void setTargetLocation(String targetLocation) {
        this.targetLocation = targetLocation;
    }

    @Override
    public String toString() {
        return "NavigationBean{" +
                "op=" + op +
                ", targetLocation='" + targetLocation + '\'' +
                '}';
    }
}

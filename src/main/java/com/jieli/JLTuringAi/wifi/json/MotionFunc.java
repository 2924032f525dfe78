/*
 * Holder for a movement request: an int force and a direction string. Direction constants are
 * provided, but direction is an unrestricted String.
 */
package com.jieli.JLTuringAi.wifi.json;

public class MotionFunc {
    public static final String TURN_BACK = "turn_back";
    public static final String LEFT = "left";
    public static final String RIGHT = "right";
    public static final String BACK = "back";
    public static final String FRONT = "front";
    public static final String CIRCLE = "circle";
    public static final String NON_DIRECTION = "non_directiona";
    /**
     * Force has no range check, and the no-argument constructor leaves it at 0 with a null
     * direction.
     */
    public int force;
    public String direction;

    public MotionFunc() {
    }

    public MotionFunc(int force, String direction) {
        this.force = force;
        this.direction = direction;
    }

    public String getDirection() {
        return direction;
    }

    public int getForce() {
        return force;
    }

    public void setDirection(String direction) {
        this.direction = direction;
    }

    public void setForce(int force) {
        this.force = force;
    }
}

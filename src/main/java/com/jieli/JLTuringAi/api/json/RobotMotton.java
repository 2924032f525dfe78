/*
 * Holds a movement command as an integer force and a direction string. Force reads 0 and direction
 * null when unset, and neither value is range-checked.
 */
package com.jieli.JLTuringAi.api.json;

public class RobotMotton {

    public int force;
    public String direction;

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

    @Override
    public String toString() {
        return "RebotMotton{" +
                "force=" + force +
                ", direction='" + direction + '\'' +
                '}';
    }
}

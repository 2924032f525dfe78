/*
 * Holds a wakeup value and a user name as two unchecked strings with getters and setters. toString
 * prints both.
 */
package com.jieli.JLTuringAi.api.json;

public class Sleep {

    public String wakeup;
    public String userName;

    public String getUserName() {
        return userName;
    }

    public String getWakeup() {
        return wakeup;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setWakeup(String wakeup) {
        this.wakeup = wakeup;
    }

    @Override
    public String toString() {
        return "Sleep{" +
                "wakeup='" + wakeup + '\'' +
                ", userName='" + userName + '\'' +
                '}';
    }
}

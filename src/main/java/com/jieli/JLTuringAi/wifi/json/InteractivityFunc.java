/*
 * Holder for a task string and an emoj string. Both stay null unless they are given to the
 * constructor or set.
 */
package com.jieli.JLTuringAi.wifi.json;

public class InteractivityFunc {
    public String task;
    public String emoj;

    public InteractivityFunc() {
    }

    public InteractivityFunc(String task, String emoj) {
        this.task = task;
        this.emoj = emoj;
    }

    public String getEmoj() {
        return emoj;
    }

    public String getTask() {
        return task;
    }

    public void setEmoj(String emoj) {
        this.emoj = emoj;
    }

    public void setTask(String task) {
        this.task = task;
    }
}

/*
 * Holds a reply as three unchecked strings for emotion, action and text, each with a getter and
 * setter. toString prints all three in declaration order.
 */
package com.jieli.JLTuringAi.api.json;

public class Faq {

    public String emotion;
    public String action;
    public String text;

    public String getAction() {
        return action;
    }

    public String getEmotion() {
        return emotion;
    }

    public String getText() {
        return text;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setEmotion(String emotion) {
        this.emotion = emotion;
    }

    public void setText(String text) {
        this.text = text;
    }

    @Override
    public String toString() {
        return "Faq{" +
                "emotion='" + emotion + '\'' +
                ", action='" + action + '\'' +
                ", text='" + text + '\'' +
                '}';
    }
}

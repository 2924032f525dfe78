/*
 * Plain bean with a getter and setter for each of its two string fields, both null until set.
 */
package com.jieli.JLTuringAi.api.json;

/**
 * Phone payload: the number to dial, or the contact's name when no number was said.
 */
public class Phone {
    public String number;
    public String name;

    public String getName() {
        return name;
    }

    public String getNumber() {
        return number;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNumber(String number) {
        this.number = number;
    }
}

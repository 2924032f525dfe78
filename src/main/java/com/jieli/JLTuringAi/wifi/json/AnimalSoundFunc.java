/*
 * Holder pairing an animal name with a url string. Neither value is checked, and either may be
 * null when the no-argument constructor is used.
 */
package com.jieli.JLTuringAi.wifi.json;

public class AnimalSoundFunc {
    public String animal;
    public String url;

    public AnimalSoundFunc() {
    }

    public AnimalSoundFunc(String animal, String url) {
        this.animal = animal;
        this.url = url;
    }

    public String getAnimal() {
        return animal;
    }

    public String getUrl() {
        return url;
    }

    public void setAnimal(String animal) {
        this.animal = animal;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}

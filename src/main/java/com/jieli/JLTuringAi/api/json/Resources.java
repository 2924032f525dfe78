/*
 * Carries a url and two name strings for a sound resource. AlnimalSound, InstrumentSound and
 * NatureSound read their url from an instance of this class and write it through setUrl.
 */
package com.jieli.JLTuringAi.api.json;

public class Resources {

    public String uresourcesNamerl;
    public String url;
    public String animalName;

    public String getAnimalName() {
        return animalName;
    }

    public String getUresourcesNamerl() {
        return uresourcesNamerl;
    }

    public String getUrl() {
        return url;
    }

    public void setAnimalName(String animalName) {
        this.animalName = animalName;
    }

    public void setUresourcesNamerl(String uresourcesNamerl) {
        this.uresourcesNamerl = uresourcesNamerl;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public String toString() {
        // Prints animalName first and uresourcesNamerl last, the reverse of their declaration
        // order.
        return "Resources{" +
                "animalName='" + animalName + '\'' +
                ", url='" + url + '\'' +
                ", uresourcesNamerl='" + uresourcesNamerl + '\'' +
                '}';
    }
}

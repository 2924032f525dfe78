/*
 * Pairs a nature sound's name with a Resources object that carries its url, so url reads and
 * writes both pass through that object.
 */
package com.jieli.JLTuringAi.api.json;

public class NatureSound {

    public String name;
    public Resources resources;

    public String getName() {
        return name;
    }

    /**
     * Returns an empty string rather than null when no Resources is attached.
     */
    public String getUrl() {
        return resources!=null?resources.getUrl():"";
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setResources(Resources resources) {
        this.resources = resources;
    }

    public void setUrl(String url) {
        // Silently drops the url when resources is null, so attach a Resources object before
        // calling this.
        if(resources!=null){
            resources.setUrl(url);
        }
    }

    @Override
    public String toString() {
        return "NatureSound{" +
                "name='" + name + '\'' +
                ", resources='" + resources + '\'' +
                '}';
    }
}

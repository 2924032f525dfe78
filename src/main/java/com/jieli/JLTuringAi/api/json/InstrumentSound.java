/*
 * Pairs an instrument name with a Resources object; the url is not stored here but read and
 * written through that object.
 */
package com.jieli.JLTuringAi.api.json;

public class InstrumentSound {

    public String name;
    public Resources resources;

    public String getName() {
        return name;
    }

    /**
     * Falls back to an empty string when no Resources is attached, so callers get "" rather than
     * null in that case.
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
        // Does nothing when resources is null, so the url is dropped unless setResources ran
        // first.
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

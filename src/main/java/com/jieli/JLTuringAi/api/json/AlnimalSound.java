/*
 * Describes one animal sound entry with two names, a nested Resources object and a url, where
 * reading the url goes through the nested object.
 */
package com.jieli.JLTuringAi.api.json;

public class AlnimalSound {

    public String endlishName;
    public String name;
    public Resources resources;
    public String url;

    public String getEndlishName() {
        return endlishName;
    }

    public String getName() {
        return name;
    }

    public Resources getResources() {
        return resources;
    }

    /**
     * Returns the nested Resources url, or an empty string when no Resources is attached; the url
     * field written by setUrl is not read here.
     */
    public String getUrl() {
        return resources!=null?resources.getUrl():"";
    }

    public void setEndlishName(String endlishName) {
        this.endlishName = endlishName;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setResources(Resources resources) {
        this.resources = resources;
    }

    /**
     * Keeps the url locally and also copies it into the attached Resources. When setResources has
     * not run yet, getUrl will not see this value.
     */
    public void setUrl(String url) {
        this.url = url;
        if(resources!=null){
            resources.setUrl(url);
        }
    }

    @Override
    public String toString() {
        return "AlnimalSound{" +
                "name='" + name + '\'' +
                ", endlishName='" + endlishName + '\'' +
                ", url='" + url + '\'' +
                ", resources='" + resources + '\'' +
                '}';
    }
}

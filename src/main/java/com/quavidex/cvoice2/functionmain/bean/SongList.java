/*
 * Describes one song list by two ids, an int and a string, plus a name, an image string and a
 * platform string, all in public fields with getters and setters. It implements Serializable so
 * instances can be written with Java serialization, and toString prints every field.
 */
package com.quavidex.cvoice2.functionmain.bean;

import java.io.Serializable;

public class SongList implements Serializable{

    /**
     * Reads as 0 when only stringId is set, the same as an explicit 0.
     */
    public int intId;
    public String stringId;
    public String songListName;
    public String songListImage;
    public String platform;

    public int getIntId() {
        return intId;
    }

    public String getPlatform() {
        return platform;
    }

    public String getSongListImage() {
        return songListImage;
    }

    public String getSongListName() {
        return songListName;
    }

    public String getStringId() {
        return stringId;
    }

    public void setIntId(int intId) {
        this.intId = intId;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setSongListImage(String songListImage) {
        this.songListImage = songListImage;
    }

    public void setSongListName(String songListName) {
        this.songListName = songListName;
    }

    public void setStringId(String stringId) {
        this.stringId = stringId;
    }

    /**
     * Example: intId 3, stringId "x", name "n", no image and platform "p" give SongList{intId=3,
     * stringId='x', songListName='n', songListImage='null', platform='p'}.
     */
    @Override
    public String toString() {
        return "SongList{" +
                "intId=" + intId +
                ", stringId='" + stringId + '\'' +
                ", songListName='" + songListName + '\'' +
                ", songListImage='" + songListImage + '\'' +
                ", platform='" + platform + '\'' +
                '}';
    }
}

/*
 * Holds the path of one playlist entry, with a getter and setter.
 */
package com.jieli.audio.base;

public class PlaylistFile {
    public String filePath;

    public PlaylistFile(String path) {
        this.filePath = path;
    }
    public String getFilePath() {
        return filePath;
    }
    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }
}

/*
 * Describes one audio file: int bitrate, duration, size and id, plus extension, two link strings
 * and a hash. All fields are public, and the plain accessors do no validation.
 */
package com.jieli.jlAI.bean.bdmusic;

public class BitrateBean {
    /**
     * The class fixes no unit for bitrate, duration or size and only stores the numbers; each int
     * field reads 0 until set.
     */
    public int file_bitrate;
    public int file_duration;
    public String file_extension;
    public String file_link;
    /**
     * As a 32-bit int, file_size tops out at 2147483647, so no larger value can be held here.
     */
    public int file_size;
    /**
     * free is an int with no meaning attached in this class; 0 is both its default and a value
     * that can be stored.
     */
    public int free;
    public String hash;
    public String show_link;
    public int song_file_id;

    public int getFile_bitrate() {
        return file_bitrate;
    }

    public int getFile_duration() {
        return file_duration;
    }

    public String getFile_extension() {
        return file_extension;
    }

    public String getFile_link() {
        return file_link;
    }

    public int getFile_size() {
        return file_size;
    }

    public int getFree() {
        return free;
    }

    public String getHash() {
        return hash;
    }

    public String getShow_link() {
        return show_link;
    }

    public int getSong_file_id() {
        return song_file_id;
    }

    public void setFile_bitrate(int file_bitrate) {
        this.file_bitrate = file_bitrate;
    }

    public void setFile_duration(int file_duration) {
        this.file_duration = file_duration;
    }

    public void setFile_extension(String file_extension) {
        this.file_extension = file_extension;
    }

    /**
     * Stored exactly as passed, null included, with no parsing or format check.
     */
    public void setFile_link(String file_link) {
        this.file_link = file_link;
    }

    public void setFile_size(int file_size) {
        this.file_size = file_size;
    }

    public void setFree(int free) {
        this.free = free;
    }

    public void setHash(String hash) {
        this.hash = hash;
    }

    public void setShow_link(String show_link) {
        this.show_link = show_link;
    }

    public void setSong_file_id(int song_file_id) {
        this.song_file_id = song_file_id;
    }
}

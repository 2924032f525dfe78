/*
 * Pairs one bitrate record with one song-info record, alongside the same errno, error_code and
 * error_message fields that the search result holder carries.
 */
package com.jieli.jlAI.bean.bdmusic;

public class BdTrackInfo {
    /**
     * Both nested records start null, so reading file_link or title through them needs a null
     * check first; their setters store the reference without copying.
     */
    public BitrateBean bitrate;
    public int errno;
    public int error_code;
    public String error_message;
    public SonginfoBean songinfo;

    public BitrateBean getBitrate() {
        return bitrate;
    }

    public int getErrno() {
        return errno;
    }

    public int getError_code() {
        return error_code;
    }

    public String getError_message() {
        return error_message;
    }

    public SonginfoBean getSonginfo() {
        return songinfo;
    }

    public void setBitrate(BitrateBean bitrate) {
        this.bitrate = bitrate;
    }

    public void setErrno(int errno) {
        this.errno = errno;
    }

    public void setError_code(int error_code) {
        this.error_code = error_code;
    }

    public void setError_message(String error_message) {
        this.error_message = error_message;
    }

    public void setSonginfo(SonginfoBean songinfo) {
        this.songinfo = songinfo;
    }
}

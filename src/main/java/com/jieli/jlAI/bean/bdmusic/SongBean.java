/*
 * Holds one song entry from a search as twelve text fields, each with a getter and setter that
 * pass values through unchanged. Even flags and numbers such as has_mv and weight are strings
 * here, so callers get raw text and must do any parsing themselves.
 */
package com.jieli.jlAI.bean.bdmusic;

public class SongBean {
    public String artistname;
    public String bitrate_fee;
    public String control;
    /**
     * Kept apart from songid; nothing here derives one from the other or checks that they match.
     */
    public String encrypted_songid;
    /**
     * has_mv is a String here but an int in SonginfoBean, so comparing the two needs a conversion,
     * for example parsing "1" to 1.
     */
    public String has_mv;
    public String info;
    public String resource_provider;
    public String resource_type_ext;
    public String songid;
    public String songname;
    /**
     * weight is text, so a null check must come before any Integer.parseInt, which throws on null
     * or non-numeric text.
     */
    public String weight;
    public String yyr_artist;

    public String getArtistname() {
        return artistname;
    }

    public String getBitrate_fee() {
        return bitrate_fee;
    }

    public String getControl() {
        return control;
    }

    public String getEncrypted_songid() {
        return encrypted_songid;
    }

    public String getHas_mv() {
        return has_mv;
    }

    public String getInfo() {
        return info;
    }

    public String getResource_provider() {
        return resource_provider;
    }

    public String getResource_type_ext() {
        return resource_type_ext;
    }

    public String getSongid() {
        return songid;
    }

    public String getSongname() {
        return songname;
    }

    public String getWeight() {
        return weight;
    }

    public String getYyr_artist() {
        return yyr_artist;
    }

    public void setArtistname(String artistname) {
        this.artistname = artistname;
    }

    public void setBitrate_fee(String bitrate_fee) {
        this.bitrate_fee = bitrate_fee;
    }

    public void setControl(String control) {
        this.control = control;
    }

    public void setEncrypted_songid(String encrypted_songid) {
        this.encrypted_songid = encrypted_songid;
    }

    public void setHas_mv(String has_mv) {
        this.has_mv = has_mv;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public void setResource_provider(String resource_provider) {
        this.resource_provider = resource_provider;
    }

    public void setResource_type_ext(String resource_type_ext) {
        this.resource_type_ext = resource_type_ext;
    }

    public void setSongid(String songid) {
        this.songid = songid;
    }

    public void setSongname(String songname) {
        this.songname = songname;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public void setYyr_artist(String yyr_artist) {
        this.yyr_artist = yyr_artist;
    }
}

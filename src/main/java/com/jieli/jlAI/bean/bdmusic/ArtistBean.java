/*
 * Holds one artist entry as five text fields. The public fields and the getter and setter pairs
 * read and write the same values, and none of them checks its input.
 */
package com.jieli.jlAI.bean.bdmusic;

public class ArtistBean {
    public String artistid;
    public String artistname;
    public String artistpic;
    /**
     * Stored as text, so it reads null rather than zero when it was never set, and no numeric
     * check applies.
     */
    public String weight;
    public String yyr_artist;

    public String getArtistid() {
        return artistid;
    }

    public String getArtistname() {
        return artistname;
    }

    public String getArtistpic() {
        return artistpic;
    }

    public String getWeight() {
        return weight;
    }

    public String getYyr_artist() {
        return yyr_artist;
    }

    public void setArtistid(String artistid) {
        this.artistid = artistid;
    }

    public void setArtistname(String artistname) {
        this.artistname = artistname;
    }

    public void setArtistpic(String artistpic) {
        this.artistpic = artistpic;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public void setYyr_artist(String yyr_artist) {
        this.yyr_artist = yyr_artist;
    }
}

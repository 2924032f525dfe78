/*
 * Holds one album entry as six text fields with a getter and setter for each. The fields are also
 * public, so code can read or write them directly, and both routes touch the same storage.
 */
package com.jieli.jlAI.bean.bdmusic;

public class AlbumBean {
    public String albumid;
    public String albumname;
    public String artistname;
    public String artistpic;
    public String resource_type_ext;
    /**
     * weight is stored as text and never parsed here; compared as strings, "10" sorts before "9",
     * so convert it before any numeric comparison.
     */
    public String weight;

    public String getAlbumid() {
        return albumid;
    }

    public String getAlbumname() {
        return albumname;
    }

    public String getArtistname() {
        return artistname;
    }

    public String getArtistpic() {
        return artistpic;
    }

    public String getResource_type_ext() {
        return resource_type_ext;
    }

    public String getWeight() {
        return weight;
    }

    public void setAlbumid(String albumid) {
        this.albumid = albumid;
    }

    public void setAlbumname(String albumname) {
        this.albumname = albumname;
    }

    public void setArtistname(String artistname) {
        this.artistname = artistname;
    }

    public void setArtistpic(String artistpic) {
        this.artistpic = artistpic;
    }

    public void setResource_type_ext(String resource_type_ext) {
        this.resource_type_ext = resource_type_ext;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }
}

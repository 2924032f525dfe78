/*
 * Holds detailed data for one track as 35 public fields, 27 of them text and 8 int, each with a
 * getter and setter that pass the value straight through. It sits inside the track result next to
 * the bitrate record. No method here relates fields to one another or checks them.
 */
package com.jieli.jlAI.bean.bdmusic;

public class SonginfoBean {
    public String album_id;
    /**
     * album_no is text even though it reads like a number, so sorting tracks by it as strings puts
     * "10" before "2".
     */
    public String album_no;
    public String album_title;
    /**
     * all_artist_id holds its whole value as one string; this class does not split it, so any
     * separator handling falls to the reader.
     */
    public String all_artist_id;
    public String all_artist_ting_uid;
    /**
     * all_rate is a single string as well; nothing here parses it or checks it against the bitrate
     * record's file_bitrate.
     */
    public String all_rate;
    public String artist_id;
    public String author;
    /**
     * bitrate_fee is text both here and in SongBean, so the two can be compared with equals
     * without any conversion.
     */
    public String bitrate_fee;
    /**
     * charge, like the other int fields, reads 0 when never set, so 0 cannot mark a value as
     * missing.
     */
    public int charge;
    public String copy_type;
    /**
     * has_mv and has_mv_mobile are separate ints with no link between them; setting one leaves the
     * other unchanged.
     */
    public int has_mv;
    public int has_mv_mobile;
    public int havehigh;
    /**
     * is_first_publish is an int rather than a boolean, so callers test it against a number, and
     * any nonzero value passes a != 0 check.
     */
    public int is_first_publish;
    public String korean_bb_song;
    public int learn;
    /**
     * lrclink and the pic_ strings are stored as given, with no parsing or null check, so a
     * missing value stays null.
     */
    public String lrclink;
    public String piao_id;
    /**
     * The five picture strings are independent, and setting one does not fill the others, so a
     * reader that falls back between them must check each one itself.
     */
    public String pic_big;
    public String pic_huge;
    public String pic_premium;
    public String pic_radio;
    public String pic_small;
    /**
     * play_type and special_type are plain ints with no range check, so their setters accept any
     * int, negative ones included.
     */
    public int play_type;
    public String relate_status;
    public String resource_type;
    public String resource_type_ext;
    public String si_proxycompany;
    /**
     * song_id here and songid in SongBean are separate fields in separate classes, and nothing in
     * this code copies one into the other.
     */
    public String song_id;
    public String song_source;
    public int special_type;
    public String ting_uid;
    /**
     * title is null until set, so showing it needs a null check or a fallback.
     */
    public String title;
    public String toneid;

    public String getAlbum_id() {
        return album_id;
    }

    public String getAlbum_no() {
        return album_no;
    }

    public String getAlbum_title() {
        return album_title;
    }

    public String getAll_artist_id() {
        return all_artist_id;
    }

    public String getAll_artist_ting_uid() {
        return all_artist_ting_uid;
    }

    public String getAll_rate() {
        return all_rate;
    }

    public String getArtist_id() {
        return artist_id;
    }

    public String getAuthor() {
        return author;
    }

    public String getBitrate_fee() {
        return bitrate_fee;
    }

    public int getCharge() {
        return charge;
    }

    public String getCopy_type() {
        return copy_type;
    }

    public int getHas_mv() {
        return has_mv;
    }

    public int getHas_mv_mobile() {
        return has_mv_mobile;
    }

    public int getHavehigh() {
        return havehigh;
    }

    public int getIs_first_publish() {
        return is_first_publish;
    }

    public String getKorean_bb_song() {
        return korean_bb_song;
    }

    public int getLearn() {
        return learn;
    }

    public String getLrclink() {
        return lrclink;
    }

    public String getPiao_id() {
        return piao_id;
    }

    public String getPic_big() {
        return pic_big;
    }

    public String getPic_huge() {
        return pic_huge;
    }

    public String getPic_premium() {
        return pic_premium;
    }

    public String getPic_radio() {
        return pic_radio;
    }

    public String getPic_small() {
        return pic_small;
    }

    public int getPlay_type() {
        return play_type;
    }

    public String getRelate_status() {
        return relate_status;
    }

    public String getResource_type() {
        return resource_type;
    }

    public String getResource_type_ext() {
        return resource_type_ext;
    }

    public String getSi_proxycompany() {
        return si_proxycompany;
    }

    public String getSong_id() {
        return song_id;
    }

    public String getSong_source() {
        return song_source;
    }

    public int getSpecial_type() {
        return special_type;
    }

    public String getTing_uid() {
        return ting_uid;
    }

    public String getTitle() {
        return title;
    }

    public String getToneid() {
        return toneid;
    }

    /**
     * Setters store the argument as given, null included, and return void, so calls cannot be
     * chained.
     */
    public void setAlbum_id(String album_id) {
        this.album_id = album_id;
    }

    public void setAlbum_no(String album_no) {
        this.album_no = album_no;
    }

    public void setAlbum_title(String album_title) {
        this.album_title = album_title;
    }

    public void setAll_artist_id(String all_artist_id) {
        this.all_artist_id = all_artist_id;
    }

    public void setAll_artist_ting_uid(String all_artist_ting_uid) {
        this.all_artist_ting_uid = all_artist_ting_uid;
    }

    public void setAll_rate(String all_rate) {
        this.all_rate = all_rate;
    }

    public void setArtist_id(String artist_id) {
        this.artist_id = artist_id;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public void setBitrate_fee(String bitrate_fee) {
        this.bitrate_fee = bitrate_fee;
    }

    public void setCharge(int charge) {
        this.charge = charge;
    }

    public void setCopy_type(String copy_type) {
        this.copy_type = copy_type;
    }

    /**
     * Takes an int, unlike SongBean.setHas_mv, which takes a String.
     */
    public void setHas_mv(int has_mv) {
        this.has_mv = has_mv;
    }

    public void setHas_mv_mobile(int has_mv_mobile) {
        this.has_mv_mobile = has_mv_mobile;
    }

    public void setHavehigh(int havehigh) {
        this.havehigh = havehigh;
    }

    public void setIs_first_publish(int is_first_publish) {
        this.is_first_publish = is_first_publish;
    }

    public void setKorean_bb_song(String korean_bb_song) {
        this.korean_bb_song = korean_bb_song;
    }

    public void setLearn(int learn) {
        this.learn = learn;
    }

    public void setLrclink(String lrclink) {
        this.lrclink = lrclink;
    }

    public void setPiao_id(String piao_id) {
        this.piao_id = piao_id;
    }

    public void setPic_big(String pic_big) {
        this.pic_big = pic_big;
    }

    public void setPic_huge(String pic_huge) {
        this.pic_huge = pic_huge;
    }

    public void setPic_premium(String pic_premium) {
        this.pic_premium = pic_premium;
    }

    public void setPic_radio(String pic_radio) {
        this.pic_radio = pic_radio;
    }

    public void setPic_small(String pic_small) {
        this.pic_small = pic_small;
    }

    /**
     * Stores any int without checking it, so unexpected codes pass through unchanged.
     */
    public void setPlay_type(int play_type) {
        this.play_type = play_type;
    }

    public void setRelate_status(String relate_status) {
        this.relate_status = relate_status;
    }

    public void setResource_type(String resource_type) {
        this.resource_type = resource_type;
    }

    public void setResource_type_ext(String resource_type_ext) {
        this.resource_type_ext = resource_type_ext;
    }

    public void setSi_proxycompany(String si_proxycompany) {
        this.si_proxycompany = si_proxycompany;
    }

    public void setSong_id(String song_id) {
        this.song_id = song_id;
    }

    public void setSong_source(String song_source) {
        this.song_source = song_source;
    }

    public void setSpecial_type(int special_type) {
        this.special_type = special_type;
    }

    public void setTing_uid(String ting_uid) {
        this.ting_uid = ting_uid;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Overwrites the previous toneid and keeps no record of the old value; there is no reset
     * method, so passing null is how to clear it.
     */
    public void setToneid(String toneid) {
        this.toneid = toneid;
    }
}

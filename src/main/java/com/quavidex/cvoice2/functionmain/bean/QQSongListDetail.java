/*
 * Holds a code and a list of CdlistBean entries, each carrying dissname, logo, disstid and a
 * songlist of SonglistBean entries. A SonglistBean nests a PayBean, a PreviewBean and a list of
 * SingerBean, each a single-field holder. The Gson SerializedName annotation on the switch value
 * is the only mapping hint in the file. All the classes use public fields with getter and setter
 * pairs and define no toString.
 */
package com.quavidex.cvoice2.functionmain.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class QQSongListDetail {

    public int code;
    /**
     * Null rather than empty when never set, so code that iterates it needs a null check first.
     */
    public List<CdlistBean> cdlist;

    public List<CdlistBean> getCdlist() {
        return cdlist;
    }

    public int getCode() {
        return code;
    }

    public void setCdlist(List<CdlistBean> cdlist) {
        this.cdlist = cdlist;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public static class CdlistBean {

        public String dissname;
        public String logo;
        public String disstid;
        /**
         * Each CdlistBean owns its own song list, so songs from different entries stay apart.
         */
        public List<SonglistBean> songlist;

        public String getDissname() {
            return dissname;
        }

        public String getLogo() {
            return logo;
        }

        public String getDisstid() {
            return disstid;
        }

        public List<SonglistBean> getSonglist() {
            return songlist;
        }

        public void setDissname(String dissname) {
            this.dissname = dissname;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public void setDisstid(String disstid) {
            this.disstid = disstid;
        }

        public void setSonglist(List<SonglistBean> songlist) {
            this.songlist = songlist;
        }

        public static class SonglistBean {

            public String songmid;
            public String songname;
            public String albummid;
            public PayBean pay;
            /**
             * switch is a Java keyword and cannot be a field name, so the field is mSwitch and the
             * annotation makes Gson read and write it under the key "switch"; without the
             * annotation, input keyed "switch" would not reach this field and it would stay 0.
             */
            @SerializedName("switch")
            public int mSwitch;
            public PreviewBean preview;
            /**
             * A list, so one song can carry more than one SingerBean; it is null when never set.
             */
            public List<SingerBean> singer;

            public String getSongmid() {
                return songmid;
            }

            public String getSongname() {
                return songname;
            }

            public String getAlbummid() {
                return albummid;
            }

            public PayBean getPay() {
                return pay;
            }

            /**
             * Named getSwitch rather than after the field, matching the key; it returns the
             * annotated mSwitch.
             */
            public int getSwitch() {
                return mSwitch;
            }

            public PreviewBean getPreview() {
                return preview;
            }

            public List<SingerBean> getSinger() {
                return singer;
            }

            public void setSongmid(String songmid) {
                this.songmid = songmid;
            }

            public void setSongname(String songname) {
                this.songname = songname;
            }

            public void setAlbummid(String albummid) {
                this.albummid = albummid;
            }

            public void setPay(PayBean pay) {
                this.pay = pay;
            }

            public void setSwitch(int mSwitch) {
                this.mSwitch = mSwitch;
            }

            public void setPreview(PreviewBean preview) {
                this.preview = preview;
            }

            public void setSinger(List<SingerBean> singer) {
                this.singer = singer;
            }

            /**
             * Wraps the single payplay int. A song with no pay object leaves pay null, so reading
             * payplay needs a null check on pay first.
             */
            public static class PayBean {

                public int payplay;

                public int getPayplay() {
                    return payplay;
                }

                public void setPayplay(int payplay) {
                    this.payplay = payplay;
                }
            }

            /**
             * Wraps the single trysize int, which defaults to 0 when unset.
             */
            public static class PreviewBean {

                public int trysize;

                public int getTrysize() {
                    return trysize;
                }

                public void setTrysize(int trysize) {
                    this.trysize = trysize;
                }
            }

            public static class SingerBean {

                public String name;

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }
            }
        }
    }
}

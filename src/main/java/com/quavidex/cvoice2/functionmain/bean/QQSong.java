/*
 * Mirrors the nesting of a song search reply: data, then song, then list, each level a plain
 * holder with public fields and a getter. A caller walks getData().getSong().getList() and must
 * check each step for null.
 */
package com.quavidex.cvoice2.functionmain.bean;

import java.util.List;

/**
 * QQ music's answer to a song search (QqMusicApi.searchSongs): data.song.list holds the songs
 * found. Field names must match the JSON keys Gson reads; data or its list may be missing when
 * nothing is found.
 */
public class QQSong {

    /**
     * Status code of the reply, kept as read; no getter is provided for it.
     */
    public int code;
    public DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        public SongBean song;

        public SongBean getSong() {
            return song;
        }

        public static class SongBean {

            public List<ListBean> list;

            public List<ListBean> getList() {
                return list;
            }

            public static class ListBean {

                public String songmid;
                public String songname;
                public String albumname;
                /**
                 * One entry per singer, so a caller that joins the names must handle several or
                 * none.
                 */
                public List<SingerBean> singer;

                public String getSongmid() {
                    return songmid;
                }

                public String getSongname() {
                    return songname;
                }

                public String getAlbumname() {
                    return albumname;
                }

                public List<SingerBean> getSinger() {
                    return singer;
                }

                public static class SingerBean {

                    public String name;

                    public String getName() {
                        return name;
                    }
                }
            }
        }
    }
}

/*
 * Holds one page of tracks: ret is the reply's status, and content carries the page number, the
 * page count and the tracks as MusicInfo items.
 */
package com.quavidex.cvoice2.functionmain.bean;

import com.quavidex.commonlibrary.model.MusicInfo;

import java.util.List;

/**
 * One page of tracks as the content server returns it: radio stations (the international list and
 * a province's list) or the songs of an online music type; the tracks of page pageNo out of
 * totalPage.
 */
public class RadioInfo {

    public int ret;
    public ContentBean content;

    public ContentBean getContent() {
        return content;
    }

    public static class ContentBean {

        public int pageNo;
        /**
         * More pages remain while pageNo + 1 is at most totalPage; OnLineMusicListActivity stops
         * asking once it is past.
         */
        public int totalPage;
        public List<MusicInfo> result;

        public int getPageNo() {
            return pageNo;
        }

        public int getTotalPage() {
            return totalPage;
        }

        public List<MusicInfo> getResult() {
            return result;
        }
    }
}

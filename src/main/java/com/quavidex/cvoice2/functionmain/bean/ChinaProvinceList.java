/*
 * Holds the reply that lists provinces: a status number ret and the content list, where each entry
 * pairs the name shown on a tab with its code.
 */
package com.quavidex.cvoice2.functionmain.bean;

import java.util.ArrayList;

/**
 * The provinces that have radio stations; each tab of the China radio page is one of them.
 */
public class ChinaProvinceList {

    public int ret;
    /**
     * Not set here, so it stays null unless the reply supplied it; getContent hands out this same
     * list.
     */
    public ArrayList<ContentBean> content;

    public ArrayList<ContentBean> getContent() {
        return content;
    }

    public static class ContentBean {

        public String provinceName;
        /**
         * Sent back as provinceCode when the province's stations are requested.
         */
        public String provinceCode;

        public String getProvinceName() {
            return provinceName;
        }

        public String getProvinceCode() {
            return provinceCode;
        }
    }
}

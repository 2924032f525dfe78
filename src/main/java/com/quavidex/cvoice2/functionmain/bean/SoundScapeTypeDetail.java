/*
 * Holds one page of a soundscape type's sounds: content gives the page number, the page count and
 * the sounds, each with its name, type, logo and url.
 */
package com.quavidex.cvoice2.functionmain.bean;

import java.util.List;

/**
 * One page of the sounds of a single soundscape type; ret 0 means success.
 */
public class SoundScapeTypeDetail {

    public int ret;
    /**
     * Null unless the reply supplied it; check ret before reading it.
     */
    public ContentBean content;

    public int getRet() {
        return ret;
    }

    public ContentBean getContent() {
        return content;
    }

    public static class ContentBean {

        public int pageNo;
        public int totalPage;
        /**
         * Not set here, so it is null unless the reply supplied it; check it before looping.
         */
        public List<ResultBean> result;

        public int getPageNo() {
            return pageNo;
        }

        public int getTotalPage() {
            return totalPage;
        }

        public List<ResultBean> getResult() {
            return result;
        }

        public static class ResultBean {

            public String name;
            public String type;
            public String logo;
            public String url;

            public String getName() {
                return name;
            }

            public String getType() {
                return type;
            }

            public String getLogo() {
                return logo;
            }

            public String getUrl() {
                return url;
            }
        }
    }
}

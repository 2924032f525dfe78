/*
 * Holds msg, ret and updateTime with a two-level list: each ContentBean pairs a type string with
 * its own list of ResultBean entries. Each ResultBean carries a logo, a url, and name and type
 * strings in two variants. Unlike MainMusicList, none of these classes implements Serializable.
 * The outer class and ContentBean have getters and setters, while ResultBean has getters only, so
 * its public fields are assigned directly.
 */
package com.quavidex.cvoice2.functionmain.bean;

import java.util.List;

public class MainSoundScape {

    public String msg;
    public int ret;
    public long updateTime;
    public List<ContentBean> content;

    public List<ContentBean> getContent() {
        return content;
    }

    public String getMsg() {
        return msg;
    }

    public int getRet() {
        return ret;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setContent(List<ContentBean> content) {
        this.content = content;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setRet(int ret) {
        this.ret = ret;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    /**
     * A group of entries. The group's type is stored apart from the type held on each ResultBean,
     * and nothing here keeps the two in agreement.
     */
    public static class ContentBean {

        public List<ResultBean> soundScapeList;
        public String type;

        public List<ResultBean> getSoundScapeList() {
            return soundScapeList;
        }

        public String getType() {
            return type;
        }

        public void setSoundScapeList(List<ResultBean> soundScapeList) {
            this.soundScapeList = soundScapeList;
        }

        public void setType(String type) {
            this.type = type;
        }

        /**
         * Has only the default constructor, so every field starts null until assigned.
         */
        public static class ResultBean {

            public String logo;
            public String name;
            public String type;
            public String typeEnglish;
            public String nameEnglish;
            public String url;

            public String getLogo() {
                return logo;
            }

            public String getName() {
                return name;
            }

            public String getType() {
                return type;
            }

            public String getTypeEnglish() {
                return typeEnglish;
            }

            public String getNameEnglish() {
                return nameEnglish;
            }

            public String getUrl() {
                return url;
            }
        }
    }
}

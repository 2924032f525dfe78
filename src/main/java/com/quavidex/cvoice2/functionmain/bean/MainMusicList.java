/*
 * Holds msg, ret and updateTime plus a list of ContentBean entries, each describing one item by
 * id, name, two string logos, two int image values and a sort value. The outer class and
 * ContentBean both implement Serializable, so a whole list can be written with Java serialization
 * as one object graph. A ContentBean can be filled field by field through setters or built
 * directly from a name and the two int image values.
 */
package com.quavidex.cvoice2.functionmain.bean;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class shape; adding or removing
 * fields changes it, and deserializing older streams then fails with InvalidClassException.
 */
public class MainMusicList implements Serializable{

    public String msg;
    public int ret;
    public long updateTime;
    /**
     * Serialization of the outer object succeeds only if the list instance assigned here is itself
     * serializable, as ArrayList is.
     */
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
     * Must stay Serializable: it is reached through content, and a non-serializable element would
     * make writing the outer object fail with NotSerializableException.
     */
    public static class ContentBean implements Serializable{

        public String musicTypeId;
        public String name;
        public String logo;
        public String musicLogo;
        public int resImageLogo;
        public int resImageMusicLogo;

        public void setSort(int sort) {
            this.sort = sort;
        }

        public int getSort() {

            return sort;
        }

        /**
         * Defaults to 0 until setSort is called; neither constructor sets it.
         */
        public int sort;

        /**
         * Fills only the name and the two int image values, leaving musicTypeId, logo and
         * musicLogo null and sort at 0.
         */
        public ContentBean(String name, int resImageLogo, int resImageMusicLogo) {
            this.name = name;
            this.resImageLogo = resImageLogo;
            this.resImageMusicLogo = resImageMusicLogo;
        }

        /**
         * Leaves every field at its default, for filling through the setters or by direct field
         * access.
         */
        public ContentBean() {
        }

        public String getLogo() {
            return logo;
        }

        public String getMusicLogo() {
            return musicLogo;
        }

        public String getMusicTypeId() {
            return musicTypeId;
        }

        public String getName() {
            return name;
        }

        public int getResImageLogo() {
            return resImageLogo;
        }

        public int getResImageMusicLogo() {
            return resImageMusicLogo;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public void setMusicLogo(String musicLogo) {
            this.musicLogo = musicLogo;
        }

        public void setMusicTypeId(String musicTypeId) {
            this.musicTypeId = musicTypeId;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setResImageLogo(int resImageLogo) {
            this.resImageLogo = resImageLogo;
        }

        public void setResImageMusicLogo(int resImageMusicLogo) {
            this.resImageMusicLogo = resImageMusicLogo;
        }
    }
}

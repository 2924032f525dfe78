/*
 * Holds a code, a message and a DataBean whose list contains ListBean entries, each naming one
 * item by dissid, dissname and imgurl. Every level overrides toString. The outer toString pulls in
 * the inner ones through string concatenation, so printing the outer object prints the whole tree.
 */
package com.quavidex.cvoice2.functionmain.bean;

import java.util.List;

public class QQSongList {

    public int code;
    public String message;
    public DataBean data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public DataBean getData() {
        return data;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Example: code 0, message "ok" and one entry with dissid "7", dissname "a" and no imgurl
     * print as QQSongList{code=0, message='ok', data=DataBean{list=[ListBean{dissid='7',
     * dissname='a', imgurl='null'}]}}; a null data prints data=null.
     */
    @Override
    public String toString() {
        return "QQSongList{" +
                "code=" + code +
                ", message='" + message + '\'' +
                ", data=" + data +
                '}';
    }

    public static class DataBean {

        public List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * For the standard List implementations, the list's own toString wraps the entries in
         * brackets, separated by a comma and space, with each entry written by ListBean.toString;
         * a null list prints list=null.
         */
        @Override
        public String toString() {
            return "DataBean{" +
                    "list=" + list +
                    '}';
        }

        public static class ListBean {
            public String dissid;
            public String dissname;
            public String imgurl;

            public String getDissid() {
                return dissid;
            }

            public String getDissname() {
                return dissname;
            }

            public String getImgurl() {
                return imgurl;
            }

            public void setDissid(String dissid) {
                this.dissid = dissid;
            }

            public void setDissname(String dissname) {
                this.dissname = dissname;
            }

            public void setImgurl(String imgurl) {
                this.imgurl = imgurl;
            }

            /**
             * Quotes each string value, so a missing value shows as 'null' rather than being left
             * out.
             */
            @Override
            public String toString() {
                return "ListBean{" +
                        "dissid='" + dissid + '\'' +
                        ", dissname='" + dissname + '\'' +
                        ", imgurl='" + imgurl + '\'' +
                        '}';
            }
        }
    }
}

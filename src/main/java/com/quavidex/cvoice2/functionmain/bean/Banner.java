/*
 * Holds msg, ret and updateTime alongside a list of plain strings. Each value sits in a public
 * field with a matching getter and setter, and nothing here validates or copies what is stored.
 */
package com.quavidex.cvoice2.functionmain.bean;

import java.util.List;

public class Banner {

    public String msg;
    public int ret;
    public long updateTime;
    /**
     * Stored by reference: setContent keeps the caller's list and getContent hands back that same
     * list, so changes made through either show up in this object.
     */
    public List<String> content;

    public List<String> getContent() {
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

    public void setContent(List<String> content) {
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
}

/*
 * Mutable result of a system-info query, holding the function byte and the parsed attribute list.
 * Both are set through setters that return this for chaining.
 */
package com.jieli.bluetooth.bean.response;

import com.jieli.bluetooth.bean.base.AttrBean;
import com.jieli.bluetooth.bean.base.CommonResponse;

import java.util.List;

/**
 * 系统信息回复: 功能号和属性列表
 */
public class SysInfoResponse extends CommonResponse {
    public byte function;
    /**
     * Null until setAttrs is called. The list is stored by reference and never copied, so changes
     * to it show up here.
     */
    public List<AttrBean> attrs;

    public byte getFunction() {
        return function;
    }

    public SysInfoResponse setFunction(byte function) {
        this.function = function;
        return this;
    }

    public List<AttrBean> getAttrs() {
        return attrs;
    }

    public SysInfoResponse setAttrs(List<AttrBean> attrs) {
        this.attrs = attrs;
        return this;
    }

    @Override
    public String toString() {
        return "SysInfoResponse{" +
                "function=" + function +
                ", attrs=" + attrs +
                '}';
    }
}

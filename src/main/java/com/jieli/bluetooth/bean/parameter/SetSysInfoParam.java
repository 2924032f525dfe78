/*
 * Builds a system-info change payload of one function byte followed by each attribute's serialised
 * bytes in list order. getParamData works in two passes: it collects every attribute's bytes while
 * summing their lengths, then copies them into one array sized exactly to that sum.
 */
package com.jieli.bluetooth.bean.parameter;

import com.jieli.bluetooth.bean.base.AttrBean;
import com.jieli.bluetooth.bean.base.BaseParameter;

import java.util.ArrayList;
import java.util.List;

/**
 * 调整系统信息
 *
 */

public class SetSysInfoParam extends BaseParameter {

    /**
     * 功能码
     */
    public byte function;

    /**
     * Attr内容
     */
    public List<AttrBean> attrBeanList;

    public SetSysInfoParam(byte function, List<AttrBean> attrBeanList) {
        this.attrBeanList = attrBeanList;
        this.function = function;
    }

    public List<AttrBean> getAttrBeanList() {
        return attrBeanList;
    }

    public byte getFunction() {
        return function;
    }

    @Override
    public byte[] getParamData() {
        int position = 0;
        byte[] tempArray;
        List<byte[]> dataList = new ArrayList<>();
        //计算参数长度
        int len = 1;
        // attrBeanList must be non-null; an empty list gives just the function byte. Caching each
        // getData result means it is called once per attribute in this method.
        for (AttrBean attr : attrBeanList) {
            tempArray = attr.getData();
            len += tempArray.length;
            dataList.add(tempArray);
        }

        byte[] param = new byte[len];
        param[position] = function;
        position++;
        // For example, attributes of 3 and 2 bytes give len 6, copied at offsets 1 and 4.
        for (byte[] data : dataList) {
            System.arraycopy(data, 0, param, position, data.length);
            position += data.length;
        }
        return param;
    }

    public SetSysInfoParam setAttrBeanList(List<AttrBean> attrBeanList) {
        this.attrBeanList = attrBeanList;
        return this;
    }

    public SetSysInfoParam setFunction(byte function) {
        this.function = function;
        return this;
    }
}

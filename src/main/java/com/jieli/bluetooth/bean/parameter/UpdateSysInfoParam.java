/*
 * Reuses SetSysInfoParam unchanged. The subclass only gives updates pushed by the device their own
 * type while keeping the same encoding.
 */
package com.jieli.bluetooth.bean.parameter;

import com.jieli.bluetooth.bean.base.AttrBean;

import java.util.List;

/**
 * 设备推送的系统信息变化: 功能号和属性列表, 与设置系统信息同一格式
 */
public class UpdateSysInfoParam extends SetSysInfoParam {

    public UpdateSysInfoParam(byte function, List<AttrBean> attrBeanList) {
        super(function, attrBeanList);
    }
}

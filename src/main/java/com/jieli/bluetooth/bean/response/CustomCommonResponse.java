package com.jieli.bluetooth.bean.response;

import com.jieli.bluetooth.bean.base.CommonResponse;

/**
 * 私有命令(opCode 240)回复的基类
 */
public class CustomCommonResponse extends CommonResponse {
}

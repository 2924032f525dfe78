/*
 * Holds the result code of a device search command, with a chainable setter; toString appends the
 * inherited fields after its own.
 */
package com.jieli.bluetooth.bean.response;

import com.jieli.bluetooth.bean.base.CommonResponse;

/**
 * 搜索设备的响应
 */
public class SearchDevResponse extends CommonResponse {
    public int result;

    public SearchDevResponse(int result) {
        this.result = result;
    }

    public int getResult() {
        return result;
    }

    public SearchDevResponse setResult(int result) {
        this.result = result;
        return this;
    }

    @Override
    public String toString() {
        return "SearchDevResponse{" +
                "result=" + result +
                "} " + super.toString();
    }
}

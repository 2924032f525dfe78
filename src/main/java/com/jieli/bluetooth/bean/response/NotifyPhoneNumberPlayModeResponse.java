/*
 * Holds the reason code from a reply to a phone-number play mode notification.
 */
package com.jieli.bluetooth.bean.response;

import com.jieli.bluetooth.bean.base.CommonResponse;

/**
 * 通知播放电话号码模式的响应
 */
public class NotifyPhoneNumberPlayModeResponse extends CommonResponse {

    /**
     * The no-argument constructor leaves this at -1, marking that no reason was supplied.
     */
    public int reason = -1;

    public NotifyPhoneNumberPlayModeResponse() {
    }

    public NotifyPhoneNumberPlayModeResponse(int reason) {
        // Routed through setReason, so both ways of setting the reason store it the same way.
        setReason(reason);
    }

    public int getReason() {
        return reason;
    }

    public NotifyPhoneNumberPlayModeResponse setReason(int reason) {
        this.reason = reason;
        return this;
    }

    @Override
    public String toString() {
        return "NotifyPhoneNumberPlayModeResponse{" +
                "reason=" + reason +
                "} " + super.toString();
    }
}

/*
 * Plain holder for the outcome of one payment: pay type, a result code and an error message.
 */
package com.ximalaya.ting.android.routeservice.service.pay;

public class PayResult {

    /**
     * The retCode field defaults to 0, which equals this constant, so a new result reads as
     * success until a code is set.
     */
    public static final int RESULT_SUCCESS = 0;

    //支付方式，如 微信支付，google pay，ali pay
    public String payType;

    //错误码，如果不是服务返回，自己定义一个
    public int retCode;

    //错误信息
    public String errorMsg;

    public String getErrorMsg() {
        return errorMsg;
    }

    public String getPayType() {
        return payType;
    }

    public int getRetCode() {
        return retCode;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public void setRetCode(int retCode) {
        this.retCode = retCode;
    }

}

/*
 * Stands in for the Ximalaya WeChat pay module that ThirdPayManager loads by this class name (not
 * served by any registry). Its pay server answers every order unpaid; only a test's own call may
 * set paid to true.
 */
package com.ximalaya.ting.android.pay.wxpay;

import android.app.Activity;

import com.ximalaya.ting.android.routeservice.service.pay.IPayAction;
import com.ximalaya.ting.android.routeservice.service.pay.IPayActionFactory;
import com.ximalaya.ting.android.routeservice.service.pay.PayResult;

public class WXPayActionFactory implements IPayActionFactory {

    /**
     * Set only by a test's own call; false means the pay server answers unpaid.
     */
    public static boolean paid = false;

    @Override
    public IPayAction createPayAction(Activity activity) {
        return new StandInPayAction();
    }

    public static class StandInPayAction implements IPayAction {

        public void pay(String orderNo, PayCallBack callBack) {
            PayResult result = new PayResult();
            result.setPayType("WxPay");
            result.setRetCode(paid ? PayResult.RESULT_SUCCESS : 402);
            result.setErrorMsg(paid ? null : "order " + orderNo + " unpaid");
            callBack.onPayResult(result);
        }
    }
}

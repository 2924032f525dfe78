/*
 * Stand-in for the Ximalaya router's pay action (not served by any registry); only its result
 * callback, which ThirdPayManager keeps.
 */
package com.ximalaya.ting.android.routeservice.service.pay;

public interface IPayAction {

    interface PayCallBack {

        void onPayResult(PayResult result);
    }
}

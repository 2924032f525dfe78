/*
 * Stand-in for the Ximalaya router's pay action factory (not served by any registry); the pay
 * modules ThirdPayManager loads by name implement it.
 */
package com.ximalaya.ting.android.routeservice.service.pay;

import android.app.Activity;

public interface IPayActionFactory {

    IPayAction createPayAction(Activity activity);
}

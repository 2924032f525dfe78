/*
 * Stand-in for the Ximalaya router's third-party pay service interface (not served by any
 * registry); the members ThirdPayManager implements.
 */
package com.ximalaya.ting.android.routeservice.service.pay;

import android.app.Activity;

import com.ximalaya.ting.android.routeservice.base.IService;

import java.util.List;

public interface IThirdPayManager extends IService {

    void addPayAction(String key, IPayActionFactory payActionFactory);

    IPayAction getPayActionForType(Activity activity, String type);

    IPayAction.PayCallBack getRegisterPayCallBack();

    List<String> getSupportPayTypeList();

    void registerPayCallBack(IPayAction.PayCallBack callBack);

    void unRegisterPayCallBack(IPayAction.PayCallBack callBack);
}

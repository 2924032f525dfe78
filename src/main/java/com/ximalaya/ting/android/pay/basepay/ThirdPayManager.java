/*
 * Keeps payment-action factories keyed by pay type, plus one shared payment callback. init creates
 * the map and loads two built-in factories by reflection from their class names; a factory whose
 * class cannot be loaded is skipped. Each request for a type builds a fresh action for the given
 * Activity. Callers may add factories under any key except three reserved names.
 */
package com.ximalaya.ting.android.pay.basepay;

import android.app.Activity;
import android.content.Context;

import androidx.collection.ArrayMap;

import app.log.LogStringUtils;

import com.ximalaya.ting.android.routeservice.service.pay.IPayAction;
import com.ximalaya.ting.android.routeservice.service.pay.IPayActionFactory;
import com.ximalaya.ting.android.routeservice.service.pay.IThirdPayManager;

import java.util.ArrayList;
import java.util.List;

public class ThirdPayManager implements IThirdPayManager {

    public static final String ALIPAY_MODE_CONTROL_CLASS = "com.ximalaya.ting.android.pay.alipay.AliPayActionFactory";
    public static final String WXPAY_MODE_CONTROL_CLASS = "com.ximalaya.ting.android.pay.wxpay.WXPayActionFactory";
    public static final String GOOGLEPAY_MODE_CONTROL_CLASS = "com.ximalaya.ting.android.pay.googlepay.GooglePayActionFactory";

    public ArrayMap<String, IPayActionFactory> mPayFactoryMap;
    public IPayAction.PayCallBack mCallBack;

    @Override
    public void addPayAction(String key, IPayActionFactory payActionFactory) {
        // Reserved keys are rejected even if their built-in factory failed to load, so callers can
        // never override them.
        if ("Alipay".equals(key) || "WxPay".equals(key) || "GooglePay".equals(key)) {
            throw new RuntimeException(LogStringUtils.concat3("can't add PayActionFactory ", key, "is exist"));
        }
        addPayActionInternal(key, payActionFactory);
    }

    private void addPayActionInternal(String key, IPayActionFactory action) {
        // A null factory is dropped without error, and so is any add made before init creates the
        // map. An existing key is overwritten.
        if (action != null && mPayFactoryMap != null) {
            mPayFactoryMap.put(key, action);
        }
    }

    @Override
    public IPayAction getPayActionForType(Activity activity, String type) {
        // init must run first, since the map is null until then. An unknown type yields null
        // rather than an exception.
        IPayActionFactory payActionFactory = mPayFactoryMap.get(type);
        return payActionFactory != null ? payActionFactory.createPayAction(activity) : null;
    }

    @Override
    public IPayAction.PayCallBack getRegisterPayCallBack() {
        return mCallBack;
    }

    @Override
    public List<String> getSupportPayTypeList() {
        List<String> list = new ArrayList<>();
        // Before init this returns an empty list. After init it returns a new list copied from the
        // keys, so callers may change it.
        if (mPayFactoryMap != null) {
            list = new ArrayList<>(mPayFactoryMap.keySet());
        }
        return list;
    }

    @Override
    public void init(Context context) {
        mPayFactoryMap = new ArrayMap<>();
        initPayMode();
    }

    public void initPayMode() {
        IPayActionFactory payActionFactory = createPayFactory(WXPAY_MODE_CONTROL_CLASS);
        if (payActionFactory != null) {
            addPayActionInternal("WxPay", payActionFactory);
        }
        payActionFactory = createPayFactory(ALIPAY_MODE_CONTROL_CLASS);
        if (payActionFactory != null) {
            addPayActionInternal("Alipay", payActionFactory);
        }
    }

    private IPayActionFactory createPayFactory(String factoryClassName) {
        Class<?> payFactoryClass = null;
        IPayActionFactory payFactory = null;
        try {
            payFactoryClass = Class.forName(factoryClassName);
            // newInstance needs an accessible no-arg constructor. A missing class, a failed
            // construction or a ClassCastException (caught by the second clause) all end in a null
            // return.
            Object instance = payFactoryClass.newInstance();
            payFactory = (IPayActionFactory) instance;
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return payFactory;
    }

    @Override
    public void registerPayCallBack(IPayAction.PayCallBack callBack) {
        this.mCallBack = callBack;
    }

    @Override
    public void unRegisterPayCallBack(IPayAction.PayCallBack callBack) {
        // Registering replaces any earlier callback. Unregister clears the slot only for the
        // instance held, compared by identity, so a late unregister from an older caller keeps a
        // newer callback.
        if (mCallBack == callBack) {
            this.mCallBack = null;
        }
    }
}

/*
 * Stand-in for the Ximalaya router's service base (not served by any registry): RouterServiceManager
 * calls init once after building a service.
 */
package com.ximalaya.ting.android.routeservice.base;

import android.content.Context;

public interface IService {

    void init(Context context);
}

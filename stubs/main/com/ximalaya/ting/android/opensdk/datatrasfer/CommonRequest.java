/*
 * Stand-in for the Ximalaya open SDK (com.ximalaya.ting.android.opensdk), which no package
 * registry serves: only the members this project calls.
 *
 * The project has no Ximalaya app key or secret, so, as the SDK does when it cannot get its
 * secret key, every request ends with error 1005.
 */
package com.ximalaya.ting.android.opensdk.datatrasfer;

import com.ximalaya.ting.android.opensdk.model.track.TrackList;

import java.util.Map;

public class CommonRequest {
    public static final int ERROR_SECRET_KEY = 1005;

    public static void getTracks(Map<String, String> params, IDataCallBack<TrackList> callback) {
        if (callback != null) {
            callback.onError(ERROR_SECRET_KEY, "获取密钥出错");
        }
    }
}

/*
 * Counts recent slow requests to decide whether the network is not smooth. Callers wrap each
 * request in startRequest and endRequest, then ask isNotSmooth. The count lives in a shared,
 * lazily created instance. It is cleared when a three-minute window lapses or when isNotSmooth
 * reports true.
 */
package com.jieli.jlAI.util;

import com.jieli.jl_lib_set.JL_Log;

import java.util.Date;

public class NetWorkSmoothCheckUtil {
    public final String TAG = NetWorkSmoothCheckUtil.class.getSimpleName();
    /**
     * 单例。
     */
    public static NetWorkSmoothCheckUtil instance;

    public long lastResetTime;
    public long requestStartTime;

    public int badSmoothCount;

    /**
     * 网络不太流畅时，尝试的次数
     */
    public int tryTime = 3;

    /**
     * 被认为时不流畅的时间值
     */
    public int badSmoothTime = 2000;

    public static NetWorkSmoothCheckUtil getInstance() {
        if (instance == null) {
            instance = new NetWorkSmoothCheckUtil();
        }
        return instance;
    }

    public void reset() {
        this.badSmoothCount = 0;
        this.lastResetTime = 0;
    }

    public void startRequest() {
        long timeNow = new Date().getTime();
        // 180000 ms is three minutes. After reset() sets lastResetTime to 0, the next startRequest
        // always opens a fresh window.
        if ((timeNow - lastResetTime) > 180000) {
            lastResetTime = timeNow;
            this.badSmoothCount = 0;
        }

        this.requestStartTime = new Date().getTime();
    }

    public void endRequest() {
        long requestEndTime = new Date().getTime();
        if ((requestEndTime - this.requestStartTime) > badSmoothTime) {
            this.badSmoothCount++;

            // A request over 4000 ms jumps the count straight to tryTime. With defaults, one 4500
            // ms request gives 3, and the next request over 2000 ms makes 4, which isNotSmooth
            // reports as true.
            if ((requestEndTime - this.requestStartTime) > 4000) {
                this.badSmoothCount = this.tryTime;
            }
        }
        JL_Log.d(TAG, " ----------------take time-------------" + (requestEndTime - this.requestStartTime));
    }

    public boolean isNotSmooth() {
        boolean notSmooth = this.badSmoothCount > this.tryTime;

        if (notSmooth) {
            this.badSmoothCount = 0;
            this.lastResetTime = 0;
        }

        return notSmooth;
    }


    public void setTryTime(int tryTime) {
        this.tryTime = tryTime;
    }


    public void setBadSmoothTime(int badSmoothTime) {
        this.badSmoothTime = badSmoothTime;
    }
}

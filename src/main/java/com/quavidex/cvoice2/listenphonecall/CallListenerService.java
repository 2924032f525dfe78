/*
 * Unbound Android service that, while it lives, registers a PhoneCallListener built on itself with
 * the TelephonyManager for call-state changes, and unregisters it when destroyed.
 */
package com.quavidex.cvoice2.listenphonecall;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import app.telephony.PhoneCallListener;

public class CallListenerService extends Service {

    public PhoneStateListener phoneStateListener;

    public TelephonyManager tm;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        phoneStateListener = new PhoneCallListener(this);
        tm = (TelephonyManager) this.getSystemService(Context.TELEPHONY_SERVICE);
        // getSystemService may return null, in which case no listener is registered and the
        // service keeps running without call updates.
        if (tm != null) {
            try {
                tm.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
            } catch (Exception e) {
            }
        }
    }

    @Override
    public void onDestroy() {
        // A null tm or a failing call is caught here, so super.onDestroy still runs.
        try {
            tm.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
        } catch (Exception e) {
        }
        super.onDestroy();
    }
}

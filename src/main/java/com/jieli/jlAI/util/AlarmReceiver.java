package com.jieli.jlAI.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;

import com.jieli.jlAI.interfaces.ISpeechAiFunc;

/**
 * 闹铃提醒
 * <p>
 * Receives the broadcast that both layers' MyTimerTask send when an alarm is due
 * (alarm_data{alarm_event, alarm_event_text}) and speaks the alarm text through the manager that
 * registered it.
 */
public class AlarmReceiver extends BroadcastReceiver {
    public static final String ACTION_ALARM = "com.jieli.aimate.alarm_handler";

    public final ISpeechAiFunc speechAiFunc;

    public AlarmReceiver(ISpeechAiFunc speechAiFunc) {
        this.speechAiFunc = speechAiFunc;
    }

    public void register(Context context) {
        context.registerReceiver(this, new IntentFilter(ACTION_ALARM), Context.RECEIVER_NOT_EXPORTED);
    }

    public void unregister(Context context) {
        try {
            context.unregisterReceiver(this);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle data = intent.getBundleExtra("alarm_data");
        String text = data == null ? null : data.getString("alarm_event_text");
        if (!TextUtils.isEmpty(text)) {
            speechAiFunc.speak(text, ACTION_ALARM);
        }
    }
}

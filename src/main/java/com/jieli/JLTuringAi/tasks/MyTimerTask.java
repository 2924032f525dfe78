/*
 * Polls stored alarms once a second and broadcasts each one that has come due. A single shared
 * task loads the pending alarms from AlarmDBManager and schedules itself on its own Timer. On each
 * tick it fires at most one due alarm, deletes it from the database and reloads the list.
 * stopTimer cancels the timer and clears the shared instance, so the next getInstance builds a
 * fresh task.
 */
package com.jieli.JLTuringAi.tasks;

import android.content.Intent;
import android.os.Bundle;

import com.jieli.JLTuringAi.bean.AlarmEvent;
import com.jieli.JLTuringAi.database.AlarmDBManager;
import com.jieli.jlAI.util.CommonUtil;
import com.jieli.jl_lib_set.JL_Log;

import java.util.Calendar;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class MyTimerTask extends TimerTask {
    public String tag = MyTimerTask.class.getSimpleName();
    public Timer timer;
    public AlarmDBManager alarmDBManager;
    /**
     * volatile works with the double-checked lock in getInstance so that another thread never sees
     * a partly built instance.
     */
    public static volatile MyTimerTask instance = null;

    public List<AlarmEvent> alarmEvents;

    public static MyTimerTask getInstance() {
        if (instance == null) {
            synchronized (MyTimerTask.class) {
                if (instance == null)
                    instance = new MyTimerTask();
            }
        }
        return instance;
    }

    public MyTimerTask() {
        alarmDBManager = AlarmDBManager.getInstance(CommonUtil.getContext());
        alarmEvents = alarmDBManager.queryAlarmList(Calendar.getInstance().getTimeInMillis(), 0L);
        //启动timer
        timer = new Timer();
        // Runs at once and then every 1000 ms; because the task schedules itself, each instance
        // can belong to only one Timer.
        timer.schedule(this, 0L, 1000L);
    }

    @Override
    public void run() {
        // Drops the milliseconds so times compare on whole seconds, e.g. 12345 becomes 12000.
        long current = Calendar.getInstance().getTimeInMillis() / 1000 * 1000;
        AlarmEvent alarmEvent = null;
        if (null != alarmEvents && alarmEvents.size() > 0) {
            int index = 0;
            for (AlarmEvent event : alarmEvents) {
                JL_Log.d(tag, "eventList  index:" + (index++) + "-->" + event.getDate() + "\t current time:" + current);
                // The first event whose time is at or before now is taken; other due events wait
                // for later ticks, one per second.
                if (current >= event.getDate()) {
                    alarmEvent = event;
                    break;
                }
            }
        } else
            return;

        if (null != alarmEvent) {
            JL_Log.d("zzc", "handler alarm event : " + alarmEvent.getDate() + "\t current time:" + current);
            //广播通知
            Intent intent = new Intent("com.jieli.aimate.alarm_handler");
            Bundle bundle = new Bundle();
            bundle.putParcelable("alarm_event", alarmEvent);  //实现Parcelable
            bundle.putString("alarm_event_text", alarmEvent.getEvent());
            intent.putExtra("alarm_data", bundle);
            // Receivers get a Bundle under "alarm_data" holding the event as the parcelable
            // "alarm_event" and its text as "alarm_event_text".
            CommonUtil.getContext().sendBroadcast(intent);

            //移除数据库
            alarmDBManager.deleteAlarm(alarmEvent.getId());

            update();   //更新alarmEvents列表
        }
    }

    public void stopTimer() {
        if (null != timer) {
            timer.cancel();
            timer.purge();
            timer = null;
            synchronized (MyTimerTask.class) {
                // The shared instance is cleared only if it is still this task; a cancelled
                // TimerTask cannot be scheduled again, so getInstance must construct a new one.
                if (instance == this)
                    instance = null;
            }
        }
    }

    /**
     * Re-queries using the current time; run calls this after each deletion, so the fired alarm
     * drops out of the list.
     */
    public synchronized void update() {
        alarmEvents = alarmDBManager.queryAlarmList(Calendar.getInstance().getTimeInMillis(), 0L);
    }
}

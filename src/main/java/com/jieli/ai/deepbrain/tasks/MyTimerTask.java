package com.jieli.ai.deepbrain.tasks;

import android.content.Intent;
import android.os.Bundle;

import app.log.LogStringUtils;

import com.jieli.ai.deepbrain.bean.AlarmEvent;
import com.jieli.ai.deepbrain.database.AlarmDBManager;
import com.jieli.jlAI.util.CommonUtil;
import com.jieli.jl_lib_set.JL_Log;

import java.util.Calendar;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

//闹铃定时器
public class MyTimerTask extends TimerTask{

    /**
     * Checks stored alarms once a second and broadcasts the alarm whose time matches the current
     * second.
     */
    public String TAG= MyTimerTask.class.getSimpleName();

    public AlarmDBManager maDbManager;

    /**
     * volatile makes the double-checked locking in getInstance publish a fully built instance.
     */
    public static volatile MyTimerTask instance;

    public List<AlarmEvent> eventList;
    public Timer timer;

    public static MyTimerTask getInstance(){
        if(instance==null){
            synchronized (MyTimerTask.class){
                if(instance==null){
                    instance=new MyTimerTask();
                }
            }
        }
        return instance;
    }

    public MyTimerTask(){
        maDbManager=AlarmDBManager.getInstance(CommonUtil.getContext());
        eventList =maDbManager.queryAlarmList(Calendar.getInstance().getTimeInMillis(),0L);
        timer=new Timer();
        // The task schedules itself on creation with no initial delay. A TimerTask can be
        // scheduled only once, so stopTimer clears instance and getInstance then builds a new task.
        timer.schedule(this,0L,1000L);

    }
    @Override
    public void run() {
        // Truncates to whole seconds: 1700000000789 becomes 1700000000000. An event fires once
        // its date is at or before that second, so a late or skipped tick still fires it.
        long currTime=(Calendar.getInstance().getTimeInMillis())/1000*1000;//只校验 到秒的 时间戳
        AlarmEvent curEvent=null;
        if(eventList!=null&&eventList.size()>0){
            int index=0;
            for(AlarmEvent ae:eventList){
                JL_Log.d(TAG,LogStringUtils.newBuilderFrom("eventList  index:").append(index++).append("-->").append(ae.getDate()).append("\t current time:").append(currTime).toString());
                if(ae.getDate()<=currTime){
                    curEvent=ae;
                    // At most one event fires per tick.
                    break;
                }
            }
        }
        if(curEvent!=null){
            Intent intent=new Intent("com.jieli.aimate.alarm_handler");
            Bundle data=new Bundle();
            data.putParcelable("alarm_event",curEvent);
            data.putString("alarm_event_text",curEvent.getEvent());
            intent.putExtra("alarm_data",data);
            CommonUtil.getContext().sendBroadcast(intent);

            // Deleting the event and reloading the list stops it from firing again.
            maDbManager.deleteAlarm(curEvent.getId());//移除
            update();
        }
    }

    public void stopTimer(){
        if(timer!=null) {
            timer.cancel();
            timer.purge();
            // Clearing the field makes a second call a no-op.
            timer = null;
            synchronized (MyTimerTask.class){
                if(instance==this){
                    instance=null;
                }
            }
        }
    }

    public synchronized void update(){
        eventList =maDbManager.queryAlarmList(Calendar.getInstance().getTimeInMillis(),0L);
    }
}

/*
 * Turns a parsed alarm request into a stored alarm event and a spoken reply. onHandler checks that
 * a time was given, builds the reply text with instruction code 54, then passes an AlarmEvent to
 * insertAlarm. insertAlarm writes the event through AlarmDBManager, reports to the listener and
 * then asks MyTimerTask to update. The range query and range delete helpers report to the listener
 * the same way, and the delete helper also updates the timer task afterwards.
 */
package com.jieli.JLTuringAi.api.impl;

import android.content.Context;
import android.database.SQLException;
import android.text.TextUtils;

import com.jieli.JLTuringAi.api.json.Alarm;
import com.jieli.JLTuringAi.api.json.ApiResult;
import com.jieli.JLTuringAi.bean.AlarmEvent;
import com.jieli.JLTuringAi.database.AlarmDBManager;
import com.jieli.JLTuringAi.tasks.MyTimerTask;
import com.jieli.JLTuringAi.utils.TimeFormat;
import com.jieli.JLTuringAi.wifi.SpeechAiManager;
import com.jieli.jlAI.bean.DomainResult;
import com.jieli.jlAI.bean.Instruction;
import com.jieli.jlAI.bean.SpeechAiResult;
import com.jieli.jlAI.interfaces.INluHandler;
import com.jieli.jlAI.util.CodeUtil;

import java.util.List;
import java.util.Locale;

public class AlarmImpl implements INluHandler<DomainResult> {

    /**
     * Both collaborators are obtained through getInstance calls rather than built here, and are
     * used for every database write and timer update in this class.
     */
    public AlarmDBManager alarmDBManager;
    public MyTimerTask myTimerTask;

    public AlarmImpl(Context context) {
        this.alarmDBManager = AlarmDBManager.getInstance(context);
        myTimerTask = MyTimerTask.getInstance();
    }

    @Override
    public void onHandler(DomainResult result, HandlerResultListener listener) {
        SpeechAiResult speechAiResult = new SpeechAiResult();
        ApiResult apiResult = (ApiResult) result.getObject();
        Alarm alarm = (Alarm) apiResult.getDomain();
        speechAiResult.setResult(1);
        speechAiResult.setCode(apiResult.getCode());
        speechAiResult.setType(1);
        // A missing or empty time ends handling here with a prompt message. The result stays 1,
        // and nothing is stored or scheduled.
        if (TextUtils.isEmpty(alarm.getTime())) {
            speechAiResult.setMessage("你没有指定闹钟时间噢");
            listener.onResult(speechAiResult);
            return;
        }
        // The spoken text and the stored trigger time below are both built from the end date.
        String alarmString = generateString(alarm);
        speechAiResult.setMessage(alarmString);
        Instruction ins = new Instruction();
        ins.setCode(54);
        speechAiResult.setInstruction(ins);

        AlarmEvent alarmEvent = new AlarmEvent();
        // The trigger time comes from endDate and time joined by one space and parsed with the
        // TimeFormat.yyyyMMddHHmmss pattern, so together they must fit that pattern for
        // getDateMillTime to give the intended millisecond value.
        alarmEvent.setDate(TimeFormat.getDateMillTime(alarm.getEndDate() + " " + alarm.getTime(),TimeFormat.yyyyMMddHHmmss))
                .setEvent("闹钟时间到");
        // On this path insertAlarm makes the only listener callback, so onHandler does not call
        // onResult itself.
        insertAlarm(alarmEvent, speechAiResult, listener);
    }

    /**
     * Puts endDate and then time between single spaces, with a space at both ends of the string;
     * Locale.CHINA fixes the formatting locale.
     */
    private String generateString(Alarm alarm) {
        return String.format(Locale.CHINA, " 闹钟时间：%s %s ", alarm.getEndDate(), alarm.getTime());
    }

    /**
     * Writes the event, then reports to the listener exactly once, whether the write succeeded or
     * threw SQLException. Only after that does it update the timer task.
     */
    private void insertAlarm(AlarmEvent alarmEvent, SpeechAiResult speechAiResult, HandlerResultListener listener) {
        try {
            alarmDBManager.insertAlarm(alarmEvent);
            speechAiResult.setResult(1);
            // On success the robot name and a fixed recorded-schedule phrase go in front of the
            // text from generateString, and the saved event becomes the result object.
            speechAiResult.setMessage(SpeechAiManager.getRobotName() + "已为你记录日程:\n" + speechAiResult.getMessage());
            speechAiResult.setObject(alarmEvent);
        } catch (SQLException e) {
            e.printStackTrace();
            speechAiResult.setResult(0);
            // The failure code is the exception's hash code rather than a CodeUtil constant; only
            // the text comes from CODE_ALARM_FAILED.
            speechAiResult.setCode(e.hashCode());
            speechAiResult.setMessage(CodeUtil.translateCode(CodeUtil.CODE_ALARM_FAILED));
        }
        listener.onResult(speechAiResult);
        // Runs after the listener has been told, so the timer task is updated once the store has
        // changed.
        checkAlarmList();
    }

    /**
     * Queries alarms between startTime and endTime, deletes them one id at a time and reports to
     * the listener. A null query result gives CODE_DELETE_ALARM_FAILED; for a non-null list the
     * message names only startTime.
     */
    private void removeAlarms(long startTime, long endTime, HandlerResultListener listener) {
        List<AlarmEvent> list = alarmDBManager.queryAlarmList(startTime, endTime);
        SpeechAiResult speechAiResult = new SpeechAiResult();
        if (list != null) {
            for (AlarmEvent item : list) {
                try {
                    // An SQLException ends the loop, and later alarms in the list are not
                    // attempted.
                    alarmDBManager.deleteAlarm(item.getId());
                } catch (SQLException e) {
                    e.printStackTrace();
                    break;
                }
            }
            speechAiResult.setResult(1);
            speechAiResult.setMessage("已删除" + TimeFormat.formatYMDHMS(startTime) + "的日程");
        } else {
            speechAiResult.setResult(0);
            speechAiResult.setCode(CodeUtil.CODE_DELETE_ALARM_FAILED);
            speechAiResult.setMessage(CodeUtil.translateCode(CodeUtil.CODE_DELETE_ALARM_FAILED));
        }
        listener.onResult(speechAiResult);
        // The timer task is updated after every removal attempt, including the null-list case.
        checkAlarmList();
    }

    /**
     * Lists alarms between start and end, one line per event: the formatted date, a space, then
     * the event text. A non-null empty list still succeeds with only the header line, and null
     * gives CODE_NONE_SEARCH_ALARM. The queried list becomes the result object.
     */
    private void viewAlarmList(long start, long end, HandlerResultListener listener) {
        List<AlarmEvent> list = alarmDBManager.queryAlarmList(start, end);
        SpeechAiResult speechAiResult = new SpeechAiResult();
        if (list != null) {
            StringBuilder sb = new StringBuilder("为你查询到的行程:\n");
            for (AlarmEvent item : list) {
                sb.append(TimeFormat.formatYMDHMS(item.getDate()));
                sb.append(" ");
                sb.append(item.getEvent());
                sb.append("\n");
            }
            speechAiResult.setResult(1);
            speechAiResult.setObject(list);
            speechAiResult.setMessage(sb.toString());
        } else {
            speechAiResult.setResult(0);
            speechAiResult.setCode(CodeUtil.CODE_NONE_SEARCH_ALARM);
            speechAiResult.setMessage(CodeUtil.translateCode(CodeUtil.CODE_NONE_SEARCH_ALARM));
        }
        listener.onResult(speechAiResult);
    }

    /**
     * All alarm changes in this class reach MyTimerTask through this update call.
     */
    private void checkAlarmList() {
        myTimerTask.update();
    }
}

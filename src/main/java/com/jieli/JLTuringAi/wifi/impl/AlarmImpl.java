/*
 * Turns an alarm-domain speech result into a stored alarm. onHandler reads the AlarmFunc carried
 * by the AIWifiResult, builds a summary message, and turns the end date and time into a
 * millisecond timestamp on an AlarmEvent. It then passes the event to insertAlarm, which writes it
 * through the shared AlarmDBManager, reports to the listener and calls checkAlarmList to update
 * the MyTimerTask singleton. removeAlarms and viewAlarmList follow the same pattern for a time
 * range: query first, then always answer through the listener.
 */
package com.jieli.JLTuringAi.wifi.impl;

import android.content.Context;
import android.database.SQLException;

import com.jieli.JLTuringAi.bean.AlarmEvent;
import com.jieli.JLTuringAi.database.AlarmDBManager;
import com.jieli.JLTuringAi.tasks.MyTimerTask;
import com.jieli.JLTuringAi.utils.TimeFormat;
import com.jieli.JLTuringAi.wifi.SpeechAiManager;
import com.jieli.JLTuringAi.wifi.json.AIWifiResult;
import com.jieli.JLTuringAi.wifi.json.AlarmFunc;
import com.jieli.jlAI.bean.DomainResult;
import com.jieli.jlAI.bean.Instruction;
import com.jieli.jlAI.bean.SpeechAiResult;
import com.jieli.jlAI.interfaces.INluHandler;
import com.jieli.jlAI.util.CodeUtil;

import java.util.List;
import java.util.Locale;

public class AlarmImpl implements INluHandler<DomainResult> {

    /**
     * Singleton obtained in the constructor; every insert, query and delete goes through it.
     */
    public AlarmDBManager alarmDBManager;
    /**
     * Shared timer task; checkAlarmList calls its update after construction and after each insert
     * or delete.
     */
    public MyTimerTask myTimerTask;

    public AlarmImpl(Context context) {
        alarmDBManager = AlarmDBManager.getInstance(context);
        myTimerTask = MyTimerTask.getInstance();
        // Runs once at construction, before any new alarm is handled.
        checkAlarmList();
    }

    @Override
    public void onHandler(DomainResult domainResult, HandlerResultListener l) {
        SpeechAiResult speechAiResult = new SpeechAiResult();
        AIWifiResult aiWifiResult = (AIWifiResult) domainResult.getObject();
        AlarmFunc alarmFunc = (AlarmFunc) aiWifiResult.getDomain();
        // These values are defaults that insertAlarm overwrites depending on whether the database
        // write succeeds.
        speechAiResult.setResult(1);
        speechAiResult.setCode(aiWifiResult.getCode());
        speechAiResult.setMessage(generateString(alarmFunc));
        speechAiResult.setType(1);
        Instruction instruction = new Instruction();
        instruction.setCode(54);
        speechAiResult.setInstruction(instruction);
        String endDate = alarmFunc.getEndDate();
        String alarmTime = alarmFunc.getTime();
        // The two strings are joined with one space, so end date "D" and time "T" become "D T"
        // before parsing with the TimeFormat.yyyyMMddHHmmss pattern.
        String dateTime = endDate + " " + alarmTime;
        AlarmEvent alarm = new AlarmEvent();
        alarm.setDate(TimeFormat.getDateMillTime(dateTime, TimeFormat.yyyyMMddHHmmss))
                .setEvent("闹钟时间到");
        // insertAlarm calls the listener, so onHandler itself never does.
        insertAlarm(alarm, speechAiResult, l);
    }

    private void checkAlarmList() {
        myTimerTask.update();
    }

    private String generateString(AlarmFunc func) {
        return String.format(Locale.CHINA, "开始日期：%s，闹钟时间：%s，闹钟时长：%s，闹钟日期：%s",
                func.getStartDate(), func.getTime(),
                func.getTimeLen(), func.getEndDate());
    }

    private void insertAlarm(AlarmEvent alarmEvent, SpeechAiResult speechAiResult, HandlerResultListener l) {
        try {
            alarmDBManager.insertAlarm(alarmEvent);
            speechAiResult.setResult(1);
            // The prefix goes in front of the generateString summary, so the success message still
            // ends with the start date, time, length and end date.
            speechAiResult.setMessage(SpeechAiManager.getRobotName() + "已为您记录日程\n" + speechAiResult.getMessage());
            speechAiResult.setObject(alarmEvent);
        } catch (SQLException e) {
            e.printStackTrace();
            speechAiResult.setResult(0);
            // On failure the code becomes the exception's hash code instead of the recognition
            // code, and the message becomes the translated CODE_ALARM_FAILED text.
            speechAiResult.setCode(e.hashCode());
            speechAiResult.setMessage(CodeUtil.translateCode(CodeUtil.CODE_ALARM_FAILED));
        }
        l.onResult(speechAiResult);

        // Runs after the listener is told, whether or not the insert succeeded.
        checkAlarmList();
    }

    private void removeAlarms(long beginDate, long EndDate, HandlerResultListener l) {
        List<AlarmEvent> alarmEventList = alarmDBManager.queryAlarmList(beginDate, EndDate);
        SpeechAiResult speechAiResult = new SpeechAiResult();
        // The do/while(false) gives a block that break can leave, skipping the failure branch once
        // a success result is set.
        do {
            // Only a null list takes the failure branch; an empty list reports success and deletes
            // nothing.
            if (alarmEventList != null) {
                for (AlarmEvent alarm : alarmEventList) {
                    try {
                        alarmDBManager.deleteAlarm(alarm.getId());
                    } catch (SQLException e) {
                        e.printStackTrace();
                        // This break leaves only the for loop, so later alarms in the list are not
                        // deleted.
                        break;
                    }
                }
                speechAiResult.setResult(1);
                // Only beginDate appears in the message; EndDate just bounds the query.
                speechAiResult.setMessage("已删除" + TimeFormat.formatYMDHMS(beginDate) + "的日程");
                break;
            }
            speechAiResult.setResult(0);
            speechAiResult.setCode(CodeUtil.CODE_DELETE_ALARM_FAILED);
            speechAiResult.setMessage(CodeUtil.translateCode(CodeUtil.CODE_DELETE_ALARM_FAILED));
        } while (false);
        l.onResult(speechAiResult);

        checkAlarmList();
    }

    private void viewAlarmList(long beginDate, long EndDate, HandlerResultListener l) {
        List<AlarmEvent> alarmEventList = alarmDBManager.queryAlarmList(beginDate, EndDate);
        SpeechAiResult speechAiResult = new SpeechAiResult();
        do {
            if (alarmEventList != null) {
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append("为你查询到的行程:").append("\n");
                for (AlarmEvent alarm : alarmEventList) {
                    // One line per alarm: formatted date, a space, then the event text; an empty
                    // list yields only the header line.
                    stringBuilder.append(TimeFormat.formatYMDHMS(alarm.getDate())).append(" ").append(alarm.getEvent()).append("\n");
                }
                speechAiResult.setResult(1);
                speechAiResult.setObject(alarmEventList);
                speechAiResult.setMessage(stringBuilder.toString());
                break;
            }
            speechAiResult.setResult(0);
            speechAiResult.setCode(CodeUtil.CODE_NONE_SEARCH_ALARM);
            speechAiResult.setMessage(CodeUtil.translateCode(CodeUtil.CODE_NONE_SEARCH_ALARM));
        } while (false);

        l.onResult(speechAiResult);
    }
}

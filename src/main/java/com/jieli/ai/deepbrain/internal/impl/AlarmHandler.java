/*
 * Builds a calendar entry from a parsed voice command, saves it and reports the outcome to the
 * caller's listener. onHandler walks the command attributes to fill an AlarmEvent with its event
 * text and a time in epoch milliseconds. Only when that time is positive does it insert the event
 * through the database manager and ask the timer task to update. A path that finishes hands one
 * result to the listener: success, database failure or missing time.
 */
package com.jieli.ai.deepbrain.internal.impl;

import android.content.Context;
import android.database.SQLException;
import android.text.TextUtils;

import com.jieli.ai.deepbrain.SpeechAiManager;
import com.jieli.ai.deepbrain.bean.AlarmEvent;
import com.jieli.ai.deepbrain.database.AlarmDBManager;
import com.jieli.ai.deepbrain.internal.json.meta.response.CommandData;
import com.jieli.ai.deepbrain.internal.json.meta.response.CommonAttribute;
import com.jieli.ai.deepbrain.tasks.MyTimerTask;
import com.jieli.jlAI.bean.DomainResult;
import com.jieli.jlAI.bean.Instruction;
import com.jieli.jlAI.bean.SpeechAiResult;
import com.jieli.jlAI.interfaces.INluHandler;
import com.jieli.jlAI.util.CodeUtil;

import java.util.Calendar;
import java.util.List;

/**
 * Alarm Communication
 */
public class AlarmHandler implements INluHandler<DomainResult> {

	public AlarmDBManager mDBManager;
	public MyTimerTask timerTask;

	/**
	 * Both collaborators come from their getInstance factories, and the handler keeps no other
	 * state.
	 */
	public AlarmHandler(Context context) {
		mDBManager = AlarmDBManager.getInstance(context);
		timerTask = MyTimerTask.getInstance();
	}

	@Override
	public void onHandler(DomainResult domainResult, final HandlerResultListener listener) {
		SpeechAiResult result = new SpeechAiResult();
		CommandData nlu = (CommandData) domainResult.getObject();
		List<CommonAttribute> attrList = nlu.getCommandAttrs();

		AlarmEvent alarm = new AlarmEvent();
		for (CommonAttribute commonAttribute : attrList) {
			if ("备忘时间".equals(commonAttribute.getAttrName())) {
				continue;
			} else if ("备忘事件".equals(commonAttribute.getAttrName())) {
				// An empty or missing event text falls back to the placeholder "未知日程", so the
				// stored entry still has a label.
				if (!TextUtils.isEmpty(commonAttribute.getAttrValue())) {
					alarm.setEvent(commonAttribute.getAttrValue());
				} else {
					alarm.setEvent("未知日程");
				}
				continue;
			} else if ("executeTime".equals(commonAttribute.getAttrName())) {//yyyy,MM,dd,HH,mm,ss
				// The value is split into six comma-separated fields; a value with fewer parts or
				// a non-numeric part throws here, before any result reaches the listener.
				String[] timeStr = commonAttribute.getAttrValue().split(",");
				Calendar calendar = Calendar.getInstance();
				calendar.set(Calendar.YEAR, Integer.valueOf(timeStr[0]));
				// Calendar months count from zero, so a month field of 3 becomes index 2, which is
				// March.
				calendar.set(Calendar.MONTH, Integer.valueOf(timeStr[1]) - 1);
				calendar.set(Calendar.DAY_OF_MONTH, Integer.valueOf(timeStr[2]));
				calendar.set(Calendar.HOUR_OF_DAY, Integer.valueOf(timeStr[3]));
				calendar.set(Calendar.MINUTE, Integer.valueOf(timeStr[4]));
				calendar.set(Calendar.SECOND, Integer.valueOf(timeStr[5]));
				// Every field, milliseconds included, is overwritten, so the current time from
				// getInstance leaves no trace; only the default time zone still affects the millis
				// value.
				calendar.set(Calendar.MILLISECOND, 0);
				alarm.setDate(calendar.getTimeInMillis());
				continue;
			} else if ("executeTimeParseValid".equals(commonAttribute.getAttrName()) || "executeTimeParseSecond".equals(commonAttribute.getAttrName())
					|| "eventId".equals(commonAttribute.getAttrName())) {
				continue;
			} else if ("eventType".equals(commonAttribute.getAttrName())) {
				alarm.setType(alarm.getType());
				continue;
			} else if ("action".equals(commonAttribute.getAttrName()) || "isExecute".equals(commonAttribute.getAttrName())
					|| "isOverDue".equals(commonAttribute.getAttrName())) {
				continue;
			} else if ("eventContent".equals(commonAttribute.getAttrName())) {
				continue;
			}
		}

		result.setResult(1);
		result.setType(5);
		// Only a positive date is saved; if no executeTime attribute raised it above zero, the
		// else branch asks the user for a time instead.
		if (alarm.getDate() > 0) {
			try {
				mDBManager.insertAlarm(alarm);
				result.setMessage(SpeechAiManager.getRobotName() + "已为您记录日程");
				result.setObject(alarm);
				result.setInstruction(new Instruction(54, alarm));
			} catch (SQLException e) {
				e.printStackTrace();
				result.setResult(0);
				result.setCode(e.hashCode());
				result.setMessage(CodeUtil.translateCode(CodeUtil.CODE_ALARM_FAILED));
				result.setInstruction(new Instruction(56, alarm));
			} finally {
				listener.onResult(result);
				timerTask.update();
			}
		} else {
			// This branch keeps the result 1 and type 5 set above, but carries instruction 56 and
			// a prompt asking for the alarm time.
			result.setInstruction(new Instruction(56));
			result.setMessage("你没有指定闹钟时间噢");
			listener.onResult(result);
		}
	}

}

/*
 * Turns a raw semantic (NLU) JSON response into an NluResult that holds both the original text and
 * a typed result object. Two response formats are handled. In the first, a numeric code is pulled
 * out with a regular expression and Gson then reads the whole body into an AIWifiResult with a
 * function type chosen by that code. In the second, the text is walked with org.json, and the
 * first behavior's intent code picks a domain class that Gson fills from the intent parameters.
 * Failures inside the deserialization steps are printed rather than thrown.
 */
package com.jieli.JLTuringAi.utils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jieli.JLTuringAi.api.ApiCode;
import com.jieli.JLTuringAi.api.json.Alarm;
import com.jieli.JLTuringAi.api.json.AlnimalSound;
import com.jieli.JLTuringAi.api.json.ApiResult;
import com.jieli.JLTuringAi.api.json.Dance;
import com.jieli.JLTuringAi.api.json.Faq;
import com.jieli.JLTuringAi.api.json.InstrumentSound;
import com.jieli.JLTuringAi.api.json.Music;
import com.jieli.JLTuringAi.api.json.NatureSound;
import com.jieli.JLTuringAi.api.json.Phone;
import com.jieli.JLTuringAi.api.json.Poem;
import com.jieli.JLTuringAi.api.json.RobotMotton;
import com.jieli.JLTuringAi.api.json.Setting;
import com.jieli.JLTuringAi.api.json.Story;
import com.jieli.JLTuringAi.api.json.Time;
import com.jieli.JLTuringAi.api.json.Translation;
import com.jieli.JLTuringAi.api.json.Weather;
import com.jieli.JLTuringAi.wifi.asr.AIWifiCode;
import com.jieli.JLTuringAi.wifi.json.AIWifiResult;
import com.jieli.JLTuringAi.wifi.json.AlarmFunc;
import com.jieli.JLTuringAi.wifi.json.AnimalSoundFunc;
import com.jieli.JLTuringAi.wifi.json.FAQFucn;
import com.jieli.JLTuringAi.wifi.json.InteractivityFunc;
import com.jieli.JLTuringAi.wifi.json.MotionFunc;
import com.jieli.JLTuringAi.wifi.json.MusicFunc;
import com.jieli.JLTuringAi.wifi.json.OnlyUrlFunc;
import com.jieli.JLTuringAi.wifi.json.PhoneFunc;
import com.jieli.JLTuringAi.wifi.json.PoemFunc;
import com.jieli.JLTuringAi.wifi.json.ScreenFunc;
import com.jieli.JLTuringAi.wifi.json.StartAppFunc;
import com.jieli.JLTuringAi.wifi.json.StoryFunc;
import com.jieli.JLTuringAi.wifi.json.VolumeFunc;
import com.jieli.jlAI.bean.NluResult;

import java.lang.reflect.Type;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 语义工具类
 */
public class NluUtil {

    /**
     * Compiled on the first parseAiWifiNluResult call and reused afterwards; because it is public
     * and static, assigning it elsewhere changes matching for every caller.
     */
    public static Pattern pattern;


    /**
     * Returns an NluResult whose parse result is an AIWifiResult typed by the response code. The
     * parse result is left unset when the input is empty or has no code, and is null when
     * deserialization fails.
     */
    public static NluResult parseAiWifiNluResult(String json) {
        NluResult<AIWifiResult> nluResult = new NluResult<>();
        nluResult.setOriginalJson(json);
        if (json == null || json.length() == 0) {
            return nluResult;
        }

        if (pattern == null) {
            // Captures the first run of digits after "code": and before the next comma, so
            // {"code":20001,...} yields 20001; because it scans the raw text, whichever "code" key
            // appears first is the one matched.
            pattern = Pattern.compile("\"code\":.*?(\\d+).*?,");
        }

        Matcher m = pattern.matcher(json);
        int code;
        if (m.find()) {
            code = Integer.valueOf(m.group(1));
        } else {
            // Without a code no target type can be chosen, so only the original JSON is kept.
            return nluResult;
        }

        // Each known code picks the generic argument for AIWifiResult; anonymous TypeToken
        // subclasses are used because Gson cannot recover a generic argument from a plain class at
        // runtime.
        Type type;
        if (AIWifiCode.ANIMAL_SOUND.is(code)) {
            type = new TypeToken<AIWifiResult<AnimalSoundFunc>>() {
            }.getType();
        } else if (AIWifiCode.GUESS_SOUND.is(code)) {
            type = new TypeToken<AIWifiResult<OnlyUrlFunc>>() {
            }.getType();
        } else if (AIWifiCode.INTERACTIVITY.is(code)) {
            type = new TypeToken<AIWifiResult<InteractivityFunc>>() {
            }.getType();
        } else if (AIWifiCode.ROBOT_MOTION.is(code)) {
            type = new TypeToken<AIWifiResult<MotionFunc>>() {
            }.getType();
        } else if (AIWifiCode.MUSIC.is(code)) {
            type = new TypeToken<AIWifiResult<MusicFunc>>() {
            }.getType();
        } else if (AIWifiCode.PHONE.is(code)) {
            type = new TypeToken<AIWifiResult<PhoneFunc>>() {
            }.getType();
        } else if (AIWifiCode.POEM.is(code)) {
            type = new TypeToken<AIWifiResult<PoemFunc>>() {
            }.getType();
        } else if(AIWifiCode.INSTRUMENT_SOUND.is(code)){
            // Guess, instrument and nature sounds all share OnlyUrlFunc as their payload type.
            type = new TypeToken<AIWifiResult<OnlyUrlFunc>>(){}.getType();
        } else if(AIWifiCode.NATURE_SOUND.is(code)){
            type = new TypeToken<AIWifiResult<OnlyUrlFunc>>(){}.getType();
        } else if(AIWifiCode.SCREEN.is(code)){
            type = new TypeToken<AIWifiResult<ScreenFunc>>(){}.getType();
        } else if(AIWifiCode.START_APP.is(code)){
            type = new TypeToken<AIWifiResult<StartAppFunc>>(){}.getType();
        } else if(AIWifiCode.STORY.is(code)){
            type = new TypeToken<AIWifiResult<StoryFunc>>(){}.getType();
        } else if(AIWifiCode.ALARM.is(code)){
            type = new TypeToken<AIWifiResult<AlarmFunc>>(){}.getType();
        } else if(AIWifiCode.VOLUME.is(code)){
            type = new TypeToken<AIWifiResult<VolumeFunc>>(){}.getType();
        } else if(AIWifiCode.FAQ.is(code)){
            type = new TypeToken<AIWifiResult<FAQFucn>>(){}.getType();
        } else{
            // Unrecognised codes use the raw type, so the function payload gets no specific class.
            type = new TypeToken<AIWifiResult>() {
            }.getType();
        }

        Gson gson = new Gson();
        AIWifiResult result = null;
        // A malformed body leaves result null, which is still stored so the caller can fall back
        // to the original JSON.
        try {
            result = gson.fromJson(json, type);
        } catch (Exception e) {
            e.printStackTrace();
        }
        nluResult.setParseResult(result);
        return nluResult;
    }


    /**
     * Builds an ApiResult from the first behavior of the response: code, appKey, TTS text,
     * emotion, exception and asr, plus a domain object chosen by the code and filled from the
     * intent parameters. Fields set before a failing step stay set, because the result is stored
     * even after an exception.
     */
    public static NluResult parseApiNluResult(String json, String asr) {
        NluResult<ApiResult> apiNluResult = new NluResult<>();
        apiNluResult.setOriginalJson(json);
        if (json == null || json.length() == 0) {
            return apiNluResult;
        }
        ApiResult result = new ApiResult();

        result.setAsr(asr);
        try {
            JSONObject jobj = new JSONObject(json);
            // A missing or empty behaviors array throws here, leaving only asr set on the stored
            // result.
            JSONObject jsonObject = jobj.getJSONArray("behaviors").getJSONObject(0);//只取第一套
            String par = "";
            JSONObject values = null;
            result.setCode(jsonObject.getJSONObject("intent").getInt("code"));
            result.setAppKey(jsonObject.getJSONObject("intent").getString("appKey"));
            // Optional keys are detected by a substring search on the intent's text form, so the
            // key only has to appear somewhere inside it.
            if (jsonObject.getString("intent").contains("operateState")) {
                result.setOperateState(jsonObject.getJSONObject("intent").getInt("operateState"));
            }
            // The TTS text comes from the first entry of results; values is kept for the FAQ
            // branch below, which only has data when this block ran.
            if (jsonObject.toString().contains("text")) {
                JSONArray results = jsonObject.getJSONArray("results");
                values = results.getJSONObject(0).getJSONObject("values");
                result.setTts(values.getString("text"));
            }
            if (jsonObject.getString("intent").contains("parameters")) {
                par = jsonObject.getJSONObject("intent").getString("parameters");
            }
            // Emotion and exception are required; if either is missing, the thrown exception skips
            // the domain step.
            result.setEmotion(jsonObject.getJSONObject("emotion").getInt("answerEmotionId"));
            result.setException(jsonObject.getString("exception"));

            // The code picks the domain class; codes whose branch is empty, such as calculator or
            // chat, leave the domain unset.
            int code = result.getCode();
            Gson gson = new Gson();
            if (ApiCode.MUSIC.is(code)) {
                // Keeps the low 20 bits of the epoch milliseconds, so the id lies in 0..1048575;
                // for example, 1048577 ms gives 1.
                int id = (int) (new Date().getTime() & 0xFFFFF);//毫秒的低20位
                // Empty-string duration and id values are replaced with 0 and the generated id
                // before Gson reads the parameters, so these keys carry numbers.
                par = par.replace("\"duration\":\"\"", "\"duration\":0");
                par = par.replace("\"id\":\"\"", "\"id\":" + id);
                result.setDomain(gson.fromJson(par, Music.class));
            } else if (ApiCode.ANIMAL_SOUND.is(code)) {
                result.setDomain(gson.fromJson(par, AlnimalSound.class));
            } else if (ApiCode.NATURE_SOUND.is(code)) {
                result.setDomain(gson.fromJson(par, NatureSound.class));
            } else if (ApiCode.INSTRUMENT_SOUND.is(code)) {
                result.setDomain(gson.fromJson(par, InstrumentSound.class));
            } else if (ApiCode.SETTING.is(code)) {
                result.setDomain(gson.fromJson(par, Setting.class));
            } else if (ApiCode.PHONE.is(code)) {
                result.setDomain(gson.fromJson(par, Phone.class));
            } else if (ApiCode.BATTERY.is(code)) {
            } else if (ApiCode.ALARM.is(code)) {
                result.setDomain(gson.fromJson(par, Alarm.class));
            } else if (ApiCode.ROBOT_MOTION.is(code)) {
                result.setDomain(gson.fromJson(par, RobotMotton.class));
            } else if (ApiCode.DANCE.is(code)) {
                result.setDomain(gson.fromJson(par, Dance.class));
            } else if (ApiCode.BATTERY.is(code)) {

            } else if (ApiCode.TAKE_PHOTO.is(code)) {

            } else if (ApiCode.ALL_WHY.is(code)) {

            } else if (ApiCode.STORY.is(code)) {
                // Same id and duration rewriting as the music branch, applied to story parameters.
                int id = (int) (new Date().getTime() & 0xFFFFF);//毫秒的低20位
                par = par.replace("\"duration\":\"\"", "\"duration\":0");
                par = par.replace("\"id\":\"\"", "\"id\":" + id);
                result.setDomain(gson.fromJson(par, Story.class));
            } else if (ApiCode.WIKI.is(code)) {

            } else if (ApiCode.POEM.is(code)) {
                result.setDomain(gson.fromJson(par, Poem.class));
            } else if (ApiCode.TRANSLATION.is(code)) {
                result.setDomain(gson.fromJson(par, Translation.class));
            } else if (ApiCode.CALCULATOR.is(code)) {

            } else if (ApiCode.ENGLISH_CONVERSATION.is(code)) {

            } else if (ApiCode.WEATHER.is(code)) {
                result.setDomain(gson.fromJson(par, Weather.class));
            } else if (ApiCode.CALENDAR.is(code)) {
                result.setDomain(gson.fromJson(par, Time.class));
            } else if (ApiCode.GUESS_SOUND.is(code)) {

            } else if (ApiCode.CHAT.is(code)) {

            } else if (ApiCode.DOGGEREL.is(code)) {

            } else if (ApiCode.TONGUE_TEISTER.is(code)) {

            } else if (ApiCode.BRAIN_TEASERS.is(code)) {

            } else if (ApiCode.JOKE.is(code)) {

            } else if (ApiCode.TIP.is(code)) {

            } else if (ApiCode.INTERACTIVITY.is(code)) {

            } else if (ApiCode.FAQ.is(code)) {
                // FAQ content is read from the results values rather than the parameters string,
                // and is skipped when no text block was found.
                if (values != null) {
                    result.setDomain(gson.fromJson(values.toString(), Faq.class));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        apiNluResult.setParseResult(result);
        return apiNluResult;
    }
}

/*
 * Helpers for the speech AI layer: building 16-character identifiers from the Android ID, reading
 * the IMEI and manifest meta-data, setting fields by reflection, and converting the music and
 * story beans of the Turing and Wi-Fi APIs into JL_Music. searchMusicOrStory sends one query to
 * ApiManager ten times and gathers the answers in a list shared by the asynchronous callbacks
 * under a lock. It reports to the listener once, when the last answer has arrived.
 */
package com.jieli.JLTuringAi.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import app.log.LogStringUtils;

import com.jieli.JLTuringAi.api.ApiManager;
import com.jieli.JLTuringAi.api.json.ApiResult;
import com.jieli.JLTuringAi.api.json.Music;
import com.jieli.JLTuringAi.api.json.Story;
import com.jieli.JLTuringAi.bean.TuringAsrResult;
import com.jieli.JLTuringAi.wifi.json.MusicFunc;
import com.jieli.JLTuringAi.wifi.json.StoryFunc;
import com.jieli.jlAI.bean.Instruction;
import com.jieli.jlAI.bean.JL_Music;
import com.jieli.jlAI.bean.SpeechAiResult;
import com.jieli.jlAI.interfaces.INluHandler;
import com.jieli.jlAI.util.CommonUtil;
import com.jieli.jl_lib_set.JL_Log;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * app 工具类
 */
public class Apputil {

    /**
     * Maps title, singer, URL and id; unlike the Music, Story and StoryFunc overloads it sets no
     * duration. A null input is logged and yields null.
     */
    public static JL_Music coverToJlMusic(MusicFunc musicFunc) {
        if (musicFunc == null) {
            JL_Log.d(Apputil.class.getName(), "musicFunc is null  ");
            return null;
        }
        JL_Music music = new JL_Music();
        music.setTitle(musicFunc.getTitle());
        music.setArtist(musicFunc.getSinger());
        music.setUrl(musicFunc.getUrl());
        music.setId(musicFunc.getId());
        return music;
    }

    /**
     * 获取设备id
     *
     * @param context 上下文对象
     */
    public static String getDeviceid(Context context) {
        if (context == null) {
            throw new RuntimeException("获取uid失败，context为空");
        }
        // The result is the prefixed Android ID fitted to exactly 16 characters; getUid follows
        // the same scheme with its own prefix.
        StringBuilder builder = LogStringUtils.newBuilderFrom("de");
        String deviceid = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        builder.append(deviceid);
        // Android IDs are normally 16 hex characters, so with the prefix the value is longer than
        // 16 and is simply truncated.
        if (builder.length() > 16) {
            return builder.substring(0, 16);
        } else {
            // Short values are doubled and followed by 18 digits, so the padded text is at least
            // 18 characters and substring(0, 16) cannot fail; e.g. a 6-character value abcdef
            // becomes abcdefabcdef1234. A null Android ID is appended by StringBuilder as the text
            // null.
            StringBuilder padded = new StringBuilder();
            padded.append(builder)
                    .append(builder)
                    .append("123456789")
                    .append("123456789");
            return padded.substring(0, 16);
        }
    }

    /**
     * 获取IMEI码
     *
     * @param mContext 上下文对象
     */
    public static String getIMEI(Context mContext) {
        // Needs the phone-state permission; TelephonyManager.getDeviceId can return null, which is
        // passed straight to the caller.
        TelephonyManager tm = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
        return tm.getDeviceId();
    }

    /**
     * 获取metaData
     */
    public static String getMetaData(Context ctx, String key) {
        if (ctx == null) {
            throw new RuntimeException("请先将SpeechAiManager初始化");
        }
        ApplicationInfo appInfo = null;
        try {
            // A missing package yields an empty string, while an installed package whose meta-data
            // lacks the key, or holds an empty value for it, throws.
            appInfo = ctx.getPackageManager().getApplicationInfo(ctx.getPackageName(), PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
        String result = appInfo.metaData.getString(key);
        if (TextUtils.isEmpty(result)) {
            throw new RuntimeException(LogStringUtils.concat3("获取", key, "失败，请配置key"));
        }
        return result;

    }

    /**
     * 获取uid
     *
     * @param context 上下文对象
     */
    public static String getUid(Context context) {
        if (context == null) {
            throw new RuntimeException("获取uid失败，context为空");
        }
        StringBuilder builder = LogStringUtils.newBuilderFrom("ai");
        String deviceid = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        builder.append(deviceid);
        if (builder.length() > 16) {
            return builder.substring(0, 16);
        } else {
            StringBuilder padded = new StringBuilder();
            padded.append(builder)
                    .append(builder)
                    .append("123456789")
                    .append("123456789");
            return padded.substring(0, 16);
        }


    }

    /**
     * 搜索音乐或故事
     */
    public static void searchMusicOrStory(JL_Music defaultTrack, String text, SpeechAiResult aiResult, INluHandler.HandlerResultListener listener) {
        // Number of identical recognizer requests sent; the listener fires only after this many
        // entries are collected.
        int run = 10;
        List<JL_Music> list = new ArrayList<>();
        long start = new Date().getTime();
        // Without a playable default track the unchanged result is delivered at once, on the
        // caller's thread, and no request is made.
        if (defaultTrack == null || TextUtils.isEmpty(defaultTrack.getUrl())) {
            listener.onResult(aiResult);
        } else {
            // The instruction is set before any request goes out, so it is already in place
            // whenever the listener fires.
            aiResult.setInstruction(new Instruction(31));
            for (int i = 0; i < run; i++) {
                // Every request reuses the same text; answers may come back in any order, and
                // their order in the list follows arrival.
                ApiManager.getInstance().startReconizer(text, new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        // A failed request still adds an empty placeholder, so the count can still
                        // reach run.
                        addResult(null);
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        JL_Log.d(Apputil.class.getName(), "requestSemantic  onSuccess----------------");
                        if (response.body() == null) {
                            return;
                        }
                        TuringAsrResult result = (ApiResult) NluUtil.parseApiNluResult( response.body().string(), text).getParseResult();
                        // Answers whose domain is neither Music nor Story add an empty entry so the count can reach run.
                        if (result.getDomain() instanceof Music) {
                            addResult(Apputil.coverToJlMusic((Music) result.getDomain()));
                        } else if (result.getDomain() instanceof Story) {
                            addResult(Apputil.coverToJlMusic((Story) result.getDomain()));
                        } else {
                            addResult(null);
                        }
                    }

                    private void addResult(JL_Music music) {
                        // Locking on the list makes the add and the size check one step, so only
                        // the callback that brings the size to run fires the listener.
                        synchronized (list) {
                            list.add(music == null ? new JL_Music() : music);
                            // 所有请求都返回后，把默认的音乐放在首位并去重
                            if (list.size() > run - 1) {
                                // The default track is put at index 0 only after the answers are
                                // in; e.g. ten entries become an eleven-entry list before
                                // duplicates and nulls are removed.
                                list.add(0, defaultTrack);
                                aiResult.setObject(CommonUtil.removeNullOrRepeat(list));
                                JL_Log.d(Apputil.class.getName(), "耗时：" + (new Date().getTime() - start));
                                listener.onResult(aiResult);
                            }

                        }

                    }
                });
            }
        }
    }

    /**
     * 通过反射方式设置成员变量的值
     *
     * @param filedObj:需要修改值的对象
     * @param filedName：需要修改值的成员变量
     * @param value：被修改的值
     * @throws NoSuchFieldException
     * @throws IllegalAccessException
     */
    public static void setFieldValueByName(Object filedObj, String filedName, Object value) throws NoSuchFieldException, IllegalAccessException {
        Class objClass = filedObj.getClass();
        // getDeclaredField sees only fields declared on the object's runtime class, so an
        // inherited field throws NoSuchFieldException; a value of the wrong type makes set throw.
        Field field = objClass.getDeclaredField(filedName);
        if (field.isAccessible()) {
            field.set(filedObj, value);
        } else {
            // Accessibility is turned back off after the write, so the Field is left as it was
            // found.
            field.setAccessible(true);
            field.set(filedObj, value);
            field.setAccessible(false);
        }
    }

    /**
     * Maps name to title and singer to artist, and copies URL, id and duration; a null input is
     * logged and yields null.
     */
    public static JL_Music coverToJlMusic(Music musicFunc) {
        if (musicFunc == null) {
            JL_Log.d(Apputil.class.getName(), "musicFunc is null  ");
            return null;
        }
        JL_Music music = new JL_Music();
        music.setTitle(musicFunc.getName());
        music.setArtist(musicFunc.getSinger());
        music.setUrl(musicFunc.getUrl());
        music.setId(musicFunc.getId());
        music.setDuration(musicFunc.getDuration());
        return music;
    }

    /**
     * Story beans put the author in the artist slot; the other fields map as for Music.
     */
    public static JL_Music coverToJlMusic(Story musicFunc) {
        if (musicFunc == null) {
            JL_Log.d(Apputil.class.getName(), "musicFunc is null  ");
            return null;
        }
        JL_Music music = new JL_Music();
        music.setTitle(musicFunc.getName());
        music.setArtist(musicFunc.getAuthor());
        music.setUrl(musicFunc.getUrl());
        music.setId(musicFunc.getId());
        music.setDuration(musicFunc.getDuration());
        return music;
    }

    /**
     * Wi-Fi story beans supply the title directly, with the author as artist and the duration
     * copied.
     */
    public static JL_Music coverToJlMusic(StoryFunc musicFunc) {
        if (musicFunc == null) {
            JL_Log.d(Apputil.class.getName(), "musicFunc is null  ");
            return null;
        }
        JL_Music music = new JL_Music();
        music.setTitle(musicFunc.getTitle());
        music.setArtist(musicFunc.getAuthor());
        music.setUrl(musicFunc.getUrl());
        music.setId(musicFunc.getId());
        music.setDuration(musicFunc.getDuration());
        return music;
    }
}

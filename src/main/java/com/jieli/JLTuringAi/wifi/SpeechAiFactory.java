/*
 * Routes a recognised request (a DomainResult) to the handler registered for its domain and
 * intent, falling back to a default handler when no entry matches. The constructor fills a map
 * with one handler per code, from two code families: the device ones from AIWifiCode and the API
 * ones from ApiCode. onHandler scans that map for an entry whose description equals the result's
 * domain and whose numeric code equals its intent. Callers can swap entries with replaceModeImpl.
 * A volatile flag tells the manager whether listeners handle NLU results themselves.
 */
package com.jieli.JLTuringAi.wifi;

import android.content.Context;

import com.jieli.JLTuringAi.Code;
import com.jieli.JLTuringAi.api.ApiCode;
import com.jieli.JLTuringAi.wifi.asr.AIWifiCode;
import com.jieli.JLTuringAi.wifi.impl.AlarmImpl;
import com.jieli.JLTuringAi.wifi.impl.AnimalSoundImpl;
import com.jieli.JLTuringAi.wifi.impl.DefaultImpl;
import com.jieli.JLTuringAi.wifi.impl.FaqImpl;
import com.jieli.JLTuringAi.wifi.impl.InstrumentSoundImpl;
import com.jieli.JLTuringAi.wifi.impl.MusicImpl;
import com.jieli.JLTuringAi.wifi.impl.NatureSoundImpl;
import com.jieli.JLTuringAi.wifi.impl.PhotoImpl;
import com.jieli.JLTuringAi.wifi.impl.PoemImpl;
import com.jieli.JLTuringAi.wifi.impl.StoryImpl;
import com.jieli.JLTuringAi.wifi.json.AIWifiResult;
import com.jieli.jlAI.bean.DomainResult;
import com.jieli.jlAI.interfaces.INluHandler;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class SpeechAiFactory implements INluHandler<DomainResult> {

    /**
     * Lookup never uses key equality: onHandler compares each key's getDesc() and getCode()
     * against the result, so two keys with the same description and code would both be candidates.
     */
    public Map<Code, INluHandler<DomainResult>> handlerMap;
    /**
     * Read by SpeechAiManager.dispatchNluResult; while true, NLU results are only passed to
     * listeners and never converted or routed through this factory.
     */
    public volatile boolean handlerNluResult;
    /**
     * Fallbacks used by handleDefault, one per result family, chosen by the type of the result's
     * payload object.
     */
    public DefaultImpl wifiDefaultHandler = new DefaultImpl();
    public com.jieli.JLTuringAi.api.impl.DefaultImpl apiDefaultHandler = new com.jieli.JLTuringAi.api.impl.DefaultImpl();

    public SpeechAiFactory(Context mainCon) {
        getDefaultMode(mainCon);
    }

    /**
     * Builds a new map each call, so any handlers installed earlier through replaceModeImpl are
     * discarded.
     */
    public void getDefaultMode(Context mainCon) {
        this.handlerMap = new HashMap<>();
        //wifi设备实现
        handlerMap.put(AIWifiCode.MUSIC, new MusicImpl());
        handlerMap.put(AIWifiCode.STORY, new StoryImpl());
        handlerMap.put(AIWifiCode.ALARM, new AlarmImpl(mainCon));
        handlerMap.put(AIWifiCode.TAKE_PHOTO, new PhotoImpl());
        handlerMap.put(AIWifiCode.POEM, new PoemImpl());
        handlerMap.put(AIWifiCode.ANIMAL_SOUND, new AnimalSoundImpl());
        handlerMap.put(AIWifiCode.INSTRUMENT_SOUND, new InstrumentSoundImpl());
        handlerMap.put(AIWifiCode.NATURE_SOUND, new NatureSoundImpl());
        handlerMap.put(AIWifiCode.FAQ, new FaqImpl());

        //api实现
        handlerMap.put(ApiCode.MUSIC, new com.jieli.JLTuringAi.api.impl.MusicImpl());
        handlerMap.put(ApiCode.INSTRUMENT_SOUND, new com.jieli.JLTuringAi.api.impl.InstrumentSoundImpl());
        handlerMap.put(ApiCode.NATURE_SOUND, new com.jieli.JLTuringAi.api.impl.NatureSoundImpl());
        handlerMap.put(ApiCode.ANIMAL_SOUND, new com.jieli.JLTuringAi.api.impl.AnimalSoundImpl());
        handlerMap.put(ApiCode.STORY, new com.jieli.JLTuringAi.api.impl.StoryImpl());
        handlerMap.put(ApiCode.POEM, new com.jieli.JLTuringAi.api.impl.PoemImpl());
        // The API alarm handler gets the application context, while the device alarm handler above
        // receives the context exactly as passed in.
        handlerMap.put(ApiCode.ALARM, new com.jieli.JLTuringAi.api.impl.AlarmImpl(mainCon.getApplicationContext()));
        handlerMap.put(ApiCode.FAQ, new com.jieli.JLTuringAi.api.impl.FaqImpl());

    }

    /**
     * A payload that is not an AIWifiResult, including a null payload, goes to the API default
     * handler.
     */
    public void handleDefault(DomainResult result, HandlerResultListener listener) {
        if (result.getObject() instanceof AIWifiResult) {
            wifiDefaultHandler.onHandler(result, listener);
        } else {
            apiDefaultHandler.onHandler(result, listener);
        }
    }

    public boolean isHandlerNluResult() {
        return handlerNluResult;
    }

    @Override
    public void onHandler(DomainResult nluRet, HandlerResultListener listener) {

        // HashMap iteration order is unspecified, so if several entries match, which one runs is
        // not fixed.
        Iterator<Map.Entry<Code, INluHandler<DomainResult>>> iterator = handlerMap.entrySet().iterator();
        Map.Entry<Code, INluHandler<DomainResult>> entry;
        while (iterator.hasNext()) {
            entry = iterator.next();
            // A null domain on the result never equals a description, so every entry is skipped
            // and the default handler runs.
            if (!(entry.getKey().getDesc().equals(nluRet.getDomain()))) {
                continue;
            }
            // Intent is stored as the code's decimal text, e.g. a code of 3 matches only the
            // intent "3".
            if (nluRet.getIntent().equals("" + entry.getKey().getCode())) {
                entry.getValue().onHandler(nluRet, listener);
                return;
            }
        }
        handleDefault(nluRet, listener);
    }

    /**
     * Overwrites the handler for an existing key or adds a new key; both forms take part in the
     * scan in onHandler.
     */
    public void replaceModeImpl(Code code, INluHandler<DomainResult> handler) {
        handlerMap.put(code, handler);
    }

    public void setHandlerNluResult(boolean handlerNluResult) {
        this.handlerNluResult = handlerNluResult;
    }
}

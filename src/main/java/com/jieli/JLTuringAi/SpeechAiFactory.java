/*
 * Routes a natural-language result to the handler for its domain and intent, and holds the speech
 * recognition and synthesis actions in use. The constructors chain to the last one, which fills a
 * missing recognizer with BaiduAsrActionImpl and a missing synthesizer with a TuringTtsActionImpl
 * built from the user id. That constructor also fills handlerMap with one built-in handler per
 * supported ApiCode. onHandler searches the map and falls back to DefaultImpl when nothing
 * matches. Handlers can be swapped later through replaceModeImpl.
 */
package com.jieli.JLTuringAi;

import android.content.Context;

import com.jieli.JLTuringAi.api.ApiCode;
import com.jieli.JLTuringAi.api.impl.AlarmImpl;
import com.jieli.JLTuringAi.api.impl.AnimalSoundImpl;
import com.jieli.JLTuringAi.api.impl.DefaultImpl;
import com.jieli.JLTuringAi.api.impl.FaqImpl;
import com.jieli.JLTuringAi.api.impl.InstrumentSoundImpl;
import com.jieli.JLTuringAi.api.impl.MusicImpl;
import com.jieli.JLTuringAi.api.impl.NatureSoundImpl;
import com.jieli.JLTuringAi.api.impl.PoemImpl;
import com.jieli.JLTuringAi.api.impl.StoryImpl;
import com.jieli.JLTuringAi.tts.TuringTtsActionImpl;
import com.jieli.jlAI.bean.DomainResult;
import com.jieli.jlAI.impl.baidu.asr.BaiduAsrActionImpl;
import com.jieli.jlAI.interfaces.INluHandler;
import com.jieli.jlAI.interfaces.asr.AsrAction;
import com.jieli.jlAI.interfaces.tts.TtsAction;

import java.util.HashMap;
import java.util.Map;

public class SpeechAiFactory implements INluHandler<DomainResult> {
    /**
     * Keyed by ApiCode, but onHandler matches entries by the key's description and code, not by
     * key lookup.
     */
    public Map<ApiCode, INluHandler<DomainResult>> handlerMap;
    public DefaultImpl defaultImpl;
    /**
     * Declared volatile so a change made on one thread is seen by readers on another. onHandler
     * itself does not read it.
     */
    public volatile boolean handlerNluResultEnabled;
    public AsrAction asrAction;
    public TtsAction ttsAction;

    public SpeechAiFactory(Context context, String userId) {
        this(context, new BaiduAsrActionImpl(), userId);
    }

    public SpeechAiFactory(Context context, AsrAction asrAction, String userId) {
        this(context, asrAction, new TuringTtsActionImpl(userId));
    }

    public SpeechAiFactory(Context context, TtsAction ttsAction, String userId) {
        this(context, new BaiduAsrActionImpl(), ttsAction);
    }

    public SpeechAiFactory(Context context, AsrAction asrAction, TtsAction ttsAction) {
        this.asrAction = asrAction;
        this.ttsAction = ttsAction;
        defaultImpl = new DefaultImpl();
        getDefaultMode(context);
    }

    public AsrAction getAsrAction() {
        return asrAction;
    }

    /**
     * Replaces the whole map, so calling it again discards anything set with replaceModeImpl. The
     * alarm handler receives the application context rather than the context passed in.
     */
    public void getDefaultMode(Context context) {
        handlerMap = new HashMap<>();
        handlerMap.put(ApiCode.MUSIC, new MusicImpl());
        handlerMap.put(ApiCode.INSTRUMENT_SOUND, new InstrumentSoundImpl());
        handlerMap.put(ApiCode.NATURE_SOUND, new NatureSoundImpl());
        handlerMap.put(ApiCode.ANIMAL_SOUND, new AnimalSoundImpl());
        handlerMap.put(ApiCode.STORY, new StoryImpl());
        handlerMap.put(ApiCode.POEM, new PoemImpl());
        handlerMap.put(ApiCode.ALARM, new AlarmImpl(context.getApplicationContext()));
        handlerMap.put(ApiCode.FAQ, new FaqImpl());
    }

    public TtsAction getTtsAction() {
        return ttsAction;
    }

    public void handleDefault(DomainResult domainResult, HandlerResultListener listener) {
        defaultImpl.onHandler(domainResult, listener);
    }

    public boolean isHandlerNluResult() {
        return handlerNluResultEnabled;
    }

    @Override
    public void onHandler(DomainResult domainResult, HandlerResultListener listener) {
        // HashMap iteration order is unspecified, so if two keys matched the same result, which
        // handler runs is not fixed. The first match returns.
        for (Map.Entry<ApiCode, INluHandler<DomainResult>> itr : handlerMap.entrySet()) {
            // The domain must equal the key's description, and the intent must equal its code as
            // decimal text: a key whose getCode() is 12 matches intent "12" but not "012". A null
            // domain just fails the first test, while a null intent throws once a description
            // matches.
            if (itr.getKey().getDesc().equals(domainResult.getDomain())
                    && domainResult.getIntent().equals("" + itr.getKey().getCode())) {
                itr.getValue().onHandler(domainResult, listener);
                return;
            }
        }
        // Reached when no entry matched, including when the map is empty.
        handleDefault(domainResult, listener);
    }

    /**
     * Adds or overwrites the entry for key. The handler is chosen by the key's description and
     * code, so any INluHandler can be registered here.
     */
    public void replaceModeImpl(ApiCode key, INluHandler<DomainResult> iNluHandler) {
        handlerMap.put(key, iNluHandler);
    }

    public void setAsrAction(AsrAction asrAction) {
        this.asrAction = asrAction;
    }

    public void setHandlerNluResult(boolean handlerNluResult) {
        handlerNluResultEnabled = handlerNluResult;
    }

    public void setTtsAction(TtsAction ttsAction) {
        this.ttsAction = ttsAction;
    }

}

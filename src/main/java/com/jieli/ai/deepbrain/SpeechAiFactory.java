/*
 * Keeps the ASR and TTS engines a DeepBrain manager uses and acts as its NLU handler. The
 * constructor fills a table from command-code string to handler. onHandler looks up the result's
 * intent there and falls back to DefaultHandler for a null or unknown intent. replaceModeImpl
 * overrides entries, and getDefaultMode rebuilds the table. The flag set by setHandlerNluResult is
 * only stored here for the manager to read.
 */
package com.jieli.ai.deepbrain;

import android.content.Context;

import com.jieli.ai.deepbrain.internal.CommandCode;
import com.jieli.ai.deepbrain.internal.impl.AlarmHandler;
import com.jieli.ai.deepbrain.internal.impl.AppHandler;
import com.jieli.ai.deepbrain.internal.impl.BaseMusicUrlImpl;
import com.jieli.ai.deepbrain.internal.impl.DefaultHandler;
import com.jieli.ai.deepbrain.internal.impl.PhoneCallHandler;
import com.jieli.ai.deepbrain.internal.impl.PlayControlHandler;
import com.jieli.ai.deepbrain.internal.impl.StarMusicHandler;
import com.jieli.ai.deepbrain.internal.impl.VolumeHandler;
import com.jieli.jlAI.bean.DomainResult;
import com.jieli.jlAI.impl.ifly.IflyAsrActionImpl;
import com.jieli.jlAI.impl.ifly.IflyTtsActionImpl;
import com.jieli.jlAI.interfaces.INluHandler;
import com.jieli.jlAI.interfaces.asr.AsrAction;
import com.jieli.jlAI.interfaces.tts.TtsAction;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds the speech engines of the DeepBrain manager (iFlytek ASR and TTS by default) and routes a
 * DomainResult to the handler registered for its intent, the DeepBrain command code; a code with
 * no handler goes to DefaultHandler. Codes shared by several CommandCode constants share one entry.
 */
public class SpeechAiFactory implements INluHandler<DomainResult> {
    /**
     * Keyed by the code string, not by the CommandCode constant.
     */
    public Map<String, INluHandler<DomainResult>> handlerMap;
    public DefaultHandler defaultHandler;
    /**
     * Volatile, so a change made on one thread is seen by another thread calling
     * isHandlerNluResult.
     */
    public volatile boolean handlerNluResultEnabled;
    public AsrAction asrAction;
    public TtsAction ttsAction;

    public SpeechAiFactory(Context context) {
        // Each factory made this way gets its own new iFlytek engine instances.
        this(context, new IflyAsrActionImpl(), new IflyTtsActionImpl());
    }

    public SpeechAiFactory(Context context, AsrAction asrAction, TtsAction ttsAction) {
        this.asrAction = asrAction;
        this.ttsAction = ttsAction;
        defaultHandler = new DefaultHandler();
        getDefaultMode(context);
    }

    /**
     * Rebuilds the handler table, discarding handlers set through replaceModeImpl. The alarm handler
     * gets the application context so that the factory does not keep an Activity alive.
     */
    public void getDefaultMode(Context context) {
        handlerMap = new HashMap<>();
        // One music handler instance serves all ten song and story codes, so any state it holds is
        // shared among them.
        BaseMusicUrlImpl musicHandler = new BaseMusicUrlImpl();
        for (CommandCode code : new CommandCode[]{CommandCode.SONG, CommandCode.SONG_PLAY, CommandCode.CHILD_STORY,
                CommandCode.CHILD_MUSIC, CommandCode.SONG_ACKNOWLEDGE, CommandCode.FOJIAO_STORY,
                CommandCode.TAIJIAO_STORY, CommandCode.JINGJU, CommandCode.CHENGYU_STORY,
                CommandCode.CHILDREN_ENGLISH_STORY}) {
            handlerMap.put(code.getCode(), musicHandler);
        }
        handlerMap.put(CommandCode.VOLUME.getCode(), new VolumeHandler());
        handlerMap.put(CommandCode.MUSIC_CONTROL.getCode(), new PlayControlHandler());
        handlerMap.put(CommandCode.STAR_MUSIC.getCode(), new StarMusicHandler());
        handlerMap.put(CommandCode.PHONE_CALL.getCode(), new PhoneCallHandler());
        handlerMap.put(CommandCode.APP_OPEN.getCode(), new AppHandler());
        // context must be non-null here, or the getApplicationContext call throws a
        // NullPointerException.
        handlerMap.put(CommandCode.ALARM.getCode(), new AlarmHandler(context.getApplicationContext()));
    }

    public AsrAction getAsrAction() {
        return asrAction;
    }

    public TtsAction getTtsAction() {
        return ttsAction;
    }

    public boolean isHandlerNluResult() {
        return handlerNluResultEnabled;
    }

    @Override
    public void onHandler(DomainResult domainResult, HandlerResultListener listener) {
        // An intent with no entry, or no intent at all, goes to DefaultHandler. For example, an
        // intent equal to VOLUME's code goes to VolumeHandler.
        INluHandler<DomainResult> handler = domainResult.getIntent() == null ? null : handlerMap.get(domainResult.getIntent());
        if (handler == null) {
            handler = defaultHandler;
        }
        // The listener is passed through unchanged; whether and when it is called depends on the
        // chosen handler.
        handler.onHandler(domainResult, listener);
    }

    /**
     * Replaces or adds the handler for this command code (and every constant sharing the code).
     */
    public void replaceModeImpl(CommandCode code, INluHandler<DomainResult> handler) {
        // A null handler is stored as null, and onHandler then treats it like an unknown code and
        // sends it to DefaultHandler.
        handlerMap.put(code.getCode(), handler);
    }

    public void setAsrAction(AsrAction asrAction) {
        this.asrAction = asrAction;
    }

    /**
     * When set, the manager leaves NLU results to its listeners and dispatches nothing itself.
     */
    public void setHandlerNluResult(boolean handlerNluResult) {
        handlerNluResultEnabled = handlerNluResult;
    }

    public void setTtsAction(TtsAction ttsAction) {
        this.ttsAction = ttsAction;
    }
}

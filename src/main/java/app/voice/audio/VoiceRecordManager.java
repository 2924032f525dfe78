/*
 * Connects an audio source to the voice platform and fans platform events out to registered
 * listeners, as a process-wide singleton. switchEngine chooses the RecordEngine, either the phone
 * recorder or an SPP device source. Its engineCallback starts recognition on the proxy when
 * capture begins and pushes each PCM chunk to it. The platform reports back through
 * statusCallback, registered by initialize and removed by release. Most events go to every
 * listener under the list's lock, while expectSpeech restarts the engine and recordTimeOut,
 * vad2Stop and speechRecognitionError stop it. initialize must run before recognition, since until
 * then the proxy has no backend and drops the audio.
 */
package app.voice.audio;

import android.content.Context;
import android.util.Log;

import com.quavidex.commonlibrary.VoicePlatformStatusCallback;
import com.quavidex.commonlibrary.log.LogPrint;

import app.voice.listener2.VoiceListenerAdapter;
import app.voice.recorder.api.RecordEngine;
import app.voice.recorder.api.RecordObserver;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class VoiceRecordManager implements RecordObserver {

    public SppAudioManager sppAudioManager;

    /**
     * volatile makes the double-checked locking in getInstance publish a fully built manager.
     */
    public static volatile VoiceRecordManager instance = null;

    public static VoiceRecordManager getInstance() {
        if (instance == null) {
            synchronized (VoiceRecordManager.class) {
                if (instance == null) {
                    instance = new VoiceRecordManager();
                }
            }
        }
        return instance;
    }

    /**
     * Current audio source; replaced by switchEngine, and only the current one has engineCallback
     * attached.
     */
    public RecordEngine engine;
    /**
     * Guarded by its own monitor in add, remove and every dispatch. The lock is reentrant, so a
     * listener that adds or removes listeners from inside a callback would change the list
     * mid-iteration and throw ConcurrentModificationException.
     */
    public List<RecordObserver.Listener> listeners = new ArrayList<>();

    //调试使用, 在内存中缓存录音数据
    public boolean recording = false;
    /**
     * Created only if recording is already true when the constructor runs; onStart clears it per
     * session and onPcm appends to it.
     */
    public ByteArrayOutputStream pcmBuffer;

    /**
     * Field initialisers, including listeners, engineCallback and statusCallback, run before this
     * body even though they are written below it, so switchEngine can attach engineCallback here.
     * The phone recorder is the initial source.
     */
    public VoiceRecordManager() {
        if (recording) {
            pcmBuffer = new ByteArrayOutputStream();
        }
        sppAudioManager = SppAudioManager.getInstance();
        switchEngine(false);
    }

    public void switchEngine(boolean useBtDevice) {
        // Detaches the old engine's callback first so a late onPcm from it cannot reach the
        // platform after the switch, then stops the phone recorder so it releases the microphone.
        // An SPP engine holds no audio source; its stop would send stop-speech to the device.
        if (engine != null) {
            engine.setCallback(null);
            if (engine instanceof VoiceRecorder) engine.stop();
        }
        if (useBtDevice) {
            LogPrint.e("BtDeviceRecord");
            engine = new SppAudioCallback(sppAudioManager);
        } else {
            LogPrint.e("NativeRecord");
            engine = new VoiceRecorder();
        }
        engine.setCallback(engineCallback);
    }

    public void startRecognition() {
        LogPrint.e("startRecognition");
        // Only the engine is started here; the platform session is started from
        // engineCallback.onStart.
        engine.start();
    }

    public final void startSpeechRecognition2() {
        VoicePlatformProxy.getInstance().startSpeechRecognition();
    }

    public void stopSpeechRecognition2() {
        VoicePlatformProxy.getInstance().stopSpeechRecognition();
    }

    /**
     * statusCallback is unregistered first because releasePlatform clears the proxy's backend,
     * after which a removal would find none and do nothing.
     */
    public void release() {
        VoicePlatformProxy.getInstance().removeStatusListener(statusCallback);
        VoicePlatformProxy.getInstance().releasePlatform();
    }

    public void removeListener(RecordObserver.Listener listener) {
        synchronized (listeners) {
            listeners.remove(listener);
        }
    }

    public void addListener(RecordObserver.Listener listener) {
        synchronized (listeners) {
            listeners.add(listener);
        }
    }

    public void initialize(Context context) {
        // selectPlatform must come first, since addStatusListener is ignored while the proxy has
        // no backend.
        VoicePlatformProxy.getInstance().selectPlatform(context);
        VoicePlatformProxy.getInstance().addStatusListener(statusCallback);
    }

    /**
     * The engine stopped delivering PCM (a recorder error), so the platform's session is ended
     * rather than left to run into its timeout.
     */
    public final void onEngineReset() {
        stopSpeechRecognition2();
    }

    /**
     * Device audio over SPP replaces the phone microphone while a codec-capable device is
     * connected.
     */
    public void setSppAudioEnabled(boolean enabled) {
        switchEngine(enabled);
    }

    /**
     * Engine回调. recording为true时将pcm录音数据同时缓存到内存
     */
    public RecordEngine.RecordEngineCallback engineCallback = new RecordEngine.RecordEngineCallback() {
        @Override
        public void onStart() {
            // Opens the platform session when capture begins; in debug mode the buffer is emptied
            // so it holds only this session's audio.
            startSpeechRecognition2();
            if (recording) pcmBuffer.reset();
        }

        @Override
        public void onPcm(byte[] pcm) {
            // Each chunk goes to the platform first; the debug copy in pcmBuffer is best-effort,
            // and a write failure only prints a stack trace.
            addPcm(pcm);
            if (recording) {
                try {
                    pcmBuffer.write(pcm);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void onReset() {
            onEngineReset();
        }
    };

    /**
     * Every PCM chunk from the active engine passes through here; with no backend the proxy logs
     * and drops it.
     */
    public final void addPcm(byte[] pcm) {
        VoicePlatformProxy.getInstance().addVoicePcmData(pcm);
    }

    public VoicePlatformStatusCallback statusCallback = new VoicePlatformStatusCallback() {
        @Override
        public void startSpeechRecognition() {
            LogPrint.i("startSpeechRecognition");
            synchronized (listeners) {
                for (Listener listener : listeners) {
                    listener.startSpeechRecognition();
                }
            }
        }

        @Override
        public void expectSpeech() {
            Log.e("WCH", "expectSpeech");
            // The platform asks for another utterance, so the current engine captures again
            // without a new call to startRecognition.
            engine.start();
        }

        @Override
        public void recordStart() {
            LogPrint.i("recordStart");
            synchronized (listeners) {
                for (Listener listener : listeners) {
                    listener.recordStart();
                }
            }
        }

        @Override
        public void speechStart() {
            LogPrint.i("speechStart");
            synchronized (listeners) {
                // Each listener is cast to VoiceListenerAdapter here and in the other adapter
                // callbacks, so every registered listener must be one or the dispatch throws
                // ClassCastException.
                for (Listener listener : listeners) {
                    ((VoiceListenerAdapter) listener).onStarted();
                }
            }
        }

        @Override
        public void recordFinish() {
            LogPrint.i("recordFinish");
            synchronized (listeners) {
                for (Listener listener : listeners) {
                    listener.recordFinish();
                }
            }
        }

        @Override
        public void recordTimeOut() {
            LogPrint.i("recordTimeOut");
            // A platform timeout ends capture on the current engine.
            engine.stop();
        }

        @Override
        public void recordRmsdb(float rmsdb) {
            synchronized (listeners) {
                for (Listener listener : listeners) {
                    listener.recordRmsdb(rmsdb);
                }
            }
        }

        @Override
        public void speechPreparing() {
            LogPrint.i("speechPreparing");
            synchronized (listeners) {
                for (Listener listener : listeners) {
                    listener.speechPreparing();
                }
            }
        }

        @Override
        public void speechFinish() {
            LogPrint.i("speechFinish");
            synchronized (listeners) {
                for (Listener listener : listeners) {
                    listener.speechFinish();
                }
            }
        }

        @Override
        public void speecheError() {
            LogPrint.i("speecheError");
            synchronized (listeners) {
                for (Listener listener : listeners) {
                    listener.speecheError();
                }
            }
        }
        @Override
        public void voiceContent(String content) {
            synchronized (listeners) {
                for (Listener listener : listeners) {
                    listener.voiceContent(content);
                }
            }
        }

        @Override
        public void thinking() {
            LogPrint.i("thinking");
            synchronized (listeners) {
                for (Listener listener : listeners) {
                    ((VoiceListenerAdapter) listener).onStarted();
                }
            }
        }

        @Override
        public void speechOver(boolean over) {
            LogPrint.i("speechOver:" + over);
            synchronized (listeners) {
                for (Listener listener : listeners) {
                    ((VoiceListenerAdapter) listener).onRecordingChanged(over);
                }
            }
        }

        @Override
        public void speechRecognitionError() {
            LogPrint.i("speechRecognitionError");
            // On a recognition error capture is stopped first, then each listener is moved to its
            // stopped state through onStopped.
            engine.stop();
            synchronized (listeners) {
                for (Listener listener : listeners) {
                    ((VoiceListenerAdapter) listener).onStopped();
                }
            }
        }

        @Override
        public void endSpeechRecognition() {
            LogPrint.i("endSpeechRecognition");
            synchronized (listeners) {
                // Ending recognition returns each listener to its ready state through onReady.
                for (Listener listener : listeners) {
                    ((VoiceListenerAdapter) listener).onReady();
                }
            }
        }

        @Override
        public void saveRecordFile() {

        }


        @Override
        public void vad2Stop() {
            // The platform's vad2Stop event stops capture on the current engine.
            engine.stop();

        }
    };
}

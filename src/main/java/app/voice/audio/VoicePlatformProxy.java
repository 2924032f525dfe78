/*
 * Forwards every voice call to one TulingPlatformInterface held in the platform field, and is
 * reached as a process-wide singleton. selectPlatform installs the instance from AVSTulingUtil and
 * initialises it with a Context. releasePlatform uninitialises it and clears the field. While a
 * backend is set, each method passes its arguments straight through. Once the field is null, the
 * guarded methods log and return, isInStoryDomain answers false, and the listener methods do
 * nothing.
 */
package app.voice.audio;

import android.content.Context;
import android.util.Log;

import com.quavidex.commonlibrary.TulingPlatformInterface;
import com.quavidex.commonlibrary.VoicePlatformInterface;
import com.quavidex.commonlibrary.VoicePlatformStatusCallback;
import com.quavidex.tulingvoice.util.AVSTulingUtil;

public class VoicePlatformProxy implements TulingPlatformInterface {

    /**
     * The active backend; null before selectPlatform and after unInit, and replaced each time
     * selectPlatform runs.
     */
    public TulingPlatformInterface platform;

    /**
     * volatile is needed for the double-checked locking in getInstance, so a thread that sees a
     * non-null reference also sees the constructed object.
     */
    public static volatile VoicePlatformProxy instance = null;

    public static VoicePlatformProxy getInstance() {
        // The unlocked check skips synchronisation once the instance exists; the second check
        // inside the lock stops two racing threads from each creating one.
        if (instance == null) {
            synchronized (VoicePlatformProxy.class) {
                if (instance == null) {
                    instance = new VoicePlatformProxy();
                }
            }
        }
        return instance;
    }

    public void selectPlatform(Context context) {

            Log.e("g", "useTuling");
            // No choice is made here: the Tuling backend is installed on every call, then
            // initialised with the given Context.
            platform = AVSTulingUtil.getInstatnce();
            init(context);

    }

    public void releasePlatform() {
        Log.e("g", "unUseTuling");
        // After this the proxy has no backend, and later calls are no-ops until selectPlatform
        // runs again.
        unInit();
    }

    @Override
    public void addStatusListener(VoicePlatformStatusCallback statusCallback) {
        // Each delegate reads platform once into a local, so a concurrent unInit that nulls the
        // field between the check and the call cannot cause a NullPointerException. The assignment
        // compiles, so TulingPlatformInterface is a subtype of VoicePlatformInterface, and methods
        // declared on that supertype use it as the local's type.
        VoicePlatformInterface current = platform;
        if (current != null)
            current.addStatusListener(statusCallback);
    }

    @Override
    public void addVoicePcmData(byte[] buff) {
        VoicePlatformInterface current = platform;
        if (current == null) {
            Log.e("g", "addVoicePcmData voicePlatformInterface null");
            return;
        }
        current.addVoicePcmData(buff);
    }

    @Override
    public void getAudioResource(boolean load) {
        TulingPlatformInterface current = platform;
        if (current == null) {
            Log.e("g", "getAudioResource voicePlatformInterface null");
            return;
        }
        current.getAudioResource(load);
    }

    @Override
    public void init(Context context) {
        // Dereferences platform without a null check, so it must only run after platform is
        // assigned, as selectPlatform does.
        platform.init(context);
    }

    @Override
    public boolean isInStoryDomain() {
        TulingPlatformInterface current = platform;
        if (current == null) {
            Log.e("g", "isInStoryDomain voicePlatformInterface null");
            // With no backend the caller is told it is not in the story domain.
            return false;
        }
        return current.isInStoryDomain();
    }

    @Override
    public void playOverTimeTts() {
        TulingPlatformInterface current = platform;
        if (current == null) {
            Log.e("g", "playOverTimeTts voicePlatformInterface null");
            return;
        }
        current.playOverTimeTts();
    }

    @Override
    public void removeStatusListener(VoicePlatformStatusCallback statusCallback) {
        VoicePlatformInterface current = platform;
        if (current != null)
            current.removeStatusListener(statusCallback);
    }

    @Override
    public void setTulingEven(Object object) {
        TulingPlatformInterface current = platform;
        if (current == null) {
            Log.e("g", "setTulingEven voicePlatformInterface null");
            return;
        }
        current.setTulingEven(object);
    }

    @Override
    public void startSpeechRecognition() {
        VoicePlatformInterface current = platform;
        if (current == null) {
            Log.e("g", "startSpeechRecognition voicePlatformInterface null");
            return;
        }
        current.startSpeechRecognition();
    }

    @Override
    public void stopSpeechRecognition() {
        VoicePlatformInterface current = platform;
        if (current == null) {
            Log.e("g", "stopSpeechRecognition voicePlatformInterface null");
            return;
        }
        current.stopSpeechRecognition();
    }

    @Override
    public void stopSpeechRecognitionNotReleaseAudioFocus() {
        VoicePlatformInterface current = platform;
        if (current == null) {
            Log.e("g", "stopSpeechRecognitionNotReleaseAudioFocus voicePlatformInterface null");
            return;
        }
        current.stopSpeechRecognitionNotReleaseAudioFocus();
    }

    @Override
    public void stopSpeechRecognitionRecordingAndThinking() {
        VoicePlatformInterface current = platform;
        if (current == null) {
            Log.e("g", "stopSpeechRecognitionRecordingAndThinking voicePlatformInterface null");
            return;
        }
        current.stopSpeechRecognitionRecordingAndThinking();
    }

    @Override
    public void textRecognize(String text) {
        TulingPlatformInterface current = platform;
        if (current == null) {
            Log.e("g", "textRecognize voicePlatformInterface null");
            return;
        }
        current.textRecognize(text);
    }

    @Override
    public void textToTts(String text) {
        TulingPlatformInterface current = platform;
        if (current == null) {
            Log.e("g", "textToTts voicePlatformInterface null");
            return;
        }
        current.textToTts(text);
    }

    @Override
    public void unInit() {
        VoicePlatformInterface current = platform;
        // The backend is uninitialised before the field is cleared; a second unInit finds null and
        // does nothing.
        if (current != null) {
            current.unInit();
            platform = null;
        }
    }


}

/*
 * Microphone recorder behind RecordEngine. start plays a short wake sound, and once it completes
 * or fails it starts a 16 kHz SpeechRecorder whose PCM chunks go to the callback. onStart is
 * reported at the end of start, so it usually fires while the sound is still playing. stop
 * releases the player and stops the recorder, and a recording error reaches the callback as
 * onReset.
 */
package app.voice.audio;

import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;

import app.voice.recorder.api.RecordEngine;

import com.quavidex.alicsmart.R;
import com.quavidex.commonlibrary.log.LogPrint;
import com.quavidex.cvoice2.CVoiceApplication;

import speech.recorder.audio.input.core.SpeechRecordBase;
import speech.recorder.audio.input.core.SpeechRecorder;

import java.io.IOException;

public class VoiceRecorder implements RecordEngine {
    public RecordEngineCallback callback;
    public MediaPlayer mediaPlayer;
    public SpeechRecorder recorder;

    public VoiceRecorder() {
    }

    @Override
    public void setCallback(RecordEngineCallback callback) {
        this.callback = callback;
    }

    @Override
    public void stop() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        if (recorder != null) {
            recorder.stopRecord();
            recorder = null;
        }
    }

    public final void startRecording() {
        // Builds a fresh recorder on each call and attaches both listeners before starting it, so
        // no data or error arrives unobserved.
        recorder = new SpeechRecorder(16000);
        recorder.setRecordErrorListener(recordListener);
        recorder.setRecordDataListener(dataListener);
        recorder.startRecord();
    }

    // 录音数据交给引擎回调
    public SpeechRecordBase.RecordDataListener dataListener = new SpeechRecordBase.RecordDataListener() {
        @Override
        public void onRecordData(byte[] pcm) {
            if (callback != null) callback.onPcm(pcm);
        }
    };

    public SpeechRecordBase.RecordErrorListener recordListener = new SpeechRecordBase.RecordErrorListener() {
        @Override
        public void onRecordError(SpeechRecordBase.RecordError recordError) {
            getTag();
            String message = "recordingError: " + recordError;
            // A recording error is passed on only as onReset, with no stop or PCM.
            if (callback != null) callback.onReset();
        }
    };

    // 先播放提示音，播放结束或失败后开始录音
    @Override
    public void start() {
        // A recorder left from an earlier start is stopped first, so the old one ends before a new
        // one can be made.
        if (recorder != null && recorder != null) {
            recorder.stopRecord();
            recorder = null;
        }
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }

        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnCompletionListener(completionListener);
        mediaPlayer.setOnErrorListener(errorListener);
        AssetFileDescriptor fileDescriptor = CVoiceApplication.getInstance().getResources().openRawResourceFd(R.raw.med_ui_wakesound_touch);
        // Without the sound resource, recording starts straight away.
        if (fileDescriptor == null) {
            mediaPlayer.release();
            mediaPlayer = null;
            startRecording();
        } else {
            try {
                mediaPlayer.setDataSource(fileDescriptor.getFileDescriptor(), fileDescriptor.getStartOffset(), fileDescriptor.getLength());
                // The descriptor is closed right after setDataSource, which has already taken what
                // it needs from it.
                fileDescriptor.close();
                mediaPlayer.prepare();
                mediaPlayer.start();
            } catch (IOException e) {
                e.printStackTrace();
                mediaPlayer.release();
                mediaPlayer = null;
                startRecording();
            }
        }
        // Fires on every path: after playback starts, or after recording has already begun.
        if (callback != null) callback.onStart();
    }

    public MediaPlayer.OnCompletionListener completionListener = new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mp) {
            LogPrint.e("onCompletion:");
            // The sound is finished, so the player is freed before the recorder starts.
            mediaPlayer.release();
            mediaPlayer = null;
            startRecording();
        }
    };

    public MediaPlayer.OnErrorListener errorListener = new MediaPlayer.OnErrorListener() {
        @Override
        public boolean onError(MediaPlayer mp, int what, int extra) {
            LogPrint.e("onError:");
            mediaPlayer.release();
            mediaPlayer = null;
            startRecording();
            // Returning true marks the error handled, so MediaPlayer does not also call
            // onCompletion, which would start a second recorder.
            return true;
        }
    };

    public static String getTag() {
        return "e";
    }

}

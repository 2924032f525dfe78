/*
 * Declares the listener callbacks that VoiceRecordManager's statusCallback relays from the voice
 * platform, covering the recording and recognition stages, the volume level and the recognised
 * text.
 */
package app.voice.recorder.api;

public interface RecordObserver {

    interface Listener {

        /**
         * 启动语音识别进行录音
         */
        void startSpeechRecognition();

        /**
         * 开始录音
         */
        void recordStart();

        /**
         * 结束录音
         */
        void recordFinish();

        /**
         * 录音能量
         */
        void recordRmsdb(float rmsdb);

        /**
         * 开始对录音数据进行识别
         */
        void speechPreparing();

        /**
         * 识别结束
         */
        void speechFinish();
        /**
         * 识别结果返回
         */
        void voiceContent(String str);

        /**
         * 识别出错
         */
        void speecheError();
    }
}

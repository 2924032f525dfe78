/*
 * Runs the voice assistant screen. It follows VoiceRecordManager callbacks to switch between a
 * listening state, with the volume line shown, and an idle state, with the voice button and result
 * card, and renders each result as request, timestamp and reply. Callbacks are moved onto
 * uiHandler, which also carries delayed message 100 to reset the status text and messages 101 and
 * 102 to call stopMonkServer. Queries come from speech, the keyboard dialog or fixed example
 * phrases; typed and tapped ones set inputData so the shown request matches them. The listener is
 * added in onCreate and removed in onDestroy.
 */
package com.quavidex.cvoice2.functionvoice.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.device.ui.AppUtils;
import app.voice.audio.VoicePlatformProxy;
import app.voice.audio.VoiceRecordManager;
import app.voice.listener2.VoiceListenerAdapter;
import app.voice.dialog.VoiceSearchDialog;
import app.voice.listener.VoiceActivityFinishListener;

import com.quavidex.alicsmart.R;
import com.quavidex.commonlibrary.log.LogPrint;
import com.quavidex.cvoice2.CVoiceApplication;
import com.quavidex.cvoice2.functionmain.activity.BaseActivity;
import com.quavidex.cvoice2.functionmain.weight.SwipeOutView;
import com.quavidex.cvoice2.functionvoice.widget.VoiceLineView;
import com.quavidex.tulingvoice.model.TulingEven;
import com.google.gson.Gson;

import floatwindow.quavidex.libfloatingwindow.FloatActionController;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Random;

import pl.droidsonroids.gif.GifImageView;

public class VoiceActivity extends BaseActivity {

    public SwipeOutView mSwipeOutView;
    public VoiceLineView mVoiceLineView;
    public GifImageView mGifImageView;
    public TextView mTvVoiceStatus;
    public LinearLayout mLlFirstVoice;
    public TextView mTvPromptOne;
    public TextView mTvPromptTwo;
    public TextView mTvPromptThree;
    public TextView mTvResultDate;
    public TextView mTvResultRequest;
    public TextView mTvResultResponse;
    public LinearLayout mLlResult;
    public LinearLayout mLlVoice;
    /**
     * When true, finish skips the slide-to-bottom exit transition.
     */
    public boolean noExitAnimation = false;
    /**
     * Last level given to the volume line; recordRmsdb writes it and the runnable it posts reads
     * it.
     */
    public int volumeLevel = 2;
    /**
     * Millisecond timestamps that limit volume updates to one per 200 ms and GIF swaps to one per
     * second.
     */
    public long lastRmsTime;
    public long lastGifTime;
    public List<String> promptList;
    public Random random;
    public String[] mPromptLists;
    /**
     * The typed or tapped query; when it is non-empty it replaces the ASR text in the result card,
     * and startSpeechRecognition clears it.
     */
    public String inputData;
    public VoiceSearchDialog inputDialog;
    /**
     * When true, a finishing onStop stops speech recognition, recording and thinking on the voice
     * platform.
     */
    public boolean stopRecognitionOnExit = true;

    @Override
    public void finish() {
        // Calling overridePendingTransition after super.finish sets this finish's exit animation;
        // 0 means the screen underneath gets no enter animation.
        super.finish();
        if (!noExitAnimation) {
            overridePendingTransition(0, R.anim.ani_slide_to_bottom);
        }
    }

    public static void start(Context context, String data) {
        Intent intent = new Intent(context, VoiceActivity.class);
        intent.putExtra("inputData", data);
        context.startActivity(intent);
    }

    /**
     * 随机返回一组三条提示语
     */
    public List<String> randomPrompts() {
        // index is 0, 1 or 2 and picks one of three consecutive groups; for example, 2 returns
        // prompts 6 to 8, so promptList needs at least nine entries.
        int index = random.nextInt(3);
        return promptList.subList(index * 3, index * 3 + 3);
    }

    /**
     * Built with the no-argument constructor while the activity is constructed, so its messages
     * and posted runnables run on that thread.
     */
    public Handler uiHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 100:
                    // Message 100 is sent with a delay and may arrive after destruction; this
                    // check keeps it off torn-down views.
                    if (!destroyed) {
                        mTvVoiceStatus.setText(R.string.activity_voice_clickvoice);
                    }
                    break;
                case 101:
                case 102:
                    FloatActionController.getInstance().stopMonkServer(currentActivity);
                    break;
            }
        }
    };


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.e("VoiceActivity", "onCreate");
        // Queues message 101, which the handler turns into a stopMonkServer call on
        // FloatActionController.
        uiHandler.sendEmptyMessageAtTime(101, 200);
        // When statusBarApplied is set, the swipe view's top margin becomes the status-bar height
        // so its content clears the bar.
        if (statusBarApplied) {
            ((RelativeLayout.LayoutParams) mSwipeOutView.getLayoutParams()).topMargin = AppUtils.getStatusBarHeight();
        }
        mSwipeOutView.setCallBack(new VoiceActivityFinishListener(this));
        // Arrays.asList wraps mPromptLists, so the array must be set before this line.
        promptList = Arrays.asList(mPromptLists);
        random = new Random();
        showRandomPrompts();
        inputData = getIntent().getStringExtra("inputData");
        // With no preset query the first-use prompts are shown; with one they keep the layout's
        // visibility.
        if (TextUtils.isEmpty(inputData)) {
            mLlFirstVoice.setVisibility(View.VISIBLE);
        }
        // Matches the starting state to a recording already under way, since recordStart can fire
        // before the listener is added below.
        if (CVoiceApplication.getInstance().isRecording()) {
            mLlVoice.setVisibility(View.GONE);
            mVoiceLineView.setVisibility(View.VISIBLE);
            mTvVoiceStatus.setText(R.string.activity_voice_listening);
        } else {
            mLlVoice.setVisibility(View.VISIBLE);
            mVoiceLineView.setVisibility(View.GONE);
        }
        VoiceRecordManager.getInstance().addListener(recordListener);
    }

    public final void showRandomPrompts() {
        List<String> strings = randomPrompts();
        // Reads three entries, which is what randomPrompts returns.
        mTvPromptOne.setText(strings.get(0));
        mTvPromptTwo.setText(strings.get(1));
        mTvPromptThree.setText(strings.get(2));
    }

    public VoiceListenerAdapter recordListener = new VoiceListenerAdapter() {

        @Override
        public void recordRmsdb(final float rmsdB) {
            long time = System.currentTimeMillis();
            // Runs at most once per 200 ms; for example, rmsdB 35 gives level 15, and any value
            // under 20 gives the floor level 2.
            if (time - lastRmsTime > 200) {
                lastRmsTime = time;
                if (rmsdB < 20) {
                    volumeLevel = 2;
                } else {
                    volumeLevel = (int) (rmsdB - 20);
                }
                // volumeLevel is read when the runnable runs, so a later callback may have changed
                // it by then; the view calls happen on the handler's thread.
                uiHandler.post(() -> {
                    mVoiceLineView.setVolume(volumeLevel);
                    mVoiceLineView.refresh();
                });
            }
        }

        @Override
        public void recordStart() {
            LogPrint.e("recordStart");
            uiHandler.post(() -> {
                mVoiceLineView.setVisibility(View.VISIBLE);
                mLlVoice.setVisibility(View.GONE);
                mTvVoiceStatus.setText(R.string.activity_voice_listening);
                mLlResult.setVisibility(View.GONE);
                showRandomPrompts();
                mLlFirstVoice.setVisibility(View.VISIBLE);
            });
            // Cancels a pending status reset from an earlier result so it cannot overwrite the
            // listening text.
            uiHandler.removeMessages(100);
        }

        @Override
        public void recordFinish() {
            LogPrint.e("recordFinish");
            uiHandler.post(() -> {
                mVoiceLineView.setVisibility(View.GONE);
                mLlVoice.setVisibility(View.VISIBLE);
                mTvVoiceStatus.setText(R.string.found_results_for_you);
                mLlFirstVoice.setVisibility(View.GONE);
                // Swaps in the GIF at most once per second, however often recordFinish fires.
                if (System.currentTimeMillis() - lastGifTime > 1000) {
                    mGifImageView.setImageResource(R.drawable.voiceview_gif_forever);
                    lastGifTime = System.currentTimeMillis();
                }
            });
        }

        @Override
        public void voiceContent(String s) {
            LogPrint.e("voiceContent");
            uiHandler.post(() -> {
                showResult(s);
                mGifImageView.setImageResource(R.drawable.voiceview);
            });
            // After 1.5 s, message 100 sets the status back to activity_voice_clickvoice;
            // recordStart cancels it if a new recording begins first.
            uiHandler.sendEmptyMessageDelayed(100, 1500);
        }

        @Override
        public void startSpeechRecognition() {
            // Cleared so the next result shows the recognized ASR text as the request instead of a
            // stale typed query.
            inputData = "";
            LogPrint.e("startSpeechRecognition");
        }

    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_voice;
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.float_id:
                startVoiceRecognition(0);
                break;
            case R.id.keyboard:
                // The keyboard dialog opens only when no recording runs, and a new dialog is built
                // on each tap.
                if (!CVoiceApplication.getInstance().isRecording()) {
                    inputDialog = new VoiceSearchDialog(currentActivity, R.style.customdialogstyle);
                    inputDialog.searchListener = new VoiceSearchDialog.SearchListener() {
                        @Override
                        public void inputWran(String inputString) {
                            // A typed query goes as text, like the prompt phrases below.
                            inputDialog.dismiss();
                            inputData = inputString;
                            startVoice(0, inputString);
                        }

                        @Override
                        public void dailogWarp() {
                            // The dialog's other action closes it and starts speech recognition
                            // instead of sending text.
                            inputDialog.dismiss();
                            startVoiceRecognition(0);
                        }
                    };
                    inputDialog.show();
                }
                break;
            case R.id.tv_talkstory:
                // Each example phrase is stored in inputData before it is sent, so the result card
                // shows it exactly instead of the ASR text.
                inputData = getString(R.string.how_chinatown);
                startVoice(0, getString(R.string.how_chinatown));
                break;
            case R.id.tv_degrees_xiamen:
                inputData = getString(R.string.degrees_xiamen);
                startVoice(0, getString(R.string.degrees_xiamen));
                break;
            case R.id.tv_call_phone:
                inputData = getString(R.string.call_phone);
                startVoice(0, getString(R.string.call_phone));
                break;
            case R.id.tv_listenljlsongs:
                inputData = getString(R.string.lin_junjie_song);
                startVoice(0, getString(R.string.lin_junjie_song));
                break;
            default:
                break;
        }

    }

    @Override
    public void onDestroy() {
        // The listener is removed and every queued runnable and message is dropped before
        // super.onDestroy, so pending UI work is discarded.
        VoiceRecordManager.getInstance().removeListener(recordListener);
        uiHandler.removeCallbacksAndMessages(null);
        LogPrint.e("onDestroy");
        super.onDestroy();
    }

    @Override
    public void onResume() {
        LogPrint.e("onResume");
        // Cleared before super.onResume so the base resume already sees it as false.
        floatWindowEnabled = false;
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Only a stop caused by finishing ends recognition; moving to the background leaves it
        // untouched.
        if (isFinishing() && stopRecognitionOnExit) {
            VoicePlatformProxy.getInstance().stopSpeechRecognitionRecordingAndThinking();
        }
    }

    /**
     * 显示内容
     */
    public final void showResult(String content) {
        if (!TextUtils.isEmpty(content)) {
            // content is JSON parsed into TulingEven, and its tts text replaces content as the
            // default reply.
            TulingEven tulingEven = new Gson().fromJson(content, TulingEven.class);
            String asr = tulingEven.getAsr();
            content = tulingEven.getTts();

            // The timestamp is the time of display, not the time of the request.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            mTvResultDate.setText(simpleDateFormat.format(Calendar.getInstance().getTime()));
            mLlResult.setVisibility(View.VISIBLE);
            // A typed or tapped query takes precedence over the ASR text.
            if (TextUtils.isEmpty(inputData)) {
                mTvResultRequest.setText(asr);
            } else {
                mTvResultRequest.setText(inputData);
            }
            int code = tulingEven.getCode();
            // The first match wins: navigation with intent name go; then music with PLAY; then
            // music or story with CONTINUE, NEXT, PRE, SINGLE, ORDER or RANDOM; otherwise the tts
            // text. For example, a story with operate PLAY matches none and shows the tts.
            if (code == TulingEven.TYPE_NAVIGATION && tulingEven.getFunc() != null && !TextUtils.isEmpty(tulingEven.getFunc().getIntentName()) && "go".equals(tulingEven.getFunc().getIntentName())) {
                mTvResultResponse.setText(getString(R.string.nonavigationfunction));
            } else if (code == TulingEven.TYPE_MUSIC && tulingEven.getFunc() != null
                    && tulingEven.getFunc().getOperate() == TulingEven.PLAY) {
                mTvResultResponse.setText(getString(R.string.quicktoplaymusic));
            } else if (isPlayableCode(code) && tulingEven.getFunc() != null && tulingEven.getFunc().getOperate() == TulingEven.CONTINUE) {
                mTvResultResponse.setText(getString(R.string.resumemusic_ttscontent));
            } else if (isPlayableCode(code) && tulingEven.getFunc() != null && tulingEven.getFunc().getOperate() == TulingEven.NEXT) {
                mTvResultResponse.setText(getString(R.string.nextmusic_ttscontent));
            } else if (isPlayableCode(code) && tulingEven.getFunc() != null && tulingEven.getFunc().getOperate() == TulingEven.PRE) {
                mTvResultResponse.setText(getString(R.string.premusic_ttscontent));
            } else if (isPlayableCode(code) && tulingEven.getFunc() != null && tulingEven.getFunc().getOperate() == TulingEven.SINGLE) {
                mTvResultResponse.setText(getString(R.string.music_mode_single));
            } else if (isPlayableCode(code) && tulingEven.getFunc() != null && tulingEven.getFunc().getOperate() == TulingEven.ORDER) {
                mTvResultResponse.setText(getString(R.string.music_mode_order));
            } else if (isPlayableCode(code) && tulingEven.getFunc() != null && tulingEven.getFunc().getOperate() == TulingEven.RANDOM) {
                mTvResultResponse.setText(getString(R.string.music_mode_random));
            } else {
                mTvResultResponse.setText(content);
            }
        } else {
            // Empty content clears the request and the reply but leaves the date and the result
            // card's visibility as they were.
            mTvResultRequest.setText("");
            mTvResultResponse.setText("");
        }
    }

    /**
     * True for music and story, the two codes whose playback operations get fixed replies in
     * showResult.
     */
    public boolean isPlayableCode(int code) {
        return code == TulingEven.TYPE_MUSIC || code == TulingEven.TYPE_STORY;
    }
}

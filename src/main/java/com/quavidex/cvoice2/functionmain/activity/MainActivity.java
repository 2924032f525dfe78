/*
 * Hosts the four bottom tabs and ties the phone's Bluetooth audio link to the app's command
 * channel, voice recognition and music playback. When A2DP connects, the listener stores the
 * device and link type and opens the SPP channel through connectSpp. onSppConnected and
 * onSppDisConnected then swap the home tab between its connected and disconnected pages and post
 * EventBus messages, and losing A2DP tears the channel down through disconnectSpp. Voice results
 * arrive through musicResultListener, which forwards playback commands to MusicPlayerManager or
 * searches songs into the application's shared music list, which playPendingMusic then polls and
 * plays. SppActions.intentTypeExtraKey is shared state: onCreate and switchFragment set it, and
 * showHomeFragment reads it to choose the home page.
 */
package com.quavidex.cvoice2.functionmain.activity;

import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.net.ApiManager2;
import app.net.RetrofitClient;
import app.device.ui.SppActions;
import app.device.ui.AppUtils;
import app.device.spp.SppCommandManager;
import app.device.spp.SppDeviceManager;
import app.voice.audio.SppAudioManager;
import app.voice.audio.VoicePlatformProxy;
import app.voice.audio.VoiceRecordManager;
import app.voice.listener2.VoiceListenerAdapter;
import app.media.MediaSessionController;
import app.music.client.MusicServiceClient;
import app.music.platform.MusicPlayerManager;
import app.music.ai.AiMusicPlatform;
import app.music.voice.VoiceEngine;
import app.phone.contact.PhoneEventHandler;

import com.quavidex.alicsmart.R;
import com.quavidex.commonlibrary.log.LogPrint;
import com.quavidex.commonlibrary.model.EventBusMessage;
import com.quavidex.commonlibrary.model.MusicInfo;
import com.quavidex.cvoice2.CVoiceApplication;
import com.quavidex.cvoice2.functionmain.bean.QQSong;
import com.quavidex.cvoice2.functionmain.dialog.DeviceCertificationFailDialogFragment;
import com.quavidex.cvoice2.functionmain.dialog.NewVersionFragment;
import com.quavidex.cvoice2.functionmain.fragment.AboutFragment;
import com.quavidex.cvoice2.functionmain.fragment.MainDisConnectFragment;
import com.quavidex.cvoice2.functionmain.fragment.MainFragment;
import com.quavidex.cvoice2.functionmain.fragment.MusicFragment;
import com.quavidex.cvoice2.functionmain.fragment.SkillFragment;
import com.quavidex.cvoice2.functionmusic.activity.PropmtNoInstallAIMusicAPPActivity;
import com.quavidex.cvoice2.listenphonecall.CallListenerService;
import com.quavidex.spplib.audiospp.A2dpObserver;
import com.quavidex.spplib.audiospp.SppConnectStateListener;
import com.quavidex.spplib.audiospp.SppManagerInterface;
import com.quavidex.tulingvoice.model.PhoneEvent;
import com.quavidex.tulingvoice.music.MusicResultInstance;
import com.quavidex.tulingvoice.util.AVSTulingUtil;
import com.quavidex.tulingvoice.util.Constants;
import com.umeng.commonsdk.UMConfigure;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;


import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;

public class MainActivity extends BaseMusicActivity implements SppConnectStateListener {

    /**
     * These view fields are filled in by MainActivity_ViewBinding and set back to null by its
     * unbind; switchFragment resets and highlights the tab icons among them.
     */
    public ImageView mImgHome;
    public ImageView mImgMusic;
    public ImageView mImgSkill;
    public ImageView mImgAbout;
    public RelativeLayout mRlBottomHide;
    public RelativeLayout mRlSearchBg;
    public RelativeLayout mRlTabSkill;
    public ImageView ivBg;
    public static final String TAG = MainActivity.class.getSimpleName();
    public Fragment currentFragment;
    /**
     * Only switchFragment sets this, and onViewClicked compares against it to skip re-selecting
     * the open tab; both home pages map to 0.
     */
    public int currentTab = 0; //0主页，1音乐，2技巧，3关于
    /**
     * Time of the last back press that showed the exit toast; onKeyDown compares it against a 2000
     * ms window.
     */
    public long mExitTime;
    /**
     * Link type reported by the last accepted A2DP connect, passed on to SppDeviceManager.connect
     * by connectSpp.
     */
    public int sppConnectType;
    /**
     * Kept so onResume can retry the SPP connect to the same device.
     */
    public BluetoothDevice mAudioDevice;
    /**
     * It is reset to 0 on A2DP disconnect, so the first connect after a disconnect is never
     * dropped by the 2000 ms check.
     */
    public long lastA2dpConnectTime = 0; //避免连接过快
    /**
     * True from an A2DP connect that started an SPP attempt until the next A2DP disconnect; while
     * it is true, onResume retries SPP whenever SppDeviceManager reports no link.
     */
    public boolean sppConnectAfterA2dp = false;

    /**
     * A2DP连接监听
     */
    public A2dpObserver.A2dpStateListener mA2dpStateListener = new A2dpObserver.A2dpStateListener() {
        @Override
        public void onA2dpConnected(BluetoothDevice device, int type) {
            LogPrint.d("onA2dpConnected");
            // Callbacks within 2000 ms of the last accepted one are dropped. For example, if one
            // is accepted at t=10000, a second at t=11500 returns here, while one at t=12000
            // proceeds because 12000 - 10000 is not below 2000.
            if (System.currentTimeMillis() - lastA2dpConnectTime < 2000)
            {
                LogPrint.d("onA2dpConnected to fast ");
                return;
            }
            // The timestamp is updated only after the check passes, so a burst of callbacks is
            // measured from the first accepted one.
            lastA2dpConnectTime = System.currentTimeMillis();
            // If either manager already reports a link, no new SPP connect starts and the stored
            // device and type keep their earlier values.
            if (SppCommandManager.getInstance().isConnected || SppDeviceManager.getInstance().isSppConnected())
            {
                LogPrint.d("onA2dpConnected: SPP already connected");
                return;
            }
            //开始连接SPP
            sppConnectType = type;
            // These fields are set before connectSpp because connectSpp reads sppConnectType, and
            // onResume later reuses mAudioDevice.
            mAudioDevice = device;
            sppConnectAfterA2dp = true;
            connectSpp(device);
        }

        @Override
        public void onA2dpDisconnected(BluetoothDevice device) {
            lastA2dpConnectTime = 0;
            sppConnectAfterA2dp = false;
            disconnectSpp();
        }
    };

    /**
     * Closes the SPP link, releases SppDeviceManager, stops this activity receiving its
     * connect-state callbacks, and detaches SppAudioManager from it. It is used on A2DP loss and
     * on device-certification failure.
     */
    public final void disconnectSpp() {
        SppDeviceManager.getInstance().disconnect();
        SppDeviceManager.getInstance().unInit();
        SppDeviceManager.getInstance().removeSppConnectStateListener(this);
        SppAudioManager.getInstance().disconnect(SppDeviceManager.getInstance());
    }

    /**
     * MainDisConnectFragment is shown only when neither manager has a link and the key is
     * "intent_type_first" or "intent_type_disconnect". At startup with no link, onCreate sets
     * "intent_type_first", so the disconnected page appears. Once MainFragment has been shown, the
     * key is "intent_type_check", so going back to the home tab keeps MainFragment even without a
     * link until onSppDisConnected sets "intent_type_disconnect".
     */
    public final void showHomeFragment() {
        boolean sppDisconnected = !SppDeviceManager.getInstance().isSppConnected() && !SppCommandManager.getInstance().isConnected;
        boolean isFirstTimeConnect = SppActions.intentTypeExtraKey.equals("intent_type_first") || SppActions.intentTypeExtraKey.equals("intent_type_disconnect");
        if (sppDisconnected && isFirstTimeConnect) {
            switchFragment(MainDisConnectFragment.class);
        } else {
            switchFragment(MainFragment.class);
        }
    }

    /**
     * Asks MediaSessionController to duck other audio while speech is being prepared and releases
     * it on finish or error. It also mirrors recording state into CVoiceApplication, which
     * playPendingMusic reads so that it neither speaks nor reschedules during a recording.
     */
    public VoiceListenerAdapter speechListener =
            new VoiceListenerAdapter() {

                @Override
                public void speechPreparing() {
                    LogPrint.i("speechPreparing");
                    MediaSessionController.getInstance(currentActivity).setDuckFocus(true);
                }

                @Override
                public void speecheError() {
                    LogPrint.i("speecheError");
                    MediaSessionController.getInstance(currentActivity).setDuckFocus(false);
                }

                @Override
                public void speechFinish() {
                    LogPrint.i("speechFinish");
                    MediaSessionController.getInstance(currentActivity).setDuckFocus(false);
                }

                @Override
                public void startSpeechRecognition() {
                    LogPrint.e("startSpeechRecognition");
                    // Clears the flag set by the search-fail EventBus message, so the next
                    // playPendingMusic poll is not cut short by an earlier failure.
                    searchFailed = false;
                }

                /** 录音监听 */
                @Override
                public void recordStart() {
                    LogPrint.e("recordStart");
                    CVoiceApplication.getInstance().setRecording(true);
                }

                @Override
                public void recordFinish() {
                    LogPrint.e("recordFinish");
                    CVoiceApplication.getInstance().setRecording(false);
                }
            };

    /**
     * Receives the commands produced from voice results and routes playback to MusicPlayerManager
     * and audio focus to MediaSessionController.
     */
    public MusicResultInstance.MusicResultInterface musicResultListener =
            new MusicResultInstance.MusicResultInterface() {
                /**
                 * 切歌指令
                 */
                @Override
                public void nextMusicCommand() {
                    MusicPlayerManager.getInstance().nextMusicCommand();
                }

                /**
                 * 切歌指令
                 */
                @Override
                public void preMusicCommand() {
                    MusicPlayerManager.getInstance().preMusicCommand();
                }

                @Override
                public void preMusicByVoiceToStoryCodeCommand(ArrayList<MusicInfo> infos) {
                    // When the current platform is VoiceEngine, the supplied list is played from
                    // index 0 instead of stepping back in the current queue.
                    if (MusicPlayerManager.getInstance().platform instanceof VoiceEngine) {
                        MusicPlayerManager.getInstance().playMusicCommand(infos, 0);
                    } else {
                        MusicPlayerManager.getInstance().preMusicCommand();
                    }
                }

                @Override
                public void nextMusicByVoiceToStoryCodeCommand(ArrayList<MusicInfo> infos) {
                    // Same rule as the previous-track case: a VoiceEngine platform plays the given
                    // list from its start.
                    if (MusicPlayerManager.getInstance().platform instanceof VoiceEngine) {
                        MusicPlayerManager.getInstance().playMusicCommand(infos, 0);
                    } else {
                        MusicPlayerManager.getInstance().nextMusicCommand();
                    }
                }

                /**
                 * 播放指令
                 */
                @Override
                public void startMusicCommand() {
                    MusicPlayerManager.getInstance().startMusicCommand();
                }

                /**
                 * 暂停指令
                 */
                @Override
                public void pauseMusicCommand() {
                    MusicPlayerManager.getInstance().pauseMusicCommand();
                }

                /**
                 * 收到音频焦点指令
                 */
                @Override
                public void requestMusicFocusCommand() {
                    MediaSessionController.getInstance(currentActivity).setAudioFocus(true);
                }

                /**
                 * 放弃音频焦点指令
                 */
                @Override
                public void abandonMusicFocusCommand() {
                    MediaSessionController.getInstance(currentActivity).setAudioFocus(false);
                }

                @Override
                public void playAIMusicCommand() {
                    // Plays whatever the song search has stored in the shared list, and polls if
                    // the search has not filled it yet.
                    playPendingMusic();
                }

                /**
                 * 播放指定的图灵歌单
                 */
                @Override
                public void playTulingStoryCommand(ArrayList<MusicInfo> infos) {
                    MusicPlayerManager playerManager = MusicPlayerManager.getInstance();
                    // The platform is switched first because the next line reads platform
                    // afterwards, so the list reaches the story platform.
                    playerManager.switchToStory();
                    playerManager.platform.playMusicCommand(infos, 0);
                }

                @Override
                public void pauseMusicByUserCommand() {
                    MusicPlayerManager.getInstance().pauseMusicByUserCommand();
                }

                @Override
                public void startMusicByUserCommand() {
                    MusicPlayerManager.getInstance().startMusicByUserCommand();
                }

                @Override
                public void startSetting() {
                    //请求修改系统设置权限
                    Intent intent = new Intent(
                            Settings.ACTION_MANAGE_WRITE_SETTINGS);
                    // The "package:" URI opens the system write-settings page for this app
                    // specifically.
                    intent.setData(Uri.parse("package:" + getPackageName()));
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivityForResult(intent, 0);
                }

                @Override
                public void setPlayMode(int mode) {
                    LogPrint.e("playMode===" + mode);
                    MusicPlayerManager.getInstance().setPlayMode(mode);
                }

                @Override
                public void tulingCallPhoneCommand(PhoneEvent phoneEvent) {
                    // Phone-call events go to the PhoneEventHandler created in onCreate.
                    voicePresenter.handle(phoneEvent);
                }

                @Override
                public void aiMusicAppNoExist() {
                    startActivity(new Intent(currentActivity, PropmtNoInstallAIMusicAPPActivity.class));
                    // Passing 0 and 0 shows the prompt page without a transition animation.
                    overridePendingTransition(0, 0);
                }

                @Override
                public void aiIndexNext() {
                    // Only for AiMusicPlatform, this schedules a what=768 message on
                    // MusicServiceClient's handler 500 ms later, carrying the next index and the
                    // play list. Pending 768 messages are removed first, so several calls within
                    // 500 ms send one message, but playIndex still advances on each call. For
                    // example, with playIndex at 3, two quick calls send one message with index 5.
                    if (MusicPlayerManager.getInstance().platform instanceof AiMusicPlatform) {
                        // 延迟500ms发送下一个播放序号
                        MusicServiceClient client = MusicServiceClient.getInstance();
                        client.handler.removeMessages(768);
                        Message message = new Message();
                        message.what = 768;
                        Bundle bundle = new Bundle();
                        bundle.putInt("index", ++client.playIndex);
                        bundle.putStringArrayList("list", client.playList);
                        message.setData(bundle);
                        client.handler.sendMessageDelayed(message, 500L);
                    }
                }

                @Override
                public void aiMusicPlayToMainSearchList(HashMap<Integer, String> searchMap) {
                    // Keys 0, 1 and 2 hold song title, singer and the raw spoken text (ARSUtil).
                    // Any of them may be missing or empty.
                    String title = searchMap.get(Constants.INDEX_KEYWORD);
                    String singer = searchMap.get(Constants.INDEX_AUTHOR);
                    String asr = searchMap.get(Constants.INDEX_ASR);

                    String keyword;
                    // Keyword priority: title plus singer, then title, then singer, then the spoken
                    // text. For example, title "A" and singer "B" give "A B". When all are empty, an
                    // empty keyword is searched.
                    if (!TextUtils.isEmpty(title) && !TextUtils.isEmpty(singer)) {
                        keyword = title + " " + singer;
                    } else if (!TextUtils.isEmpty(title)) {
                        keyword = title;
                    } else if(!TextUtils.isEmpty(singer)) {
                        keyword = singer;
                    } else if(!TextUtils.isEmpty(asr)) {
                        keyword = asr;
                    } else {
                        keyword = "";
                    }

                    // RetrofitClient's parser turns the search response into a MusicInfo list,
                    // which is stored in the application's shared list for playPendingMusic to
                    // pick up. onError does nothing, so a failed search leaves the list unchanged
                    // and polling runs on until its retry limit.
                    Observable<QQSong> observable = RetrofitClient.getQqMusicApi().searchSongs(keyword);

                    RetrofitClient.InstanceHolder.INSTANCE.applySchedulers(observable)
                        .flatMap(RetrofitClient::parseQQSong)
                        .subscribe(new Observer() {
                            @SuppressWarnings("unchecked")
                            @Override
                            public void onNext(Object t) {
                                // The Observer is raw, so this cast relies on the parser emitting
                                // an ArrayList of MusicInfo.
                                ArrayList<MusicInfo> musicInfos = (ArrayList<MusicInfo>) t;
                                CVoiceApplication.getInstance().setMusicList(musicInfos);
                            }

                            @Override
                            public void onComplete() {
                            }

                            @Override
                            public void onSubscribe(Disposable d) {
                            }

                            @Override
                            public void onError(Throwable e) {
                            }
                        });
                }
            };

    /**
     * Created in onCreate and used by the phone-call command.
     */
    public PhoneEventHandler voicePresenter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.e(TAG, "onCreate");
        // Initialises the analytics SDK as a phone device before the other setup.
        UMConfigure.init(this, null, null, UMConfigure.DEVICE_TYPE_PHONE, null);
        voicePresenter = new PhoneEventHandler(this, this);

        // MusicServiceClient is given this activity as its context.
        MusicServiceClient.getInstance().context = this;
        VoiceRecordManager.getInstance().initialize(getApplicationContext());
        VoiceRecordManager.getInstance().addListener(speechListener);
        // onDestroy reverses these registrations: it removes the speech listener and sets the
        // music-result listener back to null.
        AVSTulingUtil.getInstatnce().setMusicResultListener(musicResultListener);

        A2dpObserver.getInstance().addA2dpStateListener(mA2dpStateListener);
        A2dpObserver.getInstance().init(currentActivity);
        // A JieLi device's link comes through the same connect-state callbacks as the SPP one.
        SppCommandManager.getInstance().addSppConnectStateListener(this);
        onMusicInfoChanged();

        // Marks startup, so the showHomeFragment call below shows the disconnected page when no
        // link exists yet.
        SppActions.intentTypeExtraKey = "intent_type_first";
        showHomeFragment();
        // The callback shows the new-version dialog, stores the value it receives in
        // CVoiceApplication, and opens that same value as a URL when the dialog's listener fires.
        ApiManager2.getInstance().checkUpgrade(token -> {
            NewVersionFragment mFragment = new NewVersionFragment();
            mFragment.show(currentActivity.getSupportFragmentManager(), "");
            CVoiceApplication.getInstance().setToken(token);
            mFragment.setListener(() -> {
                AppUtils.openUrl(currentActivity, token);
            });
        });

        // The intent is kept so onDestroy can stop the call-listening service.
        serviceIntent = new Intent(this, CallListenerService.class);
        startService(serviceIntent);
    }

    @Override
    public void getEventBus(EventBusMessage eventBusMessage) {
        super.getEventBus(eventBusMessage);
        switch (eventBusMessage.message) {
            // On certification failure, the SPP link is closed before the dialog is shown.
            case "_action_devicecertificationfail":
                LogPrint.d("DEVICE_CERTIFICATION_FAIL: 3266");
                disconnectSpp();
                DeviceCertificationFailDialogFragment dialogFragment =
                        new DeviceCertificationFailDialogFragment();
                dialogFragment.showDialog(getSupportFragmentManager());
                break;
            case "com.quavidex.tuling.message.aimusic.search.success":
                LogPrint.e("imusic seach success");
                // The value must be an ArrayList of MusicInfo; it fills the same shared list as
                // the search path in musicResultListener.
                ArrayList<MusicInfo> musicInfos = (ArrayList<MusicInfo>) eventBusMessage
                        .value;
                CVoiceApplication.getInstance().setMusicList(musicInfos);
                break;
            case "com.quavidex.tuling.message.aimusic.search.fail":
                LogPrint.e("imusic seach fail");
                // The polling runnable in playPendingMusic stops on its next run once this is set.
                searchFailed = true;
                break;
            case ".message.cancel.floatwindow":
            default:
                break;
        }
    }

    /**
     * Counts polling runs and is reset at the start of each wait in playPendingMusic.
     */
    public int retryCount = 0;
    public boolean searchFailed = false;
    /**
     * Created with the activity, so its runnables run on the main thread; onDestroy clears it.
     */
    public Handler mHandler = new Handler();

    /**
     * If the shared list already holds songs, they play at once from index 0 on the third-party
     * platform and the list is cleared. Otherwise a runnable checks every 500 ms. Runs with
     * retryCount 0 to 20 reschedule, so the 22nd run, about 11000 ms after the call, speaks the
     * not-found string. If searchFailed is set, or a recording is in progress, the chain stops
     * without rescheduling.
     */
    public final void playPendingMusic() {
        ArrayList<MusicInfo> musicList = CVoiceApplication.getInstance().getMusicList();
        if(musicList.size()!= 0) {
            // The platform is switched before playMusicCommand so the command reaches the
            // third-party player.
            MusicPlayerManager.getInstance().switchToThirdParty();
            MusicPlayerManager.getInstance().playMusicCommand(musicList,0);
            // The list is cleared after starting, so a later playAIMusicCommand does not replay
            // the same results.
            CVoiceApplication.getInstance().setMusicList(null);
        } else {
            retryCount = 0;
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    LogPrint.e("index=="+ retryCount);
                    if (searchFailed) {//爱音乐未搜索到歌曲
                        // The timeout speech is skipped while recording, so it does not overlap
                        // the user's input.
                        if(!CVoiceApplication.getInstance().isRecording())
                            VoicePlatformProxy.getInstance().playOverTimeTts();
                    } else {
                        ArrayList<MusicInfo> list = CVoiceApplication.getInstance().getMusicList();
                        if(list.size()!= 0) {
                            MusicPlayerManager.getInstance().switchToThirdParty();
                            MusicPlayerManager.getInstance().playMusicCommand(list,0);
                            CVoiceApplication.getInstance().setMusicList(null);
                        } else {
                            if (retryCount <= 20) {
                                if(!CVoiceApplication.getInstance().isRecording())
                                    mHandler.postDelayed(this, 500);
                            } else {
                                VoicePlatformProxy.getInstance().textToTts(getString(R.string.aimusic_search_null));
                            }
                        }

                        // This runs whether or not the run rescheduled, so a chain stopped by
                        // recording still advances the count.
                        retryCount++;
                    }
                }
            };
            mHandler.postDelayed(runnable, 500);
        }
    }

    /**
     * Recognition is stopped and released before its listener is removed, and the music-result
     * listener is cleared so callbacks do not reach a destroyed activity.
     */
    @Override
    public void onDestroy() {
        Log.e(TAG, "onDestroy");
        VoiceRecordManager.getInstance().stopSpeechRecognition2();
        VoiceRecordManager.getInstance().release();
        VoiceRecordManager.getInstance().removeListener(speechListener);
        MusicPlayerManager.getInstance().platform.destroyMusic();
        AVSTulingUtil.getInstatnce().setMusicResultListener(null);
        // Drops pending polling runnables, so playPendingMusic cannot start playback after
        // destroy.
        if(mHandler != null)
            mHandler.removeCallbacksAndMessages(null);
        MusicPlayerManager playerManager = MusicPlayerManager.getInstance();
        playerManager.platform.stopMusic();
        playerManager.platform.destroyMusic();
        onMusicDetailDestroy();
        // Stops the call-listening service started in onCreate.
        if (serviceIntent != null)
            stopService(serviceIntent);

        // Both managers are unregistered: SppCommandManager was registered in onCreate and
        // SppDeviceManager in connectSpp.
        SppAudioManager.getInstance().disconnect(SppDeviceManager.getInstance());
        SppDeviceManager.getInstance().removeSppConnectStateListener(this);
        SppCommandManager.getInstance().removeSppConnectStateListener(this);
        SppDeviceManager.getInstance().unInit();
        A2dpObserver.getInstance().unInit();
        A2dpObserver.getInstance().removeA2dpStateListener(mA2dpStateListener);
        super.onDestroy();
    }


    /**
     * The first back press shows a toast and records the time; a second press within 2000 ms moves
     * the task to the background instead of finishing it. For example, presses at 0 and 1500 ms
     * send the app back, while presses at 0 and 2500 ms give two toasts. Other keys return false
     * without calling super.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                if ((System.currentTimeMillis() - mExitTime) > 2000) {
                    Toast.makeText(getApplicationContext(), R.string.again_exit, Toast.LENGTH_SHORT).show();
                    mExitTime = System.currentTimeMillis();
                } else {
                    moveTaskToBack(false);
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only SppDeviceManager is checked here, unlike the A2DP callback, and the device and type
        // come from the last accepted A2DP connect.
        if (sppConnectAfterA2dp && !SppDeviceManager.getInstance().isSppConnected())
        {
            connectSpp(mAudioDevice);
        }
    }

    @Override
    public void onSppConnected(BluetoothDevice device) {
        //连接成功
        runOnUiThread(() -> {
            if (destroyed) return;
            // Only the disconnected page is replaced, so a user on another tab stays there.
            if (currentFragment instanceof MainDisConnectFragment) {
                launchActivity(this, MainActivity.class);
                switchFragment(MainFragment.class);
            }
            EventBus.getDefault().post(new EventBusMessage("_action_sppconnect"));
        });

        final String deviceAddress = device.getAddress();
        // Looks up a per-device flag keyed by "DEVICE_REPORT" plus the device address, and returns
        // early when it is set.
        boolean deviceReported = AppUtils.getPreferences()
                .getBoolean("DEVICE_REPORT" + deviceAddress, false);
        if (deviceReported) {
            return;
        }
        Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    @Override
    public void onSppDisConnected(BluetoothDevice device) {
        runOnUiThread(() -> {
            if (destroyed) return;
            // Setting the key lets showHomeFragment pick the disconnected page the next time the
            // home tab is chosen, even if another tab is open now.
            SppActions.intentTypeExtraKey = "intent_type_disconnect";
            if (currentFragment instanceof MainFragment) {
                switchFragment(MainDisConnectFragment.class);
            }
            // Playback is paused whenever the link drops, whatever the current tab.
            MusicPlayerManager.getInstance().pauseMusicCommand();
            EventBus.getDefault().post(new EventBusMessage("_action_sppdisconnect"));
        });
    }

    /**
     * Each tab switches only when it is not already current, then sends the float-animation
     * broadcast; the home tab goes through showHomeFragment so it picks the connected or
     * disconnected page.
     */
    @Override
    public void onViewClicked(View v) {
        super.onViewClicked(v);
        switch (v.getId()) {
            case R.id.rl_tab_main:
                if (currentTab != 0) {
                    showHomeFragment();
                    AppUtils.sendFloatAnimationBroadcast(this);
                }
                break;
            case R.id.rl_tab_music:
                if (currentTab != 1) {
                    switchFragment(MusicFragment.class);
                    AppUtils.sendFloatAnimationBroadcast(this);
                }
                break;
            case R.id.rl_tab_skill:
                if (currentTab != 2) {
                    switchFragment(SkillFragment.class);
                    AppUtils.sendFloatAnimationBroadcast(this);
                }
                break;
            case R.id.rl_tab_about:
                if (currentTab != 3) {
                    switchFragment(AboutFragment.class);
                    AppUtils.sendFloatAnimationBroadcast(this);
                }
                break;
            default:
                break;
        }
    }

    public Intent serviceIntent;

    /**
     * Attaches SppAudioManager's connect and data listeners and this activity to SppDeviceManager
     * before init and connect, so both receive the result; sppConnectType must already be set.
     */
    public final void connectSpp(BluetoothDevice device) {
        SppAudioManager sppAudioManager = SppAudioManager.getInstance();
        SppManagerInterface sppManager = SppDeviceManager.getInstance();
        sppAudioManager.sppManager = sppManager;
        sppManager.addSppConnectStateListener(sppAudioManager.connectListener);
        sppManager.addSppReceivedDataListener(sppAudioManager.receiveListener);
        SppDeviceManager.getInstance().addSppConnectStateListener(this);
        SppDeviceManager.getInstance().init(CVoiceApplication.getInstance());
        SppDeviceManager.getInstance().connect(device, sppConnectType);
    }

    /**
     * Reuses a fragment found by its class-name tag or creates a new one, hides the previous
     * fragment, and adds or shows the target, so each tab's fragment stays alive across switches.
     * commitAllowingStateLoss lets a switch run from connect callbacks after state was saved,
     * though that change can be lost on restore.
     */
    public void switchFragment(Class<? extends Fragment> classFragment) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        Fragment f = fm.findFragmentByTag(classFragment.getName());
        if (f == null) {
            try {
                f = classFragment.newInstance();
            } catch (Fragment.InstantiationException | IllegalAccessException | java.lang.InstantiationException e) {
                e.printStackTrace();
            }
        }
        if (currentFragment != null && currentFragment != f) {
            ft.hide(currentFragment);
        }
        if (!f.isAdded()) {
            ft.add(R.id.main_fragment, f, classFragment.getName());
        } else {
            ft.show(f);
        }
        ft.commitAllowingStateLoss();
        currentFragment = f;

        // All icons and the search background are reset first, then the branch below highlights
        // the chosen tab.
        mImgHome.setImageResource(R.mipmap.tab_home);
        mImgMusic.setImageResource(R.mipmap.tab_music);
        mImgSkill.setImageResource(R.mipmap.tab_skill);
        mImgAbout.setImageResource(R.mipmap.tab_about);

        mRlSearchBg.setBackgroundResource(R.color.white);
        ivBg.setVisibility(View.GONE);

        // Each branch clears statusBarApplied before applyStatusBarStyle; the two home pages pass
        // false and the other tabs pass true.
        if (currentFragment instanceof MainFragment) {
            statusBarApplied = false;
            applyStatusBarStyle(false);
            currentTab = 0;
            mImgHome.setImageResource(R.mipmap.tab_home_select);
            // Switching the key to "intent_type_check" keeps later home-tab clicks on
            // MainFragment.
            SppActions.intentTypeExtraKey = "intent_type_check";
        } else if (currentFragment instanceof MusicFragment) {
            statusBarApplied = false;
            applyStatusBarStyle(true);
            currentTab = 1;
            mImgMusic.setImageResource(R.mipmap.tab_music_select);
            mRlSearchBg.setBackgroundColor(getResources().getColor(R.color.white));
        } else if (currentFragment instanceof SkillFragment) {
            statusBarApplied = false;
            applyStatusBarStyle(true);
            currentTab = 2;
            mImgSkill.setImageResource(R.mipmap.tab_skill_select);
            mRlSearchBg.setBackgroundColor(getResources().getColor(R.color.white));
        } else if (currentFragment instanceof AboutFragment) {
            statusBarApplied = false;
            applyStatusBarStyle(true);
            currentTab = 3;
            mImgAbout.setImageResource(R.mipmap.tab_about_select);
            mRlSearchBg.setBackgroundColor(getResources().getColor(R.color.color_f7f7f9));
        } else if (currentFragment instanceof MainDisConnectFragment) {
            statusBarApplied = false;
            applyStatusBarStyle(false);
            currentTab = 0;
            mImgHome.setImageResource(R.mipmap.tab_home_select);
            ivBg.setVisibility(View.VISIBLE);
            // Resetting the key to "intent_type_first" keeps the home tab on the disconnected page
            // until a link arrives.
            SppActions.intentTypeExtraKey = "intent_type_first";
        }
    }
}

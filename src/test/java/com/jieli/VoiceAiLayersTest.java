/*
 * Runs the two SpeechAiManager classes, one per package, against one StandInVoiceAiCloud started
 * once for the whole class. Requests are sent as text, and the instruction codes in their results
 * are checked. The shared CallBacker puts results and speech statuses into thread-safe lists that
 * until polls while idling the main looper. ask clears results, runs one request and returns the
 * first result's code. After each test releaseAlarmStores stops and nulls both timer singletons
 * and closes both alarm databases. That way no alarm set in one test keeps firing into another
 * test's Application.
 */
package com.jieli;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import com.jieli.JLTuringAi.iot.MQTTCallbcak;
import com.jieli.JLTuringAi.iot.MQTTManager;
import com.jieli.ai.deepbrain.internal.CallBacker;
import com.jieli.jlAI.bean.JL_Album;
import com.jieli.jlAI.bean.JL_Music;
import com.jieli.jlAI.bean.SpeechAiResult;
import com.jieli.jlAI.bean.bdmusic.BdSearchInfo;
import com.jieli.jlAI.interfaces.IDataListener;
import com.jieli.jlAI.util.BaiduMusicUtil;
import com.jieli.jlAI.util.GetBaiduMusicList;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

import org.eclipse.paho.android.service.MqttService;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/**
 * The voice-AI layers against StandInVoiceAiCloud: the Turing manager (text API, TTS) and the
 * DeepBrain manager (ask, over the shared jlAI results and handlers), by text, the Turing IoT push
 * over MQTT, and the alarms both layers store in ai_mate.db, which fire as the com.jieli.aimate.alarm_handler
 * broadcast.
 */
@RunWith(RobolectricTestRunner.class)
public class VoiceAiLayersTest {
    static StandInVoiceAiCloud cloud;
    final Context context = RuntimeEnvironment.getApplication();
    /**
     * Copy-on-write because the managers call back on their own threads while the test thread
     * reads.
     */
    final List<SpeechAiResult> results = new CopyOnWriteArrayList<>();
    final List<Integer> speech = new CopyOnWriteArrayList<>();
    final CallBacker listener = new CallBacker() {
        @Override
        public void onSpeechAiResult(SpeechAiResult result) {
            results.add(result);
        }

        @Override
        public void onSpeechStatus(int status, String taskId) {
            speech.add(status);
        }
    };

    @BeforeClass
    public static void startCloud() throws IOException {
        cloud = new StandInVoiceAiCloud();
        cloud.pointAppHere();
    }

    @AfterClass
    public static void stopCloud() {
        cloud.stop();
    }

    /** The alarm stores and timers are singletons bound to one test's application. */
    @After
    public void releaseAlarmStores() {
        // Timers are stopped before the instances are nulled, since the reference is lost once
        // nulled.
        if (com.jieli.JLTuringAi.tasks.MyTimerTask.instance != null) com.jieli.JLTuringAi.tasks.MyTimerTask.instance.stopTimer();
        if (com.jieli.ai.deepbrain.tasks.MyTimerTask.instance != null) com.jieli.ai.deepbrain.tasks.MyTimerTask.instance.stopTimer();
        com.jieli.JLTuringAi.tasks.MyTimerTask.instance = null;
        com.jieli.ai.deepbrain.tasks.MyTimerTask.instance = null;
        if (com.jieli.JLTuringAi.database.AlarmDBManager.instance != null) com.jieli.JLTuringAi.database.AlarmDBManager.instance.closeDB();
        if (com.jieli.ai.deepbrain.database.AlarmDBManager.instance != null) com.jieli.ai.deepbrain.database.AlarmDBManager.instance.closeDB();
    }

    /** The placeholder AES key stops the constructor (initialized stays false); the test begins behind it. */
    com.jieli.JLTuringAi.wifi.SpeechAiManager turing() {
        com.jieli.JLTuringAi.wifi.SpeechAiManager manager = new com.jieli.JLTuringAi.wifi.SpeechAiManager(context, "AI0123456789ABCD");
        // Forced true so requests are accepted even though the constructor stopped early.
        manager.initialized = true;
        manager.registerSpeechAiListener(listener);
        return manager;
    }

    /** The iFlytek engines read their app id from the manifest, which has no key; the test gives one. */
    com.jieli.ai.deepbrain.SpeechAiManager deepBrain() {
        Bundle keys = new Bundle();
        keys.putString("IFLYKEY_APP_ID_KEY", "placeholder");
        // Replaces the package's metadata before construction; calling it twice in a test simply
        // sets the same keys again.
        shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName()).applicationInfo.metaData = keys;
        com.jieli.ai.deepbrain.SpeechAiManager manager = new com.jieli.ai.deepbrain.SpeechAiManager(context, "AI0123456789ABCD", "user1");
        manager.registerSpeechAiListener(listener);
        return manager;
    }

    static void until(BooleanSupplier done) throws InterruptedException {
        // At most 1500 rounds of 10 ms sleep and one idle, about 15 s. It returns quietly on
        // timeout, so callers assert afterwards.
        for (int i = 0; i < 1500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    int ask(Runnable ask) throws InterruptedException {
        results.clear();
        ask.run();
        until(() -> !results.isEmpty());
        // Only the first result counts. -2 marks a result without an instruction, and if none
        // arrived, get(0) throws and fails the test.
        return results.get(0).getInstruction() == null ? -2 : results.get(0).getInstruction().getCode();
    }

    @Test
    public void turingTextMapsToInstructions() throws Exception {
        com.jieli.JLTuringAi.wifi.SpeechAiManager turing = turing();
        assertEquals(0, ask(() -> turing.requestSemantic("播放音乐")));
        assertEquals(19, ask(() -> turing.requestSemantic("音量大一点")));
        assertEquals(20, ask(() -> turing.requestSemantic("把音量调小一点")));
        assertEquals(58, ask(() -> turing.requestSemantic("今天天气怎么样")));
    }

    @Test
    public void deepBrainTextMapsToInstructions() throws Exception {
        com.jieli.ai.deepbrain.SpeechAiManager deepBrain = deepBrain();
        assertEquals(0, ask(() -> deepBrain.requestNlp("继续播放")));
        assertEquals(19, ask(() -> deepBrain.requestNlp("音量调高")));
        assertEquals(20, ask(() -> deepBrain.requestNlp("音量小一点")));
        assertEquals(56, ask(() -> deepBrain.requestNlp("北京今天天气怎么样")));
        // results still holds the weather answer, since ask cleared the list just before that
        // request.
        assertEquals("北京今天晴，25度", results.get(0).getMessage());
    }

    @Test
    public void turingTtsPlaysTheSpeechTheServerMade() throws Exception {
        // A 100 ms duration for the exact TTS URL lets the shadow player prepare it and finish
        // quickly.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(cloud.ttsUrl("你好")), new ShadowMediaPlayer.MediaInfo(100, 0));
        turing().speak("你好", "t1");
        // Advances the clock 10 ms per round, with the same 15 s bound as until, while waiting for
        // status 8234.
        for (int i = 0; i < 1500 && !speech.contains(8234); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(10));
        }
        // The newest request the cloud saw must carry the spoken text under parameters.text.
        assertEquals("你好", cloud.requests.get(cloud.requests.size() - 1).getAsJsonObject("parameters").get("text").getAsString());
        assertTrue(speech.toString(), speech.contains(8233) && speech.contains(8234));
    }

    @Test
    public void turingMqttPushReachesTheListener() throws Exception {
        List<String> homePages = new CopyOnWriteArrayList<>();
        List<JL_Music> pushed = new CopyOnWriteArrayList<>();
        MQTTManager mqtt = turing().getMqttManager();
        mqtt.registerMQTTCallbcak(new MQTTCallbcak() {
            @Override
            public void onMQTTConnectSuccessed(String homePage) {
                homePages.add(homePage);
            }

            @Override
            public void onMusicInfoChange(JL_Music music, boolean isPlaying) {
                if (isPlaying) pushed.add(music);
            }
        });
        // The system binds the declared MqttService for MqttAndroidClient; Robolectric is told the binder.
        MqttService service = Robolectric.setupService(MqttService.class);
        // Hands Robolectric the service's binder for its component, so binding to MqttService
        // succeeds.
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(context, MqttService.class), service.onBind(new Intent()));
        // What the constructor does behind the placeholder AES key.
        mqtt.setUid("AI0123456789ABCD");
        // connect must accept the request at once. The success callback with the home page comes
        // later, hence the wait.
        assertTrue(mqtt.connect());
        until(() -> !homePages.isEmpty());
        // The home page joins the cloud's URL with the api key and the uid set above.
        assertEquals(cloud.url() + "/iot/jump/app/source?apiKey=YOUR_TURING_API_KEY&uid=AI0123456789ABCD&client=android", homePages.get(0));
        // A type 1 message for this uid naming a title, media id and URL; the listener only keeps
        // it because isPlaying is true.
        cloud.push("AI0123456789ABCD", "{\"type\":1,\"message\":{\"operate\":1,\"arg\":\"小星星\",\"mediaId\":7,\"url\":\"" + cloud.url() + "/7.mp3\"}}");
        until(() -> !pushed.isEmpty());
        assertEquals("小星星", pushed.get(0).getTitle());
        assertEquals(cloud.url() + "/7.mp3", pushed.get(0).getUrl());
        mqtt.disconnected();
    }

    @Test
    public void baiduMusicSearchGivesAnAlbumOfItsTracks() throws Exception {
        List<JL_Album> albums = new CopyOnWriteArrayList<>();
        IDataListener<JL_Album> albumListener = new IDataListener<JL_Album>() {
            @Override
            public void onSuccess(JL_Album album) {
                albums.add(album);
            }

            @Override
            public void onError(int code, String msg) {
            }
        };
        BaiduMusicUtil.getSearchSongs("晴天", new IDataListener<BdSearchInfo>() {
            @Override
            public void onSuccess(BdSearchInfo info) {
                assertEquals("晴天 1", info.getSong().get(0).getSongname());
                // The search result's songs are handed to GetBaiduMusicList, which delivers one
                // album to albumListener.
                new GetBaiduMusicList(info.getSong(), albumListener).start();
            }

            @Override
            public void onError(int code, String msg) {
            }
        });
        until(() -> !albums.isEmpty());
        // Sorted so the comparison does not depend on the order the album lists its tracks.
        List<String> tracks = albums.get(0).getMusicList().stream().map(music -> music.getTitle() + " " + music.getUrl()).sorted().collect(Collectors.toList());
        assertEquals(List.of("Song 1 " + cloud.url() + "/music/1.mp3", "Song 2 " + cloud.url() + "/music/2.mp3"), tracks);
    }

    @Test
    public void alarmsOfBothLayersFireAsTheAlarmBroadcast() throws Exception {
        com.jieli.JLTuringAi.wifi.SpeechAiManager turing = turing();
        com.jieli.ai.deepbrain.SpeechAiManager deepBrain = deepBrain();
        // Both layers must answer a reminder phrase with the same code 54, and each stores an
        // alarm.
        assertEquals(54, ask(() -> turing.requestSemantic("提醒我开会")));
        assertEquals(54, ask(() -> deepBrain.requestNlp("提醒我喝水")));
        // Each layer's timer sends the due alarm to the caller: Turing with its fixed text, DeepBrain with the memo.
        List<String> alarms = List.of("闹钟时间到", "提醒我喝水");
        // Waits until both layers' alarms have been broadcast, whichever fires first.
        until(() -> alarmTexts().containsAll(alarms));
        assertTrue(alarmTexts().toString(), alarmTexts().containsAll(alarms));
        // A fired alarm is deleted from its store, so it fires once.
        BooleanSupplier storesEmpty = () -> com.jieli.JLTuringAi.tasks.MyTimerTask.instance.alarmEvents == null
                && com.jieli.ai.deepbrain.tasks.MyTimerTask.instance.eventList == null;
        until(storesEmpty);
        assertTrue(storesEmpty.getAsBoolean());
    }

    /** The alarm_event_text of each com.jieli.aimate.alarm_handler broadcast sent. */
    List<String> alarmTexts() {
        // Copies the shadow's broadcast list before streaming, so the stream runs on a snapshot
        // while timers may still be sending.
        return new ArrayList<>(shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()).stream()
                .filter(intent -> "com.jieli.aimate.alarm_handler".equals(intent.getAction()))
                .map(intent -> intent.getBundleExtra("alarm_data").getString("alarm_event_text")).collect(Collectors.toList());
    }
}

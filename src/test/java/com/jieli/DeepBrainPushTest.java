/*
 * Builds the DeepBrain SpeechAiManager against StandInVoiceAiCloud and a StandInMPushServer tied
 * to it, after seeding mpush.cfg with the server's saved session. The test waits until the server
 * records a bound user, then pushes a two-track play list and waits for the server's ack of that
 * message id. The callback's list must then hold both tracks in order with their titles and URLs.
 * The finally block releases the manager and stops both servers whether or not an assertion fails.
 */
package com.jieli;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Bundle;

import com.jieli.ai.deepbrain.SpeechAiManager;
import com.jieli.ai.deepbrain.mpush.jieli.MPushCallback;
import com.jieli.jlAI.bean.JL_Music;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The DeepBrain manager fetches its MPush server from the directory, fast-connects with the
 * session saved by an earlier handshake, binds its user, and hands a pushed play-list to the
 * registered MPushCallback through MPushReceiver, which acknowledges the message.
 */
@RunWith(RobolectricTestRunner.class)
public class DeepBrainPushTest {
    final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void pushedPlayListReachesTheCallbackAndIsAcked() throws Exception {
        StandInVoiceAiCloud cloud = new StandInVoiceAiCloud();
        cloud.pointAppHere();
        StandInMPushServer mpush = new StandInMPushServer(cloud);
        // commit() writes synchronously, so the session is stored before the manager's constructor
        // can read it.
        context.getSharedPreferences("mpush.cfg", Context.MODE_PRIVATE).edit().putString("session", mpush.savedSession()).commit();
        // The iFlytek engines read their app id from the manifest, which has no key; the test gives one.
        Bundle keys = new Bundle();
        keys.putString("IFLYKEY_APP_ID_KEY", "placeholder");
        // Replaces the package's manifest metadata in the shadow package manager. This must happen
        // before the manager is constructed.
        shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName()).applicationInfo.metaData = keys;
        SpeechAiManager manager = new SpeechAiManager(context, "AI0123456789ABCD", "user1");
        // Copy-on-write because onMusicPush may run on a thread other than the test's.
        List<JL_Music> pushed = new CopyOnWriteArrayList<>();
        manager.registerMPushCallback(new MPushCallback() {
            @Override
            public void onMusicPush(List<JL_Music> content) {
                pushed.addAll(content);
            }
        });
        try {
            VoiceAiLayersTest.until(() -> !mpush.boundUsers.isEmpty());
            // The bound alias is three parts joined with ###, the last being the user id passed to
            // the constructor.
            assertEquals("YOUR_APP_ID###YOUR_ROBOT_ID###user1", mpush.boundUsers.get(0));
            // Returns the id of the pushed message, which the ack is matched against.
            int messageId = mpush.pushPlayList("晴天", cloud.url() + "/music/1.mp3", "稻香", cloud.url() + "/music/2.mp3");
            // The checks on pushed that follow rely on the callback having run by the time the
            // server records the ack.
            VoiceAiLayersTest.until(() -> mpush.acks.contains(messageId));
            assertEquals(2, pushed.size());
            assertEquals("晴天", pushed.get(0).getTitle());
            assertEquals(cloud.url() + "/music/1.mp3", pushed.get(0).getUrl());
            assertEquals("稻香", pushed.get(1).getTitle());
            assertEquals(cloud.url() + "/music/2.mp3", pushed.get(1).getUrl());
            assertTrue(mpush.acks.toString(), mpush.acks.contains(messageId));
        } finally {
            manager.release();
            mpush.stop();
            cloud.stop();
        }
    }
}

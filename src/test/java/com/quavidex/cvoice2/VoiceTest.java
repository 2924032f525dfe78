/*
 * Runs the voice screen end to end in Robolectric against a local StandInTulingServer. The screen
 * is reached from the app's start, either through the floating-button broadcast or through a skill
 * phrase. setUp points the app at that server, closes every other host and freezes the computation
 * and io schedulers. It also logs every MediaPlayer source in played, so a spoken text is proved
 * when the server's audio URL for it shows up there. Activities are built through this class's
 * start, which also destroys finished ones. The waits poll the server's uploads, queries and
 * spoken lists.
 */
package com.quavidex.cvoice2;

import static com.quavidex.cvoice2.Screens.grantStartPermissions;
import static com.quavidex.cvoice2.Screens.idle;
import static com.quavidex.cvoice2.Screens.startToMainScreen;
import static com.quavidex.cvoice2.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.music.platform.MusicPlayerManager;

import com.google.gson.JsonObject;
import com.quavidex.alicsmart.R;
import com.quavidex.cvoice2.functionmain.fragment.SkillFragment;
import com.quavidex.cvoice2.functionvoice.activity.VoiceActivity;
import com.quavidex.tulingvoice.StandInTulingServer;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.util.DataSource;

/**
 * The voice assistant from the app's start against the stand-in Tuling server: speech from the
 * microphone is uploaded and its no-match answer spoken; typed and tapped queries are answered,
 * spoken and acted on; a failing server ends in the time-out prompt.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class VoiceTest {

    /**
     * Every computation scheduler becomes this clock; only the startToMainScreen helper is handed
     * it to advance.
     */
    private final TestScheduler clock = new TestScheduler();
    /** Every source a MediaPlayer prepared, in order. */
    private final List<DataSource> played = new CopyOnWriteArrayList<>();
    /**
     * Every controller this class's start has built, in order, so that later starts can destroy
     * the ones that have finished.
     */
    private final List<ActivityController<? extends Activity>> activities = new ArrayList<>();
    private StandInTulingServer tuling;
    private Application app;

    @Before
    public void setUp() throws Exception {
        tuling = new StandInTulingServer();
        tuling.pointAppHere();
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
        for (String host : new String[]{"content", "service", "banner", "upgrade", "qq"}) {
            System.setProperty("cvoice.url." + host, "http://127.0.0.1:9/");
        }
        // A fresh TestScheduler per io request is kept by no one, so io work never runs.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> new TestScheduler());
        // Sounds opened from the APK by file descriptor are told apart by offset.
        DataSource.setFileDescriptorTransform((fd, offset) -> "fd@" + offset);
        // Prompts and replies "play" for 300 ms, the stand-in's song for a minute.
        DataSource song = DataSource.toDataSource(tuling.url() + "/media/song.wav");
        // Called for each source a MediaPlayer prepares: the source is logged, and only the
        // server's song gets 60000 ms; every other source gets 300 ms, all with no preparation
        // delay.
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            played.add(source);
            return new ShadowMediaPlayer.MediaInfo(source.equals(song) ? 60000 : 300, 0);
        });
        app = RuntimeEnvironment.getApplication();
        ShadowSettings.setCanDrawOverlays(true);
        grantStartPermissions(Manifest.permission.RECORD_AUDIO);
    }

    @After
    public void tearDown() {
        tuling.stop();
        RxJavaPlugins.reset();
        // The audio source is static shadow state; it is cleared so the tone does not reach later
        // tests.
        ShadowAudioRecord.clearSource();
        for (String host : new String[]{"tuling", "content", "service", "banner", "upgrade", "qq"}) {
            System.clearProperty("cvoice.url." + host);
        }
    }

    @Test
    public void speechIsUploadedAndItsNoMatchAnswerIsSpoken() throws Exception {
        // A second of a 440 Hz tone, then silence, in real time as a microphone gives it.
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            // Kept across reads, so the tone runs on over successive buffers instead of restarting
            // at each read.
            int samples;

            @Override
            public int readInByteArray(byte[] data, int offset, int size, boolean blocking) {
                // Two bytes per 16-bit sample; the test i + 1 < offset + size stops before a half
                // sample at the end of the buffer.
                for (int i = offset; i + 1 < offset + size; i += 2, samples++) {
                    // At 16 kHz the first 16000 samples are one second of tone at amplitude 8000;
                    // sample 10 gives sin(1.728) × 8000, about 7900.
                    short s = samples < 16000 ? (short) (8000 * Math.sin(2 * Math.PI * 440 * samples / 16000)) : 0;
                    data[i] = (byte) s;
                    data[i + 1] = (byte) (s >> 8);
                }
                // 16000 samples of 2 bytes are 32000 bytes a second, or 32 per ms, so a 3200-byte
                // read sleeps 100 ms and the data is paced like a live microphone.
                sleep(size / 32);
                return size;
            }
        });
        // Passes this class's start so that every activity the helper opens is tracked in
        // activities.
        startToMainScreen(clock, this::start);
        // A tap on the floating voice button.
        app.sendBroadcast(new Intent("com.quavidex.ccvoice.onclick.floatingwindow"));
        idle();
        VoiceActivity voice = (VoiceActivity) startNext();

        waitFor(() -> tuling.spoken.contains(app.getString(R.string.sound_cantnoheart)), 600);
        // The last upload carries a negative index, and every upload shares its identify, so all
        // uploads belong to one session.
        JsonObject last = tuling.uploads.get(tuling.uploads.size() - 1);
        assertTrue(last.get("index").getAsInt() < 0);
        int pcm = 0;
        for (JsonObject upload : tuling.uploads) {
            assertEquals(last.get("identify"), upload.get("identify"));
            // Only positive indexes count, which leaves out the closing upload with the negative
            // index.
            pcm += upload.get("index").getAsInt() > 0 ? upload.get("speechBytes").getAsInt() : 0;
        }
        // 32000 bytes are one second of 16-bit 16 kHz audio, so at least the whole tone reached
        // the server.
        assertTrue("pcm bytes " + pcm, pcm >= 32000);
        waitFor(() -> played(tuling.audioUrl(app.getString(R.string.sound_cantnoheart))), 100);
        assertEquals(View.VISIBLE, voice.mLlResult.getVisibility());
    }

    @Test
    public void aTappedSkillPhraseIsAnsweredShownAndSpoken() throws Exception {
        VoiceActivity voice = openVoiceFromSkills();
        String reply = "It is sunny and 25 degrees today";
        waitFor(() -> reply.equals(voice.mTvResultResponse.getText().toString()), 100);
        assertEquals("What's the weather like today?", voice.mTvResultRequest.getText().toString());
        waitFor(() -> played(tuling.audioUrl(reply)), 100);
    }

    @Test
    public void typedLouderRaisesTheVolume() throws Exception {
        VoiceActivity voice = openVoiceFromSkills();
        AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        // Read before typing, so before + 1 proves exactly one step up.
        int before = audio.getStreamVolume(AudioManager.STREAM_MUSIC);
        type(voice, "louder");
        // The volume changes once the spoken reply is over.
        waitFor(() -> audio.getStreamVolume(AudioManager.STREAM_MUSIC) == before + 1, 100);
        assertEquals("Turning it up", voice.mTvResultResponse.getText().toString());
    }

    @Test
    public void typedPlayMusicStartsPlayback() throws Exception {
        VoiceActivity voice = openVoiceFromSkills();
        type(voice, "play music");
        waitFor(() -> MusicPlayerManager.getInstance().getMusicInfoCommand() != null
                && "Stand-in Song".equals(MusicPlayerManager.getInstance().getMusicInfoCommand().getTitle()), 100);
        waitFor(() -> MusicPlayerManager.getInstance().isMusicPlayingCommand(), 100);
    }

    @Test
    public void aFailingServerEndsInTheTimeOutPrompt() throws Exception {
        // Set before the voice screen opens, so even the skill phrase it opens with fails.
        tuling.failWith = 503;
        VoiceActivity voice = openVoiceFromSkills();
        // The time-out prompt is matched by its android.resource URI with the numeric resource id.
        waitFor(() -> played("android.resource://" + app.getPackageName() + "/" + R.raw.sound_overtimes), 100);
        assertEquals("", voice.mTvResultResponse.getText().toString());
    }

    /**
     * Turns the text into a DataSource, the same type the media provider logged, and compares by
     * equality.
     */
    private boolean played(String uri) {
        return played.contains(DataSource.toDataSource(uri));
    }

    /** Skills tab, then "try" on the first phrase, which opens the voice screen with that query. */
    private VoiceActivity openVoiceFromSkills() throws Exception {
        Activity main = startToMainScreen(clock, this::start);
        main.findViewById(R.id.rl_tab_skill).performClick();
        idle();
        SkillFragment skills = null;
        // The last SkillFragment found wins; if there is none, skills stays null and the assert
        // fails.
        for (Fragment f : ((FragmentActivity) main).getSupportFragmentManager().getFragments()) {
            if (f instanceof SkillFragment) {
                skills = (SkillFragment) f;
            }
        }
        assertNotNull(skills);
        // findViewHolderForAdapterPosition gives null when the first row is not laid out, which
        // fails here with a NullPointerException.
        skills.mRlListView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_try).performClick();
        // The screen opens at once, as the system would open it, before the answer can arrive.
        return (VoiceActivity) startNext();
    }

    /** The keyboard button, the query typed into the dialog, then Enter. */
    private void type(VoiceActivity voice, String query) throws Exception {
        // Counted once the phrase the screen opened with is answered, so its query is in the list.
        waitFor(() -> !CVoiceApplication.getInstance().isRecording() && voice.mTvResultResponse.length() > 0, 100);
        // The next query to arrive will sit at this index, which the assert below reads.
        int answered = tuling.queries.size();
        voice.findViewById(R.id.keyboard).performClick();
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText input = dialog.findViewById(R.id.edt_info);
        input.setText(query);
        // Both halves of the Enter press are sent, as a keyboard would send them, whichever one
        // the dialog listens for.
        input.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        input.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        idle();
        waitFor(() -> tuling.queries.size() > answered, 100);
        assertEquals(query, tuling.queries.get(answered));
    }

    /**
     * Takes and removes the next started intent; if there is none, null goes to start, whose
     * assert rejects it.
     */
    private Activity startNext() throws Exception {
        return start(shadowOf(app).getNextStartedActivity());
    }

    /** Starts the activity and ends the ones that finished meanwhile, as the system would. */
    private Activity start(Intent intent) throws Exception {
        assertNotNull(intent);
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
        idle();
        // A finished activity that is not yet destroyed is paused, stopped and destroyed; the
        // isDestroyed check keeps one from being torn down twice.
        for (ActivityController<? extends Activity> started : activities) {
            if (started.get().isFinishing() && !started.get().isDestroyed()) {
                started.pause().stop().destroy();
            }
        }
        activities.add(controller);
        return controller.get();
    }

    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            // Restores the interrupt flag that catching the exception cleared, so the caller can
            // still see it.
            Thread.currentThread().interrupt();
        }
    }
}

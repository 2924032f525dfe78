/*
 * Drives voice dialling end to end under Robolectric. setUp starts the StandInTulingServer,
 * installs five contacts and grants the start permissions plus recording and calling. Each test
 * walks to the main screen through the local start, which records every activity so tearDown can
 * unregister it from EventBus. Rx computation time moves only when the shared TestScheduler is
 * advanced, while the main looper and the Tuling server run in real time and are polled with
 * Screens.waitFor. Started intents come from the application shadow: they are peeked while waiting
 * and consumed when a screen is started.
 */
package com.quavidex.cvoice2;

import static com.quavidex.cvoice2.Screens.grantStartPermissions;
import static com.quavidex.cvoice2.Screens.idle;
import static com.quavidex.cvoice2.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.TextView;

import app.phone.contact.ContactLoader;
import app.phone.contact.StandInContactsProvider;

import com.quavidex.alicsmart.R;
import com.quavidex.cvoice2.functionPhone.activity.ChosePhoneActivity;
import com.quavidex.cvoice2.functionmain.activity.BaseActivity;
import com.quavidex.tulingvoice.StandInTulingServer;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

/**
 * Voice dialling from the main screen: a typed "call <name>" goes to the stand-in Tuling server,
 * whose phone answer (code 1000322) reaches MainActivity as a phone event; the chooser lists the
 * contacts whose names sound alike, and a tap or a spoken "yes" places the call.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class PhoneDialTest {

    /**
     * Shared virtual clock. It is installed as every computation scheduler and handed to
     * Screens.startToMainScreen, which advances it one second to get past the splash.
     */
    private final TestScheduler clock = new TestScheduler();
    private StandInTulingServer tuling;
    private Application app;
    /** Every screen started; EventBus (static) would keep them as subscribers into later tests. */
    private final List<Activity> started = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        tuling = new StandInTulingServer();
        tuling.pointAppHere();
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
        // Sets the URL property of each other host to one local URL. tearDown clears these same
        // names and cvoice.url.tuling as well.
        for (String host : new String[]{"content", "service", "banner", "upgrade", "qq"}) {
            System.setProperty("cvoice.url." + host, "http://127.0.0.1:9/");
        }
        // Each request for the IO scheduler gets a new TestScheduler that no test here advances,
        // so work put on Schedulers.io() does not run.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> new TestScheduler());
        // Every media source reports a 300 ms duration and prepares with no delay.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(300, 0));
        app = RuntimeEnvironment.getApplication();
        // Settings.canDrawOverlays answers true for the app.
        ShadowSettings.setCanDrawOverlays(true);
        // READ_CONTACTS is already in the base set. refusedContactsPermissionOpensNoChooser takes
        // it back once startup has loaded the contacts.
        grantStartPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.CALL_PHONE);
        // Name and number pairs. The first number carries spaces, and the chooser prompt checked
        // in the first test shows it as 13800000001.
        StandInContactsProvider.install("张三", "138 0000 0001", "章三", "13800000002", "李四", "13800000003",
                "Anna", "5550100", "Bob", "5550111");
    }

    @After
    public void tearDown() {
        tuling.stop();
        // Screens the app left registered are unregistered here. isRegistered skips those that
        // already unregistered themselves.
        for (Activity activity : started) {
            if (EventBus.getDefault().isRegistered(activity)) {
                EventBus.getDefault().unregister(activity);
            }
        }
        // Removes both scheduler handlers, so the next test installs its own clock.
        RxJavaPlugins.reset();
        for (String host : new String[]{"content", "service", "banner", "upgrade", "qq", "tuling"}) {
            System.clearProperty("cvoice.url." + host);
        }
    }

    @Test
    public void callFindsNamesByPinyinAndATapPlacesTheCall() throws Exception {
        ChosePhoneActivity chooser = call("张三");
        // The homophone 章三 is listed too; 李四 is not.
        waitFor(() -> chooser.adapter.getItemCount() == 2, 100);
        assertEquals("张三", row(chooser, 0, R.id.tv_result));
        assertEquals("章三", row(chooser, 1, R.id.tv_result));
        assertEquals("13800000002", row(chooser, 1, R.id.tv_description));
        // The spoken prompt names the first match with its number run together, without the spaces
        // it was installed with.
        waitFor(() -> tuling.spoken.contains(app.getString(R.string.chose_phone_normal, "张三 13800000001")), 100);

        // findViewHolderForAdapterPosition returns a holder only for a laid-out row. Tapping row 1
        // picks 章三, not the first match.
        chooser.mRvResult.findViewHolderForAdapterPosition(1).itemView.performClick();
        // Waits for a dial intent and consumes it. The number is the one stored for 章三, with no
        // formatting added.
        Intent dial = waitForCall();
        assertEquals("tel:13800000002", dial.getDataString());
        assertTrue(tuling.spoken.contains(app.getString(R.string.chose_phone_delay, "章三")));
        // Placing the call also closes the chooser.
        assertTrue(chooser.isFinishing());
    }

    @Test
    public void aLatinNameIsChosenByVoice() throws Exception {
        // One contact matches, so the list holds a single row.
        ChosePhoneActivity chooser = call("Anna");
        waitFor(() -> chooser.adapter.getItemCount() == 1, 100);
        // Feeds "yes" to the chooser as if it had been heard. With one row, that row is the one
        // dialled.
        chooser.startVoice(0, "yes");
        assertEquals("tel:5550100", waitForCall().getDataString());
    }

    @Test
    public void aNameWithNoMatchSaysSo() throws Exception {
        // 王五 is not among the installed contacts.
        ChosePhoneActivity chooser = call("王五");
        String none = app.getString(R.string.choose_callphone_noresult);
        waitFor(() -> tuling.spoken.contains(none), 100);
        // The empty view shows the same text that is spoken.
        assertEquals(View.VISIBLE, chooser.mTvEmpty.getVisibility());
        assertEquals(none, chooser.mTvEmpty.getText().toString());
        assertEquals(0, chooser.adapter.getItemCount());
    }

    @Test
    public void refusedContactsPermissionOpensNoChooser() throws Exception {
        // The main screen is reached with READ_CONTACTS granted and the contacts loaded. The
        // permission is then taken away, so the dial command's check finds it refused.
        Activity main = startToMainScreen();
        shadowOf(app).denyPermissions(Manifest.permission.READ_CONTACTS);
        ((BaseActivity) main).startVoice(0, "call 张三");
        // The system's answer to the request, as it reaches the permission fragment.
        waitFor(() -> main.getFragmentManager().findFragmentByTag("RxPermissions") != null, 100);
        // The fragment is looked up on the framework FragmentManager, not the support one. The
        // denial is handed to it directly.
        main.getFragmentManager().findFragmentByTag("RxPermissions").onRequestPermissionsResult(42,
                new String[]{Manifest.permission.READ_CONTACTS}, new int[]{PackageManager.PERMISSION_DENIED});
        // Runs what the denial posted on the main looper before the toast is read.
        idle();
        assertEquals(app.getString(R.string.no_contact), ShadowToast.getTextOfLatestToast());
        waitFor(() -> tuling.spoken.contains(app.getString(R.string.no_contact)), 100);
        // The application's list of live activities holds no chooser.
        assertFalse(CVoiceApplication.getInstance().containsActivity(ChosePhoneActivity.class));
    }

    /** "call <name>" typed from the main screen; the chooser it opens. */
    private ChosePhoneActivity call(String name) throws Exception {
        // Casts whatever screen started next. If it is not the chooser, the cast throws
        // ClassCastException.
        Activity main = startToMainScreen();
        ((BaseActivity) main).startVoice(0, "call " + name);
        // Only peeks, so startNext then consumes this same intent.
        waitFor(() -> peekNext() != null, 100);
        return (ChosePhoneActivity) startNext();
    }

    private Intent waitForCall() throws Exception {
        // Only the head of the started queue is checked, so the call must be the next intent
        // started after the chooser. This waits up to 450 steps of 20 ms.
        waitFor(() -> peekNext() != null && Intent.ACTION_CALL.equals(peekNext().getAction()), 150);
        // Consumes the call intent that the wait saw.
        return shadowOf(app).getNextStartedActivity();
    }

    private static String row(ChosePhoneActivity chooser, int position, int id) {
        // Throws NullPointerException if the row at that position is not laid out.
        return ((TextView) chooser.mRvResult.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    private Intent peekNext() {
        return shadowOf(app).peekNextStartedActivity();
    }

    /** Launcher -> splash -> permission screen -> agree -> main screen, as StartTest walks it. */
    private Activity startToMainScreen() throws Exception {
        // Passes this::start, so every screen of the walk is recorded for tearDown.
        Activity main = Screens.startToMainScreen(clock, this::start);
        // Waits until ContactLoader holds at least one contact, so the tests' commands are matched
        // against loaded contacts.
        waitFor(() -> ContactLoader.getInstance().contacts.size() > 0, 100);
        return main;
    }

    private Activity startNext() throws Exception {
        return start(shadowOf(app).getNextStartedActivity());
    }

    private Activity start(Intent intent) throws Exception {
        assertNotNull(intent);
        // Loads the class named by the intent's component. asSubclass throws if it is not an
        // Activity.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() takes the screen through create, start and resume, and makes it visible.
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        // Recorded before idle runs, so a failure while idling still leaves the screen for
        // tearDown.
        started.add(activity);
        idle();
        return activity;
    }
}

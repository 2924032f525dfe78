/*
 * Shared helpers for Robolectric tests that walk the app's screens: permission grants, starting
 * the activity an intent names, taps and polling waits. startToMainScreen builds on
 * startToPermissionScreen. Each step consumes the next started intent from the application shadow,
 * so a caller must not consume one in between. The walk needs the caller's TestScheduler installed
 * as the computation scheduler, because the splash moves on only when that clock is advanced. A
 * Starter lets a test pass its own start, for example one that records activities.
 */
package com.quavidex.cvoice2;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.quavidex.alicsmart.R;

import io.reactivex.schedulers.TestScheduler;

import java.time.Duration;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * The steps the app's tests take through its screens on Robolectric's main looper: the permissions
 * the app asks for, the walk from the launcher, started activities, taps and waits.
 */
final class Screens {

    private Screens() {
    }

    /** What installation grants (Bluetooth), what the permission screen asks for, and any more a test's job needs. */
    static void grantStartPermissions(String... more) {
        Application app = RuntimeEnvironment.getApplication();
        // Three groups: what installation grants, what the permission screen asks for, and then
        // the caller's extras.
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH, Manifest.permission.BLUETOOTH_ADMIN);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_CONTACTS);
        // With no arguments, this grants nothing more.
        shadowOf(app).grantPermissions(more);
    }

    /** How a test starts the activity the app asked for: start, or its own that keeps what it started. */
    interface Starter {
        Activity start(Intent intent) throws Exception;
    }

    static Activity startToPermissionScreen(TestScheduler clock) throws Exception {
        // Uses start, which keeps no list of what it starts.
        return startToPermissionScreen(clock, Screens::start);
    }

    /** Launcher -> splash (its second on the given clock) -> (first run) permission screen. */
    static Activity startToPermissionScreen(TestScheduler clock, Starter starter) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The launch intent opens the splash.
        starter.start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        // One second on the computation clock lets the splash's timer fire. The caller must have
        // installed clock as that scheduler.
        clock.advanceTimeBy(1, TimeUnit.SECONDS);
        // Runs what the timer posted, so the next screen has been asked for.
        idle();
        return starter.start(shadowOf(app).getNextStartedActivity());
    }

    static Activity startToMainScreen(TestScheduler clock) throws Exception {
        return startToMainScreen(clock, Screens::start);
    }

    /** The permission screen agreed to, on to the main screen. */
    static Activity startToMainScreen(TestScheduler clock, Starter starter) throws Exception {
        click(startToPermissionScreen(clock, starter), R.id.btn_agree);
        // Consumes the intent the agree button queued.
        return starter.start(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    static Activity startNext() throws Exception {
        return start(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    static Activity start(Intent intent) throws Exception {
        assertNotNull(intent);
        // Loads the class named by the intent's component. asSubclass throws if it is not an
        // Activity.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    static void click(Activity activity, int id) {
        // Searches the whole window. findViewById returns the first match, so the id must name the
        // intended view.
        click(activity.getWindow().getDecorView(), id);
    }

    static void click(View root, int id) {
        View view = root.findViewById(id);
        assertNotNull(view);
        // performClick returns true only when a click listener is attached, so this also checks
        // that the view is wired.
        assertTrue(view.performClick());
        idle();
    }

    /** The main screen's tab page that shows. */
    static String shownFragment(Activity activity) {
        for (Fragment f : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            // Only a visible fragment in the main_fragment container counts. The method returns
            // null when there is none, for example before one is attached.
            if (f.isVisible() && f.getId() == R.id.main_fragment) {
                return f.getClass().getSimpleName();
            }
        }
        return null;
    }

    /** Runs the main looper alongside real time (the stand-in servers) for up to 15 s. */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        waitFor(condition, 250);
    }

    /** Runs the main looper alongside real time (the stand-in servers) for up to steps * 20 ms; a loaded machine gets three times that. */
    static void waitFor(BooleanSupplier condition, int steps) throws InterruptedException {
        // Each step sleeps 20 ms of real time, then moves the looper clock 20 ms forward. This
        // lets both delayed posts and replies from other threads progress. With steps 100 that is
        // at most 300 steps, about 6 s of sleep.
        for (int i = 0; i < 3 * steps && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        // Checks once more, so a timeout fails as an assertion.
        assertTrue(condition.getAsBoolean());
    }

    static void idle() {
        // Runs only the main-looper work that is due now, without moving its clock.
        shadowOf(Looper.getMainLooper()).idle();
    }
}

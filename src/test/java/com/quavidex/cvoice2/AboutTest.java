/*
 * Drives the about tab and the update check through full app starts against one
 * StandInContentServer shared by every test in the class. Each test walks the launcher, splash and
 * permission screen with startToPermissionScreen, then calls agree to reach the main activity, and
 * from there clicks rows and takes the activity each click started. The server's update JSON is
 * the only server state a test changes, so its original bytes are kept when the class starts and
 * put back after every test.
 */
package com.quavidex.cvoice2;

import static com.quavidex.cvoice2.Screens.click;
import static com.quavidex.cvoice2.Screens.grantStartPermissions;
import static com.quavidex.cvoice2.Screens.startNext;
import static com.quavidex.cvoice2.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.device.ui.AgreementTextHelper;
import app.device.ui.AppUtils;
import app.net.StandInContentServer;

import com.quavidex.alicsmart.R;
import com.quavidex.cvoice2.functionabout.FeedbackActivity;
import com.quavidex.cvoice2.functionabout.WebActivity;
import com.quavidex.cvoice2.functionmain.dialog.NewVersionFragment;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Map;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSettings;

/**
 * The about tab and the update check, from the app's start, against the stand-in content server:
 * the update dialog for a newer version only, feedback reaching the server only with text, and each
 * about entry (and the agreement links of the permission screen) opening its page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AboutTest {

    private static StandInContentServer server;
    /**
     * The server's original update JSON, put back in tearDown after
     * sameVersionOnServerShowsNoUpdateDialog swaps in its own.
     */
    private static byte[] updateJson;
    /**
     * A fresh clock per test, installed as the Rx computation scheduler, so computation time
     * passes only when this clock is advanced.
     */
    private final TestScheduler clock = new TestScheduler();
    private final Application app = RuntimeEnvironment.getApplication();

    @BeforeClass
    public static void startServer() throws Exception {
        server = new StandInContentServer();
        updateJson = server.updateJson;
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @After
    public void tearDown() {
        // Drops the scheduler handler set in startToPermissionScreen so the next test installs its
        // own clock.
        RxJavaPlugins.reset();
        server.updateJson = updateJson;
    }

    @Test
    public void newerVersionOnServerShowsUpdateDialogThatOpensTheDownload() throws Exception {
        // The default update JSON advertises version 999, above the app's own, so the update
        // dialog is expected once the main screen has checked.
        FragmentActivity main = agree(startToPermissionScreen());
        // The dialog is added some time after the check, so this polls until the fragment manager
        // holds it.
        waitFor(() -> updateDialog(main) != null);
        updateDialog(main).getView().findViewById(R.id.tv_upgrade).performClick();
        // The upgrade click hands the download to ACTION_VIEW; Robolectric records the started
        // intent instead of opening anything.
        Intent download = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertEquals(server.url() + "/upgrade/AliSmart-999.apk", download.getDataString());

        click(main, R.id.rl_tab_about);
        // After an update has been found, the about tab shows the tv_new badge.
        assertEquals(View.VISIBLE, main.findViewById(R.id.tv_new).getVisibility());
    }

    @Test
    public void sameVersionOnServerShowsNoUpdateDialog() throws Exception {
        // Rewrites the quoted "999" in the update JSON to the app's own version code, so the
        // server reports no newer version.
        server.updateJson = new String(updateJson, StandardCharsets.UTF_8)
                .replace("\"999\"", "\"" + AppUtils.getVersionCode() + "\"").getBytes(StandardCharsets.UTF_8);
        FragmentActivity main = agree(startToPermissionScreen());
        // An absent dialog can't be waited for, so the check gets a fixed window instead: 50
        // rounds of a 20 ms real sleep plus 20 ms of main-looper time, about one second of each.
        for (int i = 0; i < 50; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        assertNull(updateDialog(main));
        click(main, R.id.rl_tab_about);
        assertEquals(View.GONE, main.findViewById(R.id.tv_new).getVisibility());
    }

    @Test
    public void feedbackWithTextReachesTheServerAndEmptyFeedbackIsRefused() throws Exception {
        FragmentActivity main = agree(startToPermissionScreen());
        click(main, R.id.rl_tab_about);
        FeedbackActivity feedback = (FeedbackActivity) open(main, R.id.rl_feedback);
        // The commit button stays disabled both with no text and with only a phone number; only
        // the feedback text enables it.
        assertFalse(feedback.mBtnCommit.isEnabled());
        feedback.mEtPhone.setText("13800000000");
        assertFalse(feedback.mBtnCommit.isEnabled());

        feedback.mEtFeedback.setText("The speaker loses the link");
        assertTrue(feedback.mBtnCommit.isEnabled());
        click(feedback, R.id.btn_commit);
        // The activity finishes itself once the post is done, so the form has reached the server
        // by then.
        waitFor(feedback::isFinishing);
        assertEquals(1, server.feedback.size());
        Map<String, String> form = server.feedback.get(0);
        // The phone field is sent as userName and the text as questionDes, with the app name as
        // projectType.
        assertEquals("13800000000", form.get("userName"));
        assertEquals("The speaker loses the link", form.get("questionDes"));
        assertEquals(app.getString(R.string.app_name), form.get("projectType"));
    }

    @Test
    public void eachAboutEntryOpensItsPage() throws Exception {
        Activity permission = startToPermissionScreen();
        TextView readAndAgree = permission.findViewById(R.id.tv_readandagree);
        Spanned text = (Spanned) readAndAgree.getText();
        // The read-and-agree text carries clickable spans; the first user-agreement span and the
        // first privacy span are clicked directly, and each must open its web page.
        text.getSpans(0, text.length(), AgreementTextHelper.UserAgreementSpan.class)[0].onClick(readAndAgree);
        assertPage(startNext(), "web/agreement.html");
        text.getSpans(0, text.length(), AgreementTextHelper.PrivacyPolicySpan.class)[0].onClick(readAndAgree);
        assertPage(startNext(), "web/privacy.html");

        // The same permission activity is then agreed to, which leads to the main screen.
        FragmentActivity main = agree(permission);
        click(main, R.id.rl_tab_about);
        // The help row opens a native screen, checked only by its class name rather than as a web
        // page.
        assertEquals("HelpDescriptionActivity", open(main, R.id.rl_help).getClass().getSimpleName());
        assertPage(open(main, R.id.rl_user_manual), "web/manual.html");
        assertPage(open(main, R.id.rl_product_marketing), "web/promotion.html");
        assertPage(open(main, R.id.rl_user_agreement), "web/agreement.html");
        assertPage(open(main, R.id.rl_privacy_policy), "web/privacy.html");
        assertPage(open(main, R.id.rl_notice), "web/disclaimer.html");
        // About us has its own agreement and privacy rows, which open the same pages as the tab's
        // rows.
        Activity aboutUs = open(main, R.id.rl_about_us);
        assertPage(open(aboutUs, R.id.rl_user_agreement), "web/agreement.html");
        assertPage(open(aboutUs, R.id.rl_privacy_policy), "web/privacy.html");
    }

    /** The web screen loads the page the app ships under assets/, titled as the entry. */
    private void assertPage(Activity activity, String asset) throws Exception {
        WebActivity web = (WebActivity) activity;
        assertEquals("file:///android_asset/" + asset, shadowOf(web.mWebView).getLastLoadedUrl());
        try (InputStream in = app.getAssets().open(asset)) {
            String page = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            // The page's HTML title must equal the screen's title text, which ties each entry to
            // its own page.
            assertTrue(page.contains("<title>" + web.mTvTitle.getText() + "</title>"));
        }
    }

    /** Launcher -> splash -> (first run) permission screen, as StartTest walks it. */
    private Activity startToPermissionScreen() throws Exception {
        server.pointAppHere();
        // Installs this test's clock before the app starts, so every computation scheduler the app
        // asks for is this one.
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
        // Overlay drawing and the start permissions are granted before the launch walks to the
        // permission screen.
        ShadowSettings.setCanDrawOverlays(true);
        grantStartPermissions();
        return Screens.startToPermissionScreen(clock);
    }

    private FragmentActivity agree(Activity permission) throws Exception {
        click(permission, R.id.btn_agree);
        // The agree click starts the main screen, which is a FragmentActivity, so the update
        // dialog can be looked up in its fragment manager.
        return (FragmentActivity) startNext();
    }

    private Activity open(Activity from, int row) throws Exception {
        click(from, row);
        // Returns the activity started by the click on that row of from.
        return startNext();
    }

    private static NewVersionFragment updateDialog(FragmentActivity main) {
        // Returns the first NewVersionFragment the activity's fragment manager holds, or null when
        // the dialog has not been added.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof NewVersionFragment) {
                return (NewVersionFragment) f;
            }
        }
        return null;
    }
}

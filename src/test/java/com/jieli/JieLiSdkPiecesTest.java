/*
 * Exercises JieLi SDK classes one at a time against a StandInJieLiServer that setUp points the app
 * at and tearDown stops. setUp also nulls the singletons these tests touch, so each test builds
 * them afresh against its own Application. It also gives every ShadowMediaPlayer source a known
 * duration. Asynchronous answers land in AtomicReferences through the listener factory. await
 * polls with VoiceAiLayersTest.until and then asserts the condition, turning a timeout into a
 * failure.
 */
package com.jieli;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Looper;

import com.jieli.audio.media_player.JL_MediaPlayer;
import com.jieli.audio.media_player.JL_MusicDbManager;
import com.jieli.audio.media_player.Music;
import com.jieli.audio.media_player.TaskHandleThread;
import com.jieli.jl_http.HttpClient;
import com.jieli.jl_http.JL_HttpClient;
import com.jieli.jl_http.StandInJieLiServer;
import com.jieli.jl_http.bean.OtaMessage;
import com.jieli.jl_http.interfaces.IActionListener;
import com.jieli.jl_http.interfaces.IDownloadListener;
import com.ximalaya.ting.android.opensdk.httputil.Config;
import com.ximalaya.ting.android.opensdk.httputil.util.freeflow.FreeFlowDataUtil;
import com.ximalaya.ting.android.opensdk.httputil.util.freeflow.FreeFlowResponse;
import com.ximalaya.ting.android.opensdk.httputil.util.freeflow.TelecomProxyProvider;
import com.ximalaya.ting.android.opensdk.httputil.util.freeflow.UnicomProxyProvider;
import com.ximalaya.ting.android.opensdk.util.SharedPreferencesUtil;
import com.ximalaya.ting.android.pay.basepay.ThirdPayManager;
import com.ximalaya.ting.android.pay.wxpay.WXPayActionFactory;
import com.ximalaya.ting.android.player.MD5;
import com.ximalaya.ting.android.routeservice.service.pay.PayResult;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The JieLi player and music DB, the JieLi HTTP clients and the bundled Ximalaya pieces, against
 * StandInJieLiServer and the stand-in pay module.
 */
@RunWith(RobolectricTestRunner.class)
public class JieLiSdkPiecesTest {

    Context context;
    StandInJieLiServer server;

    @Before
    public void setUp() throws Exception {
        context = RuntimeEnvironment.getApplication();
        server = new StandInJieLiServer();
        server.pointAppHere();
        // These getInstance singletons would otherwise keep the Application and server settings of
        // an earlier test.
        JL_MusicDbManager.instance = null;
        JL_HttpClient.instance = null;
        HttpClient.instance = null;
        FreeFlowDataUtil.instance = null;
        SharedPreferencesUtil.instance = null;
        // MediaInfo(1000, 0) gives every source a 1000 ms duration with no preparation delay.
        // ShadowMediaPlayer refuses data sources it has no media info for.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * until only returns on timeout, so the extra assertion is what fails the test.
     */
    static void await(BooleanSupplier done) throws InterruptedException {
        VoiceAiLayersTest.until(done);
        assertTrue(done.getAsBoolean());
    }

    /**
     * The player as the app has it: built, and its restore of the last track done.
     */
    JL_MediaPlayer newPlayer() throws InterruptedException {
        JL_MediaPlayer player = new JL_MediaPlayer(context);
        CountDownLatch restored = new CountDownLatch(1);
        // This latch only opens once TaskHandleThread reaches the task, which is posted after
        // whatever the constructor queued there.
        TaskHandleThread.instance.post(restored::countDown);
        assertTrue(restored.await(5, TimeUnit.SECONDS));
        return player;
    }

    @Test
    public void localFilePlaysAndGoesToHistoryAndFavourites() throws Exception {
        File file = new File(context.getCacheDir(), "silence.wav");
        Files.write(file.toPath(), app.net.StandInContentServer.SILENCE);
        // The size argument is taken from the file just written, and the URL is its plain path.
        Music music = new Music(1, "Silence", "Album", 1000, (int) file.length(), "Artist", file.getPath(), null, 0);
        JL_MediaPlayer player = newPlayer();
        // Turned on before play, so the play below must also write a history entry.
        player.setSaveHistory(true);

        assertTrue(player.play(music));
        await(player::isPlaying);
        assertEquals(DataSource.toDataSource(context, android.net.Uri.parse(file.getPath())), shadowOf(player.mediaPlayer).getDataSource());
        JL_MusicDbManager db = JL_MusicDbManager.getInstance(context);
        // The history write happens off the test thread, hence the wait.
        await(() -> db.isHistory(music));
        assertFalse(db.isCollected(music));

        music.setCollect(true);
        // Marks and stores the track as a favourite. The history row must then report it as
        // collected too, as the last assertion checks.
        db.insertCollectMusic(music);
        List<Music> favourites = db.findCollectedMusic(10);
        assertEquals(file.getPath(), favourites.get(0).getUrl());
        assertTrue(db.findHistoryMusic(10).get(0).isCollect());
    }

    @Test
    public void m3u8StreamPlaysEachSegmentOfThePlaylist() throws Exception {
        // Points at an m3u8 playlist on the server. The player must play the playlist's entries
        // live-0.wav and then live-1.wav.
        Music radio = new Music(2, "Radio", "Live", 0, 0, "Station", server.url() + "radio/live.m3u8", null, 1);
        JL_MediaPlayer player = newPlayer();

        assertTrue(player.play(radio));
        await(player::isPlaying);
        assertEquals(DataSource.toDataSource(server.url() + "radio/live-0.wav"), shadowOf(player.mediaPlayer).getDataSource());
        // Advancing 1100 ms, past the 1000 ms every source reports, lets segment 0 complete so the
        // player moves to segment 1.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        await(() -> DataSource.toDataSource(server.url() + "radio/live-1.wav").equals(shadowOf(player.mediaPlayer).getDataSource()) && player.isPlaying());
    }

    @Test
    public void otaQueryOffersNewerFirmwareWhichDownloads() throws Exception {
        JL_HttpClient client = JL_HttpClient.getInstance(context);
        AtomicReference<Object> answer = new AtomicReference<>();
        // Version 1.0.0 must be offered an OtaMessage for LATEST, which listener stores as the
        // success value.
        client.requestOTAFile("pid7", "1.0.0", "uid1", listener(answer));
        await(() -> answer.get() != null);
        OtaMessage ota = (OtaMessage) answer.get();
        assertEquals(StandInJieLiServer.LATEST, ota.getVersion());

        File target = new File(context.getCacheDir(), "update.ufw");
        AtomicReference<String> stopped = new AtomicReference<>();
        // onStop stores the file path and onError stores "error " plus the code, so a failed
        // download shows up in the later assertEquals.
        client.downloadFile(ota.getUrl(), target.getPath(), new IDownloadListener() {
            public void onStart(String url) {
            }

            public void onProgress(float progress) {
            }

            public void onStop(String filePath) {
                stopped.set(filePath);
            }

            public void onError(int code, String message) {
                stopped.set("error " + code);
            }
        });
        await(() -> stopped.get() != null);
        assertEquals(target.getPath(), stopped.get());
        // The written bytes must equal the server's firmware named from the product id and LATEST.
        assertArrayEquals(StandInJieLiServer.firmware("pid7-" + StandInJieLiServer.LATEST + ".ufw"), Files.readAllBytes(target.toPath()));

        // Cleared before each query so await waits for the new answer, not the previous one.
        answer.set(null);
        client.requestOTAFile("pid7", StandInJieLiServer.LATEST, "uid1", listener(answer));
        await(() -> answer.get() != null);
        // Asking with LATEST itself is answered through onError with code 1007, stored as an
        // Integer.
        assertEquals(1007, answer.get());
        answer.set(null);
        client.requestOTAFile("pid7", "1.0.10", "uid1", listener(answer));
        await(() -> answer.get() != null);
        // 1.0.10 gets the same 1007 answer, so no OtaMessage is offered for it either.
        assertEquals(1007, answer.get());
    }

    @Test
    public void licenceRequestIsRefused() throws Exception {
        Bundle meta = new Bundle();
        meta.putString("com.jieli.api_key", "YOUR_JIELI_API_KEY");
        meta.putString("com.jieli.api_secret_key", "YOUR_JIELI_API_SECRET");
        // HttpClient reads its api key and secret from this metadata, so it is set before
        // getInstance.
        shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName()).applicationInfo.metaData = meta;
        HttpClient client = HttpClient.getInstance(context);
        AtomicReference<Object> answer = new AtomicReference<>();
        client.checkDeviceLicense("nonce1", listener(answer));
        await(() -> answer.get() != null);
        // The check is answered through onError with 403, and no licence token is kept afterwards.
        assertEquals(403, answer.get());
        assertEquals("", client.getLicenseToken());
        answer.set(null);
        // Asking for the real licence with the nonce is refused the same way.
        client.gainRealLicense("nonce1", "authkey1", listener(answer));
        await(() -> answer.get() != null);
        assertEquals(403, answer.get());
    }

    @Test
    public void freeFlowProxyConfigAndHeaderForEachCarrier() {
        FreeFlowDataUtil data = FreeFlowDataUtil.getInstance(context);
        // Saved before either provider's init, which reads them.
        data.savePhoneNumber("13300000000");
        data.saveIMSI("460030000000000");
        TelecomProxyProvider telecom = TelecomProxyProvider.getInstance();
        telecom.init(context);
        Config telecomConfig = telecom.createConfig();
        assertEquals(TelecomProxyProvider.PROXY_HOST, telecomConfig.proxyHost);
        assertEquals(2, telecomConfig.mobileNetworkType);
        FreeFlowResponse request = new FreeFlowResponse(new Request.Builder().url("http://audio.example/track.m4a").build());
        Map<String, String> headers = telecom.getHeader(request);
        assertEquals("audio.example", headers.get("Host"));
        assertEquals("13300000000", headers.get("x-up-calling-line-id"));
        // The token is the MD5 of SPID, secret, host, the header's own timestamp and the phone
        // number, concatenated. The test reads the timestamp back from the headers instead of
        // fixing it.
        assertEquals(MD5.md5("YOUR_TELECOM_SPID" + "YOUR_TELECOM_SECRET_KEY" + "audio.example" + headers.get("timestamp") + "13300000000"), headers.get("token"));

        UnicomProxyProvider unicom = UnicomProxyProvider.getInstance();
        unicom.init(context);
        Config unicomConfig = unicom.createConfig();
        assertTrue(unicomConfig.useProxy);
        assertEquals(8080, unicomConfig.proxyPort);
        assertEquals(1, unicomConfig.mobileNetworkType);
        // A 401 digest challenge, so the provider has a realm and nonce to answer.
        Response challenge = new Response.Builder().request(new Request.Builder().url("http://audio.example/track.m4a").build())
                .protocol(Protocol.HTTP_1_1).code(401).message("Unauthorized")
                .header("WWW-Authenticate", "Digest realm=\"unicom\", qop=\"auth\", nonce=\"n0nce\", algorithm=\"MD5\"").build();
        String authorization = unicom.getHeader(new FreeFlowResponse(challenge)).get("Authorization");
        // Fields are joined with commas and no spaces. The uri is the request path without the
        // host, and only this prefix is asserted.
        assertTrue(authorization, authorization.startsWith("Digest username=\"" + UnicomProxyProvider.APPKEY + "\",realm=\"unicom\",nonce=\"n0nce\",uri=\"/track.m4a\""));
    }

    @Test
    public void payRequestAnswersUnpaid() {
        ThirdPayManager manager = new ThirdPayManager();
        manager.init(context);
        AtomicReference<PayResult> result = new AtomicReference<>();
        manager.registerPayCallBack(result::set);
        Activity activity = Robolectric.buildActivity(Activity.class).get();
        // The cast fails the test if the factory returns any other action type for "WxPay".
        WXPayActionFactory.StandInPayAction action = (WXPayActionFactory.StandInPayAction) manager.getPayActionForType(activity, "WxPay");
        // The callback is called before pay returns, since result is read straight after without
        // waiting.
        action.pay("order-1", manager.getRegisterPayCallBack());
        assertEquals("WxPay", result.get().getPayType());
        assertTrue(result.get().getRetCode() != PayResult.RESULT_SUCCESS);
    }

    @SuppressWarnings("unchecked")
    static <T> IActionListener<T> listener(AtomicReference<Object> answer) {
        return new IActionListener<T>() {
            public void onSuccess(T response) {
                answer.set(response);
            }

            public void onError(int code, String message) {
                answer.set(code);
            }
        };
    }
}

/*
 * Keeps one link to the AI-music app's Binder service and turns player actions into named
 * commands. Play commands go through runConnected, which binds on demand and keeps one command in
 * pendingCommand until onServiceConnected runs it. Pause, skip, mode and query calls work only
 * once musicApi is set; otherwise they do nothing or yield 0 or null. Playlist answers reach
 * onAsyncResponse, which updates playList, playIndex and autoIndex on the main looper. App events
 * reach a player only while the AI platform is the active one.
 */
package app.music.client;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.RemoteException;

import app.device.ui.AppUtils;
import app.music.ai.AiMusicPlatform;
import app.music.platform.MusicPlayerManager;
import app.music.player.AiMusicPlayer;
import app.music.player.BaseMusicPlayer;

import com.quavidex.commonlibrary.log.LogPrint;
import com.quavidex.commonlibrary.model.EventBusMessage;
import com.quavidex.commonlibrary.model.MusicInfo;
import com.quavidex.tulingvoice.util.AVSTulingUtil;
import com.quavidex.tulingvoice.util.Constants;
import com.google.gson.Gson;

import ipc.musicapi.IMusicApi;
import ipc.musicapi.IMusicApiCallback;
import ipc.musicapi.IMusicApiEventListener;
import ipc.musicapi.SongInfo;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Client of the outside AI-music app (package Constants.ACTION_AIMUSIC_PACKAGENAME) through its
 * IMusicApi Binder service. Commands go out as sendCommand(name, Bundle); results come back in a
 * Bundle under the key named below, playlists asynchronously through IMusicApiCallback, and the
 * app's player events through IMusicApiEventListener. The service is bound on the first play
 * command; without the app installed the user is asked to install it.
 */
public class MusicServiceClient {

    /** Action of the app's API service, the interface descriptor of IMusicApi. */
    public static final String API_ACTION = "com.gwsoft.imusic.controller.third.api.contract.IMusicApi";

    /**
     * Created lazily by getInstance with no locking; every caller shares this one object.
     */
    public static MusicServiceClient instance;

    /** Set by MainActivity; binds the service and shows the install prompt. */
    public Context context;
    public boolean debug = true;
    public IMusicApi musicApi;
    /**
     * True from a successful bindService until onServiceConnected, so connect does not bind a
     * second time while a bind is in flight.
     */
    public boolean binding;
    /** A play command made before the service was bound; it runs once the service connects. */
    public Runnable pendingCommand;
    public final ArrayList<MusicStateListener> stateListeners = new ArrayList<>();
    /**
     * Told the new index and song list each time a playlist answer is handled; may be null.
     */
    public AiMusicPlayer.PlaylistListener statusCallback;
    /** "skipToNext" or "skipToPrevious" after a skip, compared by reference by the event listener. */
    public String typeOperate;
    /** The song ids last sent to the app, and the index in them that plays. */
    public int playIndex;
    public ArrayList<String> playList = new ArrayList<>();
    /** The index the app reported with its last playlist. */
    public int autoIndex;
    public long lastSkipTime;
    /**
     * Passed with every getPlayList request.
     */
    public final MusicApiCallbackImpl callback = new MusicApiCallbackImpl(this);
    /**
     * Subscribed to the four player events each time the service connects.
     */
    public final MusicApiEventListenerImpl eventListener = new MusicApiEventListenerImpl(this);

    /** Message 768 {index, list}: play the song ids of list from index (sent delayed by aiIndexNext). */
    public Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // Other message codes are ignored. The list and index go through playSongIdAtIndex, so
            // the service is bound first when needed.
            if (msg.what == 768) {
                Bundle data = msg.getData();
                playSongIdAtIndex(data.getStringArrayList("list"), data.getInt("index"));
            }
        }
    };

    public ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // Cleared first, so that a later connect() sees a bound musicApi rather than a bind in
            // progress.
            binding = false;
            musicApi = IMusicApi.Stub.asInterface(service);
            try {
                // A failed subscription is only logged and the pending command still runs, but no
                // player events arrive until the next connection subscribes again.
                musicApi.subscribeEvents(Arrays.asList("API_EVENT_PLAY_LIST_CHANGED", "API_EVENT_PLAY_MODE_CHANGED",
                        "API_EVENT_PLAY_STATE_CHANGED", "API_EVENT_PLAY_SONG_CHANGED"), eventListener);
            } catch (RemoteException e) {
                LogPrint.e("MusicServiceClient subscribeEvents " + e);
            }
            // The command is taken and cleared before it runs, so a later reconnect cannot run it
            // a second time.
            Runnable command = pendingCommand;
            pendingCommand = null;
            if (command != null) {
                command.run();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // Only musicApi is dropped. Commands then return null, and the next play command calls
            // connect, which binds anew because binding is false.
            musicApi = null;
        }
    };

    public static MusicServiceClient getInstance() {
        if (instance == null) {
            instance = new MusicServiceClient();
        }
        return instance;
    }

    public static boolean isDebug(MusicServiceClient client) {
        return client.debug;
    }

    public static int getAutoIndex(MusicServiceClient client) {
        return client.autoIndex;
    }

    public static long getLastSkipTime(MusicServiceClient client) {
        return client.lastSkipTime;
    }

    public static void setLastSkipTime(MusicServiceClient client, long time) {
        client.lastSkipTime = time;
    }

    public boolean isConnected() {
        return musicApi != null;
    }

    /**
     * Binds the app's service. Returns false when it cannot be bound; without the app installed the
     * install prompt is shown and spoken.
     */
    public boolean connect() {
        // Already bound or binding counts as success, so repeated play commands never start a
        // second bindService.
        if (musicApi != null || binding) {
            return true;
        }
        try {
            // Throws when the package is missing. context must be set before the first call.
            context.getPackageManager().getPackageInfo(Constants.ACTION_AIMUSIC_PACKAGENAME, 0);
        } catch (PackageManager.NameNotFoundException e) {
            LogPrint.e("ai music app not installed");
            AVSTulingUtil.getInstatnce().arsUtil.noInstallAIMusicApp();
            return false;
        }
        Intent intent = new Intent(API_ACTION).setPackage(Constants.ACTION_AIMUSIC_PACKAGENAME);
        // When bindService returns false, binding stays false and runConnected drops its command.
        binding = context.bindService(intent, connection, Context.BIND_AUTO_CREATE);
        return binding;
    }

    /** Runs a play command now, or once the service is bound. */
    public void runConnected(Runnable command) {
        // Only one command can wait. A second play command made while the bind is in progress
        // replaces the first, and when connect fails the command is dropped.
        if (musicApi != null) {
            command.run();
        } else if (connect()) {
            pendingCommand = command;
        }
    }

    /** Sends one command; null while the service is not bound or when the call fails. */
    public Bundle sendCommand(String cmd, Bundle para) {
        // Unlike runConnected this never binds, so pause, skip and mode commands made while
        // unbound are lost.
        if (musicApi == null) {
            return null;
        }
        try {
            return musicApi.sendCommand(cmd, para);
        } catch (RemoteException e) {
            LogPrint.e("MusicServiceClient " + cmd + " " + e);
            return null;
        }
    }

    public void playSongIdAtIndex(List<String> list, int index) {
        // The list is copied, so later changes to the caller's list do not reach the command. The
        // lambda reads playList and playIndex when it runs, so a newer call made before the
        // service connects sends the newest values.
        playList = new ArrayList<>(list);
        playIndex = index;
        runConnected(() -> {
            Bundle para = new Bundle();
            para.putStringArrayList("songIds", playList);
            para.putInt("index", playIndex);
            sendCommand("playSongIdAtIndex", para);
        });
    }

    public void playMusic() {
        runConnected(() -> sendCommand("play", null));
    }

    public void pauseMusic() {
        sendCommand("pause", null);
    }

    public void playNext() {
        // Set before the call, so it is recorded even when sendCommand returns null.
        typeOperate = "skipToNext";
        sendCommand("skipToNext", null);
    }

    public void playPrevious() {
        typeOperate = "skipToPrevious";
        sendCommand("skipToPrevious", null);
    }

    public void setPlayMode(int mode) {
        Bundle para = new Bundle();
        para.putInt("playMode", mode);
        sendCommand("setPlayMode", para);
    }

    /** The app's player state as its events report it: 3 playing, 5 paused; 0 when not bound. */
    public int getPlaybackState() {
        Bundle result = sendCommand("getPlaybackState", null);
        // Bundle.getInt also yields 0 when the answer has no playState.
        return result == null ? 0 : result.getInt("playState");
    }

    public long getTotalTimeMs() {
        return getValueLong("getTotalTime");
    }

    /** A number the app answers under the command's own name, e.g. "getCurrTime"; 0 when not bound. */
    public long getValueLong(String key) {
        Bundle result = sendCommand(key, null);
        // Bundle.getLong also yields 0 when the answer has no entry under key.
        return result == null ? 0 : result.getLong(key);
    }

    /** The song the app plays, from the same JSON as its song-changed event; null when none. */
    public SongInfo getCurrentSong() {
        Bundle result = sendCommand("getCurrentSong", null);
        // A missing Bundle and a missing playSong both give null before Gson is called.
        String song = result == null ? null : result.getString("playSong");
        return song == null ? null : new Gson().fromJson(song, SongInfo.class);
    }

    /** Asks for the app's playlist; it comes back through onAsyncResponse. */
    public void requestPlayList(int type) {
        // Does not bind: while unbound no request is made and no answer will come.
        if (musicApi == null) {
            return;
        }
        Bundle para = new Bundle();
        para.putInt("type", type);
        try {
            musicApi.registerCallback("getPlayList", para, callback);
        } catch (RemoteException e) {
            LogPrint.e("MusicServiceClient getPlayList " + e);
        }
    }

    /**
     * The playlist answer {cmd "getPlayList", playList JSON, playIndex}: the AI player takes the
     * list and index, and the player page is sent the list.
     */
    public void onAsyncResponse(Bundle response) {
        // Answers to other commands, and a null Bundle, are ignored.
        if (response == null || !"getPlayList".equals(response.getString("cmd"))) {
            return;
        }
        // Parsing and conversion to MusicInfo run on the calling thread; only the field updates
        // and listener calls are posted.
        SongInfo[] songs = new Gson().fromJson(response.getString("playList"), SongInfo[].class);
        int index = response.getInt("playIndex");
        ArrayList<String> ids = new ArrayList<>();
        ArrayList<MusicInfo> musicInfos = new ArrayList<>();
        for (SongInfo song : songs) {
            ids.add(song.songId);
            musicInfos.add(song.toMusicInfo());
        }
        // Posting applies the fields and notifies statusCallback and then EventBus on the main
        // looper. For example, three songs with playIndex 1 set playIndex and autoIndex to 1 and
        // send both listeners three MusicInfo. autoIndex keeps the reported index even after
        // playIndex changes.
        handler.post(() -> {
            playList = ids;
            playIndex = index;
            autoIndex = index;
            if (statusCallback != null) {
                statusCallback.onIndexChanged(index, musicInfos);
            }
            EventBus.getDefault().post(new EventBusMessage(Constants.ACTION_AIMUSIC_GETPLAYLIST, musicInfos));
        });
    }

    /** The app stopped while this app is in the background: its service is let go. */
    public void handleStopped() {
        // Does nothing while only a bind is pending. After unbinding, binding is already false, so
        // the next play command calls bindService again.
        if (musicApi != null) {
            context.unbindService(connection);
            musicApi = null;
        }
    }

    /** The player of the AI platform while that platform is the active one, else null. */
    public static BaseMusicPlayer activePlayer() {
        // Null whenever another platform is active, so event callbacks then reach no player.
        MusicPlayerManager manager = MusicPlayerManager.getInstance();
        return manager.platform instanceof AiMusicPlatform ? ((AiMusicPlatform) manager.platform).player : null;
    }

    public interface MusicStateListener {
        void onPlayListChanged();

        void onPlayModeChanged();
    }

    public static class MusicApiCallbackImpl extends IMusicApiCallback.Stub {
        public final MusicServiceClient client;

        public MusicApiCallbackImpl(MusicServiceClient client) {
            this.client = client;
        }
    }

    /** The app's player events, passed on to the AI platform's listener while it is active. */
    public static class MusicApiEventListenerImpl extends IMusicApiEventListener.Stub {
        public final MusicServiceClient client;

        public MusicApiEventListenerImpl(MusicServiceClient client) {
            this.client = client;
        }

        public void notifyPlayMode(int mode) {
            // The mode is stored through AppUtils even when the AI platform is not active.
            AppUtils.setPlayMode(mode);
            BaseMusicPlayer player = activePlayer();
            if (player != null && player.statusListener != null) {
                player.statusListener.playMode(mode);
            }
        }

        public void notifyPaused() {
            BaseMusicPlayer player = activePlayer();
            // playState changes only when there is an active player with a listener; otherwise the
            // event is dropped.
            if (player != null && player.statusListener != null) {
                player.playState = 105;
                player.statusListener.musicPause();
            }
        }

        public void notifyPlaying() {
            BaseMusicPlayer player = activePlayer();
            if (player != null && player.statusListener != null) {
                // playerInfo goes out before musicPlay, so the listener already has the current
                // song when it hears that play started.
                player.playState = 104;
                player.statusListener.playerInfo(player.getCurrentMusicInfo());
                player.statusListener.musicPlay();
            }
        }
    }
}

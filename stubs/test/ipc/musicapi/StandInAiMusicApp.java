/*
 * Stands in for the outside AI-music app (package com.gwsoft.imusic.controller), a host we cannot
 * have here: its API service answers the Binder transactions that IMusicApi.Stub.Proxy sends
 * (1 sendCommand, 2 registerCallback, 3 subscribeEvents), plays songs of its own small catalog by
 * id (no sound), and reports to the subscribed IMusicApiEventListener, posted to the main looper
 * as a remote app's calls arrive later: a new list (API_EVENT_PLAY_LIST_CHANGED), each song that
 * starts (API_EVENT_PLAY_SONG_CHANGED, the song as JSON), play state 3 playing / 5 paused
 * (API_EVENT_PLAY_STATE_CHANGED) and mode changes. registerCallback("getPlayList") answers through
 * the IMusicApiCallback with the list and index. install() makes the package known to Robolectric's
 * PackageManager and hands this service's binder to every bindService call.
 */
package ipc.musicapi;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Binder;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.robolectric.Robolectric;

public class StandInAiMusicApp extends Service {

    public static final String PACKAGE = "com.gwsoft.imusic.controller";
    public static final String API = "com.gwsoft.imusic.controller.third.api.contract.IMusicApi";
    public static final String CALLBACK = "com.gwsoft.imusic.controller.third.api.contract.IMusicApiCallback";
    public static final String LISTENER = "com.gwsoft.imusic.controller.third.api.contract.IMusicApiEventListener";
    /** id, name, singer, album, length in ms. */
    public static final String[][] CATALOG = {
            {"101", "Blue River", "Lin", "Waters", "201000"},
            {"102", "Green Hill", "Lin", "Waters", "185000"},
            {"103", "Red Sky", "Zhou", "Colours", "243000"},
    };

    public final Handler handler = new Handler(Looper.getMainLooper());
    /** The commands received, in order. */
    public final List<String> commands = Collections.synchronizedList(new ArrayList<>());
    public ArrayList<String> queue = new ArrayList<>();
    public int index;
    public int state;
    public int mode = 1;
    public IBinder listener;

    public final Binder binder = new Binder() {
        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case 1: {
                    data.enforceInterface(API);
                    String cmd = data.readString();
                    Bundle para = data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : null;
                    commands.add(cmd);
                    Bundle result = command(cmd, para);
                    reply.writeNoException();
                    reply.writeInt(1);
                    result.writeToParcel(reply, 0);
                    reply.writeInt(0);
                    return true;
                }
                case 2: {
                    data.enforceInterface(API);
                    String cmd = data.readString();
                    if (data.readInt() != 0) {
                        Bundle.CREATOR.createFromParcel(data);
                    }
                    IBinder callback = data.readStrongBinder();
                    commands.add(cmd);
                    if ("getPlayList".equals(cmd) && callback != null) {
                        Bundle answer = new Bundle();
                        answer.putString("cmd", cmd);
                        JsonArray songs = new JsonArray();
                        for (String id : queue) {
                            songs.add(song(id));
                        }
                        answer.putString("playList", songs.toString());
                        answer.putInt("playIndex", index);
                        handler.post(() -> call(callback, CALLBACK, null, answer));
                    }
                    reply.writeNoException();
                    reply.writeInt(0);
                    return true;
                }
                case 3: {
                    data.enforceInterface(API);
                    data.createStringArrayList();
                    listener = data.readStrongBinder();
                    reply.writeNoException();
                    reply.writeInt(0);
                    return true;
                }
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }
    };

    public static StandInAiMusicApp install(Application app) {
        StandInAiMusicApp service = Robolectric.setupService(StandInAiMusicApp.class);
        PackageInfo info = new PackageInfo();
        info.packageName = PACKAGE;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = PACKAGE;
        shadowOf(app.getPackageManager()).installPackage(info);
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(PACKAGE, StandInAiMusicApp.class.getName()), service.binder);
        return service;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    public Bundle command(String cmd, Bundle para) {
        Bundle result = new Bundle();
        switch (cmd) {
            case "playSongIdAtIndex":
                queue = para.getStringArrayList("songIds");
                index = para.getInt("index");
                Bundle size = new Bundle();
                size.putInt("playListSize", queue.size());
                event("API_EVENT_PLAY_LIST_CHANGED", size);
                start();
                break;
            case "play":
                setState(3);
                break;
            case "pause":
                setState(5);
                break;
            case "skipToNext":
                index = (index + 1) % queue.size();
                start();
                break;
            case "skipToPrevious":
                index = (index + queue.size() - 1) % queue.size();
                start();
                break;
            case "setPlayMode":
                mode = para.getInt("playMode");
                Bundle changed = new Bundle();
                changed.putInt("playMode", mode);
                event("API_EVENT_PLAY_MODE_CHANGED", changed);
                break;
            case "getPlaybackState":
                result.putInt("playState", state);
                break;
            case "getCurrentSong":
                if (!queue.isEmpty()) {
                    result.putString("playSong", song(queue.get(index)).toString());
                }
                break;
            case "getTotalTime":
                result.putLong(cmd, queue.isEmpty() ? 0 : Long.parseLong(find(queue.get(index))[4]));
                break;
            case "getCurrTime":
                result.putLong(cmd, 0);
                break;
            default:
                break;
        }
        return result;
    }

    public void start() {
        Bundle song = new Bundle();
        song.putString("playSong", song(queue.get(index)).toString());
        event("API_EVENT_PLAY_SONG_CHANGED", song);
        setState(3);
    }

    public void setState(int state) {
        this.state = state;
        Bundle bundle = new Bundle();
        bundle.putInt("playState", state);
        event("API_EVENT_PLAY_STATE_CHANGED", bundle);
    }

    public static String[] find(String id) {
        for (String[] song : CATALOG) {
            if (song[0].equals(id)) {
                return song;
            }
        }
        throw new IllegalArgumentException("no song " + id);
    }

    public static JsonObject song(String id) {
        String[] song = find(id);
        JsonObject json = new JsonObject();
        json.addProperty("songId", song[0]);
        json.addProperty("songName", song[1]);
        json.addProperty("singerName", song[2]);
        json.addProperty("albumName", song[3]);
        json.addProperty("listenPriceFlag", 0);
        return json;
    }

    public void event(String name, Bundle bundle) {
        IBinder to = listener;
        if (to != null) {
            handler.post(() -> call(to, LISTENER, name, bundle));
        }
    }

    /** Transaction 1 on the app's callback or listener binder: [event name,] 0/1 flag, Bundle. */
    public static void call(IBinder to, String descriptor, String name, Bundle bundle) {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(descriptor);
            if (name != null) {
                data.writeString(name);
            }
            data.writeInt(1);
            bundle.writeToParcel(data, 0);
            to.transact(1, data, reply, 0);
            reply.readException();
        } catch (RemoteException e) {
            throw new IllegalStateException(e);
        } finally {
            reply.recycle();
            data.recycle();
        }
    }
}

/*
 * Keeps process-wide state reachable through the static instance, which onCreate sets. onCreate
 * also initialises DeviceSession, counts started screens through lifecycle callbacks to tell
 * foreground from background, and tries to start PlayService. The screen map is kept only by
 * addActivity and removeActivity; the lifecycle callbacks never touch it, so screens must register
 * and deregister themselves.
 */
package com.quavidex.cvoice2;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import app.bluetooth.dispatch.DeviceSession;

import com.quavidex.commonlibrary.model.MusicInfo;
import com.quavidex.cvoice2.functionmusic.service.PlayService;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The application: the one instance every part reads statically, the stack of open screens and the
 * state shared between screens (recording, call, music state and list, upgrade link).
 */
public class CVoiceApplication extends Application {

    /**
     * Null until onCreate runs, so code that starts earlier in the process, such as a
     * ContentProvider, sees null.
     */
    public static CVoiceApplication instance;

    /** Open screens in the order they were created, each with the class it was added under. */
    public final LinkedHashMap<Activity, Class<?>> activities = new LinkedHashMap<>();
    /** Number of started (visible) screens; above 0 the app is in the foreground. */
    public int startedCount;
    public boolean recording;
    /** Set while the phone rings or a call is up; playback controls stay off meanwhile. */
    public boolean calling;
    /** 1 preparing, 2 playing, 3 paused, 4 buffering, 5 completed, 6 stopped, 7 error. */
    public int musicState;
    public ArrayList<MusicInfo> musicList = new ArrayList<>();
    /** The link of the newer app version offered by the upgrade check. */
    public String token;
    public PlayService playService;

    public static CVoiceApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before DeviceSession.init and the service start, so code they run can already use
        // getInstance.
        instance = this;
        DeviceSession.init(this);
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
                // When one screen opens another, the new one starts before the old one stops, so
                // the count goes 1 to 2 to 1 and never hits 0 during a switch.
                startedCount++;
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
                startedCount--;
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
        // The web player registers itself here once it runs (see getPlayService).
        try {
            startService(new Intent(this, PlayService.class));
        } catch (IllegalStateException e) {
            // A process started in the background (e.g. by a broadcast) may not start services;
            // getPlayService then stays null, which its callers handle.
        }
    }

    public void addActivity(Activity activity, Class<?> clazz) {
        activities.put(activity, clazz);
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    public boolean containsActivity(Class<?> clazz) {
        // Searches values linearly, so this is true if any open screen was added under that class.
        return activities.containsValue(clazz);
    }

    public void finishAllActivities() {
        Iterator<Map.Entry<Activity, Class<?>>> it = activities.entrySet().iterator();
        while (it.hasNext()) {
            Activity activity = it.next().getKey();
            // Each entry is removed through the iterator before finish, so the map ends empty. A
            // later removeActivity from that screen then finds nothing.
            it.remove();
            // Screens already on their way out are not finished a second time.
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    public boolean isAppActive() {
        return startedCount > 0;
    }

    public boolean isRecording() {
        return recording;
    }

    public void setRecording(boolean recording) {
        this.recording = recording;
    }

    public void setCalling(boolean calling) {
        this.calling = calling;
    }

    /** True during a call: music commands from the screens are ignored. */
    public boolean isBusy() {
        return calling;
    }

    public int getMusicState() {
        return musicState;
    }

    public void setMusicState(int musicState) {
        this.musicState = musicState;
    }

    /** Never null: an empty list after {@code setMusicList(null)}. */
    public ArrayList<MusicInfo> getMusicList() {
        return musicList;
    }

    public void setMusicList(ArrayList<MusicInfo> musicList) {
        // A non-null list is stored as given, not copied, so later changes made through the
        // caller's reference show here.
        this.musicList = musicList == null ? new ArrayList<>() : musicList;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    /** The running web player, or null until it has started. */
    public PlayService getPlayService() {
        return playService;
    }

    public void setPlayService(PlayService playService) {
        this.playService = playService;
    }
}

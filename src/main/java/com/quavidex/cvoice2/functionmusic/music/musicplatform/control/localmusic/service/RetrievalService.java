/*
 * A service that can only be started (onBind returns null). Each start creates the shared
 * LocalMusicScanner in LocalMusicRepository if none exists yet.
 */
package com.quavidex.cvoice2.functionmusic.music.musicplatform.control.localmusic.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import app.music.local.LocalMusicRepository;
import app.music.local.LocalMusicScanner;

/**
 * Scans the phone's music into the local library once; the scanner stops this service when it is
 * done.
 */
public class RetrievalService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A start while a scanner is already set leaves it as it is.
        if (LocalMusicRepository.getInstance().scanner == null) {
            LocalMusicRepository.getInstance().scanner = new LocalMusicScanner();
        }
        // START_NOT_STICKY: if the system kills the process, the service is not restarted on its
        // own.
        return START_NOT_STICKY;
    }
}

/*
 * Reads the device's music tracks from the Android media store into Music objects, and pushes a
 * fresh list to registered observers whenever that store changes. registerMusicObserver adds a
 * listener and, for the first one, installs one ContentObserver. Its onChange calls
 * notifyMusicChange, which reruns loadAll and hands the result to every observer. The observer
 * list and the ContentObserver are shared state guarded by the instance lock, and release removes
 * both.
 */
package com.jieli.audio.media_player;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.util.ArrayList;
import java.util.List;

/**
 * 本地音乐加载：从系统媒体库读取音乐，媒体库变化时重新加载并通知观察者
 */
public class JL_LocalMusicLoader {

    /**
     * Base for the album-art Uris: each track's ALBUM_ID is appended to it to form its cover.
     */
    public static final Uri ALBUM_ART_URI = Uri.parse("content://media/external/audio/albumart");

    public ContentResolver contentResolver;
    public final List<MusicObserver> observers = new ArrayList<>();
    public ContentObserver contentObserver;

    public JL_LocalMusicLoader(ContentResolver contentResolver) {
        this.contentResolver = contentResolver;
    }

    /**
     * Every track the media store marks as music, sorted by title. Each has local 0, its content
     * Uri as url and its album art Uri as cover. Never null.
     */
    public List<Music> loadAll() {
        List<Music> list = new ArrayList<>();
        // With no resolver the result is an empty list, not null.
        if (contentResolver == null) return list;
        // The loop reads columns by index, so this order is fixed: _ID 0, TITLE 1, ALBUM 2,
        // DURATION 3, SIZE 4, ARTIST 5, ALBUM_ID 6.
        String[] projection = {
                MediaStore.Audio.Media._ID,
                MediaStore.Audio.Media.TITLE,
                MediaStore.Audio.Media.ALBUM,
                MediaStore.Audio.Media.DURATION,
                MediaStore.Audio.Media.SIZE,
                MediaStore.Audio.Media.ARTIST,
                MediaStore.Audio.Media.ALBUM_ID
        };
        Cursor cursor = null;
        try {
            // The selection keeps only rows whose IS_MUSIC is non-zero, and the TITLE sort order
            // gives the title-sorted result.
            cursor = contentResolver.query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, projection,
                    MediaStore.Audio.Media.IS_MUSIC + " != 0", null, MediaStore.Audio.Media.TITLE);
            // query can return null, which also yields the empty list.
            if (cursor == null) return list;
            while (cursor.moveToNext()) {
                long id = cursor.getLong(0);
                // The playable url is the content Uri with the row id appended, so id 42 gives
                // EXTERNAL_CONTENT_URI followed by /42.
                String url = ContentUris.withAppendedId(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, id).toString();
                String coverUrl = ContentUris.withAppendedId(ALBUM_ART_URI, cursor.getLong(6)).toString();
                Music music = new Music((int) id, cursor.getString(1), cursor.getString(2), cursor.getInt(3),
                        cursor.getInt(4), cursor.getString(5), url, coverUrl, 0);
                list.add(music);
            }
        } catch (Exception e) {
            // Any failure is logged, and the tracks read before it are still returned.
            e.printStackTrace();
        } finally {
            // The cursor is closed on every path, including after an exception.
            if (cursor != null) {
                cursor.close();
            }
        }
        return list;
    }

    /**
     * The first observer starts watching the media store.
     */
    public synchronized void registerMusicObserver(MusicObserver observer) {
        // Null and already registered observers are ignored, so each one is notified once per
        // change.
        if (observer == null || observers.contains(observer)) return;
        observers.add(observer);
        if (contentObserver == null && contentResolver != null) {
            // With a null Handler, onChange is not posted to a Looper, so the reload and the
            // observer calls run off the main thread.
            contentObserver = new ContentObserver(null) {
                @Override
                public void onChange(boolean selfChange) {
                    notifyMusicChange();
                }
            };
            // true also watches descendant Uris, so a change to a single track row triggers a
            // reload.
            contentResolver.registerContentObserver(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, true, contentObserver);
        }
    }

    /**
     * This only shrinks the list; the media store stays watched until release.
     */
    public synchronized void unregisterMusicObserver(MusicObserver observer) {
        observers.remove(observer);
    }

    public final void notifyMusicChange() {
        // The reload runs outside the lock, so a slow query does not block registration.
        List<Music> musicList = loadAll();
        List<MusicObserver> temporary;
        // Observers are copied under the lock, so a callback may register or unregister without
        // breaking the iteration.
        synchronized (this) {
            temporary = new ArrayList<>(observers);
        }
        for (MusicObserver observer : temporary) {
            observer.onMusicChange(musicList);
        }
    }

    /**
     * Stops watching the media store and drops every observer.
     */
    public synchronized void release() {
        if (contentObserver != null && contentResolver != null) {
            contentResolver.unregisterContentObserver(contentObserver);
        }
        // Resetting to null lets a later registerMusicObserver install a new watch.
        contentObserver = null;
        observers.clear();
    }
}

/*
 * Rebuilds the local music table from the device MediaStore audio collection and keeps the same
 * tracks in memory. scanMusic clears "musiclist" and queries all external audio sorted by title.
 * It keeps entries whose path contains a dot, does not end in ".mp4", and runs longer than 30
 * seconds. It writes those in one transaction under the recently_added playlist with genre
 * "other", then replaces musicList and stops RetrievalService.
 */
package app.music.local;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.provider.MediaStore;

import app.music.store.MusicDbHelper;

import com.quavidex.alicsmart.R;
import com.quavidex.commonlibrary.model.MusicInfo;
import com.quavidex.cvoice2.CVoiceApplication;
import com.quavidex.cvoice2.functionmusic.music.musicplatform.control.localmusic.service.RetrievalService;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The scan starts on a background thread as soon as the object is built, so musicList fills in
 * later; it is a thread-safe list whose contents are replaced once the scan has finished.
 */
public class LocalMusicScanner {
    public List<MusicInfo> musicList = new CopyOnWriteArrayList<>();

    public LocalMusicScanner() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                scanMusic();
            }
        }).start();
    }

    /**
     * Runs synchronously on whatever thread calls it; the constructor runs it on its own thread.
     * Each call starts by wiping the table.
     */
    public final void scanMusic() {

        Context context = CVoiceApplication.getInstance().getApplicationContext();
        String recentlyAddedPlaylist = context.getString(R.string.recently_added);
        SQLiteDatabase db = MusicDbHelper.getInstance().getWritableDatabase();
        MusicDbHelper.getInstance().getMusicTable();
        // Every row is deleted before the query, so the table holds only this scan's results. If
        // MediaStore returns nothing, the table stays empty.
        db.delete("musiclist", null, null);

        List<MusicInfo> found = new ArrayList<>();
        Cursor cursor;
        // From API level R upward the title sort is a plain ascending sort; below that it uses
        // SQLite's COLLATE LOCALIZED.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {

            cursor = context.getContentResolver().
                    query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, null, null, null, MediaStore.Audio.Media.TITLE + " ASC");
        } else {
            cursor = context.getContentResolver().
                    query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, null, null, null, MediaStore.Audio.Media.TITLE + " COLLATE LOCALIZED ASC");
        }

        if (cursor != null && cursor.getCount() > 0) {
            while (cursor.moveToNext()) {
                long id = cursor.getLong(cursor.getColumnIndex(MediaStore.Audio.Media._ID));    //音乐id
                long albumId = cursor.getLong(cursor.getColumnIndex(MediaStore.Audio.Media.ALBUM_ID));//专辑id
                String title = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.TITLE));//音乐标题
                // Duration is read with getInt and widened to long, in milliseconds.
                long duration = cursor.getInt(cursor.getColumnIndex(MediaStore.Audio.Media.DURATION));//时长
                String artist = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.ARTIST));//艺术家
                String album = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.ALBUM));//专辑
                String data = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.DATA));//文件路径
                // Example: "/sdcard/a.mp3" at 45000 ms is kept. "/sdcard/v.mp4" is dropped by its
                // extension. A 30000 ms track is dropped because the test is strictly greater than
                // 30 * 1000.
                if (data != null && !data.endsWith(".mp4")) {
                    if (data.contains(".")) {
                        if (duration > (1000 * 30)) {
                            MusicInfo item = new MusicInfo(id, albumId, title, data, duration, album, artist);
                            found.add(item);
                        }
                    }
                }
            }
            // Called only when the cursor had rows. If every row was filtered out, addMusicList
            // returns at once.
            addMusicList(found, recentlyAddedPlaylist);
        }

        // These are two separate steps, so a reader between them sees an empty list; after addAll
        // it sees the full scan.
        musicList.clear();
        musicList.addAll(found);

        if (cursor != null)
            cursor.close();
        Context applicationContext = CVoiceApplication.getInstance().getApplicationContext();
        // The service is stopped whether or not any audio was found.
        applicationContext.stopService(new Intent(applicationContext, RetrievalService.class));
    }



    /**
     * Inserts every track inside one transaction. Because setTransactionSuccessful runs before
     * endTransaction, all rows commit together. The playlist comes from the caller, while the
     * genre is always the "other" string.
     */
    private void addMusicList(List<MusicInfo> musics, String playlist) {
        if (musics == null || musics.size() == 0) {
            return;
        }
        SQLiteDatabase db = MusicDbHelper.getInstance().getWritableDatabase();
        db.beginTransaction();

        String other = CVoiceApplication.getInstance().getString(R.string.other);
        for (MusicInfo music : musics) {
            ContentValues cv = new ContentValues();
            cv.put("title", music.getTitle());
            cv.put("artist", music.getArtist());
            cv.put("playUrl", music.getUrl());
            cv.put("albumId", music.getAlbumId());
            cv.put("_id", music.getId());
            cv.put("duration", music.getDuration());
            cv.put("album", music.getAlbum());
            cv.put("playlist", playlist);
            cv.put("genre", other);
            MusicDbHelper.getInstance().getMusicTable();
            db.insert("musiclist", null, cv);
        }
        db.setTransactionSuccessful();
        db.endTransaction();
    }
}

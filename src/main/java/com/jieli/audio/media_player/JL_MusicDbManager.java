/*
 * Stores a play history and a collected-music list in two SQLite tables with the same columns,
 * each row keyed by the pair (id, title). Inserts fill ContentValues from a Music and replace any
 * row with the same key, so adding a song again refreshes its fields and time. Queries build SQL
 * text, run it and pass the cursor to getMusicList, which maps rows back to Music objects. The
 * history table's collect column is kept in step with the collect table: insertHistoryMusic reads
 * it through isCollected, while insertCollectMusic and deleteCollectedMusic rewrite it.
 * getInstance hands out one shared helper, which release closes.
 */
package com.jieli.audio.media_player;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.jieli.jl_lib_set.JL_Log;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 音乐数据管理
 *
 */
@Deprecated
public class JL_MusicDbManager extends SQLiteOpenHelper {

    /**
     * Log tag used by printAll.
     */
    public String tag = JL_MusicDbManager.class.getSimpleName();
    /**
     * Shared helper created on the first getInstance call; later calls ignore their context
     * argument.
     */
    public static JL_MusicDbManager instance;

    public static JL_MusicDbManager getInstance(Context context) {
        if (null == instance) {
            instance = new JL_MusicDbManager(context);
        }
        return instance;
    }

    /**
     * The database file name and schema version 1 are fixed here; raising the version makes
     * SQLiteOpenHelper call onUpgrade on existing installs.
     */
    public JL_MusicDbManager(Context context) {
        super(context, "jl_music_db.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        // The history time column defaults to local date-time text, but every insert here writes
        // Date.getTime() milliseconds, so sorting and deleteHistoryMusicByTime compare those
        // numbers.
        sqLiteDatabase.execSQL("CREATE TABLE if not EXISTS jl_history_music_table(id INT   NOT NULL  , title VARCHAR(255) , album VARCHAR(255) , duration INT  DEFAULT 0 , size INT  DEFAULT 0 , artist VARCHAR(255) , url VARCHAR(255) , coverUrl VARCHAR(255) , collect BOOLEAN DEFAULT 0 , local INT DEFAULT 0 , download INT  DEFAULT 1 , time timestamp not null default (datetime('now','localtime')) , PRIMARY KEY(id, title))");
        // The collect table's time column has no default, so each insert must supply it, as
        // insertCollectMusic does; collect defaults to 1 in this table.
        sqLiteDatabase.execSQL("CREATE TABLE if not EXISTS jl_collect_music_table(id INT   NOT NULL  , title VARCHAR(255) , album VARCHAR(255) , duration INT  DEFAULT 0 , size INT  DEFAULT 0 , artist VARCHAR(255) , url VARCHAR(255) , coverUrl VARCHAR(255) , collect BOOLEAN DEFAULT 1 , local INT DEFAULT 0 , download INT  DEFAULT 1 , time int not null ,PRIMARY KEY(id, title))");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Same statements as onCreate; IF NOT EXISTS makes them do nothing for tables already
        // present, so an upgrade keeps existing rows and changes no columns.
        db.execSQL("CREATE TABLE if not EXISTS jl_history_music_table(id INT   NOT NULL  , title VARCHAR(255) , album VARCHAR(255) , duration INT  DEFAULT 0 , size INT  DEFAULT 0 , artist VARCHAR(255) , url VARCHAR(255) , coverUrl VARCHAR(255) , collect BOOLEAN DEFAULT 0 , local INT DEFAULT 0 , download INT  DEFAULT 1 , time timestamp not null default (datetime('now','localtime')) , PRIMARY KEY(id, title))");
        db.execSQL("CREATE TABLE if not EXISTS jl_collect_music_table(id INT   NOT NULL  , title VARCHAR(255) , album VARCHAR(255) , duration INT  DEFAULT 0 , size INT  DEFAULT 0 , artist VARCHAR(255) , url VARCHAR(255) , coverUrl VARCHAR(255) , collect BOOLEAN DEFAULT 1 , local INT DEFAULT 0 , download INT  DEFAULT 1 , time int not null ,PRIMARY KEY(id, title))");
    }

    /**
     * Returns null rather than an empty list when the cursor is null or has no rows, so callers
     * must check for null. A non-empty cursor is left open for the caller to close.
     */
    public final List<Music> getMusicList(Cursor cursor) {
        if (null == cursor) return null;
        // Positions the cursor on the first row so the do-while below reads that row before
        // advancing.
        cursor.moveToFirst();
        if (cursor.getCount() < 1) {
            cursor.close();
            return null;
        }
        List<Music> list = new ArrayList<>();
        do {

            int id = cursor.getInt(cursor.getColumnIndex("id"));
            String title = cursor.getString(cursor.getColumnIndex("title"));
            String album = cursor.getString(cursor.getColumnIndex("album"));
            int duration = cursor.getInt(cursor.getColumnIndex("duration"));
            int size = cursor.getInt(cursor.getColumnIndex("size"));
            String artist = cursor.getString(cursor.getColumnIndex("artist"));
            String url = cursor.getString(cursor.getColumnIndex("url"));
            String coverUrl = cursor.getString(cursor.getColumnIndex("coverUrl"));
            // Read back as 0 or 1, because the Boolean put by the insert methods is stored as an
            // integer.
            int collect = cursor.getInt(cursor.getColumnIndex("collect"));
            int local = cursor.getInt(cursor.getColumnIndex("local"));
            int download = cursor.getInt(cursor.getColumnIndex("download"));

            Music music = new Music(id, title, album, duration, size, artist, url, coverUrl, local);
            // Only the value 1 counts as collected.
            music.setCollect(collect == 1);
            music.setDownload(download);
            list.add(music);

        } while (cursor.moveToNext());
        return list;
    }


    /**
     * 插入历史记录
     *
     * @param music 插入历史歌曲
     */
    public void insertHistoryMusic(Music music) {
        // A null music is ignored. The collect flag comes from the collect table through
        // isCollected, not from the Music object, so the history row matches what is stored as
        // collected.
        if (null == music) return;
        SQLiteDatabase db = getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("id", music.getId());
        contentValues.put("title", music.getTitle());
        contentValues.put("album", music.getAlbum());
        contentValues.put("duration", music.getDuration());
        contentValues.put("size", music.getSize());
        contentValues.put("artist", music.getArtist());
        contentValues.put("url", music.getUrl());
        contentValues.put("coverUrl", music.getCoverUrl());
        contentValues.put("collect", isCollected(music));
        contentValues.put("local", music.getLocal());
        contentValues.put("download", music.getDownload());
        // Milliseconds since the epoch; findHistoryMusic sorts on this value, newest first.
        contentValues.put("time", new Date().getTime());
        // CONFLICT_REPLACE deletes any row with the same (id, title) and inserts this one, so
        // replaying a song moves it to the top of the history instead of adding a second row.
        db.insertWithOnConflict("jl_history_music_table", null, contentValues, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /**
     * 插入收藏音乐
     *
     * @param music 音乐
     */
    public void insertCollectMusic(Music music) {
        if (null == music) return;

        SQLiteDatabase db = getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("id", music.getId());
        contentValues.put("title", music.getTitle());
        contentValues.put("album", music.getAlbum());
        contentValues.put("duration", music.getDuration());
        contentValues.put("size", music.getSize());
        contentValues.put("artist", music.getArtist());
        contentValues.put("url", music.getUrl());
        contentValues.put("coverUrl", music.getCoverUrl());
        // Always true in this table, whatever the Music object's own flag says.
        contentValues.put("collect", true);
        contentValues.put("local", music.getLocal());
        contentValues.put("download", music.getDownload());
        contentValues.put("time", new Date().getTime());
        db.insertWithOnConflict("jl_collect_music_table", null, contentValues, SQLiteDatabase.CONFLICT_REPLACE);

        //更新历史记录收藏状态
        String sql = " update jl_history_music_table set collect = " + (music.isCollect() ? " 1 " : " 0 ")
                + " WHERE " + "id" + " = " + music.getId() + " and " + "title"
                + " = ?";
        // Sets the matching history row's collect column from music.isCollect(), not to a fixed 1,
        // so the history row turns collected only if the Music object is already marked. The id
        // goes into the SQL text, while the title is bound, with null bound as the empty string.
        db.execSQL(sql, new Object[]{null == music.getTitle() ? "" : music.getTitle()});
    }

    /**
     * 查询历史记录
     *
     * @param limit 最大限制
     * @return 历史记录
     */
    public List<Music> findHistoryMusic(int limit) {

        // A limit of zero or less omits the LIMIT clause and returns all rows; for example, limit
        // 20 appends " LIMIT 20".
        String sql = "SELECT * FROM jl_history_music_table  ORDER by time DESC " + (limit > 0 ? (" LIMIT " + limit) : "");
        SQLiteDatabase db = getReadableDatabase();
        Cursor cursor = db.rawQuery(sql, null);
        // getMusicList gives null for an empty table, so this method can return null.
        List<Music> list = getMusicList(cursor);
        if (cursor != null) {
            cursor.close();
        }
        return list;
    }

    /**
     * 查询本地历史记录
     *
     * @param limit 最大限制
     * @return 历史记录
     */
    public List<Music> findLocalHistoryMusic(int limit) {

        // Works like findHistoryMusic, but keeps only rows whose local column is 0.
        String sql = "SELECT * FROM jl_history_music_table " + "WHERE " + "local" + " = 0 " + " ORDER by time DESC " + (limit > 0 ? (" LIMIT " + limit) : "");
        SQLiteDatabase db = getReadableDatabase();
        Cursor cursor = db.rawQuery(sql, null);
        List<Music> list = getMusicList(cursor);
        if (cursor != null) {
            cursor.close();
        }
        return list;
    }

    /**
     * 查询收藏记录
     *
     * @param limit 最大限制
     * @return 收藏记录
     */
    public List<Music> findCollectedMusic(int limit) {
        // Collected songs, newest first, with the same limit rule as findHistoryMusic.
        String sql = "SELECT * FROM jl_collect_music_table  " + " ORDER BY time DESC " + (limit > 0 ? ("  LIMIT " + limit) : "");
        SQLiteDatabase db = getReadableDatabase();
        Cursor cursor = db.rawQuery(sql, null);
        List<Music> list = getMusicList(cursor);
        if (cursor != null) {
            cursor.close();
        }
        return list;
    }

    /**
     * 删除收藏记录
     *
     * @param music 音乐
     */
    public void deleteCollectedMusic(Music music) {
        // music must not be null here; a null title is matched as the empty string.
        String title = null == music.getTitle() ? "" : music.getTitle();
        String sql = " DELETE FROM jl_collect_music_table WHERE " + "id" + " = " + music.getId()
                + " AND " + "title" + " = ?";
        SQLiteDatabase db = getReadableDatabase();
        // Removes the collected row first and then clears the history flag, so the song stays in
        // the history but shows as not collected.
        db.execSQL(sql, new Object[]{title});
        //移除历史收藏状态
        sql = " update jl_history_music_table set collect = 0 "
                + " WHERE " + "id" + " = " + music.getId()
                + " and " + "title" + " = ?";
        db.execSQL(sql, new Object[]{title});
    }

    /**
     * 移除历史记录
     *
     * @param music 音乐
     */
    public void deleteHistoryMusic(Music music) {
        // Deletes only the history row; a copy in the collect table is left alone.
        String sql = " DELETE FROM jl_history_music_table WHERE " + "id" + " = " + music.getId() + " AND " + "title" + " = ?";
        SQLiteDatabase db = getReadableDatabase();
        db.execSQL(sql, new Object[]{null == music.getTitle() ? "" : music.getTitle()});
    }

    public void deleteHistoryMusicByTime(Date time) {
        // Removes history rows whose time is strictly earlier than the given date, compared in
        // milliseconds; time must not be null.
        String sql = " DELETE FROM jl_history_music_table WHERE " + "time" + " < "
                + time.getTime();
        SQLiteDatabase db = getReadableDatabase();
        db.execSQL(sql);
    }


    /**
     * 是否为收藏音乐
     *
     * @param music 音乐
     */
    public boolean isCollected(Music music) {
        SQLiteDatabase db = getReadableDatabase();
        // Bound parameters are strings, so the id is passed as its decimal text; for example, id
        // 42 becomes "42".
        Cursor cursor = db.rawQuery("SELECT collect FROM jl_collect_music_table " +
                "WHERE " + "id" + " = ?" + " and " + "title" + " =? ", new String[]{music.getId() + "", music.getTitle() == null ? "" : music.getTitle()});
        if (null == cursor) return false;
        boolean result = false;
        cursor.moveToFirst();
        int count = cursor.getCount();
        // Exactly one matching row means collected; zero rows gives false.
        if (count == 1) {
            result = true;
        }
        cursor.close();
        return result;
    }

    /**
     * 是否为历史记录
     *
     * @param music 音乐
     */
    public boolean isHistory(Music music) {
        SQLiteDatabase db = getReadableDatabase();
        // Same lookup as isCollected, against the history table.
        Cursor cursor = db.rawQuery("SELECT * FROM jl_history_music_table " +
                "WHERE " + "id" + " = ?" + " and " + "title" + " =? " + "  ", new String[]{music.getId() + "", music.getTitle() == null ? "" : music.getTitle()});
        if (null == cursor) return false;
        boolean result = false;
        cursor.moveToFirst();
        int count = cursor.getCount();
        if (count == 1) {
            result = true;
        }
        cursor.close();
        return result;
    }

    /**
     * 收藏数量
     */
    public int getCollectCount() {
        SQLiteDatabase db = getReadableDatabase();
        // COUNT(*) returns one row even for an empty table, so moveToFirst and getLong(0) read 0
        // there.
        Cursor cursor = db.rawQuery(" SELECT COUNT(*) FROM jl_collect_music_table", null);

        if (null == cursor) return 0;
        int result = 0;
        cursor.moveToFirst();
        int count = (int) cursor.getLong(0);
        if (count > 0) {
            result = count;
        }
        cursor.close();
        return result;
    }

    /**
     * 历史记录数量
     */
    public int getHistoryCount() {
        SQLiteDatabase db = getReadableDatabase();
        Cursor cursor = db.rawQuery(" SELECT COUNT(*) FROM jl_history_music_table", null);

        if (null == cursor) return 0;
        int result = 0;
        cursor.moveToFirst();
        int count = (int) cursor.getLong(0);
        if (count > 0) {
            result = count;
        }
        cursor.close();
        return result;
    }

    /**
     * 打印数据库所有数据
     */
    public void printAll() {
        // Debug dump to the log: collect rows, then history rows, each newest first; an empty
        // table prints nothing.
        String sql = "SELECT * FROM jl_collect_music_table ORDER by time DESC ";
        SQLiteDatabase db = getReadableDatabase();
        Cursor cursor = db.rawQuery(sql, null);
        List<Music> list = getMusicList(cursor);
        if (list != null) {
            JL_Log.d(tag, "-------------------print collect data begin ----------------");
            for (Music music : list) {
                JL_Log.d(tag, music.toString());
            }
        }

        sql = "SELECT * FROM jl_history_music_table ORDER by time DESC ";
        db = getReadableDatabase();
        Cursor historyCursor = db.rawQuery(sql, null);
        List<Music> historyList = getMusicList(historyCursor);
        if (historyList != null) {
            JL_Log.d(tag, "-------------------print history data begin ----------------");
            for (Music music : historyList) {
                JL_Log.d(tag, music.toString());
            }
            JL_Log.d(tag, "-------------------print history data end ----------------");
        }
        // Both cursors are closed only after both dumps are done.
        if (cursor != null) {
            cursor.close();
        }
        if (historyCursor != null) {
            historyCursor.close();
        }

    }

    /*
     * 释放资源
     */
    public void release() {
        // getWritableDatabase opens the database first if needed, and close() then shuts it; a
        // later call to any method here opens it again through SQLiteOpenHelper.
        SQLiteDatabase db = getWritableDatabase();
        if (db.isOpen()) {
            close();
        }
    }

}

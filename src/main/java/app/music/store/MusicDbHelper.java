/*
 * Opens the app's SQLite database music.db at schema version 5 through one lazily created shared
 * helper. Creation builds three tables, musiclist, playlist and wificonnect, each only when that
 * name is not already in the schema. An upgrade from an older version only adds wificonnect if it
 * is missing.
 */
package app.music.store;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.quavidex.cvoice2.CVoiceApplication;

public class MusicDbHelper extends SQLiteOpenHelper {

    public static MusicDbHelper instance = null;

    /**
     * Synchronized so that concurrent first calls build a single helper. It uses the application
     * context, so the helper holds no shorter-lived context.
     */
    public static synchronized MusicDbHelper getInstance() {
        if (instance == null) {
            instance = new MusicDbHelper(CVoiceApplication.getInstance().getApplicationContext());
        }
        return instance;
    }

    public MusicDbHelper(Context context) {
        super(context, "music.db", null, 5);
    }

    public String getMusicTable() {
        return "musiclist";
    }

    /**
     * Looks the name up in sqlite_master, which lists tables, indexes, views and triggers, so any
     * schema object with that name counts. A query failure returns false, and the finally block
     * closes the cursor either way.
     */
    public final boolean tableExists(SQLiteDatabase db, String table) {
        boolean isExist = false;
        Cursor cursor = null;
        try {
            cursor = db.rawQuery("select * from sqlite_master where name = ?", new String[]{table});
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    isExist = true;
                }
            }
        } catch (Exception e) {
            return false;
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return isExist;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        if (!tableExists(db, "musiclist")) {
            // Every column except id has a default, so a row can be inserted with only some of its
            // fields.
            db.execSQL("CREATE TABLE musiclist(" +
                    "id INTEGER PRIMARY KEY AUTOINCREMENT , " +
                    "title VARCHAR(256) DEFAULT ''," +
                    "artist VARCHAR(256) DEFAULT ''," +
                    "playUrl VARCHAR(256) DEFAULT ''," +
                    "albumId INTEGER DEFAULT 0," +
                    "album VARCHAR(256) DEFAULT ''," +
                    "playcount INTEGER DEFAULT 0," +
                    "_id INTEGER DEFAULT 0," +
                    "playlist VARCHAR(256) DEFAULT ''," +
                    "genre VARCHAR(256) DEFAULT ''," +
                    "duration INTEGER DEFAULT 0" +
                    ");");
        }
        if (!tableExists(db, "playlist")) {
            db.execSQL("CREATE TABLE playlist(" +
                    "id INTEGER PRIMARY KEY AUTOINCREMENT , " +
                    "name VARCHAR(256));");
        }
        if (!tableExists(db, "wificonnect")) {
            db.execSQL(CREATE_WIFICONNECT_TABLE);
        }
    }

    /**
     * Used by both onCreate and onUpgrade, so new and upgraded databases get the same wificonnect
     * layout.
     */
    private static final String CREATE_WIFICONNECT_TABLE =
            "CREATE TABLE wificonnect(" +
                    "id INTEGER PRIMARY KEY AUTOINCREMENT , " +
                    "ip VARCHAR(20)," +
                    "ssid VARCHAR(20)," +
                    "mac VARCHAR(20)," +
                    "apikey VARCHAR(20)" +
                    ");";

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Existing tables and data are kept; an upgrade does not change the musiclist or playlist
        // columns.
        if (oldVersion < newVersion) {
            if (!tableExists(db, "wificonnect")) {
                db.execSQL(CREATE_WIFICONNECT_TABLE);
            }
        }
    }
}

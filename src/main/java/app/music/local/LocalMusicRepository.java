/*
 * Reads the local "musiclist" table that LocalMusicScanner fills, and returns distinct album,
 * artist and genre names or the songs that match one of them as MusicInfo objects. Every query
 * first takes the writable database from MusicDbHelper and calls getMusicTable() before it reads.
 * The album and artist name lists cover every row. The genre list and all three song lookups are
 * limited to rows whose playlist equals the recently_added string. getMusicList does not touch the
 * database: it hands out the in-memory list of whatever scanner a caller has assigned.
 */
package app.music.local;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.music.store.MusicDbHelper;

import com.quavidex.alicsmart.R;
import com.quavidex.commonlibrary.model.MusicInfo;
import com.quavidex.cvoice2.CVoiceApplication;

import java.util.ArrayList;
import java.util.List;

public class LocalMusicRepository {

    /**
     * Created on the first call to getInstance. The field is public, so it can also be assigned
     * directly.
     */
    public static LocalMusicRepository instance;
    /**
     * This class never assigns the field, so getMusicList returns an empty list until a caller
     * sets a scanner here.
     */
    public LocalMusicScanner scanner;

    public static LocalMusicRepository getInstance() {
        if (instance == null) {
            instance = new LocalMusicRepository();
        }
        return instance;
    }

    /**
     * The first query argument is distinct=true and only the album column is selected, so each
     * album name comes back once in SQLite's order. Rows whose album is null collapse into a
     * single null entry. No playlist filter is applied, so every row in the table counts.
     */
    public ArrayList<String> getAlbumNames() {
        ArrayList<String> albumNames = new ArrayList<>();
        SQLiteDatabase db = MusicDbHelper.getInstance().getWritableDatabase();
        MusicDbHelper.getInstance().getMusicTable();
        Cursor c = db.query(true, "musiclist", new String[]{"album"}, null, null, null, null, null, null);
        if (c != null) {
            for (boolean hasItem = c.moveToFirst(); hasItem; hasItem = c.moveToNext()) {
                String albumName = c.getString(c.getColumnIndex("album"));
                albumNames.add(albumName);
            }
            c.close();
        }
        return albumNames;
    }

    /**
     * Same as getAlbumNames but for the artist column: distinct, unfiltered, and with at most one
     * null entry.
     */
    public ArrayList<String> getArtistNames() {
        ArrayList<String> artistNames = new ArrayList<>();
        SQLiteDatabase db = MusicDbHelper.getInstance().getWritableDatabase();
        MusicDbHelper.getInstance().getMusicTable();
        Cursor c = db.query(true, "musiclist", new String[]{"artist"}, null, null, null, null, null, null);
        if (c != null) {
            for (boolean hasItem = c.moveToFirst(); hasItem; hasItem = c.moveToNext()) {
                String artistName = c.getString(c.getColumnIndex("artist"));
                artistNames.add(artistName);
            }
            c.close();
        }
        return artistNames;
    }

    /**
     * Builds the genre list in two passes. The query pass keeps rows of the recently_added
     * playlist, and the loop drops any row whose playlist equals error_played. The de-duplication
     * pass then keeps each genre once.
     */
    public ArrayList<String> getGenreNames() {
        ArrayList<String> genreNames = new ArrayList<>();
        SQLiteDatabase db = MusicDbHelper.getInstance().getWritableDatabase();
        MusicDbHelper.getInstance().getMusicTable();
        String selectQuery = "select * from " + "musiclist" + " where playlist= ?";
        String playlist = CVoiceApplication.getInstance().getApplicationContext().getString(R.string.recently_added);
        Cursor c = db.rawQuery(selectQuery, new String[]{playlist});

        if (c != null) {
            for (boolean hasItem = c.moveToFirst(); hasItem; hasItem = c.moveToNext()) {
                // 过滤列表播放异常歌曲
                if (!c.getString(c.getColumnIndex("playlist")).
                        equals(CVoiceApplication.getInstance().
                                getApplicationContext().getString(R.string.error_played))) {
                    String genreName = c.getString(c.getColumnIndex("genre"));
                    genreNames.add(genreName);
                }
            }
            c.close();
        }

        // ArrayList.contains keeps the first-seen order. For example, genres [Other, Other, Rock]
        // become [Other, Rock]. LocalMusicScanner writes the "other" string as the genre of every
        // row, so right after a scan this list has one entry.
        ArrayList<String> genreNamesNoRepeat = new ArrayList<>();
        for (String genreName : genreNames) {
            if (!genreNamesNoRepeat.contains(genreName)) {
                genreNamesNoRepeat.add(genreName);
            }
        }

        //解决异常列表
        genreNamesNoRepeat.remove(CVoiceApplication.getInstance().
                getApplicationContext().getString(R.string.error_played));

        return genreNamesNoRepeat;

    }

    /**
     * Returns the songs of one album from the recently_added playlist, skipping rows whose
     * playlist is error_played. Each match becomes a MusicInfo. An empty string fills the argument
     * that sits between artist and genre.
     */
    public ArrayList<MusicInfo> getSongsByAlbum(String albumName) {
        ArrayList<MusicInfo> songs = new ArrayList<>();
        SQLiteDatabase db = MusicDbHelper.getInstance().getWritableDatabase();
        MusicDbHelper.getInstance().getMusicTable();
        String selectQuery = "select * from " + "musiclist" + " where album= ? and playlist= ?";

        Cursor c = db.rawQuery(selectQuery, new String[]{albumName, CVoiceApplication.getInstance().getApplicationContext().getString(R.string.recently_added)});

        if (c != null) {
            for (boolean hasItem = c.moveToFirst(); hasItem; hasItem = c.moveToNext()) {

                // 过滤列表播放异常歌曲
                String playlist = c.getString(c.getColumnIndex("playlist"));
                // The playUrl column holds the file path that the scanner stored, and it becomes
                // the MusicInfo url.
                String url = c.getString(c.getColumnIndex("playUrl"));
                if (!playlist.equals(CVoiceApplication.getInstance().
                        getApplicationContext().getString(R.string.error_played))) {
                    String title = c.getString(c.getColumnIndex("title"));
                    String artist = c.getString(c.getColumnIndex("artist"));
                    long albumId = c.getLong(c.getColumnIndex("albumId"));
                    // The "_id" column carries the MediaStore audio id that the scanner copied in.
                    long id = c.getLong(c.getColumnIndex("_id"));
                    String album = c.getString(c.getColumnIndex("album"));
                    long duration = c.getLong(c.getColumnIndex("duration"));
                    String genre = c.getString(c.getColumnIndex("genre"));

                    MusicInfo song = new MusicInfo(id, albumId, title, url, duration, album, artist, "", genre, playlist);
                    songs.add(song);
                }
            }
            c.close();
        }
        return songs;
    }

    /**
     * Same lookup as getSongsByAlbum but matched on the artist column, with the same
     * recently_added restriction and error_played skip.
     */
    public ArrayList<MusicInfo> getSongsByArtist(String artistName) {
        ArrayList<MusicInfo> songs = new ArrayList<>();
        SQLiteDatabase db = MusicDbHelper.getInstance().getWritableDatabase();
        MusicDbHelper.getInstance().getMusicTable();
        String selectQuery = "select * from " + "musiclist" + " where artist= ? and playlist= ?";

        Cursor c = db.rawQuery(selectQuery, new String[]{artistName, CVoiceApplication.getInstance().getApplicationContext().getString(R.string.recently_added)});
        if (c != null) {
            for (boolean hasItem = c.moveToFirst(); hasItem; hasItem = c.moveToNext()) {

                // 过滤列表播放异常歌曲
                String playlist = c.getString(c.getColumnIndex("playlist"));
                String url = c.getString(c.getColumnIndex("playUrl"));
                if (!playlist.equals(CVoiceApplication.getInstance().
                        getApplicationContext().getString(R.string.error_played))) {
                    String title = c.getString(c.getColumnIndex("title"));
                    String artist = c.getString(c.getColumnIndex("artist"));
                    long albumId = c.getLong(c.getColumnIndex("albumId"));
                    long id = c.getLong(c.getColumnIndex("_id"));
                    String album = c.getString(c.getColumnIndex("album"));
                    long duration = c.getLong(c.getColumnIndex("duration"));
                    String genre = c.getString(c.getColumnIndex("genre"));

                    MusicInfo song = new MusicInfo(id, albumId, title, url, duration, album, artist, "", genre, playlist);
                    songs.add(song);
                }
            }
            c.close();
        }
        return songs;
    }

    /**
     * Matches the genre column within the recently_added playlist. Unlike the album and artist
     * lookups, every returned row becomes a song here, with no playlist check inside the loop.
     */
    public ArrayList<MusicInfo> getSongsByGenre(String genreName) {
        ArrayList<MusicInfo> songs = new ArrayList<>();
        SQLiteDatabase db = MusicDbHelper.getInstance().getWritableDatabase();
        MusicDbHelper.getInstance().getMusicTable();
        String selectQuery = "select * from " + "musiclist" + " where genre= ? and playlist= ?";

        Cursor c = db.rawQuery(selectQuery, new String[]{genreName, CVoiceApplication.getInstance().getApplicationContext().getString(R.string.recently_added)});
        if (c != null) {
            for (boolean hasItem = c.moveToFirst(); hasItem; hasItem = c.moveToNext()) {


                String playlist = c.getString(c.getColumnIndex("playlist"));
                String url = c.getString(c.getColumnIndex("playUrl"));
                String title = c.getString(c.getColumnIndex("title"));
                String artist = c.getString(c.getColumnIndex("artist"));
                long albumId = c.getLong(c.getColumnIndex("albumId"));
                long id = c.getLong(c.getColumnIndex("_id"));
                String album = c.getString(c.getColumnIndex("album"));
                long duration = c.getLong(c.getColumnIndex("duration"));
                String genre = c.getString(c.getColumnIndex("genre"));

                MusicInfo song = new MusicInfo(id, albumId, title, url, duration, album, artist, "", genre, playlist);
                songs.add(song);
            }
            c.close();
        }
        return songs;
    }

    /**
     * Returns the live scanner list, which is not a copy and is filled at once when a scan ends;
     * an empty list is returned when no scanner is set.
     */
    public List<MusicInfo> getMusicList() {

        if (scanner==null){
            return new ArrayList<>();
        }
        // The field is public and can be reassigned, so null is checked here even though the
        // scanner initializes it. A non-null list is returned as is, not copied.
        return scanner.musicList==null?new ArrayList<>():scanner.musicList;
    }
}

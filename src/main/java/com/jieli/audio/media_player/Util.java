/*
 * Static helpers for the player: cycling play modes, picking the next or previous list index,
 * broadcasting a pause to other players, building the initial media-session state, and keeping the
 * last played Music as JSON in shared preferences through one shared Gson.
 */
package com.jieli.audio.media_player;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v4.media.session.PlaybackStateCompat;
import android.text.TextUtils;
import android.view.KeyEvent;

import com.google.gson.Gson;
import com.jieli.jl_lib_set.JL_Log;

import java.util.List;

/**
 * 工具
 */
public class Util {

    /**
     * Shared by loadLastHistoryMusic and saveLastHistoryMusic.
     */
    public static Gson gson = new Gson();

    /**
     * 获取下个播放模式
     *
     * @param mMode 当前播放模式
     * @return 下个播放模式
     */
    public static JL_PlayMode getNextPlayMode(JL_PlayMode mMode) {
        JL_PlayMode nextMode;
        // Cycles ONE_LOOP → SEQUENCE → ALL_LOOP → ALL_RANDOM → ONE_LOOP; NONE, FOLDER_LOOP and
        // DEVICE_LOOP join the cycle at ALL_LOOP. mMode must not be null, because a switch on null
        // throws.
        switch (mMode) {
            case ONE_LOOP:
                nextMode = JL_PlayMode.SEQUENCE;
                break;
            case SEQUENCE:
                nextMode = JL_PlayMode.ALL_LOOP;
                break;
            case ALL_RANDOM:
                nextMode = JL_PlayMode.ONE_LOOP;
                break;
            case ALL_LOOP:
                nextMode = JL_PlayMode.ALL_RANDOM;
                break;
            default:
                nextMode = JL_PlayMode.ALL_LOOP;
                break;
        }
        return nextMode;
    }

    /**
     * 获取下一首的歌曲的下标
     *
     * @param mode         播放模式
     * @param list         歌曲列表
     * @param currentMusic 当前的音乐
     * @return 下一首的下标
     */
    public static int getNextIndex(JL_PlayMode mode, List<Music> list, Music currentMusic) {
        int nextIndex = -1;
        switch (mode) {
            case ONE_LOOP:
            case ALL_LOOP:
            case SEQUENCE:
                // The three ordered modes step forward and wrap: in a list of 3, the song at index
                // 1 gives 2 and the song at index 2 gives 0. A song not in the list, or a null or
                // empty list, also gives 0.
                nextIndex = 0;
                int index = indexOfMusic(list, currentMusic);
                if (-1 != index && list.size() - 1 > index) {
                    nextIndex = index + 1;
                }
                break;
            case ALL_RANDOM:
                // A random fraction scaled by the list size and truncated; for example, k 0.5 with
                // 4 songs gives 2, and the current song can be picked again. A null or empty list
                // keeps -1, as do NONE, FOLDER_LOOP and DEVICE_LOOP.
                float k = (float) Math.random();
                if (list != null && list.size() > 0) {
                    nextIndex = (int) (k * list.size());
                }

                break;
        }
        return nextIndex;
    }

    /**
     * 返回一首歌曲的位置
     *
     * @param musics 歌曲列表
     * @param music  歌曲
     * @return 歌曲的位置，找不到时为-1
     */
    public static int indexOfMusic(List<Music> musics, Music music) {
        // Matches on id alone and returns the first hit, so two entries with the same id resolve
        // to the earlier one.
        if (null != music && null != musics) {
            for (int i = 0; i < musics.size(); i++) {
                if (musics.get(i).getId() == music.getId()) {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * 设置选择状态
     *
     * @param mCurrentPlayList 歌曲列表
     * @param music            选中的歌曲
     */
    public static void selectMusic(List<Music> mCurrentPlayList, Music music) {

        // Marks each entry whose id matches; flags already set on other entries stay as they are,
        // and a null music marks nothing.
        if (null == mCurrentPlayList) return;

        for (Music m : mCurrentPlayList) {
            if (null != music && music.getId() == m.getId()) {
                m.setSelected(true);
            }
        }
    }

    /**
     * 获取播放位置
     *
     * @param playMode  播放模式
     * @param list 歌曲列表
     * @param music     当前的音乐
     * @return 播放位置
     */
    public static int getPlayIndex(JL_PlayMode playMode, List<Music> list, Music music) {
        // ONE_LOOP repeats the current index (-1 when the song is not in the list); every other
        // mode uses getNextIndex.
        return playMode == JL_PlayMode.ONE_LOOP?indexOfMusic(list, music) : getNextIndex(playMode, list, music);
    }

    /**
     * 上一首的位置
     *
     * @param mCurrentPlayMode 播放模式
     * @param mCurrentPlayList 歌曲列表
     * @param mPlaySong        当前的音乐
     * @return 上一首的下标
     */
    public static int getPrevIndex(JL_PlayMode mCurrentPlayMode, List<Music> mCurrentPlayList, Music mPlaySong) {
        int prevIndex = -1;
        switch (mCurrentPlayMode) {
            case ALL_LOOP:
            case ONE_LOOP:
            case SEQUENCE:
                // Stepping back wraps the other way: index 0 gives the last index, for example 4
                // in a list of 5, and a song not found gives 0. These cases return directly
                // instead of breaking.
                int index = indexOfMusic(mCurrentPlayList, mPlaySong);
                if (-1 == index) {
                    return 0;
                } else if (index == 0) {
                    return mCurrentPlayList.size() - 1;
                } else {
                    return index - 1;
                }
            case ALL_RANDOM:
                // Same random pick as getNextIndex, so "previous" in ALL_RANDOM is just another
                // random song.
                float k = (float) Math.random();
                if (mCurrentPlayList != null && mCurrentPlayList.size() > 0) {
                    prevIndex = (int) (k * mCurrentPlayList.size());
                }
                break;
        }
        return prevIndex;
    }

    /**
     * 广播暂停其他播放器
     *
     * @param context 上下文
     */
    public static void pauseAllMusicPlayer(Context context) {
        JL_Log.d("JL_MediaPlayer", "----pauseAllMusicPlayer------");
        if (context == null) return;

        // Sends a media-button pause as a key-down broadcast, then 150 ms later a key-up on the
        // same intent with its extra overwritten; the sleep blocks the calling thread for that
        // time.
        Intent intent = new Intent(Intent.ACTION_MEDIA_BUTTON);
        intent.putExtra(Intent.EXTRA_KEY_EVENT, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_PAUSE));
        context.sendBroadcast(intent);

        try {
            Thread.sleep(150);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        intent.putExtra(Intent.EXTRA_KEY_EVENT, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_MEDIA_PAUSE));
        context.sendBroadcast(intent);
    }


    public static PlaybackStateCompat createPlaybackState() {
        PlaybackStateCompat.Builder builder = new PlaybackStateCompat.Builder();
        // 播放、暂停、上一首、下一首、播放/暂停、按媒体ID播放
        builder.setActions(1590L);
        // Initial state code 0 at position 0, with playback speed 1.
        builder.setState(0, 0, 1);
        return builder.build();
    }

    public static Music loadLastHistoryMusic(Context context){
        // Reads the JSON saved by saveLastHistoryMusic under the same file and key; a missing or
        // empty entry returns null.
        SharedPreferences settings = context.getSharedPreferences("jl_audio", Context.MODE_PRIVATE);
        String musicJson = settings.getString("last_history_music_info", "");
        if(TextUtils.isEmpty(musicJson)) return null;
        Music music = gson.fromJson(musicJson, Music.class);
        return music;
    }

    public static void saveLastHistoryMusic(Context context, Music music){
        SharedPreferences settings = context.getSharedPreferences("jl_audio", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        // Overwrites the previous entry; apply writes to disk in the background, so this call
        // returns before the write finishes.
        String musicJson = gson.toJson(music);
        editor.putString("last_history_music_info",musicJson);
        editor.apply();
    }

}

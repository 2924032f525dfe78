/*
 * Play modes, each paired with the integer code that getPlayMode maps back to a mode.
 */
package com.jieli.audio.media_player;

/**
 * 播放模式
 *
 */
public enum JL_PlayMode {
    NONE (0),//什么都不做
    ONE_LOOP (1),//单曲循环
    ALL_LOOP (2),//列表循环
    ALL_RANDOM (3),//随机播放
    SEQUENCE (4),//顺次播放

    FOLDER_LOOP(5),//文件夹循环
    DEVICE_LOOP(6);//设备循环

    public int value;


    JL_PlayMode(int value) {
        this.value = value;
    }

    /**
     * Searches all modes in turn; a code with no match, such as 9, gives NONE instead of null.
     */
    public static JL_PlayMode getPlayMode(int key) {
        JL_PlayMode[] modes = JL_PlayMode.values();

        for (JL_PlayMode mode : modes) {
            if (mode.getValue() == key)
                return mode;
        }
        return NONE;
    }

    public int getValue() {
        return value;
    }

}

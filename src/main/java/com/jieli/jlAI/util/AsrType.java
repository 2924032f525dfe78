package com.jieli.jlAI.util;

/**
 * ASR identification,
 */
public class AsrType {

    /***百度 asr**/
    public static final int ASR_TYPE_BAIDU = 0;
    /***图灵 asr**/
    public static final int ASR_TYPE_TULING = 1;
    /***阿里 asr**/
    public static final int ASR_TYPE_ALI = 2;
}

/*
 * Holds shared string constants: two keys and a stream-input marker.
 */
package com.jieli.jlAI.util;

public interface Constant {

    String KEY_IFLYKEY_APPID = "IFLYKEY_APP_ID_KEY";
    String KEY_SYNTHESIZE_SAVE_PATH = "synthesize_save_path";

    String STREAM_INPUT = "stream";
}

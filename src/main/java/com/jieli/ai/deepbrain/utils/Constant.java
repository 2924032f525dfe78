/*
 * Shared configuration strings; the ask endpoint URL can be overridden by the
 * jieli.url.deepbrain.ask system property, read once when the interface initialises.
 */
package com.jieli.ai.deepbrain.utils;

public interface Constant {

    String DEEPBRAIN_APP_ID ="YOUR_DEEPBRAIN_APP_ID";
    String DEVICE_USER_ID= "SAMPLEAI";
    String DEVICE_DEVICE_ID="SAMPLEAI";

    String DEEPBRAIN_ROBOT_ID = "YOUR_DEEPBRAIN_ROBOT_ID";
    String DEEPBRAIN_NLP_URL = System.getProperty("jieli.url.deepbrain.ask", "http://api.deepbrain.ai:8383/deep-brain-api/ask");

    String KEY_SYNTHESIZE_SAVE_PATH = "synthesize_save_path";
}

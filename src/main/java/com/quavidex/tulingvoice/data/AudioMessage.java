/*
 * A plain holder shaped to match the reply's JSON, so a parser can fill it by field name; nothing
 * is checked, so payload, name or url may be null and callers test desc first.
 */
package com.quavidex.tulingvoice.data;

/**
 * Reply of the audio resource request (TokenManager.AUDIO_RESOURCES): desc is "success" when
 * payload names a track to play.
 */
public class AudioMessage {

    public String desc;
    public PayloadBean payload;

    public String getDesc() {
        return desc;
    }

    public PayloadBean getPayload() {
        return payload;
    }

    public static class PayloadBean {
        public String name;
        public String url;

        public String getName() {
            return name;
        }

        public String getUrl() {
            return url;
        }
    }
}

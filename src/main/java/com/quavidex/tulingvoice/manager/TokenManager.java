/*
 * Holds fixed path fragments and parameter names for the remote HTTP API; nothing here is mutable
 * or computed.
 */
package com.quavidex.tulingvoice.manager;

public class TokenManager {
    /*
        服务器地址前缀
     */
    public final static String url = "http://iot-ai.tuling123.com";
    /**
     * Its values are fixed numbers. author_bind starts with '&', so it only makes sense appended
     * to another query string such as this one.
     */
    public final static String author = "apiKey=1&uid=2&deviceId=3";
    /*
        应用+设备绑定：/app-author
     */
    public final static String UPLOAD_FILE = "resources/file/upload?apiKey={apiKey}";
    /**
     * These paths begin with '/', so they join to url by plain concatenation, as TulingManager
     * does with AUDIO_RESOURCES.
     */
    public final static String BUND_DEVICE = "/app-author/bind";
    public final static String BUND_DEVICE_STATUS = "/app-author/bind_status";
    public final static String UNBUND_DEVICE = "/app-author/unbind";
    public final static String author_bind = "&name=4&imageUrl=5";

    /**
     * topic管理：/iot
     */
    public final static String TOPIC_CLIENTID = "/iot/mqtt/topic";

    /**
     * 业务请求：/v2/iot/audio
     */
    public final static String AUDIO_RESOURCES = "/v2/iot/audio";
    public final static String AUDIO_COLLECT = "/v2/iot/audio/collect";

    /**
     * Parameter names, not paths.
     */
    public final static String ARG_REFRESH_TOKEN = "refresh_token";
    public final static String ARG_CLIENT_ID = "client_id";

    public final static String ARG_CODE_VERIFIER = "code_verifier";

    public final static String DATA = "data";

    public final static String KEY = "key";

    public final static String TIMESTAMP = "timestamp";

    public final static String NOTIFY_STATUS = "/iot/status/notify";

    /**
     * 透传消息：/iot
     */
    public final static String SEND_MESSAGE = "/iot/message/send";

    public final static String GET_MESSAGE = "/iot/message/get";

}

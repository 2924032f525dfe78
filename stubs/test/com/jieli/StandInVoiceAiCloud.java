/*
 * Stands in for the voice-AI clouds of the JieLi layers: the Turing text API (/turing/api,
 * ApiManager.API_URL), Turing TTS (/turing/tts, Constans.AI_WIFI_TTS_URL) and the DeepBrain ask
 * service (/deepbrain/ask, deepbrain Constant.DEEPBRAIN_NLP_URL), and the Turing IoT push cloud: device
 * bind and MQTT topic (/iot, Constans.AI_IOT_URL) and an MQTT broker (Moquette, Constans.AI_MQTT_URL)
 * that push() publishes to the device's topic, and Baidu music (/baidu/ting, BaiduMusicUtil.BAIDU_MUSIC_URL):
 * a search finds two songs named after the query, a song's play info links to /music/{id}.mp3. Each
 * answer is computed from the text in the request: "提醒" an alarm two seconds ahead, "播放" a play
 * control, "音量" volume down when the text says "小" or "低", else up, "天气" the weather of the
 * city named before it, anything else a chat reply that says the question back; TTS answers the
 * url of its text's speech under /tts/, which it serves as a short silence. It listens on 127.0.0.1
 * only, on a free port; pointAppHere() sets the system properties those URLs are read from (before
 * those classes load).
 */
package com.jieli;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.jieli.jl_http.StandInJieLiServer;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import io.moquette.broker.Server;
import io.moquette.broker.config.MemoryConfig;
import io.netty.buffer.Unpooled;
import io.netty.handler.codec.mqtt.MqttMessageBuilders;
import io.netty.handler.codec.mqtt.MqttQoS;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Properties;
import java.util.concurrent.CopyOnWriteArrayList;

public class StandInVoiceAiCloud {

    public final HttpServer server;
    public final Server broker = new Server();
    /** The broker's port, chosen before it starts: Server.getPort() reads 0 until its bind completes. */
    public final int mqttPort;
    /** Every request body, in order. */
    public final List<JsonObject> requests = new CopyOnWriteArrayList<>();

    public StandInVoiceAiCloud() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.start();
        Properties config = new Properties();
        config.setProperty("host", "127.0.0.1");
        try (ServerSocket free = new ServerSocket(0)) {
            mqttPort = free.getLocalPort();
        }
        config.setProperty("port", String.valueOf(mqttPort));
        config.setProperty("websocket_port", "disabled");
        config.setProperty("persistence_enabled", "false");
        config.setProperty("telemetry_enabled", "false");
        broker.startServer(new MemoryConfig(config));
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void pointAppHere() {
        System.setProperty("jieli.url.turing.api", url() + "/turing/api");
        System.setProperty("jieli.url.turing.tts", url() + "/turing/tts");
        System.setProperty("jieli.url.deepbrain.ask", url() + "/deepbrain/ask");
        System.setProperty("jieli.url.deepbrain.message", url() + "/deepbrain/fetchMessageServers");
        System.setProperty("jieli.url.turing.iot", url() + "/iot");
        System.setProperty("jieli.url.baidu.music", url() + "/baidu/ting");
        System.setProperty("jieli.url.turing.mqtt", "tcp://127.0.0.1:" + mqttPort);
    }

    public void stop() {
        server.stop(0);
        broker.stopServer();
    }

    /** The topic the IoT cloud gives a device. */
    public static String topic(String deviceId) {
        return "/turing/iot/" + deviceId;
    }

    /** Publishes a message to the device's topic, as the IoT cloud does when a user picks a song. */
    public void push(String deviceId, String message) {
        broker.internalPublish(MqttMessageBuilders.publish().topicName(topic(deviceId)).qos(MqttQoS.AT_MOST_ONCE)
                .payload(Unpooled.copiedBuffer(message.getBytes(StandardCharsets.UTF_8))).build(), "cloud");
    }

    public void handle(HttpExchange exchange) throws IOException {
        ByteArrayOutputStream read = new ByteArrayOutputStream();
        exchange.getRequestBody().transferTo(read);
        String text = read.toString(StandardCharsets.UTF_8);
        String path = exchange.getRequestURI().getPath();
        String answer;
        // No key, user id or signature in a request is checked, where the real voice-AI services
        // refuse calls without valid credentials; a body that does not start with "{" is recorded
        // as an empty object.
        JsonObject body = text.startsWith("{") ? JsonParser.parseString(text).getAsJsonObject() : new JsonObject();
        requests.add(body);
        if (path.equals("/iot/app-author/bind")) {
            // Any bind whose form body contains deviceId=AI succeeds and every other gets 40001;
            // no other field, key or signature is looked at, unlike a real IoT cloud's device
            // check.
            answer = text.contains("deviceId=AI") ? "{\"code\":0,\"desc\":\"success\"}" : "{\"code\":40001,\"desc\":\"invalid device\"}";
        } else if (path.equals("/iot/iot/mqtt/topic")) {
            String deviceId = body.get("deviceId").getAsString();
            answer = "{\"code\":0,\"desc\":\"success\",\"payload\":{\"clientId\":\"" + deviceId + "\",\"topic\":\"" + topic(deviceId) + "\"}}";
        } else if (path.equals("/baidu/ting")) {
            answer = baiduMusic(exchange.getRequestURI().getQuery());
        } else if (path.equals("/turing/api")) {
            answer = turing(body.getAsJsonObject("perception").getAsJsonObject("inputText").get("text").getAsString());
        } else if (path.equals("/turing/tts")) {
            answer = "{\"code\":200,\"token\":\"next-token\",\"url\":[\"" + ttsUrl(body.getAsJsonObject("parameters").get("text").getAsString()) + "\"]}";
        } else if (path.equals("/deepbrain/ask")) {
            answer = deepBrain(body.getAsJsonObject("nlpData").get("inputText").getAsString());
        } else if (path.startsWith("/tts/")) {
            StandInJieLiServer.reply(exchange, 200, "audio/wav", app.net.StandInContentServer.silence(1600));
            return;
        } else {
            exchange.sendResponseHeaders(404, -1);
            return;
        }
        StandInJieLiServer.reply(exchange, 200, "application/json;charset=utf-8", answer.getBytes(StandardCharsets.UTF_8));
    }

    /** The address of the speech this server makes for text. */
    public String ttsUrl(String text) {
        return url() + "/tts/" + URLEncoder.encode(text, StandardCharsets.UTF_8) + ".wav";
    }

    /** The city a weather question names before "天气" ("北京今天天气怎么样": 北京); empty when it names none. */
    public static String city(String text) {
        return text.substring(0, text.indexOf("天气")).replaceAll("今天|明天|后天|的", "");
    }

    /** The weather reply for a question: its city's weather, or a question back when it names no city. */
    public static String weather(String text) {
        return city(text).isEmpty() ? "你想查哪个城市的天气？" : city(text) + "今天晴，25度";
    }

    /** Baidu music: catalogSug finds songs 1 and 2 named after the query; song.play gives a song's title and link. */
    public String baiduMusic(String query) {
        if (query.contains("method=baidu.ting.search.catalogSug")) {
            // Everything after "query=" is taken as it stands, without URL decoding and including
            // any later parameters, so a percent-encoded query comes back still encoded in the
            // song names, where a real web server decodes and separates the parameters.
            String text = query.substring(query.indexOf("query=") + 6);
            return "{\"error_code\":22000,\"song\":[{\"songid\":\"1\",\"songname\":\"" + text + " 1\"},{\"songid\":\"2\",\"songname\":\""
                    + text + " 2\"}]}";
        }
        String id = query.substring(query.indexOf("songid=") + 7);
        return "{\"error_code\":22000,\"songinfo\":{\"song_id\":\"" + id + "\",\"title\":\"Song " + id + "\",\"album_title\":\"Album\",\"author\":\"Singer\"},"
                + "\"bitrate\":{\"file_link\":\"" + url() + "/music/" + id + ".mp3\",\"file_size\":1000,\"file_duration\":60}}";
    }

    /** The next whole second at least two seconds from now. */
    public static long inTwoSeconds() {
        return (System.currentTimeMillis() / 1000 + 2) * 1000;
    }

    /** Volume down when the text asks for it smaller or lower ("音量小一点", "把音量调低"). */
    public static boolean down(String text) {
        return text.contains("小") || text.contains("低");
    }

    /**
     * Turing text API: ApiCode ALARM 10004 (two seconds ahead), MUSIC 10001 (operateState 1300 play), SETTING 10010
     * (1010 volume up, 1011 down), WEATHER 10011, CHAT 10000 (the question said back).
     */
    public static String turing(String text) {
        String intent;
        String reply = "好的";
        if (text.contains("提醒")) {
            String[] at = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(inTwoSeconds())).split(" ");
            intent = "{\"code\":10004,\"appKey\":\"alarm\",\"parameters\":{\"startDate\":\"" + at[0] + "\",\"endDate\":\"" + at[0]
                    + "\",\"time\":\"" + at[1] + "\",\"memoContent\":\"" + text + "\"}}";
        } else if (text.contains("播放")) {
            intent = "{\"code\":10001,\"appKey\":\"music\",\"operateState\":1300,\"parameters\":{\"name\":\"\",\"url\":\"\"}}";
        } else if (text.contains("音量")) {
            intent = "{\"code\":10010,\"appKey\":\"setting\",\"operateState\":" + (down(text) ? 1011 : 1010) + "}";
        } else if (text.contains("天气")) {
            intent = "{\"code\":10011,\"appKey\":\"weather\",\"parameters\":{\"currentCity\":" + quoted(city(text)) + ",\"nowTemp\":\"25\"}}";
            reply = weather(text);
        } else {
            intent = "{\"code\":10000,\"appKey\":\"chat\"}";
            reply = text;
        }
        return "{\"behaviors\":[{\"intent\":" + intent + ",\"results\":[{\"values\":{\"text\":" + quoted(reply) + "}}],"
                + "\"emotion\":{\"answerEmotionId\":0},\"exception\":\"\"}]}";
    }

    /** DeepBrain ask: memo (two seconds ahead), play control (继续), volume (调高/调低), weather, or a chat reply (the question said back). */
    public static String deepBrain(String text) {
        String command;
        String reply = "好的";
        if (text.contains("提醒")) {
            command = "\"commandCode\":\"CommandMemo\",\"commandAttrs\":[{\"attrName\":\"备忘事件\",\"attrValue\":\"" + text
                    + "\"},{\"attrName\":\"executeTime\",\"attrValue\":\"" + new SimpleDateFormat("yyyy,MM,dd,HH,mm,ss", Locale.CHINA).format(new Date(inTwoSeconds())) + "\"}]";
        } else if (text.contains("播放")) {
            command = "\"commandCode\":\"C869743351388598272\",\"commandAttrs\":[{\"attrName\":\"播放控制\",\"attrValue\":\"继续\"}]";
        } else if (text.contains("音量")) {
            command = "\"commandCode\":\"C869871410066104320\",\"commandAttrs\":[{\"attrName\":\"音量控制\",\"attrValue\":\""
                    + (down(text) ? "调低" : "调高") + "\"}]";
        } else if (text.contains("天气")) {
            command = "\"commandCode\":\"CommandQueryWeather\",\"commandAttrs\":[]";
            reply = weather(text);
        } else {
            command = "\"commandCode\":\"commandChat\",\"commandAttrs\":[]";
            reply = text;
        }
        return "{\"responseHead\":{\"statusCode\":\"OK\"},\"commandData\":{\"inputText\":" + quoted(text) + "," + command
                + ",\"dataType\":\"text\",\"ttsText\":" + quoted(reply) + "}}";
    }

    /** A JSON string of text. */
    public static String quoted(String text) {
        return new JsonPrimitive(text).toString();
    }
}

package com.jieli;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stands in for the voice-AI clouds of the JieLi layers: the Turing text API (/turing/api,
 * ApiManager.API_URL), Turing TTS (/turing/tts, Constans.AI_WIFI_TTS_URL) and the DeepBrain ask
 * service (/deepbrain/ask, deepbrain Constant.DEEPBRAIN_NLP_URL). Each answer is computed from the
 * text in the request: "提醒" an alarm two seconds ahead, "播放" a play control, "音量" volume up,
 * "天气" the weather, anything else a chat reply; TTS answers a speech url under /tts/. It listens
 * on 127.0.0.1 only, on a free port; pointAppHere() sets the system properties those URLs are read
 * from (before those classes load).
 */
public class StandInVoiceAiCloud {

    public final HttpServer server;
    /** Every request body, in order. */
    public final List<JsonObject> requests = new CopyOnWriteArrayList<>();

    public StandInVoiceAiCloud() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void pointAppHere() {
        System.setProperty("jieli.url.turing.api", url() + "/turing/api");
        System.setProperty("jieli.url.turing.tts", url() + "/turing/tts");
        System.setProperty("jieli.url.deepbrain.ask", url() + "/deepbrain/ask");
    }

    public void stop() {
        server.stop(0);
    }

    public void handle(HttpExchange exchange) throws IOException {
        JsonObject body = JsonParser.parseReader(new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8)).getAsJsonObject();
        requests.add(body);
        String path = exchange.getRequestURI().getPath();
        String answer;
        if (path.equals("/turing/api")) {
            answer = turing(body.getAsJsonObject("perception").getAsJsonObject("inputText").get("text").getAsString());
        } else if (path.equals("/turing/tts")) {
            answer = "{\"code\":200,\"token\":\"next-token\",\"url\":[\"" + url() + "/tts/1.mp3\"]}";
        } else if (path.equals("/deepbrain/ask")) {
            answer = deepBrain(body.getAsJsonObject("nlpData").get("inputText").getAsString());
        } else {
            exchange.sendResponseHeaders(404, -1);
            return;
        }
        byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", "application/json;charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** The next whole second at least two seconds from now. */
    public static long inTwoSeconds() {
        return (System.currentTimeMillis() / 1000 + 2) * 1000;
    }

    /** Turing text API: ApiCode ALARM 10004 (two seconds ahead), MUSIC 10001 (operateState 1300 play), SETTING 10010 (1010 volume up), WEATHER 10011, CHAT 10000. */
    public static String turing(String text) {
        String intent;
        if (text.contains("提醒")) {
            String[] at = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(inTwoSeconds())).split(" ");
            intent = "{\"code\":10004,\"appKey\":\"alarm\",\"parameters\":{\"startDate\":\"" + at[0] + "\",\"endDate\":\"" + at[0]
                    + "\",\"time\":\"" + at[1] + "\",\"memoContent\":\"" + text + "\"}}";
        } else if (text.contains("播放")) {
            intent = "{\"code\":10001,\"appKey\":\"music\",\"operateState\":1300,\"parameters\":{\"name\":\"\",\"url\":\"\"}}";
        } else if (text.contains("音量")) {
            intent = "{\"code\":10010,\"appKey\":\"setting\",\"operateState\":1010}";
        } else if (text.contains("天气")) {
            intent = "{\"code\":10011,\"appKey\":\"weather\",\"parameters\":{\"currentCity\":\"珠海\",\"nowTemp\":\"25\"}}";
        } else {
            intent = "{\"code\":10000,\"appKey\":\"chat\"}";
        }
        return "{\"behaviors\":[{\"intent\":" + intent + ",\"results\":[{\"values\":{\"text\":\"好的\"}}],"
                + "\"emotion\":{\"answerEmotionId\":0},\"exception\":\"\"}]}";
    }

    /** DeepBrain ask: memo (two seconds ahead), play control (继续), volume (调高), or a plain text reply (weather). */
    public static String deepBrain(String text) {
        String command;
        if (text.contains("提醒")) {
            command = "\"commandCode\":\"CommandMemo\",\"commandAttrs\":[{\"attrName\":\"备忘事件\",\"attrValue\":\"" + text
                    + "\"},{\"attrName\":\"executeTime\",\"attrValue\":\"" + new SimpleDateFormat("yyyy,MM,dd,HH,mm,ss", Locale.CHINA).format(new Date(inTwoSeconds())) + "\"}]";
        } else if (text.contains("播放")) {
            command = "\"commandCode\":\"C869743351388598272\",\"commandAttrs\":[{\"attrName\":\"播放控制\",\"attrValue\":\"继续\"}]";
        } else if (text.contains("音量")) {
            command = "\"commandCode\":\"C869871410066104320\",\"commandAttrs\":[{\"attrName\":\"音量控制\",\"attrValue\":\"调高\"}]";
        } else {
            command = "\"commandCode\":\"CommandQueryWeather\",\"commandAttrs\":[]";
        }
        return "{\"responseHead\":{\"statusCode\":\"OK\"},\"commandData\":{\"inputText\":\"" + text + "\"," + command
                + ",\"dataType\":\"text\",\"ttsText\":\"珠海今天晴\"}}";
    }
}

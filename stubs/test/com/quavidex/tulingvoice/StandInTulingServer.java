/*
 * Stands in for the Tuling voice API as TulingManager calls it: the speech endpoint (the path of
 * R.string.tuling_api; a multipart form with "parameters" JSON and, for audio, the "speech" PCM),
 * the TTS endpoint (/speech/v2/tts) and the audio resource endpoint (/v2/iot/audio), and it serves
 * the audio files its answers name. It cannot recognise speech: every audio upload gets the
 * no-match answer (code 0, nothing recognised). A text query gets an answer computed from its
 * text: "call NAME" a phone result (1000322, intent "call", NAME as its text) and "yes"/"no" the
 * confirmation (1000322, intent "yes"/"no"), "louder"/"quieter" a volume result (20002), "play ...
 * by ..." an AI music result (20007, operate 1000), other "play"/"story" requests a track with its
 * URL (20008, operate 1000), "next" and "pre" the next or previous track (20008, operate
 * 2006/2005), anything else a chat reply; each answer carries its reply text as "tts" and that
 * text's audio URL in "nlp". Every file is a short silence. It listens on 127.0.0.1 only;
 * pointAppHere() sets the system property TulingManager reads the hosts from. failWith makes every
 * request answer that HTTP status instead.
 */
package com.quavidex.tulingvoice;

import app.net.StandInContentServer;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * handle reads each request body, then honours failWith, serves any .wav path as silence, and
 * otherwise builds a JSON answer. Audio uploads are split by multipart and recorded in uploads and
 * speech, while text queries are recorded in queries and answered by reply. result and speak give
 * each reply text a stable numbered audio URL through the shared spoken list, which is locked
 * while a text is added and looked up.
 */
public class StandInTulingServer {

    public final HttpServer server;
    /** The "parameters" of each audio upload, with "speechBytes" added: the PCM length. */
    public final List<JsonObject> uploads = Collections.synchronizedList(new ArrayList<>());
    /** The PCM of the audio uploads, in order; the closing upload (negative index) carries none. */
    public final ByteArrayOutputStream speech = new ByteArrayOutputStream();
    /** The typed queries, in order. */
    public final List<String> queries = Collections.synchronizedList(new ArrayList<>());
    /** Every text this server made audio for (TTS requests and reply texts), by file number. */
    public final List<String> spoken = Collections.synchronizedList(new ArrayList<>());
    public volatile int failWith;

    public StandInTulingServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void pointAppHere() {
        System.setProperty("cvoice.url.tuling", url());
    }

    public void stop() {
        server.stop(0);
    }

    /** The address of the audio this server made for text. */
    public String audioUrl(String text) {
        int n = spoken.indexOf(text);
        return n < 0 ? null : url() + "/tts/" + n + ".wav";
    }

    public void handle(HttpExchange exchange) throws IOException {
        byte[] body = exchange.getRequestBody().readAllBytes();
        String path = exchange.getRequestURI().getPath();
        if (failWith != 0) {
            StandInContentServer.reply(exchange, failWith, "{}".getBytes(StandardCharsets.UTF_8));
            return;
        }
        if (path.endsWith(".wav")) {
            byte[] wav = StandInContentServer.silence(1600);
            exchange.getResponseHeaders().set("Content-Type", "audio/wav");
            exchange.sendResponseHeaders(200, wav.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(wav);
            }
            return;
        }
        JsonObject answer;
        if (path.equals("/speech/v2/tts")) {
            String text = JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject()
                    .getAsJsonObject("parameters").get("text").getAsString();
            answer = new JsonObject();
            answer.addProperty("code", 200);
            JsonArray urls = new JsonArray();
            urls.add(speak(text));
            answer.add("url", urls);
            answer.addProperty("token", "stand-in-token");
        } else if (path.equals("/v2/iot/audio")) {
            answer = new JsonObject();
            answer.addProperty("desc", "success");
            JsonObject payload = new JsonObject();
            payload.addProperty("name", "Stand-in Track");
            payload.addProperty("url", url() + "/media/track.wav");
            answer.add("payload", payload);
        } else {
            Map<String, byte[]> form = multipart(exchange.getRequestHeaders().getFirst("Content-Type"), body);
            JsonObject parameters = JsonParser.parseString(new String(form.get("parameters"), StandardCharsets.UTF_8)).getAsJsonObject();
            if (form.containsKey("speech")) {
                parameters.addProperty("speechBytes", form.get("speech").length);
                if (parameters.get("index").getAsInt() > 0) {
                    speech.write(form.get("speech"));
                }
                uploads.add(parameters);
                answer = result(0, "", null);
            } else {
                String text = parameters.get("textStr").getAsString();
                queries.add(text);
                answer = reply(text);
            }
        }
        StandInContentServer.reply(exchange, 200, answer.toString().getBytes(StandardCharsets.UTF_8));
    }

    public JsonObject reply(String text) {
        String query = text.toLowerCase(Locale.ROOT);
        JsonObject func = new JsonObject();
        if (query.startsWith("call ") || query.equals("yes") || query.equals("no")) {
            boolean call = query.startsWith("call ");
            func.addProperty("intentName", call ? "call" : query);
            func.addProperty("ArbitraryText", call ? text.substring(5).trim() : text);
            return result(1000322, "", func);
        }
        if (query.contains("louder") || query.contains("volume up") || query.contains("quieter") || query.contains("volume down")) {
            boolean up = query.contains("louder") || query.contains("up");
            func.addProperty("operate", up ? 1 : 0);
            func.addProperty("volumn", 0);
            return result(20002, up ? "Turning it up" : "Turning it down", func);
        }
        // The story player asks for the next or previous item in words (R.string.next, R.string.pre).
        if (query.equals("next") || query.equals("pre") || query.contains("next song") || query.contains("previous song")) {
            boolean next = query.startsWith("next") || query.contains("next song");
            func.addProperty("operate", next ? 2006 : 2005);
            func.addProperty("title", "Stand-in Track " + queries.size());
            func.addProperty("author", "Stand-in");
            func.addProperty("url", url() + "/media/track" + queries.size() + ".wav");
            return result(20008, next ? "Next one" : "Previous one", func);
        }
        int by = query.indexOf(" by ", 4);
        if (query.startsWith("play ") && by >= 4) {
            func.addProperty("operate", 1000);
            func.addProperty("title", text.substring(5, Math.max(5, by)));
            func.addProperty("singer", text.substring(by + 4));
            return result(20007, "Playing " + text.substring(5), func);
        }
        if (query.startsWith("play ") || query.contains("story")) {
            boolean story = query.contains("story");
            func.addProperty("operate", 1000);
            func.addProperty("title", story ? "Stand-in Story" : "Stand-in Song");
            func.addProperty("author", "Stand-in");
            func.addProperty("url", url() + (story ? "/media/story.wav" : "/media/song.wav"));
            return result(20008, story ? "Here is a story" : "Here is a song", func);
        }
        String chat = query.contains("hello") || query.startsWith("hi")
                ? "Hello! What can I do for you?"
                : query.contains("weather") ? "It is sunny and 25 degrees today" : "You said: " + text;
        return result(100000, chat, null);
    }

    public JsonObject result(int code, String tts, JsonObject func) {
        JsonObject answer = new JsonObject();
        answer.addProperty("code", code);
        answer.addProperty("tts", tts);
        answer.addProperty("token", "stand-in-token");
        JsonArray nlp = new JsonArray();
        if (!tts.isEmpty()) {
            nlp.add(speak(tts));
        }
        answer.add("nlp", nlp);
        if (func != null) {
            answer.add("func", func);
        }
        return answer;
    }

    public String speak(String text) {
        synchronized (spoken) {
            if (!spoken.contains(text)) {
                spoken.add(text);
            }
            return audioUrl(text);
        }
    }

    /**
     * The parts of a multipart/form-data body by name; bytes are kept as sent.
     */
    public static Map<String, byte[]> multipart(String contentType, byte[] body) {
        String boundary = "--" + contentType.substring(contentType.indexOf("boundary=") + 9).replace("\"", "");
        String all = new String(body, StandardCharsets.ISO_8859_1);
        Map<String, byte[]> parts = new HashMap<>();
        int start = all.indexOf(boundary);
        while (start >= 0) {
            int headersStart = start + boundary.length() + 2;
            int next = all.indexOf(boundary, headersStart);
            if (next < 0) {
                break;
            }
            int headersEnd = all.indexOf("\r\n\r\n", headersStart);
            String headers = all.substring(headersStart, headersEnd);
            int nameAt = headers.indexOf("name=\"") + 6;
            String name = headers.substring(nameAt, headers.indexOf('"', nameAt));
            parts.put(name, all.substring(headersEnd + 4, next - 2).getBytes(StandardCharsets.ISO_8859_1));
            start = next;
        }
        return parts;
    }
}

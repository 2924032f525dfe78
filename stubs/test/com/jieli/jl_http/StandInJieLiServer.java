/*
 * Stands in for the JieLi servers that JL_HttpClient and HttpClient call (OTA, licence) and for an
 * M3U8 radio host. OTA query: the newest firmware of each product is version LATEST; a device
 * older than that (dotted parts compared as numbers) is offered /ota/file/{pid}-{LATEST}.ufw,
 * whose bytes are computed from its name. Licence calls are ALWAYS refused (status 403, in the
 * BaseResponse shape HttpClient parses; the refused licence itself carries no message): the
 * licence check stays in force. A playlist /radio/{name}.m3u8 lists SEGMENTS relative entries
 * {name}-{i}.wav, each one second of silent WAV. It listens on 127.0.0.1 only, on a free port;
 * pointAppHere() sets Constant's base URLs.
 */
package com.jieli.jl_http;

import com.google.gson.JsonObject;
import com.jieli.jl_http.util.Constant;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * One handler on the root context sends every request down a chain of path checks in handle. The
 * OTA query gives a 400, a 404 or an offer by comparing the sent version with LATEST through
 * compareVersions and part. The offered file's bytes come from firmware. Every answer goes out
 * through reply, which declares no body when the body is empty.
 */
public class StandInJieLiServer {

    public static final String LATEST = "1.0.2";
    public static final int SEGMENTS = 2;

    public final HttpServer server;

    public StandInJieLiServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void pointAppHere() {
        for (String key : new String[]{"jl_http.base_url", "jl_http.base_url_jl", "jl_http.base_url_jl_net_radio", "jl_http.base_url_jl_log"}) {
            System.setProperty(key, url());
        }
        Constant.BASE_URL = Constant.BASE_URL_JL = Constant.BASE_URL_JL_NET_RADIO = Constant.BASE_URL_JL_LOG = url();
    }

    public void stop() {
        server.stop(0);
    }

    public void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
        exchange.getRequestBody().readAllBytes();
        if (path.equals("/ota/query")) {
            JsonObject answer = new JsonObject();
            if (query.get("pid") == null || query.get("version") == null) {
                answer.addProperty("code", 400);
            } else if (compareVersions(query.get("version"), LATEST) >= 0) {
                answer.addProperty("code", 404);
                answer.addProperty("msg", "no newer firmware");
            } else {
                JsonObject data = new JsonObject();
                data.addProperty("version", LATEST);
                data.addProperty("uuid", query.get("uid"));
                data.addProperty("url", url() + "ota/file/" + query.get("pid") + "-" + LATEST + ".ufw");
                answer.addProperty("code", 0);
                answer.add("data", data);
            }
            reply(exchange, 200, "application/json", answer.toString().getBytes(StandardCharsets.UTF_8));
        } else if (path.startsWith("/ota/file/")) {
            reply(exchange, 200, "application/octet-stream", firmware(path.substring("/ota/file/".length())));
        } else if (path.equals("/license/gain")) {
            // Its message is read as a LicenseResponse: a refusal has none.
            reply(exchange, 200, "application/json", "{\"status\":403}".getBytes(StandardCharsets.UTF_8));
        } else if (path.startsWith("/license/")) {
            reply(exchange, 200, "application/json", "{\"status\":403,\"message\":\"licence refused\"}".getBytes(StandardCharsets.UTF_8));
        } else if (path.startsWith("/radio/") && path.endsWith(".m3u8")) {
            String name = path.substring("/radio/".length(), path.length() - ".m3u8".length());
            StringBuilder playlist = new StringBuilder("#EXTM3U\n#EXT-X-TARGETDURATION:1\n");
            for (int i = 0; i < SEGMENTS; i++) {
                playlist.append("#EXTINF:1.0,\n").append(name).append('-').append(i).append(".wav\n");
            }
            reply(exchange, 200, "application/vnd.apple.mpegurl", playlist.append("#EXT-X-ENDLIST\n").toString().getBytes(StandardCharsets.UTF_8));
        } else if (path.startsWith("/radio/") && path.endsWith(".wav")) {
            reply(exchange, 200, "audio/wav", app.net.StandInContentServer.SILENCE);
        } else {
            reply(exchange, 404, "text/plain", new byte[0]);
        }
    }

    /**
     * Compares dotted versions part by part as numbers (1.0.10 is newer than 1.0.2); a missing
     * part counts as 0.
     */
    public static int compareVersions(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int diff = Integer.compare(part(x, i), part(y, i));
            if (diff != 0) {
                return diff;
            }
        }
        return 0;
    }

    /** The number in a version part (its digits), 0 when there is none. */
    public static int part(String[] parts, int i) {
        String digits = i < parts.length ? parts[i].replaceAll("\\D", "") : "";
        return digits.isEmpty() ? 0 : Integer.parseInt(digits);
    }

    /**
     * The firmware file's bytes: its name repeated to 10 KB.
     */
    public static byte[] firmware(String name) {
        byte[] bytes = new byte[10 * 1024];
        byte[] pattern = name.getBytes(StandardCharsets.UTF_8);
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = pattern[i % pattern.length];
        }
        return bytes;
    }

    public static Map<String, String> query(String raw) throws IOException {
        Map<String, String> query = new HashMap<>();
        for (String pair : (raw == null ? "" : raw).split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                query.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return query;
    }

    public static void reply(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}

/*
 * Stands in for the app's cloud content API (content, banner and upgrade hosts, see ApiManager2 and
 * CloudApi): music types and song lists, ad banners, sound-scape types and pages, international
 * radio pages, China provinces and their radio pages, and the app update list update.json; it keeps
 * the feedback posted to it (service host) in feedback. Every
 * answer is computed from the request (type, province, pageNo, pageSize) over the small data files
 * in stubs/test/app/net/content/, with real paging. It listens on 127.0.0.1 only, on a free port;
 * pointAppHere() sets the system properties that ApiManager2 reads its base URLs from.
 */
package app.net;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class StandInContentServer {

    public static final File DATA = new File("stubs/test/app/net/content");

    public final HttpServer server;
    public final JsonObject music;
    public final JsonObject soundScapes;
    public final JsonObject radio;
    public final JsonArray banners;
    /** update.json as served; a test may replace it to offer another version. */
    public byte[] updateJson;
    /** The form of each feedback posted, in order. */
    public final List<Map<String, String>> feedback = new CopyOnWriteArrayList<>();

    public StandInContentServer() throws IOException {
        music = read("music.json").getAsJsonObject();
        soundScapes = read("soundscapes.json").getAsJsonObject();
        radio = read("radio.json").getAsJsonObject();
        banners = read("banners.json").getAsJsonArray();
        updateJson = Files.readAllBytes(new File(DATA, "update.json").toPath());
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public static JsonElement read(String name) throws IOException {
        return JsonParser.parseString(new String(Files.readAllBytes(new File(DATA, name).toPath()), StandardCharsets.UTF_8));
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void pointAppHere() {
        System.setProperty("cvoice.url.content", url());
        System.setProperty("cvoice.url.banner", url());
        System.setProperty("cvoice.url.service", url());
        System.setProperty("cvoice.url.upgrade", url() + "/upgrade/");
    }

    public void stop() {
        server.stop(0);
    }

    public void handle(HttpExchange exchange) throws IOException {
        Map<String, String> form = form(exchange);
        String path = exchange.getRequestURI().getPath();
        JsonElement content;
        switch (path) {
            case "/music/type":
                content = music.get("types");
                break;
            case "/music/list":
                content = page(music.getAsJsonObject("songs").getAsJsonArray(form.get("musicTypeId")), form);
                break;
            case "/files/ad":
                content = banners;
                break;
            case "/soundScape/list":
                content = soundScapeSections();
                break;
            case "/soundScape/type/list":
                content = page(soundScapes.getAsJsonArray(form.get("type")), form);
                break;
            case "/radio/list":
                content = page(radio.getAsJsonArray("international"), form);
                break;
            case "/radio/cn/provinceList":
                content = provinces();
                break;
            case "/radio/cn/list":
                content = page(provinceStations(form.get("provinceCode")), form);
                break;
            case "/questionFeedback/feedbackProblem":
                feedback.add(form);
                content = null;
                break;
            case "/upgrade/update.json":
                reply(exchange, 200, withUrls(new String(updateJson, StandardCharsets.UTF_8)));
                return;
            default:
                if (path.startsWith("/media/") && path.endsWith(".wav")) {
                    exchange.getResponseHeaders().set("Content-Type", "audio/wav");
                    exchange.sendResponseHeaders(200, SILENCE.length);
                    try (OutputStream out = exchange.getResponseBody()) {
                        out.write(SILENCE);
                    }
                    return;
                }
                reply(exchange, 404, "{}".getBytes(StandardCharsets.UTF_8));
                return;
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("ret", 0);
        answer.addProperty("msg", "success");
        answer.add("content", content);
        reply(exchange, 200, withUrls(new Gson().toJson(answer)));
    }

    /**
     * The data files write this server's address as {server}, for the media, image and package
     * addresses in them.
     */
    public byte[] withUrls(String json) {
        return json.replace("{server}", url()).getBytes(StandardCharsets.UTF_8);
    }

    /**
     * Every track, station and sound is one second of silence: 8 kHz, 8-bit mono PCM in a WAV file.
     */
    public static final byte[] SILENCE = silence(8000);

    public static byte[] silence(int samples) {
        java.nio.ByteBuffer wav = java.nio.ByteBuffer.allocate(44 + samples).order(java.nio.ByteOrder.LITTLE_ENDIAN);
        wav.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt(36 + samples).put("WAVEfmt ".getBytes(StandardCharsets.US_ASCII));
        wav.putInt(16).putShort((short) 1).putShort((short) 1).putInt(8000).putInt(8000).putShort((short) 1).putShort((short) 8);
        wav.put("data".getBytes(StandardCharsets.US_ASCII)).putInt(samples);
        for (int i = 0; i < samples; i++) {
            wav.put((byte) 0x80);
        }
        return wav.array();
    }

    /**
     * One page of the list: pageNo counts from 1, totalPage is 0 for an empty or unknown list, and a
     * page past the end has no result.
     */
    public static JsonObject page(JsonArray all, Map<String, String> form) {
        if (all == null) {
            all = new JsonArray();
        }
        int pageNo = Integer.parseInt(form.getOrDefault("pageNo", "1"));
        int pageSize = Integer.parseInt(form.getOrDefault("pageSize", "10"));
        JsonArray result = new JsonArray();
        for (int i = (pageNo - 1) * pageSize; i >= 0 && i < Math.min(all.size(), pageNo * pageSize); i++) {
            result.add(all.get(i));
        }
        JsonObject page = new JsonObject();
        page.addProperty("pageNo", pageNo);
        page.addProperty("pageSize", pageSize);
        page.addProperty("totalPage", (all.size() + pageSize - 1) / pageSize);
        page.addProperty("total", all.size());
        page.add("result", result);
        return page;
    }

    /**
     * The sound-scape tab's overview: each type with its first three sounds.
     */
    public JsonArray soundScapeSections() {
        JsonArray sections = new JsonArray();
        for (String type : soundScapes.keySet()) {
            JsonArray sounds = soundScapes.getAsJsonArray(type);
            JsonArray first = new JsonArray();
            for (int i = 0; i < Math.min(3, sounds.size()); i++) {
                first.add(sounds.get(i));
            }
            JsonObject section = new JsonObject();
            section.addProperty("type", type);
            section.add("soundScapeList", first);
            sections.add(section);
        }
        return sections;
    }

    public JsonArray provinces() {
        JsonArray provinces = new JsonArray();
        for (JsonElement element : radio.getAsJsonArray("provinces")) {
            JsonObject province = new JsonObject();
            province.add("provinceName", element.getAsJsonObject().get("provinceName"));
            province.add("provinceCode", element.getAsJsonObject().get("provinceCode"));
            provinces.add(province);
        }
        return provinces;
    }

    public JsonArray provinceStations(String provinceCode) {
        for (JsonElement element : radio.getAsJsonArray("provinces")) {
            if (element.getAsJsonObject().get("provinceCode").getAsString().equals(provinceCode)) {
                return element.getAsJsonObject().getAsJsonArray("stations");
            }
        }
        return null;
    }

    /**
     * The form fields of a POST body (application/x-www-form-urlencoded) and the query string.
     */
    public static Map<String, String> form(HttpExchange exchange) throws IOException {
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        String query = exchange.getRequestURI().getRawQuery();
        Map<String, String> form = new HashMap<>();
        for (String pair : (body + "&" + (query == null ? "" : query)).split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return form;
    }

    public static void reply(HttpExchange exchange, int status, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}

package app.net;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Locale;
import java.util.Map;

/**
 * Stands in for QQ music's search host (QqMusicApi through RetrofitClient): the song-list search
 * (by a tag or a word of the list's name) and a song list's songs, computed from the request over
 * stubs/test/app/net/content/qq.json. It listens on 127.0.0.1 only; pointAppHere() sets the system
 * property RetrofitClient reads its base URL from (read once, when RetrofitClient is first used).
 */
public class StandInQqMusicServer {

    public final HttpServer server;
    public final JsonArray songLists;

    public StandInQqMusicServer() throws IOException {
        songLists = StandInContentServer.read("qq.json").getAsJsonObject().getAsJsonArray("songlists");
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void pointAppHere() {
        System.setProperty("cvoice.url.qq", url());
    }

    public void stop() {
        server.stop(0);
    }

    public void handle(HttpExchange exchange) throws IOException {
        Map<String, String> query = StandInContentServer.form(exchange);
        JsonObject answer = new JsonObject();
        answer.addProperty("code", 0);
        switch (exchange.getRequestURI().getPath()) {
            case "/soso/fcgi-bin/client_music_search_songlist":
                answer.add("data", search(query.getOrDefault("query", ""), Integer.parseInt(query.getOrDefault("num_per_page", "15"))));
                break;
            case "/qzone/fcg-bin/fcg_ucc_getcdinfo_byids_cp.fcg":
                answer.add("cdlist", songs(query.get("disstid")));
                break;
            default:
                StandInContentServer.reply(exchange, 404, "{}".getBytes(StandardCharsets.UTF_8));
                return;
        }
        StandInContentServer.reply(exchange, 200, new Gson().toJson(answer).getBytes(StandardCharsets.UTF_8));
    }

    public JsonObject search(String word, int perPage) {
        String w = word.toLowerCase(Locale.ROOT);
        JsonArray list = new JsonArray();
        for (JsonElement element : songLists) {
            JsonObject songList = element.getAsJsonObject();
            boolean hit = songList.get("dissname").getAsString().toLowerCase(Locale.ROOT).contains(w);
            for (JsonElement tag : songList.getAsJsonArray("tags")) {
                hit |= tag.getAsString().equalsIgnoreCase(word);
            }
            if (hit && list.size() < perPage) {
                JsonObject found = new JsonObject();
                found.add("dissid", songList.get("dissid"));
                found.add("dissname", songList.get("dissname"));
                list.add(found);
            }
        }
        JsonObject data = new JsonObject();
        data.add("list", list);
        return data;
    }

    public JsonArray songs(String dissid) {
        JsonArray cdlist = new JsonArray();
        for (JsonElement element : songLists) {
            JsonObject songList = element.getAsJsonObject();
            if (songList.get("dissid").getAsString().equals(dissid)) {
                JsonObject cd = new JsonObject();
                cd.add("disstid", songList.get("dissid"));
                cd.add("dissname", songList.get("dissname"));
                cd.add("songlist", songList.get("songs"));
                cdlist.add(cd);
            }
        }
        return cdlist;
    }
}

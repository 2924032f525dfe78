/*
 * Stands in for QQ music's search host (QqMusicApi through RetrofitClient): the song-list search
 * (by a tag or a word of the list's name), a song list's songs, and the song search (every song of
 * the lists whose name and singers hold each word of the query), computed from the request over
 * stubs/test/app/net/content/qq.json. It listens on 127.0.0.1 only; pointAppHere() sets the system
 * property RetrofitClient reads its base URL from (on each request).
 */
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
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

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
            case "/soso/fcgi-bin/client_search_cp":
                answer.add("data", searchSongs(query.getOrDefault("w", ""), Integer.parseInt(query.getOrDefault("n", "20"))));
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

    public JsonObject searchSongs(String query, int perPage) {
        List<String> words = Arrays.asList(query.toLowerCase(Locale.ROOT).trim().split("\\s+"));
        JsonArray list = new JsonArray();
        Set<String> seen = new HashSet<>();
        for (JsonElement songList : songLists) {
            for (JsonElement element : songList.getAsJsonObject().getAsJsonArray("songs")) {
                JsonObject song = element.getAsJsonObject();
                StringBuilder text = new StringBuilder(song.get("songname").getAsString());
                for (JsonElement singer : song.getAsJsonArray("singer")) {
                    text.append(' ').append(singer.getAsJsonObject().get("name").getAsString());
                }
                boolean hit = !query.trim().isEmpty()
                        && Arrays.asList(text.toString().toLowerCase(Locale.ROOT).split("\\s+")).containsAll(words);
                if (hit && seen.add(song.get("songmid").getAsString()) && list.size() < perPage) {
                    list.add(song);
                }
            }
        }
        JsonObject found = new JsonObject();
        found.add("list", list);
        found.addProperty("totalnum", list.size());
        JsonObject data = new JsonObject();
        data.add("song", found);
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

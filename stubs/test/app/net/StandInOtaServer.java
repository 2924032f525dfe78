/*
 * Stands in for the JieLi firmware (OTA) server of the app (hosts "ota" and "otafile", see
 * ApiManager2.fetchOtaUpdate and OtaCheckCallback): /BT_OTA/JLupdate.json lists the firmware it
 * holds, one entry per project code with its version, and /BT_OTA/{projectCode}-{version}.ufw
 * serves the file. It listens on 127.0.0.1 only, on a free port; pointAppHere() sets the system
 * properties the app reads the two base URLs from.
 */
package app.net;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class StandInOtaServer {

    public final HttpServer server;
    /** project code -> firmware on offer */
    public final Map<String, Firmware> firmware = new ConcurrentHashMap<>();

    public static class Firmware {
        public final int versionCode;
        public final byte[] data;

        public Firmware(int versionCode, byte[] data) {
            this.versionCode = versionCode;
            this.data = data;
        }
    }

    public StandInOtaServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/BT_OTA/", this::handle);
        server.start();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void pointAppHere() {
        System.setProperty("cvoice.url.ota", url());
        System.setProperty("cvoice.url.otafile", url());
    }

    public void stop() {
        server.stop(0);
    }

    public void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        if (path.equals("/BT_OTA/JLupdate.json")) {
            JsonArray updates = new JsonArray();
            for (Map.Entry<String, Firmware> entry : firmware.entrySet()) {
                JsonObject update = new JsonObject();
                update.addProperty("projectCode", entry.getKey());
                update.addProperty("versionCode", String.valueOf(entry.getValue().versionCode));
                update.addProperty("file", "/" + entry.getKey() + "-" + entry.getValue().versionCode + ".ufw");
                updates.add(update);
            }
            JsonObject list = new JsonObject();
            list.add("updates", updates);
            reply(exchange, 200, list.toString().getBytes(StandardCharsets.UTF_8));
            return;
        }
        for (Map.Entry<String, Firmware> entry : firmware.entrySet()) {
            if (path.equals("/BT_OTA/" + entry.getKey() + "-" + entry.getValue().versionCode + ".ufw")) {
                reply(exchange, 200, entry.getValue().data);
                return;
            }
        }
        reply(exchange, 404, new byte[0]);
    }

    public static void reply(HttpExchange exchange, int code, byte[] body) throws IOException {
        exchange.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}

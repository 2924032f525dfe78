/*
 * Stands in for the DeepBrain MPush message service: its directory (the POST to MPushManager's
 * URL_FETCH_MESSAGE_SERVERS, answered at /deepbrain/fetchMessageServers on StandInVoiceAiCloud's
 * HttpServer with this server's address) and the MPush TCP server it names. The client's RSA
 * handshake needs a private key nobody has, so this server only knows the one session it issued by
 * savedSession() (the string the mpush client stores after a handshake: id, expiry, AES key/iv).
 * It accepts FAST_CONNECT for that session (any other is refused with ERROR), answers BIND/UNBIND
 * with OK and heartbeats with heartbeats, pushes play-lists on request (pushPlayList) and records
 * the users bound and the ACKs received. Packets, messages and AES come from mpush-client-java.
 * It listens on 127.0.0.1 only, on a free port; StandInVoiceAiCloud.pointAppHere() sets the directory URL.
 */
package com.jieli;

import com.google.gson.Gson;
import com.mpush.api.Client;
import com.mpush.api.connection.Connection;
import com.mpush.api.connection.SessionContext;
import com.mpush.api.protocol.Command;
import com.mpush.api.protocol.Packet;
import com.mpush.codec.PacketDecoder;
import com.mpush.codec.PacketEncoder;
import com.mpush.message.ByteBufMessage;
import com.mpush.message.ErrorMessage;
import com.mpush.message.FastConnectMessage;
import com.mpush.message.FastConnectOkMessage;
import com.mpush.message.OkMessage;
import com.mpush.message.PushMessage;
import com.mpush.security.AesCipher;
import com.mpush.session.PersistentSession;
import com.mpush.util.ByteBuf;
import com.mpush.util.IOUtils;
import com.sun.net.httpserver.HttpExchange;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.channels.SocketChannel;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class StandInMPushServer {

    public static final String SESSION_ID = "stand-in-session";
    /** Heartbeat in ms given with FAST_CONNECT_OK. */
    public static final int HEARTBEAT = 240000;
    public static final Gson GSON = new Gson();

    public final StandInVoiceAiCloud cloud;
    public final ServerSocket socket;
    public final AesCipher cipher = new AesCipher(new byte[16], new byte[16]);
    /** Every user id bound, in order. */
    public final List<String> boundUsers = new CopyOnWriteArrayList<>();
    /** The message id of every ACK received, in order. */
    public final List<Integer> acks = new CopyOnWriteArrayList<>();
    /** The connection that last fast-connected, null before. */
    public volatile Link link;

    public StandInMPushServer(StandInVoiceAiCloud cloud) throws IOException {
        this.cloud = cloud;
        new SecureRandom().nextBytes(cipher.key);
        new SecureRandom().nextBytes(cipher.iv);
        socket = new ServerSocket(0, 5, InetAddress.getLoopbackAddress());
        cloud.server.createContext("/deepbrain/fetchMessageServers", this::directory);
        Thread accept = new Thread(this::accept, "StandInMPushServer");
        accept.setDaemon(true);
        accept.start();
    }

    public void stop() throws IOException {
        socket.close();
        if (link != null) link.close();
    }

    /** The saved session (PersistentSession format), valid for a day. */
    public String savedSession() {
        PersistentSession session = new PersistentSession();
        session.sessionId = SESSION_ID;
        session.expireTime = System.currentTimeMillis() + 24 * 3600 * 1000L;
        session.cipher = cipher;
        return PersistentSession.encode(session);
    }

    /** Pushes a play-list of name, url pairs asking for a business ACK; returns its message id. */
    public int pushPlayList(String... nameUrl) {
        List<Map<String, String>> items = new ArrayList<>();
        for (int i = 0; i < nameUrl.length; i += 2) {
            items.add(Map.of("name", nameUrl[i], "url", nameUrl[i + 1]));
        }
        // Two levels of the payload are JSON strings holding JSON.
        String data = GSON.toJson(Map.of("command", "playList", "data", items));
        String content = GSON.toJson(Map.of("msgType", "cmd", "data", data));
        PushMessage message = new PushMessage(GSON.toJson(Map.of("content", content)).getBytes(StandardCharsets.UTF_8), link);
        message.addFlag(Packet.FLAG_BIZ_ACK).send();
        return message.getSessionId();
    }

    /** Directory: {"statusCode":"OK","content":"{\"data\":[{\"ip\":..,\"port\":..}]}"}. */
    public void directory(HttpExchange exchange) throws IOException {
        exchange.getRequestBody().readAllBytes();
        String content = GSON.toJson(Map.of("data", List.of(Map.of("ip", "127.0.0.1", "port", socket.getLocalPort()))));
        byte[] bytes = GSON.toJson(Map.of("statusCode", "OK", "content", content)).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", "application/json;charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    public void accept() {
        while (!socket.isClosed()) {
            try {
                Link client = new Link(socket.accept());
                Thread serve = new Thread(() -> serve(client), "StandInMPushServer-link");
                serve.setDaemon(true);
                serve.start();
            } catch (IOException closed) {
                return;
            }
        }
    }

    /** Reads frames: one byte 0xDF for a heartbeat, else a 13-byte header (body length first) and the body. */
    public void serve(Link client) {
        try (DataInputStream in = new DataInputStream(client.socket.getInputStream())) {
            while (true) {
                byte first = in.readByte();
                if (first == Packet.HB_PACKET_BYTE) {
                    client.send(Packet.HB_PACKET);
                    continue;
                }
                byte[] head = {first, in.readByte(), in.readByte(), in.readByte()};
                byte[] frame = new byte[Packet.HEADER_LEN + ByteBuffer.wrap(head).getInt()];
                System.arraycopy(head, 0, frame, 0, 4);
                in.readFully(frame, 4, frame.length - 4);
                handle(PacketDecoder.decode(ByteBuffer.wrap(frame)), client);
            }
        } catch (IOException closed) {
            client.close();
        }
    }

    public void handle(Packet packet, Link client) {
        if (packet.cmd == Command.FAST_CONNECT.cmd) {
            FastConnectMessage message = new FastConnectMessage(packet, client);
            if (!SESSION_ID.equals(message.sessionId)) {
                ErrorMessage.from(message).setReason("session expired").send();
                return;
            }
            client.context.changeCipher(cipher);
            link = client;
            FastConnectOkMessage.from(message).setHeartbeat(HEARTBEAT).send();
        } else if (packet.cmd == Command.BIND.cmd || packet.cmd == Command.UNBIND.cmd) {
            if (packet.cmd == Command.BIND.cmd) {
                new ByteBufMessage(packet, client) {
                    @Override
                    protected void decode(ByteBuffer body) {
                        boundUsers.add(decodeString(body));
                    }

                    @Override
                    protected void encode(ByteBuf body) {
                    }
                };
            }
            // BIND and UNBIND both get OK without any check of the user id, and UNBIND removes
            // nothing from boundUsers, whereas a real MPush server keeps each user's binding and
            // drops it on unbind.
            new OkMessage(packet.cmd, new Packet(Command.OK, packet.sessionId), client).send();
        } else if (packet.cmd == Command.ACK.cmd) {
            acks.add(packet.sessionId);
        }
    }

    /** The server side of one client connection, so the library's messages can encrypt and send. */
    public static class Link implements Connection {
        public final Socket socket;
        public final SessionContext context = new SessionContext();

        public Link(Socket socket) {
            this.socket = socket;
        }

        @Override
        public synchronized void send(Packet packet) {
            ByteBuf frame = ByteBuf.allocate(Packet.HEADER_LEN + packet.getBodyLength());
            PacketEncoder.encode(packet, frame);
            try {
                socket.getOutputStream().write(frame.getArray());
            } catch (IOException e) {
                close();
            }
        }

        @Override
        public SessionContext getSessionContext() {
            return context;
        }

        @Override
        public void close() {
            IOUtils.close(socket);
        }

        @Override
        public boolean isConnected() {
            return !socket.isClosed();
        }

        // The client-side parts of a connection have no use here.
        @Override public void connect() { }
        @Override public void reconnect() { }
        @Override public boolean isReadTimeout() { return false; }
        @Override public boolean isWriteTimeout() { return false; }
        @Override public void setLastReadTime() { }
        @Override public void setLastWriteTime() { }
        @Override public SocketChannel getChannel() { return null; }
        @Override public Client getClient() { return null; }
    }
}

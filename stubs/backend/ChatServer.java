// Stand-in for the app's live-chat server: a Java-WebSocket server at ws://127.0.0.1:<port>/ws
// ?source=app&token=..&uid=..&live_id=.. that takes the app's "ping" and "chat" frames (text or
// binary JSON) and sends the room "come_in", "chat" and online-count frames shaped as ReceiveBean
// {type, msg, on_num, user_info:{nickname}}.
package backend;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.java_websocket.WebSocket;
import org.java_websocket.framing.CloseFrame;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class ChatServer extends WebSocketServer {

    /** Who a connection is and which live room it sits in. */
    private static class Seat {
        final String liveId, nickname;

        Seat(String liveId, String nickname) {
            this.liveId = liveId;
            this.nickname = nickname;
        }
    }

    private final Backend backend;
    private final CountDownLatch started = new CountDownLatch(1);
    private volatile Exception startError;

    public ChatServer(Backend backend, int port) {
        super(new InetSocketAddress(InetAddress.getLoopbackAddress(), port));
        this.backend = backend;
        setReuseAddr(true);
    }

    /** Starts and waits until the port is bound. */
    void begin() throws InterruptedException {
        start();
        if (!started.await(10, TimeUnit.SECONDS) || startError != null)
            throw new IllegalStateException("chat server did not start", startError);
    }

    void end() {
        try {
            stop(1000);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    @Override
    public void onStart() {
        started.countDown();
    }

    @Override
    public void onOpen(WebSocket conn, ClientHandshake handshake) {
        Map<String, String> q = Backend.parseQuery(URI.create(handshake.getResourceDescriptor()).getRawQuery());
        String nickname = backend.chatNickname(q.get("token"));
        if (nickname == null) {
            conn.close(CloseFrame.POLICY_VALIDATION, "请先登录");
            return;
        }
        String liveId = q.containsKey("live_id") ? q.get("live_id") : "";
        conn.setAttachment(new Seat(liveId, nickname));
        conn.send(frame("open", "连接成功", null, count(liveId)));
        room(liveId, frame("come_in", "进入了直播间", nickname, count(liveId)));
        room(liveId, frame("on_num", null, null, count(liveId)));
    }

    @Override
    public void onMessage(WebSocket conn, String message) {
        handle(conn, message);
    }

    @Override
    public void onMessage(WebSocket conn, ByteBuffer message) {
        handle(conn, StandardCharsets.UTF_8.decode(message).toString());
    }

    private void handle(WebSocket conn, String text) {
        Seat seat = conn.getAttachment();
        if (seat == null) return;
        JsonObject in;
        try {
            in = JsonParser.parseString(text).getAsJsonObject();
        } catch (RuntimeException e) {
            return; // not a JSON object: ignored
        }
        String type = in.has("type") ? in.get("type").getAsString() : "";
        if (type.equals("ping")) {
            conn.send(frame("on_num", null, null, count(seat.liveId)));
        } else if (type.equals("chat")) {
            String msg = in.has("msg") && !in.get("msg").isJsonNull() ? in.get("msg").getAsString() : "";
            if (!msg.trim().isEmpty()) room(seat.liveId, frame("chat", msg, seat.nickname, count(seat.liveId)));
        }
    }

    @Override
    public void onClose(WebSocket conn, int code, String reason, boolean remote) {
        Seat seat = conn.getAttachment();
        if (seat != null) room(seat.liveId, frame("on_num", null, null, count(seat.liveId)));
    }

    @Override
    public void onError(WebSocket conn, Exception ex) {
        if (conn == null) { // the server itself failed, e.g. the port is taken
            startError = ex;
            started.countDown();
        }
        System.err.println("[chat] " + ex);
    }

    /** Open connections in the live room. */
    private int count(String liveId) {
        int n = 0;
        for (WebSocket c : getConnections()) {
            Seat s = c.getAttachment();
            if (c.isOpen() && s != null && s.liveId.equals(liveId)) n++;
        }
        return n;
    }

    private void room(String liveId, String frame) {
        for (WebSocket c : getConnections()) {
            Seat s = c.getAttachment();
            if (c.isOpen() && s != null && s.liveId.equals(liveId)) c.send(frame);
        }
    }

    private static String frame(String type, String msg, String nickname, int onNum) {
        JsonObject o = new JsonObject();
        o.addProperty("type", type);
        if (msg != null) o.addProperty("msg", msg);
        if (nickname != null) {
            JsonObject user = new JsonObject();
            user.addProperty("nickname", nickname);
            o.add("user_info", user);
        }
        o.addProperty("on_num", onNum);
        return o.toString();
    }
}

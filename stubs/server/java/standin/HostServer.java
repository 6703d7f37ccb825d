/*
 * Stand-in for the cloud computer (not the real host): the two websockets a stream connects to,
 * on the stand-ins' loopback address (StandIns.HOST). The first port carries the video, the
 * second the control; a client that was given only one port uses it for both, and either port
 * behaves the same. A session sends "pwd:<password>" first: a password the booking granted is
 * answered with the "jsmp" header (u16 big-endian width and height), any other with "pwd:fail".
 * The input packets that arrive on a session whose password was accepted are kept, decoded as
 * little-endian ints.
 *
 * For the booking stand-in: UseVirtualMachine hands out StandIns.HOST, ports() and a password
 * from grant(); releasing the host calls revoke(password), which also ends that password's open
 * sessions.
 */
package standin;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class HostServer {
    /** The host's screen size, sent in the "jsmp" header. */
    public static final int WIDTH = 1280;
    public static final int HEIGHT = 720;

    /** Every text message received (e.g. "pwd:..."), in order. */
    public final List<String> received = Collections.synchronizedList(new ArrayList<>());
    /** Every input packet received on an accepted session, as its little-endian ints, in order. */
    public final List<int[]> input = Collections.synchronizedList(new ArrayList<>());

    private final Set<String> granted = Collections.synchronizedSet(new HashSet<>());
    private Channel av;
    private Channel control;

    /** Starts both websockets on the address; returns their ports (video, control). */
    public int[] start(String address) throws InterruptedException {
        av = new Channel(address);
        control = new Channel(address);
        return new int[]{av.listen(), control.listen()};
    }

    /** The ports as UseVirtualMachine's Port field gives them: "video,control". */
    public String ports() {
        return av.getPort() + "," + control.getPort();
    }

    /** A new password that this host accepts until it is revoked. */
    public String grant() {
        String pwd = UUID.randomUUID().toString().substring(0, 8);
        granted.add(pwd);
        return pwd;
    }

    /** The host no longer accepts the password, and its open sessions are closed. */
    public void revoke(String pwd) {
        granted.remove(pwd);
        for (Channel s : new Channel[]{av, control}) {
            for (WebSocket conn : s.getConnections()) {
                if (pwd != null && pwd.equals(conn.getAttachment())) conn.close();
            }
        }
    }

    /** Sessions open now with an accepted password, on both sockets. */
    public int sessions() {
        int n = 0;
        for (Channel s : new Channel[]{av, control}) {
            for (WebSocket conn : s.getConnections()) {
                if (conn.isOpen() && conn.getAttachment() != null) n++;
            }
        }
        return n;
    }

    /** Sends a packet (e.g. a cursor "head" packet) to every accepted session on the control socket. */
    public void sendControl(byte[] packet) {
        for (WebSocket conn : control.getConnections()) {
            if (conn.isOpen() && conn.getAttachment() != null) conn.send(packet);
        }
    }

    private class Channel extends WebSocketServer {
        private final CountDownLatch started = new CountDownLatch(1);

        Channel(String address) {
            super(new InetSocketAddress(address, 0));
            setReuseAddr(true);
        }

        int listen() throws InterruptedException {
            start();
            started.await(10, TimeUnit.SECONDS);
            return getPort();
        }

        @Override
        public void onStart() {
            started.countDown();
        }

        @Override
        public void onOpen(WebSocket conn, ClientHandshake handshake) {
        }

        @Override
        public void onMessage(WebSocket conn, String message) {
            received.add(message);
            if (!message.startsWith("pwd:")) return;
            String pwd = message.substring(4);
            if (granted.contains(pwd)) {
                conn.setAttachment(pwd);
                ByteBuffer header = ByteBuffer.allocate(8);
                header.put("jsmp".getBytes(StandardCharsets.US_ASCII)).putShort((short) WIDTH).putShort((short) HEIGHT);
                conn.send(header.array());
            } else {
                conn.send("pwd:fail".getBytes(StandardCharsets.US_ASCII));
            }
        }

        @Override
        public void onMessage(WebSocket conn, ByteBuffer message) {
            if (conn.getAttachment() == null) return;
            ByteBuffer b = message.order(ByteOrder.LITTLE_ENDIAN);
            int[] ints = new int[b.remaining() / 4];
            for (int i = 0; i < ints.length; i++) ints[i] = b.getInt();
            input.add(ints);
        }

        @Override
        public void onClose(WebSocket conn, int code, String reason, boolean remote) {
        }

        @Override
        public void onError(WebSocket conn, Exception ex) {
        }
    }
}

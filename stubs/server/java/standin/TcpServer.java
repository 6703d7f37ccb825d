/*
 * Stand-in for the queue/host TCP server (not the real service): one line in, one JSON line out
 * per connection, as http/ChatClient and org.libsdl.app's socket clients speak it. Commands are
 * the line's first comma-separated word; each area registers its own.
 */
package standin;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TcpServer {
    public interface LineHandler {
        /** Gets the line's fields (the command first); returns the reply object (sent as JSON). */
        Object handle(String[] fields);
    }

    private final Map<String, LineHandler> handlers = new HashMap<>();
    /** Every line received, in order. */
    public final List<String> lines = Collections.synchronizedList(new ArrayList<>());
    private ServerSocket server;

    public void on(String command, LineHandler handler) {
        handlers.put(command, handler);
    }

    public void start(String host, int port) throws IOException {
        server = new ServerSocket();
        server.setReuseAddress(true);
        server.bind(new java.net.InetSocketAddress(InetAddress.getByName(host), port));
        Thread t = new Thread(this::acceptLoop, "stand-in-tcp");
        t.setDaemon(true);
        t.start();
    }

    private void acceptLoop() {
        while (!server.isClosed()) {
            try {
                Socket s = server.accept();
                Thread t = new Thread(() -> serve(s), "stand-in-tcp-conn");
                t.setDaemon(true);
                t.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    private void serve(Socket s) {
        try (Socket socket = s) {
            BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
            Writer out = new OutputStreamWriter(socket.getOutputStream(), StandardCharsets.UTF_8);
            String line;
            while ((line = in.readLine()) != null) {
                line = line.trim();
                if (line.isEmpty()) continue;
                lines.add(line);
                String[] f = line.split(",", -1);
                LineHandler h = handlers.get(f[0]);
                Object reply = h == null ? ApiServer.fail("unknown command " + f[0]) : h.handle(f);
                out.write(ApiServer.GSON.toJson(reply) + "\n");
                out.flush();
            }
        } catch (IOException ignored) {
        }
    }

    public void stop() throws IOException {
        if (server != null) server.close();
    }
}

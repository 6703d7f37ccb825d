/*
 * Starts the stand-in servers (API over HTTP, the queue/host TCP server, the cloud computer's
 * websockets) on loopback once per JVM and points the app at them through the `assist.server`
 * setting. Used by the start (AppStart) and the tests.
 */
package standin;

import java.io.IOException;

public final class StandIns {
    /** The queue/host server's port: the app's own (RequestURL.service_PORT), on loopback. */
    public static final int TCP_PORT = 10056;
    private static StandIns instance;

    public final Store store;
    public final ApiServer api;
    public final TcpServer tcp = new TcpServer();
    /** The cloud computer that bookings hand out (its websockets on loopback). */
    public final HostServer host = new HostServer();

    private StandIns() throws IOException {
        store = new Store("stubs/server/data.json");
        api = new ApiServer(store);
        Areas.register(this);
        int port = api.start();
        tcp.start(TCP_PORT);
        try {
            host.start();
        } catch (InterruptedException e) {
            throw new IOException(e);
        }
        System.setProperty("assist.server", "127.0.0.1:" + port);
    }

    public static synchronized StandIns get() {
        if (instance == null) {
            try {
                instance = new StandIns();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return instance;
    }
}

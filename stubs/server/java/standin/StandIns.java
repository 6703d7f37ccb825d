/*
 * Starts the stand-in servers (API over HTTP, the queue/host TCP server, the cloud computer's
 * websockets) on loopback once per JVM and points the app at them through the `assist.server`
 * setting. Used by the start (AppStart) and the tests.
 */
package standin;

import java.io.IOException;

public final class StandIns {
    /** The queue/host server's port: the app's own (RequestURL.service_PORT). */
    public static final int TCP_PORT = 10056;
    /**
     * A loopback address of this JVM's own (127.0.0.0/8 is all loopback), so that runs side by
     * side each have the code's TCP port free.
     */
    public static final String HOST = "127.0." + (1 + (int) (Math.random() * 250)) + "." + (1 + (int) (Math.random() * 250));
    private static StandIns instance;

    public final Store store;
    public final ApiServer api;
    public final TcpServer tcp = new TcpServer();
    /** The cloud computer that bookings hand out (its websockets on HOST). */
    public final HostServer host = new HostServer();

    private StandIns() throws IOException {
        store = new Store("stubs/server/data.json");
        api = new ApiServer(store);
        Areas.register(this);
        int port = api.start(HOST);
        tcp.start(HOST, TCP_PORT);
        try {
            host.start(HOST);
        } catch (InterruptedException e) {
            throw new IOException(e);
        }
        System.setProperty("assist.server", HOST + ":" + port);
    }

    /**
     * Lets the app's requests still under way be answered and their replies run on the main
     * looper, so that none is left to reach the next test after Robolectric resets the app.
     */
    public void settle() throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        do {
            while ((api.inFlight.get() > 0 || appCalls() > 0) && System.currentTimeMillis() < end) Thread.sleep(20);
            Thread.sleep(100);
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        } while ((api.inFlight.get() > 0 || appCalls() > 0) && System.currentTimeMillis() < end);
    }

    /**
     * The app's HTTP calls whose replies are not yet handed to the main looper (OkHttp counts a
     * call until its callback has posted the reply).
     */
    private static int appCalls() {
        okhttp3.Dispatcher calls = org.robolectric.util.ReflectionHelpers.<okhttp3.OkHttpClient>getField(
                com.fenrovio.assistcloudesaa.http.OkHttpUtils.getInstance(), "client").dispatcher();
        return calls.runningCallsCount() + calls.queuedCallsCount();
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

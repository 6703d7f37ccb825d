package org.libsdl.app.utils;

import android.content.Context;
import android.net.TrafficStats;
import android.os.Handler;
import android.os.Message;
import android.os.Process;
import android.text.TextUtils;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.libsdl.app.domain.BookmarkBase;

/**
 * Once a second, on its own worker thread, sends the handler a message with what 100, arg1 the
 * bytes per second this app received since the last sample (TrafficStats for this uid), and obj
 * the delay to the cloud host in ms (Integer): the time of a TCP connect to the host's IP and
 * port, -1 when the connect fails or takes over a second. Each instance has its own sampler, so
 * StopNetSpeed stops only the one this instance started.
 */
public class NetWorkSpeedUtils {
    public static final int MSG_NET_SPEED = 100;
    private static final int CONNECT_TIMEOUT = 1000;

    private final Handler mHandler;
    private final BookmarkBase mBookmarkBase;
    private ScheduledExecutorService mExecutor;
    private long lastRxBytes;
    private long lastTime;

    public NetWorkSpeedUtils(Context context, Handler handler, BookmarkBase bookmarkBase) {
        this.mHandler = handler;
        this.mBookmarkBase = bookmarkBase;
    }

    public void startShowNetSpeed() {
        lastRxBytes = getRxBytes();
        lastTime = System.nanoTime();
        mExecutor = Executors.newSingleThreadScheduledExecutor(r -> {
            Thread thread = new Thread(r, "NetWorkSpeed");
            thread.setDaemon(true);
            return thread;
        });
        mExecutor.scheduleAtFixedRate(this::showNetSpeed, 1000, 1000, TimeUnit.MILLISECONDS);
    }

    public void StopNetSpeed() {
        if (mExecutor != null) {
            mExecutor.shutdownNow();
            mExecutor = null;
        }
    }

    private void showNetSpeed() {
        long nowRxBytes = getRxBytes();
        long nowTime = System.nanoTime();
        long speed = (nowRxBytes - lastRxBytes) * 1000000000L / Math.max(1, nowTime - lastTime);
        lastRxBytes = nowRxBytes;
        lastTime = nowTime;

        Message msg = Message.obtain();
        msg.what = MSG_NET_SPEED;
        msg.arg1 = (int) speed;
        msg.obj = getDelay();
        mHandler.sendMessage(msg);
    }

    /**
     * Bytes received by this app's uid; 0 when the platform does not count them.
     */
    private long getRxBytes() {
        long rx = TrafficStats.getUidRxBytes(Process.myUid());
        return rx == TrafficStats.UNSUPPORTED ? 0 : rx;
    }

    /**
     * The host answers the video stream on PORT1, or on PORT when a single port was given.
     */
    private int getDelay() {
        String port = TextUtils.isEmpty(mBookmarkBase.getPORT1()) ? mBookmarkBase.getPORT() : mBookmarkBase.getPORT1();
        long start = System.nanoTime();
        try (Socket socket = new Socket()) {
            socket.connect(new InetSocketAddress(mBookmarkBase.getIP(), Integer.parseInt(port)), CONNECT_TIMEOUT);
            return (int) ((System.nanoTime() - start) / 1000000);
        } catch (IOException | RuntimeException e) {
            return -1;
        }
    }
}

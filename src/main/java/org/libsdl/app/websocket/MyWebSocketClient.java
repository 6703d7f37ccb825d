/*
 * Keeps one shared WebSocket client for the bookmark's IP and second port, created lazily by
 * getInstance. On open it sends the password, launches InterfaceClient with the bookmark's server
 * details, starts a thread draining its message queue, resets the shared reconnect counter and
 * delay, and schedules a heartbeat on the main looper. The heartbeat pings every ten seconds and
 * calls reconnect if the ping throws. onMessage checks 8-byte messages for "pwd:" and "jsmp"
 * headers, logging a failure or recording the frame size, then queues every message. On close the
 * heartbeat stops and syncTask reconnects or replaces the singleton.
 */
package org.libsdl.app.websocket;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import java.net.URI;
import java.nio.ByteBuffer;
import java.util.concurrent.ArrayBlockingQueue;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.enums.ReadyState;
import org.java_websocket.handshake.ServerHandshake;
import org.libsdl.app.application.GlobalConstants;
import org.libsdl.app.domain.BookmarkBase;
import org.libsdl.app.socket.InterfaceClient;

/**
 * WebSocket 客服端
 */
public class MyWebSocketClient extends WebSocketClient {

    private static String mPwd;
    private final BookmarkBase mBookmarkBase;

    private static MyWebSocketClient mInstance;
    private int frameWidth;
    private int frameHeight;

    Handler handler = new Handler(Looper.getMainLooper());
    private int MSG_HEART = 0;
    /**
     * Heartbeat period in milliseconds.
     */
    private int TIME = 10000;
    private Handler mHandlerheart = new Handler(Looper.getMainLooper());

    /**
     * Reposts itself after each run, so once started it pings every TIME ms until onClose removes
     * it.
     */
    Runnable runnable = new Runnable() {
        public void run() {
            heartbeatClient();
            mHandlerheart.postDelayed(this, TIME);
        }
    };

    private Context mContext;


    private ArrayBlockingQueue<byte[]> mQueue = new ArrayBlockingQueue<byte[]>(20);

    private MyWebSocketClient(Context context, BookmarkBase bookmarkBase) {
        super(URI.create("http://" + bookmarkBase.getIP() + ":" + bookmarkBase.getPORT2()));
        mContext = context;
        mBookmarkBase = bookmarkBase;
    }

    /*
     * @Description: 心跳机制
     */
    private void heartbeatClient() {
        // The ping goes out on a new thread, off the main looper that runs this runnable; it
        // targets the current singleton, which may be a newer client than this one.
        new Thread(new Runnable() {
            @Override
            public void run() {
                MyWebSocketClient client = mInstance;
                if (client == null) {
                    return;
                }
                try {
                    client.sendPing();//心跳
                    Log.i("HandlerLeak", "sendPing:");
                } catch (Exception e) {
                    e.printStackTrace();
                    client.reconnect();//重连
                    Log.i("HandlerLeak", "reconnect:");
                }
            }
        }).start();
    }

    /**
     * @param context
     * @param bookmarkBase
     * @return
     */
    public static MyWebSocketClient getInstance(Context context, BookmarkBase bookmarkBase) {

        // Double-checked creation: the arguments matter only on the first call, and later calls
        // return the existing client whatever they pass.
        if (mInstance == null) {
            synchronized (MyWebSocketClient.class) {
                if (mInstance == null) {
                    mInstance = new MyWebSocketClient(context, bookmarkBase);
                }
            }
        }
        return mInstance;
    }


    private int MSG_EMPTY = 1;

    /**
     * Run by onClose. While the shared counter is at most 10, an unconnected client is connected,
     * and a closed or closing one is closed fully and replaced by a new connecting singleton, e.g.
     * counter 3 becomes 4; past 10 the singleton is cleared so getInstance builds a new one.
     */
    Thread syncTask = new Thread(new Runnable() {
        @Override
        public void run() {
            if (GlobalConstants.webSocketConnectNumber <= 10) {
                if (mInstance != null) {
                    ReadyState state = mInstance.getReadyState();
                    if (state.equals(ReadyState.NOT_YET_CONNECTED)) {
                        mInstance.connect();
                    } else if (state.equals(ReadyState.CLOSED) || state.equals(ReadyState.CLOSING)) {
                        try {
                            mInstance.closeBlocking();
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        mInstance = new MyWebSocketClient(mContext, mBookmarkBase);
                        mInstance.connect();
                        GlobalConstants.webSocketConnectNumber++;
                    }
                }
            } else {
                mInstance = null;
            }
        }
    });

    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message message) {
            int what = message.what;
        }
    };

    /**
     * websocket被打开
     *
     * @param handshakedata
     */
    @Override
    public void onOpen(ServerHandshake handshakedata) {
        Log.i("MyWebSocketClient", "onOpen:State=" + mInstance.getReadyState());
        Log.i("MyWebSocketClient", "onOpen:mPwd=***");
        mInstance.send("pwd:" + mBookmarkBase.getPWD());
        InterfaceClient.launchClient(mBookmarkBase.getXENSERVERIP(),
                mBookmarkBase.getXENSERVERPORT(),
                mBookmarkBase.getRESID(),
                mBookmarkBase.getUSERID(),
                mBookmarkBase.getPID(),
                mBookmarkBase.getIP());
        // Drains the queue that onMessage fills, so offer keeps finding room; poll() returns null
        // at once when the queue is empty instead of waiting.
        new Thread(new Runnable() {
            @Override
            public void run() {
                while (true) {
                    byte[] re = mQueue.poll();
                    if (re != null) {
                        Log.i("MyWebSocketClient", "onOpen:---");
                    }
                }
            }
        }).start();
        //连接成功后连接次数置0
        GlobalConstants.webSocketConnectNumber = 0;
        // Resets the delay that ConWebSocketConnection doubles on each close.
        GlobalConstants.RECONNECT_DELAYED_TIME = 500;
        mHandlerheart.postDelayed(runnable, TIME);
        Log.i("MyWebSocketClient", "onOpen:-2-");
    }


    /**
     * 收到消息
     *
     * @param message
     */
    @Override
    public void onMessage(String message) {

    }


    @Override
    public void onMessage(ByteBuffer message) {
        super.onMessage(message);
        byte[] data = new byte[message.capacity()];
        // Each byte is compared with a char by numeric value, which matches these ASCII letters.
        char[] SOCKET_MAGIC_BYTES = {'j', 's', 'm', 'p'};
        char[] SOCKET_PWD_BYTE = {'p', 'w', 'd', ':'};

        message.get(data, 0, message.capacity());
        if (data.length == 8) {
            if (data[0] == SOCKET_PWD_BYTE[0] && data[1] == SOCKET_PWD_BYTE[1]
                    && data[2] == SOCKET_PWD_BYTE[2] && data[3] == SOCKET_PWD_BYTE[3]) {
                Log.i("MyWebSocketClient", "onMessage: SOCKET_PWD_BYTE=" + data.length);
                //"fail"
                if (data[4] == 102 && data[5] == 97 && data[6] == 105 && data[7] == 108) {
                    Log.i("MyWebSocketClient", "pwd:fail");
                }
            } else if (data[0] == SOCKET_MAGIC_BYTES[0] && data[1] == SOCKET_MAGIC_BYTES[1]
                    && data[2] == SOCKET_MAGIC_BYTES[2] && data[3] == SOCKET_MAGIC_BYTES[3]) {
                Log.i("MyWebSocketClient", "onMessage: SOCKET_MAGIC_BYTES=" + data.length);
                // Width and height are big-endian 16-bit values, e.g. 0x04,0x38 gives 4*256+56 =
                // 1080.
                frameWidth = (data[4] & 0xFF) * 256 + (data[5] & 0xFF);    //得到的是宽度
                frameHeight = (data[6] & 0xFF) * 256 + (data[7] & 0xFF);   //得到的是高度
                Log.i("MyWebSocketClient", "frameWidth=" + frameWidth + "//" + "frameHeight=" + frameHeight);
            }
            Log.i("MyWebSocketClient", "onMessage: data.length=" + data.length);
        }
        Log.i("MyWebSocketClient", "onMessage: data=" + data.length + "//capacity=" + message.capacity() + "//" + data);
        // offer drops the message when all 20 slots are full rather than blocking the reader
        // thread.
        mQueue.offer(data);
    }

    /**
     * websocket关闭
     *
     * @param code
     * @param reason
     * @param remote
     */
    @Override
    public void onClose(int code, String reason, boolean remote) {
        Log.i("MyWebSocketClient", "onClose:" + code);
        //停止发送心跳
        mHandlerheart.removeCallbacks(runnable);

        // Only syncTask's run body executes, on a fresh thread; syncTask itself is never started.
        new Thread(syncTask).start();
    }

    @Override
    public void onError(Exception ex) {
        Log.i("MyWebSocketClient", "onError:" + ex);
    }

}

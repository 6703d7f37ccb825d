/*
 * Receives the video stream over a WebSocket and feeds it to the native player on a separate
 * thread. The constructor starts the connection and, on a first start, posts the guide dialog to
 * the main thread. onOpen sends the password and starts a consumer thread. That thread takes
 * frames from a static blocking queue, passes each to SDLActivity.InputData and asks GetVideoWH
 * for the frame size, storing it on the activity when it changes. onMessage copies each binary
 * message into a new array and puts it on that queue, so the network callback does not wait on
 * decoding unless the queue is full.
 */
package org.libsdl.app.websocket;

import android.content.Context;
import android.os.Environment;
import android.util.Log;

import com.lxj.xpopup.XPopup;

import java.net.URI;
import java.nio.ByteBuffer;
import java.util.concurrent.ArrayBlockingQueue;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;
import org.libsdl.app.R;
import org.libsdl.app.SDLActivity;
import org.libsdl.app.dialog.GuideDialog;
import org.libsdl.app.readFileDecode.MediaCodecUtil;
import org.libsdl.app.readFileDecode.ReadH264FileThread;

public class AVWebSocketConnection extends WebSocketClient {

    private static Context mContext;
    private MediaCodecUtil codecUtil;

    private ReadH264FileThread thread;

    private byte[] videodata;

    private int fWidth, fHeight;


    private static byte[] data;

    private byte[] ss;


    /**
     * Static, so all instances share one queue; it holds up to 10000 arrays, after which put in
     * onMessage blocks.
     */
    private static ArrayBlockingQueue<byte[]> mQueue = new ArrayBlockingQueue<byte[]>(10000);


    //视频通道
    public AVWebSocketConnection(Context context, URI serverUri) {
        super(serverUri);
        AVWebSocketConnection.mContext = context;
        // connect() returns without waiting for the handshake; onOpen later runs on the library's
        // own thread.
        connect();
        Log.v("AVWebSocket", "Environment.getExternalStorageDirectory():" + Environment.getExternalStorageDirectory());

        //引导页
        if (SDLActivity.mSingleton.mIsFirstStart) {
            // Building and showing the dialog is posted to mainHandler, so the view work runs on
            // that handler's thread.
            SDLActivity.mSingleton.mainHandler.post(() -> {
                SDLActivity.mSingleton.mBaseGuideDialog = new XPopup.Builder(SDLActivity.mSingleton)
                        .asCustom(new GuideDialog(SDLActivity.mSingleton, new int[]{
                                R.mipmap.course_01,
                                R.mipmap.course_02,
                                R.mipmap.course_2_2,
                                R.mipmap.course_03,
                                R.mipmap.course_04,
                                R.mipmap.course_05,
                                R.mipmap.course_06,
                                R.mipmap.course_07,
                                R.mipmap.course_08,
                                R.mipmap.course_09,
                                R.mipmap.course_10,
                                R.mipmap.course_11}))
                        .show();
            });
        }

    }

    @Override
    public void onOpen(ServerHandshake handshakedata) {
        send("pwd:" + SDLActivity.mSingleton.mBookmarkBase.getPWD());
        videodata = new byte[1024 * 1024];

        new Thread(() -> {
            while (true) {

                // If take() is interrupted, re stays this empty array, passes the null check and
                // reaches InputData with length 0; the loop then continues.
                byte[] re = new byte[0];
                try {
                    re = mQueue.take();//阻塞
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                if (re != null) {
                    SDLActivity.InputData(re, re.length);

                    int[] size = new int[2];
                    SDLActivity.GetVideoWH(re, size);
                    int smWidth = size[0];
                    int smHeight = size[1];

                    Log.v("AVWebSocket", "分辨率:" + smWidth + "X" + smHeight);
                    // size[0] is the width and size[1] the height; the activity's fields are
                    // written only when either one differs.
                    if (smWidth != SDLActivity.mSingleton.frameWidth || smHeight != SDLActivity.mSingleton.frameHeight) {

                        Log.v("AVWebSocket", "分辨率改变-_-");
                        SDLActivity.mSingleton.frameWidth = size[0];
                        SDLActivity.mSingleton.frameHeight = size[1];
                    }
                }
            }
        }).start();

    }

    @Override
    public void onMessage(String message) {
        Log.v("AVWebSocket", "onMessage0:" + message);
    }

    @Override
    public void onMessage(ByteBuffer message) {
        // Copies capacity() bytes from the current position, so the buffer must be at position 0
        // with its limit at capacity, or get throws BufferUnderflowException.
        byte[] bs = new byte[message.capacity()];
        message.get(bs, 0, message.capacity());

        Log.v("AVWebSocket", "onMessage1:" + bs.length);
        // An 8-byte message carries a big-endian width in bytes 4-5 and height in bytes 6-7, e.g.
        // 0x07,0x80 gives 7*256+128 = 1920; it is still queued like any other message.
        if (bs.length == 8) {
            fWidth = (bs[4] & 0xFF) * 256 + (bs[5] & 0xFF);
            fHeight = (bs[6] & 0xFF) * 256 + (bs[7] & 0xFF);
        }


        Log.v("AVWebSocket", "mQueueSize:" + mQueue.size());
        try {
            mQueue.put(bs);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }



    @Override
    public void onClose(int code, String reason, boolean remote) {

    }

    @Override
    public void onError(Exception ex) {

    }
}

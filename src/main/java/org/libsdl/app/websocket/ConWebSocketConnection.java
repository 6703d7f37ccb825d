/*
 * Runs the control channel. On open it sends the password, sets the activity's wsClic flag and,
 * when op is true, starts a thread that takes arrays from a 20-slot queue and hands them to
 * SDLActivity.InputData. Every binary message goes to ParsingProtocol.Parsing, and a "jsmp" reply
 * also cancels the pending link message and closes the link dialog. On close it stops that thread,
 * releases the player, posts a sticky AnalysisEvent(5, remote), schedules a delayed reconnect and
 * clears wsClic.
 */
package org.libsdl.app.websocket;

import android.util.Log;

import java.net.URI;
import java.nio.ByteBuffer;
import java.util.concurrent.ArrayBlockingQueue;

import org.greenrobot.eventbus.EventBus;
import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;
import org.libsdl.app.SDLActivity;
import org.libsdl.app.application.GlobalConstants;
import org.libsdl.app.event.AnalysisEvent;

//控制通道
public class ConWebSocketConnection extends WebSocketClient {


    public static final int INPUT_TRANSINFO_FRAME_HIGH = 0x00000002;

    private static int INPUT_TYPE_TRANSINFO = 0x00000020;
    private static int INPUT_TRANSINFO_CMD_FRAMEQUALITY = 0x00000003;

    private ArrayBlockingQueue<byte[]> mQueue = new ArrayBlockingQueue<byte[]>(20);
    private volatile Thread mInputThread;
    private final boolean op;
    private int fWidth, fHeight;

    public ConWebSocketConnection(URI serverUri, boolean op) {
        super(serverUri);
        this.op = op;
        connect();
        Log.v("ConWe", "serverUri:" + serverUri);
    }


    @Override
    public void send(byte[] data) {
        // Binary data is dropped silently while the socket is not open, instead of reaching the
        // library's send, which throws on a closed connection.
        if (isOpen()) {
            super.send(data);
        }
    }

    @Override
    public void onOpen(ServerHandshake handshakedata) {
        send("pwd:" + SDLActivity.mSingleton.mBookmarkBase.getPWD());
        //设置连接标记
        SDLActivity.mSingleton.wsClic = true;

        if (op) {
            // An interrupt ends this loop, and onClose relies on that to stop the thread.
            mInputThread = new Thread(() -> {
                while (true) {
                    byte[] re = new byte[0];
                    try {
                        re = mQueue.take();//阻塞
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                        return;
                    }
                    if (re != null) {
                        Log.v("ConWe", "onOpen:" + re.length);
                        SDLActivity.InputData(re, re.length);
                    }
                }
            });
            mInputThread.start();
        }

    }

    @Override
    public void onMessage(String message) {

    }

    @Override
    public void onMessage(ByteBuffer message) {
        byte[] bs = new byte[message.capacity()];
        message.get(bs, 0, message.capacity());

        // Only the host's "jsmp" header answers the link; "pwd:fail" is 8 bytes too.
        if (bs.length == 8 && new String(bs, 0, 4).equals("jsmp")) {
            if (SDLActivity.mSingleton.mLinkHandler != null) {
                Log.v("AVWebSocket", "onMessage1:fWidthXfHeight=" + fWidth + " x " + fHeight);
                // Removing MSG_EMPTY from mLinkHandler cancels any delayed message still pending
                // there once the host has answered.
                SDLActivity.mSingleton.mLinkHandler.removeMessages(SDLActivity.mSingleton.MSG_EMPTY);
                if (SDLActivity.mSingleton.mLinkDialog != null)
                    SDLActivity.mSingleton.mLinkDialog.dismiss();
            }

        }

        Log.v("ConWe", "onMessage:" + bs.length);
        // The jsmp reply is parsed too, so it also produces the resolution event.
        ParsingProtocol.Parsing(bs);
    }

    @Override
    public void onClose(int code, String reason, boolean remote) {
        Log.v("ConWe", "code:" + code + "      reason:" + reason + "    remote:" + remote);
        // Interrupting makes take() throw so the thread returns; nulling the field makes a later
        // close skip this step.
        if (mInputThread != null) {
            mInputThread.interrupt();
            mInputThread = null;
        }

        SDLActivity.ReleasePlayer();
        EventBus.getDefault().postSticky(new AnalysisEvent(5, remote));

        //延时重连
        SDLActivity.mSingleton.WsmHandler.removeMessages(SDLActivity.mSingleton.MSG_EMPTY);
        SDLActivity.mSingleton.WsmHandler.sendEmptyMessageDelayed(SDLActivity.mSingleton.MSG_EMPTY, GlobalConstants.RECONNECT_DELAYED_TIME);
        // The delay is shared and doubles on each close, e.g. 500, 1000, 2000 ms;
        // MyWebSocketClient.onOpen sets it back to 500.
        GlobalConstants.RECONNECT_DELAYED_TIME *= 2;//重连时间

        //取消连接标记
        SDLActivity.mSingleton.wsClic = false;

    }

    @Override
    public void onError(Exception ex) {

    }
}

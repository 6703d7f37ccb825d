/*
 * Shows a bottom-anchored dialog with the user's queue position and polls a socket server every 5
 * seconds with a getqueuing request built from the user and resource ids stored in MMKV. Each poll
 * runs on a worker thread and hands its result to the main handler as a message code: 0 when the
 * server answers "ok", which posts a sticky event and closes the dialog, or 1 with a new position,
 * which refreshes the text. The cancel button sends an outqueue request with the area id on its
 * own thread and reports success (code 3) or failure (code 4) through the same handler. Polling
 * stops on code 0, on code 3, or when a poll returns state false.
 */
package com.fenrovio.assistcloudesaa.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.fenrovio.assistcloudesaa.R;
import com.fenrovio.assistcloudesaa.common.Common;
import com.fenrovio.assistcloudesaa.common.Constant;
import com.fenrovio.assistcloudesaa.event.MessageEvent;
import com.fenrovio.assistcloudesaa.http.ChatClient;
import com.fenrovio.assistcloudesaa.utils.Logger;
import com.fenrovio.assistcloudesaa.utils.Utils;
import com.tencent.mmkv.MMKV;

import java.io.IOException;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
* 取消排队
*/
public class LineUpInfoDialog extends Dialog {

    /**
     * Static, so every instance shares it and each constructor call overwrites it; it is read only
     * when building the outqueue request.
     */
    private static String mAreaId;
    private String TAG = "LineUpInfoDialog";
    private Context context;
    private String number;

    private lineUpClickListener mlineUpClickListener;
    private Button lineupinfo_cancel; // 取消
    private Button lineupinfo_wait; // 继续等待
    private TextView lineupinfo_number; // 排队号码
    private TextView lineupinfo_hint; // 提示框
    private JSONObject jsonObject;
    private MMKV mMkv;
    private String userId;
    private String resid;
    /**
     * 1 while a getqueuing request is in flight. It is reset to 0 when the request finishes. The
     * poll runnable sends a new query only while this is 0.
     */
    private int hbc = 0;
    /**
     * Timer handler for the poll loop; a Handler built with no Looper argument posts to the looper
     * of the thread that creates the dialog.
     */
    Handler handler1 = new Handler();
    /**
     * Poll interval in milliseconds: the first query runs in onCreate, then the runnable fires at
     * 5 s, 10 s, and so on.
     */
    private int TIME = 5000;
    private ServiceConnection connection;

    /**
     * number is the position shown until the first poll reply replaces it; the dialog uses the
     * MyDialog style.
     */
    public LineUpInfoDialog(Context context, String tip, String number, String areaId) {
        super(context, R.style.MyDialog);
        this.context = context;
        this.number = number;
        mAreaId = areaId;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_lineupinfo);
        // Must be opened before the two decodeString calls below, which read the ids used in every
        // request.
        mMkv = MMKV.mmkvWithID(Constant.MMKV_PREFERENCES, MMKV.SINGLE_PROCESS_MODE);
        setCanceledOnTouchOutside(false);

        // Anchors the dialog to the bottom of the screen at full width, with height following the
        // content.
        Window window = this.getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);

        // A missing key yields an empty string, which is then sent as an empty field in the
        // request lines.
        userId = mMkv.decodeString("userID", "");
        resid = mMkv.decodeString(Common.PID, "");

        Log.v(TAG, "runnable0 start" + "--userId=" + userId + "/resid=" + resid);
        // Queries once right away; heartbeatClient sets hbc to 1 first, so if the reply is still
        // pending when the runnable fires, that tick skips its query.
        heartbeatClient();
        handler1.postDelayed(runnable, TIME);
        Log.v(TAG, "runnable0 start");
        // Views are looked up only after setContentView, and initData and initEvent depend on the
        // fields that initView fills.
        initView();
        initData();
        initEvent();
    }

    private void initView() {
        lineupinfo_number = findViewById(R.id.lineupinfo_number);
        lineupinfo_wait = findViewById(R.id.lineupinfo_wait);
        lineupinfo_cancel = findViewById(R.id.lineupinfo_cancel);
        lineupinfo_hint = findViewById(R.id.lineupinfo_hint);

        // A global flag decides whether the hint is shown; GONE also removes the space it would
        // take.
        if (Utils.ISSHOW){
            lineupinfo_hint.setVisibility(View.VISIBLE);
        }else {
            lineupinfo_hint.setVisibility(View.GONE);

        }
    }

    private void initData() {
        lineupinfo_number.setText("您现在排在第" + number + "位");
    }
    private void initEvent() {
        // Waiting only closes the dialog; no request is sent.
        lineupinfo_wait.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        lineupinfo_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Socket I/O runs off the main thread, because Android throws
                // NetworkOnMainThreadException for network calls on the UI thread.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            ChatClient client = new ChatClient("203.0.113.10", 10056);
                            // Builds one comma-separated line ending in CRLF, e.g. user u1,
                            // resource r2, area a3 gives "outqueue,u1,r2,a3\r\n".
                            String Str = "";
                            Str += "outqueue";
                            Str += ",";
                            Str += userId;
                            Str += ",";
                            Str += resid;
                            Str += ",";
                            Str += mAreaId;
                            Str += "\r\n";
                            Logger.v(TAG, "outqueue: Str=" + Str);

                            String s = client.sendMsg(Str);

                            Logger.v(TAG, "outqueue: s=" + s);
                            JSONObject result = new JSONObject(s);
                            // optBoolean returns false and optString returns "" when a key is
                            // absent, so a reply without "state" takes the failure branch.
                            boolean state = result.optBoolean("state");
                            String message = result.optString("message");
                            String data = result.optString("data");
                            // state true sends what 3 with the server message. state false sends
                            // what 4 with data. An IOException or JSONException also sends what 4.
                            if (state) {
                                Logger.v(TAG, "outqueue: state=" + state + "//message=" + message);
                                Message message1 = new Message();
                                message1.obj = message;
                                message1.what = 3;
                                handler.sendMessage(message1);
                            }else {
                                Message message1 = new Message();
                                message1.obj = data;
                                message1.what = 4;
                                handler.sendMessage(message1);
                            }

                        } catch (IOException e) {
                            Logger.v(TAG, "IOException=" + e);
                            e.printStackTrace();
                            handler.sendEmptyMessage(4);
                        } catch (JSONException e) {
                            Logger.v(TAG, "JSONException=" + e);
                            e.printStackTrace();
                            handler.sendEmptyMessage(4);
                        }
                    }
                }).start();
                // Closes at once, without waiting for the reply; the result still reaches the
                // handler afterwards, and the failure toast uses the stored context.
                dismiss();
            }
        });
    }
    /**
     * Main dispatcher for results from both worker threads, keyed by msg.what: 0 and 3 close the
     * dialog, 1 refreshes the position, and 4 shows a retry toast.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    // The heartbeat thread sets no obj for code 0, so this event carries a null
                    // string.
                    EventBus.getDefault().postSticky(new MessageEvent(2, (String) msg.obj, true));
                    try {
                        // The dialog may already be closed by the wait or cancel button, so
                        // dismiss is called only while it is still showing.
                        if (LineUpInfoDialog.this.isShowing()) {
                            dismiss();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 1:
                    // number was reassigned on the heartbeat thread just before code 1 was sent.
                    lineupinfo_number.setText("您现在排在第" + number + "位");
                    break;
                case 3:
                    // A successful outqueue ends the poll loop before posting event type 1 with
                    // the server message.
                    handler1.removeCallbacks(runnable);
                    EventBus.getDefault().postSticky(new MessageEvent(1, (String) msg.obj, true));
                    try {
                        if (LineUpInfoDialog.this.isShowing()) {
                            dismiss();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 4:
                    Toast.makeText(context, "退出队列失败，请重试！", Toast.LENGTH_LONG).show();
                    break;
            }
        }
    };
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // 上一次心跳已返回时再次查询，并始终重新调度此Runnable，实现定时轮询
            Logger.v(TAG, "runnable0=" + hbc);
            // When a request is still pending, the runnable skips this query but still reposts.
            if (hbc == 0) {
                Logger.v(TAG, "runnable1=1");
                heartbeatClient();
            }
            // Reposts on every tick, whether or not a query was sent; only removeCallbacks ends
            // the loop.
            handler1.postDelayed(this, TIME);
        }
    };
    private void heartbeatClient() {
        // Set on the calling thread before the worker starts, so the next runnable tick already
        // sees the request as pending.
        hbc = 1;
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    ChatClient client = new ChatClient("203.0.113.10", 10056);
                    String str = "";

                    // Request line is "getqueuing,userId,resid\r\n", with no area id.
                    str += "getqueuing";
                    str += ",";
                    str += userId;
                    str += ",";
                    str += resid;
                    str += "\r\n";
                    String info = client.sendMsg(str);
                    Log.v(TAG, "getqueuing: info=" + info);
                    // The parsed reply is kept in a field, so it stays null until the first
                    // successful parse.
                    jsonObject = new JSONObject(info);
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Cleared before the reply is examined, so the next tick may query again even if
                // this reply ends the poll.
                hbc = 0;
                // Without any parsed reply there is nothing to report, and the thread ends without
                // sending a message.
                if(jsonObject == null) {
                    Logger.v(TAG, "heartbeatClient jsonObject == null return");
                    return ;
                }
                Message message = new Message();
                boolean state = jsonObject.optBoolean("state");
                String msg = jsonObject.optString("message");
                String data = jsonObject.optString("data");
                while (data == null) {
                    Log.v(TAG, "while");
                }
                if(state == true){
                    hbc = 0;
                    // With state true, the message "ok" means the wait is over; any other message
                    // treats data as the new position, e.g. data "3" sets number to "3" and code 1
                    // shows it.
                    if(msg.equals("ok")) {
                        message.what = 0;
                        handler1.removeCallbacks(runnable);
                        handler.sendMessage(message);
                    }else{
                        // Written on this worker thread and read on the main thread when the
                        // handler handles code 1.
                        number = data;
                        message.what = 1;
                        handler.sendMessage(message);
                    }
                } else {
                    // state false: the server no longer has the user in the queue, so polling ends.
                    handler1.removeCallbacks(runnable);
                }
            }
        }).start();
    }

    /**
     * 监听
     */
    public void setlineUpClickListener(lineUpClickListener lineUpClickListener) {
        // Stores the callback that implements lineUpClickListener.
        mlineUpClickListener = lineUpClickListener;
    }

    /**
     * Callback contract with a single no-argument method.
     */
    public interface lineUpClickListener {
        void UpClickListener();
    }
}

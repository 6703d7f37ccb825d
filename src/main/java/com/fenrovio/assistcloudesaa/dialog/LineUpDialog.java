/*
 * Shows a queue dialog anchored at the bottom of the screen. "Wait" sends a comma-separated
 * queuing request over `ChatClient` on a background thread and reads the JSON reply. It posts the
 * reply's `state` and `message` as a sticky `MessageEvent` with code 0. The dialog closes as soon
 * as the request is started, so the result only reaches listeners through `EventBus`. "Cancel"
 * just closes the dialog, and `Utils.ISSHOW` decides whether the hint text is shown.
 */
package com.fenrovio.assistcloudesaa.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.fenrovio.assistcloudesaa.R;
import com.fenrovio.assistcloudesaa.common.Constant;
import com.fenrovio.assistcloudesaa.event.MessageEvent;
import com.fenrovio.assistcloudesaa.http.ChatClient;
import com.fenrovio.assistcloudesaa.utils.ButtonUtils;
import com.fenrovio.assistcloudesaa.utils.Utils;
import com.tencent.mmkv.MMKV;

import java.io.IOException;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;
import org.libsdl.app.utils.UIUtils;

/**
 * 描述：排队弹框
 */
public class LineUpDialog extends Dialog {
    private Context context;
    private String Uid;
    private final String num;
    private TextView lineup_hint;
    private TextView lineup_num;
    private Button lineup_wait;
    private Button lineup_cancel;
    private MMKV mMkv;
    private final String GameType;
    private final String mAreaId;
    private int nums;
    private LineUpInfoDialog mLineUpInfoDialog;
    private ServiceConnection connection;

    public LineUpDialog(Context context, String Uid, String num, String GameType, String mAreaId) {
        super(context, R.style.MyDialog);//这里用到自定义style
        this.context = context;
        this.Uid = Uid;
        this.num = num;
        this.GameType = GameType;
        this.mAreaId = mAreaId;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_lineup);
        mMkv = MMKV.mmkvWithID(Constant.MMKV_PREFERENCES, MMKV.SINGLE_PROCESS_MODE);
        // Touching outside is ignored, so the dialog closes only through one of its two buttons.
        setCanceledOnTouchOutside(false);
        Window window = this.getWindow();
        // Bottom gravity plus `MATCH_PARENT` width and `WRAP_CONTENT` height make the dialog a
        // full-width sheet at the screen's foot.
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        initView();
        initData();
        initEvent();
    }

    private void initView() {
        lineup_wait = findViewById(R.id.lineup_wait);
        lineup_cancel = findViewById(R.id.lineup_cancel);
        lineup_hint = findViewById(R.id.lineup_hint);
        if (Utils.ISSHOW) {
            lineup_hint.setVisibility(View.VISIBLE);
        } else {
            lineup_hint.setVisibility(View.GONE);
        }
    }

    private void initData() {
        lineup_wait.setOnClickListener(new View.OnClickListener() {
            private String info;

            @Override
            public void onClick(View v) {
                Log.v("queuing", "Uid++");
                // A rapid second tap sends no request, but the dialog is still dismissed below.
                if (!ButtonUtils.isFastDoubleClick()) {
                    // The socket call runs off the main thread because Android forbids network
                    // access on the UI thread. The sticky post lets a subscriber that registers
                    // after the dialog has closed still receive the result.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                Log.v("queuing", "Uid=" + Uid + "/GameType=" + GameType + "/mAreaId=" + mAreaId);
                                ChatClient client = new ChatClient("203.0.113.10", 10056);
                                // The request is one CRLF-terminated line. For example, `Uid`
                                // "u1", `GameType` "2" and `mAreaId` "5" give
                                // "queuing,u1,2,5\r\n".
                                info = client.sendMsg("queuing" + "," + Uid + "," + GameType + "," + mAreaId + "\r\n");
                                Log.v("queuing", "s=" + info);
                                JSONObject object = new JSONObject(info);
                                // `optBoolean` and `optString` give false and "" when a key is
                                // missing. An IO or JSON failure is only printed, and then no
                                // event is posted at all.
                                boolean state = object.optBoolean("state");
                                String message = object.optString("message");
                                Log.v("queuing", "++state=" + state + "//message=" + message);
                                EventBus.getDefault().postSticky(new MessageEvent(0, message, state));
                            } catch (IOException e) {
                                e.printStackTrace();
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }).start();
                }
                // Dismissal does not wait for the reply; it happens right after the thread is
                // started.
                LineUpDialog.this.dismiss();
            }
        });
        lineup_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LineUpDialog.this.dismiss();
            }
        });
    }

    /**
     * 设置窗口大小
     */
    public void SetDialogWindows(Dialog alertDialog, float heightRetio, float widthRetio) {
        // Sizes the given dialog as fractions of the window and turns off outside-touch
        // cancelling. For example, `heightRetio` 0.5 on a 1920-pixel window gives a height of 960,
        // cast down to an int.
        alertDialog.setCanceledOnTouchOutside(false);
        WindowManager.LayoutParams layoutParams = alertDialog.getWindow().getAttributes();
        int height, width;
        height = (int) (UIUtils.getWindowHeigh(context) * heightRetio);
        width = (int) (UIUtils.getWindowWidth(context) * widthRetio);
        layoutParams.height = height;
        layoutParams.width = width;
        alertDialog.getWindow().setAttributes(layoutParams);
    }

    private void initEvent() {
    }
}

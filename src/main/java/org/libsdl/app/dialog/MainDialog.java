/*
 * Shows a centered popup with two tabs, one with usage figures and one with a grid of action
 * buttons, and forwards button presses to a MainDialogClickListener. Opening the usage tab fills
 * in elapsed online time and starts a NetWorkSpeedUtils speed display whose samples reach
 * mHnadler_wangsu2. It also posts the user ids to the consumption endpoint on a worker thread.
 * That thread stores online time, spent amount and remaining balance in fields, then sends message
 * 1 to handler_xiaofei, which writes them into the text views on the thread that created the
 * dialog. The listener must be set before any button is pressed, because the handlers call it
 * without a null check.
 */
package org.libsdl.app.dialog;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lxj.xpopup.core.CenterPopupView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.PrintStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;
import org.libsdl.app.R;
import org.libsdl.app.domain.BookmarkBase;
import org.libsdl.app.socket.URLCommon;
import org.libsdl.app.utils.Constants;
import org.libsdl.app.utils.NetWorkSpeedUtils;
import org.libsdl.app.utils.TimeUtils;

public class MainDialog extends CenterPopupView {
    private MainDialogClickListener mMainDialogClickListener;
    private onDismissOnclickListener onDismissclickListener;
    private LinearLayout ll_sy;
    private LinearLayout ll_fz;
    private TextView pop_sy_line;
    private TextView pop_fz_line;
    private TextView tvnet;
    private TextView pop_xiaofei;
    private TextView tvxiaofei;
    private TextView wangsu_dw;
    private TextView network_delay;
    private TextView network_shudu;
    private int seep;//网速数据
    private String userId;
    private String Resid;
    private String startDate;
    private String line;
    /**
     * Built with the no-argument Handler constructor, so it runs on the Looper of the thread that
     * creates the dialog. It reacts only to what 100 and reads the raw rate from arg1.
     */
    private Handler mHnadler_wangsu2 = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 100) {
                // Picks a unit by size: above 1048576 it shows whole Mb/s capped at 10, above 1024
                // whole Kb/s, negative values become 0 Kb/s, and anything else stays in b/s. For
                // example 3000000 / 1048576 = 2 Mb/s and 5000 / 1024 = 4 Kb/s, with integer
                // division dropping the fraction.
                if (msg.arg1 > 1024 * 1024) {
                    if (msg.arg1 > 1024 * 1024 * 10) {
                        seep = 10;
                    } else {
                        seep = msg.arg1 / (1024 * 1024);
                    }
                    dw = "Mb/s";
                } else if ((msg.arg1 > 1024)) {
                    seep = msg.arg1 / 1024;
                    dw = "Kb/s";
                } else if ((msg.arg1 < 0)) {
                    seep = 0;
                    dw = "Kb/s";
                } else {
                    seep = msg.arg1;
                    dw = "b/s";
                }
                // The view shows half of seep while the log prints the full value, so 2 Mb/s is
                // displayed as 1 and the cap of 10 as 5.
                tvnet.setText(seep / 2 + "");
                wangsu_dw.setText(dw);
                Log.v("tvnet", "net=" + seep + dw);
            }
            super.handleMessage(msg);
        }

    };
    private String dw;

    /**
     * Keeps the resource id and user id for the usage request body, and mBookmarkBase for each
     * NetWorkSpeedUtils the tabs create.
     */
    public MainDialog(Context context, String resId, String userId, BookmarkBase mBookmarkBase) {
        super(context);
        this.context = context;
        this.Resid = resId;
        this.userId = userId;
        this.mBookmarkBase=mBookmarkBase;
    }

    @Override
    protected void onCreate() {
        initView();
        initData();
        initEvent();
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_view;
    }

    @Override
    protected int getMaxHeight() {
        // Caps the popup at 85% of the screen height and half of its width, both read from
        // Constants; a height of 1080 pixels gives at most 918.
        return (int) (Constants.screenHeight * .85f);
    }

    @Override
    protected int getMaxWidth() {
        return (int) (Constants.screenWidth * .5f);
    }

    private void initData() {

    }

    private void initEvent() {
        // Switches to the usage tab by hiding the button panel and its underline and showing the
        // usage panel. It then fills the online time from startDate to now, starts the speed
        // display and requests the consumption figures, repeating all of this on every click.
        findViewById(R.id.pop_tv_sy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ll_fz.setVisibility(View.GONE);
                ll_sy.setVisibility(View.VISIBLE);
                pop_fz_line.setVisibility(View.GONE);
                pop_sy_line.setVisibility(View.VISIBLE);
                //结束时间
                String stringDate_js = TimeUtils.getStringDate();
                //时间差
                String time = TimeUtils.time(startDate, stringDate_js);
                // This text is replaced by OnLineTime once a successful consumption response
                // arrives.
                tvzaixiantime.setText(time);
                new NetWorkSpeedUtils(context, mHnadler_wangsu2,mBookmarkBase).startShowNetSpeed();
                //流量消费
                sendRequestPost(URLCommon.URL+"home/GetXiaoFeiInfo");
            }
        });
        // Switches back to the button panel and its underline and asks NetWorkSpeedUtils to stop
        // the speed display.
        findViewById(R.id.pop_tv_fz).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ll_fz.setVisibility(View.VISIBLE);
                ll_sy.setVisibility(View.GONE);
                pop_sy_line.setVisibility(View.GONE);
                pop_fz_line.setVisibility(View.VISIBLE);
                new NetWorkSpeedUtils(context, mHnadler_wangsu2,mBookmarkBase).StopNetSpeed();
            }
        });
        // Every button forwards to its own listener method; buttons 1 and 3 to 11 also close the
        // popup, while 2 and 12 leave it open.
        findViewById(R.id.popup_1).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.v("", "点击了虚拟键盘-");
                mMainDialogClickListener.popup_one();
                dismiss();
            }
        });
        findViewById(R.id.popup_2).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                mMainDialogClickListener.popup_two();
            }
        });
        findViewById(R.id.popup_3).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                mMainDialogClickListener.popup_three();
                dismiss();
            }
        });
        findViewById(R.id.popup_4).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                mMainDialogClickListener.popup_four();
                dismiss();
            }
        });
        findViewById(R.id.popup_5).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                mMainDialogClickListener.popup_five();
                dismiss();
            }
        });
        findViewById(R.id.popup_6).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                mMainDialogClickListener.popup_six();
                dismiss();
            }
        });
        findViewById(R.id.popup_7).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                mMainDialogClickListener.popup_seven();
                dismiss();
            }
        });
        findViewById(R.id.popup_8).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                mMainDialogClickListener.popup_eight();
                dismiss();
            }
        });
        findViewById(R.id.popup_9).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                mMainDialogClickListener.popup_nine();
                dismiss();
            }
        });
        findViewById(R.id.popup_10).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                mMainDialogClickListener.popup_ten();
                dismiss();
            }
        });
        findViewById(R.id.popup_11).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mMainDialogClickListener.popupEleven();
                dismiss();
            }
        });
        findViewById(R.id.popup_12).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mMainDialogClickListener.popupTwelve();
            }
        });
        // Squares the close icon once layout has run. post defers the check until the view has its
        // measured size, then the longer side is set to the shorter one, so a 40 by 60 icon
        // becomes 40 by 40 and a square icon keeps its params. The cast requires the icon's parent
        // to be a LinearLayout.
        final ImageView mPopupXiaoshi = (ImageView) findViewById(R.id.pop_xiaoshi);
        mPopupXiaoshi.post(() -> {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mPopupXiaoshi.getLayoutParams();
            if (mPopupXiaoshi.getWidth() < mPopupXiaoshi.getHeight()) {
                params.height = mPopupXiaoshi.getWidth();
            } else if (mPopupXiaoshi.getHeight() < mPopupXiaoshi.getWidth()) {
                params.width = mPopupXiaoshi.getHeight();
            }
            mPopupXiaoshi.setLayoutParams(params);
        });
        mPopupXiaoshi.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });


    }

    private void initView() {
        ll_sy = findViewById(R.id.pop_sy_ll);
        ll_fz = findViewById(R.id.pop_fz_ll);
        pop_sy_line = findViewById(R.id.pop_sy_line);
        pop_fz_line = findViewById(R.id.pop_fz_line);
        tvnet = findViewById(R.id.pop_wangsu);
        wangsu_dw = findViewById(R.id.pop_wangsu_dw);
        tvxiaofei = findViewById(R.id.pop_xiaofei);
        tvshengyu = findViewById(R.id.pop_shengyu);
        tvzaixiantime = findViewById(R.id.pop_zaixiantime);
    }

    public void setMainDialogClickListener(MainDialogClickListener mMainDialogClickListener) {
        this.mMainDialogClickListener = mMainDialogClickListener;
    }
    public interface MainDialogClickListener {
        void popup_dismiss();

        void popup_one();

        void popup_two();

        void popup_three();

        void popup_four();

        void popup_five();

        void popup_six();

        void popup_seven();

        void popup_eight();

        void popup_nine();

        void popup_ten();

        void popupEleven();

        void popupTwelve();
    }

    public interface onDismissOnclickListener {
        void onDismissClick();
    }
    /**
     * Runs the request on a new thread because Android rejects network calls on the main thread.
     * The thread writes line, OnLineTime, YiXiaoFei and RestMoney, and the UI reads the last three
     * only after handler_xiaofei receives message 1.
     */
    public void sendRequestPost(String url) {
        new Thread() {
            public void run() {
                HttpURLConnection conn = null;
                try {
                    URL realUrl;
                    realUrl = new URL(url);
                    conn = (HttpURLConnection) realUrl.openConnection();
                    conn.setRequestMethod("POST");
                    conn.setDoInput(true);
                    conn.setDoOutput(true);
                    conn.setUseCaches(false);
                    conn.setInstanceFollowRedirects(true);
                    conn.setRequestProperty("Content-Type",
                            "application/x-www-form-urlencoded");
                    OutputStream out = conn.getOutputStream();
                    PrintStream input = new PrintStream(out);

                    // Both ids travel in one form-encoded body, as userResId and uid.
                    String content = "userResId=" + Resid + "&uid=" + userId;
                    Log.v("MainDialog", "submitData=" + content);
                    input.print(content);
                    input.close();
                    // Cleared first, so a non-200 reply leaves line null and ends the thread
                    // instead of reparsing an earlier response.
                    line = null;
                    //获取服务器返回数据
                    if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                        InputStream inputStream = conn.getInputStream();
                        BufferedReader bufferedReader = new BufferedReader(
                                new InputStreamReader(inputStream, "utf-8"));

                        // Only the first line of the reply is read, so the JSON must arrive on a
                        // single line.
                        line = bufferedReader.readLine();
                        bufferedReader.close();
                        Log.v("MainDialog", "acceptData=" + line);
                    }
                    // Returning here still runs the finally block, so the connection is
                    // disconnected.
                    if (line == null) {
                        return;
                    }
                    try {
                        JSONObject jsonObject = new JSONObject(line);
                        // optBoolean yields false when state is missing or not a boolean, which
                        // skips the update just as an explicit false does.
                        boolean state = jsonObject.optBoolean("state");
                        if (state) {
                            // optString returns a nested object's JSON text, so data parses the
                            // same way whether the server sends it as an object or as a JSON
                            // string.
                            String data = jsonObject.optString("data");
                            Log.v("解析使用情况", "data=" + data);
                            JSONObject jsonObject1 = new JSONObject(data);
                            OnLineTime = jsonObject1.optString("OnLineTime");
                            YiXiaoFei = jsonObject1.optString("YiXiaoFei");
                              RestMoney = jsonObject1.optString("RestMoney");
                            // The three fields are assigned before the message is sent, so the
                            // handler reads the new values.
                            handler_xiaofei.sendEmptyMessage(1);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // This line also runs when state is false, logging whatever the fields still
                    // hold from an earlier response, or null.
                    Log.v("解析使用情况","OnLineTime="+OnLineTime+"//YiXiaoFei="+YiXiaoFei+"//RestMoney="+RestMoney);

                } catch (MalformedURLException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    if (conn != null) {
                        conn.disconnect();
                    }
                }
            }
        }.start();
    }

    //用来存接收到的数据
    private String acceptData;
    private String OnLineTime;
    private String YiXiaoFei;
    private String RestMoney;//返回得数据
    /**
     * Runs on the thread that created the dialog; message 1 copies the three parsed values into
     * the online time, spent and remaining views.
     */
    Handler handler_xiaofei = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                tvzaixiantime.setText(OnLineTime);
                tvxiaofei.setText(YiXiaoFei);
                tvshengyu.setText(RestMoney);
            } else {
                Log.v("SessionSend2", "=" + acceptData);
            }
        }
    };
    private Context context;
    private TextView tvshengyu;
    private TextView tvzaixiantime;
    private final BookmarkBase mBookmarkBase;

}

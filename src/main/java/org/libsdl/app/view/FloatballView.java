/*
 * Shows a draggable floating ball with network speed and delay labels. The constructor inflates
 * the layout and starts NetWorkSpeedUtils, which delivers readings to mHnadler_wangsu; that
 * handler scales the byte count into a unit and writes both labels. A touch listener on the ball
 * moves it by translation and sets the SDLActivity floatball and synchronization flags while a
 * gesture is active. A release within 5 px of the press posts a sticky AnalysisEvent of
 * FLOATBALLVIEW_TYPE as a tap.
 */
package org.libsdl.app.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.greenrobot.eventbus.EventBus;
import org.libsdl.app.R;
import org.libsdl.app.SDLActivity;
import org.libsdl.app.domain.BookmarkBase;
import org.libsdl.app.event.AnalysisEvent;
import org.libsdl.app.utils.NetWorkSpeedUtils;

public class FloatballView extends RelativeLayout {
    /**
     * 开关
     */
    private final RelativeLayout floatballpointer;
    private final TextView network_shudu;
    private final TextView network_delay;
    /**
     * Type code carried by the AnalysisEvent that is posted when the ball is tapped rather than
     * dragged.
     */
    public static final int  FLOATBALLVIEW_TYPE=100001;
    private final BookmarkBase mBookmarkBase;

    private float downX;
    private float downY;
    private float upX;
    private float upY;
    /**
     * 判断当前是否在移动
     */
    private boolean isMove;

    /**
     * 上次的坐标
     */
    private int lastY;
    /**
     * Raw screen coordinates of the previous touch event; each move is measured from these, and
     * they are refreshed after every move.
     */
    private int lastX;
    private int speed;
    String unit = "/s";

    public FloatballView(Context context, BookmarkBase mBookmarkBase) {
        super(context);
        this.mBookmarkBase = mBookmarkBase;
        //添加布局
        LayoutInflater.from(context).inflate(R.layout.view_floatball, this);
        floatballpointer = (RelativeLayout) findViewById(R.id.floatballpointer);
        network_shudu = (TextView) findViewById(R.id.network_shudu);
        network_delay = (TextView) findViewById(R.id.network_delay);
        // Field initializers run before the constructor body, so mHnadler_wangsu is already
        // created when it is handed over here.
        NetWorkSpeedUtils mNetWorkSpeedUtils = new NetWorkSpeedUtils(context, mHnadler_wangsu,mBookmarkBase);
        mNetWorkSpeedUtils.startShowNetSpeed();//获取网速
        initFloatball();
    }

    private void initFloatball() {
        floatballpointer.setOnTouchListener((view, event) -> {
            int action = event.getAction();
            float x = event.getX();
            float y = event.getY();

            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    // These flags stay set for the whole gesture, and only ACTION_UP or
                    // ACTION_CANCEL resets them.
                    SDLActivity.mSingleton.floatball = true;
                    SDLActivity.mSingleton.synchronization=false;
                    lastX = (int) event.getRawX();
                    lastY = (int) event.getRawY();
                    Log.d("小球点击","MOVE--lastX="+lastX+"/lastY="+lastY);
                    isMove = false;

                    //获得起始点的坐标
                    downX = event.getRawX();
                    downY = event.getRawY();

                    break;

                case MotionEvent.ACTION_MOVE:
                    SDLActivity.mSingleton.floatball = true;
                    SDLActivity.mSingleton.synchronization=false;
                    //获得x轴方向的距离
                    float dx = event.getRawX() - lastX;
                    //获得y轴方向的距离
                    float dy = event.getRawY() - lastY;

                    // The delta is added to the current translation, so the layout position stays
                    // fixed and only the drawn offset changes; e.g. translation 40 and a 12 px
                    // move give 52.
                    float left = view.getTranslationX() + dx;
                    float top = view.getTranslationY() + dy;

                    Log.d("小球点击","MOVE--RawX="+event.getRawX()+"/RawY="+event.getRawY());
                    Log.d("小球点击","MOVE--lastX="+lastX+"/lastY="+lastY);
                    Log.d("小球点击","MOVE--dx="+dx+"/dy="+dy);
                    view.setTranslationY(top);
                    view.setTranslationX(left);
                    //动态获得x和y坐标

                    lastX = (int) event.getRawX();
                    lastY = (int) event.getRawY();
                    view.postInvalidate();
                    break;
                case MotionEvent.ACTION_UP:
                    SDLActivity.mSingleton.floatball = false;
                    SDLActivity.mSingleton.synchronization=true;
                    upX = event.getRawX();
                    upY = event.getRawY();
                    // A release more than 5 px from the press on either axis counts as a drag;
                    // e.g. down at 100 and up at 104 is a tap, so the event is posted.
                    if (Math.abs(upX - downX) > 5 || Math.abs(upY - downY) > 5) {
                        isMove = true;
                    } else {
                        isMove = false;
                    }
                    if (!isMove) {
                        // Posted sticky, so a subscriber that registers later still receives the
                        // last tap event.
                        EventBus.getDefault().postSticky(new AnalysisEvent(FLOATBALLVIEW_TYPE,true));
                    }
                    SDLActivity.mSingleton.synchronization=true;
                    break;
                case MotionEvent.ACTION_CANCEL:
                    SDLActivity.mSingleton.floatball = false;
                    SDLActivity.mSingleton.synchronization=true;
                    break;
            }
            // Returning true keeps the rest of the gesture coming to this listener.
            return true;
        });
    }

    private Handler mHnadler_wangsu = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            // Only messages with what 100 are handled; arg1 is read as a byte count and obj is
            // shown as the delay.
            if (msg.what == 100) {
                // Picks the unit by size. Above 1 MiB the value is divided by 1024 twice, so
                // 3,145,728 gives 3 Mb/s, but above 10 MiB speed is set to 1. Above 1 KiB one
                // division is made, so 5120 gives 5 Kb/s.
                if (msg.arg1 > 1024 * 1024) {
                    if (msg.arg1 > 1024 * 1024 * 10) {
                        speed = 1;
                    } else {
                        speed = (msg.arg1 / 1024) / 1024;
                    }
                    unit = "Mb/s";
                } else if (msg.arg1 > 1024) {
                    speed = msg.arg1 / 1024;
                    unit = "Kb/s";
                } else {
                    // A negative arg1 sets speed to 1 and keeps the unit from the previous
                    // message, which starts as "/s".
                    if (msg.arg1 < 0) {
                        speed = 1;
                    } else {
                        speed = msg.arg1;
                        unit = "b/s";
                    }
                }
                // The label shows half of speed with integer division, so a speed of 1 shows as 0;
                // a speed of zero leaves the previous text in place.
                if (speed != 0) {
                    network_shudu.setText((speed / 2) + unit);
                }

                //Delay
                if (network_delay != null) {
                    network_delay.setText("" + msg.obj);
                }
                Log.v("测试网速tvnet", "网速=" + speed + unit);
                Log.v("测试网速tvnet", "延迟=" + msg.obj);
            }
            super.handleMessage(msg);
        }
    };


}

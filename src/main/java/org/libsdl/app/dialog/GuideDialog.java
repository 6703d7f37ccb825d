/*
 * A full-screen popup that pages through a fixed array of image resources by horizontal swipes. A
 * left swipe moves forward and closes the popup after the last image; a right swipe moves back and
 * stops at the first. The skip text closes it at any time. currPosition tracks the shown index,
 * starting at 0.
 */
package org.libsdl.app.dialog;

import android.content.Context;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ImageView;
import android.widget.TextView;

import com.lxj.xpopup.core.CenterPopupView;

import org.libsdl.app.R;
import org.libsdl.app.utils.Constants;

/**
 * description：新手引导界面
 */
public class GuideDialog extends CenterPopupView {
    private ImageView mGuideView;
    private float mPosX;
    private float mCurrentPosX;
    private float mPosY;
    private float mCurrentPosY;
    private int currPosition;
    private int imageIds [];
    private TextView course_skip;

    /**
     * Wraps the single id in a one-element array, so the first left swipe closes the dialog.
     */
    public GuideDialog(Context context, int id) {
        this(context, new int[]{id});
    }

    public GuideDialog(Context context, int[] imageIds) {
        super(context);
        this.imageIds = imageIds;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_guide;
    }

    @Override
    protected void onCreate() {
        mGuideView = (ImageView) findViewById(R.id.iv_img);
        // imageIds must hold at least one id, since index 0 is shown unconditionally.
        mGuideView.setImageResource(imageIds[0]);
        // The system touch slop in pixels sets the threshold: a swipe needs more than TouchSlop
        // horizontally and less than twice it vertically. For example, with a slop of 24, moving
        // from x 300 to 270 with 10 px of vertical drift counts as a left swipe.
        int TouchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        mGuideView.setOnTouchListener(new View.OnTouchListener() {
            // Allows one page change per gesture. It is set once a swipe is acted on and cleared
            // on DOWN and UP, so a long drag does not skip several images.
            boolean isHandled = false;
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN://获取第一个手指的坐标，相对于该控件的坐标

                        isHandled = false;
                        mPosX = motionEvent.getX();
                        mPosY = motionEvent.getY();
                        break;

                    case MotionEvent.ACTION_MOVE://记录手指移动时的坐标
                        mCurrentPosX = motionEvent.getX();
                        mCurrentPosY = motionEvent.getY();
                        //手指向右滑动且滑动大于滑动阈值,isHandled防止一个事件循环中重复处理
                        if (mCurrentPosX - mPosX > TouchSlop && Math.abs(mCurrentPosY - mPosY) < TouchSlop * 2 && !isHandled) {
                            Log.e("", "向右");
                            if (currPosition - 1 > -1) {
                                mGuideView.setImageResource(imageIds[--currPosition]);
                            }
                            isHandled = true;

                            //向左
                        } else if (mCurrentPosX - mPosX < -TouchSlop && Math.abs(mCurrentPosY - mPosY) < TouchSlop * 2 && !isHandled) {
                            Log.e("", "向左");
                            //如果为最后一页则关闭
                            if (currPosition + 1 < imageIds.length) {
                                // For example, with three images at index 2, the check 3 < 3 fails
                                // and the dialog is dismissed instead.
                                mGuideView.setImageResource(imageIds[++currPosition]);
                            } else {
                                dismiss();
                            }
                            isHandled = true;
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        isHandled = false;
                        break;
                }
                // Returning true claims every event, which is needed for MOVE events to keep
                // arriving after DOWN.
                return true;
            }
        });

        course_skip = (TextView)findViewById(R.id.course_skip);
        course_skip.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    protected int getMaxWidth() {
        return Constants.screenWidth;
    }

    @Override
    protected int getMaxHeight() {
        return Constants.screenHeight;
    }

}

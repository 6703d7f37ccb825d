/*
 * A draggable, resizable horizontal or vertical line that sits in a FrameLayout. The constructor
 * applies the given translation and size, then initView inflates the horizontal or vertical layout
 * chosen by LINE_F. It also wires grow, shrink and delete buttons, which act only while the
 * line_set panel is shown, and a touch listener that drags the line or toggles that panel on a
 * tap. Each resize, move and delete is reported to the CustumLinerlaylineListener, which is called
 * without a null check, so it must be set before the user touches the line. setLINE_F re-runs
 * initView to swap the child layout, and setFrameLayout makes touches on the container hide the
 * panel.
 */
package org.libsdl.app.softkey;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import java.util.ArrayList;

import org.libsdl.app.R;
import org.libsdl.app.utils.Constants;

/*
*
*可拖动、可缩放的水平或竖直线条
* */
public class CustumLinerlayline extends LinearLayout {

    /**
     * When true, move events put the line back at its stored translation instead of following the
     * finger, and a tap hides the button panel instead of showing it.
     */
    private boolean isLock = false;//isLock 是否锁定，锁定后无法拖动。

    /**
     * mLaxtX and mLaxtY hold the raw screen position of the previous touch event and are the base
     * for each drag delta; viewId is the first argument of every listener callback.
     */
    private int mLaxtX, mLaxtY, viewId;

    private CustumLinerlaylineListener custumlinerlaylinelistener;

    /**
     * Points at this instance so the anonymous listeners can detach it from the frame and replace
     * its child view.
     */
    CustumLinerlayline clineView;

    FrameLayout frameLayout;
    LinearLayout layview, line_set;
    private LinearLayout line_setV, line_setH;
    View view;
    ImageView add_size, del_size, del_line;
    /**
     * Change it through setLINE_F, which rebuilds the layout; assigning the field alone leaves the
     * old layout in place.
     */
    int LINE_F = 0;  // 0代表水平，1代表竖直

    /**
     * Raw position at ACTION_DOWN, compared at ACTION_UP to tell a tap from a drag.
     */
    int xx, yy;

    private String str;
    /**
     * Set by the constructor and setters and sent with each move callback; the grow and shrink
     * buttons change only the layout params, so these fields keep their old values after a resize.
     */
    int width, height;//控件的宽和高
    int minWidth, minHeight;//控件最小的宽和高

    /**
     * List of added control names, shared with the caller; deleting the line removes str from it.
     */
    private ArrayList<String> mAddedKey;

    public CustumLinerlayline(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Current translation, updated on every unlocked drag and used to restore the position while
     * locked.
     */
    float tranX, tranY;

    /**
     * The translation is applied at once, and initView builds the horizontal layout because LINE_F
     * starts at 0.
     */
    public CustumLinerlayline(Context context, FrameLayout fl, ArrayList<String> mAddedKey,
                              int tranX, int tranY, int viewWidth, int viewHeight) {
        super(context);
        clineView = this;
        frameLayout = fl;
        this.mAddedKey = mAddedKey;
        setTranslationX(tranX);
        setTranslationY(tranY);
        this.tranX = tranX;
        this.tranY = tranY;

        width = viewWidth;
        height = viewHeight;
        initView(context);
    }

    public void initView(Context context) {
        int ww = Constants.screenWidth / 2;
        int wh = Constants.screenHeight / 2;

        if (LINE_F == 0) {
            // 水平位置
            view = LayoutInflater.from(context).inflate(R.layout.h_fline, null);
            layview = (LinearLayout) view.findViewById(R.id.line_hh);
            Log.v("layview" + LINE_F, "width=" + width + " X height=" + height);

            // A horizontal line is as long as width and 45 px thick.
            RelativeLayout.LayoutParams params2 = (RelativeLayout.LayoutParams) layview.getLayoutParams();
            params2.width = width;
            params2.height = 45;

            add_size = (ImageView) view.findViewById(R.id.add_sizeh);
            del_size = (ImageView) view.findViewById(R.id.del_sizeh);
            del_line = (ImageView) view.findViewById(R.id.del_lineh);
            line_set = (LinearLayout) view.findViewById(R.id.line_set);
        } else {
            // 竖直位置
            view = LayoutInflater.from(context).inflate(R.layout.v_fline, null);
            layview = (LinearLayout) view.findViewById(R.id.line_h);

            // A vertical line is 45 px wide and as long as height.
            RelativeLayout.LayoutParams params2 = (RelativeLayout.LayoutParams) layview.getLayoutParams();
            params2.width = 45;
            params2.height = height;
            layview.setLayoutParams(params2);
            Log.v("layview" + LINE_F, "width=" + width + " X height=" + height);

            add_size = (ImageView) view.findViewById(R.id.add_size);
            del_size = (ImageView) view.findViewById(R.id.del_size);
            del_line = (ImageView) view.findViewById(R.id.del_line);
            line_set = (LinearLayout) view.findViewById(R.id.line_set);
        }

        // Grows the line along its axis by half of this view's current laid-out size
        // (View.getHeight or getWidth, not the overloads taking an int), capped at the screen
        // size.
        add_size.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // 放大线条
                if (line_set.isShown()) {
                    RelativeLayout.LayoutParams MyParams = (RelativeLayout.LayoutParams) layview.getLayoutParams();

                    if (LINE_F == 1) {

                        // Example: with screenHeight 1080, params height 900 and a view height of
                        // 400, the new height is 1100, which is clamped to 1080.
                        MyParams.height = MyParams.height + getHeight() / 2;
                        if (MyParams.height > Constants.screenHeight || MyParams.height == Constants.screenHeight) {//如果高度超过屏幕大小
                            MyParams.height = Constants.screenHeight;//高度设为屏幕大小
                        }
                        // The listener receives the new size before setLayoutParams applies it on
                        // the view.
                        custumlinerlaylinelistener.sizeline(getViewId(), LINE_F, MyParams.width, MyParams.height);
                        Log.v("add_size", "1height: " + MyParams.height + "-1width: " + MyParams.width);

                    } else {
                        MyParams.width = MyParams.width + getWidth() / 2;
                        if (MyParams.width > Constants.screenWidth) {//如果宽度超过屏幕大小
                            MyParams.width = Constants.screenWidth;//宽度设为屏幕大小
                        }

                        Log.v("add_size", "2width: " + MyParams.width + "-2height: " + MyParams.height);
                        custumlinerlaylinelistener.sizeline(getViewId(), LINE_F, MyParams.width, MyParams.height);

                    }
                    // Runs after either branch so the changed params take effect.
                    layview.setLayoutParams(MyParams);
                }
            }
        });

        del_size.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // 缩小线条
                if (line_set.isShown()) {
                    RelativeLayout.LayoutParams MyParams = (RelativeLayout.LayoutParams) layview.getLayoutParams();

                    if (LINE_F == 1) {

                        // Shrinks by half of the current view size, but never below half the
                        // screen: with screenHeight 1080 the floor is 540, so 700 minus 350 gives
                        // 350 and is raised to 540.
                        MyParams.height = MyParams.height - getHeight() / 2;
                        if (MyParams.height < Constants.screenHeight / 2 || MyParams.height == Constants.screenHeight / 2) {//如果高度小于屏幕一半大小
                            MyParams.height = (Constants.screenHeight / 2);//高度设为屏幕一半大小
                        }
                        custumlinerlaylinelistener.sizeline(getViewId(), LINE_F, MyParams.width, MyParams.height);
                        Log.v("del_size", "1height: " + MyParams.height + "-1width: " + MyParams.width);
                    } else {

                        MyParams.width = MyParams.width - getWidth() / 2;
                        if (MyParams.width < Constants.screenWidth / 2 || MyParams.width == Constants.screenWidth / 2) {//如果宽度小于屏幕一半大小
                            MyParams.width = Constants.screenWidth / 2;//宽度设为屏幕一半大小
                        }
                        Log.v("del_size", "2width: " + MyParams.width + "-2height: " + MyParams.height);
                        custumlinerlaylinelistener.sizeline(getViewId(), LINE_F, MyParams.width, MyParams.height);
                    }
                    layview.setLayoutParams(MyParams);
                }
            }
        });

        // Removes the name from the shared list, detaches the whole control from the frame, and
        // then notifies the listener with isDel set to true.
        del_line.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // 删除线条
                if (line_set.isShown()) {
                    // 从已添加列表中删除控件名称
                    mAddedKey.remove(getStr());
                    // 删除页面上的这个控件组
                    frameLayout.removeView(clineView);
                    custumlinerlaylinelistener.delline(getViewId(), LINE_F, true);
                }
            }
        });

        // Returning true consumes the gesture, which is what lets this listener receive the MOVE
        // and UP events that follow DOWN.
        layview.setOnTouchListener(new OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // Raw screen coordinates are used so the delta does not shift as the view's own
                // translation changes during the drag.
                int x = (int) event.getRawX();
                int y = (int) event.getRawY();

                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN: {

                        xx = (int) event.getRawX();
                        yy = (int) event.getRawY();

                        break;
                    }
                    case MotionEvent.ACTION_MOVE: {
                        if (isLock) {
                            Log.v("addflineView", "ACTION_MOVE1:lock=" + isLock);
                            // A stored translation of exactly (0,0) is left unapplied; any other
                            // stored value is re-applied, which undoes any movement.
                            if (tranX == 0 && tranY == 0) {

                            } else {
                                setTranslationX(tranX);
                                setTranslationY(tranY);
                            }

                        } else {
                            Log.v("addflineView", "ACTION_MOVE2:lock=" + isLock);
                            // Example: if the last event was at (100,200) and this one is at
                            // (112,195), then dx is 12 and dy is -5, and the translation shifts by
                            // that amount.
                            int dx = x - mLaxtX;
                            int dy = y - mLaxtY;

                            tranX = getTranslationX() + dx;
                            tranY = getTranslationY() + dy;

                            setTranslationY(tranY);
                            setTranslationX(tranX);

                            // Reports the new translation together with the stored width and
                            // height, not the resized params.
                            custumlinerlaylinelistener.onCustumLinerlaylineMove(getViewId(), tranX, tranY, width, height);
                        }
                        break;
                    }
                    case MotionEvent.ACTION_UP:
                        // A release within 10 px of the down point on both axes counts as a tap. A
                        // locked line then hides the panel and an unlocked one shows it.
                        if (Math.abs(event.getRawX() - xx) < 10 && Math.abs(event.getRawY() - yy) < 10) {
                            Log.v("addflineView", "ACTION_UP:lock=" + isLock);
                            if (isLock == true) {
                                Log.v("ACTION_UP_isLock", "isLock=" + isLock);
                                line_set.setVisibility(GONE);

                            } else {
                                Log.v("ACTION_UP_isLock", "isLock=" + isLock);
                                line_set.setVisibility(VISIBLE);

                            }

                        }
                        break;
                }
                // Updated after every action, including DOWN, so the first MOVE delta is measured
                // from the press point.
                mLaxtX = x;
                mLaxtY = y;
                return true;
            }
        });

        // Clearing the children first makes a rebuild from setLINE_F replace the old layout
        // instead of adding a second one.
        clineView.removeAllViews();
        clineView.addView(view);

    }

    public FrameLayout getFrameLayout() {
        return frameLayout;
    }

    /**
     * 隐藏底部 line_set的操作按钮
     *
     * @param frame
     */
    public void setFrameLayout(FrameLayout frame) {
        this.frameLayout = frame;
        // Any touch on the container hides the panel and clears the line background; returning
        // false lets the touch reach the container's other handling as well.
        frameLayout.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (null != layview && null != line_set) {
                    layview.setBackgroundResource(R.drawable.tran);
                }
                line_set.setVisibility(INVISIBLE);
                return false;
            }
        });
    }

    public void setCustumLinerlaylineListener(CustumLinerlaylineListener customLinerlaylineListener) {
        this.custumlinerlaylinelistener = customLinerlaylineListener;
    }

    public boolean isLock() {
        return isLock;
    }

    public void setLock(boolean isLock) {
        this.isLock = isLock;
    }

    public int getViewId() {
        return viewId;
    }

    public void setViewId(int viewId) {
        this.viewId = viewId;
    }

    public void setStr(String str) {
        this.str = str;
        // str is the name that the delete button removes from the shared list.
        invalidate();
    }

    public String getStr() {
        return str;
    }


    public View getView() {
        return view;
    }

    public void setView(View view) {
        this.view = view;
    }

    public int getLINE_F() {
        return LINE_F;
    }

    /**
     * Rebuilds the layout and listeners for the new orientation; sizes come from the stored width
     * and height.
     */
    public void setLINE_F(int lINE_F) {
        LINE_F = lINE_F;
        initView(getContext());
    }


    /**
     * The host receives position, size and delete changes through this interface, with the view id
     * and orientation flag as keys.
     */
    public interface CustumLinerlaylineListener {
        void onCustumLinerlaylineMove(int id, float tranX, float tranY, int width, int height);

        void sizeline(int id, int lINE_F, int width, int height);

        void delline(int id, int lINE_F, boolean isDel);
    }

    public float getTranX() {
        return tranX;
    }

    /**
     * Changes only the stored value; it is applied on screen only when a locked move restores it.
     */
    public void setTranX(int tranX) {
        this.tranX = tranX;
    }

    public float getTranY() {
        return tranY;
    }

    public void setTranY(int tranY) {
        this.tranY = tranY;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    /**
     * Ignores its argument and returns the stored width; the resize handlers use View.getWidth
     * instead.
     */
    public int getWidth(int width) {
        return this.width;
    }

    public int getHeight(int height) {
        return this.height;
    }

    public CustumLinerlayline getClineView() {
        return clineView;
    }

    public void setClineView(CustumLinerlayline clineView) {
        this.clineView = clineView;
    }

    /**
     * Hit test against the view's on-screen rectangle, built from its location and measured size;
     * points on the edges count as inside.
     */
    private boolean isTouchPointInView(View view, int x, int y) {
        if (view == null) {
            return false;
        }
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        int left = location[0];
        int top = location[1];
        int right = left + view.getMeasuredWidth();
        int bottom = top + view.getMeasuredHeight();

        if (y >= top && y <= bottom && x >= left && x <= right) {
            return true;
        }
        return false;
    }


}

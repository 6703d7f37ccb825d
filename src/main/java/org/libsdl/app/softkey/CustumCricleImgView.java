/*
 * Draws a bitmap resource as an on-screen direction pad and turns touches on it into numbered
 * direction presses sent to a listener. onDraw sets the drawing rectangle and the center point
 * that the touch listener reads later, so hit testing depends on at least one draw having
 * happened. A first press outside an inner dead zone is mapped to one of eight cells of a grid
 * built from fifths of l_width, and the listener gets down and up calls with that cell number.
 * While locked, finger moves re-map the direction; while unlocked, they drag the view by
 * translation and report the new position. sizeUp and sizeDown grow or shrink the pad in 50-pixel
 * steps through its FrameLayout parameters.
 */
package org.libsdl.app.softkey;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.kongqw.rockerlibrary.view.UGestureDetector;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.libsdl.app.R;

/**
 * 方向键图片视图：按触点所在区域判断八个方向
 */

public class CustumCricleImgView extends View {
    /**
     * Receives the direction down/up calls and the drag moves; the touch code calls it without a
     * null check, so it must be set before the view gets touch events.
     */
    private CustumCricleImgViewonTouchEventListener custumcricleimgviewtouchlistener = null;
    private Paint mPaint;
    /**
     * Remembered translation: written on every unlocked drag step, by sizeUp/sizeDown and by
     * setVTranslate, and put back onto the view during a locked move whenever either value is
     * nonzero.
     */
    float tranX, tranY;
    /**
     * Raw screen coordinates of the event being handled, compared with laxtX/laxtY to skip move
     * events that did not change position.
     */
    private float mmx, mmy;
    private Context mContext;
    /**
     * Size of the rectangle the bitmap is stretched into; l_width also defines the direction grid
     * on both axes in fifths, e.g. 380 gives fifths of 76 and grid lines at 152 and 228.
     */
    int l_width = 380;
    int l_height = 380;
    /**
     * Stored by sizeUp, sizeDown and setLevel and returned by getLevel; this class reads it only
     * for logging.
     */
    int level = 1;
    /**
     * Text handed to the listener with each drag step; onDraw does not draw it.
     */
    String str = "";
    /**
     * Drawable resource decoded and drawn on every onDraw.
     */
    int ImgID = R.mipmap.yu1;
    /**
     * true makes moves re-map the direction; false makes moves drag the view.
     */
    private boolean isLock = false;
    /**
     * Rectangle built in onDraw; the pointer down/up cases test whether the finger lies inside it,
     * so it is null until the first draw.
     */
    private Rect dst;
    private boolean isInViewRect;
    private int lastX;
    /**
     * Raw integer position of the previous event of any kind, written at the end of every touch
     * callback; an unlocked move subtracts it to get the drag step.
     */
    private int mLaxtX;
    private int mLaxtY;
    /**
     * Last raw position handled by a locked single-finger move.
     */
    private float laxtX;
    private float laxtY;
    boolean isclck = false;
    /**
     * Current direction as set by the region tests: 1 W, 2 D, 3 S, 4 A, 5 WD, 6 DS, 7 SA, 8 AW,
     * and -1 until the first hit. Nothing resets it on release, so an up call reports the last
     * direction reached.
     */
    int Click_POSITION = -1;

    /**
     * Half the laid-out width and height, set in onDraw; half of centerImgX is also the dead-zone
     * radius, e.g. a 380-pixel-wide view gives center 190 and radius 95.
     */
    int centerImgX;
    int centerImgY;

    /**
     * Container whose descendants are collected on the pointer-down cases.
     */
    private FrameLayout main_framelay;


    private UGestureDetector gestureDetector;
    /**
     * Invoked when a finger is released within 10 raw pixels of xx/yy on both axes.
     */
    public ClickListener clickListener;
    /**
     * Integer distance from the touch point to the center, recomputed at each hit test.
     */
    int lin;
    /**
     * Angle in degrees between the touch vector and the vertical axis, 0 to 90; it is formatted
     * for the log output.
     */
    private double A;
    /**
     * Raw reference point for the tap test; locked moves and the two pointer-down cases set it,
     * ACTION_DOWN does not.
     */
    int xx;
    int yy;

    /**
     * 点击时候监听
     */
    public interface ClickListener {
        /**
         * Called with this view from the release cases and from the platform click listener.
         */
        void Click(View v);
    }
    /**
     * Of these callbacks, this view calls only onCustomShapDown with the new direction,
     * onCustomShapUp with the current Click_POSITION, and onCustomShapMove with str and the new
     * translation after a drag step.
     */
    public interface CustumCricleImgViewonTouchEventListener {
        void onCustomShapDown(int position);

        void onCustomShapMove(String str, float x, float y);

        void onCustomShapUp(int position);

        void onCustomShap(boolean showTv);

        void onCustomShapYes();

        void onCustomShapNo();

    }

    /**
     * Depth-first pre-order walk: each child is added and then immediately followed by its own
     * descendants; the root itself is left out, and a non-ViewGroup or null argument yields an
     * empty list. Example: root with children A (holding A1) and B gives [A, A1, B].
     */
    private List<View> getAllChildViews(View view) {
        List<View> allchildren = new ArrayList<View>();
        //如果传入的是一个ViewGroup则获取它的所有子view
        if (view instanceof ViewGroup) {
            ViewGroup vp = (ViewGroup) view;
            for (int i = 0; i < vp.getChildCount(); i++) {
                View viewchild = vp.getChildAt(i);//拿到第i个子View
                allchildren.add(viewchild);//添加到集合中
                //递归获取子View的所有子View
                allchildren.addAll(getAllChildViews(viewchild));
            }
        }
        return allchildren;
    }

    /**
     * 触摸事件监听
     *
     * @param mCustumCricleImgViewonTouchEventListener
     */
    public void setCustumCricleImgViewonTouchEventListener(CustumCricleImgViewonTouchEventListener mCustumCricleImgViewonTouchEventListener) {
        // Only one listener is kept; a later call replaces the earlier one.
        this.custumcricleimgviewtouchlistener = mCustumCricleImgViewonTouchEventListener;
    }

    /**
     * The XML constructors install no touch listener, so onTouchEvent swallows all touches and
     * mContext and main_framelay stay null.
     */
    public CustumCricleImgView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustumCricleImgView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Programmatic constructor: places the pad at the given translation, uses width and height as
     * the bitmap rectangle and installs the touch listener that carries all direction and drag
     * logic.
     */
    public CustumCricleImgView(Context context, float translationX, float translationY, int width, int height, FrameLayout main_framelayout) {
        super(context);
        this.mContext = context;
        Log.d("方向键", "sizeDown--/tranX=" + translationX + "/tranY=" + translationY);
        // Moves the view at once; the tranX/tranY fields stay 0 until a drag, sizeUp/sizeDown or
        // setVTranslate writes them.
        this.setTranslationX(translationX);
        this.setTranslationY(translationY);
        this.l_width = width;
        this.l_height = height;
        this.main_framelay = main_framelayout;


        initPaint(context);

        // The listener handles every touch and returns true, so onTouchEvent and the click
        // listener below never receive these touches.
        this.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                //记录触屏的坐标
                int x = (int) event.getRawX();
                // Raw integers serve the drag step and are saved in mLaxtX/mLaxtY at the end of
                // the callback.
                int y = (int) event.getRawY();
                mmx = (event.getRawX());
                mmy = (event.getRawY());
                // Switches on unmasked getAction(): the ACTION_POINTER_DOWN/UP cases match only
                // when the pointer at index 0 changes, the ACTION_POINTER_2 cases only for index
                // 1, and pointers at index 2 or higher match no case.
                switch (event.getAction()) {

                    case MotionEvent.ACTION_DOWN://手指第一次按下
                        if (event.getPointerCount() < 2) {
                            // View-local coordinates, so the grid is measured from the view's
                            // top-left corner.
                            int px = (int) event.getX();
                            int py = (int) event.getY();

                            DecimalFormat fnum = new DecimalFormat("#0.00");
                            // Euclidean distance truncated to int; e.g. center (190,190) and touch
                            // (190,40) give dx 0, dy -150, lin 150.
                            lin = (int) Math.sqrt((px - centerImgX) * (px - centerImgX) + (py - centerImgY) * (py - centerImgY));

                            // Law-of-cosines form: since lin² ≈ dx² + dy², aa ≈ 2·dx² and bb =
                            // 2·dx·lin, so aa/bb ≈ dx/lin, the cosine of the angle from the
                            // positive x axis. Touch (290,190) with center (190,190): aa 20000, bb
                            // 20000, acos(1) = 0°, A = 90. Straight above or below the center both
                            // are 0, giving NaN.
                            double aa = ((centerImgX - px) * (centerImgX - px) + lin * lin - ((centerImgY - py) * (centerImgY - py)));
                            double bb = 2 * (px - centerImgX) * lin;
                            double A1 = Math.acos(aa / bb);//弧度a
                            A = Math.abs(90 - Math.toDegrees(A1));//将弧度转化为角度
                            String angel = fnum.format(A);

                            Log.i("TAG", "点击x坐标=" + px + "点击y坐标=" + py);
                            Log.i("TAG", "线段长=" + lin);
                            Log.i("TAG", "角度a=" + angel);
                            Log.i("TAG", "l_width=" + l_width);
                            Log.i("TAG", "centerImgX/2=" + l_width);
                            // Within the radius nothing is pressed; a distance exactly equal to
                            // the radius passes neither test.
                            if (lin < centerImgX / 2) {
                                Log.i("TAG", "中间点a=" + angel);
                            }
                            // All eight cells use strict bounds and do not overlap, so at most one
                            // fires; a point exactly on a grid line, such as px 152 with l_width
                            // 380, selects nothing and Click_POSITION keeps its old value.
                            // Example: touch (190,40), lin 150 > 95, 152 < 190 < 228 and 40 < 152,
                            // so W, position 1.
                            if (lin > centerImgX / 2) {//点击外环
                                if (px > (l_width / 5) * 2 && px < (l_width / 5) * 3 && py < (l_width / 5) * 2) {//点击W
                                    Log.i("计算打印W++", "点击x坐标=" + px + "点击y坐标=" + py + "//X1=" + (l_width / 5) * 2 + "--X2=" + (l_width / 5) * 3 + "--Y=" + (l_width / 5) * 2);
                                    Click_POSITION = 1;
                                    custumcricleimgviewtouchlistener.onCustomShapDown(Click_POSITION);
                                }
                                // (l_width / 5) * 5 is l_width rounded down to a multiple of 5,
                                // e.g. 383 gives 380, so the last few pixels fall outside WD.
                                if (px < (l_width / 5) * 5 && px > (l_width / 5) * 3 && py < (l_width / 5) * 2) {//点击WD
                                    Log.i("计算打印WD  pwd=1111", "点击x坐标=" + px + "点击y坐标=" + py + "//X1=" + (l_width / 5) * 5 + "--X2=" + (l_width / 5) * 3 + "--Y=" + (l_width / 5) * 2);
                                    Click_POSITION = 5;
                                    custumcricleimgviewtouchlistener.onCustomShapDown(Click_POSITION);
                                }
                                // D, like DS and S, has no limit on its far side, so points past
                                // the drawn rectangle still count.
                                if (px > (l_width / 5) * 3 && py < (l_width / 5) * 3 && py > (l_width / 5) * 2) {//点击D
                                    Log.i("计算打印D", "X1=" + (l_width / 5) * 3 + "--Y1=" + (l_width / 5) * 3 + "--Y2=" + (l_width / 5) * 2);
                                    Click_POSITION = 2;
                                    custumcricleimgviewtouchlistener.onCustomShapDown(Click_POSITION);
                                }
                                if (py < (l_width / 5) * 5 && py > (l_width / 5) * 3 && px > (l_width / 5) * 3) {//点击DS
                                    Log.i("计算打印DS", "X1=" + (l_width / 5) * 2 + "--X2=" + (l_width / 5) * 3 + "--Y=" + (l_width / 5) * 2);
                                    Click_POSITION = 6;
                                    custumcricleimgviewtouchlistener.onCustomShapDown(Click_POSITION);
                                }
                                if (px < (l_width / 5) * 3 && px > (l_width / 5) * 2 && py > (l_width / 5) * 3) {//点击S
                                    Log.i("计算打印S", "X1=" + (l_width / 5) * 3 + "--X2=" + (l_width / 5) * 2 + "--Y=" + (l_width / 5) * 3);
                                    Click_POSITION = 3;
                                    custumcricleimgviewtouchlistener.onCustomShapDown(Click_POSITION);
                                }
                                if (py < (l_width / 5) * 5 && py > (l_width / 5) * 3 && px < (l_width / 5) * 2) {//点击SA
                                    Log.i("计算打印SA", "X1=" + (l_width / 5) * 2 + "--X2=" + (l_width / 5) * 3 + "--Y=" + (l_width / 5) * 2);
                                    Click_POSITION = 7;
                                    custumcricleimgviewtouchlistener.onCustomShapDown(Click_POSITION);
                                }
                                if (py < (l_width / 5) * 3 && py > (l_width / 5) * 2 && px < (l_width / 5) * 2) {//点击A
                                    Log.i("计算打印A", "X1=" + (l_width / 5) * 3 + "--Y1=" + (l_width / 5) * 2 + "--X2=" + (l_width / 5) * 2);
                                    Click_POSITION = 4;
                                    custumcricleimgviewtouchlistener.onCustomShapDown(Click_POSITION);
                                }
                                // AW has no lower limits, so it takes the whole top-left corner
                                // down to coordinate 0.
                                if (py < (l_width / 5) * 2 && px < (l_width / 5) * 2) {//点击AW
                                    Log.i("计算打印AW", "X1=" + (l_width / 5) * 2 + "--X2=" + (l_width / 5) * 3 + "--Y=" + (l_width / 5) * 2);
                                    Click_POSITION = 8;
                                    custumcricleimgviewtouchlistener.onCustomShapDown(Click_POSITION);
                                }
                            }
                        }

                        break;
                    case MotionEvent.ACTION_MOVE://移动

                        Log.i("测试按键", "ACTION_MOVE--移动了-0-");
                        // Skips moves whose raw position equals laxtX/laxtY; those two are written
                        // only by the locked single-finger path, so unlocked moves compare against
                        // the last locked position or 0.
                        if (laxtX != mmx || laxtY != mmy) {
                            Log.i("测试按键", "ACTION_MOVE--移动了-1-");
                            // Locked: the view acts as a direction pad and does not follow the
                            // finger. When tranX or tranY is nonzero, the view is set back to the
                            // stored tranX/tranY, which sizeUp, sizeDown and setVTranslate maintain.
                            if (isLock) {//加锁
                                if (tranX != 0 || tranY != 0) {
                                    setTranslationX(tranX);
                                    setTranslationY(tranY);
                                }

                                // Locked moves with two or more fingers skip re-mapping.
                                if (event.getPointerCount() < 2) {
                                    // Resets the tap reference on each locked move, so a release
                                    // counts as a tap only within 10 pixels of the last move
                                    // position.
                                    xx = (int) event.getRawX();
                                    yy = (int) event.getRawY();

                                    int px = (int) event.getX();
                                    int py = (int) event.getY();

                                    DecimalFormat fnum = new DecimalFormat("#0.00");
                                    lin = (int) Math.sqrt((px - centerImgX) * (px - centerImgX) + (py - centerImgY) * (py - centerImgY));

                                    double aa = ((centerImgX - px) * (centerImgX - px) + lin * lin - ((centerImgY - py) * (centerImgY - py)));
                                    double bb = 2 * (px - centerImgX) * lin;
                                    double A1 = Math.acos(aa / bb);//弧度a
                                    A = Math.abs(90 - Math.toDegrees(A1));//将弧度转化为角度
                                    String angel = fnum.format(A);

                                    Log.i("TAG", "点击x坐标=" + px + "点击y坐标=" + py);
                                    Log.i("TAG", "线段长=" + lin);
                                    Log.i("TAG", "角度a=" + angel);
                                    Log.i("TAG", "l_width=" + l_width);
                                    Log.i("TAG", "centerImgX/2=" + l_width);
                                    if (lin < centerImgX / 2) {
                                        Log.i("TAG", "中间点a=" + angel);
                                    }
                                    // Releases the previous direction before re-testing, so every
                                    // move sends up then down even when the cell is unchanged, and
                                    // moving into the dead zone or onto a grid line leaves only
                                    // the up. Before any hit the up reports -1.
                                    custumcricleimgviewtouchlistener.onCustomShapUp(Click_POSITION);
                                    if (lin > centerImgX / 2) {//点击外环
                                        if (px > (l_width / 5) * 2 && px < (l_width / 5) * 3 && py < (l_width / 5) * 2) {//点击W
                                            Log.i("计算打印W+MOVE", "点击x坐标=" + px + "点击y坐标=" + py + "//X1=" + (l_width / 5) * 2 + "--X2=" + (l_width / 5) * 3 + "--Y=" + (l_width / 5) * 2);
                                            Click_POSITION = 1;
                                            custumcricleimgviewtouchlistener.onCustomShapDown(Click_POSITION);
                                        }
                                        if (px < (l_width / 5) * 5 && px > (l_width / 5) * 3 && py < (l_width / 5) * 2) {//点击WD
                                            Log.i("计算打印WD  pwd=1111", "点击x坐标=" + px + "点击y坐标=" + py + "//X1=" + (l_width / 5) * 5 + "--X2=" + (l_width / 5) * 3 + "--Y=" + (l_width / 5) * 2);
                                            Click_POSITION = 5;
                                            custumcricleimgviewtouchlistener.onCustomShapDown(Click_POSITION);
                                        }
                                        if (px > (l_width / 5) * 3 && py < (l_width / 5) * 3 && py > (l_width / 5) * 2) {//点击D
                                            Log.i("计算打印D", "X1=" + (l_width / 5) * 3 + "--Y1=" + (l_width / 5) * 3 + "--Y2=" + (l_width / 5) * 2);
                                            Click_POSITION = 2;
                                            custumcricleimgviewtouchlistener.onCustomShapDown(Click_POSITION);
                                        }
                                        if (py < (l_width / 5) * 5 && py > (l_width / 5) * 3 && px > (l_width / 5) * 3) {//点击DS
                                            Log.i("计算打印DS", "X1=" + (l_width / 5) * 2 + "--X2=" + (l_width / 5) * 3 + "--Y=" + (l_width / 5) * 2);
                                            Click_POSITION = 6;
                                            custumcricleimgviewtouchlistener.onCustomShapDown(Click_POSITION);
                                        }
                                        if (px < (l_width / 5) * 3 && px > (l_width / 5) * 2 && py > (l_width / 5) * 3) {//点击S
                                            Log.i("计算打印S", "X1=" + (l_width / 5) * 3 + "--X2=" + (l_width / 5) * 2 + "--Y=" + (l_width / 5) * 3);
                                            Click_POSITION = 3;
                                            custumcricleimgviewtouchlistener.onCustomShapDown(Click_POSITION);
                                        }
                                        if (py < (l_width / 5) * 5 && py > (l_width / 5) * 3 && px < (l_width / 5) * 2) {//点击SA
                                            Log.i("计算打印SA", "X1=" + (l_width / 5) * 2 + "--X2=" + (l_width / 5) * 3 + "--Y=" + (l_width / 5) * 2);
                                            Click_POSITION = 7;
                                            custumcricleimgviewtouchlistener.onCustomShapDown(Click_POSITION);
                                        }
                                        if (py < (l_width / 5) * 3 && py > (l_width / 5) * 2 && px < (l_width / 5) * 2) {//点击A
                                            Log.i("计算打印A", "X1=" + (l_width / 5) * 3 + "--Y1=" + (l_width / 5) * 2 + "--X2=" + (l_width / 5) * 2);
                                            Click_POSITION = 4;
                                            custumcricleimgviewtouchlistener.onCustomShapDown(Click_POSITION);
                                        }
                                        if (py < (l_width / 5) * 2 && px < (l_width / 5) * 2) {//点击AW
                                            Log.i("计算打印AW", "X1=" + (l_width / 5) * 2 + "--X2=" + (l_width / 5) * 3 + "--Y=" + (l_width / 5) * 2);
                                            Click_POSITION = 8;
                                            custumcricleimgviewtouchlistener.onCustomShapDown(Click_POSITION);
                                        }
                                    }

                                    // Saved only here, so the next move with the same raw position
                                    // is skipped.
                                    laxtX = (event.getRawX());
                                    laxtY = (event.getRawY());
                                }
                            } else {//未加锁自由移动

                                // Drag step from the previous event's raw position: previous
                                // (500,300) and current (512,295) shift the view by (12,-5).
                                int x2 = x - mLaxtX;
                                int y2 = y - mLaxtY;


                                tranX = getTranslationX() + x2;
                                tranY = getTranslationY() + y2;
                                setTranslationX(tranX);
                                setTranslationY(tranY);
                                // The listener gets the new translation with str after every step.
                                custumcricleimgviewtouchlistener.onCustomShapMove(getStr(), tranX, tranY);
                            }
                        }
                        break;
                    case MotionEvent.ACTION_UP://手指松开
                        if (event.getPointerCount() < 2) {
                            // Tap when the release lies within 10 raw pixels of xx/yy on both
                            // axes, e.g. xx 500 and release at 506 gives a click.
                            if (Math.abs(event.getRawX() - xx) < 10 && Math.abs(event.getRawY() - yy) < 10) {
                                clickListener.Click(v);
                            }
                            // Sends up with the current Click_POSITION even when the press began
                            // in the dead zone.
                            custumcricleimgviewtouchlistener.onCustomShapUp(Click_POSITION);
                        }

                        break;

                    // Reached when the pointer at index 0 goes down while another finger already
                    // touches.
                    case MotionEvent.ACTION_POINTER_DOWN://多手指按下
                        Log.i("测试按键", "ACTION_POINTER_DOWN---按下了方向键---");
                        //多点触控时的按下判断
                        xx = (int) event.getRawX();
                        yy = (int) event.getRawY();
                        //第一个手指按下的坐标（相对于自身坐标系）
                        int o2X = (int) event.getX(0);
                        int o2Y = (int) event.getY(0);
                        // Collects every descendant of main_framelay; only the list size is
                        // logged.
                        List<View> viewList = getAllChildViews(main_framelay);
                        Log.e("CustomShapTv", "ACTION_POINTER_DOWN--->viewList:" + viewList.size() + "/xx1=" + x + "/yy1=" + y);
                        for (int i = 0; i < viewList.size(); i++) {
                            viewList.get(i);
                        }

                        // Hit-tests pointer 0 against the rectangle from the last onDraw; needs a
                        // completed draw, since dst is null before.
                        isInViewRect = dst.contains(((int) event.getX(0)), ((int) event.getY(0)));
                        Log.v("CustomShapTv", "ACTION_POINTER_DOWN:isInViewRect=" + isInViewRect);

                        DecimalFormat fnum2 = new DecimalFormat("#0.00");
                        lin = (int) Math.sqrt((o2X - centerImgX) * (o2X - centerImgX) + (o2Y - centerImgY) * (o2Y - centerImgY));

                        double aa2 = ((centerImgX - o2X) * (centerImgX - o2X) + lin * lin - ((centerImgY - o2Y) * (centerImgY - o2Y)));
                        double bb2 = 2 * (o2X - centerImgX) * lin;
                        double A2 = Math.acos(aa2 / bb2);//弧度a
                        A = Math.abs(90 - Math.toDegrees(A2));//将弧度转化为角度
                        String angel2 = fnum2.format(A);

                        Log.i("TAG", "点击x坐标=" + o2X + "点击y坐标=" + o2Y);
                        Log.i("TAG", "线段长=" + lin);
                        Log.i("TAG", "角度a=" + angel2);
                        Log.i("TAG", "l_width=" + l_width);
                        Log.i("TAG", "centerImgX/2=" + l_width);
                        // Same grid and numbering as ACTION_DOWN, applied only when the finger
                        // lies inside the drawn rectangle.
                        if (isInViewRect) {
                            if (lin < centerImgX / 2) {
                                Log.i("TAG", "中间点a=" + angel2);
                            }
                            if (lin > centerImgX / 2) {
                                if (o2X > (l_width / 5) * 2 && o2X < (l_width / 5) * 3 && o2Y < (l_width / 5) * 2) {//点击W
                                    Log.i("计算打印W+POINTER", "点击x坐标=" + o2X + "点击y坐标=" + o2Y + "//X1=" + (l_width / 5) * 2 + "--X2=" + (l_width / 5) * 3 + "--Y=" + (l_width / 5) * 2);
                                    Click_POSITION = 1;
                                    custumcricleimgviewtouchlistener.onCustomShapDown(Click_POSITION);
                                }
                                if (o2X < (l_width / 5) * 5 && o2X > (l_width / 5) * 3 && o2Y < (l_width / 5) * 2) {//点击WD
                                    Log.i("计算打印WD  pwd=1111", "点击x坐标=" + o2X + "点击y坐标=" + o2Y + "//X1=" + (l_width / 5) * 5 + "--X2=" + (l_width / 5) * 3 + "--Y=" + (l_width / 5) * 2);
                                    Click_POSITION = 5;
                                    custumcricleimgviewtouchlistener.onCustomShapDown(Click_POSITION);
                                }
                                if (o2X > (l_width / 5) * 3 && o2Y < (l_width / 5) * 3 && o2Y > (l_width / 5) * 2) {//点击D
                                    Log.i("计算打印D", "X1=" + (l_width / 5) * 3 + "--Y1=" + (l_width / 5) * 3 + "--Y2=" + (l_width / 5) * 2);
                                    Click_POSITION = 2;
                                    custumcricleimgviewtouchlistener.onCustomShapDown(Click_POSITION);
                                }
                                if (o2Y < (l_width / 5) * 5 && o2Y > (l_width / 5) * 3 && o2X > (l_width / 5) * 3) {//点击DS
                                    Log.i("计算打印DS", "X1=" + (l_width / 5) * 2 + "--X2=" + (l_width / 5) * 3 + "--Y=" + (l_width / 5) * 2);
                                    Click_POSITION = 6;
                                    custumcricleimgviewtouchlistener.onCustomShapDown(Click_POSITION);
                                }
                                if (o2X < (l_width / 5) * 3 && o2X > (l_width / 5) * 2 && o2Y > (l_width / 5) * 3) {//点击S
                                    Log.i("计算打印S", "X1=" + (l_width / 5) * 3 + "--X2=" + (l_width / 5) * 2 + "--Y=" + (l_width / 5) * 3);
                                    Click_POSITION = 3;
                                    custumcricleimgviewtouchlistener.onCustomShapDown(Click_POSITION);
                                }
                                if (o2Y < (l_width / 5) * 5 && o2Y > (l_width / 5) * 3 && o2X < (l_width / 5) * 2) {//点击SA
                                    Log.i("计算打印SA", "X1=" + (l_width / 5) * 2 + "--X2=" + (l_width / 5) * 3 + "--Y=" + (l_width / 5) * 2);
                                    Click_POSITION = 7;
                                    custumcricleimgviewtouchlistener.onCustomShapDown(Click_POSITION);
                                }
                                if (o2Y < (l_width / 5) * 3 && o2Y > (l_width / 5) * 2 && o2X < (l_width / 5) * 2) {//点击A
                                    Log.i("计算打印A", "X1=" + (l_width / 5) * 3 + "--Y1=" + (l_width / 5) * 2 + "--X2=" + (l_width / 5) * 2);
                                    Click_POSITION = 4;
                                    custumcricleimgviewtouchlistener.onCustomShapDown(Click_POSITION);
                                }
                                if (o2Y < (l_width / 5) * 2 && o2X < (l_width / 5) * 2) {//点击AW
                                    Log.i("计算打印AW", "X1=" + (l_width / 5) * 2 + "--X2=" + (l_width / 5) * 3 + "--Y=" + (l_width / 5) * 2);
                                    Click_POSITION = 8;
                                    custumcricleimgviewtouchlistener.onCustomShapDown(Click_POSITION);
                                }
                            }
                        }


                        break;


                    case MotionEvent.ACTION_POINTER_UP://多手指松开
                        // Pointer at index 0 lifts while another stays down; click and up fire
                        // only if it lies inside dst.
                        isInViewRect = dst.contains(((int) event.getX(0)), ((int) event.getY(0)));
                        Log.i("测试按键", "ACTION_POINTER_DOWN---弹起了方向键---");
                        if (isInViewRect) {
                            // Compares pointer 0's raw position with the reference stored at the
                            // matching pointer-down.
                            if (Math.abs(event.getRawX() - xx) < 10 && Math.abs(event.getRawY() - yy) < 10) {
                                clickListener.Click(v);
                            }
                            // Cleared so the next pointer case starts from a fresh rectangle test.
                            isInViewRect = false;
                            custumcricleimgviewtouchlistener.onCustomShapUp(Click_POSITION);
                        }

                        break;
                    // Second finger (pointer index 1) goes down; the grid test uses its view-local
                    // position.
                    case MotionEvent.ACTION_POINTER_2_DOWN://多手指按下
                        Log.i("测试按键", "ACTION_POINTER_2_DOWN---按下了方向键---");
                        //多点触控时的按下判断
                        xx = (int) event.getRawX();
                        yy = (int) event.getRawY();
                        //第二个手指按下的坐标（相对于自身坐标系）
                        int o22X = (int) event.getX(1);
                        int o22Y = (int) event.getY(1);
                        List<View> viewList2 = getAllChildViews(main_framelay);
                        Log.e("CustomShapTv", "ACTION_POINTER_2_DOWN--->viewList:" + viewList2.size() + "/xx1=" + x + "/yy1=" + y);
                        for (int i = 0; i < viewList2.size(); i++) {
                            viewList2.get(i);
                        }

                        // Tests pointer 1 against the drawn rectangle.
                        isInViewRect = dst.contains(((int) event.getX(1)), ((int) event.getY(1)));
                        Log.v("CustomShapTv", "ACTION_POINTER_2_DOWN:isInViewRect=" + isInViewRect);

                        DecimalFormat fnum21 = new DecimalFormat("#0.00");
                        lin = (int) Math.sqrt((o22X - centerImgX) * (o22X - centerImgX) + (o22Y - centerImgY) * (o22Y - centerImgY));

                        double aa22 = ((centerImgX - o22X) * (centerImgX - o22X) + lin * lin - ((centerImgY - o22Y) * (centerImgY - o22Y)));
                        double bb21 = 2 * (o22X - centerImgX) * lin;
                        double A21 = Math.acos(aa22 / bb21);//弧度a
                        A = Math.abs(90 - Math.toDegrees(A21));//将弧度转化为角度
                        String angel21 = fnum21.format(A);

                        // The grid test and its logging run only when pointer 1 is inside the
                        // rectangle.
                        if (isInViewRect) {
                            Log.i("TAG", "点击x坐标=" + o22X + "点击y坐标=" + o22Y);
                            Log.i("TAG", "线段长=" + lin);
                            Log.i("TAG", "角度a=" + angel21);
                            Log.i("TAG", "l_width=" + l_width);
                            Log.i("TAG", "centerImgX/2=" + l_width);
                            if (lin < centerImgX / 2) {
                                Log.i("TAG", "中间点a=" + angel21);
                            }
                            if (lin > centerImgX / 2) {
                                if (o22X > (l_width / 5) * 2 && o22X < (l_width / 5) * 3 && o22Y < (l_width / 5) * 2) {//点击W
                                    Log.i("计算打印W+POINTER_2", "点击x坐标=" + o22X + "点击y坐标=" + o22Y + "//X1=" + (l_width / 5) * 2 + "--X2=" + (l_width / 5) * 3 + "--Y=" + (l_width / 5) * 2);
                                    Click_POSITION = 1;
                                    custumcricleimgviewtouchlistener.onCustomShapDown(Click_POSITION);
                                }
                                if (o22X < (l_width / 5) * 5 && o22X > (l_width / 5) * 3 && o22Y < (l_width / 5) * 2) {//点击WD
                                    Log.i("计算打印WD  pwd=1111", "点击x坐标=" + o22X + "点击y坐标=" + o22Y + "//X1=" + (l_width / 5) * 5 + "--X2=" + (l_width / 5) * 3 + "--Y=" + (l_width / 5) * 2);
                                    Click_POSITION = 5;
                                    custumcricleimgviewtouchlistener.onCustomShapDown(Click_POSITION);
                                }
                                if (o22X > (l_width / 5) * 3 && o22Y < (l_width / 5) * 3 && o22Y > (l_width / 5) * 2) {//点击D
                                    Log.i("计算打印D", "X1=" + (l_width / 5) * 3 + "--Y1=" + (l_width / 5) * 3 + "--Y2=" + (l_width / 5) * 2);
                                    Click_POSITION = 2;
                                    custumcricleimgviewtouchlistener.onCustomShapDown(Click_POSITION);
                                }
                                if (o22Y < (l_width / 5) * 5 && o22Y > (l_width / 5) * 3 && o22X > (l_width / 5) * 3) {//点击DS
                                    Log.i("计算打印DS", "X1=" + (l_width / 5) * 2 + "--X2=" + (l_width / 5) * 3 + "--Y=" + (l_width / 5) * 2);
                                    Click_POSITION = 6;
                                    custumcricleimgviewtouchlistener.onCustomShapDown(Click_POSITION);
                                }
                                if (o22X < (l_width / 5) * 3 && o22X > (l_width / 5) * 2 && o22Y > (l_width / 5) * 3) {//点击S
                                    Log.i("计算打印S", "X1=" + (l_width / 5) * 3 + "--X2=" + (l_width / 5) * 2 + "--Y=" + (l_width / 5) * 3);
                                    Click_POSITION = 3;
                                    custumcricleimgviewtouchlistener.onCustomShapDown(Click_POSITION);
                                }
                                if (o22Y < (l_width / 5) * 5 && o22Y > (l_width / 5) * 3 && o22X < (l_width / 5) * 2) {//点击SA
                                    Log.i("计算打印SA", "X1=" + (l_width / 5) * 2 + "--X2=" + (l_width / 5) * 3 + "--Y=" + (l_width / 5) * 2);
                                    Click_POSITION = 7;
                                    custumcricleimgviewtouchlistener.onCustomShapDown(Click_POSITION);
                                }
                                if (o22Y < (l_width / 5) * 3 && o22Y > (l_width / 5) * 2 && o22X < (l_width / 5) * 2) {//点击A
                                    Log.i("计算打印A", "X1=" + (l_width / 5) * 3 + "--Y1=" + (l_width / 5) * 2 + "--X2=" + (l_width / 5) * 2);
                                    Click_POSITION = 4;
                                    custumcricleimgviewtouchlistener.onCustomShapDown(Click_POSITION);
                                }
                                if (o22Y < (l_width / 5) * 2 && o22X < (l_width / 5) * 2) {//点击AW
                                    Log.i("计算打印AW", "X1=" + (l_width / 5) * 2 + "--X2=" + (l_width / 5) * 3 + "--Y=" + (l_width / 5) * 2);
                                    Click_POSITION = 8;
                                    custumcricleimgviewtouchlistener.onCustomShapDown(Click_POSITION);
                                }
                            }
                        }

                        break;
                    case MotionEvent.ACTION_POINTER_2_UP://多手指松开
                        // Pointer at index 1 lifts; click and up fire only when it is inside dst.
                        isInViewRect = dst.contains(((int) event.getX(1)), ((int) event.getY(1)));
                        Log.i("测试按键", "ACTION_POINTER_2_UP---弹起了方向键---" + ((int) event.getX(1)) + "/" + ((int) event.getY(1)));
                        if (isInViewRect) {
                            if (Math.abs(event.getRawX() - xx) < 10 && Math.abs(event.getRawY() - yy) < 10) {
                                clickListener.Click(v);
                            }
                            isInViewRect = false;
                            custumcricleimgviewtouchlistener.onCustomShapUp(Click_POSITION);
                        }

                        break;


                }
                // Runs after every action, matched or not, so the next unlocked move measures its
                // step from here.
                mLaxtX = x;
                mLaxtY = y;
                // Consuming every event, the down included, keeps the following moves and ups
                // coming to this listener.
                return true;
            }
        });
        // Touches never reach here because the touch listener consumes them; this runs only when
        // performClick is triggered another way, such as by accessibility. Setting it also makes
        // the view clickable.
        this.setOnClickListener(v -> clickListener.Click(v));
    }

    private void initPaint(Context context) {
        // Replaced by a fresh Paint on every onDraw.
        mPaint = new Paint();

    }

    /**
     * Non-exact specs are capped at 380: AT_MOST 1080 gives 380, AT_MOST 300 stays 300, EXACTLY
     * 500 stays 500.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        //获得宽度的 MODE 和SIZE
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        //获得高度的MODE和SIZE
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        //非精确尺寸时最大取380，否则用设置的尺寸
        if (widthMode != MeasureSpec.EXACTLY) {
            widthSize = (int) Math.min(380, widthSize);
        }
        if (heightMode != MeasureSpec.EXACTLY) {
            heightSize = (int) Math.min(380, heightSize);
        }
        setMeasuredDimension(widthSize, heightSize);
    }

    /**
     * Reached only when no touch listener consumed the event, as for XML-created instances;
     * returning true swallows the touch.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The paint is opaque, so the bitmap is drawn at full alpha with filtering from
        // anti-aliasing.
        mPaint = new Paint();
        mPaint.setColor(0xFFff5317);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setAntiAlias(true);//抗锯齿
        // The resource is decoded again on every draw, so changes to ImgID show on the next frame.
        Bitmap bm = BitmapFactory.decodeResource(this.getResources(), ImgID);
        dst = new Rect(0, 0, l_width, l_height);
        // Center comes from the laid-out bounds while the grid uses l_width; the two agree when
        // the view is laid out at l_width, e.g. 380 gives 190.
        centerImgX = (getRight() - getLeft()) / 2;
        centerImgY = (getBottom() - getTop()) / 2;
        // A null source rectangle scales the whole bitmap into dst.
        canvas.drawBitmap(bm, null, dst, mPaint);

        super.onDraw(canvas);
    }

    /**
     * Triggers a redraw although onDraw does not draw str; setStr stores the same field without
     * redrawing.
     */
    public void setTextStr(String str) {
        this.str = str;
        invalidate();
    }


    /**
     * Takes effect from the next move event; a press in progress keeps its current direction until
     * then.
     */
    public void setLock(boolean lock) {
        isLock = lock;
    }

    public boolean isLock() {
        return this.isLock;
    }

    public float getTranX() {
        return tranX;
    }

    /**
     * Stored only; the view moves to it on the next locked move, when it or tranY is nonzero.
     */
    public void setTranX(float tranX) {
        this.tranX = tranX;
    }

    public float getTranY() {
        return tranY;
    }

    public void setTranY(float tranY) {
        this.tranY = tranY;
    }

    public int getL_width() {
        return l_width;
    }

    /**
     * Changes both the drawing rectangle and the grid, without a redraw or new layout.
     */
    public void setL_width(int l_width) {
        this.l_width = l_width;
    }

    public int getL_height() {
        return l_height;
    }

    public void setL_height(int l_height) {
        this.l_height = l_height;
    }

    public String getStr() {
        return str;
    }

    public void setStr(String str) {
        this.str = str;
    }

    /**
     * Stores a target translation without moving the view; a locked move applies it later.
     */
    public void setVTranslate(int tranX, int tranY) {
        this.tranX = tranX;
        this.tranY = tranY;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    /**
     * Grows the pad by 50 pixels per call, e.g. 380 becomes 430 with fifths of 86 and grid lines
     * at 172 and 258. Layout params must be FrameLayout.LayoutParams and already set, or the cast
     * fails.
     */
    public void sizeUp(int level) {
        this.level = level;
        l_width += 50;
        l_height += 50;
        Log.d("方向键", "sizeUp--level=" + this.level + "/tranX=" + tranX + "/tranY=" + tranY);
        Log.d("方向键", "sizeUp--level=" + this.level + "/TranslationX=" + getTranslationX() + "/TranslationY=" + getTranslationY());
        FrameLayout.LayoutParams para;
        para = (FrameLayout.LayoutParams) getLayoutParams();
        para.height = l_height;
        para.width = l_width;
        // Captures the current position into tranX/tranY so a later locked move snaps back to
        // where the pad sits now, not to an older stored value.
        tranX = getTranslationX();
        tranY = getTranslationY();
        this.setTranslationX(tranX);
        this.setTranslationY(tranY);
        setLayoutParams(para);
        invalidate();

    }

    /**
     * Shrinks by 50 pixels per call, e.g. 380 becomes 330 with fifths of 66 and grid lines at 132
     * and 198; same layout requirement as sizeUp.
     */
    public void sizeDown(int level) {
        this.level = level;
        l_width -= 50;
        l_height -= 50;
        Log.d("方向键", "sizeDown--level=" + this.level + "/tranX=" + tranX + "/tranY=" + tranY);

        Log.d("方向键", "sizeUp--level=" + this.level + "/TranslationX=" + getTranslationX() + "/TranslationY=" + getTranslationY());

        FrameLayout.LayoutParams para;
        para = (FrameLayout.LayoutParams) getLayoutParams();
        para.height = l_height;
        para.width = l_width;
        // Keeps the locked snap-back position in step with the current translation after resizing.
        tranX = getTranslationX();
        tranY = getTranslationY();
        this.setTranslationX(tranX);
        this.setTranslationY(tranY);
        setLayoutParams(para);
        invalidate();

    }


    /**
     * Must be set before any release or click, since those call it without a null check.
     */
    public void setClickListener(ClickListener mclickListener) {
        this.clickListener = mclickListener;
    }

    public int getClick_POSITION() {
        return Click_POSITION;
    }

    /**
     * The next up call reports this value until a hit test overwrites it.
     */
    public void setClick_POSITION(int click_POSITION) {
        Click_POSITION = click_POSITION;
    }


    public int getImgID() {
        return ImgID;
    }

    /**
     * Invalidates so the next onDraw decodes and shows the new resource.
     */
    public void setImgID(int imgID) {
        ImgID = imgID;
        invalidate();
    }
}

/*
 * Turns a label string into a draggable on-screen key. It picks normal and pressed artwork by that
 * label, reports presses, releases, taps, long presses and drags to a registered listener, and
 * draws the label centred for keys without their own artwork. The constructor installs a touch
 * listener that returns false, so the View's own long-click and click detection still runs after
 * it on the same events. Shared state links the pieces: onDraw rebuilds rectF, which the
 * multi-touch branches use as their hit area, and drags, sizeUp and sizeDown keep tranX and tranY
 * in step with the real translation. Every press and release path calls the event listener, so one
 * must be set through setCustomShapTextViewonTouchEventListener before the first touch.
 */
package org.libsdl.app.softkey;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.kongqw.rockerlibrary.view.UGestureDetector;

import java.util.ArrayList;
import java.util.List;

import org.libsdl.app.R;
import org.libsdl.app.application.MyApplication;

/**
 * 描述:可拖动的自定义按键视图
 */
public class CustomShapTextView extends View {



    private Context mContext;

    private UGestureDetector gestureDetector;

    /**
     * Shared paint that onDraw reuses for the arc, the bitmap and the label; initPaint creates it
     * once.
     */
    private Paint mPaint;

    private int mPaintNormalColor = 0x60253545;
    private int mPaintSelectColor = 0xFF253545;
    private int mPaintStrockColor = 0xF0FF0000;
    private int mPainttxtColor = 0x00FF0000;
    // 是否被触摸
    private boolean _pressed;

    // 触摸监听

    private CustomShapTextViewonTouchEventListener customchapTextViewTouchListener = null;
    // 背景图片

    private Bitmap mRockerBitmap;

    /**
     * Both coordinates are rewritten after every event, so ACTION_MOVE only adds the movement
     * since the previous event.
     */
    private int mLaxtX;  // 上次触摸的 X 坐标
    private int mLaxtY; // 上次触摸的 Y 坐标
    /**
     * Press flag written by setFillColor, which also requests a redraw.
     */
    private boolean isFillColor = false;

    /**
     * When true, ACTION_MOVE no longer follows the finger and instead reapplies the stored tranX
     * and tranY.
     */
    private boolean isLock = false;
    /**
     * Raw screen position of the finger at ACTION_DOWN; both pointer-up branches compare the
     * release against it with a 10 px tolerance to set isclck.
     */
    int xx,yy;
    /**
     * True when the last release ended 10 px or more from the press point; onLongClick returns
     * whatever value the most recent release left here.
     */
    boolean isclck=false;

    /**
     * Hit area in this view's own coordinates, rebuilt on every onDraw; the pointer-down and
     * pointer-up branches read it, so at least one draw must come before a multi-touch event.
     */
    private RectF rectF;
    /**
     * Copy of the ACTION_DOWN raw position; ACTION_UP compares upX and upY against it to tell a
     * tap from a drag.
     */
    private int downX,downY;
    private float upX,upY;
    /**
     * Set true at ACTION_UP when the finger ended within 10 px of where it went down; only in that
     * case does the listener's onClick fire.
     */
    private boolean isMove;
    /**
     * 1 for the five labels with dedicated artwork and 0 for all others; onDraw uses it to decide
     * whether the label text is shown.
     */
    private int rockImgtype;
    private boolean isInViewRect;
    private FrameLayout main_framelay;

    /**
     * Coordinates, relative to this view, of the pointer tested by the last multi-touch branch.
     */
    private int xx1;
    private int yy1;
    /**
     * Loaded from rockImgId on every draw and cast to BitmapDrawable, so that resource has to be a
     * bitmap image.
     */
    Drawable rockerBackground;

    /**
     * Resource drawn by onDraw; only the five special labels reassign it, so any other label keeps
     * its last value, starting from yu1.
     */
    int rockImgId = R.mipmap.yu1;
    /**
     * Size in pixels tracked for sizeUp and sizeDown, which add or subtract 50 per call; the
     * constructor replaces these 130 defaults.
     */
    int l_width = 130;
    int l_height = 130;
    /**
     * Size level used for the label text: (level+1)*5 for labels longer than one character and
     * (level+1)*10 otherwise, so level 1 gives 10 or 20.
     */
    int level = 1;
    /**
     * Label that picks the artwork in the constructor, the touch handler and onDraw, and that is
     * passed to listeners as the key's name.
     */
    String str ="";

    private float startX=200;
    private float startY=500;

    /**
     * Translation last computed by a drag, synced by sizeUp or sizeDown, or stored by
     * setVTranslate; it is reported to the listener and reapplied while the view is locked.
     */
    private float tranX;
    private float tranY;
    private MyApplication mMyApplication;
    /**
     * Last text size computed from level and label length; getTextSize recalculates it on every
     * draw.
     */
    private int TextSize;
    /**
     * Callbacks sent to whoever owns this key; the touch, long-click and release paths all call
     * into it.
     */
    public static interface CustomShapTextViewonTouchEventListener {
        /**
         * Fired at ACTION_UP when a single finger moved less than 10 px on both axes.
         */
        void onClick();
        // 触摸移动
        void onCustomShapMove(String str,float tranX,float tranY);

        // 触摸摁下
        void onCustomShapDown(boolean isdown);

        /**
         * Fired from the long-click listener with the label and the stored translation.
         */
        void onCustomShapLongDown(String str,float tranX,float tranY);

        void onCustomShapLongUp(String str,float tranX,float tranY);

        /**
         * Fired after a single-finger ACTION_UP and after an index-1 pointer lifts inside the hit
         * area; the ACTION_POINTER_UP branch does not send it.
         */
        void onCustomShapUp();


    }
    /**
     * Subtracted from raw X only; x and mLaxtX both carry the offset, so it cancels out of every
     * drag delta.
     */
    private int statusBarHeight;
    private int screenWidth;
    private int screenHeight;

    /**
     * Stores the geometry, applies the starting translation, picks the normal artwork for the
     * label, then installs the touch, long-click and click listeners.
     */
    public CustomShapTextView(Context context,float tranX,float tranY,int l_width,int l_height,String string,
                              MyApplication application,int statusBarHeight,int screenWidth,int screenHeight,
                              FrameLayout frameLayout) {
        super(context);
        // Created before any draw, because onDraw reuses this one point on every frame.
        mCenterPoint = new Point();

        this.l_width = l_width;
        this.l_height = l_height;
        this.statusBarHeight=statusBarHeight;
        this.screenWidth=screenWidth;
        this.screenHeight=screenHeight;
        this.main_framelay = frameLayout;
        // Must run before the first draw, which uses mPaint.
        initPaint(context);
        // Position is held as a translation, which is the value that dragging and sizeUp or
        // sizeDown adjust.
        this.setTranslationX(tranX);
        this.setTranslationY(tranY);
        this.str = string;
        mMyApplication = application;
        Log.v("A键","viewname"+string);
        // Five labels have their own normal artwork and every other label gets a generic round
        // image; each press and release branch repeats this same chain with the matching pressed
        // or normal images.
        if ("左键".equals(string)){
            Log.v("A键","left_kb_normal");
            setBackgroundResource(R.mipmap.left_kb_normal);

        }else if ("右键".equals(string)){
            Log.v("A键","right_kb_normal");
            setBackgroundResource(R.mipmap.right_kb_normal);


        }else if ("中键".equals(string)){
            setBackgroundResource(R.mipmap.center_kb_set);

        }else if ("滚轮上".equals(string)){
            setBackgroundResource(R.mipmap.gunlun_top);
        }else if ("滚轮下".equals(string)){
            setBackgroundResource(R.mipmap.gunlun_bottom);
        }else {
            setBackgroundResource(R.mipmap.yuan_up);
        }
        Log.v("setTranslationX","str="+str+"//tranX="+tranX+"//tranY="+tranY);



        this.setOnTouchListener(new OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // Raw X minus statusBarHeight; the same offset is also inside mLaxtX, so it has no
                // effect on drag deltas.
                int x = (int) event.getRawX()-statusBarHeight;
                int y = (int) event.getRawY();
                // Raw position of the current event; ACTION_UP reads it as the release point.
                Xx = (int) event.getRawX();
                Yy = (int) event.getRawY();

                // 获取触摸事件的动作
                switch (event.getAction()) {

                    // First finger down: records the press point, clears isMove, swaps in pressed
                    // art, notifies the listener, and passes the label to
                    // MyApplication.setOnclickView.
                    case MotionEvent.ACTION_DOWN:
                        if (event.getPointerCount() < 2) {
                            Log.v("CustomShapTv","ACTION_DOWN=按键按下了");
                            xx = (int) event.getRawX();
                            yy = (int) event.getRawY();
                            downX=xx;
                            downY=yy;
                            isMove =false;
                            setFillColor(true);
                            if ("左键".equals(str)){
                                setBackgroundResource(R.mipmap.left_kb_press);

                            }else if ("右键".equals(str)){
                                setBackgroundResource(R.mipmap.right_kb_press);


                            }else if ("中键".equals(str)){
                                setBackgroundResource(R.mipmap.center_kb_setpress);

                            }
                            else if ("滚轮上".equals(str)){
                                setBackgroundResource(R.mipmap.gunlun_toppress);
                            }else if ("滚轮下".equals(str)){
                                setBackgroundResource(R.mipmap.gunlun_bottompress);
                            }else {
                                setBackgroundResource(R.mipmap.yuan_down);
                            }

		                    customchapTextViewTouchListener.onCustomShapDown(true);
                            MyApplication.setOnclickView(getStr());
                        }
                        break;

                    // getAction() is not masked here, so this case matches only when the pointer
                    // at index 0 goes down while another finger is already down. It tests that
                    // pointer against rectF and, if inside, acts like a press without recording a
                    // press point.
                    case MotionEvent.ACTION_POINTER_DOWN:
                        Log.v("CustomShapTv ","ACTION_POINTER_DOWN");
                    {
                        xx1 = (int) event.getX(0);
                        yy1 = (int) event.getY(0);
                        isInViewRect = rectF.contains(xx1,yy1);

                        Log.v("CustomShapTv","ACTION_POINTER_DOWN:isInViewRect="+isInViewRect);
                        if (isInViewRect){

                            setFillColor(true);
                            if ("左键".equals(str)){
                                setBackgroundResource(R.mipmap.left_kb_press);

                            }else if ("右键".equals(str)){
                                setBackgroundResource(R.mipmap.right_kb_press);


                            }else if ("中键".equals(str)){
                                setBackgroundResource(R.mipmap.center_kb_setpress);
                            }
                            else if ("滚轮上".equals(str)){
                                setBackgroundResource(R.mipmap.gunlun_toppress);
                            }else if ("滚轮下".equals(str)){
                                setBackgroundResource(R.mipmap.gunlun_bottompress);
                            }else {
                                setBackgroundResource(R.mipmap.yuan_down);
                            }

                            customchapTextViewTouchListener.onCustomShapDown(true);
                            MyApplication.setOnclickView(getStr());
                        }
                        break;
                    }
                    // Matches a finger at index 1 going down; that pointer's own coordinates are
                    // tested against the hit area.
                    case MotionEvent.ACTION_POINTER_2_DOWN:

                        xx1 = (int) event.getX(1);
                        yy1 = (int) event.getY(1);
                        isInViewRect = rectF.contains(xx1,yy1);
                        Log.v("CustomShapTv","ACTION_POINTER_2_DOWN:isInViewRect="+isInViewRect);
                        if (isInViewRect){
                            Log.v("CustomShapTv","ACTION_POINTER_2_DOWN=按下了葫芦");

                            setFillColor(true);
                            if ("左键".equals(str)){
                                setBackgroundResource(R.mipmap.left_kb_press);

                            }else if ("右键".equals(str)){
                                setBackgroundResource(R.mipmap.right_kb_press);


                            }else if ("中键".equals(str)){
                                setBackgroundResource(R.mipmap.center_kb_setpress);
                            }
                            else if ("滚轮上".equals(str)){
                                setBackgroundResource(R.mipmap.gunlun_toppress);
                            }else if ("滚轮下".equals(str)){
                                setBackgroundResource(R.mipmap.gunlun_bottompress);
                            }else {
                                setBackgroundResource(R.mipmap.yuan_down);
                            }

                            customchapTextViewTouchListener.onCustomShapDown(true);
                            MyApplication.setOnclickView(getStr());
                        }
                        break;
                    // Matches the index-0 pointer lifting while another finger stays down; it
                    // restores the normal art and sets isclck but sends no up callback.
                    case MotionEvent.ACTION_POINTER_UP:
                    {
                        xx1 = (int) event.getX(0);
                        yy1 = (int) event.getY(0);
                        isInViewRect = rectF.contains(xx1,yy1);
                        Log.v("CustomShapTv","ACTION_POINTER_UP:isInViewRect="+isInViewRect);
                        if (isInViewRect){

                            if ("左键".equals(str)){
                                setBackgroundResource(R.mipmap.left_kb_normal);

                            }else if ("右键".equals(str)){
                                setBackgroundResource(R.mipmap.right_kb_normal);


                            }else if ("中键".equals(str)){
                                setBackgroundResource(R.mipmap.center_kb_set);
                            }
                            else if ("滚轮上".equals(str)){
                                setBackgroundResource(R.mipmap.gunlun_top);
                            }else if ("滚轮下".equals(str)){
                                setBackgroundResource(R.mipmap.gunlun_bottom);
                            }else {
                                setBackgroundResource(R.mipmap.yuan_up);
                            }
                            setFillColor(false);//弹起
                            // Within 10 px of the original press on both axes counts as still: a
                            // press at (100,200) lifted at (105,195) gives isclck false.
                            if (Math.abs(event.getRawX()-xx)<10&&Math.abs(event.getRawY()-yy)<10){
                                isclck=false;
                            }else {
                                isclck=true;
                            }
                            isInViewRect = false;

                        }

                        break;
                    }
                    // Index-1 pointer lifting; same as the branch above, but it also calls
                    // onCustomShapUp.
                    case MotionEvent.ACTION_POINTER_2_UP:

                        isInViewRect = rectF.contains((int) event.getX(1),(int) event.getY(1));
                        Log.v("CustomShapTv","ACTION_POINTER_2_DOWN:isInViewRect="+isInViewRect);
                        if (isInViewRect){
                            Log.v("CustomShapTv","ACTION_POINTER_2_UP=弹起了葫芦");
                            if ("左键".equals(str)){
                                setBackgroundResource(R.mipmap.left_kb_normal);

                            }else if ("右键".equals(str)){
                                setBackgroundResource(R.mipmap.right_kb_normal);


                            }else if ("中键".equals(str)){
                                setBackgroundResource(R.mipmap.center_kb_set);
                            }
                            else if ("滚轮上".equals(str)){
                                setBackgroundResource(R.mipmap.gunlun_top);
                            }else if ("滚轮下".equals(str)){
                                setBackgroundResource(R.mipmap.gunlun_bottom);
                            }else {
                                setBackgroundResource(R.mipmap.yuan_up);
                            }
                            setFillColor(false);
                            if (Math.abs(event.getRawX()-xx)<10&&Math.abs(event.getRawY()-yy)<10){
                                isclck=false;
                            }else {
                                isclck=true;
                            }
                            customchapTextViewTouchListener.onCustomShapUp();
                            isInViewRect = false;
                        }
                        break;
                    // 触摸停止
                    case MotionEvent.ACTION_UP: {
                        if (event.getPointerCount() < 2) {
                            // The release point is the raw position saved at the top of this call.
                            upX = Xx;
                            upY = Yy;


                            Log.v("CustomShapTv","ACTION_UP=按键抬起了");

                            if ("左键".equals(str)){
                                setBackgroundResource(R.mipmap.left_kb_normal);

                            }else if ("右键".equals(str)){
                                setBackgroundResource(R.mipmap.right_kb_normal);


                            }else if ("中键".equals(str)){
                                setBackgroundResource(R.mipmap.center_kb_set);
                            }
                            else if ("滚轮上".equals(str)){
                                setBackgroundResource(R.mipmap.gunlun_top);
                            }else if ("滚轮下".equals(str)){
                                setBackgroundResource(R.mipmap.gunlun_bottom);
                            }else {
                                setBackgroundResource(R.mipmap.yuan_up);
                            }
                            setFillColor(false);
                            // Tap test: down at (300,400) and up at (306,397) is within 10 px on
                            // both axes, so isMove becomes true, isclck false and onClick fires;
                            // up at (330,400) counts as a drag.
                            if (Math.abs(upX-downX)<10 && Math.abs(upY-downY)<10){
                                isMove =true;
                                isclck=false;
                            }else{
                                isMove =false;
                                isclck=true;
                            }
                            Log.v("CustomShapTv","ACTION_UP=isMove:"+isMove+"/upX="+upX+"/upY"+upY);
                            Log.v("CustomShapTv","ACTION_UP=isMove:"+isMove+"/downX="+downX+"/downY"+downY);
                            if (isMove){
                                customchapTextViewTouchListener.onClick();
                            }
                            // The up callback is sent for taps and drags alike, after onClick when
                            // a tap fired it.
                            customchapTextViewTouchListener.onCustomShapUp();
                        }

                        break;
                    }


                    // Drags the view by adding the movement since the previous event to its
                    // current translation.
                    case MotionEvent.ACTION_MOVE:


                        if (!isLock) {
                            Log.v("CustomShapTv", "tranX=" + CustomShapTextView.this.tranX + "//" + "tranY=" + CustomShapTextView.this.tranY);
                            Log.v("CustomShapTv", "mLaxtX=" + mLaxtX + "//" + "mLaxtY=" + mLaxtY);
                            Log.v("CustomShapTv", "x=" + x + "//" + "y=" + y);
                            Log.v("CustomShapTv", "screenWidth=" + screenWidth + "//" + "screenHeight=" + screenHeight);
                            // Example: previous x 500, current x 520 and translationX 100 give
                            // tranX 120.
                            int dX = (x - mLaxtX);
                            int dY = (y - mLaxtY);
                            CustomShapTextView.this.tranX = CustomShapTextView.this.getTranslationX() + dX;
                            CustomShapTextView.this.tranY = CustomShapTextView.this.getTranslationY() + dY;

                            // X is held at 0 or more so the view stays off the left edge; Y is
                            // applied as computed.
                            if (CustomShapTextView.this.tranX > 0) {
                                CustomShapTextView.this.setTranslationX(CustomShapTextView.this.tranX);
                            } else {
                                CustomShapTextView.this.setTranslationX(0);
                            }
                            CustomShapTextView.this.setTranslationY(CustomShapTextView.this.tranY);

                            // The reported tranX is the computed value, which can be negative
                            // while the view itself sits at 0.
                            customchapTextViewTouchListener.onCustomShapMove(getStr(), CustomShapTextView.this.tranX, CustomShapTextView.this.tranY);
                        }else {
                            // While locked, reapplies the stored translation unless both parts are
                            // 0, so moving the finger does not shift the view.
                            if (CustomShapTextView.this.tranX!=0||CustomShapTextView.this.tranY!=0){
                                CustomShapTextView.this.setTranslationX(CustomShapTextView.this.tranX);
                                CustomShapTextView.this.setTranslationY(CustomShapTextView.this.tranY);
                            }

                        }


                        break;
                    default:
                        break;
                }
                // Updated after every action, including those the switch ignores, so the next
                // move's delta starts from this event.
                mLaxtX = x; // 更新上次触摸 X 坐标点
                mLaxtY = y; // 更新上次触摸 Y 坐标点
                Log.v("ACTION_POINTER","isclck="+isclck);

                // Not consumed, so the view's own handling still runs the long-click and click
                // listeners below.
                return false;
            }
        });
        // Triggered by the View's own long-press detection; it returns the isclck value left by
        // the most recent release, not by the press in progress.
        setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {

                customchapTextViewTouchListener.onCustomShapLongDown(getStr(),CustomShapTextView.this.tranX,CustomShapTextView.this.tranY);

                return isclck;
            }
        });
        // Standard click, which the View fires on release when the long click did not consume it;
        // it forwards the view and label to the custom ClickListener.
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.v("ACTION_POINTER","点击到了这个按钮=");
                clickListener.Click(view,getStr());
            }
        });

    }

    /**
     * Unlike the main constructor, this and the next one set up no paint, center point,
     * translation or listeners.
     */
    public CustomShapTextView(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    public CustomShapTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

    }
    /**
     * 描述:获取所有子View
     *
     * @param view view
     * @return 所有子View的集合
     */
    private List<View> getAllChildViews(View view) {
        // Collects descendants depth-first in pre-order, each child before its own subtree; the
        // root is not included, and a view that is not a ViewGroup gives an empty list.
        List<View> allchildren = new ArrayList<>();
        if (view instanceof ViewGroup) {
            ViewGroup vp = (ViewGroup) view;
            for (int i = 0; i < vp.getChildCount(); i++) {
                View viewchild = vp.getChildAt(i);
                allchildren.add(viewchild);
                allchildren.addAll(getAllChildViews(viewchild));
            }
        }
        return allchildren;
    }

    /**
     * Bounding box in screen pixels from getLocationOnScreen plus the current width and height; a
     * view not yet laid out gives a zero-size box at its location.
     */
    public static RectF calcViewScreenLocation(View view) {
        int[] location = new int[2];
        // 获取控件在屏幕中的位置，返回的数组分别为控件左顶点的 x、y 的值
        view.getLocationOnScreen(location);
        return new RectF(location[0], location[1], location[0] + view.getWidth(), location[1] + view.getHeight());
    }

    // 绘制的中心点坐标
    private Point mCenterPoint;

    /**
     * 描述:初始化画笔对象
     */
    private void initPaint(final Context context) {
        // Created with default settings; onDraw sets anti-aliasing, style, colour and text size
        // before each use.
        mPaint = new Paint();
    }


    /**
     * An exact spec is used as given; AT_MOST or UNSPECIFIED takes the smaller of 130 and the spec
     * size, so AT_MOST 300 gives 130, AT_MOST 90 gives 90 and an UNSPECIFIED size of 0 gives 0.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSpeedSize = MeasureSpec.getSize(widthMeasureSpec);

        int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSpeedSize = MeasureSpec.getSize(heightMeasureSpec);

        int width;
        int height;

        // 测量模式非精确值时,该边不超过 130 像素
        if (widthSpecMode != MeasureSpec.EXACTLY) {
            width = Math.min(130, widthSpeedSize);
        } else {
            width = widthSpeedSize;
        }

        if (heightSpecMode != MeasureSpec.EXACTLY) {
            height = Math.min(130, heightSpeedSize);
        } else {
            height = heightSpeedSize;
        }

        setMeasuredDimension(width, height);
    }


    /**
     * On every frame, recomputes the center, radius and hit area, draws an arc, stretches the
     * label's bitmap into a square around the center, then draws the label text.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        // 获取控件测量的宽、高（像素点）
        int screenWidth = getMeasuredWidth();// 宽
        int screenHeight = getMeasuredHeight();// 高
        Log.v("CustomShapTv","measuredWidth="+screenWidth+"//"+"measuredHeight="+screenHeight);
        // 设定中心点坐标
        int cx = screenWidth / 2;
        int cy = screenHeight / 2;
        mCenterPoint.set(cx, cy);
        // 取最小值
        mAreaRadius = screenWidth > screenHeight ? cy : cx;
        mPaint.setAntiAlias(true);
        // Both branches paint with colour 0, which is fully transparent, so the arc below draws
        // nothing visible in either state.
        if (isFillColor) {
            mPaint.setColor(0);
            mPaint.setStyle(Paint.Style.FILL);
        } else {
            mPaint.setColor(0);
            mPaint.setStyle(Paint.Style.FILL);
        }
        int size=0;
        // A square with sides equal to the longer measured side, inset by padding; on a 130 by 100
        // view without padding it spans 0 to 130 on both axes.
        rectF = new RectF();
        if (getMeasuredWidth()>getMeasuredHeight()){
            size =  (int)(getMeasuredWidth());
        }else {
            size = (int) (getMeasuredHeight());
        }
        rectF.set(getPaddingLeft(),getPaddingTop(),size-getPaddingRight(),size-getPaddingBottom());
        Log.v("CustomShapTv","measuredWidth:str="+str);

        canvas.drawArc(rectF, 0.0f, 360.0f, false,  mPaint);
        // Only the five special labels set rockImgtype 1 and choose new artwork; any other label
        // keeps whatever rockImgId last held.
        if ("左键".equals(str)){
            rockImgtype=1;
            rockImgId = R.mipmap.left_kb_normal;
        }else if ("右键".equals(str)){
            rockImgtype=1;
            rockImgId = R.mipmap.right_kb_normal;
        }else if ("中键".equals(str)){
            rockImgtype=1;
            rockImgId = R.mipmap.center_kb_set;
        }
        else if ("滚轮上".equals(str)){
            rockImgtype=1;
            rockImgId = R.mipmap.gunlun_top;
        }else if ("滚轮下".equals(str)){
            rockImgtype=1;
            rockImgId = R.mipmap.gunlun_bottom;
        }else {
            rockImgtype=0;
        }
        Log.v("CustomShapTv","measuredWidth:str="+str+"//rockImgId="+rockImgId);

        rockerBackground = this.getResources().getDrawable(rockImgId);
        mRockerBitmap = ((BitmapDrawable) rockerBackground).getBitmap();
        // 根据图片的尺寸大小，为显示图片指定一个以中心点为中心的矩形区域
        Rect src = new Rect(0, 0, mRockerBitmap.getWidth(), mRockerBitmap.getHeight());
        // dst is a square of side 2*radius centred on the view, so the bitmap is scaled to it
        // whatever its own aspect ratio.
        Rect dst = new Rect(
                mCenterPoint.x - mAreaRadius,
                mCenterPoint.y - mAreaRadius,
                mCenterPoint.x + mAreaRadius,
                mCenterPoint.y + mAreaRadius);

        canvas.drawBitmap(mRockerBitmap, src, dst, mPaint);

        // Moves the origin to the view center, so text starts at minus half its width and sits on
        // a baseline that centres it vertically.
        canvas.translate(getWidth()/2,getHeight()/2);
//修改字体大小


        if (rockImgtype==1){
            Log.v("字符串长度","str="+str.length());
            // The size is chosen by getTextSize from label length and level, then passed through
            // Utils.sp2px.
            mPaint.setTextSize(Utils.sp2px(getContext(),getTextSize(str.length())));
            mPaint.setColor(Color.RED);

            String strs="";

            int contentWidth = (int)mPaint.measureText(strs);
            canvas.drawText(strs,-contentWidth/2,Math.abs(mPaint.ascent()+mPaint.descent())/2,mPaint);
        }else {
            Log.v("字符串长度","str="+str.length());
            mPaint.setTextSize(Utils.sp2px(getContext(),getTextSize(str.length())));

            mPaint.setColor(Color.RED);
            float contentWidth = mPaint.measureText(str);
            // ascent is negative and descent positive, so half the absolute value of their sum
            // lowers the baseline just enough to centre the glyphs on y 0.
            float dy = Math.abs(mPaint.ascent()+mPaint.descent())/2;
            canvas.drawText(str,-contentWidth/2,dy,mPaint);
        }



        super.onDraw(canvas);
    }

    /**
     * 描述:设置是否处于按下状态，重绘界面
     *
     * @param isFillColor true为按下，false为抬起
     */
    public void setFillColor(boolean isFillColor) {
        this.isFillColor = isFillColor;
        invalidate();
    }

    /**
     * Unlike setStr, also requests a redraw so the new label and its artwork appear.
     */
    public void setTextStr(String str){
        this.str = str;
        invalidate();
    }

    /**
     * Takes effect on the next ACTION_MOVE.
     */
    public void setLock(boolean lock) {
        isLock = lock;
    }

    public boolean isLock() {
        return isLock;
    }

    public float getTranX() {
        return tranX;
    }

    /**
     * Stores the value only; the view moves when a locked ACTION_MOVE reapplies it.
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
     * Changes the tracked size only; the layout params follow on the next sizeUp or sizeDown,
     * which add to this value.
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

    /**
     * Stores the label without redrawing; setTextStr also invalidates.
     */
    public void setStr(String str) {
        this.str = str;
    }

    /**
     * 描述:设置平移量
     *
     * @param x X 方向的平移量
     * @param y Y 方向的平移量
     */
    public void setVTranslate(float x, float y) {
        Log.v("setVTranslate","x="+x+"//y="+y);
        // Stores the values without moving the view; while the view is locked, the next
        // ACTION_MOVE applies them.
        this.tranX = x;
        this.tranY = y;

    }

    public int getLevel() {
        return level;
    }

    /**
     * Affects the text size from the next draw.
     */
    public void setLevel(int level) {
        this.level = level;
    }

    /**
     * Grows both sides by 50 px and applies them as layout params, so 130 becomes 180; the view
     * must already sit in a FrameLayout, since the params are cast to FrameLayout.LayoutParams.
     */
    public void sizeUp(int level) {
        this.level = level;
        l_width +=50;
        l_height +=50;

        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) this.getLayoutParams();

        layoutParams.height= l_height;
        layoutParams.width= l_width;
        // Copies the view's real translation into tranX and tranY, including the X value clamped
        // at 0 by a drag.
        tranX = this.getTranslationX();
        tranY = this.getTranslationY();
        this.setTranslationX(tranX);
        this.setTranslationY(tranY);
        // Same rule as getTextSize: the label "AB" at level 2 gives 15, a single character gives
        // 30.
        if (str.length()>1){
            TextSize = (getLevel()+1)*5;
        }else {
            TextSize = (getLevel()+1)*10;
        }
        this.setLayoutParams(layoutParams);


        invalidate();

    }
    /**
     * Mirror of sizeUp that shrinks both sides by 50 px per call, so 130 becomes 80 and then 30.
     */
    public void sizeDown(int level) {
        this.level = level;
        l_width -=50;
        l_height -=50;
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) this.getLayoutParams();

        layoutParams.height= l_height;
        layoutParams.width= l_width;
        tranX = this.getTranslationX();
        tranY = this.getTranslationY();
        this.setTranslationX(tranX);
        this.setTranslationY(tranY);
        if (str.length()>1){
            TextSize = (getLevel()+1)*5;
        }else {
            TextSize = (getLevel()+1)*10;
        }
        this.setLayoutParams(layoutParams);

        invalidate();

    }

    public float getStartX() {
        return startX;
    }

    public void setStartX(float startX) {
        this.startX = startX;
    }

    public float getStartY() {
        return startY;
    }

    public void setStartY(float startY) {
        this.startY = startY;
    }

    /**
     * 描述:返回是否处于触摸状态
     *
     * @return true为触摸状态，false为释放状态
     */
    public boolean checkPress() {
        return _pressed;
    }

    /**
     * Receives the view and its label from the standard click listener installed in the
     * constructor.
     */
    public interface ClickListener {
        public void Click(View btn,String TagValue);
    }
    public ClickListener clickListener;
    /**
     * Overload taking the custom interface instead of View.OnClickListener; it only stores the
     * listener, exactly like setClickListener.
     */
    public void setOnClickListener(ClickListener listener) {
        clickListener = listener;
    }
    public void setClickListener(ClickListener onclcikListener){
        clickListener = onclcikListener;
    }


    /**
     * Also updates TextSize; at level 1 a one-character or empty label gives 20 and a longer one
     * gives 10.
     */
    public int getTextSize(int strLength) {
        if (strLength>1){
            TextSize = (getLevel()+1)*5;
        }else {
            TextSize = (getLevel()+1)*10;
        }
        return TextSize;
    }

    /**
     * Recomputes TextSize by the same rule as getTextSize without returning it.
     */
    public void setTextSize(int strLength) {
        if (strLength>1){
            TextSize = (getLevel()+1)*5;
        }else {
            TextSize = (getLevel()+1)*10;
        }
    }



    /**
     * Half the shorter measured side, set on each onDraw.
     */
    private int mAreaRadius;
    private int Xx;
    private int Yy;

    /**
     * Must be called before the first touch, since every press and release path calls this
     * listener.
     */
    public void setCustomShapTextViewonTouchEventListener(CustomShapTextViewonTouchEventListener customchapTextViewTouchListener) {
        this.customchapTextViewTouchListener = customchapTextViewTouchListener;
    }



}

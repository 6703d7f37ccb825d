/*
 * A round on-screen control that is dragged to drive the mouse. Each drag step moves the view by
 * translation and sends the negated delta to SDLActivity.onMouseMove. Only the position-based
 * constructor sets a start translation and installs the touch listener; the others only prepare
 * the paint. onDraw fills a circle in a normal or pressed colour, scales the rockImgId bitmap into
 * it and centres the label text. tranX and tranY hold the last applied translation, which lock
 * mode and the sizeUp and sizeDown resizing reapply.
 */
package org.libsdl.app.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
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
import android.widget.FrameLayout;

import org.libsdl.app.R;
import org.libsdl.app.SDLActivity;
import org.libsdl.app.softkey.Utils;

public class MouseLeftView extends View {
    /**
     * 画笔
     */
    private Paint mPaint;
    /**
     * 中心点
     */
    private Point mCenterPoint;
    /**
     * 触摸事件监听
     */
    private MouseLeftViewTouchEventListener mMouseLeftViewTouchEventListener = null;
    /**
     * 默认状态的颜色
     */
    private int mPaintNormalColor = 0x60253545;//半透明颜色;

    /**
     * 触摸后的颜色
     */
    private int mPaintSelectColor = 0xff253545;

    /**
     * 画圆选择区域的线条颜色
     */
    private int mPaintStrockColor = 0xf0ff0000;

    /**
     * 画字的颜色
     */
    private int mPainttxtColor = 0x00ff0000;

    /**
     * 区域半径
     */
    private int mAreaRadius;

    /**
     * 摇杆图片
     */
    private Bitmap mRockerBitmap;

    private Context mContext;
    /**
     * 摇杆背景
     */
    Drawable rockerBackground;
    /**
     * 摇杆图片id
     */
    int rockImgId = R.mipmap.yuan1;
    /*起始时 圆形摇杆 中心位置xy*/
    private float startX = 200;
    private float startY = 500;

    /**
     * Raw screen coordinates of the previous touch event; each drag step is measured from these.
     */
    private int mLaxtX;

    private int mLaxtY;
    /**
     * Layout size in pixels that sizeUp and sizeDown change by 50 per call. It is separate from
     * onMeasure, which caps sizes that are not exact at 130.
     */
    int l_width=130;
    int l_height=130;
    /**
     * 大小idx
     */
    int level =1;
    /**
     * 显示的文字
     */
    String text = "";
    /**
     * 是否被选中
     */
    private boolean isFillColor = false;

    /**
     * Last translation set by a drag or by setVTranslate, setTranX or setTranY; lock mode and
     * resizing apply this value rather than the view's current translation.
     */
    private float tranX;
    private float tranY;
    /**
     * When set, drag events do not move the view or the mouse; the stored translation is applied
     * again instead.
     */
    private boolean  isLock=false;

    public MouseLeftView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mCenterPoint = new Point();
        initPaint(context);
    }

    public MouseLeftView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.mCenterPoint = new Point();
        initPaint(context);
    }

    /**
     * This constructor and the attribute-set constructors create mPaint and mCenterPoint, which
     * onDraw needs.
     */
    public MouseLeftView(Context context, float x, float y) {
        // x and y are translation offsets from the layout position, not layout coordinates.
        super(context);
        this.mCenterPoint = new Point();
        //初始化画笔对象
        initPaint(context);

        setTranslationX(x);
        setTranslationY(y);
        Log.v("setTranslationX", "tranX=" + x+"//tranY="+y);
        //为自定义View添加触摸事件
        setOnTouchListener(new OnTouchListener() {

            @Override
            public boolean onTouch(final View v, MotionEvent event) {
                int x = (int) event.getRawX();
                int y = (int) event.getRawY();
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // The press position is kept so the release can tell a tap from a drag.
                        xx = (int) event.getRawX();
                        yy = (int) event.getRawY();

                        setFillColor(true);
                        Log.v("CustomShapTv", "ACTION_DOWN");
                        // 按下时只记录位置，不移动
                        mLaxtX = x;
                        mLaxtY = y;
                        // Returns the result of the previous gesture, because isclck changes only
                        // on ACTION_UP, and it starts false.
                        return isclck;
                    case MotionEvent.ACTION_MOVE:
                        break;

                    case MotionEvent.ACTION_UP:
                        Log.v("CustomShapTv", "ACTION_UP");
                        setFillColor(false);
                        // A release within 10 px of the press on both axes sets isclck false, a
                        // tap; otherwise it is true. E.g. down at 200 and up at 215 is a drag.
                        if (Math.abs(event.getRawX() - xx) < 10 && Math.abs(event.getRawY() - yy) < 10) {
                            isclck = false;
                        } else {
                            isclck = true;
                        }
                        break;
                    // Falls through into default, so a cancel also clears the fill and records the
                    // position, then returns without moving.
                    case MotionEvent.ACTION_CANCEL:
                        setFillColor(false);
                    default:
                        mLaxtX = x;
                        mLaxtY = y;
                        return isclck;
                }
                // Reached only for ACTION_MOVE and ACTION_UP; the other actions return inside the
                // switch.
                if(isLock){
                    // The stored translation is applied only when tranY is non-zero, so a view
                    // whose tranY is 0 keeps its current translation.
                    if(tranY!=0){
                        setTranslationX(tranX);
                        setTranslationY(tranY);
                    }
                }else {
                    Log.v("CustomShapTv", "tranX=" + tranX+"//tranY="+tranY);
                    Log.v("CustomShapTv", "mLaxtX=" + mLaxtX+"//mLaxtY="+mLaxtY);
                    // The delta from the previous raw point is added to the current translation,
                    // and the mouse receives the negated delta. E.g. translation 300, last x 500
                    // and new x 520 give tranX 320 and send -20 on x.
                    int dx = (int) (x - mLaxtX);
                    int dy = (int) (y - mLaxtY);
                    tranX = getTranslationX() + dx;
                    tranY = getTranslationY() + dy;

                    setTranslationX(tranX);
                    setTranslationY(tranY);
                    //鼠标移动
                    SDLActivity.mSingleton.onMouseMove(-dx, -dy);
                }
                mLaxtX = x;
                mLaxtY = y;
                return  isclck;
            }
        });
        setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                Log.v("CustomShapTv", "onClick");
            }
        });
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Log.v("CustomShapTv", "onTouchEvent");
        return true;
    }


    /**
     * 初始化画笔对象
     *
     * @param context
     */
    private void initPaint(Context context) {
        mPaint = new Paint();
    }

    /**
     * 测量控件大小
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Any mode other than EXACTLY caps each side at 130 px; e.g. AT_MOST 400 measures 130,
        // while EXACTLY 180 stays 180.
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        if (widthMode != MeasureSpec.EXACTLY) {
            widthSize = Math.min(130, widthSize);
        }
        if (heightMode != MeasureSpec.EXACTLY) {
            heightSize = Math.min(130, heightSize);
        }

        setMeasuredDimension(widthSize, heightSize);
    }

    int xx, yy;
    /**
     * Result of the last release: true after a drag, false after a tap; the touch listener returns
     * it during the next gesture.
     */
    boolean isclck = false;

    /**
     * 把虚拟摇杆画出来
     */
    @Override
    protected void onDraw(Canvas canvas) {

        int measuredWidth = getMeasuredWidth();
        int measuredHeight = getMeasuredHeight();
        Log.v("CustomShapTv", "measuredWidth=" + measuredWidth+"//measuredHeight="+measuredHeight);
        int viewCenterX = measuredWidth / 2;
        int viewCenterY = measuredHeight / 2;

        mCenterPoint.set(viewCenterX, viewCenterY);
        // The radius is half the shorter side, so the bitmap fits inside a view that is not
        // square; e.g. 200 by 130 gives 65.
        mAreaRadius = (measuredWidth > measuredHeight ? viewCenterY : viewCenterX);
        mPaint.setAntiAlias(true);
        //画背景
        if (isFillColor) {
            mPaint.setColor(mPaintSelectColor);
            mPaint.setStyle(Paint.Style.FILL);
        } else {
            mPaint.setColor(mPaintNormalColor);
            mPaint.setStyle(Paint.Style.FILL);
        }
        RectF oval = new RectF();
        // The fill circle uses the longer side for both dimensions. On a view that is not square
        // it therefore reaches past the shorter side, while the bitmap stays inside it.
        int mWidth = getMeasuredWidth() > getMeasuredHeight() ? getMeasuredWidth() : getMeasuredHeight();
        oval.set(getPaddingLeft(), getPaddingTop(), mWidth - getPaddingRight(), mWidth - getPaddingBottom());
        canvas.drawArc(oval, 0, 360, false, mPaint);

        // The drawable is loaded and cast to BitmapDrawable on every draw, so rockImgId must name
        // a bitmap resource.
        rockerBackground = getResources().getDrawable(rockImgId);// 摇杆
        mRockerBitmap = ((BitmapDrawable) rockerBackground).getBitmap();
        Rect src = new Rect(0, 0, mRockerBitmap.getWidth(), mRockerBitmap.getHeight());
        Rect dst = new Rect(mCenterPoint.x - mAreaRadius, mCenterPoint.y - mAreaRadius,
                mCenterPoint.x + mAreaRadius, mCenterPoint.y + mAreaRadius);

        canvas.drawBitmap(mRockerBitmap, src, dst, mPaint);

        //画字
        canvas.translate(getWidth() / 2, getHeight() / 2);
        mPaint.setTextSize(Utils.sp2px(getContext(), 14));
        mPaint.setColor(0xffff0000);
        float txtLen = mPaint.measureText(text);
        // Half of the absolute ascent plus descent is used as the baseline offset, which centres
        // the text vertically about the origin already moved to the view centre.
        float yy = Math.abs(mPaint.ascent() + mPaint.descent()) / 2;
        canvas.drawText(text, -txtLen / 2, yy, mPaint);

        super.onDraw(canvas);
    }

    /**
     * 设置是否被选中
     */
    public void setFillColor(boolean isFillColor) {
        this.isFillColor = isFillColor;
        invalidate();
    }

    /**
     * Unlike setStr, this redraws straight away.
     */
    public void setTextStr(String text) {
        this.text = text;
        invalidate();
    }

    public void setLock(boolean  lock){
        isLock =lock;
    }
    public boolean isLock(){
        return isLock;
    }

    public float getTranX() {
        return tranX;
    }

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

    public void setL_width(int l_width) {
        this.l_width = l_width;
    }

    public int getL_height() {
        return l_height;
    }

    public void setL_height(int l_height) {
        this.l_height = l_height;
    }

    public String getStr(){
        return text;
    }

    /**
     * Stores the text without invalidating, so it appears on the next draw.
     */
    public void setStr(String txt){
        this.text = txt;
    }


    /**
     * Stores a translation for lock mode and resizing to apply later, without moving the view now.
     */
    public void setVTranslate(float x, float y){
        Log.v("setVTranslate", "x=" + x+"//y="+y);
        tranX = x;
        tranY = y;
    }

    public int getLevel(){
        return level;
    }
    public void setLevel(int levels){
        level = levels;
    }

    /**
     * Grows each side by 50 px, then reapplies the stored translation and the new layout params.
     * The view must already sit in a FrameLayout with params set, or the cast fails. level is
     * stored as given, not counted up.
     */
    public void sizeUp(int level_new){
        level = level_new;
        l_width+=50;
        l_height+=50;
        FrameLayout.LayoutParams margin = (FrameLayout.LayoutParams) getLayoutParams();
        margin.height = l_height;
        margin.width = l_width;
        setTranslationX(tranX);
        setTranslationY(tranY);
        setLayoutParams(margin);
        invalidate();
    }

    /**
     * Shrinks each side by 50 px with the same steps as sizeUp; e.g. two calls from the default
     * 130 give 30.
     */
    public void sizeDown(int level_new){
        level = level_new;
        l_width-=50;
        l_height-=50;
        FrameLayout.LayoutParams margin = (FrameLayout.LayoutParams) getLayoutParams();
        margin.height = l_height;
        margin.width = l_width;
        setTranslationX(tranX);
        setTranslationY(tranY);
        setLayoutParams(margin);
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

    public ClickListener clickListener;

    public static interface ClickListener {
        void Click(View v);
    }

    public void setClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setMouseLeftViewTouchEventListener(MouseLeftViewTouchEventListener mouseLeftViewTouchEventListener) {
        this.mMouseLeftViewTouchEventListener = mouseLeftViewTouchEventListener;
    }

    public static interface MouseLeftViewTouchEventListener {
        void onSingleTapUp();//抬起

        void onDoubleTap();

        void onCustomShapMove(String shap, float currentX, float currentY);//拖动CustomShap:info

        void onLongPress();

        void onLongPressUp();
    }
}

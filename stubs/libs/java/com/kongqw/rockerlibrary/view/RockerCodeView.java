/* Stand-in for the rocker library (com.kongqw.rockerlibrary): written from this app's callers; not the library's code. */
package com.kongqw.rockerlibrary.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.View;

/**
 * An on-screen rocker of the key editor: a ring with a knob that follows the finger inside it
 * and springs back on release, labelled with its name. Its side is DEFAULT_SIZE at level 1 and
 * grows by a quarter of DEFAULT_SIZE a level; its place is its translation in the parent.
 * Locked, the knob reports its direction to the OnDirectionListener; unlocked (while editing), a
 * drag moves the whole rocker and a tap is a click.
 */
public class RockerCodeView extends View {

    /** The side in pixels at level 1. */
    public int DEFAULT_SIZE;

    /**
     * A direction as the app's d-pads number them: 0 centre, 1 up, 2 right, 3 down, 4 left,
     * 5 up-right, 6 down-right, 7 down-left, 8 up-left.
     */
    public interface OnDirectionListener {
        void onDirection(int direction);
    }

    /** The directions of the eight 45° sectors, counter-clockwise from right. */
    private static final int[] SECTORS = {2, 5, 1, 8, 4, 7, 3, 6};

    private final String str;
    private boolean lock = true;
    private int direction;
    private float lastRawX, lastRawY;
    private boolean moved;
    private OnDirectionListener onDirectionListener;
    private int level;
    private float knobX;
    private float knobY;
    private final Paint mRingPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mKnobPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public RockerCodeView(Context context, String str, int defaultSize, int level, float tranX, float tranY) {
        super(context);
        this.str = str;
        this.DEFAULT_SIZE = defaultSize;
        this.level = level;
        setTranslationX(tranX);
        setTranslationY(tranY);
        mRingPaint.setStyle(Paint.Style.FILL);
        mRingPaint.setColor(0x66000000);
        mKnobPaint.setStyle(Paint.Style.FILL);
        mKnobPaint.setColor(0xCCFFFFFF);
        mTextPaint.setColor(0xFF333333);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
    }

    public String getStr() {
        return str;
    }

    public int getLevel() {
        return level;
    }

    public void setLock(boolean lock) {
        this.lock = lock;
    }

    public void setOnDirectionListener(OnDirectionListener listener) {
        onDirectionListener = listener;
    }

    public int getDEFAULT_SIZE() {
        return DEFAULT_SIZE;
    }

    public float getTranX() {
        return getTranslationX();
    }

    public float getTranY() {
        return getTranslationY();
    }

    public void sizeUp(int level) {
        setSizeLevel(level);
    }

    public void sizeDown(int level) {
        setSizeLevel(level);
    }

    private void setSizeLevel(int level) {
        this.level = level;
        int side = getSide();
        ViewGroup.LayoutParams params = getLayoutParams();
        if (params != null) {
            params.width = side;
            params.height = side;
            setLayoutParams(params);
        } else {
            requestLayout();
        }
        invalidate();
    }

    private int getSide() {
        return DEFAULT_SIZE + (level - 1) * DEFAULT_SIZE / 4;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int side = getSide();
        setMeasuredDimension(resolveSize(side, widthMeasureSpec), resolveSize(side, heightMeasureSpec));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        knobX = w / 2f;
        knobY = h / 2f;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float radius = Math.min(cx, cy);
        canvas.drawCircle(cx, cy, radius, mRingPaint);
        canvas.drawCircle(knobX, knobY, radius / 3f, mKnobPaint);
        if (str != null) {
            mTextPaint.setTextSize(radius / 3f);
            canvas.drawText(str, knobX, knobY + mTextPaint.getTextSize() / 3f, mTextPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!lock) {
            return drag(event);
        }
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // The knob stays inside the ring: a point beyond 2/3 of the radius is pulled back
                // onto that circle.
                float dx = event.getX() - cx;
                float dy = event.getY() - cy;
                float max = Math.min(cx, cy) * 2f / 3f;
                float dist = (float) Math.hypot(dx, dy);
                if (dist > max) {
                    dx = dx * max / dist;
                    dy = dy * max / dist;
                }
                knobX = cx + dx;
                knobY = cy + dy;
                invalidate();
                // Within a third of the ring's radius the knob points nowhere.
                setDirection(dist < max / 2f ? 0 : SECTORS[(int) Math.round(Math.toDegrees(Math.atan2(-dy, dx)) / 45 + 8) % 8]);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                knobX = cx;
                knobY = cy;
                invalidate();
                setDirection(0);
                return true;
        }
        return super.onTouchEvent(event);
    }

    private void setDirection(int direction) {
        if (direction != this.direction) {
            this.direction = direction;
            if (onDirectionListener != null) {
                onDirectionListener.onDirection(direction);
            }
        }
    }

    private boolean drag(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                moved = false;
                break;
            case MotionEvent.ACTION_MOVE:
                setTranslationX(getTranslationX() + event.getRawX() - lastRawX);
                setTranslationY(getTranslationY() + event.getRawY() - lastRawY);
                moved = true;
                break;
            case MotionEvent.ACTION_UP:
                if (!moved) {
                    performClick();
                }
                break;
        }
        lastRawX = event.getRawX();
        lastRawY = event.getRawY();
        return true;
    }
}

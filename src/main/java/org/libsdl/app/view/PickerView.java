package org.libsdl.app.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical, looping picker: the selected text sits in the middle, the others above and below it,
 * smaller and fainter the further they are. Dragging up or down moves the selection; on release
 * the picker settles on the middle item and tells the listener.
 */
public class PickerView extends View {
    /**
     * Distance between two items, in units of the smallest text size.
     */
    private static final float SPACE_RATE = 2.8f;
    private static final int MIN_ALPHA = 120;

    private List<String> mDataList = new ArrayList<>();
    private int mCurrentSelected;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float mMaxTextSize = 80;
    private float mMinTextSize = 40;
    private int mViewWidth;
    private int mViewHeight;
    private float mLastDownY;
    /**
     * How far the items are dragged from their rest place, in px (down is positive).
     */
    private float mMoveLen;
    private onSelectListener mSelectListener;

    public interface onSelectListener {
        void onSelect(String text);
    }

    public PickerView(Context context) {
        super(context);
        init();
    }

    public PickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setColor(Color.rgb(0x33, 0x33, 0x33));
    }

    public void setOnSelectListener(onSelectListener listener) {
        mSelectListener = listener;
    }

    /**
     * Shows datas with its middle item selected. The listener is not called.
     */
    public void setData(List<String> datas) {
        mDataList = datas;
        mCurrentSelected = datas.size() / 2;
        mMoveLen = 0;
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mViewWidth = w;
        mViewHeight = h;
        mMaxTextSize = h / 4f;
        mMinTextSize = mMaxTextSize / 2f;
    }

    private int wrap(int index) {
        int size = mDataList.size();
        return ((index % size) + size) % size;
    }

    private float space() {
        return SPACE_RATE * mMinTextSize;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mDataList.isEmpty()) {
            return;
        }
        int n = (int) Math.ceil(mViewHeight / 2f / space()) + 1;
        for (int i = -n; i <= n; i++) {
            drawText(canvas, mDataList.get(wrap(mCurrentSelected + i)), i * space() + mMoveLen);
        }
    }

    /**
     * offset: distance of the item's centre from the view's centre.
     */
    private void drawText(Canvas canvas, String text, float offset) {
        float scale = parabola(mViewHeight / 4f, offset);
        mPaint.setTextSize((mMaxTextSize - mMinTextSize) * scale + mMinTextSize);
        mPaint.setAlpha((int) ((255 - MIN_ALPHA) * scale + MIN_ALPHA));
        Paint.FontMetrics fm = mPaint.getFontMetrics();
        float baseline = mViewHeight / 2f + offset - (fm.bottom + fm.top) / 2f;
        canvas.drawText(text, mViewWidth / 2f, baseline, mPaint);
    }

    /**
     * 1 at x = 0, falling to 0 at x = ±zero, and 0 beyond.
     */
    private float parabola(float zero, float x) {
        float f = (float) (1 - Math.pow(x / zero, 2));
        return f < 0 ? 0 : f;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mDataList.isEmpty()) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                getParent().requestDisallowInterceptTouchEvent(true);
                mLastDownY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                mMoveLen += event.getY() - mLastDownY;
                mLastDownY = event.getY();
                float space = space();
                // Dragged down past half a step: the item above becomes the middle one.
                while (mMoveLen > space / 2) {
                    mCurrentSelected = wrap(mCurrentSelected - 1);
                    mMoveLen -= space;
                }
                while (mMoveLen < -space / 2) {
                    mCurrentSelected = wrap(mCurrentSelected + 1);
                    mMoveLen += space;
                }
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mMoveLen = 0;
                invalidate();
                if (mSelectListener != null) {
                    mSelectListener.onSelect(mDataList.get(mCurrentSelected));
                }
                break;
        }
        return true;
    }
}

/*
 * Draws a bar centred vertically, split by the percentage label into a reached segment before the
 * text and an unreached segment after it. The label slides along as progress changes. Height is
 * whichever is taller, the text or the bar, plus padding. Width follows the parent's spec. Every
 * setter triggers a redraw.
 */
package com.fenrovio.assistcloudesaa.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * 下载进度条: a thin bar with the percentage written at the progress point. The part left of the
 * text is the reached colour, the part right of it the unreached colour. Progress runs 0..100.
 */
public class NumberProgressBar extends View {

    private static final int MAX = 100;

    private final Paint mReachedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mUnreachedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Bar thickness (2dp) and the gap on each side of the label (3dp), both fixed at construction.
     */
    private final float mBarHeight;
    private final float mTextOffset;
    private int mProgress;

    public NumberProgressBar(Context context) {
        this(context, null);
    }

    public NumberProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mBarHeight = dp(2);
        mTextOffset = dp(3);
        mReachedPaint.setColor(Color.rgb(66, 145, 241));
        mUnreachedPaint.setColor(Color.rgb(204, 204, 204));
        mTextPaint.setColor(Color.rgb(66, 145, 241));
        mTextPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10,
                getResources().getDisplayMetrics()));
    }

    public void setProgress(int progress) {
        // Out-of-range values are clamped: 130 becomes 100 and -5 becomes 0.
        mProgress = Math.max(0, Math.min(MAX, progress));
        invalidate();
    }

    public void setProgressTextColor(int color) {
        mTextPaint.setColor(color);
        invalidate();
    }

    public void setReachedBarColor(int color) {
        mReachedPaint.setColor(color);
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Text height is taken from font metrics; ascent is negative, so descent minus ascent is
        // the full glyph box.
        int textHeight = (int) Math.ceil(mTextPaint.descent() - mTextPaint.ascent());
        int height = Math.max(textHeight, (int) Math.ceil(mBarHeight)) + getPaddingTop() + getPaddingBottom();
        // resolveSize uses the exact size under EXACTLY, caps the content height under AT_MOST,
        // and otherwise uses the content height.
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        String text = mProgress + "%";
        float textWidth = mTextPaint.measureText(text);
        float left = getPaddingLeft();
        float right = getWidth() - getPaddingRight();
        float centerY = getHeight() / 2f;
        float barTop = centerY - mBarHeight / 2f;
        float barBottom = centerY + mBarHeight / 2f;

        // The track left for the reached part excludes the label and both gaps, so at 100% the
        // label ends exactly at the right padding edge. For example, with 300 px of content, a 30
        // px label and 3 px gaps, usable is 264; at 50% the reached part ends at 132, the text
        // fills 135..165, and the unreached part runs from 168 to 300.
        float usable = right - left - textWidth - 2 * mTextOffset;
        float reachedEnd = left + usable * mProgress / MAX;
        if (reachedEnd > left) {
            canvas.drawRect(left, barTop, reachedEnd, barBottom, mReachedPaint);
        }
        // At 0% the label starts at the left edge instead of one gap in, and no reached segment is
        // drawn.
        float textStart = mProgress == 0 ? left : reachedEnd + mTextOffset;
        // Shifting the baseline by half of (descent + ascent) centres the glyph box on centerY.
        canvas.drawText(text, textStart, centerY - (mTextPaint.descent() + mTextPaint.ascent()) / 2f, mTextPaint);
        float unreachedStart = textStart + textWidth + mTextOffset;
        // At 100% unreachedStart equals right, so this segment is skipped.
        if (unreachedStart < right) {
            canvas.drawRect(unreachedStart, barTop, right, barBottom, mUnreachedPaint);
        }
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}

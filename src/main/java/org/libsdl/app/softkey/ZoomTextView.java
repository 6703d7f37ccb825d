/*
 * Shrinks a text view's font until its text fits on one line within the view's width. Each draw
 * measures the current text with a copy of the view's paint, subtracting padding and left and
 * right compound drawables from the width, then lowers the size one pixel at a time until the
 * measured width fits. The size only goes down, because each pass starts from the current size.
 */
package org.libsdl.app.softkey;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;

public class ZoomTextView extends AppCompatTextView {

    private float mTextSize;
    private Paint mPaint;

    public ZoomTextView(Context context) {
        super(context);
    }

    public ZoomTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ZoomTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Skips work while the view has no width yet; a width of 0 leaves the size unchanged.
     */
    private void refitText(String text, int textWidth) {
        if (textWidth > 0) {
            mTextSize = this.getTextSize();
            mPaint = new Paint();
            mPaint.set(this.getPaint());
            //需要去掉多个drawable所占用的width
            Drawable[] drawables = this.getCompoundDrawables();
            int drawableW = 0;
            // getCompoundDrawables() returns left, top, right, bottom, so stepping by 2 counts
            // only the left and right ones; a 24 px left icon with 8 px padding takes 32 px.
            for (int i = 0; i < drawables.length; i += 2) {
                if (drawables[i] != null) {
                    drawableW += drawables[i].getBounds().width() + this.getCompoundDrawablePadding();
                }
            }
            int availableWidth = textWidth - this.getPaddingLeft()
                        - this.getPaddingRight() - drawableW;
            float trySize = mTextSize;
            float textWidth2 = getTextLength(trySize, text);
            // If padding and drawables leave no positive width the loop does not run. Otherwise,
            // with size 40 and text 130 px wide in 100 px, it tries 39, 38 and so on until the
            // text measures 100 px or less.
            while (availableWidth > 0 && textWidth2 > availableWidth) {
                trySize -= 1;
                mPaint.setTextSize(trySize);
                textWidth2 = getTextLength(trySize, text);
            }
            // The size is applied in pixels because getTextSize() also returns pixels.
            this.setTextSize(TypedValue.COMPLEX_UNIT_PX, trySize);
        }
    }

    private float getTextLength(float txtsize, String text) {
        mPaint.setTextSize(txtsize);
        return mPaint.measureText(text);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        String text = this.getText().toString();
        int textWidth = this.getWidth();
        // Refitting after each draw makes new text or a new width take effect on the next draw.
        refitText(text, textWidth);
    }
}

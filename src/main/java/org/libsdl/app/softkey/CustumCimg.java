/*
 * An image view that swaps between two drawables from its XML attributes while touched: the
 * pressed one on finger down, and the normal one on release or cancel. The touch listener is
 * installed only when the view is built with attributes. Built in code with just a context, it
 * acts as a plain image view.
 */
package org.libsdl.app.softkey;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import org.libsdl.app.R;

public class CustumCimg extends AppCompatImageView
{
    /**
     * Recycled at the end of initview, so it must not be read after that.
     */
    TypedArray ta;
    Drawable normal;
    /**
     * Either drawable is null when its attribute is not set, and setting null clears the image.
     */
    Drawable press;
    public CustumCimg(Context context) {
        super(context);
        initview(null);
    }
    public CustumCimg(Context context,AttributeSet attributeSet) {
        super(context,attributeSet);
        initview(attributeSet);
    }
    public CustumCimg(Context context,AttributeSet attributeSet,int defstyle) {
        super(context,attributeSet,defstyle);
        initview(attributeSet);
    }
    public void initview(AttributeSet attributeSet)
    {
        if(attributeSet!=null)
        {
            // Both drawables are pulled out before the array is recycled below.
            ta=getContext().obtainStyledAttributes(attributeSet, R.styleable.cimg);
            normal= ta.getDrawable(R.styleable.cimg_normalimg);
            press=ta.getDrawable(R.styleable.cimg_pressimg);
            this.setOnTouchListener(new OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // The action is not masked, so multi-touch pointer actions carry index bits,
                    // match no case and leave the image unchanged.
                    int action=event.getAction();
                    switch (action)
                    {
                        case MotionEvent.ACTION_DOWN:
                            CustumCimg.this.setImageDrawable(press);
                            break;
                        case MotionEvent.ACTION_CANCEL:
                        case MotionEvent.ACTION_UP:
                            CustumCimg.this.setImageDrawable(normal);
                            break;
                    }
                    // Returning false leaves the event unconsumed, so other touch and click
                    // handling on this view still receives it.
                    return false;
                }
            });
            ta.recycle();
        }
    }

    /**
     * Only delegates to the superclass.
     */
    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
    }
}

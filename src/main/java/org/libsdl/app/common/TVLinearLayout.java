/*
 * A LinearLayout that, once its XML is inflated, rescales its direct children from the 1280-wide
 * design size to the real screen width. It multiplies their sizes, margins and text size by
 * TVConst.SCREEN_SCALE. It depends on TVConst.TVConstInit having run first. Grandchildren are
 * scaled only when they sit inside their own TVLinearLayout, which scales its own children in the
 * same way.
 */
package org.libsdl.app.common;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

public class TVLinearLayout extends LinearLayout{

    public TVLinearLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
    public TVLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    public TVLinearLayout(Context context) {
        super(context);
    }

    @Override
    public void onFinishInflate ()
    {
        super.onFinishInflate();

        scaleView(this);
    }

    /**
     * Truncates toward zero, so 33 px at scale 1.5 gives 49, not 50.
     */
    private int scale(int x){
        return (int)(x * TVConst.SCREEN_SCALE);
    }


    public void scaleView(LinearLayout v)
    {
        LinearLayout.LayoutParams layoutParams;
        int count = v.getChildCount();
        for(int i=0; i<count; i++){
            View view = v.getChildAt(i);
            layoutParams = (LinearLayout.LayoutParams) view.getLayoutParams();

            // Button and EditText both extend TextView, so this test admits every TextView. The
            // text size read back is in pixels and is written back in pixels.
            if (view instanceof TextView ||
                    view instanceof Button ||
                    view instanceof EditText) {

                TextView tv = (TextView) view;
                float s = tv.getTextSize() * TVConst.SCREEN_SCALE;
                tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, s);
            }

            // Only positive values are scaled, so MATCH_PARENT, WRAP_CONTENT and zero pass through
            // unchanged.
            if((layoutParams.width>0)){ layoutParams.width=scale(layoutParams.width); }
            if((layoutParams.height>0)){ layoutParams.height=scale(layoutParams.height); }
            if(layoutParams.leftMargin>0) { layoutParams.leftMargin=scale(layoutParams.leftMargin); }
            if(layoutParams.rightMargin>0) { layoutParams.rightMargin = scale(layoutParams.rightMargin); }
            if(layoutParams.topMargin>0) { layoutParams.topMargin= scale(layoutParams.topMargin); }
            if(layoutParams.bottomMargin>0) { layoutParams.bottomMargin= scale(layoutParams.bottomMargin); }
        }
    }
}

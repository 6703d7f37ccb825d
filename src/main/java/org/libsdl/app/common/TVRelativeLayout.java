/*
 * Does the same as the LinearLayout variant, but for RelativeLayout. After inflation, each direct
 * child's positive width, height and margins, and any TextView's pixel text size, are multiplied
 * by TVConst.SCREEN_SCALE. Relative rules such as alignment are kept and only sizes change, so
 * each value is scaled once per inflation.
 */
package org.libsdl.app.common;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class TVRelativeLayout extends RelativeLayout {

    public TVRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
    public TVRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    public TVRelativeLayout(Context context) {
        super(context);
    }

    @Override
    public void onFinishInflate ()
    {
        super.onFinishInflate();

        // Runs once the children from XML exist. Calling scaleView again would multiply the same
        // values a second time.
        scaleView(this);
    }

    private int scale(int x){
        return (int)(x * TVConst.SCREEN_SCALE);
    }


    public void scaleView(RelativeLayout v)
    {
        RelativeLayout.LayoutParams layoutParams;
        int count = v.getChildCount();
        for(int i=0; i<count; i++){
            View view = v.getChildAt(i);
            // The cast holds because children of a RelativeLayout carry
            // RelativeLayout.LayoutParams.
            layoutParams = (LayoutParams) view.getLayoutParams();

            if (view instanceof TextView ||
                    view instanceof Button ||
                    view instanceof EditText) {

                TextView tv = (TextView) view;
                float s = tv.getTextSize() * TVConst.SCREEN_SCALE;
                tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, s);
            }

            // Negative sizes are the MATCH_PARENT and WRAP_CONTENT markers and are skipped. For
            // example, width 200 at scale 1.5 becomes 300.
            if((layoutParams.width>0)){ layoutParams.width=scale(layoutParams.width); }
            if((layoutParams.height>0)){ layoutParams.height=scale(layoutParams.height); }
            if(layoutParams.leftMargin>0) { layoutParams.leftMargin=scale(layoutParams.leftMargin); }
            if(layoutParams.rightMargin>0) { layoutParams.rightMargin = scale(layoutParams.rightMargin); }
            if(layoutParams.topMargin>0) { layoutParams.topMargin= scale(layoutParams.topMargin); }
            if(layoutParams.bottomMargin>0) { layoutParams.bottomMargin= scale(layoutParams.bottomMargin); }
        }
    }
}

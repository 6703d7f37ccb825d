/*
 * A linear layout that inflates an image-plus-text layout into itself. When attributes are given,
 * it fills the text, colour, size and image from the appyun styleable. Built with only a context,
 * it shows the layout's own defaults.
 */
package org.libsdl.app.softkey;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.libsdl.app.R;

public class CustumLinerlayBtn extends LinearLayout
{
    ImageView imageView;
    TextView textView;
    public CustumLinerlayBtn(Context context) {
        super(context);
        initview(null);
    }
    public CustumLinerlayBtn(Context context,AttributeSet attributeSet) {
        super(context,attributeSet);
        initview(attributeSet);
    }
    public CustumLinerlayBtn(Context context,AttributeSet attributeSet,int defstyle) {
        super(context,attributeSet,defstyle);
        initview(attributeSet);
    }
    public void initview(AttributeSet attributeSet)
    {
        // Passing this as the root attaches the inflated content directly and returns this layout,
        // so the lookups below search its new children.
        View view= LayoutInflater.from(getContext()).inflate(R.layout.custum_img_text,this);
        textView=(TextView)view.findViewById(R.id.re_txt);
        imageView=(ImageView) view.findViewById(R.id.re_img);
        if(attributeSet!=null)
        {
            TypedArray ta = getContext().obtainStyledAttributes(attributeSet, R.styleable.appyun);
            // An unset string gives null, and the text view then shows empty text.
            String textstr = ta.getString(R.styleable.appyun_btntextstr);
            textView.setText(textstr);
            // Falls back to black when the colour attribute is not set.
            int textcolor = ta.getColor(R.styleable.appyun_btntextcolor, Color.BLACK);
            textView.setTextColor(textcolor);
            // The value defaults to 10, and setTextSize reads it as scaled sp units, so a value of
            // 14 gives 14sp text.
            int textsizech = ta.getInteger(R.styleable.appyun_btntxtsize, 10);
            textView.setTextSize(textsizech);
            // A missing photo attribute gives null, which leaves the image empty.
            Drawable drawable = ta.getDrawable(R.styleable.appyun_btnphoto);
            imageView.setImageDrawable(drawable);
            ta.recycle();
        }
    }

}

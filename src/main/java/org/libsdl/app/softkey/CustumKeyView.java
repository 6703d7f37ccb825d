/*
 * A linear layout that holds one inflated key_lay child and shows a key as either text or an
 * image, chosen by the KeyBordbeans set on it. The constructors add the child empty, because no
 * bean exists yet. setKbean stores the bean, removes the current child and inflates a fresh one,
 * so the display follows each new bean.
 */
package org.libsdl.app.softkey;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.libsdl.app.R;
import org.libsdl.app.domain.KeyBordbeans;

public class CustumKeyView extends LinearLayout {
    View view;
    ImageView keyimg;
    TextView keyname;
    int width,height;
    /**
     * Kept so that setKbean can inflate again.
     */
    Context cotext;
    KeyBordbeans kbean;
    public CustumKeyView(Context context) {
        super(context);
        this.cotext=context;
        initView(context);
    }
    public CustumKeyView(Context context,AttributeSet attr)
    {
        super(context,attr);
        this.cotext=context;
        initView(context);
    }
    public void initView(Context context)
    {
        // Inflated with a null root, so the XML root's layout attributes are not applied; addView
        // below attaches it with default parameters.
        view= LayoutInflater.from(context).inflate(R.layout.key_lay,null);
        keyname=(TextView)view.findViewById(R.id.key_txt);
        keyimg=(ImageView) view.findViewById(R.id.key_img);
        keyname.setGravity(Gravity.CENTER);
        if(kbean!=null)
        {
            // Type 0 shows the text name, and any other type shows the image resource. Only the
            // chosen child is made visible here, and the other keeps the visibility that key_lay
            // gives it.
            if(kbean.getType()==0)
            {
                Log.d("CustumKeyView","-A-");
                keyname.setVisibility(VISIBLE);
                keyname.setText(kbean.getTextName());
            }else
                {
                keyimg.setVisibility(View.VISIBLE);
                keyimg.setImageResource(kbean.getImageId());
            }
        }

        this.addView(view);
    }

    public KeyBordbeans getKbean() {
        return kbean;
    }

    /**
     * A null bean still rebuilds the child, which leaves an empty key.
     */
    public void setKbean(KeyBordbeans kbean) {
        this.kbean = kbean;
        // The key_lay child already added (empty from the constructor) is replaced, not stacked.
        removeView(view);
        initView(cotext);
    }
}

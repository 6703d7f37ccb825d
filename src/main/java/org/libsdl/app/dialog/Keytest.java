/*
 * Builds an on-screen PC-style keyboard in code and hosts it in a Dialog anchored to the bottom of
 * the screen. builder() inflates keybord_lay, then fills its key_blay container with six
 * horizontal rows of CustumKeyView keys, each row preceded by a 2 px full-width divider. Each key
 * gets a KeyBordbeans holding its label, its type and, from the second row on, a key code. Key
 * widths are derived from the window width minus the navigation bar height, and the bottom row
 * reuses a width computed while building the fifth row, so the rows must be built in this order.
 * builder() has to run before show(), dismiss() or getView(), which use the Dialog and view it
 * creates.
 */
package org.libsdl.app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.libsdl.app.R;
import org.libsdl.app.domain.KeyBordbeans;
import org.libsdl.app.softkey.CustumCimg;
import org.libsdl.app.softkey.CustumKeyView;
import org.libsdl.app.utils.NavigationBarUtil;
import org.libsdl.app.utils.UIUtils;

/**
 * Not a Dialog or View itself: it owns a Dialog and the inflated root view and exposes show and
 * dismiss on them.
 */
public class Keytest {
    /**
     * Used for inflation, for every view created in builder(), for the Dialog and for the window
     * and navigation bar size lookups.
     */
    private Context context;
    /**
     * Null until builder() runs; show() and dismiss() use it without a check, so calling either
     * one first throws NullPointerException.
     */
    private Dialog dialog;
    public CustumCimg centerbtn;
    public CustumCimg lefbtn;
    public CustumCimg rightbtn;
    public CustumCimg gl_up;
    public CustumCimg gl_down;
    /**
     * The key_blay container inside the inflated layout; builder() appends dividers and rows to it
     * from top to bottom and finally stretches it to the full window width.
     */
    private LinearLayout lLayout_bg;
    private LinearLayout dialog_Group;
    private Display display;

    private TextView txt_title;
    private TextView txt_msg;
    private EditText edittxt_result;
    private Button btn_pos;
    private Button btn_neg;
    private ImageView img_line;

    private ImageView dialog_marBottom;
    /**
     * Root of keybord_lay, inflated with a null parent and set as the Dialog's content; null until
     * builder() runs.
     */
    View view;

    private boolean showTitle = false;
    private boolean showMsg = false;
    private boolean showEditText = false;
    private boolean showLayout = false;
    private boolean showPosBtn = false;
    private boolean showNegBtn = false;


    /**
     * Only stores the context; no view or Dialog exists until builder() is called.
     */
    public Keytest(Context context) {
        this.context = context;
    }

    /**
     * Returns this so calls can chain, as in new Keytest(ctx).builder().show(). Each call inflates
     * a fresh layout and creates a new Dialog, overwriting both fields.
     */
    public Keytest builder() {
        // 获取Dialog布局
        view = LayoutInflater.from(context).inflate(
                R.layout.keybord_lay, null);
        lLayout_bg = (LinearLayout) view.findViewById(R.id.key_blay);
        // Top-row labels; this row has no key code array, so its beans get only a type and a
        // label.
        String[] keys={"Esc","F1","F2","F3","F4","F5","F6","F7","F8","F9","F10","F11","F12","F12","Ins","Del","PaUp","PgDn","Home","End"};
        // Each row is a horizontal LinearLayout spanning the container's width; the keys inside it
        // get fixed pixel widths further down.
        LinearLayout.LayoutParams keybordparams1=new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        LinearLayout lay_hoy1= new LinearLayout(context);
        lay_hoy1.setOrientation(LinearLayout.HORIZONTAL);
        lay_hoy1.setLayoutParams(keybordparams1);
        //第二行
        String[] keys1={"、","1","2","3","4","5","6","7","8","9","0","-","=","-1"};
        // Each label array is read in parallel with its key code array by index. A row's two
        // arrays must keep the same length and order, or the loop throws or pairs a label with the
        // wrong code. The "-1" label is a marker that the loop turns into an image key. Back carries
        // 255, KeybordAlertDialog's Backspace code (KeyboardMapper turns KEYCODE_DEL into Del).
        int[] keycodes={KeyEvent.KEYCODE_GRAVE,KeyEvent.KEYCODE_1,KeyEvent.KEYCODE_2,KeyEvent.KEYCODE_3,KeyEvent.KEYCODE_4,KeyEvent.KEYCODE_5,KeyEvent.KEYCODE_6,KeyEvent.KEYCODE_7,KeyEvent.KEYCODE_8,KeyEvent.KEYCODE_9,KeyEvent.KEYCODE_0,KeyEvent.KEYCODE_MINUS,KeyEvent.KEYCODE_EQUALS,255};
        LinearLayout.LayoutParams keybordparams2=new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        LinearLayout lay_hoy2= new LinearLayout(context);
        lay_hoy2.setOrientation(LinearLayout.HORIZONTAL);
        lay_hoy2.setLayoutParams(keybordparams2);
        //第三行
        String[] keys2={"Tab","q","w","e","r","t","y","u","i","o","p","[","]","\\"};
        int[] keycodes2={KeyEvent.KEYCODE_TAB,KeyEvent.KEYCODE_Q,KeyEvent.KEYCODE_W,KeyEvent.KEYCODE_E,KeyEvent.KEYCODE_R,KeyEvent.KEYCODE_T,KeyEvent.KEYCODE_Y,KeyEvent.KEYCODE_U,
                KeyEvent.KEYCODE_I,KeyEvent.KEYCODE_O,KeyEvent.KEYCODE_P,KeyEvent.KEYCODE_LEFT_BRACKET,KeyEvent.KEYCODE_RIGHT_BRACKET,KeyEvent.KEYCODE_BACKSLASH};
        LinearLayout.LayoutParams keybordparams3=new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        LinearLayout lay_hoy3= new LinearLayout(context);
        lay_hoy3.setOrientation(LinearLayout.HORIZONTAL);
        lay_hoy3.setLayoutParams(keybordparams3);
        //第四行
        String[] keys3={"Ctrl","a","s","d","f","g","h","j","k","l",";","'","Enter"};
        int[] keycodes3={KeyEvent.KEYCODE_CTRL_LEFT,KeyEvent.KEYCODE_A,KeyEvent.KEYCODE_S,KeyEvent.KEYCODE_D,KeyEvent.KEYCODE_F,KeyEvent.KEYCODE_G,KeyEvent.KEYCODE_H,KeyEvent.KEYCODE_J,
                KeyEvent.KEYCODE_K,KeyEvent.KEYCODE_L,KeyEvent.KEYCODE_SEMICOLON,KeyEvent.KEYCODE_APOSTROPHE,KeyEvent.KEYCODE_ENTER};
        LinearLayout.LayoutParams keybordparams4=new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        LinearLayout lay_hoy4= new LinearLayout(context);
        lay_hoy4.setOrientation(LinearLayout.HORIZONTAL);
        lay_hoy4.setLayoutParams(keybordparams4);
        //第5行
        String[] keys4={"Shift","z","x","c","v","b","n","m",",",".","/","↑","Shift"};
        int[] keycodes4={KeyEvent.KEYCODE_SHIFT_LEFT,KeyEvent.KEYCODE_Z,KeyEvent.KEYCODE_X,KeyEvent.KEYCODE_C,KeyEvent.KEYCODE_V,KeyEvent.KEYCODE_B,KeyEvent.KEYCODE_N,KeyEvent.KEYCODE_M,KeyEvent.KEYCODE_COMMA,
                KeyEvent.KEYCODE_PERIOD,KeyEvent.KEYCODE_SLASH,KeyEvent.KEYCODE_DPAD_UP,KeyEvent.KEYCODE_SHIFT_RIGHT};
        LinearLayout.LayoutParams keybordparams5=new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        LinearLayout lay_hoy5= new LinearLayout(context);
        lay_hoy5.setOrientation(LinearLayout.HORIZONTAL);
        lay_hoy5.setLayoutParams(keybordparams5);
        //第6行
        String[] keys5={"-2","Alt","win","Space","←","↓","→"};
        // The -2 code pairs with the "-2" label marker, which the sixth-row loop turns into an
        // image key.
        int[] keycodes5={-2,KeyEvent.KEYCODE_ALT_LEFT,KeyEvent.KEYCODE_MEDIA_REWIND,KeyEvent.KEYCODE_SPACE,KeyEvent.KEYCODE_DPAD_LEFT,KeyEvent.KEYCODE_DPAD_DOWN,KeyEvent.KEYCODE_DPAD_RIGHT};
        LinearLayout.LayoutParams keybordparams6=new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        LinearLayout lay_hoy6= new LinearLayout(context);
        lay_hoy6.setOrientation(LinearLayout.HORIZONTAL);
        lay_hoy6.setLayoutParams(keybordparams6);

        //第一个分割线
        View view2 = new View(context);
        // Color.parseColor reads #AARRGGBB, so alpha f0 makes this 2 px line nearly opaque black;
        // every divider in the keyboard uses the same color.
        view2.setBackgroundColor(Color.parseColor("#f0000000"));
        view2.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,2));
        lLayout_bg.addView(view2);
        //第1行
        for(int i=0;i<keys.length;i++){
            Log.v("keybordAlertDialog","第一行---"+i);
            // A fresh bean per key; type 0 is used for label keys, while the marker branches in
            // rows 2 and 6 switch to type 1 together with an image id.
            KeyBordbeans keybordbeans=new KeyBordbeans();
            keybordbeans.setType(0);
            keybordbeans.setTextName(keys[i]);
            CustumKeyView keyView=new CustumKeyView(context);
            keyView.setKbean(keybordbeans);
            keyView.setBackgroundResource(R.drawable.key_selectbg);

            keyView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                }
            });

            // Width is (window width − navigation bar height + 57) / 20 with integer division; for
            // example 2000 px and 100 px give 1957 / 20 = 97 px per key. Height is a fixed 100 px,
            // as in every row.
            LinearLayout.LayoutParams params=new LinearLayout.LayoutParams((UIUtils.getWindowWidth(context)-NavigationBarUtil.getNavigationBarHeight(context)+57)/keys.length,100);
            params.leftMargin=1;

            keyView.setGravity(Gravity.CENTER);
            keyView.setLayoutParams(params);
            // This local shadows the view field, so inside the loop view is the divider, not the
            // inflated root.
            View view=new View(context);
            view.setBackgroundColor(Color.parseColor("#f0000000"));
            LinearLayout.LayoutParams layoutParams1=new LinearLayout.LayoutParams(2,100);
            view.setLayoutParams(layoutParams1);
            lay_hoy1.addView(keyView);
            lay_hoy1.addView(view);

        }
        lLayout_bg.addView(lay_hoy1);

        //第二个分割线
        View view3 = new View(context);
        view3.setBackgroundColor(Color.parseColor("#f0000000"));
        view3.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,2));
        lLayout_bg.addView(view3);
        //第2行
        for(int i=0;i<keys1.length;i++){
            KeyBordbeans keybordbeans=new KeyBordbeans();
            Log.v("keybordAlertDialog","第2行---"+i);
            keybordbeans.setType(0);
            keybordbeans.setKey(keycodes[i]);
            if(keys1[i].equals("-1")){
                keybordbeans.setTextName("Back");
                keybordbeans.setImageId(R.mipmap.key_back);
                keybordbeans.setType(1);
            }else{
                keybordbeans.setTextName(keys1[i]);
            }

            CustumKeyView keyView=new CustumKeyView(context);
            keyView.setKbean(keybordbeans);
            keyView.setBackgroundResource(R.drawable.key_selectbg);

            keyView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                }
            });

            // Again shadows the view field; this is the vertical divider placed after the key.
            View view=new View(context);
            view.setBackgroundColor(Color.parseColor("#f0000000"));


            LinearLayout.LayoutParams params;
            // The last key, the Back image key, is fixed at 200 px; the 13 others share (window −
            // nav bar − 245) / 12, for example (2000 − 100 − 245) / 12 = 137 px.
            if(i==keys1.length-1){
                params=new LinearLayout.LayoutParams(200,100);
            }else{
                params=new LinearLayout.LayoutParams((UIUtils.getWindowWidth(context)-NavigationBarUtil.getNavigationBarHeight(context)-245)/12,100);
            }

            params.leftMargin=1;
            keyView.setGravity(Gravity.CENTER);
            keyView.setLayoutParams(params);
            LinearLayout.LayoutParams layoutParams1=new LinearLayout.LayoutParams(2,100);
            view.setLayoutParams(layoutParams1);
            lay_hoy2.addView(keyView);
            lay_hoy2.addView(view);
        }
        lLayout_bg.addView(lay_hoy2);

        //第三个分割线
        View view4 = new View(context);
        view4.setBackgroundColor(Color.parseColor("#f0000000"));
        view4.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,2));
        lLayout_bg.addView(view4);
        //第3行
        for(int i=0;i<keys2.length;i++){
            KeyBordbeans localKeyBordbeans = new KeyBordbeans();
            Log.v("keybordAlertDialog","第3行---"+i);
            localKeyBordbeans.setType(0);
            localKeyBordbeans.setKey(keycodes2[i]);
            localKeyBordbeans.setTextName(keys2[i]);
            CustumKeyView localKeyView = new CustumKeyView(context);
            localKeyView.setKbean(localKeyBordbeans);
            localKeyView.setBackgroundResource(R.drawable.key_selectbg);

            localKeyView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                }
            });
            View localView = new View(context);
            localView.setBackgroundColor(Color.parseColor("#f0000000"));

            LinearLayout.LayoutParams layoutParams1;
            // Tab and the last key are 200 px; the 12 middle keys get (window − nav bar − 334) /
            // 12, for example 1566 / 12 = 130 px.
            if(i==keys2.length-1||i==0){
                layoutParams1 =new LinearLayout.LayoutParams(200,100);
            }else{
                layoutParams1 =new LinearLayout.LayoutParams((UIUtils.getWindowWidth(context)-NavigationBarUtil.getNavigationBarHeight(context)-334)/12,100);
            }
            layoutParams1.leftMargin=1;

            localKeyView.setGravity(Gravity.CENTER);
            localKeyView.setLayoutParams(layoutParams1);
            LinearLayout.LayoutParams layoutParams2=new LinearLayout.LayoutParams(2,100);
            localView.setLayoutParams(layoutParams2);

            lay_hoy3.addView(localKeyView);
            lay_hoy3.addView(localView);
        }
        lLayout_bg.addView(lay_hoy3);

        //第四个分割线
        View view5 = new View(context);
        view5.setBackgroundColor(Color.parseColor("#f0000000"));
        view5.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,2));
        lLayout_bg.addView(view5);
        //第4行
        for(int i=0;i<keys3.length;i++){
            KeyBordbeans localKeyBordbeans = new KeyBordbeans();
            Log.v("keybordAlertDialog","第4行---"+i);
            localKeyBordbeans.setType(0);
            localKeyBordbeans.setKey(keycodes3[i]);
            localKeyBordbeans.setTextName(keys3[i]);

            CustumKeyView localKeyView = new CustumKeyView(context);

            localKeyView.setKbean(localKeyBordbeans);
            localKeyView.setBackgroundResource(R.drawable.key_selectbg);

            localKeyView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                }
            });
            View localView = new View(context);
            localView.setBackgroundColor(Color.parseColor("#f0000000"));


            LinearLayout.LayoutParams layoutParams1;
            // Ctrl and Enter are 260 px; the 11 middle keys use the same (window − nav bar − 334)
            // / 12 width as the row above, 130 px in the 2000/100 example.
            if(i==keys3.length-1||i==0){
                layoutParams1 =new LinearLayout.LayoutParams(260,100);
            }else{
                layoutParams1 =new LinearLayout.LayoutParams((UIUtils.getWindowWidth(context)-NavigationBarUtil.getNavigationBarHeight(context)-334)/12,100);
            }
            layoutParams1.leftMargin=1;
            localKeyView.setGravity(Gravity.CENTER);
            localKeyView.setLayoutParams(layoutParams1);
            LinearLayout.LayoutParams layoutParams2=new LinearLayout.LayoutParams(2,100);
            localView.setLayoutParams(layoutParams2);

            lay_hoy4.addView(localKeyView);
            lay_hoy4.addView(localView);
        }
        lLayout_bg.addView(lay_hoy4);
        //第5个分割线
        View view6 = new View(context);
        view6.setBackgroundColor(Color.parseColor("#f0000000"));
        view6.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,2));
        lLayout_bg.addView(view6);
        // Holds this row's standard key width for the sixth row; it stays 0 if this row has
        // nothing after its first key, which would give the sixth row's small keys zero width.
        int keylengty1=0;
        //第5行
        for(int i=0;i<keys4.length;i++){
            Log.v("keybordAlertDialog","第5行---"+i);
            KeyBordbeans localKeyBordbeans = new KeyBordbeans();
            localKeyBordbeans.setType(0);
            localKeyBordbeans.setKey(keycodes4[i]);
            localKeyBordbeans.setTextName(keys4[i]);
            CustumKeyView localKeyView = new CustumKeyView(context);
            localKeyView.setKbean(localKeyBordbeans);
            localKeyView.setBackgroundResource(R.drawable.key_selectbg);

            localKeyView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    }
            });
            View localView = new View(context);
            localView.setBackgroundColor(Color.parseColor("#f0000000"));

            LinearLayout.LayoutParams layoutParams1;
            // The left Shift is 320 px; the other 12 keys get (window − nav bar − 252) / 12, for
            // example 1648 / 12 = 137 px.
            if(i==0){
                layoutParams1=new LinearLayout.LayoutParams(320,100);
            }else{
                // Recomputed with the same value on every non-first pass, so the value left after
                // the loop is the width the sixth row reuses.
                keylengty1=(UIUtils.getWindowWidth(context)-NavigationBarUtil.getNavigationBarHeight(context)-252)/12;
                layoutParams1=new LinearLayout.LayoutParams((UIUtils.getWindowWidth(context)-NavigationBarUtil.getNavigationBarHeight(context)-252)/12,100);
            }

            layoutParams1.leftMargin=1;
            localKeyView.setGravity(Gravity.CENTER);
            localKeyView.setLayoutParams(layoutParams1);
            LinearLayout.LayoutParams layoutParams2=new LinearLayout.LayoutParams(2,100);
            localView.setLayoutParams(layoutParams2);

            lay_hoy5.addView(localKeyView);
            lay_hoy5.addView(localView);
        }
        lLayout_bg.addView(lay_hoy5);
        //第6个分割线
        View view7 = new View(context);
        view7.setBackgroundColor(Color.parseColor("#f0000000"));
        view7.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,2));
        lLayout_bg.addView(view7);
        //第6行
        for(int i=0;i<keys5.length;i++){
            Log.v("keybordAlertDialog","第6行---"+i);
            KeyBordbeans localKeyBordbeans = new KeyBordbeans();
            localKeyBordbeans.setType(0);
            localKeyBordbeans.setKey(keycodes5[i]);
            // The "-2" marker becomes an image key drawn from key_cancle; unlike the Back key in
            // row 2, its text name keeps the marker string.
            if(keys5[i].equals("-2")){
                localKeyBordbeans.setTextName(keys5[i]);
                localKeyBordbeans.setImageId(R.mipmap.key_cancle);
                localKeyBordbeans.setType(1);
            }else{
                localKeyBordbeans.setTextName(keys5[i]);
            }

            CustumKeyView localKeyView = new CustumKeyView(context);
            localKeyView.setKbean(localKeyBordbeans);
            localKeyView.setBackgroundResource(R.drawable.key_selectbg);

            localKeyView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            });
            View localView = new View(context);
            localView.setBackgroundColor(Color.parseColor("#f0000000"));

            LinearLayout.LayoutParams layoutParams1;
            // Indexes 1, 2, 4, 5 and 6 (Alt, win and the three arrows) take the fifth row's key
            // width, index 0 is 260 px, and index 3, Space, gets the remainder: window − nav bar −
            // 5 × key width − 174. With 2000, 100 and 137 px this is 2000 − 100 − 685 − 174 = 1041
            // px.
            if(i==1||i==2||i==4||i==5||i==6){
                layoutParams1=new LinearLayout.LayoutParams(keylengty1,100);
            }else if(i==0){
                layoutParams1=new LinearLayout.LayoutParams(260,100);
            }else{
                layoutParams1=new LinearLayout.LayoutParams(UIUtils.getWindowWidth(context)-NavigationBarUtil.getNavigationBarHeight(context)-keylengty1*5-174,100);
            }
            layoutParams1.leftMargin=1;
            localKeyView.setGravity(Gravity.CENTER);
            localKeyView.setLayoutParams(layoutParams1);
            LinearLayout.LayoutParams layoutParams2=new LinearLayout.LayoutParams(2,100);
            localView.setLayoutParams(layoutParams2);
            lay_hoy6.addView(localKeyView);
            lay_hoy6.addView(localView);
        }
        lLayout_bg.addView(lay_hoy6);
        // The Dialog is created only after all rows are filled, with the AlertDialogStyle theme; a
        // touch outside it cancels it.
        dialog= new Dialog(context,R.style.AlertDialogStyle);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(view);

        // Applied after the content view is attached; it stretches the key container to the full
        // window width, while the keys in each row keep their fixed pixel widths.
        lLayout_bg.setLayoutParams(new LinearLayout.LayoutParams(UIUtils.getWindowWidth(context),
                LinearLayout.LayoutParams.WRAP_CONTENT));


        dialog.getWindow().setGravity(Gravity.BOTTOM);// 显示在屏幕底部
        dialog.getWindow().setDimAmount(0f);// 黑暗度0F是没有灰色。1为全黑
        return this;
    }

    /**
     * Shows the Dialog from the most recent builder() call.
     */
    public void show() {
        dialog.show();

    }

    /**
     * Acts on whichever Dialog builder() created last, so after a second builder() call it no
     * longer reaches a Dialog shown earlier.
     */
    public void dismiss(){
        dialog.dismiss();
    }

    /**
     * Returns the inflated root, or null before builder(); the keys sit under it inside the
     * key_blay container.
     */
    public View getView(){
        return view;
    }



}

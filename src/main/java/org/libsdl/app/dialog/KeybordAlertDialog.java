/*
 * Builds an on-screen PC-style keyboard inside a Dialog pinned to the bottom of the screen, and
 * reports every key event to a ClickListener supplied by the caller. The constructor measures the
 * window once. builder() then creates six rows of CustumKeyView keys. Each key carries a
 * KeyBordbeans holding a label and an integer code, and is sized from those stored measurements.
 * builder() then shows the dialog. Rows two to five each exist twice, a normal copy and a shifted
 * copy, and the Shift keys' touch handlers swap which copy is visible. setClickListener must be
 * called before the user touches a key or the dialog is dismissed, and show, dismiss and isShowing
 * need builder() to have run first.
 */
package org.libsdl.app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import org.libsdl.app.KeyboardMapper;
import org.libsdl.app.R;
import org.libsdl.app.domain.KeyBordbeans;
import org.libsdl.app.softkey.CustumKeyView;
import org.libsdl.app.utils.NavigationBarUtil;
import org.libsdl.app.utils.UIUtils;

/**
 * Holds the fixed measurements, the dialog, and the few pieces of state that outlive builder():
 * the caps key, its highlight flag, and the listener that every key reports to. Every call to
 * builder() inflates fresh views and assigns a new Dialog to the dialog field.
 */
public class KeybordAlertDialog {

    /**
     * Screen height from UIUtils, fixed at construction. Every key and vertical divider in
     * builder() is KeybordHeigh / 12 tall, so a height of 720 gives rows 60 tall.
     */
    private final int KeybordHeigh;
    /**
     * Usable width: the window width minus the navigation bar height, e.g. 1400 - 100 = 1300. Each
     * row divides this value among its keys, and the worked widths in the comments below all
     * assume 1300.
     */
    private final int KeybordWidth;
    private  KeyboardMapper keyboardM;
    List<KeyBordbeans> listkeys =new ArrayList<KeyBordbeans>();
    /**
     * Root view inflated from keybord_lay. It becomes the dialog's content and is what getView()
     * returns, so it stays null until builder() runs.
     */
    View view ;
    /**
     * Fifth-row container. Its left, middle and right slots hold the left Shift key, the letter
     * keys and the right Shift key, and the whole view is added to lLayout_bg as one row.
     */
    private View viewfive;
    private View viewfour;
    /**
     * lLayout_bg is the column that receives every row in top-to-bottom order. lLayout_bg_left,
     * lLayout_bg_m and lLayout_bg_right are the three slots inside viewfive.
     */
    private LinearLayout lLayout_bg,fourkey_bg_m,fourkey_bg_left,lLayout_bg_m,lLayout_bg_left,lLayout_bg_right;
    private Context context;
    /**
     * Created in builder(). show, isShowing and dismiss call it directly, so they throw
     * NullPointerException if builder() has not run.
     */
    private Dialog dialog;
    /**
     * Receives every key event and the dismiss notice. It must be set before the first touch or
     * dismissal, because the handlers call it without checking for null.
     */
    private ClickListener clickListener;
    /**
     * Caps key of the normal fourth row. Unlike the other keys it is kept in a field, because both
     * Shift release handlers clear its highlight.
     */
    private CustumKeyView keyViewCaps;
    /**
     * Caps highlight flag, shared by the caps keys in both fourth-row copies and cleared when
     * either Shift key is released. It also picks the caps keys' starting color each time
     * builder() runs, so a rebuild after caps was left on starts them red.
     */
    private boolean keyViewselect;
    /**
     * Subtracted from the window width to get KeybordWidth. It stays zero only until the
     * constructor assigns it.
     */
    private   int mNavigationBarHeight =0;

    /**
     * Takes all measurements once into final fields. Nothing later re-reads the window, so
     * builder() lays out against these values even if the window size changes afterwards. Example:
     * a 1400-wide window with a 100-tall navigation bar gives KeybordWidth 1300.
     */
    public KeybordAlertDialog(Context context) {
        this.context = context;
        mNavigationBarHeight = NavigationBarUtil.getNavigationBarHeight(context);
        KeybordHeigh=UIUtils.getWindowHeigh(context);
        KeybordWidth=UIUtils.getWindowWidth(context)-mNavigationBarHeight;
        Log.v("keybordAlertDialog","分辨率:宽="+KeybordWidth);
        Log.v("keybordAlertDialog","分辨率:高="+KeybordHeigh);
        Log.v("keybordAlertDialog","虚拟键盘:高="+NavigationBarUtil.getNavigationBarHeight(context));
    }

    /**
     * Builds the whole keyboard in one pass and shows it. lLayout_bg receives a top divider first.
     * Then come the function row, the digit rows, the QWERTY rows, the home rows, the viewfive row
     * and the bottom row, with a full-width divider after each group. Returns this, so new
     * KeybordAlertDialog(ctx).builder() yields an instance whose dialog is already on screen.
     */
    public KeybordAlertDialog builder() {
        // Inflated with a null parent, so the XML root's own layout params are not applied.
        // lLayout_bg receives its width from code after setContentView near the end.
        view= LayoutInflater.from(context).inflate(R.layout.keybord_lay,null);
        viewfive = LayoutInflater.from(context).inflate(R.layout.keybord_five,null);
        // key_blay is the vertical column that every row is appended to. The next three lookups
        // fetch the slots inside viewfive that hold the fifth row.
        lLayout_bg= (LinearLayout)view.findViewById(R.id.key_blay);

        lLayout_bg_m= (LinearLayout)viewfive.findViewById(R.id.key_blay_m);
        lLayout_bg_left= (LinearLayout)viewfive.findViewById(R.id.key_blay_left);
        lLayout_bg_right= (LinearLayout)viewfive.findViewById(R.id.key_blay_right);

        viewfour = LayoutInflater.from(context).inflate(R.layout.keybord_four,null);
        fourkey_bg_m= (LinearLayout)viewfour.findViewById(R.id.fourkey_blay_m);
        fourkey_bg_left= (LinearLayout)viewfour.findViewById(R.id.fourkey_blay_left);


        // Function-row labels, paired by index with the codes in virtual_keys_tv. The two arrays
        // must stay the same length (19 each), or the loop below throws
        // ArrayIndexOutOfBoundsException on the first label without a code.
        String[]firsty ={"Esc","F1","F2","F3","F4","F5","F6","F7","F8","F9","F10"
                                      ,"F11","F12","Ins","Del","PaUp","PgDn","Home","End"};
        int[] virtual_keys_tv = {111, 131, 132, 133, 134, 135, 136, 137, 138, 139, 140, 141, 142, 124, 67, 92, 93, 122, 123};
        // Row one is a horizontal strip exactly KeybordWidth wide. Keys are laid left to right,
        // each one followed by a 2-wide vertical divider.
        int w = KeybordWidth;
        LinearLayout.LayoutParams lp_w = new LinearLayout.LayoutParams(w, ViewGroup.LayoutParams.WRAP_CONTENT);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setLayoutParams(lp_w);
        // Normal digit-row labels. The entry "-1" is a marker, not a key cap: the loops below turn
        // it into a Back key with an image. Both copies index into secondeKeys_tv, so a shifted
        // key sends the same code as its normal twin and differs only in label.
        String[] secondtRow = {"、","1","2","3","4","5","6","7","8","9","0","-","=","-1"};
        String[] secondtRow2 = {"~","!","@","#","$","%","^","&","*","(",")","_","+","-1"};
        // Codes shared by both digit-row copies, one per label (14). The last entry belongs to the
        // Back key.
        int[] secondeKeys_tv = {68, 8, 9, 10, 11, 12, 13, 14, 15, 16, 7, 69, 70, 255};

        w = KeybordWidth;
        lp_w = new LinearLayout.LayoutParams(w, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Declared final so that the Shift touch handlers, which are anonymous classes, can
        // capture this layout and toggle its visibility. The same holds for every normal and
        // shifted row below.
        final LinearLayout secondLayout = new LinearLayout(context);
        secondLayout.setOrientation(LinearLayout.HORIZONTAL);
        secondLayout.setLayoutParams(lp_w);
        w = KeybordWidth;
        lp_w = new LinearLayout.LayoutParams(w, ViewGroup.LayoutParams.WRAP_CONTENT);
        final LinearLayout secondShiftLayout = new LinearLayout(context);
        secondShiftLayout.setOrientation(LinearLayout.HORIZONTAL);
        secondShiftLayout.setLayoutParams(lp_w);

        // Normal and shifted labels for the third row, both 14 long and both indexed into
        // lastKeys_tv. The listener therefore receives the same code whichever copy is visible.
        String[] lastt1 = {"Tab","q","w","e","r","t","y","u","i","o","p","[","]","\\"};
        String[] lastt3 = {"Tab","Q","W","E","R","T","Y","U","I","O","P","{","}","|"};
        int[] lastKeys_tv = {61, 45, 51, 33, 46, 48, 53, 49, 37, 43, 44, 71, 72, 73};

        w = KeybordWidth;
        lp_w = new LinearLayout.LayoutParams(w, ViewGroup.LayoutParams.WRAP_CONTENT);
        final LinearLayout thirdLayout = new LinearLayout(context);
        thirdLayout.setOrientation(LinearLayout.HORIZONTAL);
        thirdLayout.setLayoutParams(lp_w);
        w = KeybordWidth;
        lp_w = new LinearLayout.LayoutParams(w, ViewGroup.LayoutParams.WRAP_CONTENT);
        final LinearLayout thirdShiftLayout = new LinearLayout(context);
        thirdShiftLayout.setOrientation(LinearLayout.HORIZONTAL);
        thirdShiftLayout.setLayoutParams(lp_w);

        // Home-row labels, shifted and normal. Index 0 is the caps key and the last index is
        // Enter, and both are drawn wider. keytValues.length (13) also sets the fifth-row, Shift
        // and bottom-row widths.
        String[] keytValues3 = {"大小写","A","S","D","F","G","H","J","K","L",":","\"","Enter"};
        String[] keytValues = {"大小写","a","s","d","f","g","h","j","k","l",";","'","Enter"};

        // Home-row codes, one per label. Index 0 goes to the caps key in both copies.
        int[] fourKeys_tv = {115, 29, 47, 32, 34, 35, 36, 38, 39, 40, 74, 75, 66};

        w = KeybordWidth;
        lp_w = new LinearLayout.LayoutParams(w, ViewGroup.LayoutParams.WRAP_CONTENT);
        final LinearLayout fourLayout = new LinearLayout(context);
        fourLayout.setOrientation(LinearLayout.HORIZONTAL);
        fourLayout.setLayoutParams(lp_w);
        w = KeybordWidth;
        lp_w = new LinearLayout.LayoutParams(w, ViewGroup.LayoutParams.WRAP_CONTENT);
        final LinearLayout fourShiftLayout = new LinearLayout(context);
        fourShiftLayout.setOrientation(LinearLayout.HORIZONTAL);
        fourShiftLayout.setLayoutParams(lp_w);

        // Fifth-row letters. The last entry, an up arrow, appears in both copies. These eleven
        // keys share viewfive's middle slot between the two Shift keys.
        String[] fiveKeys = {"z","x","c","v","b","n","m",",",".","/","↑"};
        String[] fiveKeys1 = {"Z","X","C","V","B","N","M","<",">","?","↑"};
        int[] ffiveKeys_tv = {54, 52, 31, 50, 30, 42, 41, 55, 56, 76, 19};

        w = KeybordWidth;
        lp_w = new LinearLayout.LayoutParams(w, ViewGroup.LayoutParams.WRAP_CONTENT);
        final LinearLayout fiveKeyLayout = new LinearLayout(context);
        fiveKeyLayout.setOrientation(LinearLayout.HORIZONTAL);
        fiveKeyLayout.setLayoutParams(lp_w);
        w = KeybordWidth;
        lp_w = new LinearLayout.LayoutParams(w, ViewGroup.LayoutParams.WRAP_CONTENT);
        final LinearLayout fiveShiftLayout = new LinearLayout(context);
        fiveShiftLayout.setOrientation(LinearLayout.HORIZONTAL);
        fiveShiftLayout.setLayoutParams(lp_w);
        w = KeybordWidth;
        lp_w = new LinearLayout.LayoutParams(w, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Single-key strips wrapping the left and right Shift keys. They are later placed in
        // viewfive's left and right slots.
        LinearLayout shiftLeftLayout = new LinearLayout(context);
        shiftLeftLayout.setOrientation(LinearLayout.HORIZONTAL);
        shiftLeftLayout.setLayoutParams(lp_w);
        w = KeybordWidth;
        lp_w = new LinearLayout.LayoutParams(w, ViewGroup.LayoutParams.WRAP_CONTENT);
        LinearLayout shiftRightLayout = new LinearLayout(context);
        shiftRightLayout.setOrientation(LinearLayout.HORIZONTAL);
        shiftRightLayout.setLayoutParams(lp_w);
        w = KeybordWidth;
        lp_w = new LinearLayout.LayoutParams(w, ViewGroup.LayoutParams.WRAP_CONTENT);
        LinearLayout fiveSpareLayout = new LinearLayout(context);
        fiveSpareLayout.setOrientation(LinearLayout.HORIZONTAL);
        fiveSpareLayout.setLayoutParams(lp_w);


        // Bottom-row labels and codes (9 each). The first entry carries code -2. Index 4 is the
        // space bar, which takes whatever width the other eight keys leave.
        String[] sixkeys={"退出","Ctrl","Alt","win","Space","←","↓","→","Ctrl"};
        int[] six_tv = {-2, 113, 57, 89, 62, 21, 20, 22, 114};
        w = KeybordWidth;
        lp_w = new LinearLayout.LayoutParams(w, ViewGroup.LayoutParams.WRAP_CONTENT);
        LinearLayout sixKeyLayout = new LinearLayout(context);
        sixKeyLayout.setOrientation(LinearLayout.HORIZONTAL);
        sixKeyLayout.setLayoutParams(lp_w);


        // Full-width divider, 2 tall, at the top of the keyboard. The same kind of divider is
        // appended after each row group below.
        View vecorLine=new View(context);
        vecorLine.setBackgroundColor(Color.parseColor("#f0000000"));
        vecorLine.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 2));
        lLayout_bg.addView(vecorLine);

        // Builds the function row. Each pass creates a fresh KeyBordbeans of type 0, so every
        // handler closes over its own bean and reports that key's label and code.
        for (int i=0;i<firsty.length;i++){
            Log.v("keybordAlertDialog","第一行---"+i);
            final KeyBordbeans kbean=new KeyBordbeans();
            kbean.setType(0);
            kbean.setTextName(firsty[i]);
            kbean.setKey(virtual_keys_tv[i]);
            final CustumKeyView keyView=new CustumKeyView(context);
            keyView.setKbean(kbean);
            keyView.setBackgroundResource(R.drawable.key_selectbg);
            // Fires on a completed tap, separately from the touch reports below. The listener
            // therefore gets three calls per tap: DownClick on press, UpClick on release, then
            // Click.
            keyView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    clickListener.Click(view, kbean);
                }
            });
            // Reports press and release separately. Returning false leaves the event unconsumed,
            // so the view still processes it and the click listener above still fires. Other
            // actions such as MOVE or CANCEL are passed through without a report.
            keyView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent event) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            clickListener.DownClick(view, kbean);
                            break;
                        case MotionEvent.ACTION_UP:
                            clickListener.UpClick(view, kbean);
                            break;
                    }
                    return false;
                }
            });
            // Width is split evenly by integer division, then reduced by 2: 1300 / 19 = 68, and 68
            // - 2 = 66. Height is KeybordHeigh / 12, e.g. 720 / 12 = 60.
            LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(KeybordWidth /firsty.length-2, KeybordHeigh /12);
            param.leftMargin = 1;
            keyView.setGravity(Gravity.CENTER);
            keyView.setLayoutParams(param);
            View vecorLine1=new View(context);
            vecorLine1.setBackgroundColor(Color.parseColor("#f0000000"));
            // Vertical divider, 2 wide and as tall as the key. One follows every key, including
            // the last.
            vecorLine1.setLayoutParams(new LinearLayout.LayoutParams(2, KeybordHeigh /12));
            layout.addView(keyView);
            layout.addView(vecorLine1);
        }
        // Added right after the top divider, so the function row appears first.
        lLayout_bg.addView(layout);
        View vecorLine1=new View(context);
        vecorLine1.setBackgroundColor(Color.parseColor("#f0000000"));
        vecorLine1.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 2));
        lLayout_bg.addView(vecorLine1);

        // Shifted rows stay hidden until a Shift key is held down.
        for (int i=0;i<secondtRow2.length;i++){
            // Builds the shifted digit row into secondShiftLayout from secondtRow2. The normal
            // copy is built by the next loop with identical sizing.
            final KeyBordbeans kbean=new KeyBordbeans();
            Log.v("keybordAlertDialog","第2行---"+i);
            kbean.setType(0);
            kbean.setKey(secondeKeys_tv[i]);
            // The "-1" marker becomes the Back key. It gets the label Back, an image id, and type
            // 1 instead of 0, and it is the only key in these rows that carries an image.
            if (secondtRow2[i].equals("-1")){
                kbean.setTextName("Back");
                kbean.setImageId(R.mipmap.key_back);
                kbean.setType(1);
            }else {
                kbean.setTextName(secondtRow2[i]);
            }

            final  CustumKeyView keyView=new CustumKeyView(context);
            keyView.setKbean(kbean);
            keyView.setBackgroundResource(R.drawable.key_selectbg);
            keyView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    clickListener.Click(view, kbean);
                }
            });
            keyView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent event) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            clickListener.DownClick(view, kbean);
                            break;
                        case MotionEvent.ACTION_UP:
                            clickListener.UpClick(view, kbean);
                            break;
                    }
                    return false;
                }
            });
            View vecorLine2=new View(context);
            vecorLine2.setBackgroundColor(Color.parseColor("#f0000000"));
            LinearLayout.LayoutParams param;
            // The last key (Back) is 1.3 times the average width, and the other 13 share the rest.
            // With 1300: 1300 / 14 = 92, (int)(1.3 * 92) = 119 for Back, and (1300 - 119) / 13 =
            // 90 for every other key.
            if (i==secondtRow2.length-1){
                param = new LinearLayout.LayoutParams((int)(1.3 * (KeybordWidth / secondtRow2.length)), KeybordHeigh /12);
            }else {
                param = new LinearLayout.LayoutParams((KeybordWidth-(int)(1.3 * (KeybordWidth / secondtRow2.length)))/(secondtRow2.length-1), KeybordHeigh /12);
            }
            param.leftMargin = 1;
            keyView.setGravity(Gravity.CENTER);
            keyView.setLayoutParams(param);
            vecorLine2.setLayoutParams(new LinearLayout.LayoutParams(2, KeybordHeigh /12));
            secondShiftLayout.addView(keyView);
            secondShiftLayout.addView(vecorLine2);
            // GONE rather than INVISIBLE, so the row takes no height while hidden. Setting it on
            // each pass repeats the same state.
            secondShiftLayout.setVisibility(View.GONE);
        }

        // Normal digit row from secondtRow. It is built the same way as the shifted copy, but
        // never set GONE here, so it starts visible.
        for (int i=0;i<secondtRow.length;i++){
            final KeyBordbeans kbean=new KeyBordbeans();
            Log.v("keybordAlertDialog","第2行---"+i);
            kbean.setType(0);
            kbean.setKey(secondeKeys_tv[i]);
            if (secondtRow[i].equals("-1")){
                kbean.setTextName("Back");
                kbean.setImageId(R.mipmap.key_back);
                kbean.setType(1);
            }else {
                kbean.setTextName(secondtRow[i]);
            }


            final CustumKeyView keyView=new CustumKeyView(context);
            keyView.setKbean(kbean);
            keyView.setBackgroundResource(R.drawable.key_selectbg);
            keyView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    clickListener.Click(view, kbean);
                }
            });
            keyView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent event) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            clickListener.DownClick(view, kbean);
                            break;
                        case MotionEvent.ACTION_UP:
                            clickListener.UpClick(view, kbean);
                            break;
                    }
                    return false;
                }
            });
            View vecorLine2=new View(context);
            vecorLine2.setBackgroundColor(Color.parseColor("#f0000000"));
            LinearLayout.LayoutParams param;
            if (i==secondtRow.length-1){
                param = new LinearLayout.LayoutParams((int)(1.3 * (KeybordWidth / secondtRow.length)), KeybordHeigh /12);
            }else {
                param = new LinearLayout.LayoutParams((KeybordWidth-(int)(1.3 * (KeybordWidth / secondtRow.length)))/(secondtRow.length-1), KeybordHeigh /12);
            }
            param.leftMargin = 1;
            keyView.setGravity(Gravity.CENTER);
            keyView.setLayoutParams(param);
            vecorLine2.setLayoutParams(new LinearLayout.LayoutParams(2, KeybordHeigh /12));
            secondLayout.addView(keyView);
            secondLayout.addView(vecorLine2);
        }

        // The normal and shifted copies sit next to each other in the column. Exactly one of the
        // pair is visible at a time, so swapping them keeps the keyboard height unchanged.
        lLayout_bg.addView(secondLayout);
        lLayout_bg.addView(secondShiftLayout);
        View vecorLine2=new View(context);
        vecorLine2.setBackgroundColor(Color.parseColor("#f0000000"));
        vecorLine2.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 2));
        lLayout_bg.addView(vecorLine2);

        // Shifted letter row from lastt3. The widths are computed from lastt1.length, which equals
        // lastt3.length (14).
        for (int i=0;i<lastt3.length;i++){
            final KeyBordbeans kbean=new KeyBordbeans();
            Log.v("keybordAlertDialog","第3行---"+i);
            kbean.setType(0);
            kbean.setKey(lastKeys_tv[i]);
            kbean.setTextName(lastt3[i]);

            final CustumKeyView keyView=new CustumKeyView(context);
            keyView.setKbean(kbean);
            keyView.setBackgroundResource(R.drawable.key_selectbg);
            keyView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    clickListener.Click(view, kbean);
                }
            });
            keyView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent event) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            clickListener.DownClick(view, kbean);
                            break;
                        case MotionEvent.ACTION_UP:
                            clickListener.UpClick(view, kbean);
                            break;
                    }
                    return false;
                }
            });
            View vecorLine3=new View(context);
            vecorLine3.setBackgroundColor(Color.parseColor("#f0000000"));
            LinearLayout.LayoutParams param;
            // Tab (index 0) and the last key are 1.5 times the average, and the other 12 share the
            // remainder. With 1300: 1300 / 14 = 92, (int)(1.5 * 92) = 138, and (1300 - 138 * 2) /
            // 12 = 1024 / 12 = 85.
            if (i==lastt1.length-1||i==0){
                param = new LinearLayout.LayoutParams((int)(1.5 * (KeybordWidth / lastt1.length)), KeybordHeigh /12);
            }else {
                param = new LinearLayout.LayoutParams((KeybordWidth-((int)(1.5 * (KeybordWidth / lastt1.length))*2))/(lastt1.length-2), KeybordHeigh /12);
            }
            param.leftMargin = 1;
            keyView.setGravity(Gravity.CENTER);
            keyView.setLayoutParams(param);
            vecorLine3.setLayoutParams(new LinearLayout.LayoutParams(2, KeybordHeigh /12));
            thirdShiftLayout.addView(keyView);
            thirdShiftLayout.addView(vecorLine3);
            thirdShiftLayout.setVisibility(View.GONE);
        }
        // Normal letter row from lastt1, with the same codes and widths as the shifted copy. It is
        // left visible.
        for (int i=0;i<lastt1.length;i++){
            final KeyBordbeans kbean=new KeyBordbeans();
            Log.v("keybordAlertDialog","第3行---"+i);
            kbean.setType(0);
            kbean.setKey(lastKeys_tv[i]);
            kbean.setTextName(lastt1[i]);

            final  CustumKeyView keyView=new CustumKeyView(context);
            keyView.setKbean(kbean);
            keyView.setBackgroundResource(R.drawable.key_selectbg);
            keyView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    clickListener.Click(view, kbean);
                }
            });
            keyView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent event) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            clickListener.DownClick(view, kbean);
                            break;
                        case MotionEvent.ACTION_UP:
                            clickListener.UpClick(view, kbean);
                            break;
                    }
                    return false;
                }
            });
            View vecorLine3=new View(context);
            vecorLine3.setBackgroundColor(Color.parseColor("#f0000000"));
            LinearLayout.LayoutParams param;
            if (i==lastt1.length-1||i==0){
                param = new LinearLayout.LayoutParams((int)(1.5 * (KeybordWidth / lastt1.length)), KeybordHeigh /12);
            }else {
                param = new LinearLayout.LayoutParams((KeybordWidth-((int)(1.5 * (KeybordWidth / lastt1.length))*2))/(lastt1.length-2), KeybordHeigh /12);
            }
            param.leftMargin = 1;
            keyView.setGravity(Gravity.CENTER);
            keyView.setLayoutParams(param);
            vecorLine3.setLayoutParams(new LinearLayout.LayoutParams(2, KeybordHeigh /12));
            thirdLayout.addView(keyView);
            thirdLayout.addView(vecorLine3);
        }
        // Here the shifted copy goes above the normal one, the reverse of the digit rows. Only one
        // copy is visible at a time, so the order does not change what is drawn.
        lLayout_bg.addView(thirdShiftLayout);
        lLayout_bg.addView(thirdLayout);

        View vecorLine3=new View(context);
        vecorLine3.setBackgroundColor(Color.parseColor("#f0000000"));
        vecorLine3.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 2));
        lLayout_bg.addView(vecorLine3);


        // Shifted home row. The index picks one of three cases: the last key (Enter) is wide,
        // index 0 is the caps key with its own toggle, and the rest share the remaining width.
        for (int i=0;i<keytValues3.length;i++){
            final KeyBordbeans kbean=new KeyBordbeans();
            Log.v("keybordAlertDialog","第4行---"+i);
            kbean.setType(0);
            kbean.setKey(fourKeys_tv[i]);
            kbean.setTextName(keytValues3[i]);
            // Compared against keytValues.length rather than keytValues3.length. Both arrays are
            // 13 long, so this branch is index 12 either way.
            if(i==keytValues.length-1){

                final CustumKeyView keyView=new CustumKeyView(context);
                keyView.setKbean(kbean);
                keyView.setBackgroundResource(R.drawable.key_selectbg);
                keyView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        clickListener.Click(view, kbean);
                    }
                });
                keyView.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View view, MotionEvent event) {
                        switch (event.getAction()) {
                            case MotionEvent.ACTION_DOWN:
                                clickListener.DownClick(view, kbean);
                                break;
                            case MotionEvent.ACTION_UP:
                                clickListener.UpClick(view, kbean);
                                break;
                        }
                        return false;
                    }
                });

                View vecorLine4=new View(context);
                vecorLine4.setBackgroundColor(Color.parseColor("#f0000000"));
                // Enter is 1.7 times the average width: 1300 / 13 = 100, so (int)(1.7 * 100) =
                // 170.
                LinearLayout.LayoutParams param = new LinearLayout.LayoutParams((int)(1.7 * (KeybordWidth / keytValues.length)), KeybordHeigh /12);
                param.leftMargin = 1;
                keyView.setGravity(Gravity.CENTER);
                keyView.setLayoutParams(param);
                vecorLine4.setLayoutParams(new LinearLayout.LayoutParams(2, KeybordHeigh /12));
                fourShiftLayout.addView(keyView);
                fourShiftLayout.addView(vecorLine4);

            }else if(i==0){

                final KeyBordbeans kbear=new KeyBordbeans();
                kbear.setType(0);
                kbear.setKey(59);

                kbear.setTextName("Shift");

                CustumKeyView keyView=new CustumKeyView(context);
                keyView.setKbean(kbear);
                if (keyViewselect) {
                    keyView.setBackgroundColor(Color.RED);
                }else{
                    keyView.setBackgroundColor(Color.TRANSPARENT);
                }
                keyView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        clickListener.Click(view, kbean);
                    }
                });

                // Caps key of the shifted copy. It is built from kbean, so it reports the first
                // keytValues3 label with code fourKeys_tv[0].
                final CustumKeyView capsKeyView=new CustumKeyView(context);
                capsKeyView.setKbean(kbean);
                capsKeyView.setBackgroundResource(R.drawable.key_selectbg);

                // The starting color comes from keyViewselect at build time. setBackgroundColor
                // replaces the selector drawable set just above, so this key shows only a flat
                // color.
                if (keyViewselect) {
                    capsKeyView.setBackgroundColor(Color.RED);
                }else{
                    capsKeyView.setBackgroundColor(Color.TRANSPARENT);
                }
                // Each tap reports the key, then flips keyViewselect, painting this view red when
                // the flag becomes true and transparent when it becomes false. The flag is shared
                // with keyViewCaps in the normal row, but only the tapped view is repainted.
                capsKeyView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        clickListener.Click(view, kbean);
                        if (keyViewselect){
                            capsKeyView.setBackgroundColor(Color.TRANSPARENT);
                            keyViewselect=false;
                        }else {
                            capsKeyView.setBackgroundColor(Color.RED);
                            keyViewselect=true;
                        }

                    }
                });
                capsKeyView.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View view, MotionEvent event) {
                        switch (event.getAction()) {
                            case MotionEvent.ACTION_DOWN:
                                clickListener.DownClick(view, kbean);
                                break;
                            case MotionEvent.ACTION_UP:
                                clickListener.UpClick(view, kbean);
                                break;
                        }
                        return false;
                    }
                });


                View vecorLine5=new View(context);
                vecorLine5.setBackgroundColor(Color.parseColor("#f0000000"));
                LinearLayout.LayoutParams param = new LinearLayout.LayoutParams((int)(1.7 * (KeybordWidth / keytValues.length)), KeybordHeigh /12);
                param.leftMargin = 1;
                capsKeyView.setGravity(Gravity.CENTER);
                capsKeyView.setLayoutParams(param);
                vecorLine5.setLayoutParams(new LinearLayout.LayoutParams(2, KeybordHeigh /12));
                fourShiftLayout.addView(capsKeyView);
                fourShiftLayout.addView(vecorLine5);

            }else{

                final CustumKeyView keyView=new CustumKeyView(context);
                keyView.setKbean(kbean);
                keyView.setBackgroundResource(R.drawable.key_selectbg);
                keyView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        clickListener.Click(view, kbean);
                    }
                });
                keyView.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View view, MotionEvent event) {
                        switch (event.getAction()) {
                            case MotionEvent.ACTION_DOWN:
                                clickListener.DownClick(view, kbean);
                                break;
                            case MotionEvent.ACTION_UP:
                                clickListener.UpClick(view, kbean);
                                break;
                        }
                        return false;
                    }
                });


                View vecorLine4=new View(context);
                vecorLine4.setBackgroundColor(Color.parseColor("#f0000000"));
                // Middle keys share what Enter and caps leave: (1300 - 170 * 2) / 11 = 960 / 11 =
                // 87.
                LinearLayout.LayoutParams param = new LinearLayout.LayoutParams((KeybordWidth-((int)(1.7 * (KeybordWidth / keytValues.length))*2))/(keytValues.length-2), KeybordHeigh /12);
                param.leftMargin = 1;
                keyView.setGravity(Gravity.CENTER);
                keyView.setLayoutParams(param);
                vecorLine4.setLayoutParams(new LinearLayout.LayoutParams(2, KeybordHeigh /12));
                fourShiftLayout.addView(keyView);
                fourShiftLayout.addView(vecorLine4);
                // Hidden from the middle-key branch. Indices 1 to 11 always reach this branch, so
                // the shifted home row ends up GONE once the loop finishes.
                fourShiftLayout.setVisibility(View.GONE);
            }
        }

        // Normal home row from keytValues, using the same three-way split by index as the shifted
        // copy.
        for (int i=0;i<keytValues.length;i++){
            final KeyBordbeans kbean=new KeyBordbeans();
            Log.v("keybordAlertDialog","第4行---"+i);
            kbean.setType(0);
            kbean.setKey(fourKeys_tv[i]);
            kbean.setTextName(keytValues[i]);
            if(i==keytValues.length-1){

                final CustumKeyView keyView=new CustumKeyView(context);
                keyView.setKbean(kbean);
                keyView.setBackgroundResource(R.drawable.key_selectbg);
                keyView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        clickListener.Click(view, kbean);
                    }
                });
                keyView.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View view, MotionEvent event) {
                        switch (event.getAction()) {
                            case MotionEvent.ACTION_DOWN:
                                clickListener.DownClick(view, kbean);
                                break;
                            case MotionEvent.ACTION_UP:
                                clickListener.UpClick(view, kbean);
                                break;
                        }
                        return false;
                    }
                });
                View vecorLine4=new View(context);
                vecorLine4.setBackgroundColor(Color.parseColor("#f0000000"));
                // Enter in the normal row, 170 wide for 1300, matching its shifted twin.
                LinearLayout.LayoutParams param = new LinearLayout.LayoutParams((int)(1.7 * (KeybordWidth / keytValues.length)), KeybordHeigh /12);
                param.leftMargin = 1;
                keyView.setGravity(Gravity.CENTER);
                keyView.setLayoutParams(param);
                vecorLine4.setLayoutParams(new LinearLayout.LayoutParams(2, KeybordHeigh /12));
                fourLayout.addView(keyView);
                fourLayout.addView(vecorLine4);

            }else if(i==0){


                final KeyBordbeans kbear=new KeyBordbeans();
                kbear.setType(0);
                kbear.setKey(59);
                kbear.setTextName("Shift");


                CustumKeyView keyView=new CustumKeyView(context);
                keyView.setKbean(kbear);
                if (keyViewselect) {
                    keyView.setBackgroundColor(Color.RED);
                }else{
                    keyView.setBackgroundColor(Color.TRANSPARENT);
                }
                keyView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        clickListener.Click(view, kbean);
                    }
                });

                // Kept in the keyViewCaps field because the Shift release handlers clear its
                // highlight. This is the caps key on screen whenever Shift is not held.
                keyViewCaps=new CustumKeyView(context);
                keyViewCaps.setKbean(kbean);

                if (keyViewselect) {
                    keyViewCaps.setBackgroundColor(Color.RED);
                }else{
                    keyViewCaps.setBackgroundColor(Color.TRANSPARENT);
                }
                // Same toggle as the shifted caps key: report the tap, then flip keyViewselect and
                // repaint this view red or transparent.
                keyViewCaps.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        clickListener.Click(view, kbean);
                        if (keyViewselect){
                            keyViewCaps.setBackgroundColor(Color.TRANSPARENT);
                            keyViewselect=false;
                        }else {
                            keyViewCaps.setBackgroundColor(Color.RED);
                            keyViewselect=true;
                        }

                    }
                });
                keyViewCaps.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View view, MotionEvent event) {
                        switch (event.getAction()) {
                            case MotionEvent.ACTION_DOWN:
                                clickListener.DownClick(view, kbean);
                                break;
                            case MotionEvent.ACTION_UP:
                                clickListener.UpClick(view, kbean);
                                break;
                        }
                        return false;
                    }
                });

                View vecorLine5=new View(context);
                vecorLine5.setBackgroundColor(Color.parseColor("#f0000000"));
                LinearLayout.LayoutParams param = new LinearLayout.LayoutParams((int)(1.7 * (KeybordWidth / keytValues.length)), KeybordHeigh /12);
                param.leftMargin = 1;
                keyViewCaps.setGravity(Gravity.CENTER);
                keyViewCaps.setLayoutParams(param);
                vecorLine5.setLayoutParams(new LinearLayout.LayoutParams(2, KeybordHeigh /12));

                // Only keyViewCaps is added to the row at index 0. It never received the selector
                // drawable, so it shows just the red or transparent color.
                fourLayout.addView(keyViewCaps);
                fourLayout.addView(vecorLine5);

            }else{
                final CustumKeyView keyView=new CustumKeyView(context);
                keyView.setBackgroundResource(R.drawable.key_selectbg);
                keyView.setKbean(kbean);
                keyView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        clickListener.Click(view, kbean);
                    }
                });

                keyView.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View view, MotionEvent event) {
                        switch (event.getAction()) {
                            case MotionEvent.ACTION_DOWN:
                                clickListener.DownClick(view, kbean);
                                break;
                            case MotionEvent.ACTION_UP:
                                clickListener.UpClick(view, kbean);
                                break;
                        }
                        return false;
                    }
                });

                View vecorLine4=new View(context);
                vecorLine4.setBackgroundColor(Color.parseColor("#f0000000"));
                // Same 87 width for 1300 as the shifted home row's middle keys.
                LinearLayout.LayoutParams param = new LinearLayout.LayoutParams((KeybordWidth-((int)(1.7 * (KeybordWidth / keytValues.length))*2))/(keytValues.length-2), KeybordHeigh /12);
                param.leftMargin = 1;
                keyView.setGravity(Gravity.CENTER);
                keyView.setLayoutParams(param);
                vecorLine4.setLayoutParams(new LinearLayout.LayoutParams(2, KeybordHeigh /12));
                fourLayout.addView(keyView);
                fourLayout.addView(vecorLine4);
            }
        }
        // As with the letter row, the shifted home row goes above the normal one.
        lLayout_bg.addView(fourShiftLayout);
        lLayout_bg.addView(fourLayout);

        View vecorLineTop=new View(context);
        vecorLineTop.setBackgroundColor(Color.parseColor("#f0000000"));
        vecorLineTop.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 2));
        lLayout_bg.addView(vecorLineTop);

        // Width of the letter keys in the fifth row, reused by the sixth row.
        int fiveKeyWidth = 0;
        // Builds the shifted fifth-row letters into fiveShiftLayout, which is later placed in
        // viewfive's middle slot.
        for (int i=0;i<fiveKeys1.length;i++){
            final KeyBordbeans kbean=new KeyBordbeans();
            Log.v("keybordAlertDialog","第5行---"+i);
            kbean.setType(0);
            kbean.setKey(ffiveKeys_tv[i]);
            kbean.setTextName(fiveKeys1[i]);

            final CustumKeyView keyView=new CustumKeyView(context);
            keyView.setKbean(kbean);
            keyView.setBackgroundResource(R.drawable.key_selectbg);
            keyView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    clickListener.Click(view, kbean);
                }
            });
            keyView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent event) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            clickListener.DownClick(view, kbean);
                            break;
                        case MotionEvent.ACTION_UP:
                            clickListener.UpClick(view, kbean);
                            break;
                    }
                    return false;
                }
            });
            View vecorLine5=new View(context);
            vecorLine5.setBackgroundColor(Color.parseColor("#f0000000"));
            // The (int) cast applies before the final division. With 1300: (int)(1.9 * 100) = 190,
            // 1.5 * 100 / 11 = 13.63, (int)(1300 - 190 - 13.63) = 1096, and 1096 / 13 = 84. The
            // result does not depend on i, so every pass stores the same width.
            fiveKeyWidth = (int)((KeybordWidth-(int)(1.9 * (KeybordWidth / keytValues.length))) - 1.5 * (KeybordWidth / keytValues.length) / (keytValues.length-2)) / keytValues.length;
            LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(fiveKeyWidth, KeybordHeigh /12);
            param.leftMargin = 1;
            keyView.setGravity(Gravity.CENTER);
            keyView.setLayoutParams(param);

            vecorLine5.setLayoutParams(new LinearLayout.LayoutParams(2, KeybordHeigh /12));
            fiveShiftLayout.addView(keyView);
            fiveShiftLayout.addView(vecorLine5);
            fiveShiftLayout.setVisibility(View.GONE);
        }

        // Left Shift bean with code 59. The right Shift uses 60, so the listener can tell the two
        // apart although both are labelled Shift.
        final KeyBordbeans kbeanL=new KeyBordbeans();
        kbeanL.setType(0);
        kbeanL.setKey(59);
        kbeanL.setTextName("Shift");
        final CustumKeyView keyViewL=new CustumKeyView(context);
        keyViewL.setKbean(kbeanL);
        keyViewL.setBackgroundResource(R.drawable.key_selectbg);
        // A tap on Shift still reaches Click, after the touch handler below has already reported
        // press and release.
        keyViewL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickListener.Click(view, kbeanL);
            }
        });
        // Holding Shift shows the shifted rows; releasing it restores the normal rows.
        keyViewL.setOnTouchListener(new View.OnTouchListener() {
            // On press, if the bean's label is Shift, all four normal rows go GONE and their
            // shifted copies VISIBLE, then DownClick gets the three-argument form with true.
            // Otherwise only the two-argument DownClick is sent. kbeanL is labelled Shift above,
            // so unless that label changes the first branch runs.
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        if (keyViewL.getKbean().getTextName().equals("Shift")) {
                            secondLayout.setVisibility(View.GONE);
                            secondShiftLayout.setVisibility(View.VISIBLE);
                            thirdLayout.setVisibility(View.GONE);
                            thirdShiftLayout.setVisibility(View.VISIBLE);
                            fourLayout.setVisibility(View.GONE);
                            fourShiftLayout.setVisibility(View.VISIBLE);
                            fiveKeyLayout.setVisibility(View.GONE);
                            fiveShiftLayout.setVisibility(View.VISIBLE);
                            clickListener.DownClick(view, kbeanL, true);
                        } else {
                            clickListener.DownClick(view, kbeanL);
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        // Releasing Shift also ends caps. If keyViewselect is set, the normal-row
                        // caps key turns transparent and the flag is cleared. The shifted-row caps
                        // key keeps whatever color it had.
                        if (keyViewselect) {
                            keyViewCaps.setBackgroundColor(Color.TRANSPARENT);
                            keyViewselect = false;
                        }
                        // Release restores the four normal rows, hides their shifted copies, and
                        // sends UpClick with false, mirroring the true sent on press.
                        if (keyViewL.getKbean().getTextName().equals("Shift")) {
                            secondLayout.setVisibility(View.VISIBLE);
                            secondShiftLayout.setVisibility(View.GONE);
                            thirdLayout.setVisibility(View.VISIBLE);
                            thirdShiftLayout.setVisibility(View.GONE);
                            fourLayout.setVisibility(View.VISIBLE);
                            fourShiftLayout.setVisibility(View.GONE);
                            fiveKeyLayout.setVisibility(View.VISIBLE);
                            fiveShiftLayout.setVisibility(View.GONE);
                            clickListener.UpClick(view, kbeanL, false);
                        } else {
                            clickListener.UpClick(view, kbeanL);
                        }
                        break;
                }
                // Returns false so the click listener still fires after release.
                return false;
            }
        });
        View shiftLineL=new View(context);
        shiftLineL.setBackgroundColor(Color.parseColor("#f0000000"));
        // The left Shift key is sized from the fourth row's 13 keys, e.g. 1300 / 13 * 2 = 200, the
        // same as its container, lLayout_bg_left, below.
        LinearLayout.LayoutParams paramL = new LinearLayout.LayoutParams(KeybordWidth/keytValues.length*2, KeybordHeigh /12);
        // The left Shift uses leftMargin 1 like the other keys. Its strip then adds a 2-wide
        // divider.
        paramL.leftMargin = 1;
        keyViewL.setGravity(Gravity.CENTER);
        keyViewL.setLayoutParams(paramL);
        shiftLineL.setLayoutParams(new LinearLayout.LayoutParams(2, KeybordHeigh /12));
        shiftLeftLayout.addView(keyViewL);
        shiftLeftLayout.addView(shiftLineL);

        final KeyBordbeans kbeanR=new KeyBordbeans();
        kbeanR.setType(0);
        // Right Shift bean with code 60, also labelled Shift, so its touch handler takes the
        // row-swapping branch as well.
        kbeanR.setKey(60);
        kbeanR.setTextName("Shift");
        final CustumKeyView keyViewR=new CustumKeyView(context);
        keyViewR.setKbean(kbeanR);
        keyViewR.setBackgroundResource(R.drawable.key_selectbg);
        keyViewR.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickListener.Click(view, kbeanR);
            }
        });
        // Same swap as the left Shift, reporting kbeanR. Both Shift keys toggle the same shared
        // row layouts, so if both are held, releasing either one restores the normal rows.
        keyViewR.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        if (keyViewR.getKbean().getTextName().equals("Shift")) {
                            secondLayout.setVisibility(View.GONE);
                            secondShiftLayout.setVisibility(View.VISIBLE);
                            thirdLayout.setVisibility(View.GONE);
                            thirdShiftLayout.setVisibility(View.VISIBLE);
                            fourLayout.setVisibility(View.GONE);
                            fourShiftLayout.setVisibility(View.VISIBLE);
                            fiveKeyLayout.setVisibility(View.GONE);
                            fiveShiftLayout.setVisibility(View.VISIBLE);
                            clickListener.DownClick(view, kbeanR, true);
                        } else {
                            clickListener.DownClick(view, kbeanR);
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        if (keyViewselect) {
                            keyViewCaps.setBackgroundColor(Color.TRANSPARENT);
                            keyViewselect = false;
                        }
                        if (keyViewR.getKbean().getTextName().equals("Shift")) {
                            secondLayout.setVisibility(View.VISIBLE);
                            secondShiftLayout.setVisibility(View.GONE);
                            thirdLayout.setVisibility(View.VISIBLE);
                            thirdShiftLayout.setVisibility(View.GONE);
                            fourLayout.setVisibility(View.VISIBLE);
                            fourShiftLayout.setVisibility(View.GONE);
                            fiveKeyLayout.setVisibility(View.VISIBLE);
                            fiveShiftLayout.setVisibility(View.GONE);
                            clickListener.UpClick(view, kbeanR, false);
                        } else {
                            clickListener.UpClick(view, kbeanR);
                        }
                        break;
                }
                return false;
            }
        });
        View shiftLineR=new View(context);
        shiftLineR.setBackgroundColor(Color.parseColor("#f0000000"));
        // Example: width 1300 gives (int)(1.5 * (1300 / 13)) = (int)(1.5 * 100) = 150.
        LinearLayout.LayoutParams paramR = new LinearLayout.LayoutParams((int)(1.5 * (KeybordWidth / keytValues.length)), KeybordHeigh /12);
        // The right Shift gets rightMargin 1, unlike the leftMargin 1 used on every other key.
        paramR.rightMargin = 1;
        keyViewR.setGravity(Gravity.CENTER);
        keyViewR.setLayoutParams(paramR);
        shiftLineR.setLayoutParams(new LinearLayout.LayoutParams(2, KeybordHeigh /12));
        shiftRightLayout.addView(keyViewR);
        shiftRightLayout.addView(shiftLineR);

        // Normal fifth row with lowercase labels from fiveKeys and the same codes. The loop runs
        // over ffiveKeys_tv.length, so fiveKeys must have at least that many entries (11).
        for (int i=0;i<ffiveKeys_tv.length;i++){
            final KeyBordbeans kbean=new KeyBordbeans();
            Log.v("keybordAlertDialog","第5行---"+i);
            kbean.setType(0);
            kbean.setKey(ffiveKeys_tv[i]);
            kbean.setTextName(fiveKeys[i]);

            final CustumKeyView keyView=new CustumKeyView(context);
            keyView.setKbean(kbean);
            keyView.setBackgroundResource(R.drawable.key_selectbg);
            keyView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    clickListener.Click(view, kbean);
                }
            });
            keyView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent event) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            clickListener.DownClick(view, kbean);
                            break;
                        case MotionEvent.ACTION_UP:
                            clickListener.UpClick(view, kbean);
                            break;
                    }
                    return false;
                }
            });
            View vecorLine5=new View(context);
            vecorLine5.setBackgroundColor(Color.parseColor("#f0000000"));
            // Same formula as the shifted copy, 84 for 1300. The value left here after the loop is
            // what the bottom row reuses.
            fiveKeyWidth = (int)((KeybordWidth-(int)(1.9 * (KeybordWidth / keytValues.length))) - 1.5 * (KeybordWidth / keytValues.length) / (keytValues.length-2)) / keytValues.length;
            LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(fiveKeyWidth, KeybordHeigh /12);
            param.leftMargin = 1;
            keyView.setGravity(Gravity.CENTER);
            keyView.setLayoutParams(param);

            vecorLine5.setLayoutParams(new LinearLayout.LayoutParams(2, KeybordHeigh /12));
            fiveKeyLayout.addView(keyView);
            fiveKeyLayout.addView(vecorLine5);
        }



        // Left slot of viewfive: 1300 / 13 * 2 = 200, the same width as the left Shift key inside
        // it.
        LinearLayout.LayoutParams linearLayout=new LinearLayout.LayoutParams(KeybordWidth/keytValues.length*2, KeybordHeigh /12);
        lLayout_bg_left.setLayoutParams(linearLayout);
        lLayout_bg_left.addView(shiftLeftLayout);

        // Right slot: (int)(1.5 * (1300 / 13)) = 150, the same width as the right Shift key.
        linearLayout=new LinearLayout.LayoutParams((int)(1.5*(KeybordWidth/keytValues.length)), KeybordHeigh /12);
        lLayout_bg_right.setLayoutParams(linearLayout);
        lLayout_bg_right.addView(shiftRightLayout);

        // The middle slot gets what the two Shift slots leave: (1300 - 100 * 2) - 1.5 * 100 = 1100
        // - 150 = 950. Both fifth-row copies live here, and only one is visible at a time.
        linearLayout=new LinearLayout.LayoutParams((int)((KeybordWidth-(KeybordWidth/ keytValues.length)*2) - 1.5*(KeybordWidth/keytValues.length)),
                KeybordHeigh /12);
        lLayout_bg_m.setLayoutParams(linearLayout);
        lLayout_bg_m.addView(fiveKeyLayout);
        lLayout_bg_m.addView(fiveShiftLayout);

        // viewfive goes into the column as a single row, after the home-row divider.
        lLayout_bg.addView(viewfive);

        View vecorLine6=new View(context);
        vecorLine6.setBackgroundColor(Color.parseColor("#f0000000"));
        vecorLine6.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 2));
        lLayout_bg.addView(vecorLine6);

        // Bottom row. Every key except the space bar uses fiveKeyWidth, so fiveKeyWidth must
        // already hold the fifth-row width when this loop runs.
        for (int i=0;i<sixkeys.length;i++){
            final KeyBordbeans kbean=new KeyBordbeans();
            Log.v("keybordAlertDialog","第6行---"+i);
            kbean.setType(0);
            kbean.setKey(six_tv[i]);

            if (sixkeys[i].equals("退出")){
                kbean.setTextName("退出");
                kbean.setType(0);
            }else {
                kbean.setTextName(sixkeys[i]);
            }
            final CustumKeyView keyView=new CustumKeyView(context);
            keyView.setKbean(kbean);
            keyView.setBackgroundResource(R.drawable.key_selectbg);
            keyView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    clickListener.Click(view, kbean);
                }
            });
            keyView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent event) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            clickListener.DownClick(view, kbean);
                            break;
                        case MotionEvent.ACTION_UP:
                            clickListener.UpClick(view, kbean);
                            break;
                    }
                    return false;
                }
            });
            View vecorLine7=new View(context);
            vecorLine7.setBackgroundColor(Color.parseColor("#f0000000"));
            LinearLayout.LayoutParams param;
            // Indices 1-3, 5-7 and the last (8) take fiveKeyWidth, as does index 0 in the next
            // branch, so only index 4 (Space) reaches the else branch. With 1300: eight keys at 84
            // take 672, leaving 1300 - 672 = 628 for Space.
            if (i==1||i==2||i==3||i==5||i==6||i==7||i==sixkeys.length-1){
                param = new LinearLayout.LayoutParams(fiveKeyWidth,KeybordHeigh/12);
            }else if (i==0){
                param =  new LinearLayout.LayoutParams(fiveKeyWidth,KeybordHeigh /12);
            }else {
                // The space bar takes the remaining width.
                param =  new LinearLayout.LayoutParams(KeybordWidth-fiveKeyWidth*8,KeybordHeigh/12);
            }

            param.leftMargin = 1;
            keyView.setGravity(Gravity.CENTER);
            keyView.setLayoutParams(param);

            vecorLine7.setLayoutParams(new LinearLayout.LayoutParams(2, KeybordHeigh /12));
            sixKeyLayout.addView(keyView);
            sixKeyLayout.addView(vecorLine7);

        }



        // The bottom row is the last child of the column.
        lLayout_bg.addView(sixKeyLayout);




        // Uses R.style.AlertDialogStyle, and touching outside the dialog does not close it.
        dialog =new Dialog(context, R.style.AlertDialogStyle);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(view);
        Log.v("软键盘","Heigh="+KeybordHeigh+"//Width="+KeybordWidth);
        // Set after setContentView. It fixes the column at KeybordWidth, the same width every row
        // was built to.
        lLayout_bg.setLayoutParams(new LinearLayout.LayoutParams(KeybordWidth, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Pinned to the bottom of the screen with a dim amount of 0, so the content behind the
        // dialog is not darkened.
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getWindow().setDimAmount(0);
        // Any dismissal, whether through dismiss() or by the system, reports dismiss(true). The
        // listener must be set by then.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                clickListener.dismiss(true);
            }
        });
        // A Dialog created a few lines above is not yet showing, so builder() always puts the
        // keyboard on screen. show() is needed only to bring it back after a dismissal.
        if(!dialog.isShowing()){
            dialog.show();
        }

        return this;
    }

    /**
     * Shows the dialog that builder() created. Before builder() the dialog field is null and this
     * throws NullPointerException.
     */
    public void show() {
        dialog.show();
    }

    /**
     * Reports whether the dialog built by builder() is on screen. It requires builder() to have
     * run.
     */
    public boolean isShowing() {
        return dialog.isShowing();
    }

    /**
     * Closes the dialog, which triggers the OnDismissListener and so sends dismiss(true) to the
     * listener.
     */
    public void dismiss() {
        dialog.dismiss();
    }

    /**
     * Returns the root inflated from keybord_lay, or null before builder().
     */
    public View getView() {

        return view;
    }

    /**
     * The handlers read the clickListener field each time an event fires, so a listener set after
     * builder() still receives every later event. Replacing it redirects all keys at once.
     */
    public void setClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Callback for key events. A normal key produces DownClick, UpClick, then Click, all with that
     * key's bean. The Shift keys use the three-argument forms, true on press and false on release,
     * before their Click. dismiss(true) arrives whenever the dialog closes.
     */
    public interface ClickListener {
        public void Click(View view, KeyBordbeans kbean);
        public void UpClick(View view, KeyBordbeans kbean);
        /**
         * Called with false when a Shift key is released, right after the normal rows are shown
         * again.
         */
        public void UpClick(View view, KeyBordbeans kbean, boolean flag);
        public void DownClick(View view, KeyBordbeans kbean);
        /**
         * Called with true when a Shift key is pressed, right after the shifted rows are shown.
         */
        void DownClick(View view, KeyBordbeans kbean, boolean flag);
        public void dismiss(boolean is);
    }


}

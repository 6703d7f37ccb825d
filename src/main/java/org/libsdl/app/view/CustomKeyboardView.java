/*
 * Builds a six-row on-screen keyboard of CustumKeyView keys and adds it, row by row, into a
 * LinearLayout supplied by the caller. Each key carries a KeyBordbeans with a label, key code and
 * type. The key's touch and click listeners forward press, release, click and pointer-count events
 * to one OnKeyboardClickListener. Rows two to five exist twice, as a lowercase and an uppercase
 * set. The lowercase sets start visible and the uppercase sets start GONE. Holding either Shift
 * key swaps the two sets, unless edit mode is on. The caps key only toggles a shared flag and its
 * own colour. All sizes come from the window size: each key is one twelfth of the window height
 * tall, and each row divides the window width.
 */
package org.libsdl.app.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import org.libsdl.app.R;
import org.libsdl.app.domain.KeyBordbeans;
import org.libsdl.app.softkey.CustumKeyView;
import org.libsdl.app.utils.Logger;
import org.libsdl.app.utils.UIUtils;

/**
 * A LinearLayout subclass that never adds children to itself. It builds every key into
 * mLytKeyboard, holds the listener and the two mode flags, and changes row visibility from its
 * Shift handlers.
 */
public class CustomKeyboardView extends LinearLayout {
    /**
     * Tag used with Logger.v for the resolution log at the start of initKeyboard. The per-key logs
     * use their own literal tags instead.
     */
    private static final String TAG = "CustomKeyboardView";
    /**
     * Receiver of every key event. It may be null: every call site checks it first, and events
     * that arrive while it is null are dropped rather than queued.
     */
    private OnKeyboardClickListener mOnKeyboardClickListener;
    /**
     * Read on each Shift press and release. While it is true, Shift keeps the lowercase layer and
     * reports through the two-argument DownClick/UpClick instead of the isCaps overloads.
     */
    private boolean mIsEditMode;
    /**
     * Holds the lowercase row-four caps key, assigned in initKeyboard. The Shift release handlers
     * use it to clear the caps highlight. The row-two loop declares a local with the same name
     * that hides this field inside that loop.
     */
    private CustumKeyView keyViewCaps;
    /**
     * Caps toggle state shared by the caps keys of both row-four layers. Each caps click flips it,
     * and any Shift release clears it. It is still false while initKeyboard runs, so the caps keys
     * are first painted transparent.
     */
    private boolean keyViewselect;
    /**
     * Set only by the two-argument constructor, after the chained constructors run. Views made
     * through the other constructors keep it null.
     */
    private Context context;
    /**
     * Outer container that receives every row. It must already have RelativeLayout.LayoutParams,
     * because initKeyboard ends by casting its layout params to that type.
     */
    private LinearLayout mLytKeyboard;

    /**
     * Callbacks the keyboard reports to. A plain tap on an ordinary key produces DownClick,
     * ClickType(true), UpClick, ClickType(false) and then Click. Click comes last because each
     * touch listener returns false, which lets the view's own click handling run after the
     * release.
     */
    public interface OnKeyboardClickListener {
        //单击：Type：Click
        /**
         * 单击按键时回调
         * @param view
         * @param kbean
         */
        void Click(View view, KeyBordbeans kbean);

        /**
         * 按下(true)或抬起(false)时回调，附带触点数量
         * @param Type
         * @param soltopn
         */
        void ClickType(boolean Type, int soltopn);

        //按下：Type:DownClick
        void DownClick(View view, KeyBordbeans kbean);

        /**
         * Called only by the two Shift keys on press when they switch to the uppercase layer. It
         * always passes true.
         */
        void DownClick(View view, KeyBordbeans kbean, boolean isCaps);

        //抬起：Type：UpClick
        void UpClick(View view, KeyBordbeans kbean);

        /**
         * Called only by the two Shift keys on release when they switch back to the lowercase
         * layer. It always passes false.
         */
        void UpClick(View view, KeyBordbeans kbean, boolean isCaps);
    }

    /**
     * The only constructor that builds the keyboard. The context and container are stored after
     * the chained constructors return, and before initKeyboard uses them. Reordering these lines
     * would leave initKeyboard with a null context or container.
     */
    public CustomKeyboardView(Context context, LinearLayout lytKeyboard) {
        this(context, (AttributeSet) null);
        this.context = context;
        this.mLytKeyboard = lytKeyboard;
        initKeyboard();
    }

    /**
     * Takes effect on the next Shift touch, because the flag is read inside the touch handlers
     * rather than when the keys are built.
     */
    public void setIsEditMode(boolean isEditMode){
        this.mIsEditMode = isEditMode;
    }

    /**
     * Replaces any earlier listener. The key handlers read the field at event time, so keys built
     * earlier report to the new listener at once.
     */
    public void setOnKeyboardClickListener(OnKeyboardClickListener onKeyboardClickListener) {
        this.mOnKeyboardClickListener = onKeyboardClickListener;
    }

    /**
     * Used for inflation from XML. It leaves context and mLytKeyboard null and builds no keys.
     */
    public CustomKeyboardView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Only sets up the LinearLayout base. No keyboard content is created here.
     */
    public CustomKeyboardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Creates every row in order: divider, function keys, divider, number rows, divider, QWERTY
     * rows, divider, home rows, divider, the inflated Shift and Z row, divider, bottom row. The
     * order of addView calls on mLytKeyboard sets the vertical order. Each key gets its own final
     * bean, so its anonymous listeners report that key and no other.
     */
    private void initKeyboard() {
        // The two Shift beans are declared final here and assigned later, so the Shift listeners
        // can capture them once assigned.
        final KeyBordbeans kbeanL;// 左shift数据
        final KeyBordbeans kbeanR;// 右shift数据

        //屏幕数据
        int heigh = UIUtils.getWindowHeigh(context);
        // Every size below derives from these two values. For example, with a 1920 by 1080 window
        // each key is 1080 / 12 = 90 pixels tall.
        int width = UIUtils.getWindowWidth(context);
        Logger.v(TAG,"分辨率:宽="+width);
        Logger.v(TAG,"分辨率:高="+heigh);
        //横排方向为主排列线性布局
        //五排键设置模块获取
        LinearLayout LyrKeyBord5 = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.keybord_five, null);// 第五排布局
        // The keybord_five layout must contain LinearLayouts with these three ids. They later hold
        // the left Shift, the Z-row layers, and the right Shift.
        LinearLayout LyrKeyMiddie = (LinearLayout) LyrKeyBord5.findViewById(R.id.key_blay_m);//中间
        LinearLayout LyrKeyLeft = (LinearLayout) LyrKeyBord5.findViewById(R.id.key_blay_left);//左
        LinearLayout LyrKeyRight = (LinearLayout) LyrKeyBord5.findViewById(R.id.key_blay_right);//右
        //四排键设置模块获取
        LinearLayout LyrKeyBord4 = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.keybord_four, null);
        LinearLayout LyrKeyBord4Middie = (LinearLayout) LyrKeyBord4.findViewById(R.id.fourkey_blay_m);
        LinearLayout LyrKeyBord4Middie2 = (LinearLayout) LyrKeyBord4.findViewById(R.id.fourkey_blay_left);
        // 第一行功能键：Esc、F1~F12、Ins、Del、PaUp、PgDn、Home、End
        String[] FnKeyname_labels = {"Esc", "F1", "F2", "F3", "F4", "F5", "F6", "F7", "F8", "F9", "F10", "F11", "F12", "Ins", "Del", "PaUp", "PgDn", "Home", "End"};
        // Paired with FnKeyname_labels by index. The loop indexes this array with the label index,
        // so a shorter array throws ArrayIndexOutOfBoundsException.
        int[] KFnkeyCodes = {111, 131, 132, 133, 134, 135, 136, 137, 138, 139, 140, 141, 142, 124, 67, 92, 93, 122, 123};
        //键盘第一层按键设置
        LinearLayout.LayoutParams LaKeyFn = new LinearLayout.LayoutParams(width, LayoutParams.WRAP_CONTENT);
        LinearLayout LyrKeyBordFn = new LinearLayout(context);
        LyrKeyBordFn.setOrientation(LinearLayout.HORIZONTAL);
        LyrKeyBordFn.setLayoutParams(LaKeyFn);
        // 第一行、第二行、第三行、第四行、第五行、第六行————————6排键盘
        // 第二行数字字符按键
        String[] BarKeyname_labels = {"、", "1", "2", "3", "4", "5", "6", "7", "8", "9", "0", "-", "=", "-1"};
        // Uses the same KeyCodes as the lowercase labels. Both layers send identical codes, and
        // only the displayed text differs.
        String[] BarKeyname_labels_caps = {"~", "!", "@", "#", "$", "%", "^", "&", "*", "(", ")", "_", "+", "-1"};
        int[] KeyCodes = {68, 8, 9, 10, 11, 12, 13, 14, 15, 16, 7, 69, 70, 255};
        //设置键盘第二排按键
        LinearLayout.LayoutParams LaKeyNum = new LinearLayout.LayoutParams(width, LayoutParams.WRAP_CONTENT);
        LinearLayout LyrKeyBordNum = new LinearLayout(context);
        LyrKeyBordNum.setOrientation(LinearLayout.HORIZONTAL);
        LyrKeyBordNum.setLayoutParams(LaKeyNum);
        //设置键盘第二排按键-大写
        LinearLayout.LayoutParams LaKeyCapsNum = new LinearLayout.LayoutParams(width, LayoutParams.WRAP_CONTENT);
        LinearLayout LyrKeyBordNumCaps = new LinearLayout(context);
        LyrKeyBordNumCaps.setOrientation(LinearLayout.HORIZONTAL);
        LyrKeyBordNumCaps.setLayoutParams(LaKeyCapsNum);
        //第三排按键
        String[] LowBar3Keyname_labels = {"Tab", "q", "w", "e", "r", "t", "y", "u", "i", "o", "p", "[", "]", "\\"};
        String[] UpBar3Keyname_labels = {"Tab", "Q", "W", "E", "R", "T", "Y", "U", "I", "O", "P", "{", "}", "|"};
        // Shared by the lowercase and uppercase third rows, indexed by position.
        int[] keyCodes3 = {61, 45, 51, 33, 46, 48, 53, 49, 37, 43, 44, 71, 72, 73};
        //设置键盘第三排按键
        LinearLayout.LayoutParams LaKey3 = new LinearLayout.LayoutParams(width, LayoutParams.WRAP_CONTENT);
        LinearLayout LowLyrKeyBord3 = new LinearLayout(context);
        LowLyrKeyBord3.setOrientation(LinearLayout.HORIZONTAL);
        LowLyrKeyBord3.setLayoutParams(LaKey3);
        // 设置键盘第三排按键-大写
        LinearLayout.LayoutParams UpLaKey3 = new LinearLayout.LayoutParams(width, LayoutParams.WRAP_CONTENT);
        LinearLayout UpLyrKeyBord3 = new LinearLayout(context);
        UpLyrKeyBord3.setOrientation(LinearLayout.HORIZONTAL);
        UpLyrKeyBord3.setLayoutParams(UpLaKey3);
        // 第四排
        String[] LowBar4Keyname_labels = {"大小写", "a", "s", "d", "f", "g", "h", "j", "k", "l", ";", "'", "Enter"};
        String[] UpBar4Keyname_labels = {"大小写", "A", "S", "D", "F", "G", "H", "J", "K", "L", ":", "\"", "Enter"};
        // Index 0 ("大小写") and the last index ("Enter") are special-cased by position, not by
        // label. Inserting a key at either end changes which key is treated as the caps or Enter
        // key.
        int[] KeyBar4Codes = {115, 29, 47, 32, 34, 35, 36, 38, 39, 40, 74, 75, 66};
        //设置键盘第四排按键
        LinearLayout.LayoutParams LaKeyBar4 = new LinearLayout.LayoutParams(width, LayoutParams.WRAP_CONTENT);
        LinearLayout LowLyrKeyBord4 = new LinearLayout(context);
        LowLyrKeyBord4.setOrientation(LinearLayout.HORIZONTAL);
        LowLyrKeyBord4.setLayoutParams(LaKeyBar4);
        //设置键盘第四排按键-大写
        LinearLayout.LayoutParams UpLaKeyBar4 = new LinearLayout.LayoutParams(width, LayoutParams.WRAP_CONTENT);
        LinearLayout UpLyrKeyBord4 = new LinearLayout(context);
        UpLyrKeyBord4.setOrientation(LinearLayout.HORIZONTAL);
        UpLyrKeyBord4.setLayoutParams(UpLaKeyBar4);
        //第五排按键
        String[] LowBar5Keyname_labels_Z = {"z", "x", "c", "v", "b", "n", "m", ",", ".", "/", "↑"};
        String[] UpBar5Keyname_labels_Z = {"Z", "X", "C", "V", "B", "N", "M", "<", ">", "?", "↑"};
        // Eleven codes matching both Z-row label arrays. The lowercase loop iterates over this
        // array's length and the uppercase loop over the label length, so all three must stay
        // equal.
        int[] KeyBar5Codes_Z = {54, 52, 31, 50, 30, 42, 41, 55, 56, 76, 19};
        LinearLayout.LayoutParams LaKeyBar5 = new LinearLayout.LayoutParams(width, LayoutParams.WRAP_CONTENT);
        //设置键盘第五排按键
        LinearLayout.LayoutParams LaKeyBar5L = new LinearLayout.LayoutParams(width, LayoutParams.WRAP_CONTENT);
        LinearLayout.LayoutParams LaKeyBar5R = new LinearLayout.LayoutParams(width, LayoutParams.WRAP_CONTENT);
        //设置键盘第五排按键
        LinearLayout.LayoutParams LaKeyBarPg = new LinearLayout.LayoutParams(width, LayoutParams.WRAP_CONTENT);
        LinearLayout LowLyrKeyBord5Z = new LinearLayout(context);
        LowLyrKeyBord5Z.setOrientation(LinearLayout.HORIZONTAL);
        LowLyrKeyBord5Z.setLayoutParams(LaKeyBar5);
        //设置键盘第五排按键-大写
        LinearLayout.LayoutParams UpLaKeyBar5Z = new LinearLayout.LayoutParams(width, LayoutParams.WRAP_CONTENT);
        LinearLayout UpLyrKeyBord5Z = new LinearLayout(context);
        UpLyrKeyBord5Z.setOrientation(LinearLayout.HORIZONTAL);
        UpLyrKeyBord5Z.setLayoutParams(UpLaKeyBar5Z);
        //设置键盘第五排按键-左Shit
        LinearLayout LyrKeyBord5LShift = new LinearLayout(context);
        LyrKeyBord5LShift.setOrientation(LinearLayout.HORIZONTAL);
        LyrKeyBord5LShift.setLayoutParams(LaKeyBar5L);
        //设置键盘第五排按键-右Shift
        LinearLayout LyrKeyBord5RShift = new LinearLayout(context);
        LyrKeyBord5RShift.setOrientation(LinearLayout.HORIZONTAL);
        LyrKeyBord5RShift.setLayoutParams(LaKeyBar5R);
        //备用横排布局（未添加到键盘）
        LinearLayout LyrKeyBordPg = new LinearLayout(context);
        LyrKeyBordPg.setOrientation(LinearLayout.HORIZONTAL);
        LyrKeyBordPg.setLayoutParams(LaKeyBarPg);
        //最后排键盘
        //   退出、Ctrl、Alt、win、Space、方向键、Ctrl
        String[] BottomName_labels = {"退出", "Ctrl", "Alt", "win", "Space", "←", "↓", "→", "Ctrl"};
        // -2 marks the exit key. The bottom-row touch handler checks for it and skips the
        // DownClick and UpClick calls.
        int[] BottomCodes = {-2, 113, 57, 89, 62, 21, 20, 22, 114};
        LinearLayout.LayoutParams LaBottom = new LinearLayout.LayoutParams(width, LayoutParams.WRAP_CONTENT);
        LinearLayout LowLyrBord6 = new LinearLayout(context);
        LowLyrBord6.setOrientation(LinearLayout.HORIZONTAL);
        LowLyrBord6.setLayoutParams(LaBottom);
        //分割线
        View Line01View = new View(context);
        Line01View.setBackgroundColor(Color.parseColor("#f0000000"));
        LinearLayout.LayoutParams LineLP1 = new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, 2);
        Line01View.setLayoutParams(LineLP1);
        mLytKeyboard.addView(Line01View);

        //第一层，功能键
        //	第一行按键按键生成
        for (int i = 0; i < FnKeyname_labels.length; i++) {
            Log.v("keybordAlertDialog", "第一行---" + i);
            // A new final bean each iteration, so every key's listeners capture that key's own
            // label and code.
            final KeyBordbeans kbean = new KeyBordbeans();
            kbean.setType(0);
            kbean.setTextName(FnKeyname_labels[i]);
            kbean.setKey(KFnkeyCodes[i]);
            final CustumKeyView keyView = new CustumKeyView(context);
            keyView.setKbean(kbean);
            keyView.setBackgroundResource(R.drawable.key_selectbg);
            // Reached after the touch listener returns false. The view's own touch handling then
            // performs the click once the finger lifts.
            keyView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mOnKeyboardClickListener != null) {
                        mOnKeyboardClickListener.Click(view, kbean);
                    }
                }
            });
            // On press it sends DownClick and then ClickType with the current pointer count. On
            // release it sends UpClick and then ClickType(false). It returns false so that the
            // pressed background from key_selectbg and the click callback still happen.
            keyView.setOnTouchListener(new OnTouchListener() {

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            if (mOnKeyboardClickListener != null) {
                                Log.v("键盘按键/第一行", "DownClick");
                                mOnKeyboardClickListener.DownClick(v, kbean);
                                mOnKeyboardClickListener.ClickType(true, event.getPointerCount());
                            }
                            break;

                        case MotionEvent.ACTION_MOVE:

                            break;
                        case MotionEvent.ACTION_UP:
                            if (mOnKeyboardClickListener != null) {
                                Log.v("键盘按键/第一行", "UpClick");
                                mOnKeyboardClickListener.UpClick(v, kbean);
                                mOnKeyboardClickListener.ClickType(false, event.getPointerCount());
                            }
                            break;
                    }
                    return false;
                }
            });
            //按键尺寸
            int keywidth = (((int) (width / FnKeyname_labels.length)) - 2);
            // One twelfth of the window height, for example 90 for a height of 1080. Every key row
            // in this method uses the same value.
            int height = (heigh / 12);
            LinearLayout.LayoutParams SKLP = new LinearLayout.LayoutParams(keywidth, height);
            SKLP.leftMargin = 1;
            keyView.setGravity(Gravity.CENTER);
            keyView.setLayoutParams(SKLP);
            //分割线
            View L1 = new View(context);
            L1.setBackgroundColor(Color.parseColor("#f0000000"));
            LinearLayout.LayoutParams LPP1 = new LinearLayout.LayoutParams(
                    2, height);
            L1.setLayoutParams(LPP1);
            LyrKeyBordFn.addView(keyView);
            LyrKeyBordFn.addView(L1);
        }
        mLytKeyboard.addView(LyrKeyBordFn);
        //分割线
        View Line12View = new View(context);
        Line12View.setBackgroundColor(Color.parseColor("#f0000000"));
        LinearLayout.LayoutParams LineLP12 = new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, 2);
        Line12View.setLayoutParams(LineLP12);
        mLytKeyboard.addView(Line12View);
        //	第二行按键生成_大写所有标点符号
        for (int i = 0; i < BarKeyname_labels_caps.length; i++) {
            final KeyBordbeans kbean = new KeyBordbeans();
            Log.v("keybordAlertDialog", "第2行---" + i);
            kbean.setType(0);
            kbean.setKey(KeyCodes[i]);
            // The backspace slot gets the name "Back", the key_back image and type 1. Every other
            // key keeps type 0 with its text label.
            if (BarKeyname_labels_caps[i].equals("-1")) {
                kbean.setTextName("Back");
                kbean.setImageId(R.mipmap.key_back);
                kbean.setType(1);
            } else {
                kbean.setTextName(BarKeyname_labels_caps[i]);
            }
            // Local variable that hides the keyViewCaps field for the rest of this loop body.
            final CustumKeyView keyViewCaps = new CustumKeyView(context);
            keyViewCaps.setKbean(kbean);
            keyViewCaps.setBackgroundResource(R.drawable.key_selectbg);
            keyViewCaps.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    if (mOnKeyboardClickListener != null) {
                        mOnKeyboardClickListener.Click(view, kbean);
                    }
                }
            });
            keyViewCaps.setOnTouchListener(new OnTouchListener() {

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            if (mOnKeyboardClickListener != null) {
                                Log.v("键盘按键/第二行", "DownClick");
                                mOnKeyboardClickListener.DownClick(v, kbean);
                                mOnKeyboardClickListener.ClickType(true, event.getPointerCount());
                            }
                            break;

                        case MotionEvent.ACTION_MOVE:

                            break;
                        case MotionEvent.ACTION_UP:
                            if (mOnKeyboardClickListener != null) {
                                mOnKeyboardClickListener.UpClick(v, kbean);
                                mOnKeyboardClickListener.ClickType(false, event.getPointerCount());
                            }
                            break;
                    }
                    return false;
                }
            });
            //分割线
            View L21 = new View(context);
            L21.setBackgroundColor(Color.parseColor("#f0000000"));

            //按键尺寸：最后一个退格键加宽
            LinearLayout.LayoutParams SKLP = null;
            // Compares with the lowercase array length; both arrays have 14 entries. For example,
            // with width 1920: 1920 / 14 = 137, and 137 × 1.3 = 178.1, so the last key is 178
            // wide.
            if (i == BarKeyname_labels.length - 1) {
                SKLP = new LinearLayout.LayoutParams(
                        (int) ((width / BarKeyname_labels.length) * 1.3),
                        heigh / 12);
            } else {
                // The remaining width is shared by the other thirteen keys. For example: (1920 −
                // 178) / 13 = 134, so 13 × 134 + 178 = 1920.
                int keywidth = ((int) ((width - ((int) ((width / BarKeyname_labels.length) * 1.3)))
                        / (BarKeyname_labels.length - 1)));
                int height = (heigh / 12);
                SKLP = new LinearLayout.LayoutParams(keywidth, height);
            }
            SKLP.leftMargin = 1;
            keyViewCaps.setGravity(Gravity.CENTER);
            keyViewCaps.setLayoutParams(SKLP);
            //大写分割线设置
            LinearLayout.LayoutParams LPP1 = new LinearLayout.LayoutParams(
                    2, (heigh / 12));
            L21.setLayoutParams(LPP1);
            //键盘大写添加第二行按键
            LyrKeyBordNumCaps.addView(keyViewCaps);
            LyrKeyBordNumCaps.addView(L21);
            // Set on every iteration, but only the final GONE state matters. This layer must start
            // hidden so only one number row shows.
            LyrKeyBordNumCaps.setVisibility(View.GONE);
        }
        //	第二行按键按键生成_小写所有标点符号
        for (int i = 0; i < BarKeyname_labels.length; i++) {
            final KeyBordbeans kbean = new KeyBordbeans();
            Log.v("keybordAlertDialog", "第2行---" + i);
            kbean.setType(0);
            kbean.setKey(KeyCodes[i]);
            if (BarKeyname_labels[i].equals("-1")) {
                kbean.setTextName("Back");
                kbean.setImageId(R.mipmap.key_back);
                kbean.setType(1);
            } else {
                kbean.setTextName(BarKeyname_labels[i]);
            }
            final CustumKeyView keyView = new CustumKeyView(context);
            keyView.setKbean(kbean);
            keyView.setBackgroundResource(R.drawable.key_selectbg);
            keyView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    if (mOnKeyboardClickListener != null) {
                        mOnKeyboardClickListener.Click(view, kbean);
                    }
                }
            });
            keyView.setOnTouchListener(new OnTouchListener() {

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            if (mOnKeyboardClickListener != null) {
                                Log.v("键盘按键/第二行", "DownClick");
                                mOnKeyboardClickListener.DownClick(v, kbean);
                                mOnKeyboardClickListener.ClickType(true, event.getPointerCount());
                            }
                            break;

                        case MotionEvent.ACTION_MOVE:

                            break;
                        case MotionEvent.ACTION_UP:
                            if (mOnKeyboardClickListener != null) {
                                mOnKeyboardClickListener.UpClick(v, kbean);
                                mOnKeyboardClickListener.ClickType(false, event.getPointerCount());
                            }
                            break;
                    }
                    return false;
                }
            });
            //分割线
            View L2 = new View(context);
            L2.setBackgroundColor(Color.parseColor("#f0000000"));

            //按键尺寸：最后一个退格键加宽
            LinearLayout.LayoutParams SKLP = null;
            // Same widths as the uppercase row, so switching layers does not shift any key: 178
            // for backspace and 134 for the others at width 1920.
            if (i == BarKeyname_labels.length - 1) {
                SKLP = new LinearLayout.LayoutParams(
                        (int) ((width / BarKeyname_labels.length) * 1.3),
                        heigh / 12);
            } else {
                int keywidth = ((int) ((width - ((int) ((width / BarKeyname_labels.length) * 1.3)))
                        / (BarKeyname_labels.length - 1)));
                int height = (heigh / 12);
                SKLP = new LinearLayout.LayoutParams(keywidth, height);
            }
            SKLP.leftMargin = 1;
            keyView.setGravity(Gravity.CENTER);
            keyView.setLayoutParams(SKLP);
            //分割线
            LinearLayout.LayoutParams LPP1 = new LinearLayout.LayoutParams(
                    2, (heigh / 12));
            L2.setLayoutParams(LPP1);
            LyrKeyBordNum.addView(keyView);
            LyrKeyBordNum.addView(L2);
        }
        // Both layers occupy the same position in the container. Only one is VISIBLE at a time,
        // and the Shift handlers swap them.
        mLytKeyboard.addView(LyrKeyBordNum);
        mLytKeyboard.addView(LyrKeyBordNumCaps);
        //分割线
        View Line23View = new View(context);
        Line23View.setBackgroundColor(Color.parseColor("#f0000000"));
        LinearLayout.LayoutParams LineLP23 = new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, 2);
        Line23View.setLayoutParams(LineLP23);
        mLytKeyboard.addView(Line23View);
        //	第三行按键按键生成——小写
        for (int i = 0; i < LowBar3Keyname_labels.length; i++) {
            final KeyBordbeans kbeans = new KeyBordbeans();
            Log.v("keybordAlertDialog", "第3行---" + i);
            kbeans.setType(0);
            kbeans.setKey(keyCodes3[i]);
            kbeans.setTextName(LowBar3Keyname_labels[i]);
            final CustumKeyView keyView = new CustumKeyView(context);
            keyView.setKbean(kbeans);
            keyView.setBackgroundResource(R.drawable.key_selectbg);
            keyView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    if (mOnKeyboardClickListener != null) {
                        mOnKeyboardClickListener.Click(view, kbeans);
                    }
                }
            });
            keyView.setOnTouchListener(new OnTouchListener() {

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            if (mOnKeyboardClickListener != null) {
                                mOnKeyboardClickListener.DownClick(v, kbeans);
                                mOnKeyboardClickListener.ClickType(true, event.getPointerCount());
                            }
                            break;

                        case MotionEvent.ACTION_MOVE:

                            break;
                        case MotionEvent.ACTION_UP:
                            if (mOnKeyboardClickListener != null) {
                                mOnKeyboardClickListener.UpClick(v, kbeans);
                                mOnKeyboardClickListener.ClickType(false, event.getPointerCount());
                            }
                            break;
                    }
                    return false;
                }
            });
            //分割线
            View L3 = new View(context);
            L3.setBackgroundColor(Color.parseColor("#f0000000"));

            //按键尺寸：首尾两键加宽
            LinearLayout.LayoutParams SKLP = null;
            // Tab and the final key are 1.5 times the average width. For example, with width 1920:
            // 137 × 1.5 = 205.5, which truncates to 205.
            if (i == 0 || i == LowBar3Keyname_labels.length - 1) {
                int keywidth = (int) ((width / LowBar3Keyname_labels.length) * 1.5);
                int height = (heigh / 12);
                SKLP = new LinearLayout.LayoutParams(keywidth, height);
            } else {
                // The other twelve keys share what is left after the two wide keys. For example:
                // (1920 − 205 × 2) / 12 = 1510 / 12 = 125.
                int keywidth = ((int) ((width - ((int) ((width / LowBar3Keyname_labels.length) * 1.5)) * 2) / (LowBar3Keyname_labels.length - 2)));
                int height = (heigh / 12);
                SKLP = new LinearLayout.LayoutParams(keywidth, height);
            }
            SKLP.leftMargin = 1;
            keyView.setGravity(Gravity.CENTER);
            keyView.setLayoutParams(SKLP);
            //分割线设置
            LinearLayout.LayoutParams LPP3 = new LinearLayout.LayoutParams(
                    2, (heigh / 12));
            L3.setLayoutParams(LPP3);
            //添加第三排按键
            LowLyrKeyBord3.addView(keyView);

            LowLyrKeyBord3.addView(L3);
        }
        //	第三行按键按键生成——大写
        for (int i = 0; i < UpBar3Keyname_labels.length; i++) {
            final KeyBordbeans kbean = new KeyBordbeans();
            Log.v("keybordAlertDialog", "第3行---" + i);
            kbean.setType(0);
            kbean.setKey(keyCodes3[i]);
            kbean.setTextName(UpBar3Keyname_labels[i]);
            final CustumKeyView keyView = new CustumKeyView(context);
            keyView.setKbean(kbean);
            keyView.setBackgroundResource(R.drawable.key_selectbg);
            keyView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    if (mOnKeyboardClickListener != null) {
                        mOnKeyboardClickListener.Click(view, kbean);
                    }
                }
            });
            keyView.setOnTouchListener(new OnTouchListener() {

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            if (mOnKeyboardClickListener != null) {
                                mOnKeyboardClickListener.DownClick(v, kbean);
                                mOnKeyboardClickListener.ClickType(true, event.getPointerCount());
                            }
                            break;

                        case MotionEvent.ACTION_MOVE:

                            break;
                        case MotionEvent.ACTION_UP:
                            if (mOnKeyboardClickListener != null) {
                                mOnKeyboardClickListener.UpClick(v, kbean);
                                mOnKeyboardClickListener.ClickType(false, event.getPointerCount());
                            }
                            break;
                    }
                    return false;
                }
            });
            //分割线
            View L3 = new View(context);
            L3.setBackgroundColor(Color.parseColor("#f0000000"));

            //按键尺寸：首尾两键加宽
            LinearLayout.LayoutParams SKLP = null;
            if (i == 0 || i == UpBar3Keyname_labels.length - 1) {
                int keywidth = (int) ((width / UpBar3Keyname_labels.length) * 1.5);
                int height = (heigh / 12);
                SKLP = new LinearLayout.LayoutParams(keywidth, height);
            } else {
                int keywidth = ((int) ((width - ((int) ((width / UpBar3Keyname_labels.length) * 1.5)) * 2) / (UpBar3Keyname_labels.length - 2)));
                int height = (heigh / 12);
                SKLP = new LinearLayout.LayoutParams(keywidth, height);
            }
            SKLP.leftMargin = 1;
            keyView.setGravity(Gravity.CENTER);
            keyView.setLayoutParams(SKLP);
            //大写分割线设置
            LinearLayout.LayoutParams UpLPP3 = new LinearLayout.LayoutParams(
                    2, (heigh / 12));
            L3.setLayoutParams(UpLPP3);
            //添加第三排大写按键
            UpLyrKeyBord3.addView(keyView);
            UpLyrKeyBord3.addView(L3);
            // Keeps the uppercase third row hidden until a Shift press shows it.
            UpLyrKeyBord3.setVisibility(View.GONE);
        }
        // Added upper-first, unlike the number rows. Because one layer of each pair is GONE, the
        // order inside the pair does not change what is drawn.
        mLytKeyboard.addView(UpLyrKeyBord3);
        mLytKeyboard.addView(LowLyrKeyBord3);
        //分割线
        View Line45View = new View(context);
        Line45View.setBackgroundColor(Color.parseColor("#f0000000"));
        LinearLayout.LayoutParams LineLP45 = new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, 2);
        Line45View.setLayoutParams(LineLP45);
        mLytKeyboard.addView(Line45View);
        //第四大写排按键
        for (int i = 0; i < UpBar4Keyname_labels.length; i++) {
            final KeyBordbeans kbean4Up = new KeyBordbeans();
            Log.v("keybordAlertDialog", "第4行---" + i);
            kbean4Up.setType(0);
            kbean4Up.setKey(KeyBar4Codes[i]);
            kbean4Up.setTextName(UpBar4Keyname_labels[i]);
            // Uses the lowercase array length; both home-row arrays have 13 entries.
            if (i == LowBar4Keyname_labels.length - 1) {
                final CustumKeyView keyView4_Enter_UP = new CustumKeyView(context);
                keyView4_Enter_UP.setKbean(kbean4Up);
                keyView4_Enter_UP.setBackgroundResource(R.drawable.key_selectbg);
                keyView4_Enter_UP.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (mOnKeyboardClickListener != null) {
                            mOnKeyboardClickListener.Click(view, kbean4Up);
                        }
                    }
                });
                keyView4_Enter_UP.setOnTouchListener(new OnTouchListener() {

                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        switch (event.getAction()) {
                            case MotionEvent.ACTION_DOWN:
                                if (mOnKeyboardClickListener != null) {
                                    mOnKeyboardClickListener.DownClick(v, kbean4Up);
                                    mOnKeyboardClickListener.ClickType(true, event.getPointerCount());
                                }
                                break;

                            case MotionEvent.ACTION_MOVE:

                                break;
                            case MotionEvent.ACTION_UP:
                                if (mOnKeyboardClickListener != null) {
                                    mOnKeyboardClickListener.UpClick(v, kbean4Up);
                                    mOnKeyboardClickListener.ClickType(false, event.getPointerCount());
                                }
                                break;
                        }
                        return false;
                    }
                });
                //第四排，回车键分割线
                View REnterL4 = new View(context);
                REnterL4.setBackgroundColor(Color.parseColor("#f0000000"));
                LinearLayout.LayoutParams LPP5 = new LinearLayout.LayoutParams(
                        (int) ((width / LowBar4Keyname_labels.length) * 1.7), (heigh / 12));
                LPP5.leftMargin = 1;
                keyView4_Enter_UP.setGravity(Gravity.CENTER);
                keyView4_Enter_UP.setLayoutParams(LPP5);
                REnterL4.setLayoutParams(new LinearLayout.LayoutParams(2, (heigh / 12)));

                UpLyrKeyBord4.addView(keyView4_Enter_UP);
                UpLyrKeyBord4.addView(REnterL4);
            } else if (i == 0) {
                final KeyBordbeans kbeanShiftL = new KeyBordbeans();// 左shift数据
                kbeanShiftL.setType(0);
                kbeanShiftL.setKey(59);
                kbeanShiftL.setTextName("Shift(中/英)");
                final CustumKeyView keyViewShiftL = new CustumKeyView(context);
                keyViewShiftL.setKbean(kbeanShiftL);
                if (keyViewselect) {
                    keyViewShiftL.setBackgroundColor(Color.RED);
                } else {
                    keyViewShiftL.setBackgroundColor(Color.TRANSPARENT);
                }
                keyViewShiftL.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        if (mOnKeyboardClickListener != null) {
                            mOnKeyboardClickListener.Click(view, kbean4Up);
                        }
                    }
                });
                //大小写键：点击切换选中状态
                final CustumKeyView keyViewShiftL2 = new CustumKeyView(context);
                keyViewShiftL2.setKbean(kbean4Up);
                // setBackgroundColor replaces the drawable set on the previous line. keyViewselect
                // is still false during construction, so the key starts transparent with no
                // selector background.
                keyViewShiftL2.setBackgroundResource(R.drawable.key_selectbg);
                if (keyViewselect) {
                    keyViewShiftL2.setBackgroundColor(Color.RED);
                } else {
                    keyViewShiftL2.setBackgroundColor(Color.TRANSPARENT);
                }
                // Sends Click first, then flips keyViewselect and paints only this view red or
                // transparent. The lowercase caps view is not repainted here, so the two can show
                // different colours.
                keyViewShiftL2.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        if (mOnKeyboardClickListener != null) {
                            mOnKeyboardClickListener.Click(view, kbean4Up);
                        }
                        if (keyViewselect) {
                            keyViewShiftL2.setBackgroundColor(Color.TRANSPARENT);
                            keyViewselect = false;
                        } else {
                            keyViewShiftL2.setBackgroundColor(Color.RED);
                            keyViewselect = true;
                        }
                    }
                });
                keyViewShiftL2.setOnTouchListener(new OnTouchListener() {

                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        switch (event.getAction()) {
                            case MotionEvent.ACTION_DOWN:
                                if (mOnKeyboardClickListener != null) {
                                    mOnKeyboardClickListener.DownClick(v, kbean4Up);
                                    mOnKeyboardClickListener.ClickType(true, event.getPointerCount());
                                }
                                break;

                            case MotionEvent.ACTION_MOVE:

                                break;
                            case MotionEvent.ACTION_UP:
                                if (mOnKeyboardClickListener != null) {
                                    mOnKeyboardClickListener.UpClick(v, kbean4Up);
                                    mOnKeyboardClickListener.ClickType(false, event.getPointerCount());
                                }
                                break;
                        }
                        return false;
                    }
                });

                //第四排分割线
                View REnterL4 = new View(context);
                REnterL4.setBackgroundColor(Color.parseColor("#f0000000"));
                LinearLayout.LayoutParams LPP5 = new LinearLayout.LayoutParams(
                        (int) ((width / LowBar4Keyname_labels.length) * 1.7), (heigh / 12));
                LPP5.leftMargin = 1;
                keyViewShiftL2.setGravity(Gravity.CENTER);
                // Same 1.7 times width as Enter, so the caps and Enter keys frame the row
                // symmetrically: 249 pixels each at width 1920.
                keyViewShiftL2.setLayoutParams(LPP5);
                REnterL4.setLayoutParams(new LinearLayout.LayoutParams(2, (heigh / 12)));

                UpLyrKeyBord4.addView(keyViewShiftL2);
                UpLyrKeyBord4.addView(REnterL4);
            } else {
                final CustumKeyView keyView4_UP = new CustumKeyView(context);
                keyView4_UP.setKbean(kbean4Up);
                keyView4_UP.setBackgroundResource(R.drawable.key_selectbg);
                keyView4_UP.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        if (mOnKeyboardClickListener != null) {
                            mOnKeyboardClickListener.Click(view, kbean4Up);
                        }
                    }
                });
                keyView4_UP.setOnTouchListener(new OnTouchListener() {

                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        switch (event.getAction()) {
                            case MotionEvent.ACTION_DOWN:
                                if (mOnKeyboardClickListener != null) {
                                    mOnKeyboardClickListener.DownClick(v, kbean4Up);
                                    mOnKeyboardClickListener.ClickType(true, event.getPointerCount());
                                }
                                break;

                            case MotionEvent.ACTION_MOVE:

                                break;
                            case MotionEvent.ACTION_UP:
                                if (mOnKeyboardClickListener != null) {
                                    mOnKeyboardClickListener.UpClick(v, kbean4Up);
                                    mOnKeyboardClickListener.ClickType(false, event.getPointerCount());
                                }
                                break;
                        }
                        return false;
                    }
                });
                //第四排分割线
                View REnterL4 = new View(context);
                REnterL4.setBackgroundColor(Color.parseColor("#f0000000"));
                LinearLayout.LayoutParams LPP5 = new LinearLayout.LayoutParams(
                        ((width - (int) ((width / LowBar4Keyname_labels.length) * 1.7) * 2) / (LowBar4Keyname_labels.length - 2)), (heigh / 12));
                LPP5.leftMargin = 1;
                keyView4_UP.setGravity(Gravity.CENTER);
                keyView4_UP.setLayoutParams(LPP5);
                REnterL4.setLayoutParams(new LinearLayout.LayoutParams(2, (heigh / 12)));

                UpLyrKeyBord4.addView(keyView4_UP);
                UpLyrKeyBord4.addView(REnterL4);
                // Reapplied by each normal key, so the uppercase home row ends hidden.
                UpLyrKeyBord4.setVisibility(View.GONE);
            }
        }
        //	第四行数字字符按键——小写
        for (int i = 0; i < LowBar4Keyname_labels.length; i++) {
            final KeyBordbeans kbean4 = new KeyBordbeans();
            Log.v("keybordAlertDialog", "第4行---" + i);
            kbean4.setType(0);
            kbean4.setKey(KeyBar4Codes[i]);
            kbean4.setTextName(LowBar4Keyname_labels[i]);
            if (i == LowBar4Keyname_labels.length - 1) {
                final CustumKeyView keyView4_Enter_LW = new CustumKeyView(context);
                keyView4_Enter_LW.setKbean(kbean4);
                keyView4_Enter_LW.setBackgroundResource(R.drawable.key_selectbg);
                keyView4_Enter_LW.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        if (mOnKeyboardClickListener != null) {
                            mOnKeyboardClickListener.Click(view, kbean4);
                        }
                    }
                });
                keyView4_Enter_LW.setOnTouchListener(new OnTouchListener() {

                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        switch (event.getAction()) {
                            case MotionEvent.ACTION_DOWN:
                                if (mOnKeyboardClickListener != null) {
                                    mOnKeyboardClickListener.DownClick(v, kbean4);
                                    mOnKeyboardClickListener.ClickType(true, event.getPointerCount());
                                }
                                break;

                            case MotionEvent.ACTION_MOVE:

                                break;
                            case MotionEvent.ACTION_UP:
                                if (mOnKeyboardClickListener != null) {
                                    mOnKeyboardClickListener.UpClick(v, kbean4);
                                    mOnKeyboardClickListener.ClickType(false, event.getPointerCount());
                                }
                                break;
                        }
                        return false;
                    }
                });

                //第四排，回车键分割线
                View REnterL4 = new View(context);
                REnterL4.setBackgroundColor(Color.parseColor("#f0000000"));
                LinearLayout.LayoutParams LPP5 = new LinearLayout.LayoutParams(
                        ((int) ((width / LowBar4Keyname_labels.length) * 1.7)),
                        heigh / 12);
                LPP5.leftMargin = 1;
                keyView4_Enter_LW.setGravity(Gravity.CENTER);
                keyView4_Enter_LW.setLayoutParams(LPP5);
                REnterL4.setLayoutParams(new LinearLayout.LayoutParams(2,
                        heigh / 12));

                LowLyrKeyBord4.addView(keyView4_Enter_LW);
                LowLyrKeyBord4.addView(REnterL4);
            } else if (i == 0) {
                final KeyBordbeans kbeanShiftL2 = new KeyBordbeans();// 左shift数据
                kbeanShiftL2.setType(0);
                kbeanShiftL2.setKey(59);
                kbeanShiftL2.setTextName("Shift(中/英)");
                final CustumKeyView keyViewShiftL2 = new CustumKeyView(context);
                keyViewShiftL2.setKbean(kbeanShiftL2);
                if (keyViewselect) {
                    keyViewShiftL2.setBackgroundColor(Color.RED);
                } else {
                    keyViewShiftL2.setBackgroundColor(Color.TRANSPARENT);
                }
                keyViewShiftL2.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        if (mOnKeyboardClickListener != null) {
                            mOnKeyboardClickListener.Click(view, kbean4);
                        }
                    }
                });
                //大小写键：点击切换选中状态
                keyViewCaps = new CustumKeyView(context);
                keyViewCaps.setKbean(kbean4);
                if (keyViewselect) {
                    keyViewCaps.setBackgroundColor(Color.RED);
                } else {
                    keyViewCaps.setBackgroundColor(Color.TRANSPARENT);
                }
                // Toggles the shared keyViewselect flag and this key's colour after sending Click.
                // The visible layer is not changed, so lowercase rows stay shown.
                keyViewCaps.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        if (mOnKeyboardClickListener != null) {
                            mOnKeyboardClickListener.Click(view, kbean4);
                        }
                        if (keyViewselect) {
                            keyViewCaps.setBackgroundColor(Color.TRANSPARENT);
                            keyViewselect = false;
                        } else {
                            keyViewCaps.setBackgroundColor(Color.RED);
                            keyViewselect = true;
                        }
                    }
                });
                keyViewCaps.setOnTouchListener(new OnTouchListener() {

                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        switch (event.getAction()) {
                            case MotionEvent.ACTION_DOWN:
                                if (mOnKeyboardClickListener != null) {
                                    mOnKeyboardClickListener.DownClick(v, kbean4);
                                    mOnKeyboardClickListener.ClickType(true, event.getPointerCount());
                                }
                                break;

                            case MotionEvent.ACTION_MOVE:

                                break;
                            case MotionEvent.ACTION_UP:
                                if (mOnKeyboardClickListener != null) {
                                    mOnKeyboardClickListener.UpClick(v, kbean4);
                                    mOnKeyboardClickListener.ClickType(false, event.getPointerCount());
                                }
                                break;
                        }
                        return false;
                    }
                });

                //第四排分割线
                View REnterL4 = new View(context);
                REnterL4.setBackgroundColor(Color.parseColor("#f0000000"));
                LinearLayout.LayoutParams LPP5 = new LinearLayout.LayoutParams(
                        ((int) ((width / LowBar4Keyname_labels.length) * 1.7)),
                        heigh / 12);
                LPP5.leftMargin = 1;
                keyViewCaps.setGravity(Gravity.CENTER);
                keyViewCaps.setLayoutParams(LPP5);
                REnterL4.setLayoutParams(new LinearLayout.LayoutParams(2,
                        heigh / 12));

                LowLyrKeyBord4.addView(keyViewCaps);
                LowLyrKeyBord4.addView(REnterL4);

            } else {
                final CustumKeyView keyView4_LW = new CustumKeyView(context);
                keyView4_LW.setBackgroundResource(R.drawable.key_selectbg);
                keyView4_LW.setKbean(kbean4);
                keyView4_LW.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (mOnKeyboardClickListener != null) {
                            mOnKeyboardClickListener.Click(view, kbean4);
                        }
                    }
                });
                keyView4_LW.setOnTouchListener(new OnTouchListener() {

                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        switch (event.getAction()) {
                            case MotionEvent.ACTION_DOWN:
                                if (mOnKeyboardClickListener != null) {
                                    mOnKeyboardClickListener.DownClick(v, kbean4);
                                    mOnKeyboardClickListener.ClickType(true, event.getPointerCount());
                                }
                                break;

                            case MotionEvent.ACTION_MOVE:

                                break;
                            case MotionEvent.ACTION_UP:
                                if (mOnKeyboardClickListener != null) {
                                    mOnKeyboardClickListener.UpClick(v, kbean4);
                                    mOnKeyboardClickListener.ClickType(false, event.getPointerCount());
                                }
                                break;
                        }
                        return false;
                    }
                });
                //第四排分割线
                View REnterL4 = new View(context);
                REnterL4.setBackgroundColor(Color.parseColor("#f0000000"));
                LinearLayout.LayoutParams LPP5 = new LinearLayout.LayoutParams(
                        (((width - ((int) ((width / LowBar4Keyname_labels.length) * 1.7) * 2)) / (LowBar4Keyname_labels.length - 2))),
                        heigh / 12);
                LPP5.leftMargin = 1;
                keyView4_LW.setGravity(Gravity.CENTER);
                keyView4_LW.setLayoutParams(LPP5);
                REnterL4.setLayoutParams(new LinearLayout.LayoutParams(2,
                        heigh / 12));

                LowLyrKeyBord4.addView(keyView4_LW);
                LowLyrKeyBord4.addView(REnterL4);
            }
        }
        // The uppercase home row sits above the lowercase one in the container, but it starts
        // GONE.
        mLytKeyboard.addView(UpLyrKeyBord4);
        mLytKeyboard.addView(LowLyrKeyBord4);
        //分割线
        View LineLyrKeyBord4 = new View(context);
        LineLyrKeyBord4.setBackgroundColor(Color.parseColor("#f0000000"));
        LinearLayout.LayoutParams LinePP4 = new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, 2);
        LineLyrKeyBord4.setLayoutParams(LinePP4);
        mLytKeyboard.addView(LineLyrKeyBord4);
        //	第五排按键——大写
        //第五排字符键宽度，第六排沿用
        int keywidth = 0;
        // Uppercase Z row. It goes into the middle slot of the inflated row and starts hidden.
        for (int i = 0; i < UpBar5Keyname_labels_Z.length; i++) {
            final KeyBordbeans kbean5 = new KeyBordbeans();
            Log.v("keybordAlertDialog", "第5行---" + i);
            kbean5.setType(0);
            kbean5.setKey(KeyBar5Codes_Z[i]);
            kbean5.setTextName(UpBar5Keyname_labels_Z[i]);
            final CustumKeyView keyView5_Up = new CustumKeyView(context);
            keyView5_Up.setKbean(kbean5);
            keyView5_Up.setBackgroundResource(R.drawable.key_selectbg);
            keyView5_Up.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    if (mOnKeyboardClickListener != null) {
                        mOnKeyboardClickListener.Click(view, kbean5);
                    }
                }
            });
            keyView5_Up.setOnTouchListener(new OnTouchListener() {

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            if (mOnKeyboardClickListener != null) {
                                mOnKeyboardClickListener.DownClick(v, kbean5);
                                mOnKeyboardClickListener.ClickType(true, event.getPointerCount());
                            }
                            break;

                        case MotionEvent.ACTION_MOVE:

                            break;
                        case MotionEvent.ACTION_UP:
                            if (mOnKeyboardClickListener != null) {
                                mOnKeyboardClickListener.UpClick(v, kbean5);
                                mOnKeyboardClickListener.ClickType(false, event.getPointerCount());
                            }
                            break;
                    }
                    return false;
                }
            });
            //第五排分割线
            View REnterL5 = new View(context);
            REnterL5.setBackgroundColor(Color.parseColor("#f0000000"));
            // The (int) cast covers the whole difference before the final division. For example,
            // with width 1920: 147 × 1.9 = 279.3, which truncates to 279. Then 1920 − 279 − 220.5
            // / 11 is about 1620.95, which becomes 1620, and 1620 / 13 = 124.
            keywidth = (int) ((width - (int) ((width / LowBar4Keyname_labels.length) * 1.9))
                    - (width / LowBar4Keyname_labels.length) * 1.5 / (LowBar4Keyname_labels.length - 2))
                    / LowBar4Keyname_labels.length;
            LinearLayout.LayoutParams LPP5 = new LinearLayout.LayoutParams(
                    keywidth,
                    (heigh / 12));
            LPP5.leftMargin = 1;
            keyView5_Up.setGravity(Gravity.CENTER);
            keyView5_Up.setLayoutParams(LPP5);
            REnterL5.setLayoutParams(new LinearLayout.LayoutParams(2,
                    (heigh / 12)));
            //添加第五排大写按键
            UpLyrKeyBord5Z.addView(keyView5_Up);
            UpLyrKeyBord5Z.addView(REnterL5);
            // Keeps the uppercase Z row hidden until Shift is held.
            UpLyrKeyBord5Z.setVisibility(View.GONE);
        }
        // Left Shift bean. It shares its label with the right Shift, but the code here is 59 and
        // the right Shift uses 60.
        kbeanL = new KeyBordbeans();// 左shift数据
        kbeanL.setType(0);
        kbeanL.setKey(59);
        kbeanL.setTextName("Shift(中/英)");
        final CustumKeyView keyViewL = new CustumKeyView(context);
        keyViewL.setKbean(kbeanL);
        keyViewL.setBackgroundResource(R.drawable.key_selectbg);
        keyViewL.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                if (mOnKeyboardClickListener != null) {
                    mOnKeyboardClickListener.Click(view, kbeanL);
                }
            }
        });
        //按住Shift时切换到大写布局，松开时恢复
        keyViewL.setOnTouchListener(new OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // The bean is the same object handed to listeners, so its name at touch
                        // time decides the branch. With the name set above, only mIsEditMode
                        // decides whether the layers swap.
                        if (keyViewL.getKbean().getTextName().equals("Shift(中/英)")
                                && (mIsEditMode == false)) {
                            // Swaps all four row pairs together, so every lettered and numbered
                            // row shows its uppercase layer while the key is held.
                            LyrKeyBordNum.setVisibility(View.GONE);
                            LyrKeyBordNumCaps.setVisibility(View.VISIBLE);
                            LowLyrKeyBord3.setVisibility(View.GONE);
                            UpLyrKeyBord3.setVisibility(View.VISIBLE);
                            LowLyrKeyBord4.setVisibility(View.GONE);
                            UpLyrKeyBord4.setVisibility(View.VISIBLE);

                            LowLyrKeyBord5Z.setVisibility(View.GONE);
                            UpLyrKeyBord5Z.setVisibility(View.VISIBLE);
                            if (mOnKeyboardClickListener != null) {
                                mOnKeyboardClickListener.DownClick(v, kbeanL, true);
                                mOnKeyboardClickListener.ClickType(true, event.getPointerCount());
                            }
                        } else {
                            if (mOnKeyboardClickListener != null) {
                                mOnKeyboardClickListener.DownClick(v, kbeanL);
                                mOnKeyboardClickListener.ClickType(true, event.getPointerCount());
                            }
                        }
                        break;

                    case MotionEvent.ACTION_MOVE:

                        break;
                    case MotionEvent.ACTION_UP:
                        // Releasing Shift also cancels the caps toggle. Only the lowercase caps
                        // view's colour is cleared, since the field points at that view.
                        if (keyViewselect) {
                            keyViewCaps.setBackgroundColor(Color.TRANSPARENT);
                            keyViewselect = false;
                        }
                        if (keyViewL.getKbean().getTextName().equals("Shift(中/英)")
                                && (mIsEditMode == false)) {
                            // Restores the lowercase layer of all four row pairs, reversing the
                            // press branch exactly.
                            LyrKeyBordNum.setVisibility(View.VISIBLE);
                            LyrKeyBordNumCaps.setVisibility(View.GONE);
                            LowLyrKeyBord3.setVisibility(View.VISIBLE);
                            UpLyrKeyBord3.setVisibility(View.GONE);
                            LowLyrKeyBord4.setVisibility(View.VISIBLE);
                            UpLyrKeyBord4.setVisibility(View.GONE);
                            LowLyrKeyBord5Z.setVisibility(View.VISIBLE);
                            UpLyrKeyBord5Z.setVisibility(View.GONE);

                            if (mOnKeyboardClickListener != null) {
                                // Release reports isCaps false, matching the true sent on press. A
                                // listener can pair the two calls to track a held Shift.
                                mOnKeyboardClickListener.UpClick(v, kbeanL, false);
                                mOnKeyboardClickListener.ClickType(false, event.getPointerCount());
                            }
                        } else {
                            if (mOnKeyboardClickListener != null) {
                                mOnKeyboardClickListener.UpClick(v, kbeanL);
                                mOnKeyboardClickListener.ClickType(false, event.getPointerCount());
                            }
                        }
                        break;
                }
                return false;
            }
        });

        //第五排，左Shift分割线
        View RL5 = new View(context);
        RL5.setBackgroundColor(Color.parseColor("#f0000000"));
        // The left Shift is twice the home-row average width: 147 × 2 = 294 at width 1920. This
        // matches the LyrKeyLeft slot set below.
        LinearLayout.LayoutParams SPP7 = new LinearLayout.LayoutParams(
                ((int) ((width / LowBar4Keyname_labels.length) * 2)), (heigh / 12));
        SPP7.leftMargin = 1;
        keyViewL.setGravity(Gravity.CENTER);
        keyViewL.setLayoutParams(SPP7);
        RL5.setLayoutParams(new LinearLayout.LayoutParams(2, (heigh / 12)));
        LyrKeyBord5LShift.addView(keyViewL);
        LyrKeyBord5LShift.addView(RL5);

        // Right Shift bean with code 60. Its handlers mirror the left Shift, so either key swaps
        // the layers.
        kbeanR = new KeyBordbeans();// 右shift数据
        kbeanR.setType(0);
        kbeanR.setKey(60);
        kbeanR.setTextName("Shift(中/英)");
        final CustumKeyView keyViewR = new CustumKeyView(context);
        keyViewR.setKbean(kbeanR);
        keyViewR.setBackgroundResource(R.drawable.key_selectbg);
        keyViewR.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                if (mOnKeyboardClickListener != null) {
                    mOnKeyboardClickListener.Click(view, kbeanR);
                }
            }
        });
        //按住Shift时切换到大写布局，松开时恢复
        keyViewR.setOnTouchListener(new OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        if (keyViewR.getKbean().getTextName().equals("Shift(中/英)")
                                && (mIsEditMode == false)) {
                            LyrKeyBordNum.setVisibility(View.GONE);
                            LyrKeyBordNumCaps.setVisibility(View.VISIBLE);
                            LowLyrKeyBord3.setVisibility(View.GONE);
                            UpLyrKeyBord3.setVisibility(View.VISIBLE);
                            LowLyrKeyBord4.setVisibility(View.GONE);
                            UpLyrKeyBord4.setVisibility(View.VISIBLE);

                            LowLyrKeyBord5Z.setVisibility(View.GONE);
                            UpLyrKeyBord5Z.setVisibility(View.VISIBLE);
                            if (mOnKeyboardClickListener != null) {
                                mOnKeyboardClickListener.DownClick(v, kbeanR, true);
                                mOnKeyboardClickListener.ClickType(true, event.getPointerCount());
                            }
                        } else {
                            if (mOnKeyboardClickListener != null) {
                                mOnKeyboardClickListener.DownClick(v, kbeanR);
                                mOnKeyboardClickListener.ClickType(true, event.getPointerCount());
                            }
                        }
                        break;

                    case MotionEvent.ACTION_MOVE:

                        break;
                    case MotionEvent.ACTION_UP:
                        // Same caps reset as the left Shift. Releasing either Shift clears the
                        // toggle.
                        if (keyViewselect) {
                            keyViewCaps.setBackgroundColor(Color.TRANSPARENT);
                            keyViewselect = false;
                        }
                        if (keyViewR.getKbean().getTextName().equals("Shift(中/英)")
                                && (mIsEditMode == false)) {
                            LyrKeyBordNum.setVisibility(View.VISIBLE);
                            LyrKeyBordNumCaps.setVisibility(View.GONE);
                            LowLyrKeyBord3.setVisibility(View.VISIBLE);
                            UpLyrKeyBord3.setVisibility(View.GONE);
                            LowLyrKeyBord4.setVisibility(View.VISIBLE);
                            UpLyrKeyBord4.setVisibility(View.GONE);
                            LowLyrKeyBord5Z.setVisibility(View.VISIBLE);
                            UpLyrKeyBord5Z.setVisibility(View.GONE);

                            if (mOnKeyboardClickListener != null) {
                                mOnKeyboardClickListener.UpClick(v, kbeanR, false);
                                mOnKeyboardClickListener.ClickType(false, event.getPointerCount());
                            }
                        } else {
                            if (mOnKeyboardClickListener != null) {
                                mOnKeyboardClickListener.UpClick(v, kbeanR);
                                mOnKeyboardClickListener.ClickType(false, event.getPointerCount());
                            }
                        }
                        break;
                }
                return false;
            }
        });

        //第五排，右Shift分割线
        View RR5 = new View(context);
        RR5.setBackgroundColor(Color.parseColor("#f0000000"));
        // The right Shift is 1.5 times the home-row average width: 147 × 1.5 = 220.5, which
        // truncates to 220 at width 1920. It uses a right margin where other keys use a left
        // margin.
        LinearLayout.LayoutParams SPP8 = new LinearLayout.LayoutParams(
                ((int) ((width / LowBar4Keyname_labels.length) * 1.5)), (heigh / 12));
        SPP8.rightMargin = 1;
        keyViewR.setGravity(Gravity.CENTER);
        keyViewR.setLayoutParams(SPP8);
        RR5.setLayoutParams(new LinearLayout.LayoutParams(2, (heigh / 12)));
        LyrKeyBord5RShift.addView(keyViewR);
        LyrKeyBord5RShift.addView(RR5);

        //键盘第五排生成字符——小写
        for (int i = 0; i < KeyBar5Codes_Z.length; i++) {
            final KeyBordbeans kbean5_LW = new KeyBordbeans();
            Log.v("keybordAlertDialog", "第5行---" + i);
            kbean5_LW.setType(0);
            kbean5_LW.setKey(KeyBar5Codes_Z[i]);
            kbean5_LW.setTextName(LowBar5Keyname_labels_Z[i]);
            final CustumKeyView keyView5_LW = new CustumKeyView(context);
            keyView5_LW.setKbean(kbean5_LW);
            keyView5_LW.setBackgroundResource(R.drawable.key_selectbg);
            keyView5_LW.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mOnKeyboardClickListener != null) {
                        mOnKeyboardClickListener.Click(view, kbean5_LW);
                    }
                }
            });
            keyView5_LW.setOnTouchListener(new OnTouchListener() {

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            if (mOnKeyboardClickListener != null) {
                                mOnKeyboardClickListener.DownClick(v, kbean5_LW);
                                mOnKeyboardClickListener.ClickType(true, event.getPointerCount());
                            }
                            break;

                        case MotionEvent.ACTION_MOVE:

                            break;
                        case MotionEvent.ACTION_UP:
                            if (mOnKeyboardClickListener != null) {
                                mOnKeyboardClickListener.UpClick(v, kbean5_LW);
                                mOnKeyboardClickListener.ClickType(false, event.getPointerCount());
                            }
                            break;
                    }
                    return false;
                }
            });
            //第五排分割线
            View REnterL5 = new View(context);
            REnterL5.setBackgroundColor(Color.parseColor("#f0000000"));
            // Recomputed with the same formula on each iteration, leaving keywidth at 124 for
            // width 1920 when the bottom row reads it.
            keywidth = (int) ((width - (int) ((width / LowBar4Keyname_labels.length) * 1.9))
                    - (width / LowBar4Keyname_labels.length) * 1.5 / (LowBar4Keyname_labels.length - 2))
                    / LowBar4Keyname_labels.length;
            LinearLayout.LayoutParams LPP5 = new LinearLayout.LayoutParams(
                    keywidth,
                    (heigh / 12));
            LPP5.leftMargin = 1;
            keyView5_LW.setGravity(Gravity.CENTER);
            keyView5_LW.setLayoutParams(LPP5);
            REnterL5.setLayoutParams(new LinearLayout.LayoutParams(2,
                    (heigh / 12)));
            //添加第五排小写按键
            LowLyrKeyBord5Z.addView(keyView5_LW);
            LowLyrKeyBord5Z.addView(REnterL5);
        }
        //设置左、右、中三块布局
        LinearLayout.LayoutParams LayoutLS5 = new LinearLayout.LayoutParams(
                ((int) ((width / LowBar4Keyname_labels.length) * 2)), (heigh / 12));
        LyrKeyLeft.setLayoutParams(LayoutLS5);
        LyrKeyLeft.addView(LyrKeyBord5LShift);
        LinearLayout.LayoutParams LayoutRS5 = new LinearLayout.LayoutParams(
                ((int) ((width / LowBar4Keyname_labels.length) * 1.5)), (heigh / 12));
        LyrKeyRight.setLayoutParams(LayoutRS5);
        LyrKeyRight.addView(LyrKeyBord5RShift);

        // The middle slot gets what remains after both Shift slots. For example: 1920 − 294 −
        // 220.5 = 1405.5, which becomes 1405. That fits eleven keys of 124 plus a 1 margin and a 2
        // divider each, which totals 1397.
        LinearLayout.LayoutParams LayoutM5 =
                new LinearLayout.LayoutParams((int) ((width - (width / LowBar4Keyname_labels.length) * 2) - (width / LowBar4Keyname_labels.length) * 1.5), (heigh / 12));
        LyrKeyMiddie.setLayoutParams(LayoutM5);
        LyrKeyMiddie.addView(LowLyrKeyBord5Z);
        LyrKeyMiddie.addView(UpLyrKeyBord5Z);
        // The whole inflated row, with Shift slots and both Z layers already filled in, is added
        // as one child.
        mLytKeyboard.addView(LyrKeyBord5);//第五排=Shift+Z排按键
        //分割线
        View Line56View = new View(context);
        Line56View.setBackgroundColor(Color.parseColor("#f0000000"));
        LinearLayout.LayoutParams LineLP56 = new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, 2);
        Line56View.setLayoutParams(LineLP56);
        mLytKeyboard.addView(Line56View);
        //第六排，退出、Ctrl、Alt、方向键等
        for (int i = 0; i < BottomName_labels.length; i++) {
            final KeyBordbeans kbean6 = new KeyBordbeans();
            Log.v("keybordAlertDialog", "第6行---" + i);
            kbean6.setType(0);
            kbean6.setKey(BottomCodes[i]);
            if (BottomName_labels[i].equals("退出")) {
                kbean6.setTextName("退出");
                kbean6.setType(0);
            } else {
                kbean6.setTextName(BottomName_labels[i]);
            }
            final CustumKeyView keyView6 = new CustumKeyView(context);
            keyView6.setKbean(kbean6);
            keyView6.setBackgroundResource(R.drawable.key_selectbg);
            keyView6.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    if (mOnKeyboardClickListener != null) {
                        mOnKeyboardClickListener.Click(view, kbean6);
                    }
                }
            });
            keyView6.setOnTouchListener(new OnTouchListener() {

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            Log.v("软键盘退出输入", "Key=" + kbean6.getKey());
                            if (mOnKeyboardClickListener != null) {
                                // The pointer-count callback fires for every bottom key, including
                                // exit, before the exit check.
                                mOnKeyboardClickListener.ClickType(true, event.getPointerCount());
                            }
                            // The exit key returns without DownClick. Returning false still lets
                            // the view handle the touch, so Click is still delivered with key -2.
                            if (kbean6.getKey() == -2) {
                                return false;
                            } else {
                                if (mOnKeyboardClickListener != null) {
                                    mOnKeyboardClickListener.DownClick(v, kbean6);
                                }
                            }
                            break;

                        case MotionEvent.ACTION_MOVE:

                            break;
                        case MotionEvent.ACTION_UP:
                            if (mOnKeyboardClickListener != null) {
                                mOnKeyboardClickListener.ClickType(false, event.getPointerCount());
                            }
                            // On release the exit key likewise skips UpClick but still sends
                            // ClickType(false).
                            if (kbean6.getKey() == -2) {
                                return false;
                            } else {
                                if (mOnKeyboardClickListener != null) {
                                    mOnKeyboardClickListener.UpClick(v, kbean6);
                                }
                            }
                            break;
                    }
                    return false;
                }
            });
            //分割线
            View Line6 = new View(context);
            Line6.setBackgroundColor(Color.parseColor("#f0000000"));
            //按键尺寸：空格键占用剩余宽度
            LinearLayout.LayoutParams SKP = null;
            // Indices 0 to 3 and 5 to 8 all get keywidth; the i == 0 branch below also gives
            // keywidth. Only index 4, Space, takes the rest of the width.
            if(i == 1 || i == 2 || i == 3 || i == 5 || i == 6 ||i == 7 || i == BottomName_labels.length-1){
                SKP = new LinearLayout.LayoutParams(keywidth, heigh / 12);
            }else {
                if (i == 0) {
                    SKP = new LinearLayout.LayoutParams(keywidth, heigh / 12);
                } else {
                    // Space fills what the other eight keys leave. For example: 1920 − 124 × 8 =
                    // 928.
                    SKP = new LinearLayout.LayoutParams(width - keywidth * 8, heigh / 12);
                }
            }
            SKP.leftMargin = 1;
            keyView6.setGravity(Gravity.CENTER);
            keyView6.setLayoutParams(SKP);
            //分割线设置
            LinearLayout.LayoutParams LPPLYR = new LinearLayout.LayoutParams(
                    2, (heigh / 12));
            Line6.setLayoutParams(LPPLYR);
            LowLyrBord6.addView(keyView6);
            LowLyrBord6.addView(Line6);
        }
        mLytKeyboard.addView(LowLyrBord6);
        //此处矫正父类属性
        Log.v("软键盘", "Heigh=" + width + "//Width=" + width);
        // The cast throws ClassCastException if the container's params are not
        // RelativeLayout.LayoutParams. If no params are set yet, the next line throws
        // NullPointerException.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mLytKeyboard.getLayoutParams();
        // Fixes the container to the window width and lets its height wrap the stacked rows: six
        // rows of heigh / 12 plus the dividers.
        params.width = width;
        params.height = LayoutParams.WRAP_CONTENT;
        mLytKeyboard.setLayoutParams(params);
    }
}

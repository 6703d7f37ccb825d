/*
 * Lets the user choose one of three coordinate modes: close (0), open (1) or auto (2). The mode
 * saved in SaveState is read once in the constructor, and initView highlights the matching button.
 * Choosing a radio button runs one branch of the change listener. It shows a toast, writes the
 * mode back to SaveState, sets the application's mouse-pattern flag, notifies the
 * PatternDialogClickListener and closes the popup. Only the open mode turns the mouse-pattern flag
 * on.
 */
package org.libsdl.app.dialog;

import android.content.Context;
import android.graphics.Color;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.lxj.xpopup.core.CenterPopupView;

import org.libsdl.app.R;
import org.libsdl.app.application.MyApplication;
import org.libsdl.app.application.SaveState;
import org.libsdl.app.utils.Constants;

public class PatternDialog extends CenterPopupView {
    private Context context;
    /**
     * These three values are what getCoordinateModel is compared against and what
     * setCoordinateModel receives in initData.
     */
    public static final int PATTERN_CLOSE = 0;
    public static final int PATTERN_OPEN = 1;
    public static final int PATTERN_AUTO = 2;
    /**
     * This is a snapshot taken at construction, so a SaveState change made while the dialog exists
     * is not shown until a new dialog is built.
     */
    private int mPattern;

    private PatternDialogClickListener mPatternDialogClickListener;
    MyApplication application;
    private final SaveState mSaveState;

    private RadioButton pop_pattern_out, pop_pattern_start, pop_pattern_automatic;

    private RadioGroup pop_pattern_rg;


    public PatternDialog(Context context, MyApplication application, SaveState saveState) {
        super(context);
        this.context = context;
        this.application = application;
        this.mSaveState = saveState;
        // No default is applied, so a stored value other than 0, 1 or 2 leaves every button
        // unhighlighted in initView.
        mPattern = mSaveState.getCoordinateModel();
    }

    @Override
    protected void onCreate() {
        initView();
        initData();
        initEvent();
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pattern_popup_view;
    }

    @Override
    protected int getMaxWidth() {
        // The popup is capped at 60% of the screen width, truncated by the cast. For example, 1080
        // pixels gives 648.
        return (int) (Constants.screenWidth * 0.6f);
    }


    private void initView() {
        pop_pattern_rg = findViewById(R.id.pop_pattern_rg);
        pop_pattern_start = findViewById(R.id.pop_pattern_start);
        pop_pattern_out = findViewById(R.id.pop_pattern_out);
        pop_pattern_automatic = findViewById(R.id.pop_pattern_automatic);
        // The highlight is only a background and a text colour. The radio button is not checked
        // here, so the RadioGroup's checked state comes from the layout.
        switch (mPattern) {
            case PATTERN_OPEN:
                pop_pattern_start.setBackgroundResource(R.drawable.bg_line_red_full_circle);
                pop_pattern_start.setTextColor(Color.WHITE);
                break;
            case PATTERN_CLOSE:
                pop_pattern_out.setBackgroundResource(R.drawable.bg_line_red_full_circle);
                pop_pattern_out.setTextColor(Color.WHITE);
                break;
            case PATTERN_AUTO:
                pop_pattern_automatic.setBackgroundResource(R.drawable.bg_line_red_full_circle);
                pop_pattern_automatic.setTextColor(Color.WHITE);
                break;
        }
    }

    private void initData() {
        pop_pattern_rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Each branch runs in the same order: toast, persist, application flag, listener,
                // reset the other two backgrounds, dismiss.
                if (checkedId == pop_pattern_start.getId()) {
                    //开启游戏模式
                    Toast.makeText(context, "您已开启游戏模式", Toast.LENGTH_LONG).show();
                    mSaveState.setCoordinateModel(1);
                    // Open is the only mode that sets the mouse pattern to true; close and auto
                    // both set it to false.
                    application.setMousePattern(true);
                    //设置是鼠标模式还是游戏模式
                    mPatternDialogClickListener.PatternMouseCl(1);
                    // Only the two buttons that were not chosen get the plain edge background.
                    // Text colours are left as initView set them, since the popup closes straight
                    // away.
                    pop_pattern_out.setBackgroundResource(R.drawable.button_edge);
                    pop_pattern_automatic.setBackgroundResource(R.drawable.button_edge);
                    dismiss();
                } else if (checkedId == pop_pattern_out.getId()) {
                    Toast.makeText(context, "您已退出游戏模式", Toast.LENGTH_LONG).show();
                    mSaveState.setCoordinateModel(0);
                    application.setMousePattern(false);
                    mPatternDialogClickListener.PatternMouseCl(0);
                    pop_pattern_start.setBackgroundResource(R.drawable.button_edge);
                    pop_pattern_automatic.setBackgroundResource(R.drawable.button_edge);
                    dismiss();
                } else if (checkedId == pop_pattern_automatic.getId()) {
                    Toast.makeText(context, "您已开启自动模式", Toast.LENGTH_LONG).show();
                    application.setMousePattern(false);
                    mSaveState.setCoordinateModel(2);
                    // Auto is stored as 2 but reported to the listener as -1. So the listener sees
                    // 1, 0 and -1 for open, close and auto.
                    mPatternDialogClickListener.PatternMouseCl(-1);
                    pop_pattern_start.setBackgroundResource(R.drawable.button_edge);
                    pop_pattern_out.setBackgroundResource(R.drawable.button_edge);
                    dismiss();
                }
            }

        });
    }

    private void initEvent() {

    }

    /**
     * Set this before the popup is shown, because every branch in initData calls the listener
     * without a null check.
     */
    public void setPatternDialogClickListener(PatternDialogClickListener patternDialogClickListener) {
        this.mPatternDialogClickListener = patternDialogClickListener;
    }

    public interface PatternDialogClickListener {
        /**
         * flag is 1 for open, 0 for close and -1 for auto, as sent by initData.
         */
        public void PatternMouseCl(int flag);
    }
}

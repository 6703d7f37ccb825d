/*
 * Lets the user switch between mouse control (0) and touch control (1). The mode saved in
 * SaveState picks which button initView highlights. Choosing a radio button runs one branch of the
 * change listener. It shows a toast, sets MyApplication's static touch flag, stores the mode
 * through setControlModel, reports it to the listener and closes the popup. The two branches
 * mirror each other and differ only in the flag, the stored value and which button's text turns
 * white.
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

public class SelectOperationWayDialog extends CenterPopupView {
    private Context context;
    /**
     * These values are both stored through setControlModel and passed unchanged to
     * operationMoudle, so listener and storage always agree.
     */
    public static final int MOUSE_MOUDLE = 0;    // 鼠标模式
    public static final int TOUCH_MOUDLE = 1;    // 触屏模式

    private SelectOperationWayDialogClickListener mOnClickListener;

    private final SaveState mSaveState;

    private RadioButton mPopMouseMoule, mPopTouchMoudle;

    private RadioGroup mPopMoudleRg;
    /**
     * Read only in the constructor and used only by initView's switch.
     */
    private int mPattern;

    public SelectOperationWayDialog(Context context, SaveState saveState) {
        super(context);
        this.context = context;
        this.mSaveState = saveState;
        // The initial highlight comes from SaveState; a choice is written back to it.
        mPattern = mSaveState.getControlModel();
    }

    @Override
    protected void onCreate() {
        initView();
        initData();
        initEvent();
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_select_operation_way;
    }

    @Override
    protected int getMaxWidth() {
        // The popup is capped at 60% of the screen width, truncated by the cast. For example, 1280
        // pixels gives 768.
        return (int) (Constants.screenWidth * 0.6f);
    }

    private void initView() {
        mPopMoudleRg = findViewById(R.id.pop_moudle_rg);
        mPopMouseMoule = findViewById(R.id.pop_mouse_moule);
        mPopTouchMoudle = findViewById(R.id.pop_touch_moudle);
        // A stored value other than 0 or 1 matches no case and leaves both buttons with their
        // layout styling.
        switch (mPattern) {
            case MOUSE_MOUDLE:
                mPopMouseMoule.setBackgroundResource(R.drawable.bg_line_red_full_circle);
                mPopMouseMoule.setTextColor(Color.WHITE);
                // Each case sets both text colours, so the button that was not chosen is
                // explicitly black rather than left as the layout styled it.
                mPopTouchMoudle.setTextColor(Color.BLACK);
                break;
            case TOUCH_MOUDLE:
                mPopTouchMoudle.setBackgroundResource(R.drawable.bg_line_red_full_circle);
                mPopTouchMoudle.setTextColor(Color.WHITE);
                mPopMouseMoule.setTextColor(Color.BLACK);
                break;
        }
    }

    private void initData() {
        mPopMoudleRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The steps run in this order: toast, global flag, persist, notify, restyle,
                // dismiss.
                if (checkedId == mPopMouseMoule.getId()) {
                    Toast.makeText(context, "您已开启鼠标模式", Toast.LENGTH_LONG).show();
                    // This is called on the class, not an instance, so the touch flag is app-wide
                    // rather than tied to an application object passed in.
                    MyApplication.setIsTouchMoudle(false);
                    mSaveState.setControlModel(MOUSE_MOUDLE);
                    mOnClickListener.operationMoudle(MOUSE_MOUDLE);
                    // Both buttons go back to the edge drawable, which clears the red highlight
                    // initView may have set. Only the text colour marks the choice before the
                    // popup closes.
                    mPopMouseMoule.setBackgroundResource(R.drawable.button_edge);
                    mPopTouchMoudle.setBackgroundResource(R.drawable.button_edge);
                    mPopMouseMoule.setTextColor(Color.WHITE);
                    mPopTouchMoudle.setTextColor(Color.BLACK);
                    dismiss();
                } else if (checkedId == mPopTouchMoudle.getId()) {
                    Toast.makeText(context, "您已开启触控模式", Toast.LENGTH_LONG).show();
                    MyApplication.setIsTouchMoudle(true);
                    mSaveState.setControlModel(TOUCH_MOUDLE);
                    mOnClickListener.operationMoudle(TOUCH_MOUDLE);
                    mPopMouseMoule.setBackgroundResource(R.drawable.button_edge);
                    mPopTouchMoudle.setBackgroundResource(R.drawable.button_edge);
                    mPopTouchMoudle.setTextColor(Color.WHITE);
                    mPopMouseMoule.setTextColor(Color.BLACK);
                    dismiss();
                }
            }

        });
    }

    private void initEvent() {

    }

    /**
     * Set this before the popup is shown, because both branches in initData call the listener
     * without a null check.
     */
    public void setSelectOperationWayClickListener(SelectOperationWayDialogClickListener selectOperationWayDialogClickListener) {
        this.mOnClickListener = selectOperationWayDialogClickListener;
    }

    public interface SelectOperationWayDialogClickListener {
        /**
         * flag is MOUSE_MOUDLE (0) or TOUCH_MOUDLE (1), the same value just saved with
         * setControlModel.
         */
        public void operationMoudle(int flag);
    }
}

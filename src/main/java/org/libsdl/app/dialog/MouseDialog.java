/*
 * Shows a centered popup with a seek bar for mouse speed, read from SaveState when the popup is
 * created and written back when OK is pressed. A value of 0 is treated as 11 both when loading and
 * when the bar is dragged, so dragging never saves 0. Closing the popup any other way leaves the
 * stored speed unchanged.
 */
package org.libsdl.app.dialog;

import android.content.Context;
import android.util.Log;
import android.widget.SeekBar;
import android.widget.TextView;

import com.lxj.xpopup.core.CenterPopupView;

import org.libsdl.app.R;
import org.libsdl.app.application.SaveState;
import org.libsdl.app.utils.Constants;
import org.libsdl.app.utils.SharedPreferencesHelper;

public class MouseDialog extends CenterPopupView {
    private MouseDialogClickListener mMouseDialogClickListener;
    private SeekBar mKBsb;//鼠标速度
    private int mousespeed;
    private TextView mouse_ok;//确定
    private SharedPreferencesHelper sharedPreferencesHelper;
    private TextView text1;
    private final SaveState mSaveState;

    public MouseDialog(Context context, SaveState saveState) {
        super(context);
        this.context = context;
        this.mSaveState = saveState;
    }

    @Override
    protected void onCreate() {
        // initView runs before initData, so its setProgress happens before the change listener
        // exists; initView sets mousespeed itself from the stored value.
        initView();
        initData();
        initEvent();
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.mouse_popup_view;
    }

    @Override
    protected int getMaxWidth() {
        // Limits the popup to 60% of the screen width and height taken from Constants; a width of
        // 1920 pixels gives at most 1152.
        return (int) (Constants.screenWidth * .6f);
    }

    @Override
    protected int getMaxHeight() {
        return (int) (Constants.screenHeight * .6f);
    }

    private void initData() {
        // If the bar was never moved, mousespeed still holds the stored value here, and initView
        // reads a stored 0 back as 11.
        mouse_ok.setOnClickListener(view -> {
            // Saves the last value held in mousespeed, then closes the popup.
            mSaveState.setMouseSpeed(mousespeed);
            dismiss();
        });
        mKBsb.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            //进度变化时
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean b) {
                // Progress 0 maps to 11, so dragging to the left end and pressing OK saves 11. Any
                // other progress is saved as it is, so 5 saves 5.
                if (progress == 0) {
                    mousespeed = 11;
                } else {
                    mousespeed = progress;
                }
                Log.v("mousespeed", "mousespeed:" + mousespeed);
            }

            //在拖动开始时
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            //在拖动停止时
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    private void initEvent() {

    }

    private void initView() {
        int mouseSpeed = mSaveState.getMouseSpeed();
        // mousespeed keeps the raw stored value, while the bar receives the adjusted one.
        mousespeed = mouseSpeed;
        if (mouseSpeed == 0) {
            mouseSpeed = 11;
        }
        mKBsb = (SeekBar) findViewById(R.id.mouse_seekbar);
        mKBsb.setProgress(mouseSpeed);
        mouse_ok = (TextView) findViewById(R.id.mouse_ok);

    }

    public interface MouseDialogClickListener {


        void popup_one();


    }

    public void setMouseDialogClickListener(MouseDialogClickListener mMouseDialogClickListener) {
        this.mMouseDialogClickListener = mMouseDialogClickListener;
    }

    private Context context;
}

/*
 * Modal sign-out confirmation dialog: onCreate inflates the layout, binds the two buttons and
 * wires their clicks, and the OK press is handed to a callback registered through
 * setonOkclickListener.
 */
package com.fenrovio.assistcloudesaa.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.fenrovio.assistcloudesaa.R;

import org.json.JSONObject;

public class SignOutDialog extends Dialog {
    private Context context;
    // 创建视图
    private Button signout_cancel;
    private Button signout_ok;
    private JSONObject jsonObject;
    private onOkOnclickListener onOkclickListener;

    public SignOutDialog(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 设置dailog布局
        setContentView(R.layout.signout_layout_view);
        // Tapping outside does not close it, so the user must pick one of the two buttons.
        setCanceledOnTouchOutside(false);
        // 初始化控件
        initView();
        // 初始化数据
        initData();
        // 初始化事件
        initEvent();
    }

    private void initEvent() {

    }

    private void initView() {
        signout_cancel = (Button) findViewById(R.id.signout_cancel);
        signout_ok = (Button) findViewById(R.id.signout_ok);
    }

    /**
     * Cancel closes the dialog here; OK does not dismiss, leaving both closing and the actual
     * sign-out to the callback.
     */
    private void initData() {
        signout_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        signout_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The callback field is read at click time, so setonOkclickListener must have been
                // called before the user can press OK.
                onOkclickListener.onOkClick(v);
            }
        });
    }

    public void setonOkclickListener(onOkOnclickListener onOkclickListener) {
        this.onOkclickListener = onOkclickListener;
    }

    public interface onOkOnclickListener {
        public void onOkClick(View v);
    }

}

/*
 * Shows a dialog with a transparent background and the dialog_web layout. Tapping its cancel text
 * is passed to the registered PDDialogClickListener, which decides what happens next.
 */
package org.libsdl.app.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import org.libsdl.app.R;

public class PDDialog extends BaseDialog {
    private final Context mContext;
    private TextView linkres_cancel;
    private PDDialogClickListener mPDDialogClickListener;

    public PDDialog(Context context) {
        super(context);
        this.mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawableResource(R.color.transparent); //将背景设为透明
        //设置弹框布局
        setContentView(R.layout.dialog_web);

        // initView must run before initData, because initData attaches the click handler to
        // linkres_cancel, which stays null until initView looks it up.
        initView();
        initData();
        initEvent();
    }

    private void initView() {
        linkres_cancel = (TextView) findViewById(R.id.linkres_cancel);

    }

    private void initData() {
        // 取消
        linkres_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog does not dismiss itself here; closing or any other reaction is left
                // to the listener.
                mPDDialogClickListener.PDDialogClick();
            }
        });
    }

    private void initEvent() {

    }

    /**
     * Set this before the cancel text can be tapped, because the click handler calls the listener
     * without a null check.
     */
    public void setPDDialogClickListener(PDDialogClickListener mPDDialogClickListener) {
        this.mPDDialogClickListener = mPDDialogClickListener;
    }
    public interface PDDialogClickListener{
        void PDDialogClick();
    }
}

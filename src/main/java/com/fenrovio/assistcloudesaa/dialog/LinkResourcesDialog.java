/*
 * Shows a bottom-anchored, full-width confirmation dialog with two buttons. Cancel dismisses it,
 * while link only calls popup_link on the listener set through setLinkResourcesClickListener and
 * leaves the dialog open for the caller to close. Touches outside the dialog don't close it.
 */
package com.fenrovio.assistcloudesaa.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import androidx.annotation.NonNull;

import com.fenrovio.assistcloudesaa.R;

public class LinkResourcesDialog extends Dialog {

    private Button linkres_cancel; // 取消
    private Button linkres_link; // 连接
    private LinkResourcesClickListener mLinkResourcesClickListener;


    public LinkResourcesDialog(@NonNull Context context) {
        super(context, R.style.MyDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_linkresources);

        // Outside touches are ignored, so only the two buttons close or act on the dialog.
        setCanceledOnTouchOutside(false);

        Window window = this.getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);

        // initView must run before initEvent, which attaches handlers to the buttons it finds.
        initView();
        initData();
        initEvent();
    }

    private void initData() {
    }

    private void initEvent() {
        linkres_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        linkres_link.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener must be set before link is tapped; with the field still null, this
                // call throws NullPointerException.
                mLinkResourcesClickListener.popup_link();
            }
        });
    }

    private void initView() {
        linkres_cancel = findViewById(R.id.linkres_cancel);
        linkres_link = findViewById(R.id.linkres_link);
    }

    /**
     * 监听
     */
    public void setLinkResourcesClickListener(LinkResourcesClickListener LinkResourcesClickListener){
        // Replaces any earlier listener; only the last one set is called.
        mLinkResourcesClickListener = LinkResourcesClickListener;
    }

    public interface LinkResourcesClickListener {
        void popup_link();
    }
}

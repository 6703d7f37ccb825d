/*
 * Shows a dialog with a transparent window background, built from the dialog_link layout, and
 * passes clicks on its cancel text view to a listener supplied by the caller.
 */
package org.libsdl.app.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import org.libsdl.app.R;

public class LinkDialog extends BaseDialog {
    private TextView linkres_cancel;
    private LinkDialogClickListener mLinkDialogClickListener;


    public LinkDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawableResource(R.color.transparent);
        setContentView(R.layout.dialog_link);
        // initView must run before initData, which attaches the click handler to the view found
        // here.
        initView();
        initData();
        initEvent();
    }

    private void initView() {
        linkres_cancel = (TextView) findViewById(R.id.linkres_cancel);
    }

    private void initData() {
        // The listener field is read only when the click happens, so it can be set before or after
        // show(), but it must be set before the first click.
        linkres_cancel.setOnClickListener(view -> mLinkDialogClickListener.LinkDialogClick());
    }

    private void initEvent() {
    }

    public void setPDDialogClickListener(LinkDialogClickListener linkDialogClickListener) {
        this.mLinkDialogClickListener = linkDialogClickListener;
    }


    public interface LinkDialogClickListener {
        void LinkDialogClick();
    }
}

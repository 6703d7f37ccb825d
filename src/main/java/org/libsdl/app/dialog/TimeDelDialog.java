/*
 * Confirmation dialog with two clickable rows: timedel_quxiao forwards to the registered
 * onOkOnclickListener and leaves the dialog open, while timedel_cancel just dismisses it.
 */
package org.libsdl.app.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import org.libsdl.app.R;

public class TimeDelDialog extends BaseDialog {
    private LinearLayout timedel_cancel,timedel_quxiao;
    private onOkOnclickListener onOkclickListener;


    public TimeDelDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.timedeldialog_view);
        timedel_cancel = (LinearLayout) findViewById(R.id.timedel_cancel);
        timedel_quxiao = (LinearLayout) findViewById(R.id.timedel_quxiao);

        timedel_quxiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener must be set with setonOkclickListener before this row is tapped;
                // closing the dialog is left to it.
                onOkclickListener.onOkClick();
            }
        });
        timedel_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });



    }


    public void setonOkclickListener(onOkOnclickListener onOkclickLis) {
        onOkclickListener=onOkclickLis;
    }

    /**
     * One-method callback with no arguments, used by the timedel_quxiao row.
     */
    public interface onOkOnclickListener{
        public void onOkClick();
    }

}

/*
 * Modal confirm dialog with an optional title. Cancel dismisses it, while OK is handed entirely to
 * the listener set through setonOkclickListener, which also decides whether the dialog closes.
 */
package org.libsdl.app.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import org.json.JSONObject;
import org.libsdl.app.R;

public class SignOutDialog extends BaseDialog {
    private TextView signout_cancel, signout_ok;
    String title;
    private onOkOnclickListener onOkclickListener;
    private Context context;
    private JSONObject jsonObject;
    private TextView tvTitle;

    public SignOutDialog(Context context, String title) {
        super(context);
        this.context = context;
        this.title = title;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.signout_popup_view);
        // Tapping outside does not close it, so the two buttons are the intended ways out.
        setCanceledOnTouchOutside(false);
        initView();
        initData();
        initEvent();
    }

    private void initView() {
        signout_cancel = findViewById(R.id.signout_cancel);
        signout_ok = findViewById(R.id.signout_ok);
        tvTitle = findViewById(R.id.tv_title);
    }

    private void initEvent() {

    }

    private void initData() {
        signout_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        signout_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog stays open here; setonOkclickListener must be called before the OK
                // button is tapped.
                onOkclickListener.onOkClick(view);
            }
        });
        // A null title leaves whatever text the layout gives tv_title.
        if (this.title != null) {
            tvTitle.setText(this.title);
        }

    }


    public void setonOkclickListener(onOkOnclickListener onOkclickLis) {
        onOkclickListener = onOkclickLis;
    }

    /**
     * The caller implements this to run the confirmed action; it receives the tapped OK view.
     */
    public interface onOkOnclickListener {
        public void onOkClick(View view);
    }
}

/*
 * Presents a centered XPopup with an optional title, a message, and cancel and confirm buttons,
 * and reports the choice to an OnButtonListener. Either button calls the listener, if one was
 * given, and then dismisses the popup, so with a null listener both buttons simply close it.
 */
package org.libsdl.app.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.lxj.xpopup.core.CenterPopupView;

import org.libsdl.app.R;

public class MessageDialog extends CenterPopupView implements View.OnClickListener{

    private TextView mTvMessageCancel, mTvMessageConfirm,mTvMessageTitle,mTvMessageMessage;

    private String mTitle;
    private String mMessage;

    private OnButtonListener mListener;

    public MessageDialog(Context context, String title, String message, OnButtonListener listener) {
        super(context);
        this.mTitle=title;
        this.mMessage=message;
        this.mListener=listener;
    }

    @Override
    protected void onCreate() {
        mTvMessageTitle = (TextView) findViewById(R.id.tv_message_title);
        mTvMessageMessage = (TextView) findViewById(R.id.tv_message_message);
        mTvMessageCancel = (TextView) findViewById(R.id.tv_message_cancel);
        mTvMessageConfirm = (TextView) findViewById(R.id.tv_message_confirm);
        mTvMessageCancel.setOnClickListener(this);
        mTvMessageConfirm.setOnClickListener(this);
        // A null or empty title hides the title view entirely rather than leaving a blank line.
        if(TextUtils.isEmpty(mTitle)){
            mTvMessageTitle.setVisibility(GONE);
        }else{
            mTvMessageTitle.setText(mTitle);
        }
        mTvMessageMessage.setText(mMessage);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_message;
    }

    public interface OnButtonListener {
        void onCancelClicked(View view);

        void onConfirmClicked(View view);
    }

    @Override
    public void onClick(View v) {
        // Buttons are matched by reference to the views found in onCreate, and any other view
        // passed in is ignored. The listener is called before dismiss in both branches.
        if (v == mTvMessageCancel) {
            if (mListener != null) {
                //cancel
                mListener.onCancelClicked(v);
            }
            dismiss();
        } else if (v == mTvMessageConfirm) {
            if (mListener != null) {
                //confirm
                mListener.onConfirmClicked(v);
            }
            dismiss();
        }
    }
}

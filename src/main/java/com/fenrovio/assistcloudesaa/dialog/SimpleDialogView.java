/*
 * Centered confirmation popup showing a message with an optional title, in either a two-button
 * (cancel and confirm) or a single-confirm layout chosen by a constructor flag. onCreate binds the
 * views, applies any custom texts and wires only the buttons of the chosen layout to onClick,
 * which runs the matching callback and then dismisses.
 */
package com.fenrovio.assistcloudesaa.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lxj.xpopup.core.CenterPopupView;
import com.fenrovio.assistcloudesaa.R;

public class SimpleDialogView extends CenterPopupView implements View.OnClickListener {

    private TextView mTvDialogTitle;
    private TextView mTvExchangeCancel;
    private TextView mTvExchangeConfirm;
    private TextView mTvExchangeConfirm2;
    private LinearLayout mLytExchangeConfirm2;
    private TextView mTvExchangeNotice;

    private String mTitle;
    private String mMsg;
    private String mConfirmText;
    private String mCancelText;
    private OnConfirmClickListener mOnConfirmClickListener;
    private Context mContext;
    private OnCancelClickListener mOnCancelClickListener;
    boolean mIsShowCancelButton;

    /**
     * The short form leaves the cancel and confirm texts null, so the layout's own button labels
     * are kept.
     */
    public SimpleDialogView(Context context, boolean isShowCancelButton, OnConfirmClickListener onConfirmClickListener,
                            OnCancelClickListener onCancelClickListener, String message, String title) {
        super(context);
        this.mContext = context;
        this.mIsShowCancelButton = isShowCancelButton;
        this.mMsg = message;
        this.mTitle = title;
        mOnConfirmClickListener = onConfirmClickListener;
        mOnCancelClickListener = onCancelClickListener;
    }

    public SimpleDialogView(Context context, boolean isShowCancelButton, OnConfirmClickListener onConfirmClickListener,
                            OnCancelClickListener onCancelClickListener, String message, String title, String cancelText, String confirmText) {
        super(context);
        this.mContext = context;
        this.mIsShowCancelButton = isShowCancelButton;
        this.mMsg = message;
        this.mTitle = title;
        mOnConfirmClickListener = onConfirmClickListener;
        mOnCancelClickListener = onCancelClickListener;
        mCancelText = cancelText;
        mConfirmText = confirmText;
    }

    @Override
    protected void onCreate() {

        mTvDialogTitle = findViewById(R.id.tv_dialog_title);
        // An empty or null title keeps whatever title the layout defines.
        if (!TextUtils.isEmpty(mTitle)) {
            mTvDialogTitle.setText(mTitle);
        }
        mTvExchangeNotice = findViewById(R.id.tv_exchange_notice);
        mTvExchangeCancel = findViewById(R.id.tv_exchange_cancel);
        mTvExchangeConfirm = findViewById(R.id.tv_exchange_confirm);
        mTvExchangeConfirm2 = findViewById(R.id.tv_exchange_confirm2);
        mLytExchangeConfirm2 = findViewById(R.id.lyt_exchange_confirm2);

        if (!TextUtils.isEmpty(mCancelText)) {
            mTvExchangeCancel.setText(mCancelText);
        }

        // The custom confirm text goes only to the two-button confirm view, not to the single-mode
        // button inside the second container.
        if (!TextUtils.isEmpty(mConfirmText)) {
            mTvExchangeConfirm.setText(mConfirmText);
        }

        // In single-button mode both two-button views are hidden and only the second confirm view
        // gets a listener; in two-button mode the single container is hidden instead. Either way,
        // only the visible buttons react.
        if (!mIsShowCancelButton) {
            mTvExchangeCancel.setVisibility(GONE);
            mTvExchangeConfirm.setVisibility(GONE);
            mLytExchangeConfirm2.setVisibility(VISIBLE);
            mTvExchangeConfirm2.setOnClickListener(this);
        } else {
            mLytExchangeConfirm2.setVisibility(GONE);
            mTvExchangeConfirm.setOnClickListener(this);
            mTvExchangeCancel.setOnClickListener(this);
        }
        // The message is set without an emptiness check, so a null message shows an empty notice.
        mTvExchangeNotice.setText(mMsg);
    }

    @Override
    public void onClick(View v) {
        // Each branch calls the optional callback before dismiss, so the callback runs while the
        // popup is still showing; a null callback just dismisses. Both confirm ids share one
        // branch, so the two layouts report the same event.
        switch (v.getId()) {
            case R.id.tv_exchange_cancel:
                if (mOnCancelClickListener != null) {
                    mOnCancelClickListener.onCancel();
                }
                dismiss();
                break;
            case R.id.tv_exchange_confirm:
            case R.id.tv_exchange_confirm2:
                if (mOnConfirmClickListener != null) {
                    mOnConfirmClickListener.onConfirm();
                }
                dismiss();
                break;
            default:
                break;
        }
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_simple;
    }

    public interface OnConfirmClickListener {
        void onConfirm();
    }

    public interface OnCancelClickListener {
        void onCancel();
    }
}

/*
 * Shows a centered ad popup inflated from `dialog_ad`, whose image is chosen by the type passed
 * in. Tapping the image tells the listener and then closes the popup; tapping the close icon only
 * closes it.
 */
package com.fenrovio.assistcloudesaa.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.lxj.xpopup.core.CenterPopupView;
import com.fenrovio.assistcloudesaa.R;

/**
 * @Description 首页的广告弹窗
 */
public class AdPopupView extends CenterPopupView implements View.OnClickListener {
    private OnImageClickListener mListener;
    private ImageView mIvAdImg;
    private ImageView mIvAdClose;
    /**
     * Replaced by the constructor. Only the value 1 selects `ad_popup_img`; any other value
     * selects `ad_popup_img1`.
     */
    private int mType = 1;

    public AdPopupView(Context context, OnImageClickListener listener, int type) {
        super(context);
        mListener = listener;
        mType = type;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        mIvAdImg = findViewById(R.id.iv_ad_img);
        mIvAdClose = findViewById(R.id.iv_ad_close);

        mIvAdClose.setOnClickListener(this);
        mIvAdImg.setOnClickListener(this);

        if (mType == 1) {
            mIvAdImg.setImageResource(R.mipmap.ad_popup_img);
        } else {
            mIvAdImg.setImageResource(R.mipmap.ad_popup_img1);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_ad_close:
                dismiss();
                break;
            case R.id.iv_ad_img:
                // The listener may be null, in which case the tap just closes the popup.
                if (null != mListener) {
                    mListener.onImageClicked();
                }
                dismiss();
                break;
            default:
                break;
        }
    }

    public interface OnImageClickListener {
        void onImageClicked();
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_ad;
    }
}

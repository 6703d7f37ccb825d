/*
 * Bottom sheet offering three choices (take picture, choose from album, cancel), all routed to one
 * click listener supplied at construction. The popup library inflates the layout from
 * getImplLayoutId and then calls onCreate, where the views are bound.
 */
package com.fenrovio.assistcloudesaa.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.lxj.xpopup.core.BottomPopupView;
import com.fenrovio.assistcloudesaa.R;

public class SelectedPhotoSourceDialog extends BottomPopupView {

    private TextView mTvTakePicture;
    private TextView mTvChooseFromPhotoAlbum;
    private TextView mTvCancelChoose;
    private View.OnClickListener mOnClickListener;

    public SelectedPhotoSourceDialog(Context context, View.OnClickListener listener) {
        super(context);
        this.mOnClickListener = listener;
    }

    @Override
    protected void onCreate() {

        mTvTakePicture = findViewById(R.id.tv_take_picture);
        mTvChooseFromPhotoAlbum = findViewById(R.id.tv_choose_from_photo_album);
        mTvCancelChoose = findViewById(R.id.tv_cancel_choose);

        // All three rows share the caller's listener, so the caller tells them apart by view id
        // and decides itself whether to dismiss.
        mTvTakePicture.setOnClickListener(mOnClickListener);
        mTvChooseFromPhotoAlbum.setOnClickListener(mOnClickListener);
        mTvCancelChoose.setOnClickListener(mOnClickListener);


    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_choose_pic;
    }
}

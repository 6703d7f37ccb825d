/*
 * Centered XPopup popup that shows a caller-supplied QR bitmap inside a poster container. The
 * container is sized from the screen width and the aspect ratio of the bg_qr_code drawable.
 * Confirm renders the container into a new bitmap, saves it as a JPEG in the camera folder, asks
 * the media scanner to index it, and closes. Cancel only closes.
 */
package com.fenrovio.assistcloudesaa.dialog;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.media.MediaScannerConnection;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;
import com.fenrovio.assistcloudesaa.R;
import com.fenrovio.assistcloudesaa.utils.DensityUtil;
import com.fenrovio.assistcloudesaa.utils.ImageUtils;
import com.fenrovio.assistcloudesaa.utils.ToastUtils;

import java.io.File;

public class QrCodeDialog extends CenterPopupView implements View.OnClickListener {
    private TextView mTvQrCancel;
    private TextView mTvQrConfirm;
    private RelativeLayout mLytQrCodeContainer;

    /**
     * mBitmap is the QR image passed in; mPosterBitmap is created only when confirm renders the
     * poster.
     */
    private Bitmap mBitmap;
    private Bitmap mPosterBitmap;
    private ImageView mIvQrCode;

    public QrCodeDialog(@NonNull Context context, Bitmap bitmap) {
        super(context);
        mBitmap = bitmap;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_invite_qr_code;
    }

    @Override
    protected void onCreate() {
        mTvQrCancel = findViewById(R.id.tv_qr_cancel);
        mTvQrConfirm = findViewById(R.id.tv_qr_confirm);
        mTvQrCancel.setOnClickListener(this);
        mTvQrConfirm.setOnClickListener(this);
        mIvQrCode = findViewById(R.id.iv_qr_code);
        mIvQrCode.setImageBitmap(mBitmap);

        //手动调整二维码大小
        int qrCodeImageWidth = (int) (DensityUtil.getScreenWidth(getContext()) * 0.86F - DensityUtil.dip2px(getContext(), 20f));
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mIvQrCode.getLayoutParams();
        // The QR image is a square one third of the screen width, e.g. 360 px on a 1080 px screen.
        layoutParams.height = DensityUtil.getScreenWidth(getContext()) / 3;
        layoutParams.width = DensityUtil.getScreenWidth(getContext()) / 3;
        mIvQrCode.setLayoutParams(layoutParams);

        mLytQrCodeContainer = findViewById(R.id.lyt_qr_code_container);
        //计算背景原本的宽高比
        BitmapFactory.Options options = new BitmapFactory.Options();
        // With inJustDecodeBounds set, decodeResource fills only outWidth and outHeight without
        // allocating pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(getResources(), R.drawable.bg_qr_code, options);
        options.inSampleSize = 1;
        options.inJustDecodeBounds = false;
        // Width divided by height of the background image; e.g. 750 by 1334 gives about 0.562.
        float bgWidthToHeightProportion = (float) options.outWidth / (float) (options.outHeight * 1f);

        RelativeLayout.LayoutParams lytQrCodeContainerLayoutParams = (RelativeLayout.LayoutParams) mLytQrCodeContainer.getLayoutParams();
        lytQrCodeContainerLayoutParams.width = qrCodeImageWidth;
        // Keeps the background's proportions: width 868 with ratio 750/1334 gives a height of
        // about 1543.
        lytQrCodeContainerLayoutParams.height = (int) (qrCodeImageWidth / bgWidthToHeightProportion);
        mLytQrCodeContainer.setLayoutParams(lytQrCodeContainerLayoutParams);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_qr_cancel:
                dismiss();
                break;
            case R.id.tv_qr_confirm:
                // Sized from the container's laid-out dimensions; createBitmap throws
                // IllegalArgumentException if either is zero, so this relies on the popup having
                // been laid out.
                mPosterBitmap = Bitmap.createBitmap(mLytQrCodeContainer.getWidth(), mLytQrCodeContainer.getHeight(), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(mPosterBitmap);
                // Draws the container and all its children, including the QR image, onto the
                // bitmap.
                mLytQrCodeContainer.draw(canvas);
                // A millisecond timestamp gives each save its own file name.
                String imageFileName = "poster_" + System.currentTimeMillis() + ".jpg";
                String imagePath = "/storage/emulated/0/DCIM/Camera/";
                // A non-null return from saveBitmapToSDcard counts as a successful save.
                if(ImageUtils.saveBitmapToSDcard(getContext(), mPosterBitmap, imagePath, imageFileName) != null) {
                    ToastUtils.showLong("已保存至：" + imagePath);
                    // Scanning the new file lets gallery apps see it without waiting for a full
                    // media rescan.
                    MediaScannerConnection.scanFile(getContext(),
                            new String[]{new File(imagePath + imageFileName).getAbsolutePath()},
                            null, null);
                } else {
                    ToastUtils.show(getContext().getString(R.string.save_failed));
                }
                // The popup closes after both success and failure.
                dismiss();
                break;
            default:
                break;
        }
    }
}

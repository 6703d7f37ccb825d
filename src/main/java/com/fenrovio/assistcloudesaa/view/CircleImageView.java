/*
 * Renders the drawable into an off-screen bitmap the size of the content area, centre-cropped. It
 * then paints that bitmap through a shader onto a circle, so nothing outside the circle reaches
 * the screen.
 */
package com.fenrovio.assistcloudesaa.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 圆形头像: draws its image centre-cropped into the largest circle that fits inside the padding.
 */
public class CircleImageView extends ImageView {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CircleImageView(Context context) {
        super(context);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Drawable drawable = getDrawable();
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        if (drawable == null || width <= 0 || height <= 0) {
            return;
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // The drawable's bounds are saved here and put back after the off-screen draw, so the
        // drawable keeps the bounds ImageView gave it.
        Rect oldBounds = drawable.copyBounds();
        int dw = drawable.getIntrinsicWidth();
        int dh = drawable.getIntrinsicHeight();
        // A drawable with no intrinsic size, such as a plain colour, is stretched to fill the area
        // instead of being scaled.
        if (dw <= 0 || dh <= 0) {
            drawable.setBounds(0, 0, width, height);
        } else {
            // The larger ratio makes the image cover both sides. For example, a 200x100 image in a
            // 100x100 area gives max(0.5, 1.0) = 1.0, so sw = 200, left = -50, and 50 px is cut
            // from each side.
            float scale = Math.max(width / (float) dw, height / (float) dh);
            int sw = Math.round(dw * scale);
            int sh = Math.round(dh * scale);
            int left = (width - sw) / 2;
            int top = (height - sh) / 2;
            drawable.setBounds(left, top, left + sw, top + sh);
        }
        drawable.draw(new Canvas(bitmap));
        drawable.setBounds(oldBounds);

        mPaint.setShader(new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        canvas.save();
        // The bitmap's origin is the content area's top-left, so the canvas is shifted by the
        // padding to line the shader up with it.
        canvas.translate(getPaddingLeft(), getPaddingTop());
        // The radius comes from the shorter side, so in a non-square view the circle is centred
        // and the longer axis has empty bands.
        canvas.drawCircle(width / 2f, height / 2f, Math.min(width, height) / 2f, mPaint);
        canvas.restore();
    }
}

/*
 * Builds the camera and crop intents for taking or picking a picture, and saves bitmaps to files.
 * Photos go to a fixed camera.jpg in an images folder, preferring app external storage and falling
 * back to internal files; cutForCamera crops that same file, so it only makes sense after the
 * camera intent has returned. drawableToByte encodes the app icon as PNG, and saveBitmapToSDcard
 * writes a JPEG to any given folder.
 */
package com.fenrovio.assistcloudesaa.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.provider.MediaStore;

import com.fenrovio.assistcloudesaa.config.MainApplication;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 拍照、裁剪与图片保存。
 * 拍照结果存在固定的 camera.jpg，裁剪结果每次新建文件；都用 file:// Uri 放进 EXTRA_OUTPUT。
 */
public class ImageUtils {
    private static final String TAG = "ImageUtils";
    /**
     * Crop output is a square of this many pixels, matching the 1:1 aspect set on the intent.
     */
    private static final int CROP_SIZE = 300;

    private static File getImageDir() {
        Context context = MainApplication.getContext();
        // getExternalFilesDir returns null when external storage is unavailable; the internal
        // files dir is used then.
        File dir = context.getExternalFilesDir("images");
        if (dir == null) {
            dir = new File(context.getFilesDir(), "images");
        }
        // mkdirs returns false when the folder already exists, so its result is not checked here.
        dir.mkdirs();
        return dir;
    }

    /**
     * Fixed name, so each capture overwrites the previous photo.
     */
    private static File getCameraFile() {
        return new File(getImageDir(), "camera.jpg");
    }

    /**
     * 调起相机，照片写入 camera.jpg
     */
    public static Intent getCameraIntent() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The camera app writes the full-size photo to this file instead of returning a thumbnail
        // in the result.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(getCameraFile()));
        return intent;
    }

    /**
     * 裁剪相册选中的图片
     */
    public static Intent cutForPhoto(Uri uri) {
        return cropIntent(uri);
    }

    /**
     * 裁剪刚拍的照片（camera.jpg）
     */
    public static Intent cutForCamera() {
        return cropIntent(Uri.fromFile(getCameraFile()));
    }

    private static Intent cropIntent(Uri source) {
        // A timestamped name gives each crop its own file, so earlier crops stay in the folder.
        File cutFile = new File(getImageDir(), "cut_" + System.currentTimeMillis() + ".jpg");
        // Not a public platform action; it is handled only where an installed app declares it.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(source, "image/*");
        // Lets the crop app read a content Uri coming from the gallery.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", CROP_SIZE);
        intent.putExtra("outputY", CROP_SIZE);
        intent.putExtra("scale", true);
        // return-data false keeps the bitmap out of the result Intent, whose size is limited; the
        // cropped picture is read from the EXTRA_OUTPUT file instead.
        intent.putExtra("return-data", false);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cutFile));
        return intent;
    }

    /**
     * 应用图标转为 PNG 字节，用作分享缩略图
     */
    public static byte[] drawableToByte(Context context) {
        Drawable drawable = context.getApplicationInfo().loadIcon(context.getPackageManager());
        Bitmap bitmap;
        // A BitmapDrawable holding a bitmap is used directly; other icons, such as adaptive or
        // vector ones, are drawn onto a new bitmap.
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            bitmap = ((BitmapDrawable) drawable).getBitmap();
        } else {
            // Drawables without an intrinsic size report -1, so each side is clamped to at least 1
            // pixel to keep createBitmap from throwing.
            int w = Math.max(drawable.getIntrinsicWidth(), 1);
            int h = Math.max(drawable.getIntrinsicHeight(), 1);
            bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            drawable.setBounds(0, 0, w, h);
            drawable.draw(canvas);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // PNG is lossless, so the quality of 100 is ignored.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    /**
     * 把 bitmap 以 JPEG 存为 dir/fileName，成功返回文件，失败返回 null
     */
    public static File saveBitmapToSDcard(Context context, Bitmap bitmap, String dir, String fileName) {
        File folder = new File(dir);
        // A missing folder is created; only when that fails is null returned.
        if (!folder.exists() && !folder.mkdirs()) {
            Logger.e(TAG, "saveBitmapToSDcard mkdirs failed: " + dir);
            return null;
        }
        File file = new File(folder, fileName);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A false return from compress means encoding failed, and null is returned.
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)) {
                return null;
            }
            out.flush();
            return file;
        } catch (IOException e) {
            Logger.e(TAG, "saveBitmapToSDcard " + e.getMessage());
            return null;
        }
    }
}

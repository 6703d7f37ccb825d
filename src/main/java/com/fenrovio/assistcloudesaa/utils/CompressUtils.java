/*
 * Shrinks pictures on a background thread so their longest side is at most MAX_SIDE, then
 * re-encodes them as JPEG into a compress folder under the cache dir. Both compress overloads post
 * compressStart, run compressFile on a new thread, then post compressFinish or compressError, so
 * every callback runs on the main thread and start always comes before the result. The single
 * instance holds only the main-thread Handler, so one object serves all callers and each call gets
 * its own worker thread.
 */
package com.fenrovio.assistcloudesaa.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 图片压缩：在子线程里按最长边缩小并以 JPEG 重新编码，结果写到缓存目录；回调都在主线程。
 */
public class CompressUtils {
    private static final String TAG = "CompressUtils";
    /**
     * 压缩后最长边不超过的像素
     */
    private static final int MAX_SIDE = 1280;
    /**
     * volatile makes the instance written inside the synchronized block visible to threads that
     * pass the first unsynchronized null check.
     */
    private static volatile CompressUtils sInstance;
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    private CompressUtils() {
    }

    public static CompressUtils getInstance() {
        if (sInstance == null) {
            synchronized (CompressUtils.class) {
                if (sInstance == null) {
                    sInstance = new CompressUtils();
                }
            }
        }
        return sInstance;
    }

    /**
     * T is File for one picture and List<File> for a batch; compressStart receives the path or,
     * for a batch, the file count as text.
     */
    public interface CompressFinishCallBack<T> {
        void compressStart(String msg);

        void compressFinish(T data);

        void compressError(String msg);
    }

    /**
     * 压缩一张图片
     *
     * @param quality JPEG 质量 0-100
     */
    public void compress(Context context, int quality, String path, CompressFinishCallBack<File> callBack) {
        mMainHandler.post(() -> callBack.compressStart(path));
        new Thread(() -> {
            try {
                File file = compressFile(context, quality, new File(path));
                mMainHandler.post(() -> callBack.compressFinish(file));
            } catch (IOException e) {
                mMainHandler.post(() -> callBack.compressError(e.getMessage()));
            }
        }, TAG).start();
    }

    /**
     * 压缩多张图片，按原顺序返回压缩后的文件
     */
    public void compress(Context context, int quality, List<File> files, CompressFinishCallBack<List<File>> callBack) {
        mMainHandler.post(() -> callBack.compressStart(String.valueOf(files.size())));
        new Thread(() -> {
            try {
                List<File> result = new ArrayList<>();
                // Any failing file throws out of the loop, so the whole batch reports
                // compressError and files already written for earlier entries are not returned.
                for (File file : files) {
                    result.add(compressFile(context, quality, file));
                }
                mMainHandler.post(() -> callBack.compressFinish(result));
            } catch (IOException e) {
                mMainHandler.post(() -> callBack.compressError(e.getMessage()));
            }
        }, TAG).start();
    }

    private File compressFile(Context context, int quality, File source) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // A bounds-only decode reads the size without allocating pixels; a file that is not a
        // picture leaves a non-positive width or height, caught below.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(source.getPath(), options);
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            throw new IOException("not a picture: " + source.getPath());
        }
        int sampleSize = 1;
        // Doubles the sample size while halving again would still leave the long side at least
        // MAX_SIDE: a 4000x3000 photo stops at 2 (4000/4 = 1000 < 1280), decoding about 2000x1500
        // and keeping memory low.
        while (Math.max(options.outWidth, options.outHeight) / (sampleSize * 2) >= MAX_SIDE) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        Bitmap bitmap = BitmapFactory.decodeFile(source.getPath(), options);
        if (bitmap == null) {
            throw new IOException("decode failed: " + source.getPath());
        }
        // Sampling only reaches powers of two, so the exact fit is a scale: 2000x1500 times 0.64
        // gives 1280x960; pictures already within MAX_SIDE keep their size.
        int longSide = Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (longSide > MAX_SIDE) {
            float scale = (float) MAX_SIDE / longSide;
            Bitmap scaled = Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale),
                    Math.round(bitmap.getHeight() * scale), true);
            // The larger sampled bitmap is freed at once; only the scaled copy is used from here.
            bitmap.recycle();
            bitmap = scaled;
        }
        File dir = new File(context.getCacheDir(), "compress");
        dir.mkdirs();
        // Timestamp plus the source name without its last extension, so photo.png becomes
        // compress_<millis>_photo.jpg.
        File out = new File(dir, "compress_" + System.currentTimeMillis() + "_" + source.getName().replaceAll("\\.[^.]*$", "") + ".jpg");
        try (FileOutputStream fos = new FileOutputStream(out)) {
            // compress returns false rather than throwing when encoding fails, so that is turned
            // into an IOException; the finally frees the bitmap either way.
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, quality, fos)) {
                throw new IOException("compress failed: " + source.getPath());
            }
        } finally {
            bitmap.recycle();
        }
        Logger.d(TAG, "compressFile " + source.length() + " -> " + out.length() + " bytes: " + out.getPath());
        return out;
    }
}

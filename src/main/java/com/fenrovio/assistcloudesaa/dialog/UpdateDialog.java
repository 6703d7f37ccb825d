/*
 * Shows an app-update popup and, when the user taps update and the permissions are granted,
 * downloads the APK through the system DownloadManager, checks its MD5 and opens the package
 * installer. DownloadHandler enqueues the request and registers a DownloadObserver on the
 * downloads content URI. Each change there queries the download row and posts its status and byte
 * counts as a Message to the handler on the main looper. The handler updates the progress bar and
 * calls downloadStateChange. mDownloadStatus is shared state: onClick reads it to decide between
 * requesting permission again and reopening the file, and openDownloadFile resets it to failed
 * when the hash check does not match.
 */
package com.fenrovio.assistcloudesaa.dialog;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.DownloadManager;
import android.app.DownloadManager.Query;
import android.app.DownloadManager.Request;
import android.content.Context;
import android.content.Intent;
import android.database.ContentObserver;
import android.database.Cursor;
import android.database.CursorIndexOutOfBoundsException;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.hjq.permissions.OnPermission;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.lxj.xpopup.core.CenterPopupView;
import com.fenrovio.assistcloudesaa.R;
import com.fenrovio.assistcloudesaa.utils.Logger;
import com.fenrovio.assistcloudesaa.utils.ToastUtils;
import com.fenrovio.assistcloudesaa.view.NumberProgressBar;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.security.MessageDigest;
import java.util.List;

/**
 *    desc   : 自动更新弹窗
 */
public final class UpdateDialog extends CenterPopupView implements View.OnClickListener, OnPermission {
    /**
     * Log tag, used by the static DownloadObserver when its query returns no row.
     */
    private static final String TAG = "UpdateDialog";
    private Context mContext;
    private CharSequence mVersionName;
    private String mFileSize;
    private String mUpdateContext;
    private boolean mIsForceUpdate;
    private String mDownloadUrl;
    /**
     * Expected hash of the APK; openDownloadFile compares it against the downloaded file, and an
     * empty value skips the check.
     */
    private String mFileMd5;
    private TextView mNameView;
    private TextView mSizeView;
    private TextView mContentView;
    private NumberProgressBar mProgressView;
    private TextView mUpdateView;
    private ViewGroup mCancelLayout;
    private View mCloseView;

    /**
     * Created only in hasPermission, so the success and failure paths that call into it assume a
     * download has been started.
     */
    private DownloadHandler mDownloadHandler;
    /**
     * -1 means no download has been started yet; otherwise it holds the last DownloadManager
     * status code received.
     */
    private int mDownloadStatus = -1;

    public UpdateDialog(Context context, CharSequence versionName, String fileSize,
                        String updateContext, String downloadUrl, String md5, boolean isForceUpdate) {
        super(context);
        mContext = context;
        mVersionName = versionName;
        mFileSize = fileSize;
        mUpdateContext = updateContext;
        mIsForceUpdate = isForceUpdate;
        mFileMd5 = md5;
        String separator = downloadUrl != null && downloadUrl.contains("?") ? "&" : "?";
        String verifiedUrl = !TextUtils.isEmpty(md5) ? downloadUrl + separator + md5 : downloadUrl;
        mDownloadUrl = verifiedUrl;
    }

    @Override
    protected void onCreate() {
        mNameView = findViewById(R.id.tv_update_name);
        mSizeView = findViewById(R.id.tv_update_size);
        mContentView = findViewById(R.id.tv_update_content);
        mProgressView = findViewById(R.id.pb_update_progress);
        mUpdateView = findViewById(R.id.tv_update_update);
        mCancelLayout = findViewById(R.id.ll_update_cancel);
        mCloseView = findViewById(R.id.iv_update_close);
        mUpdateView.setOnClickListener(this);
        mCloseView.setOnClickListener(this);
        mNameView.setText(mVersionName);
        mSizeView.setText(mFileSize);
        mContentView.setText(mUpdateContext);
        // Only a null text hides the content view; an empty string still leaves it visible.
        mContentView.setVisibility(mUpdateContext == null ? GONE : VISIBLE);
        // The cancel row is hidden for a forced update, so the close button is not available.
        mCancelLayout.setVisibility(mIsForceUpdate ? GONE : VISIBLE);
        if (mIsForceUpdate) {
            // 强制更新时不允许关闭弹窗
            popupInfo.isDismissOnBackPressed = false;
            popupInfo.isDismissOnTouchOutside = false;
        }
        mProgressView.setProgressTextColor(Color.parseColor("#29C46F"));
        mProgressView.setReachedBarColor(Color.parseColor("#29C46F"));
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.iv_update_close) {
            dismiss();
        }else if (id == R.id.tv_update_update) {
                // Only the not-started (-1) and failed states start a download. Successful reopens
                // the installer. Pending, running and paused ignore the tap, so a second download
                // is not enqueued while one is active.
                switch (mDownloadStatus) {
                    case -1:
                    case DownloadManager.STATUS_FAILED:
                        requestPermission();
                        break;
                    case DownloadManager.STATUS_SUCCESSFUL:
                        mDownloadHandler.openDownloadFile();
                        break;
                    default:
                        break;
                }
        }
    }

    /**
     * 下载进度发生改变
     */
    public void downloadProgressChange(int progress) {
        mProgressView.setProgress(progress);
    }

    /**
     * 下载状态发生改变
     */
    public void downloadStateChange(int downloadState) {
        // Stored before the switch so that onClick acts on the newest state. For the successful
        // case openDownloadFile may overwrite it with failed if the hash check does not match.
        mDownloadStatus = downloadState;
        switch (downloadState) {
            case DownloadManager.STATUS_PENDING:
                mUpdateView.setText(R.string.update_status_pending);
                break;
            case DownloadManager.STATUS_RUNNING:
                mUpdateView.setText(R.string.update_status_running);
                mProgressView.setVisibility(VISIBLE);
                break;
            case DownloadManager.STATUS_SUCCESSFUL:
                mUpdateView.setText(R.string.update_status_successful);
                mProgressView.setVisibility(GONE);
                // Launches the installer as soon as the download finishes, without waiting for a
                // tap.
                mDownloadHandler.openDownloadFile();
                break;
            case DownloadManager.STATUS_FAILED:
                mUpdateView.setText(R.string.update_status_failed);
                // Removes the download entry through DownloadManager.remove, which also deletes
                // any partial file.
                mDownloadHandler.deleteDownloadFile();
                break;
            case DownloadManager.STATUS_PAUSED:
                mUpdateView.setText(R.string.update_status_paused);
                break;
            default:
                break;
        }
    }

    /**
     * 请求权限
     */
    private void requestPermission() {
        // The context is cast to Activity, so creating the dialog with any other context type
        // throws ClassCastException when update is tapped.
        XXPermissions.with(((Activity)mContext))
                .constantRequest()
                .permission(Manifest.permission.REQUEST_INSTALL_PACKAGES)
                .permission(Permission.Group.STORAGE)
                .request(this);
    }

    /**
     * 权限请求结果
     */
    @Override
    public void hasPermission(List<String> granted, boolean allGranted) {
        // A partial grant starts nothing; the denied case is reported to the user by noPermission
        // instead.
        if (!allGranted) {
            return;
        }
        // A new handler is created on every attempt, so a retry after a failure replaces the
        // previous handler and its download id.
        mDownloadHandler = new DownloadHandler(mContext);
        // The file name is the app name, a space, the shown version text and ".apk", for example
        // "App 1.2.0.apk".
        String fileName = mContext.getString(R.string.app_name) + " " +
                mNameView.getText().toString() + ".apk";
        // With a null description, createDownload sets no notification title.
        String description = null;
        boolean downloadSuccess = mDownloadHandler.createDownload(mDownloadUrl, fileName, description);
        if (!downloadSuccess) {
            mUpdateView.setText(R.string.update_download_fail);
        } else {
            // Once the download is enqueued the popup can no longer be dismissed and the cancel
            // row is hidden, so the download cannot be left half-finished through the dialog.
            popupInfo.isDismissOnBackPressed = false;
            popupInfo.isDismissOnTouchOutside = false;
            mCancelLayout.setVisibility(GONE);
        }
    }

    @Override
    public void noPermission(List<String> denied, boolean quick) {
        ToastUtils.show(R.string.update_permission_hint);
    }

    /**
     * 下载一个文件
     */
    @SuppressLint("HandlerLeak")
    private final class DownloadHandler extends Handler {

        private final Context mContext;

        private final DownloadManager mDownloadManager;

        private DownloadObserver mDownloadObserver;

        private File mDownloadFile;
        private long mDownloadId;

        private DownloadHandler(Context context) {
            // Bound to the main looper so handleMessage runs on the UI thread and may update the
            // views directly.
            super(Looper.getMainLooper());

            mContext = context;
            mDownloadManager = (DownloadManager) mContext.getSystemService(Context.DOWNLOAD_SERVICE);
        }

        @Override
        public void handleMessage(Message msg) {
            // msg.what carries the DownloadManager status; arg1 is the total size and arg2 the
            // bytes received so far.
            switch (msg.what) {
                case DownloadManager.STATUS_SUCCESSFUL:
                case DownloadManager.STATUS_FAILED:
                    // 反注册监听
                    if (mDownloadObserver == null) {
                        return;
                    }
                    mContext.getContentResolver().unregisterContentObserver(mDownloadObserver);
                    mDownloadObserver = null;
                    break;
                case DownloadManager.STATUS_RUNNING:
                    // 进度发生改变
                    if (msg.arg1 > 0) {
                        downloadProgressChange((int) (((double) msg.arg2 / (double) msg.arg1) * 100.));
                    }
                    break;
                default:
                    break;
            }
            // 状态发生改变
            downloadStateChange(msg.what);
        }

        /**
         * 创建一个新的下载任务
         */
        private boolean createDownload(String url, String name, String description) {
            // Only null is rejected; an empty name still passes.
            if (name == null) {
                throw new IllegalArgumentException("The filename cannot be empty");
            }
            mDownloadFile = new File(android.os.Environment.getExternalStoragePublicDirectory(
                    android.os.Environment.DIRECTORY_DOWNLOADS), name);
            // Deleting an old copy ensures that mDownloadFile, which the hash check and installer
            // read, refers to the new download.
            if (mDownloadFile.exists()){
                // 如果文件已经存在，先删除掉
                mDownloadFile.delete();
            }
            // Any failure, such as a malformed URL or a failed enqueue, returns false and leaves
            // no observer registered.
            try {
                Uri downloadUri = Uri.parse(url);
                Request request = new Request(downloadUri);
                request.allowScanningByMediaScanner();
                request.setNotificationVisibility(Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, name);
                if (description != null) {
                    request.setTitle(description);
                }
                request.setNotificationVisibility(Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                mDownloadId = mDownloadManager.enqueue(request);
                Query query = new Query();
                query.setFilterById(mDownloadId);
                mDownloadObserver = new DownloadObserver(this, mDownloadManager, query);
                // Watches the whole downloads tree, descendants included; the id filter in the
                // query narrows each change down to this download.
                mContext.getContentResolver().registerContentObserver(Uri.parse("content://downloads/"), true, mDownloadObserver);
            } catch (Exception error) {
                return false;
            }
            return true;
        }

        /**
         * 打开下载完成后的 apk 文件
         */
        private void openDownloadFile() {
            // On a mismatch or read error the status becomes failed, so the next tap on update
            // starts a fresh download. The entry and the file are then both removed.
            if (!isDownloadFileIntact()) {
                mDownloadStatus = DownloadManager.STATUS_FAILED;
                mUpdateView.setText(R.string.update_status_failed);
                deleteDownloadFile();
                if (mDownloadFile != null && mDownloadFile.exists()) {
                    mDownloadFile.delete();
                }
                return;
            }
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            Uri uri;
            if (Build.VERSION.SDK_INT >= 24) {
                uri = FileProvider.getUriForFile(mContext, mContext.getPackageName() + ".provider", mDownloadFile);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            }else{
                uri = Uri.fromFile(mDownloadFile);
            }
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
            // NEW_TASK lets the installer start from a context that may not be an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mContext.startActivity(intent);
        }

        /**
         * 校验下载文件的 MD5
         */
        private boolean isDownloadFileIntact() {
            // With no expected hash, the file is accepted without reading it.
            if (TextUtils.isEmpty(mFileMd5)) {
                return true;
            }
            // The file is hashed in 8 KB chunks and rendered as two lowercase hex digits per byte,
            // 32 characters in all. It is compared case-insensitively against the trimmed expected
            // value. Any read error counts as a mismatch.
            try (InputStream in = new FileInputStream(mDownloadFile)) {
                MessageDigest digest = MessageDigest.getInstance("MD5");
                byte[] buffer = new byte[8192];
                int len;
                while ((len = in.read(buffer)) != -1) {
                    digest.update(buffer, 0, len);
                }
                StringBuilder builder = new StringBuilder();
                for (byte b : digest.digest()) {
                    builder.append(String.format("%02x", b & 0xff));
                }
                return builder.toString().equalsIgnoreCase(mFileMd5.trim());
            } catch (Exception e) {
                return false;
            }
        }

        /**
         * 删除下载的文件
         */
        void deleteDownloadFile() {
            // Uses the id from the last createDownload call.
            mDownloadManager.remove(mDownloadId);
        }
    }

    /**
     * 下载监听
     */
    private static class DownloadObserver extends ContentObserver {

        /**
         * The same handler both dispatches onChange and receives the status messages built from
         * the query.
         */
        private final Handler mHandler;
        private final DownloadManager mDownloadManager;
        private final Query mQuery;

        DownloadObserver(Handler handler, DownloadManager downloadManager, Query query) {
            super(handler);
            mHandler = handler;
            mDownloadManager = downloadManager;
            mQuery = query;
        }

        /**
         * Reads the single row matched by the id filter and forwards its total size, downloaded
         * bytes and status to the handler as one Message.
         */
        @Override
        public void onChange(boolean selfChange) {
            Cursor cursor = null;
            try {
                cursor = mDownloadManager.query(mQuery);
                // No row, for example after the download was removed, means nothing is sent for
                // this change.
                if (cursor.getCount() < 1){
                    Logger.d(TAG,"onChange cursor.getCount() < 1");
                    return;
                }
                if (!cursor.moveToPosition(0)) {
                    return;
                }
                cursor.moveToFirst();
                // 获取总大小
                int fileSizeIndex = cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_TOTAL_SIZE_BYTES);
                int bytesDLIndex = cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR);
                int statusIndex = cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_STATUS);
                int fileSize = cursor.getInt(fileSizeIndex);
                int bytesDL = cursor.getInt(bytesDLIndex);
                int status = cursor.getInt(statusIndex);
                Message message = mHandler.obtainMessage();
                message.arg1 = fileSize;
                message.arg2 = bytesDL;
                message.what = status;
                mHandler.sendMessage(message);
            }catch (CursorIndexOutOfBoundsException e){
                e.printStackTrace();
            }catch (Exception e) {
                e.printStackTrace();
            } finally {
                // Closed on every path, including the early returns, because the cursor is opened
                // anew on each change.
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
    }


    @Override
    protected int getImplLayoutId() {
        // The layout must contain every view id looked up in onCreate, or the listener setup there
        // fails.
        return R.layout.dialog_update;
    }
}

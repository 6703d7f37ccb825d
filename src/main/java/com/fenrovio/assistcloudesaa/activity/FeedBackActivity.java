/*
 * Collects a feedback text, a category from four radio buttons and up to nine pictures, then posts
 * them as a form. mPicDataList backs the picture grid and ends with a placeholder entry while it
 * holds fewer than nine pictures. Tapping that entry opens a source dialog whose buttons come back
 * to onClick, and the camera or album results then rebuild the list. If only the placeholder is
 * present, submit posts the form directly. Otherwise each picture is compressed and uploaded, each
 * returned URL goes into photoList, and commit runs once the URL count reaches the picture count.
 */
package com.fenrovio.assistcloudesaa.activity;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.textfield.TextInputLayout;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.impl.LoadingPopupView;
import com.fenrovio.assistcloudesaa.R;
import com.fenrovio.assistcloudesaa.adapter.FeedbackPicAdapter;
import com.fenrovio.assistcloudesaa.base.BaseActivity;
import com.fenrovio.assistcloudesaa.dialog.SelectedPhotoSourceDialog;
import com.fenrovio.assistcloudesaa.entity.BaseEntity;
import com.fenrovio.assistcloudesaa.entity.UserUploadEntity;
import com.fenrovio.assistcloudesaa.http.OkHttpCallback;
import com.fenrovio.assistcloudesaa.http.OkHttpUtils;
import com.fenrovio.assistcloudesaa.utils.CompressUtils;
import com.fenrovio.assistcloudesaa.utils.Logger;
import com.fenrovio.assistcloudesaa.utils.ToastUtils;
import com.fenrovio.assistcloudesaa.view.TemplateTitle;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

import pub.devrel.easypermissions.EasyPermissions;

public class FeedBackActivity extends BaseActivity implements View.OnClickListener, EasyPermissions.PermissionCallbacks {

    private static final String TAG = "FeedBackActivity";

    @BindView(R.id.tt_feedback)
    TemplateTitle mTtFeedback;
    @BindView(R.id.tv_fault_representation)
    RadioButton mTvFaultRepresentation;
    @BindView(R.id.tv_product_proposal)
    RadioButton mTvProductProposal;
    @BindView(R.id.tv_complain)
    RadioButton mTvComplain;
    @BindView(R.id.tv_other)
    RadioButton mTvOther;
    @BindView(R.id.edt_feebback)
    EditText mEdtFeedback;
    @BindView(R.id.til_feebback)
    TextInputLayout mTilFeebback;
    @BindView(R.id.gv_pics)
    GridView mGridView;
    @BindView(R.id.btn_submit_feedback)
    Button mBtnSubmitFeedback;
    @BindView(R.id.ll_feedback_qq)
    LinearLayout mToQQ;
    /**
     * Paths of the chosen pictures shown in the grid. While fewer than nine are held,
     * PLACE_HOLDER_URL is the last entry and acts as the add button.
     */
    private ArrayList<String> mPicDataList;
    private FeedbackPicAdapter mAdapter;
    private BasePopupView mDialog;
    /**
     * File URI of the pending camera shot. Its path is added to the grid when the camera returns
     * OK, and it is saved with the instance state because the camera app runs in front of this
     * activity.
     */
    private Uri mImageUri;
    private String userId;
    /**
     * The permission request and the camera request both use the value 1. Their results arrive
     * through different callbacks, so the shared value does not mix them up.
     */
    private final String PLACE_HOLDER_URL = "place_holder";
    private final int CAMERA_PERMISSION_REQ_CODE = 1;
    private final int CAMERA_ACTIVITY_REQ_CODE = 1;
    private final int ALBUM_ACTIVITY_REQ_CODE = 3;
    /**
     * URLs returned by the upload service. It is cleared at the start of each submission and
     * joined into the pics field by commit.
     */
    private List<String> photoList = new ArrayList<>();
    private LoadingPopupView mUploadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restored before anything else so that a camera result arriving after recreation still
        // knows which file was written.
        if (savedInstanceState != null) {
            mImageUri = savedInstanceState.getParcelable("mImageUri");
        }
        setContentView(R.layout.activity_feedback);

        ButterKnife.bind(this);
        // The user id is read once here from the inherited mMkv store and sent with the form.
        userId = mMkv.decodeString("userID");
        mPicDataList = new ArrayList<>();
        mPicDataList.add(PLACE_HOLDER_URL);
        // Product proposal is checked by default, so getFeedbackType returns "1" unless the user
        // picks another option.
        mTvProductProposal.setChecked(true);
        //适配器
        mAdapter = new FeedbackPicAdapter(this, R.layout.item_image_grid, mPicDataList);
        mGridView.setAdapter(mAdapter);
        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only a tap on the trailing placeholder opens the source dialog. The dialog
                // receives this activity as its listener, so its buttons arrive in onClick.
                if (position == mPicDataList.size() - 1 && PLACE_HOLDER_URL.equals(mPicDataList.get(position))) {
                    mDialog = new XPopup.Builder(FeedBackActivity.this).asCustom(new SelectedPhotoSourceDialog(FeedBackActivity.this, FeedBackActivity.this));
                    mDialog.show();
                }
            }
        });
        mGridView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // Long press offers delete on any real picture. The placeholder is excluded by the
                // same last-and-placeholder test used for taps.
                if (position != mPicDataList.size() - 1 || !PLACE_HOLDER_URL.equals(mPicDataList.get(position))) {

                    showPopupWindow(view, position);
                }
                return false;
            }
        });

        mTtFeedback.setMoreTextAction(v -> startActivity(new Intent(this, FeedbackHistoryActivity.class)));
    }

    /**
     * 访问相机拍照
     */
    private void cameraPic() {
        // A timestamped name in the external cache directory gives each shot its own file.
        File outputImage = new File(getExternalCacheDir(), System.currentTimeMillis() + ".png");
        try {
            //如果图片已经存在，删除文件
            if (outputImage.exists()) {
                outputImage.delete();
            }
            outputImage.createNewFile();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // mImageUri keeps the file URI so the path can be read back later. From Android N on, the
        // camera app gets a content URI from the FileProvider authority instead, because file URIs
        // cannot be passed to other apps there.
        mImageUri = Uri.fromFile(outputImage);
        Uri imageUri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            imageUri = FileProvider.getUriForFile(FeedBackActivity.this, "com.fenrovio.assistcloudesaa.provider", outputImage);
        } else {
            imageUri = mImageUri;
        }
        //启动相机程序
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        Logger.d(TAG, "cameraPic ACTION_IMAGE_CAPTURE");
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        startActivityForResult(intent, CAMERA_ACTIVITY_REQ_CODE);
    }

    @OnClick({R.id.btn_submit_feedback, R.id.ll_feedback_qq})
    @Override
    public void onClick(View v) {
        // Handles the two bound views (submit and the group link) plus the three source-dialog
        // buttons.
        switch (v.getId()) {
            case R.id.tv_take_picture:
                if (EasyPermissions.hasPermissions(this, Manifest.permission.CAMERA)) {
                    cameraPic();
                } else {
                    EasyPermissions.requestPermissions(this, "拍照需要相机权限，请允许", CAMERA_PERMISSION_REQ_CODE, Manifest.permission.CAMERA);
                }
                // The dialog closes right after the request. If permission is granted later,
                // onPermissionsGranted starts the camera.
                mDialog.dismiss();

                break;
            case R.id.tv_choose_from_photo_album:
                // Nine is the total cap. The current pictures are passed as the default selection,
                // so the result replaces the whole list.
                openGalleryMuti(9);
                mDialog.dismiss();

                break;
            case R.id.tv_cancel_choose:
                mDialog.dismiss();

                break;
            case R.id.btn_submit_feedback: {
                String content = mEdtFeedback.getText().toString();
                if (TextUtils.isEmpty(content)) {
                    ToastUtils.show("请填写您的宝贵意见");
                    return;
                }
                // Texts of 100 characters or more are rejected, while exactly 99 characters pass.
                if (content.length() > 99) {
                    ToastUtils.show("请输入小于99个字");
                    return;
                }
                // A size of 1 means only the placeholder is held: every change that leaves fewer
                // than nine pictures ends with the placeholder, so a single picture gives size 2.
                if (mPicDataList.size() == 1) {
                    commit();
                } else {
                    //包含图片上传服务器成功后拿到url，然后上传表单
                    asyncUploadCompressedImage(mPicDataList);
                }
            }
            break;
            case R.id.ll_feedback_qq:
                joinQQGroup();
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // After forwarding, EasyPermissions calls onPermissionsGranted or onPermissionsDenied on
        // this activity.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        //将结果转发给Eazypermissions
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * 提交反馈
     */
    private void commit() {
        // When pictures were attached, photoList has already been filled by the uploads before
        // this runs.
        String content = mEdtFeedback.getText().toString();
        Logger.d(TAG, "commit photoList = " + photoList);
        //检验通过
        HashMap<String, String> postParams = new HashMap<>();
        postParams.put("userId", userId);
        postParams.put("description", content);
        postParams.put("type", getFeedbackType());
        // URLs are joined with "," and the trailing separator is removed, so ["a","b"] gives
        // "a,b". With no pictures, an empty string is sent.
        if (photoList.size() == 0) {
            postParams.put("pics", "");
        } else {
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < photoList.size(); i++) {
                builder.append(photoList.get(i)).append(",");
            }
            builder.deleteCharAt(builder.length() - 1);
            postParams.put("pics", builder.toString());
        }

        // On success the server message is shown and the activity closes. On failure only the
        // message is shown, and a new submit uploads the pictures again.
        OkHttpUtils.getInstance().requestPost("https://api.app.example/Home/FeedBack", postParams, new OkHttpCallback<BaseEntity>() {
            @Override
            public void onRequestSuccess(BaseEntity response) {
                ToastUtils.show(response.getMessage());
                finish();
            }

            @Override
            public void onRequestFailure(String msg) {
                ToastUtils.show(msg);
            }

        }, BaseEntity.class);
    }

    /**
     * 获取反馈类型
     *
     * @return 返回反馈类型（0、故障反映，1、产品建议，2、投诉，3、其他）
     */
    private String getFeedbackType() {
        // Starts at "3", so if no button is checked the type is "other". The first checked button
        // in the order below decides the result.
        String result = "3";
        if (mTvFaultRepresentation.isChecked()) {
            result = "0";
        } else if (mTvProductProposal.isChecked()) {
            result = "1";
        } else if (mTvComplain.isChecked()) {
            result = "2";
        } else if (mTvOther.isChecked()) {
            result = "3";
        }

        return result;
    }

    /**
     * @param selectCount 最大选择图片的数量
     */
    public void openGalleryMuti(int selectCount) {
        Intent intent = new Intent(this, MultiImageSelectorActivity.class);
        // 是否显示拍摄图片
        intent.putExtra("show_camera", false);
        // 最大可选择图片数量
        intent.putExtra("max_select_count", selectCount);
        // 选择模式
        intent.putExtra("select_count_mode", 1);
        // The last entry is the placeholder here, because the dialog leading to this call opens
        // only when the placeholder is last. onActivityResult puts it back.
        if (mPicDataList != null && mPicDataList.size() > 0) {
            //去掉占位图片
            mPicDataList.remove(mPicDataList.size() - 1);
            // A clone is passed, so the extra is a separate list from the one backing the grid.
            intent.putExtra("default_list", (ArrayList) mPicDataList.clone());
        }
        startActivityForResult(intent, ALBUM_ACTIVITY_REQ_CODE);
    }

    /**
     * 长按item弹出删除按钮
     *
     * @param view
     * @param position
     */
    private void showPopupWindow(View view, int position) {
        View contentView = LayoutInflater.from(this).inflate(R.layout.popupwindow_delete, null);
        PopupWindow popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setTouchable(true);
        Button btnDelete = contentView.findViewById(R.id.btn_delete);
        btnDelete.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // position comes from the long press. Re-adding the placeholder when it is absent
                // keeps the add button: deleting one of nine pictures leaves eight plus the
                // placeholder.
                mPicDataList.remove(position);
                if (!mPicDataList.contains(PLACE_HOLDER_URL)) {
                    mPicDataList.add(PLACE_HOLDER_URL);
                }
                mAdapter.notifyDataSetChanged();
                popupWindow.dismiss();
            }
        });

        // The popup gets a white background and appears below the pressed grid cell.
        popupWindow.setBackgroundDrawable(getResources().getDrawable(R.color.white));
        popupWindow.showAsDropDown(view);
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("mImageUri", mImageUri);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case CAMERA_ACTIVITY_REQ_CODE:
                if (resultCode == RESULT_OK) {
                    Logger.d(TAG, "onActivityResult mImageUri = " + mImageUri);
                    // Drops the placeholder, appends the new path, then adds the placeholder back
                    // only if fewer than nine entries result. With eight pictures, the new one
                    // makes nine and no placeholder returns. A cancelled shot leaves the list
                    // unchanged, since nothing was removed.
                    mPicDataList.remove(mPicDataList.size() - 1);
                    mPicDataList.add(mImageUri.getPath());
                    Logger.d(TAG, "onActivityResult mImageUri.getPath() = " + mImageUri.getPath());
                    if (mPicDataList.size() < 9) {
                        mPicDataList.add(PLACE_HOLDER_URL);
                    }
                    mAdapter.notifyDataSetChanged();
                }
                break;
            case ALBUM_ACTIVITY_REQ_CODE:
                // A null intent is treated as a cancel, and the placeholder removed in
                // openGalleryMuti is put back.
                if (data == null) {
                    Logger.e(TAG, "ALBUM_ACTIVITY_REQ_CODE data == null return");
                    // 选择被取消，恢复打开相册前去掉的占位图片
                    if (mPicDataList.size() < 9) {
                        mPicDataList.add(PLACE_HOLDER_URL);
                    }
                    mAdapter.notifyDataSetChanged();
                    return;
                }
                // The selector started with the current pictures as its defaults, so its result is
                // the complete new list.
                mPicDataList.clear();
                ArrayList<String> urls = data.getStringArrayListExtra("select_result");
                Logger.d(TAG, "urls = " + urls);
                mPicDataList.addAll(urls);
                if (mPicDataList.size() < 9) {
                    mPicDataList.add(PLACE_HOLDER_URL);
                }
                mAdapter.notifyDataSetChanged();

                break;
        }
    }

    /**
     * 压缩并上传图片
     *
     * @param imageList
     */
    private void asyncUploadCompressedImage(List<String> imageList) {
        // Cleared so that URLs from an earlier attempt do not count toward this attempt's total.
        photoList.clear();
        // getFileList filters out the placeholder before compression.
        CompressUtils.getInstance().compress(this, 100, getFileList(imageList), new CompressUtils.CompressFinishCallBack() {

            @Override
            public void compressStart(String quality) {
                //弹出上传中提示
                mUploadingDialog = (LoadingPopupView) new XPopup.Builder(FeedBackActivity.this)
                        .asLoading("请稍候")
                        .show();

            }

            @Override
            public void compressFinish(Object data) {
                // A null list ends the attempt with an error toast and closes the loading dialog.
                // Otherwise each compressed file is uploaded separately.
                List<File> fileList = (List<File>) data;
                if (fileList == null) {
                    Logger.d(TAG, "compressFinish fileList == null");
                    ToastUtils.show(R.string.get_picture_failed);
                    if (mUploadingDialog != null) {
                        mUploadingDialog.dismiss();
                    }
                    return;
                }
                for (File file : fileList) {
                    uploadfile(file);
                }
            }

            @Override
            public void compressError(String errorInfo) {
                ToastUtils.show(R.string.get_picture_failed);
                if (mUploadingDialog != null) {
                    mUploadingDialog.dismiss();
                }
            }
        });
    }

    private List<File> getFileList(List<String> imageList) {
        List<File> fileList = new ArrayList<>();
        for (String path : imageList) {
            // Matching uses contains, so any path holding the placeholder text is skipped.
            if (path.contains(PLACE_HOLDER_URL)) {
                continue;
            }
            fileList.add(new File(path));
        }
        return fileList;
    }

    private void uploadfile(File file) {
        OkHttpUtils.getInstance().uploadFile("https://sys.app.example/YunDianNao/Public/UploadFile", file, null, new OkHttpCallback<UserUploadEntity>() {

            @Override
            public void onRequestSuccess(UserUploadEntity response) {
                Logger.v(TAG, "onSuccess: -------------图片上传成功-------------");
                // The placeholder is left out of the count so that only real pictures are
                // compared. Each success compares counts, and the form is posted once every
                // picture has a URL.
                photoList.add(response.getData().getFullPath());
                //不计入最后一张 placeholder img
                int picCount = mPicDataList.size();
                // With three pictures plus the placeholder, mPicDataList has four entries and
                // picCount is 3, so commit fires on the third success. With nine pictures there is
                // no placeholder and picCount stays 9.
                if (mPicDataList.get(picCount - 1).equals(PLACE_HOLDER_URL)) {
                    picCount--;
                }
                Logger.d(TAG, "uploadfile photoList.size() = " + photoList.size() + "; mPicDataList.size() = " + mPicDataList.size());
                if (photoList.size() == picCount) {
                    //全部图片上传完成后提交表单
                    commit();
                    mUploadingDialog.dismiss();
                }
            }

            @Override
            public void onRequestFailure(String msg) {
                // One failed upload shows an error and closes the loading dialog. URLs already
                // received stay in photoList until the next submit clears it.
                ToastUtils.show(R.string.get_picture_failed);
                mUploadingDialog.dismiss();
            }
        }, UserUploadEntity.class);
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        // Runs after the permission dialog opened from onClick and starts the camera that the
        // request had deferred.
        if (requestCode == CAMERA_PERMISSION_REQ_CODE) {
            cameraPic();
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        if (requestCode == CAMERA_PERMISSION_REQ_CODE) {
            ToastUtils.show("未授予相机权限，无法拍照");
        }
    }

    /**
     * 呼起手Q客户端申请加入反馈群
     */
    public void joinQQGroup() {
        // If no app can handle this link, starting the activity throws, and a toast is shown
        // instead.
        Intent intent = new Intent();
        intent.setData(Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26jump_from%3Dwebapi%26k%3DYOUR_QQ_GROUP_KEY"));
        try {
            startActivity(intent);
        } catch (Exception e) {
            // 未安装手Q或安装的版本不支持
            ToastUtils.show(R.string.not_install_qq_or_not_support);
        }
    }
}

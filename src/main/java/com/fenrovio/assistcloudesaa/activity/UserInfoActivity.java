/*
 * Shows and edits the signed-in user's profile. It loads the profile for the user ID stored in
 * mMkv and fills in the nickname, phone, real name, ID number, gender and avatar; the title bar's
 * action saves the edits. A new avatar moves through a chain of activity results: a gallery pick
 * or camera shot, then a crop, then compression, then a file upload. The path that upload returns
 * is kept in mPhotoUrl and reaches the server only when the user saves. Replies to both the load
 * and the save arrive in onRequestSuccess keyed by API tag, so params must have this activity
 * registered as its callback before each request.
 */
package com.fenrovio.assistcloudesaa.activity;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.fenrovio.assistcloudesaa.R;
import com.fenrovio.assistcloudesaa.base.BaseActivity;
import com.fenrovio.assistcloudesaa.common.Common;
import com.fenrovio.assistcloudesaa.dialog.SelectedPhotoSourceDialog;
import com.fenrovio.assistcloudesaa.entity.UserEntity;
import com.fenrovio.assistcloudesaa.entity.UserUploadEntity;
import com.fenrovio.assistcloudesaa.http.OkHttpCallback;
import com.fenrovio.assistcloudesaa.http.OkHttpUtils;
import com.fenrovio.assistcloudesaa.http.XiRequestParams;
import com.fenrovio.assistcloudesaa.utils.CompressUtils;
import com.fenrovio.assistcloudesaa.utils.ImageUtils;
import com.fenrovio.assistcloudesaa.utils.Logger;
import com.fenrovio.assistcloudesaa.utils.ToastUtils;
import com.fenrovio.assistcloudesaa.utils.Utils;
import com.fenrovio.assistcloudesaa.view.CircleImageView;
import com.fenrovio.assistcloudesaa.view.TemplateTitle;

import java.io.File;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * Serves as click listener for the avatar and for the photo-source dialog's entries, and receives
 * the EasyPermissions results of the camera permission request.
 */
public class UserInfoActivity extends BaseActivity implements View.OnClickListener, EasyPermissions.PermissionCallbacks {
    private static final String TAG = "UserInfoActivity";
    @BindView(R.id.iv_avatar)
    CircleImageView mIvAvatar;
    @BindView(R.id.tv_user_name)
    TextView mTvUserName;
    @BindView(R.id.edt_my_nick_name)
    EditText mEdtMyNickName;
    @BindView(R.id.rb_group)
    RadioGroup mRbGroup;
    @BindView(R.id.rb_male)
    RadioButton mRbMale;
    @BindView(R.id.rb_female)
    RadioButton mRbFemale;
    @BindView(R.id.edt_real_name)
    EditText mEdtRealName;
    @BindView(R.id.edt_id_num)
    EditText mEdtIdNum;
    @BindView(R.id.tt_my_info)
    TemplateTitle mTtMyInfo;
    /**
     * Shared request helper; every request through it is preceded by addCallBack(this) so the
     * reply lands in onRequestSuccess.
     */
    private XiRequestParams params;
    private BasePopupView mDialog;
    /**
     * Server path of the uploaded avatar; it stays null until an upload succeeds on this screen
     * and is passed as-is to UpDateUser on save.
     */
    private String mPhotoUrl;
    //请求码
    public static final int PICK_PHOTO = 1;
    public static final int TAKE_PHOTO = 2;
    /**
     * Request code of the crop screen; both PICK_PHOTO and TAKE_PHOTO results lead here.
     */
    private final int PHONE_CROP = 3;
    /**
     * Output URI of the crop screen, read from the crop intent's EXTRA_OUTPUT before launch and
     * used again when the crop result returns.
     */
    private Uri mCutUri;
    /**
     * Gender code: "0" is male, "1" is female; null or any other value leaves both radio buttons
     * unchecked.
     */
    private String sex;
    /**
     * Only compared inside the EasyPermissions callbacks, so sharing the value 1 with PICK_PHOTO
     * does not mix with activity results.
     */
    private final int CAMERA_PERMISSION_REQ_CODE = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // Restores the crop URI so a crop result delivered after the activity was recreated
            // can still find the cropped file.
            mCutUri = savedInstanceState.getParcelable("mCutUri");
        }
        setContentView(R.layout.activity_userinfo);
        ButterKnife.bind(this);

        params = new XiRequestParams(this);
        //保存个人信息
        mTtMyInfo.setMoreTextAction((v) -> {
            // Registers the callback again so the UpDateUser reply reaches onRequestSuccess.
            params.addCallBack(UserInfoActivity.this);
            String idNum = mEdtIdNum.getText().toString();
            // An empty ID number is allowed; a non-empty one must pass Utils.isIDNumber, otherwise
            // the save stops with a toast.
            if (!TextUtils.isEmpty(idNum) && !Utils.isIDNumber(idNum)) {
                ToastUtils.show(getString(R.string.please_input_valid_id_num));
                return;
            }
            // sex can still be null if the server sent none and the user picked nothing, and
            // mPhotoUrl is null unless a new avatar was uploaded.
            params.UpDateUser(mMkv.decodeString("userID", ""), sex, mEdtMyNickName.getText().toString(), mPhotoUrl, mEdtRealName.getText().toString(), idNum);
        });

        mRbGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any checked id other than rb_male counts as female, code "1".
                if (checkedId == R.id.rb_male) {
                    sex = "0";
                } else {
                    sex = "1";
                }
                setSex(sex);
            }
        });

        String userID = mMkv.decodeString("userID", "");
        params.addCallBack(UserInfoActivity.this);
        // Loads the profile; the reply is handled under the "GetUcenterData" tag.
        params.GetUcenterData(userID);
    }

    @OnClick(R.id.iv_avatar)
    @Override
    public void onClick(View v) {
        // One handler serves the avatar view and the three dialog entries. mDialog is always set by
        // the avatar case before any entry can be clicked.
        switch (v.getId()) {
            case R.id.iv_avatar:
                mDialog = new XPopup.Builder(this).asCustom(new SelectedPhotoSourceDialog(this, this));
                mDialog.show();
                break;
            case R.id.tv_choose_from_photo_album:
                navToGallery();
                mDialog.dismiss();
                break;
            case R.id.tv_take_picture:
                // With the permission already granted the camera opens at once; otherwise it opens
                // later from onPermissionsGranted if the user allows it.
                if (EasyPermissions.hasPermissions(this, Manifest.permission.CAMERA)) {
                    showCamera();
                } else {
                    EasyPermissions.requestPermissions(this, "拍照需要相机权限，请允许", CAMERA_PERMISSION_REQ_CODE, Manifest.permission.CAMERA);
                }
                mDialog.dismiss();
                break;
            case R.id.tv_cancel_choose:
                mDialog.dismiss();
                break;
        }
    }

    private void navToGallery() {
        Intent intent = new Intent(Intent.ACTION_PICK, null);
        // Asks the system picker for an image of any type from external media.
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startActivityForResult(intent, PICK_PHOTO);
    }

    /**
     * 调用相机的方法
     */
    private void showCamera() {
        Intent intent = ImageUtils.getCameraIntent();
        startActivityForResult(intent, TAKE_PHOTO);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Hands the result to EasyPermissions, which then calls onPermissionsGranted or
        // onPermissionsDenied with the same request code.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        if (requestCode == CAMERA_PERMISSION_REQ_CODE) {
            showCamera();
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        if (requestCode == CAMERA_PERMISSION_REQ_CODE) {
            ToastUtils.show("未授予相机权限，无法拍照");
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keeps the crop output URI across recreation; onCreate reads it back.
        outState.putParcelable("mCutUri", mCutUri);
    }

    @Override
    public void onRequestSuccess(String apitag, Object result) {
        Logger.d(TAG, "onRequestSuccess:tag = " + apitag + "; result = " + result);
        switch (apitag) {
            case "GetUcenterData":
                // Turns the untyped result into JSON with fastjson and parses that into UserEntity
                // with Gson.
                UserEntity userEntity = new Gson().fromJson(JSON.toJSONString(result), UserEntity.class);
                String nickName = userEntity.getF_FullName();
                // The top label shows the phone number, while the nickname field gets F_FullName.
                mTvUserName.setText(userEntity.getF_Phone());
                mEdtMyNickName.setText(nickName);
                String realName = userEntity.getF_RealName();
                // Once the server holds a real name, the field is filled and made non-focusable so
                // it can no longer be edited; the ID number below follows the same rule.
                if (!TextUtils.isEmpty(realName)) {
                    mEdtRealName.setText(realName);
                    mEdtRealName.setFocusable(false);
                    mEdtRealName.setFocusableInTouchMode(false);
                }
                String userCardNo = userEntity.getF_UserCardNo();
                if (!TextUtils.isEmpty(userCardNo)) {
                    mEdtIdNum.setText(userCardNo);
                    mEdtIdNum.setFocusable(false);
                    mEdtIdNum.setFocusableInTouchMode(false);
                }
                // The avatar URL comes from local storage under Common.usertouxiang, not from the
                // loaded profile.
                String headPhoto = mMkv.decodeString(Common.usertouxiang, "");
                sex = userEntity.getF_Sex();
                setSex(sex);
                Logger.d(TAG, "onRequestSuccess=" + result + "\navatarUrl = " + headPhoto);

                // A stored URL is loaded with the male default as its error image. With no URL the
                // default follows the gender: "1" gives the girl icon, and "0", null or anything
                // else gives the male icon.
                if (!headPhoto.equals("")) {
                    Glide.with(this).load(headPhoto).error(R.mipmap.value_icon_user_male_defauli).into(mIvAvatar);
                } else {
                    if ("1".equals(sex)) {
                        mIvAvatar.setImageResource(R.mipmap.value_icon_user_girl_defauli);
                    } else if ("0".equals(sex)) {
                        mIvAvatar.setImageResource(R.mipmap.value_icon_user_male_defauli);
                    } else {
                        mIvAvatar.setImageResource(R.mipmap.value_icon_user_male_defauli);
                    }
                }
                break;
            case "UpDateUser":
                ToastUtils.show(getString(R.string.modify_succeed));
                // Closes the screen only after a successful save.
                finish();
                break;
        }
    }

    private void setSex(String sex) {
        if ("1".equals(sex)) {
            mRbFemale.setChecked(true);
            mRbMale.setChecked(false);
        } else if ("0".equals(sex)) {
            mRbMale.setChecked(true);
            mRbFemale.setChecked(false);
        } else {
            mRbMale.setChecked(false);
            mRbFemale.setChecked(false);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case PICK_PHOTO:
                // Cancelled picks and results without a URI are ignored.
                if (resultCode == RESULT_OK && data != null && data.getData() != null) {
                    //相册数据返回，如果用户选择了图片，进行裁剪
                    Intent intent = ImageUtils.cutForPhoto(data.getData());
                    // The crop intent carries its own output URI; it is saved before launch
                    // because the crop result is read from that file, not from the returned
                    // intent.
                    mCutUri = intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
                    startActivityForResult(intent, PHONE_CROP);
                }
                break;

            case TAKE_PHOTO:
                //有拍照图片返回，进行裁剪
                if (resultCode == RESULT_OK) {
                    // The crop source comes from ImageUtils.cutForCamera; the result intent's data
                    // is not used here.
                    Intent intent = ImageUtils.cutForCamera();
                    mCutUri = intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
                    startActivityForResult(intent, PHONE_CROP);
                }
                break;
            case PHONE_CROP:
                //裁剪结束，开始请求网络上传图片
                if (resultCode == RESULT_OK) {
                    // Only a successful crop leads to an upload, using the file path of mCutUri.
                    Logger.d(TAG, "onActivityResult PHONE_CROP mCutUri.getPath() = " + mCutUri.getPath());
                    upLoadUserHead(mCutUri.getPath());
                }
                break;
        }
    }

    private void upLoadUserHead(String path2) {
        //压缩后上传，成功之后可直接获取到网络图片地址
        CompressUtils.getInstance().compress(UserInfoActivity.this, 100, path2, new CompressUtils.CompressFinishCallBack<File>() {
            @Override
            public void compressStart(String msg) {
                Logger.d(TAG, "upLoadUserHead compressStart msg = " + msg);
            }

            @Override
            public void compressFinish(File files) {
                Logger.d(TAG, "upLoadUserHead compressFinish file.getName() = " + files.getName());
                uploadfile(files.getName(), files);
            }

            @Override
            public void compressError(String msg) {
                Logger.d(TAG, "upLoadUserHead compressError msg = " + msg);
                ToastUtils.show(getString(R.string.upload_avatar_failed));

            }
        });
    }

    private void uploadfile(String fileName, File file) {
        // Uploads the file with no extra parameters and parses the reply as UserUploadEntity.
        OkHttpUtils.getInstance().uploadFile("https://sys.assist.example/YunDianNao/Public/UploadFile", file, null, new OkHttpCallback<UserUploadEntity>() {

            @Override
            public void onRequestSuccess(UserUploadEntity baseEntity) {
                Logger.v(TAG, "onSuccess: " + "-------------图片上传成功-------------");
                UserUploadEntity.DataBean data = baseEntity.getData();
                // A reply without data counts as a failed upload and leaves mPhotoUrl unchanged.
                if (data == null) {
                    ToastUtils.show(getString(R.string.upload_avatar_failed));
                } else {
                    String path = data.getFullPath();
                    Logger.d(TAG, "uploadfile onSuccess: baseEntity path  = " + path);
                    // Glide cannot load into a destroyed activity, so the preview is skipped after
                    // destruction while the path is still recorded below.
                    if (!isDestroyed()) {
                        // The preview prepends the host to the returned path, whereas mPhotoUrl
                        // keeps the path exactly as returned for saving.
                        Glide.with(UserInfoActivity.this).load("http://sys.assist.example/" + path).into(mIvAvatar);
                    }
                    mPhotoUrl = data.getFullPath();
                }
            }

            @Override
            public void onRequestFailure(String errorMessage) {
                // The earlier mPhotoUrl, if any, is kept on failure.
                ToastUtils.show(R.string.get_picture_failed);
                ToastUtils.show(getString(R.string.upload_avatar_failed));
            }
        }, UserUploadEntity.class);
    }

}

/*
 * Shows the signed-in user's referral page: it loads the avatar and name from the mMkv store, then
 * sends three POST requests that fill in the commission totals, a top-five leaderboard and the
 * user's own rank. Both share buttons send the same invitation request through XiRequestParams.
 * Its reply reaches onRequestSuccess with the tag "WECHAT_SHARED_ONLY", where the
 * mIsOpenSharePanel flag set by the click chooses between a six-item share menu and a QR-code
 * dialog. The menu hands off to WeChat helpers, the QQ SDK, the clipboard or the Weibo handler,
 * and share results return through the IUiListener methods, onActivityResult and onNewIntent.
 * mTitle and mContent begin with defaults, and the invitation reply overwrites them before any
 * menu item can use them.
 */
package com.fenrovio.assistcloudesaa.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.lxj.xpopup.XPopup;
import com.mylhyl.zxing.scanner.encode.QREncode;
import com.fenrovio.assistcloudesaa.R;
import com.fenrovio.assistcloudesaa.base.BaseActivity;
import com.fenrovio.assistcloudesaa.common.Common;
import com.fenrovio.assistcloudesaa.dialog.QrCodeDialog;
import com.fenrovio.assistcloudesaa.entity.BaseEntity;
import com.fenrovio.assistcloudesaa.entity.PomotionEntity;
import com.fenrovio.assistcloudesaa.entity.PomotionTopFiveEntity;
import com.fenrovio.assistcloudesaa.entity.ShareEntity;
import com.fenrovio.assistcloudesaa.http.OkHttpCallback;
import com.fenrovio.assistcloudesaa.http.OkHttpUtils;
import com.fenrovio.assistcloudesaa.http.XiRequestParams;
import com.fenrovio.assistcloudesaa.utils.GsonUtils;
import com.fenrovio.assistcloudesaa.utils.ImageUtils;
import com.fenrovio.assistcloudesaa.utils.Logger;
import com.fenrovio.assistcloudesaa.utils.ToastUtils;
import com.fenrovio.assistcloudesaa.utils.Utils;
import com.fenrovio.assistcloudesaa.utils.WxSharedUtlis;
import com.fenrovio.assistcloudesaa.utils.shared.PopMenu;
import com.fenrovio.assistcloudesaa.utils.shared.PopMenuItem;
import com.fenrovio.assistcloudesaa.utils.shared.PopMenuItemListener;
import com.fenrovio.assistcloudesaa.view.CircleImageView;
import com.sina.weibo.sdk.WbSdk;
import com.sina.weibo.sdk.api.WebpageObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.share.WbShareCallback;
import com.sina.weibo.sdk.share.WbShareHandler;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.util.HashMap;
import java.util.List;

/**
 * 分享
 *
 */
public class ExtensionActivity extends BaseActivity implements IUiListener {

    private static final String TAG = "ExtensionActivity";

    @BindView(R.id.tv_my_rank)
    TextView mTvMyRank; //我的排名
    @BindView(R.id.tv_nick_name1)
    TextView mTvNickName1; //昵称 top1
    @BindView(R.id.tv_income1)
    TextView mTvIncome1; //收入 top1
    @BindView(R.id.tv_nick_name2)
    TextView mTvNickName2;
    @BindView(R.id.tv_income2)
    TextView mTvIncome2;
    @BindView(R.id.tv_nick_name3)
    TextView mTvNickName3;
    @BindView(R.id.tv_income3)
    TextView mTvIncome3;
    @BindView(R.id.tv_nick_name4)
    TextView mTvNickName4;
    @BindView(R.id.tv_income4)
    TextView mTvIncome4;
    /**
     * The fifth row shows the current user's own data rather than leaderboard data: onCreate sets
     * its name and getYongJin sets its income.
     */
    @BindView(R.id.tv_nick_name5)
    TextView mTvNickName5;
    @BindView(R.id.tv_income5)
    TextView mTvIncome5;

    /**
     * Hidden as a whole when the top-five request fails or returns an empty list.
     */
    @BindView(R.id.lyt_pomotion_summary)
    LinearLayout mLytPomotionSummary;
    /**
     * getTuiJianTopFive hides rows 2 and 3 when the list is short, and getUserTuiJianOrder hides
     * rows 4 and 5 when the user's rank is 3 or lower.
     */
    @BindView(R.id.lyt_pomotioin_1)
    LinearLayout mLytPomotioin1;
    @BindView(R.id.lyt_pomotioin_2)
    LinearLayout mLytPomotioin2;
    @BindView(R.id.lyt_pomotioin_3)
    LinearLayout mLytPomotioin3;
    @BindView(R.id.lyt_pomotioin_4)
    LinearLayout mLytPomotioin4;
    @BindView(R.id.lyt_pomotioin_5)
    LinearLayout mLytPomotioin5;

    @BindView(R.id.tv_my_name)
    TextView mTvMyName; //我的名字
    @BindView(R.id.tv_invited_person_num)
    TextView mTvInvitedPersonNum;
    @BindView(R.id.iv_share_qr_code)
    ImageView mIvShareQrCode;
    @BindView(R.id.iv_share_url)
    ImageView mIvShareUrl;
    @BindView(R.id.tv_tv_promotion_gain)
    TextView mTvTvPromotionGain;
    @BindView(R.id.iv_my_avatar)
    CircleImageView mIvMyAvatar;//头像
    @BindView(R.id.iv_check_details)
    ImageView mIvCheckDetails;//明细

    /**
     * True for the link button and false for the QR button. It is read only when the asynchronous
     * reply arrives, so the last click before that reply decides what opens.
     */
    private boolean mIsOpenSharePanel;
    /**
     * Built in onCreate with this activity as its callback target, so onRequestSuccess(String,
     * Object) receives the invitation reply.
     */
    private XiRequestParams params;
    private WbShareHandler wbShareHandler; //微博分享的句柄
    /**
     * Static, but onCreate replaces it on every creation. Both QQ share methods rely on it being
     * set first.
     */
    private static Tencent mTencent;
    /**
     * Default share text. onRequestSuccess replaces it, and the content default below, with the
     * server's title and content.
     */
    private String mTitle = "口袋魔盒云电脑";
    private String mContent = "口袋魔盒云电脑，手机玩端游，跨终端畅玩各种大型游戏";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_extension);
        ButterKnife.bind(this);
        // Created before any view work so it is ready before the share menu can open.
        mTencent = Tencent.createInstance(Common.QQ_APP_ID, getApplicationContext());
        //设置用户头像
        String avatarUrl = mMkv.decodeString(Common.usertouxiang, "");
        Logger.d(TAG, "onCreate avatarUrl = " + avatarUrl);
        Logger.d(TAG, "onCreate mIvMyAvatar = " + mIvMyAvatar);
        // If the image fails to load, Glide shows the default male avatar instead.
        Glide.with(this).load(avatarUrl).error(R.mipmap.value_icon_user_male_defauli).into(mIvMyAvatar);
        //设置用户姓名
        String userName = mMkv.decodeString("userName");
        mTvMyName.setText(userName);
        // The fifth leaderboard row gets the current user's name.
        mTvNickName5.setText(userName);
        params = new XiRequestParams(this);
        // The callback is registered before any click can call sharedTheInvitation, which needs
        // it.
        params.addCallBack(this);
        // The three requests update separate views, so the order in which their callbacks arrive
        // does not matter.
        getYongJin();
        getTuiJianTopFive();
        getUserTuiJianOrder();
        initWeiBoShared();
    }

    //初始化微博分享
    private void initWeiBoShared() {
        // Installs the Weibo SDK with the app key, redirect URL and requested permission scopes.
        // It then creates and registers the handler that sharedToWeiBo and onNewIntent use.
        WbSdk.install(this, new AuthInfo(this, Common.WEIBO_APP_KEY, "http://www.sina.com",
                "email,direct_messages_read,direct_messages_write," +
                        "friendships_groups_read,friendships_groups_write," +
                        "statuses_to_me_read,follow_app_official_microblog,invitation_write"));
        wbShareHandler = new WbShareHandler(this);
        wbShareHandler.registerApp(); //注册到微博
    }

    @OnClick({R.id.iv_check_details, R.id.iv_share_url, R.id.iv_share_qr_code})
    public void onViewClicked(View view) {
        // Both share buttons send the same request and differ only in the flag, which
        // onRequestSuccess reads later to choose the menu or the QR dialog.
        switch (view.getId()) {
            case R.id.iv_check_details: //点击查看明细
                startActivity(new Intent(this, PomotionDetailsActivity.class));
                break;
            case R.id.iv_share_url: //邀请链接
                mIsOpenSharePanel = true;
                sharedTheInvitation(); //请求邀请链接
                break;
            case R.id.iv_share_qr_code: //邀请二维码
                mIsOpenSharePanel = false;
                sharedTheInvitation(); //请求邀请链接
                break;
        }
    }

    /**
     * Posts the stored userId, or an empty string if none is stored. It shows the returned rank
     * only when it is greater than 3. For example, 7.0 is shown through Utils.cutDot, while 2.0
     * (or 0) hides rows 4 and 5 and leaves mTvMyRank with its layout text.
     */
    private void getUserTuiJianOrder() {
        HashMap<String, String> params = new HashMap<>();
        params.put("userId", mMkv.decodeString("userID", ""));
        OkHttpUtils.getInstance().requestPost("https://api.app-service.example/Home/GetUserTuiJianOrder", params, new OkHttpCallback<BaseEntity>() {
            @Override
            public void onRequestSuccess(BaseEntity response) {
                // The payload must be a Double here, because the cast unboxes it directly.
                double data = (double) response.getData();
                if (data > 3) {
                    mTvMyRank.setText(Utils.cutDot(data));
                } else {
                    mLytPomotioin4.setVisibility(View.GONE);
                    mLytPomotioin5.setVisibility(View.GONE);
                }
            }

            @Override
            public void onRequestFailure(String error) {
                mTvMyRank.setText("暂无排名");
            }
        }, BaseEntity.class);
    }

    private void getTuiJianTopFive() {
        // Fills the rows through nested size checks. A two-item list fills rows 1 and 2 and hides
        // row 3, and rows 4 and 5 are never touched here.
        OkHttpUtils.getInstance().requestPost("https://api.app-service.example/Home/GetTuiJianTopFive", new HashMap<>(), new OkHttpCallback<PomotionTopFiveEntity>() {
            @Override
            public void onRequestSuccess(PomotionTopFiveEntity response) {
                List<PomotionTopFiveEntity.DataBean> data = response.getData();
                if (data.size() >= 1) {
                    mTvNickName1.setText(data.get(0).getF_USERname());
                    // The int cast truncates the amount, so 12.9 is shown as "12".
                    mTvIncome1.setText(String.valueOf((int) data.get(0).getMoney()));
                    if (data.size() >= 2) {
                        mTvNickName2.setText(data.get(1).getF_USERname());
                        mTvIncome2.setText(String.valueOf((int) data.get(1).getMoney()));
                        if (data.size() >= 3) {
                            mTvNickName3.setText(data.get(2).getF_USERname());
                            mTvIncome3.setText(String.valueOf((int) data.get(2).getMoney()));
                        } else {
                            mLytPomotioin3.setVisibility(View.GONE);
                        }
                    } else {
                        mLytPomotioin2.setVisibility(View.GONE);
                        mLytPomotioin3.setVisibility(View.GONE);
                    }
                } else {
                    mLytPomotionSummary.setVisibility(View.GONE);
                }
            }

            @Override
            public void onRequestFailure(String error) {
                mLytPomotionSummary.setVisibility(View.GONE);
            }
        }, PomotionTopFiveEntity.class);
    }

    /**
     * Asks for page 1 with a page size of 1. Only the total earnings and the invited-person count
     * from the response are used.
     */
    private void getYongJin() {
        String userId = mMkv.decodeString("userID", "");
        HashMap<String, String> params = new HashMap<>();
        params.put("userId", userId);
        params.put("pageIndex", "1");
        params.put("pageSize", "1");
        OkHttpUtils.getInstance().requestPost("https://api.app-service.example/Home/GetYongJin", params, new OkHttpCallback<PomotionEntity>() {
            @Override
            public void onRequestSuccess(PomotionEntity response) {
                String shouYi = response.getData().getShouYi();
                // Cuts the value at the last dot: "35.80" becomes "35", and "1.2.3" becomes "1.2".
                // A value without a dot is shown unchanged.
                if (shouYi.contains(".")) {
                    String value = shouYi.substring(0, shouYi.lastIndexOf("."));
                    mTvTvPromotionGain.setText(value);
                    // The same value also fills the current user's income in row 5.
                    mTvIncome5.setText(value);
                } else {
                    mTvTvPromotionGain.setText(shouYi);
                    mTvIncome5.setText(shouYi);
                }
                mTvInvitedPersonNum.setText(String.valueOf(response.getData().getZongRenShu()));
            }

            // Failure is ignored, so the gain and invite-count views keep their layout text.
            @Override
            public void onRequestFailure(String error) {

            }
        }, PomotionEntity.class);

    }

    private void sharedTheInvitation() {
        String userId = mMkv.decodeString("userID", "");
        // Without a stored userId the click does nothing, and no request is sent.
        if (userId == null || userId.trim().isEmpty()) return;
        // The reply arrives asynchronously in onRequestSuccess(String, Object) under the tag
        // "WECHAT_SHARED_ONLY".
        params.wechatShare(userId);
    }

    @Override
    public void onRequestSuccess(String tag, Object response) {
        switch (tag) {
            case "WECHAT_SHARED_ONLY": //获取分享的url和二维码
                // fastjson serializes the untyped response, and Gson then maps that JSON into
                // ShareEntity.
                ShareEntity shareEntity = GsonUtils.getInstance().
                        fromJson(JSON.toJSONString(response), ShareEntity.class);
                Logger.d(TAG, JSON.toJSONString(response));
                // The value from getF_YaoQingMa is used as the link for every share target and as
                // the QR code contents.
                final String url = shareEntity.getF_YaoQingMa();
                mTitle = shareEntity.getTitle();
                mContent = shareEntity.getContent();
                Logger.d(TAG, url);
                if (mIsOpenSharePanel) {
                    openSharedMenu(url); //打开分享菜单
                } else {// 查看二维码
                    // Encodes the link as a black QR bitmap, which QrCodeDialog shows in an
                    // XPopup.
                    Bitmap bitmap = new QREncode.Builder(this)
                            .setColor(getResources().getColor(R.color.black))
                            .setContents(url).build().encodeAsBitmap();
                    new XPopup.Builder(this).asCustom(new QrCodeDialog(this, bitmap)).show();
                }
                break;
        }
    }

    private void openSharedMenu(String url) {
        // Click positions follow the order of the addMenuItem calls, 0 through 5. Reordering the
        // items means the switch below must be reordered to match.
        new PopMenu.Builder().attachToActivity(ExtensionActivity.this)
                .addMenuItem(new PopMenuItem("微信朋友圈", getResources().getDrawable(R.mipmap.umeng_socialize_wxcircle)))
                .addMenuItem(new PopMenuItem("微信好友", getResources().getDrawable(R.mipmap.umeng_socialize_wechat)))
                .addMenuItem(new PopMenuItem("QQ空间", getResources().getDrawable(R.mipmap.umeng_socialize_qzone)))
                .addMenuItem(new PopMenuItem("QQ好友", getResources().getDrawable(R.mipmap.umeng_socialize_qq)))
                .addMenuItem(new PopMenuItem("复制链接", getResources().getDrawable(R.mipmap.umeng_socialize_copyurl)))
                .addMenuItem(new PopMenuItem("微博", getResources().getDrawable(R.mipmap.umeng_socialize_sina)))
                .setOnItemClickListener(new PopMenuItemListener() {
                    @Override
                    public void onItemClick(PopMenu popMenu, int position) {
                        switch (position) {
                            case 0: //微信朋友圈
                                WxSharedUtlis.sharedWebToCircleOfFriends(
                                        url, mContent, mTitle, ExtensionActivity.this);
                                break;
                            case 1: //微信好友
                                WxSharedUtlis.sharedWebToFriend(url, mTitle, mContent);
                                break;
                            case 2: //QQ空间
                                qqQzoneShare(url);
                                break;
                            case 3: //QQ好友
                                sharedToQQFirend(url);
                                break;
                            case 4: //复制链接
                                copyUrlToStack(url);
                                break;
                            case 5: //微博
                                sharedToWeiBo(url, mContent, mTitle);
                                break;
                        }
                    }
                }).build().show();
    }


    private void sharedToWeiBo(String url, String description, String title) {
        // Wraps the link, description and title in a WebpageObject inside a multi-message.
        WeiboMultiMessage weiboMessage = new WeiboMultiMessage(); //初始化消息
        WebpageObject webObj = new WebpageObject();
        webObj.actionUrl = url; //设置连接即可
        webObj.description = description;
        webObj.title = title;
        //设置缩略图
        webObj.thumbData = ImageUtils.drawableToByte(this);
        weiboMessage.mediaObject = webObj; //初始化分享对象
        // Weibo reports the outcome back through onNewIntent.
        wbShareHandler.shareMessage(weiboMessage, false); //弹出分享面板
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Passes the returned intent to the Weibo handler, which calls one of the
        // WeiBoSharedZInterfaceImp toasts.
        wbShareHandler.doResultIntent(intent, new WeiBoSharedZInterfaceImp());
    }

    /**
     * 分享到QQ好友
     *
     * @param url
     */
    private void sharedToQQFirend(String url) {
        // Unlike qqQzoneShare, this also sends a fixed logo image URL and the app name.
        Bundle params = new Bundle();
        params.putInt("req_type", 1);
        params.putString("title", mTitle); //设置标题
        params.putString("summary", mContent); //设置内容
        params.putString("targetUrl", url); //设置连接
        params.putString("imageUrl", "https://www.app-service.example/Content/img/indeximg/logo.png"); //设置logo
        params.putString("appName", getString(R.string.app_name));
        // Passing this as the listener routes the outcome to onComplete, onError or onCancel.
        mTencent.shareToQQ(this, params, this); //分享消息
    }

    /**
     * 分享QQ空间
     *
     * @param url
     */
    public void qqQzoneShare(String url) {
        // Uses the same shareToQQ call and listener as sharedToQQFirend, with only the title,
        // summary and link.
        Bundle params = new Bundle();
        params.putInt("req_type", 1);
        //大标题
        params.putString("title", mTitle);
        //必须 内容内容
        params.putString("summary", mContent);
        //必须 分享跳转URL
        params.putString("targetUrl", url);
        mTencent.shareToQQ(this, params, this);

    }

    @Override
    public void onComplete(Object o) {
        // Any completed QQ share shows the same toast, whatever object the SDK returns.
        ToastUtils.show("分享成功");
    }

    @Override
    public void onError(UiError uiError) {
        // The SDK's error message is logged, but the user sees only a generic failure toast.
        Logger.d(TAG, "onError = " + uiError.errorMessage);
        ToastUtils.show("分享失败");
    }

    @Override
    public void onCancel() {
        // The user is told they cancelled the share; nothing else happens.
        ToastUtils.show("您取消了分享");
    }

    private void copyUrlToStack(String url) {
        //1. 获取粘贴板管理者
        ClipboardManager clipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        //2. 创建粘贴实例
        ClipData clipData = ClipData.newRawUri("Label", Uri.parse(url));
        //3. 设置实例到管理者
        clipboardManager.setPrimaryClip(clipData);
        ToastUtils.show("复制成功，快去告诉好友吧");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Hands every activity result to the Tencent SDK with this activity as the listener, so QQ
        // results reach onComplete, onError or onCancel.
        Tencent.onActivityResultData(requestCode, resultCode, intent, this); //必须加
        // QQ 分享的请求码与结果码
        if (requestCode == 10100) {
            // For this one request code, only these three result codes are also passed to
            // handleResultData.
            if (resultCode == 10103 ||
                    resultCode == 10104 ||
                    resultCode == 11103) {
                Tencent.handleResultData(intent, this);
            }
        }
    }

    /**
     * Turns each Weibo share outcome into a toast and nothing more.
     */
    private class WeiBoSharedZInterfaceImp implements WbShareCallback {

        @Override
        public void onWbShareSuccess() {
            ToastUtils.show("微博分享成功");
        }

        @Override
        public void onWbShareCancel() {
            ToastUtils.show("微博分享取消");
        }

        @Override
        public void onWbShareFail() {
            ToastUtils.show("微博分享失败");
        }
    }

    /**
     * This overload and the three below are empty. Any reply sent through them is ignored, and
     * only the two-argument onRequestSuccess reacts to the invitation request.
     */
    @Override
    public void onRequestSuccess(String tag, boolean flag, Object response, Object extra) {

    }

    /**
     * A failure delivered here shows nothing, so the screen stays unchanged.
     */
    @Override
    public void onRequestFailure(String tag, Object response) {

    }

    @Override
    public void onRequestSuccess(String tag, Object response, Object extra) {

    }

    @Override
    public void onRequestFailure(String tag, Object reqParam, Object response) {

    }
}

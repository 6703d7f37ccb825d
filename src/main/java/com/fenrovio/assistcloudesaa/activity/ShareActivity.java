/*
 * Shows a share page in a DSBridge DWebView and shares a link to WeChat, QQ, Qzone, Weibo or the
 * clipboard. onCreate shows a loading popup, which onPageFinished dismisses, and loads the page
 * with JsApi exposed to its script. It then creates the QQ instance, registers the Weibo handler
 * and requests share text for the stored user; the reply replaces mTitle and mContent, which every
 * later share uses. openSharedMenu builds a six-entry menu, and the chosen position picks the
 * platform. QQ results come back through onActivityResult to this class's IUiListener methods, and
 * Weibo results come back through onNewIntent.
 */
package com.fenrovio.assistcloudesaa.activity;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.fenrovio.assistcloudesaa.R;
import com.fenrovio.assistcloudesaa.base.BaseActivity;
import com.fenrovio.assistcloudesaa.common.Common;
import com.fenrovio.assistcloudesaa.common.JsApi;
import com.fenrovio.assistcloudesaa.entity.ShareEntity;
import com.fenrovio.assistcloudesaa.http.XiRequestParams;
import com.fenrovio.assistcloudesaa.utils.GsonUtils;
import com.fenrovio.assistcloudesaa.utils.ImageUtils;
import com.fenrovio.assistcloudesaa.utils.Logger;
import com.fenrovio.assistcloudesaa.utils.ToastUtils;
import com.fenrovio.assistcloudesaa.utils.WxSharedUtlis;
import com.fenrovio.assistcloudesaa.utils.shared.PopMenu;
import com.fenrovio.assistcloudesaa.utils.shared.PopMenuItem;
import com.fenrovio.assistcloudesaa.utils.shared.PopMenuItemListener;
import com.sina.weibo.sdk.WbSdk;
import com.sina.weibo.sdk.api.WebpageObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.share.WbShareCallback;
import com.sina.weibo.sdk.share.WbShareHandler;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import wendu.dsbridge.DWebView;

public class ShareActivity extends BaseActivity implements View.OnKeyListener, IUiListener {


    private static final String TAG = "ShareActivity";

    /**
     * Besides being the first page loaded, this URL's host decides which links stay inside the
     * WebView.
     */
    private static final String SHARE_PAGE_URL = "http://api.sample-host.example/#/share";


    /**
     * Static, so all instances share it; each onCreate replaces it with a new instance built from
     * the application context.
     */
    private static Tencent mTencent;

    @BindView(R.id.wv_share)
    DWebView mWebView;


    private XiRequestParams params;


    /**
     * Shown in onCreate and dismissed on the first finished page load.
     */
    private BasePopupView mLoadingDialog;
    /**
     * These default texts are used until the share-text request succeeds, and for good if it never
     * does or no userID is stored.
     */
    private String mTitle = "口袋魔盒云电脑";
    private String mContent = "口袋魔盒云电脑，手机玩端游，跨终端畅玩各种大型游戏";
    private WbShareHandler wbShareHandler;
    private boolean mIsOpenSharePanel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share);
        ButterKnife.bind(this);
        // Shown before the page starts loading, so onPageFinished has a popup to close.
        mLoadingDialog = new XPopup.Builder(this)
                .asLoading("请稍候")
                .show();
        initWebView();
        mTencent = Tencent.createInstance(Common.QQ_APP_ID, this.getApplicationContext());

        params = new XiRequestParams(this);
        // Registered before sharedTheInvitation sends its request, so the reply reaches
        // onRequestSuccess.
        params.addCallBack(this);
        initWeiBoShared();
        sharedTheInvitation();


    }

    private void initWeiBoShared() {
        // The SDK is installed with the app key before the share handler is created and
        // registered, so that the handler can then be created and registered.
        WbSdk.install(this, new AuthInfo(this, Common.WEIBO_APP_KEY, "http://www.sina.com",
                "email,direct_messages_read,direct_messages_write,friendships_groups_read,friendships_groups_write,statuses_to_me_read,follow_app_official_microblog,invitation_write"));
        wbShareHandler = new WbShareHandler(this);
        wbShareHandler.registerApp();
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView() {

        WebSettings settings = mWebView.getSettings();
        // With no cache, the share page is fetched from the network on every load.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setDomStorageEnabled(true);
        settings.supportMultipleWindows();
        settings.setAllowFileAccess(true);
        settings.setAllowContentAccess(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setSavePassword(true);
        settings.setSaveFormData(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setLoadsImagesAutomatically(true);
        settings.setJavaScriptEnabled(true);
        DWebView.setWebContentsDebuggingEnabled(false);
        final JsApi jsApi = new JsApi(mMkv, this);
        // A null namespace puts the JsApi methods in DSBridge's default namespace, so the page
        // calls them without a prefix.
        mWebView.addJavascriptObject(jsApi, null);

        mWebView.loadUrl(SHARE_PAGE_URL);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Links whose host matches SHARE_PAGE_URL's host (ignoring case) and whose scheme
                // is http or https load in this WebView. Anything else, such as a link with no
                // host or another domain, goes to the system.
                if (isSharePageHost(url)) {
                    view.loadUrl(url);
                    return true;
                }
                // Other links are offered to any app that handles ACTION_VIEW; if none exists, the
                // failure is only logged. Returning true keeps the WebView from loading these
                // links itself in both cases.
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                } catch (Exception e) {
                    Logger.d(TAG, "no activity for url = " + url);
                }
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                Logger.d(TAG, "onPageFinished url = " + url);
                // The isShow check makes later page loads skip the dismiss once the popup is
                // already gone.
                if (mLoadingDialog.isShow()) {
                    mLoadingDialog.dismiss();
                }
            }
        });
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onCloseWindow(WebView window) {
                mWebView.removeAllViews();
                mWebView.removeView(window);
                super.onCloseWindow(window);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
            }

        });
        // Removes these three bridge names so they are not exposed to the page's script.
        mWebView.removeJavascriptInterface("searchBoxJavaBridge_");
        mWebView.removeJavascriptInterface("accessibility");
        mWebView.removeJavascriptInterface("accessibilityTraversal");
        // Lets the Back key step through web history before it can close the activity.
        mWebView.setOnKeyListener(this);
    }


    /**
     * Example: an https link on the share page's host with different letter case returns true,
     * while a link with another host, no host or a non-http scheme returns false.
     */
    private static boolean isSharePageHost(String url) {
        if (url == null) {
            return false;
        }
        Uri target = Uri.parse(url);
        String scheme = target.getScheme();
        String host = target.getHost();
        String shareHost = Uri.parse(SHARE_PAGE_URL).getHost();
        return host != null && shareHost != null && host.equalsIgnoreCase(shareHost)
                && ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme));
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Only the key-down event of Back is consumed, and only while there is history; otherwise
        // false lets the activity handle Back normally.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                if (mWebView.canGoBack()) {
                    mWebView.goBack(); //后退
                    return true;
                }
            }
        }
        return false;
    }


    @Override
    protected void onDestroy() {
        // Runs the WebView teardown before the base class's onDestroy.
        destroy();
        super.onDestroy();
    }

    @Override
    public void destroy() {
        if (mWebView != null) {
            final ViewParent parent = mWebView.getParent();
            // Detaches the WebView from its parent before stopping, clearing and destroying it.
            if (parent != null) {
                ((ViewGroup) parent).removeView(mWebView);
            }
            mWebView.stopLoading();
            mWebView.clearHistory();
            mWebView.clearView();
            mWebView.removeAllViews();
            try {
                // Any Throwable from destroy is printed and swallowed so the activity's onDestroy
                // still completes.
                mWebView.destroy();
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
        }
    }


    /**
     * Menu positions follow the order of addMenuItem calls, so reordering or adding items needs
     * the same change in the switch below.
     */
    public void openSharedMenu(String url) {
        PopMenu popMenu = new PopMenu.Builder().attachToActivity(ShareActivity.this)
                .addMenuItem(new PopMenuItem("微信朋友圈", getResources().getDrawable(R.mipmap.umeng_socialize_wxcircle))).addMenuItem(new PopMenuItem("微信好友", getResources().getDrawable(R.mipmap.umeng_socialize_wechat)))
                .addMenuItem(new PopMenuItem("QQ空间", getResources().getDrawable(R.mipmap.umeng_socialize_qzone))).addMenuItem(new PopMenuItem("QQ好友", getResources().getDrawable(R.mipmap.umeng_socialize_qq)))
                .addMenuItem(new PopMenuItem("复制链接", getResources().getDrawable(R.mipmap.umeng_socialize_copyurl))).addMenuItem(new PopMenuItem("微博", getResources().getDrawable(R.mipmap.umeng_socialize_sina)))
                .setOnItemClickListener(new PopMenuItemListener() {
                    @Override
                    public void onItemClick(PopMenu popMenu, int position) {
                        switch (position) {
                            case 0:
                                WxSharedUtlis.sharedWebToCircleOfFriends(url, mContent, mTitle, ShareActivity.this);
                                break;
                            case 1:
                                WxSharedUtlis.sharedWebToFriend(url, mTitle, mContent);
                                break;
                            case 2:
                                qqQzoneShare(url);
                                break;
                            case 3:
                                sharedToQQFirend(url);
                                break;
                            case 4:
                                copyUrlToStack(url);
                                break;
                            case 5:
                                sharedToWeiBo(url, mContent, mTitle);
                                break;
                        }
                    }
                }).build();

        popMenu.show();

    }

    /**
     * Builds a web-page message with the link, text and a thumbnail from ImageUtils, then hands it
     * to the handler registered in initWeiBoShared.
     */
    private void sharedToWeiBo(String url, String content, String title) {
        WeiboMultiMessage weiboMultiMessage = new WeiboMultiMessage();
        WebpageObject mediaObject = new WebpageObject();
        mediaObject.actionUrl = url;
        mediaObject.description = content;
        mediaObject.title = title;
        mediaObject.thumbData = ImageUtils.drawableToByte(this);
        weiboMultiMessage.mediaObject = mediaObject;
        wbShareHandler.shareMessage(weiboMultiMessage, false);

    }

    /**
     * Handed to doResultIntent in onNewIntent; it only reports the Weibo outcome as a toast.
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

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Weibo returns its share result as a new intent to this activity, which is passed
        // straight to the handler.
        wbShareHandler.doResultIntent(intent, new WeiBoSharedZInterfaceImp());

    }


    /**
     * Builds the Bundle the Tencent SDK reads, with title, summary, target link, a fixed logo
     * image and the app name; this activity is the listener for the result.
     */
    private void sharedToQQFirend(String url) {
        Bundle params = new Bundle();
        params.putInt("req_type", 1);
        params.putString("title", mTitle);
        params.putString("summary", mContent);
        params.putString("targetUrl", url);
        params.putString("imageUrl", "https://www.sample-host.example/Content/img/indeximg/logo.png");
        params.putString("appName", getString(R.string.app_name));
        mTencent.shareToQQ(ShareActivity.this, params, ShareActivity.this);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is forwarded to the Tencent SDK with this activity as the listener. Only
        // request code 10100 with one of the three listed result codes also calls
        // handleResultData.
        Tencent.onActivityResultData(requestCode, resultCode, data, this);
        if (requestCode == 10100) {
            if (resultCode == 10103
                    || resultCode == 10104
                    || resultCode == 11103) {
                Tencent.handleResultData(data, this);
            }
        }
    }

    /**
     * Uses the same request fields as the QQ friend share minus the image and app name, and goes
     * through the same shareToQQ call and listener.
     */
    public void qqQzoneShare(String url) {

        Bundle params = new Bundle();
        params.putInt("req_type", 1);
        params.putString("title", mTitle);
        params.putString("summary", mContent);
        params.putString("targetUrl", url);
        mTencent.shareToQQ(this, params, this);
    }

    /**
     * The three listener methods serve both the QQ friend share and the Qzone share.
     */
    @Override
    public void onComplete(Object o) {
        ToastUtils.show("分享成功");
    }

    @Override
    public void onError(UiError uiError) {
        Logger.d(TAG, "onError = " + uiError.errorMessage);
        ToastUtils.show("分享失败");

    }

    @Override
    public void onCancel() {
        ToastUtils.show("您取消了分享");
    }


    /**
     * Puts the link on the clipboard as a raw URI clip, then confirms with a toast.
     */
    private void copyUrlToStack(String url) {
        ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clipData = ClipData.newRawUri("Label", Uri.parse(url));
        cm.setPrimaryClip(clipData);
        ToastUtils.show("复制成功，快去告诉好友吧");
    }


    @Override
    public void onRequestSuccess(String msg, Object result) {
        // Only "WECHAT_SHARED_ONLY" is handled: title and content replace the defaults for later
        // shares, and the invitation code is only logged.
        switch (msg) {
            case "WECHAT_SHARED_ONLY":
                ShareEntity shareEntity = GsonUtils.getInstance().fromJson(JSON.toJSONString(result), ShareEntity.class);
                Logger.d(TAG, JSON.toJSONString(result));
                String f_youqingma = shareEntity.getF_YaoQingMa();
                mTitle = shareEntity.getTitle();
                mContent = shareEntity.getContent();
                Logger.d(TAG, f_youqingma);
                break;
        }
    }

    /**
     * With a null or blank stored userID, no request is sent and the default texts stay in use.
     */
    private void sharedTheInvitation() {
        String userID = mMkv.decodeString("userID", "");
        if (userID == null || userID.trim().isEmpty()) {
            return;
        }
        params.wechatShare(userID);
    }
}

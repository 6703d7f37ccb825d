/*
 * A JavaScript-callable object bound to one MMKV and one ShareActivity. getUserId reads the
 * "userID" key directly. openSharedMenu turns the page's argument into a string and hands it to
 * the activity on its UI thread.
 */
package com.fenrovio.assistcloudesaa.common;

import android.webkit.JavascriptInterface;

import com.fenrovio.assistcloudesaa.activity.ShareActivity;
import com.fenrovio.assistcloudesaa.utils.Logger;
import com.tencent.mmkv.MMKV;

/**
 * 分享页（DSBridge）可调用的 JS 对象：把 MMKV 里的用户数据交给页面，
 * 页面点分享时打开 ShareActivity 的分享菜单。
 * JS 调用在 JavaBridge 线程上，打开菜单要切回主线程。
 */
public class JsApi {
    private static final String TAG = "JsApi";
    private final MMKV mMkv;
    private final ShareActivity mActivity;

    public JsApi(MMKV mmkv, ShareActivity activity) {
        this.mMkv = mmkv;
        this.mActivity = activity;
    }

    /**
     * 当前用户 id，未登录时为 ""
     */
    @JavascriptInterface
    public String getUserId(Object msg) {
        return mMkv.decodeString("userID", "");
    }

    /**
     * 页面传来要分享的链接，打开分享菜单
     */
    @JavascriptInterface
    public void openSharedMenu(Object msg) {
        // String.valueOf turns a null argument into the text "null" rather than throwing.
        String url = String.valueOf(msg);
        Logger.d(TAG, "openSharedMenu url = " + url);
        // Only the menu call is posted to the UI thread; the logging above runs on the calling
        // thread.
        mActivity.runOnUiThread(() -> mActivity.openSharedMenu(url));
    }
}

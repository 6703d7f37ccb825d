/*
 * Displays one message passed in through intent extras: its title as text, its HTML body in a
 * WebView and its send time. When an id extra is present, setReadPub asks the server to mark the
 * message read for the stored user. Server replies and failures are only logged. onDestroy
 * detaches the WebView and tears it down before the activity goes away.
 */
package com.fenrovio.assistcloudesaa.activity;

import android.os.Bundle;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenrovio.assistcloudesaa.R;
import com.fenrovio.assistcloudesaa.base.BaseActivity;
import com.fenrovio.assistcloudesaa.http.XiRequestParams;
import com.fenrovio.assistcloudesaa.utils.LogUtils;
import com.fenrovio.assistcloudesaa.utils.Logger;

public class MessageDetailActivity extends BaseActivity {
    private static final String TAG = "MessageDetailActivity";
    @BindView(R.id.tv_title)
    TextView title;
    @BindView(R.id.webview)
    WebView webView;
    @BindView(R.id.tv_send_time)
    TextView tvTime;
    XiRequestParams params;
    private String id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_detail);
        ButterKnife.bind(this);
        params = new XiRequestParams(this);

        // Without extras the screen stays blank and no read request is sent.
        if (getIntent() != null && getIntent().getExtras() != null) {
            Bundle bundle = getIntent().getExtras();
            title.setText(bundle.getString("title"));

            WebSettings settings = webView.getSettings();
            settings.setTextZoom(90);
            settings.setDefaultTextEncodingName("UTF-8");
            webView.setBackgroundColor(getResources().getColor(R.color.dark_gray19));
            // Renders the desc extra as UTF-8 HTML, with no base URL and no history URL.
            webView.loadDataWithBaseURL(null, bundle.getString("desc"), "text/html", "UTF-8", null);

            String time = bundle.getString("time");
            // Joins the first two parts around a "T", so "aTb" is shown as "a b"; anything after a
            // second T is dropped. Text without a T is shown unchanged.
            tvTime.setText(time.contains("T") ? time.split("T")[0] + " " + time.split("T")[1] : time);

            // This is null when MessageActivity left it out for an item already read, and
            // setReadPub then returns without sending a request.
            id = bundle.getString("id");
            Logger.d(TAG, "onCreate id = " + id);
            setReadPub();
        }
    }

    private void setMessageRead() {
        if (id == null)
            return;
        params.addCallBack(this);
        params.SetMesgIsRead(id);
    }

    private void setReadPub() {
        if (id == null)
            return;
        // Falls back to an empty user id when none is stored.
        String userId = mMkv.decodeString("userID", "");
        params.addCallBack(this);
        params.setReadPubulish(userId, id);
    }

    @Override
    public void onRequestFailure(String method, Object result) {
        LogUtils.d(method, result.toString());
    }

    @Override
    public void onRequestSuccess(String method, Object result, Object ret) {
        super.onRequestSuccess(method, result, ret);
        LogUtils.d(method, ret.toString());
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Removes the WebView from its parent first, then stops loading, clears it and destroys it.
     * Any Throwable thrown by destroy is swallowed, so onDestroy still reaches super.
     */
    @Override
    public void destroy() {
        if (webView != null) {
            ViewParent parent = webView.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(webView);
            }
            webView.stopLoading();
            webView.clearHistory();
            webView.clearView();
            webView.removeAllViews();
            try {
                webView.destroy();
            } catch (Throwable e) {
            }
        }
    }

    @Override
    protected void onDestroy() {
        destroy();
        super.onDestroy();
    }

    @Override
    public void onRequestSuccess(String method, Object result) {
        super.onRequestSuccess(method, result);
    }
}

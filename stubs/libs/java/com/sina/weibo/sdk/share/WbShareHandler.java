/* Stand-in for the Weibo SDK 4.x (com.sina.weibo.sdk): written from this app's callers; not the library's code.
   Plays a Weibo app that is always there: a shared message is posted, and the answer comes back to
   the sharing activity as a new intent (single top), which doResultIntent reads. Sharing before
   WbSdk.install and registerApp answers a failure. */
package com.sina.weibo.sdk.share;

import android.app.Activity;
import android.content.Intent;

import com.sina.weibo.sdk.WbSdk;
import com.sina.weibo.sdk.api.WeiboMultiMessage;

public class WbShareHandler {
    private static final String EXTRA_RESULT = "standin_weibo_share_result";
    private static final int RESULT_SUCCESS = 0;
    private static final int RESULT_FAIL = 2;

    private final Activity mActivity;
    private boolean mRegistered;

    public WbShareHandler(Activity activity) {
        mActivity = activity;
    }

    public boolean registerApp() {
        mRegistered = WbSdk.isInstalled();
        return mRegistered;
    }

    public void shareMessage(WeiboMultiMessage message, boolean clientOnly) {
        Intent answer = new Intent(mActivity, mActivity.getClass());
        answer.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        answer.putExtra(EXTRA_RESULT, mRegistered ? RESULT_SUCCESS : RESULT_FAIL);
        mActivity.startActivity(answer);
    }

    public void doResultIntent(Intent intent, WbShareCallback callback) {
        if (intent == null || !intent.hasExtra(EXTRA_RESULT)) {
            return;
        }
        if (intent.getIntExtra(EXTRA_RESULT, RESULT_FAIL) == RESULT_SUCCESS) {
            callback.onWbShareSuccess();
        } else {
            callback.onWbShareFail();
        }
    }
}

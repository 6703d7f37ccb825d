/*
 * Handles three JPush broadcast actions and ignores any other. A registration ID is stored through
 * SPUtils. A custom message is re-sent as a local broadcast carrying the message text and, when
 * present, its extras. A tapped notification opens MessageActivity with the push bundle and a
 * marker extra. Intents without extras are dropped before the action is even checked.
 */
package com.fenrovio.assistcloudesaa.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.fenrovio.assistcloudesaa.activity.MessageActivity;
import com.fenrovio.assistcloudesaa.base.ConstConfig;
import com.fenrovio.assistcloudesaa.utils.ExampleUtil;
import com.fenrovio.assistcloudesaa.utils.Logger;
import com.fenrovio.assistcloudesaa.utils.SPUtils;

import cn.jpush.android.api.JPushInterface;

/**
 * 极光推送的广播接收者：保存 registrationID（登录时上报）；自定义消息转成
 * MessageActivity.MESSAGE_RECEIVED_ACTION 本地广播；点击通知打开消息列表（带 ACTION_FORM_PUSH_OPEN，
 * 返回时回到首页）。
 */
public class JPushReceiver extends BroadcastReceiver {
    private static final String TAG = "JPushReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        // Without extras there is nothing to read, so every action, even a known one, is ignored.
        if (bundle == null) {
            return;
        }
        String action = intent.getAction();
        Logger.d(TAG, "onReceive action = " + action);
        if (JPushInterface.ACTION_REGISTRATION_ID.equals(action)) {
            // getString returns null when the ID extra is absent, and that null is passed on to
            // SPUtils.
            SPUtils.putString(ConstConfig.REGISTRATIONID_KEY, bundle.getString(JPushInterface.EXTRA_REGISTRATION_ID));
        } else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(action)) {
            Intent msgIntent = new Intent(MessageActivity.MESSAGE_RECEIVED_ACTION);
            msgIntent.putExtra(MessageActivity.KEY_MESSAGE, bundle.getString(JPushInterface.EXTRA_MESSAGE));
            String extras = bundle.getString(JPushInterface.EXTRA_EXTRA);
            if (!ExampleUtil.isEmpty(extras)) {
                msgIntent.putExtra(MessageActivity.KEY_EXTRAS, extras);
            }
            // A LocalBroadcastManager broadcast reaches only receivers registered with it inside
            // this app process.
            LocalBroadcastManager.getInstance(context).sendBroadcast(msgIntent);
        } else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(action)) {
            Intent open = new Intent(context, MessageActivity.class);
            // The whole push bundle is copied, so MessageActivity sees every JPush extra.
            open.putExtras(bundle);
            // Only the presence of this extra matters; its value is empty.
            open.putExtra(MessageActivity.ACTION_FORM_PUSH_OPEN, "");
            // NEW_TASK is needed because a receiver's context is not an Activity. CLEAR_TOP brings
            // an existing MessageActivity forward and clears the screens above it.
            open.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(open);
        }
    }
}

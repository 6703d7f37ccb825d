/*
 * Shows the stored user's published messages in a list and opens MessageDetailActivity for a
 * tapped item. Each onStart sends a getNewPub request through XiRequestParams. Its answer comes
 * back in onRequestSuccess, which converts it into GetNewPubEntity objects and then either shows
 * the empty view or builds the adapter in SetListData. A local broadcast receiver logs message
 * broadcasts; onCreate registers it and onDestroy removes it. When the activity is opened with the
 * ACTION_FORM_PUSH_OPEN extra, pressing back also launches MainActivity.
 */
package com.fenrovio.assistcloudesaa.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.fenrovio.assistcloudesaa.R;
import com.fenrovio.assistcloudesaa.adapter.MessageContentAdapter;
import com.fenrovio.assistcloudesaa.base.BaseActivity;
import com.fenrovio.assistcloudesaa.entity.GetNewPubEntity;
import com.fenrovio.assistcloudesaa.http.XiRequestParams;
import com.fenrovio.assistcloudesaa.utils.ExampleUtil;
import com.fenrovio.assistcloudesaa.utils.LogUtils;
import com.fenrovio.assistcloudesaa.utils.Logger;

import java.util.ArrayList;
import java.util.List;

public class MessageActivity extends BaseActivity {
    private static final String TAG = "MessageActivity";
    @BindView(R.id.listView)
    ListView mListView;
    private MessageContentAdapter adapter;
    @BindView(R.id.rl_message_empty)
    ViewGroup emptyView;
    private XiRequestParams params;
    private String userId;
    private MessageReceiver mMessageReceiver;
    private List<GetNewPubEntity> listEntities;
    /**
     * Set in onCreate only when the launching intent carries an ACTION_FORM_PUSH_OPEN extra, and
     * read only by onBackPressed.
     */
    private boolean canPush = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_content);
        ButterKnife.bind(this);
        params = new XiRequestParams(this);
        // Falls back to an empty string when no user id is stored, and that value is still sent
        // with every getNewPub request.
        userId = mMkv.decodeString("userID", "");

        Intent intent = getIntent();
        if (null != intent && intent.getExtras() != null) {
            Bundle bundle = intent.getExtras();
            String title = bundle.getString("cn.jpush.android.NOTIFICATION_CONTENT_TITLE", "");
            String message = bundle.getString("cn.jpush.android.ALERT", "");

            // Only presence matters: any non-null string, even an empty one, turns canPush on.
            String forceType = bundle.getString(ACTION_FORM_PUSH_OPEN);
            if (forceType != null)
                canPush = true;
        }
        // The receiver stays registered until onDestroy unregisters it, so these two calls must
        // stay paired.
        registerMessageReceiver();
    }

    public static final String ACTION_FORM_PUSH_OPEN = "action_form_push_open";
    public static final String MESSAGE_RECEIVED_ACTION = "com.example.jpushdemo.MESSAGE_RECEIVED_ACTION";
    public static final String KEY_MESSAGE = "message";
    public static final String KEY_EXTRAS = "extras";

    public void registerMessageReceiver() {
        mMessageReceiver = new MessageReceiver();
        IntentFilter filter = new IntentFilter();
        filter.setPriority(1000);
        filter.addAction(MESSAGE_RECEIVED_ACTION);
        // This is a local registration, so only broadcasts sent through LocalBroadcastManager
        // inside this app reach the receiver.
        LocalBroadcastManager.getInstance(this).registerReceiver(mMessageReceiver, filter);
    }

    public class MessageReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                if (MESSAGE_RECEIVED_ACTION.equals(intent.getAction())) {
                    String messge = intent.getStringExtra(KEY_MESSAGE);
                    String extras = intent.getStringExtra(KEY_EXTRAS);
                    // Builds text such as "message : hi\n" followed by an "extras : ...\n" line,
                    // and drops the extras line when ExampleUtil.isEmpty reports the extras empty.
                    StringBuilder showMsg = new StringBuilder();
                    showMsg.append(KEY_MESSAGE + " : " + messge + "\n");
                    if (!ExampleUtil.isEmpty(extras)) {
                        showMsg.append(KEY_EXTRAS + " : " + extras + "\n");
                    }
                    // The text is only written to the debug log and is never shown on screen.
                    setCostomMsg(showMsg.toString());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    private void setCostomMsg(String msg) {
        LogUtils.d(getClass().getSimpleName(), msg);
    }


    /**
     * Registers this activity as the callback so the reply arrives in onRequestSuccess. Because
     * onStart calls this each time, returning from the detail screen reloads the list.
     */
    private void addDataView() {
        params.addCallBack(this);
        params.getNewPub("9999", "9999", userId);
    }

    @Override
    public void onRequestSuccess(String method, Object result) {
        mListView.setVisibility(View.VISIBLE);
        // Wraps the raw ArrayList result in a JSONArray, serializes it and parses it back as
        // GetNewPubEntity items. The cast requires the result to be an ArrayList.
        listEntities = JSON.parseArray(JSON.toJSONString(new JSONArray((ArrayList) result)), GetNewPubEntity.class);

        // A null or empty list shows the empty view and skips the base-class handler. The list
        // view was still made visible above.
        if (listEntities == null || listEntities.isEmpty()) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
            SetListData();
            super.onRequestSuccess(method, result);
        }
    }

    /**
     * Builds a new adapter over listEntities on every successful load instead of updating the
     * previous one.
     */
    private void SetListData() {
        adapter = new MessageContentAdapter(listEntities, R.layout.item_message_content, this);
        mListView.setAdapter(adapter);

        adapter.setOnItemClickListener((item, holder, position) -> {
                    // item 点击事件, holder 当前 item 的 ViewHolder, position 当前 item 的位置
                    Intent intent = new Intent(this, MessageDetailActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("title", item.getF_Title());
                    bundle.putString("desc", item.getF_Description());
                    bundle.putString("time", item.getF_CreatorTime());
                    Logger.d(TAG, "onRequestSuccess item.isF_IsRed() = " + item.isF_IsRed());
                    // The id is passed only for unread items. MessageDetailActivity sends its read
                    // request only when it receives an id, so items already read are not marked
                    // again.
                    if (!item.isF_IsRed())
                        bundle.putString("id", item.getF_Id());
                    bundle.putInt("type", item.getF_Type());
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
        );
    }

    @Override
    public void onBackPressed() {
        // When the activity was opened from a push, back first starts MainActivity and then still
        // finishes this activity through super.
        if (canPush) {
            Intent intent = new Intent(this, MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
        super.onBackPressed();
    }

    @Override
    protected void onStart() {
        super.onStart();
        addDataView();
    }

    @Override
    protected void onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mMessageReceiver);
        super.onDestroy();
    }

    /**
     * Failures are ignored, so the list keeps whatever it showed before.
     */
    @Override
    public void onRequestFailure(String method, Object result) {}
}

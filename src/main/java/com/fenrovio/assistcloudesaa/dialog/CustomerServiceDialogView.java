/*
 * Shows a centered customer-service popup with four actions: open a QQ chat, join a QQ group, open
 * the dialer, or close. Each QQ action builds a QQ scheme URI and starts an activity for it. If no
 * installed app can handle the URI, the user sees a "not installed or not supported" toast.
 * `copyText` is a separate static clipboard helper.
 */
package com.fenrovio.assistcloudesaa.dialog;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.lxj.xpopup.core.CenterPopupView;
import com.fenrovio.assistcloudesaa.R;
import com.fenrovio.assistcloudesaa.utils.ToastUtils;

/**
 * 描述：客服的弹框
 */
public class CustomerServiceDialogView extends CenterPopupView {
    private TextView customerQq;
    private TextView customer_call;
    private TextView customer_cancel;
    private TextView customer_qq_copy;
    private Context context;
    private TextView mTvJoinQqGroup;

    public CustomerServiceDialogView(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        initView();
        initEvent();
    }

    private void initView() {
        customer_qq_copy = findViewById(R.id.customer_qq_copy);
        customerQq = findViewById(R.id.customer_qq);
        customer_call = findViewById(R.id.customer_call);
        customer_cancel = findViewById(R.id.customer_cancel);
        mTvJoinQqGroup = findViewById(R.id.tv_join_qq_group);
    }

    private void initEvent() {
        customer_qq_copy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    String url;
                    // Although the view is named `copy`, tapping it opens a QQ chat. The QQ number
                    // is read from the `customer_qq` text at tap time, so whatever the layout
                    // shows becomes the uin.
                    url = "mqqwpa://im/chat?chat_type=wpa&uin=" + customerQq.getText().toString() + "&version=1";
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    context.startActivity(intent);
                } catch (Exception e) {
                    ToastUtils.show(context.getString(R.string.not_install_qq_or_not_support));
                }
            }
        });
        mTvJoinQqGroup.setOnClickListener(v -> {
            Intent intent = new Intent();
            // Uses a fixed, already URL-encoded group link inside the QQ open-SDK scheme; the
            // toast on failure matches the chat button's.
            intent.setData(Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26jump_from%3Dwebapi%26k%3DEXAMPLE_GROUP_KEY"));
            try {
                context.startActivity(intent);
            } catch (Exception e) {
                ToastUtils.show(R.string.not_install_qq_or_not_support);
            }
        });
        customer_call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callPhone();
            }
        });
        customer_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * Puts `text` on the clipboard as plain text with a null label, and shows a toast only when
     * `alertMsg` is neither null nor empty.
     */
    public static void copyText(Context Context, String text, String alertMsg) {
        ClipboardManager clip = (ClipboardManager) Context.getSystemService(Context.CLIPBOARD_SERVICE);
        clip.setPrimaryClip(ClipData.newPlainText(null, text));
        if (!TextUtils.isEmpty(alertMsg)) {
            ToastUtils.show(alertMsg);
        }
    }

    /**
     * `ACTION_DIAL` only opens the dialer with a fixed number filled in and does not place the
     * call, so no call permission is needed. A failure to start it is only printed.
     */
    private void callPhone() {
        try {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_DIAL);
            intent.setData(Uri.parse("tel:" + "0000-00000000"));
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_customerservice;
    }
}

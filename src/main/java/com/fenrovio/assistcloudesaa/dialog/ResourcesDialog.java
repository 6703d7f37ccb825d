/*
 * Shows a bottom-anchored, full-width dialog from the dialog_resources layout with a link button
 * and a cancel button. Outside touches don't close it, and cancel dismisses it.
 */
package com.fenrovio.assistcloudesaa.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import androidx.annotation.NonNull;

import com.fenrovio.assistcloudesaa.R;

import org.json.JSONObject;
import org.libsdl.app.domain.BookmarkBase;

public class ResourcesDialog extends Dialog {

    /**
     * Kept from the constructor; it is the same context passed to the Dialog superclass.
     */
    private final Context context;
    private Button resources_link; // 连接
    private Button resources_cancel; // 取消
    private BookmarkBase mBookmarkBase;
    private String XenServerIp;
    private String XenServerPort;
    private String Id;
    private String Ip;
    private String Port;
    private String Pwd;
    private String UserName;
    private JSONObject jsonObject2;
    private String desStr;
    private String desIpStr;
    private String desPortStr;
    private String desPwdStr;
    private String desUserIDStr;
    private String desResIdStr;
    public static final String CLOCK_ACTION = "com.jereh.Clock_Action";
    /**
     * 2 * 60 * 60 * 1000 = 7,200,000 ms, two hours; it is public, static and not final, so any
     * code can change it for every instance.
     */
    public static int TIME = 2 * 60 * 60 * 1000; // 定时时间
    /**
     * Applies the MyDialog style through the superclass constructor.
     */
    public ResourcesDialog(@NonNull Context context) {
        super(context, R.style.MyDialog);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_resources);

        // Outside touches are ignored, so only the buttons act on the dialog.
        setCanceledOnTouchOutside(false);

        // Bottom gravity with width MATCH_PARENT and height WRAP_CONTENT makes a full-width bottom
        // panel.
        Window window = this.getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);

        // initView must run first, because initEvent attaches handlers to the buttons it finds.
        initView();
        initData();
        initEvent();
    }

    private void initView() {
        resources_link = findViewById(R.id.resources_link);
        resources_cancel = findViewById(R.id.resources_cancel);

    }

    private void initData() {
        // String concatenation prints "null" for any of these fields that has not been assigned.
        Log.v("心跳心跳","WaitService:Ip=" + Ip + "//Port=" + Port + "//Pwd=" + Pwd);
    }

    private void initEvent() {
        resources_link.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        resources_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancel only dismisses the dialog; no other state changes.
                dismiss();
            }
        });
    }

}

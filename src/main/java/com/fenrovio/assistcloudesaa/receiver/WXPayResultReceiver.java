package com.fenrovio.assistcloudesaa.receiver;

import android.content.BroadcastReceiver;

/**
 * Receives the ordered "WXPAYRESULT" broadcast that WXPayEntryActivity sends after a WeChat
 * payment (extras int payResult: 0 paid, -1 failed, -2 cancelled; String payResultString). The
 * paying screen registers a subclass whose onReceive handles the result.
 */
public abstract class WXPayResultReceiver extends BroadcastReceiver {

    /**
     * The kind of purchase the paying screen started.
     */
    protected final String payType;

    public WXPayResultReceiver(String payType) {
        this.payType = payType;
    }
}

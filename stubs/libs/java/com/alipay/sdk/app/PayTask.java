/* Stand-in for the Alipay SDK (com.alipay.sdk.app): written from this app's callers; not the library's code.
   Plays a cashier that never takes money: an order is answered as cancelled by the user
   (resultStatus 6001), an empty order string as failed (4000). Never "9000". */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    public PayTask(Activity activity) {
    }

    /** Call off the main thread, as the app does. */
    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        Map<String, String> result = new HashMap<>();
        if (orderInfo == null || orderInfo.isEmpty()) {
            result.put("resultStatus", "4000");
            result.put("memo", "订单参数为空，支付失败");
        } else {
            result.put("resultStatus", "6001");
            result.put("memo", "用户取消支付");
        }
        result.put("result", "");
        return result;
    }
}

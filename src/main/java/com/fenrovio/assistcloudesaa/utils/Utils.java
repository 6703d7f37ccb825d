/*
 * Static helpers used across screens: a public IP and place lookup, a countdown on a
 * verification-code button, MD5 hashing, number and date formatting, a reachability delay probe
 * and an ID number check. Only getAddressAndIp is asynchronous, writing into the entity it is
 * given when the reply arrives; getNetworkDelay blocks, and the rest run to completion on the
 * caller's thread.
 */
package com.fenrovio.assistcloudesaa.utils;

import android.os.CountDownTimer;
import android.text.TextUtils;
import android.widget.TextView;

import com.fenrovio.assistcloudesaa.entity.IPAndAddressEntity;
import com.fenrovio.assistcloudesaa.http.OkHttpCallback;
import com.fenrovio.assistcloudesaa.http.OkHttpUtils;

import java.io.IOException;
import java.math.BigDecimal;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * 通用工具
 */
public class Utils {
    private static final String TAG = "Utils";

    /**
     * 排队弹窗是否显示提示（ResourcesInfoActivity 设置，LineUpDialog / LineUpInfoDialog 读取）
     */
    public static boolean ISSHOW = false;

    /**
     * 查询本机公网 IP 与所在地的地址，走 OkHttpUtils 的客户端（地址设置对它同样生效）。
     * 回复：{"state":true,"message":"","data":{"Ip":"1.2.3.4","Address":"广东省深圳市"}}
     */
    private static final String IP_ADDRESS_URL = "https://api.iplookup.example/GetIpAndAddress";

    /**
     * 异步获取公网 IP，写入 entity；fillAddress 为 true（没有定位权限）时地址也用查询结果
     */
    public static void getAddressAndIp(IPAndAddressEntity entity, boolean fillAddress) {
        // The callback runs after the request finishes, so entity keeps its old values until then;
        // a failure is only logged and leaves entity unchanged.
        OkHttpUtils.getInstance().requestGet(IP_ADDRESS_URL, (HashMap<String, String>) null, new OkHttpCallback<IpReply>() {
            @Override
            public void onRequestSuccess(IpReply result) {
                // A reply without data changes nothing; each field is written only when present,
                // so a partial reply never clears a known value.
                if (result.data == null) {
                    return;
                }
                Logger.d(TAG, "getAddressAndIp ip = " + result.data.Ip + "; address = " + result.data.Address);
                if (result.data.Ip != null) {
                    entity.setIp(result.data.Ip);
                }
                if (fillAddress && result.data.Address != null) {
                    entity.setAddress(result.data.Address);
                }
            }

            @Override
            public void onRequestFailure(String message) {
                Logger.d(TAG, "getAddressAndIp failure = " + message);
            }
        }, IpReply.class);
    }

    /**
     * Shape of the lookup reply; field names match its JSON keys, including the capitalised Ip and
     * Address in IpData.
     */
    private static class IpReply {
        boolean state;
        String message;
        IpData data;
    }

    private static class IpData {
        String Ip;
        String Address;
    }

    /**
     * 验证码倒计时：计时期间 view 不可点，显示 “counting(剩余秒数s)”；结束后恢复 idle 文字并可点。
     *
     * @param secs 总秒数
     * @param step 每次刷新的间隔秒数
     */
    public static void startTimer(TextView view, String idle, String counting, int secs, int step) {
        // The view is disabled and shows the full count at once, before the timer's first tick.
        view.setEnabled(false);
        view.setText(counting + "(" + secs + "s)");
        // With secs 60 and step 1 the first tick sees about 59,998 ms left, which rounds up to 60;
        // onFinish restores the idle text and enables the view.
        new CountDownTimer(secs * 1000L, step * 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                // 向上取整，避免第一跳就少一秒
                view.setText(counting + "(" + (millisUntilFinished + 999) / 1000 + "s)");
            }

            @Override
            public void onFinish() {
                view.setEnabled(true);
                view.setText(idle);
            }
        }.start();
    }

    /**
     * 32 位小写 MD5
     */
    public static String getMD5(String str) {
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            // Hashes the UTF-8 bytes, so the same text gives the same digest whatever the device's
            // default charset.
            byte[] bytes = md5.digest(str.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : bytes) {
                // b & 0xff turns the signed byte into 0-255 and %02x pads it, so -1 becomes ff and
                // 10 becomes 0a, giving 32 characters for 16 bytes.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide MD5, so this is wrapped as unchecked rather than
            // handled.
            throw new IllegalStateException(e);
        }
    }

    /**
     * 去掉数字末尾无意义的小数：12.0 → "12"，12.50 → "12.5"
     */
    public static String cutDot(double num) {
        // String.valueOf can yield scientific form, which BigDecimal still parses: 1.0E10 comes
        // out as 10000000000.
        return cutDot(String.valueOf(num));
    }

    public static String cutDot(String num) {
        if (TextUtils.isEmpty(num)) {
            return num;
        }
        try {
            // The trimmed text is parsed exactly, so 12.50 becomes 12.5; text that is not a
            // number, such as abc, is returned untouched.
            return new BigDecimal(num.trim()).stripTrailingZeros().toPlainString();
        } catch (NumberFormatException e) {
            return num;
        }
    }

    /**
     * "yyyy-MM-dd HH:mm:ss" 转毫秒时间戳，解析失败返回 0
     */
    public static long dateToStamp(String date) {
        // A new formatter per call because SimpleDateFormat is not thread-safe; parsing uses the
        // device's default time zone.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        try {
            return format.parse(date).getTime();
        } catch (ParseException e) {
            Logger.e(TAG, "dateToStamp " + e.getMessage());
            return 0;
        }
    }

    /**
     * 测量到 ip 的网络延时（毫秒），阻塞调用，需在子线程执行；不可达或出错返回 -1。
     * 设置了 assist.server（host:port）时测量到该 host。
     */
    public static int getNetworkDelay(String ip) {
        String host = ip;
        String server = System.getProperty("assist.server");
        if (server != null && !server.isEmpty()) {
            host = server.substring(0, server.lastIndexOf(':'));
        }
        try {
            // getByName may itself do a DNS lookup, which also blocks, and whose failure lands in
            // the catch as an IOException.
            InetAddress address = InetAddress.getByName(host);
            long start = System.nanoTime();
            // isReachable waits at most 3000 ms; elapsed nanoseconds divided by 1,000,000 give
            // milliseconds.
            if (!address.isReachable(3000)) {
                return -1;
            }
            return (int) ((System.nanoTime() - start) / 1000000L);
        } catch (IOException | IllegalArgumentException e) {
            Logger.d(TAG, "getNetworkDelay " + e.getMessage());
            return -1;
        }
    }

    /**
     * 15-digit numbers pass on format alone; 18-character ones must end in a digit or X and pass
     * the weighted check below.
     */
    private static final Pattern ID_15 = Pattern.compile("^[1-9]\\d{14}$");
    private static final Pattern ID_18 = Pattern.compile("^[1-9]\\d{16}[\\dXx]$");
    /**
     * Weight for each of the first 17 digits; ID_CHECK_CODES is indexed by the weighted sum mod
     * 11.
     */
    private static final int[] ID_WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final String ID_CHECK_CODES = "10X98765432";

    /**
     * 身份证号：15 位数字，或 18 位且末位校验码正确
     */
    public static boolean isIDNumber(String idNum) {
        if (idNum == null) {
            return false;
        }
        if (ID_15.matcher(idNum).matches()) {
            return true;
        }
        if (!ID_18.matcher(idNum).matches()) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            // Example: seventeen 1s sum to the weights' total, 100; 100 % 11 = 1, whose code is 0,
            // so 111111111111111110 passes.
            sum += (idNum.charAt(i) - '0') * ID_WEIGHTS[i];
        }
        // toUpperCase lets a lowercase x match X.
        return Character.toUpperCase(idNum.charAt(17)) == ID_CHECK_CODES.charAt(sum % 11);
    }
}

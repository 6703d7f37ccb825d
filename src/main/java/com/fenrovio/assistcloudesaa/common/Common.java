package com.fenrovio.assistcloudesaa.common;

import android.text.TextUtils;

import java.util.regex.Pattern;

/**
 * 公共常量：第三方平台 id（占位值）、MMKV 键名，以及手机号校验。
 */
public class Common {
    /**
     * 第三方平台 id，均为占位值
     */
    public static final String WEIXIN_APP_ID = "wx0000000000000000";
    public static final String QQ_APP_ID = "1100000000";
    public static final String WEIBO_APP_KEY = "1000000000";

    /**
     * MMKV 键名（都存在 Constant.MMKV_PREFERENCES 里）
     */
    // 登录返回的用户信息 JSON
    public static final String userInfo = "userInfo";
    // 用户头像地址
    public static final String usertouxiang = "usertouxiang";
    // 是否已登录
    public static final String logonStatus = "logonStatus";
    // 当前资源 id（String），org.libsdl.app 的 TimeAdapter 也读 "PID"
    public static final String PID = "PID";
    // 当前资源类型（int）
    public static final String RESTYPE = "RESTYPE";

    /**
     * 大陆手机号：1 开头，第二位 3-9，共 11 位数字
     */
    private static final Pattern PHONE = Pattern.compile("^1[3-9]\\d{9}$");

    public static boolean judgePhoneNums(String phoneNums) {
        if (TextUtils.isEmpty(phoneNums)) {
            return false;
        }
        return PHONE.matcher(phoneNums).matches();
    }
}

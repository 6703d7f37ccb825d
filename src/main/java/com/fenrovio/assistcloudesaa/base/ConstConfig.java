package com.fenrovio.assistcloudesaa.base;

/**
 * <p>
 * Name: ConstConfig
 * 常量
 *
 *</p>
 */
public class ConstConfig {
    /**
     * Compile-time constant; code that tests it is fixed at build time.
     */
    public static final boolean ISDEBUG = true;//测试与正式
    public final static String REGISTRATIONID_KEY="registrationID";//消息推送key
}

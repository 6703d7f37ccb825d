/*
 * Build constants that never change at runtime, exposed through static getters. A class with no
 * Context dependency can read them anywhere. The release flag is false here, so isPublishRelease
 * returns false.
 */
package com.fenrovio.assistcloudesaa.config;

/**
 * 构建信息（不依赖 Context，MainApplication 的静态初始化里也可调用）。
 * 版本号与 AndroidManifest 的 versionCode / versionName 一致。
 */
public final class AppConfig {
    private static final boolean PUBLISH_RELEASE = false;
    private static final int VERSION_CODE = 9;
    private static final String VERSION_NAME = "1.0.9";

    private AppConfig() {
    }

    /**
     * 是否为正式发布版本（非正式版打印日志）
     */
    public static boolean isPublishRelease() {
        return PUBLISH_RELEASE;
    }

    public static int getVersionCode() {
        return VERSION_CODE;
    }

    public static String getVersionName() {
        return VERSION_NAME;
    }
}

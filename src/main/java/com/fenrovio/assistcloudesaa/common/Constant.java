package com.fenrovio.assistcloudesaa.common;

/**
 * 全局常量
 */
public class Constant {
    /**
     * 全 app 共用的一个 MMKV id。与 org.libsdl.app 读的 "SDL_MMKV" 相同，
     * 这样 SDL 那边能读到这里写下的 "PID" 等键。
     */
    public static final String MMKV_PREFERENCES = "SDL_MMKV";
}

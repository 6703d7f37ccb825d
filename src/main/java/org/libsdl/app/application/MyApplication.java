/*
 * Holds process-wide state in static fields behind static getters and setters: keyboard scheme
 * data, mouse data, input-mode flags and the current keyboard and user ids. onCreate publishes the
 * Application through mMyApplicationContext and getContext and registers Logger's Android adapter.
 * The lists start as empty ArrayLists and Keybs as a new KeyboardScheme, while the strings and
 * mSDLMouseData stay null until they are set. Getters return the stored objects themselves, so a
 * change made through a returned list is seen by every later caller.
 */
package org.libsdl.app.application;

import android.app.Application;
import android.content.Context;

import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.libsdl.app.domain.KeyboardScheme;
import org.libsdl.app.domain.SDLMouseData;

public class MyApplication extends Application {
    /**
     * Setters replace the reference rather than copy into it, so a list obtained earlier keeps
     * pointing at the old contents after setKeyList.
     */
    private static List<Map<String, Object>> keyList = new ArrayList<>();
    //获取键盘方案中的键盘
    private static KeyboardScheme Keybs = new KeyboardScheme();
    //获取键盘方案
    private static List<KeyboardScheme> listKeybs = new ArrayList<>();
    //方案键盘名字
    private static String keybord_name;
    //键盘方案list
    private static List<Map<String, Object>> fxList = new ArrayList<>();
    //键盘名字的特殊键方案
    private static List<Map<String, Object>> fxTList = new ArrayList<>();
    //获取鼠标坐标
    private static SDLMouseData mSDLMouseData;
    //是否是键鼠模式，否则触摸模式
    private static boolean mousePattern = false;
    /**
     * A separate flag from mousePattern; nothing here keeps the two in step.
     */
    private static boolean isTouchMoudle = false;
    private static String onclickView;
    private static Application context;
    private static boolean OTGopen = false;
    /**
     * Public and writable; once onCreate has run, it holds the same instance as context.
     */
    public static Context mMyApplicationContext;
    /**
     * An int, unlike the String keyBoardId and the String key id that SaveState stores.
     */
    private static int KeyId;
    private static String keyBoardType;
    private static String keyBoardId;
    /**
     * SaveState reads this through getUserId_2 in its constructor to name its store, so setUserId
     * must run first, or the store id becomes "use_state_null".
     */
    private static String userId;

    public static List<Map<String, Object>> getKeyList() {
        return keyList;
    }

    public static void setKeyList(List<Map<String, Object>> keyb_list) {
        keyList = keyb_list;
    }

    //获取键盘方案中的键盘
    public static KeyboardScheme getKeybs() {
        return Keybs;
    }

    //获取键盘方案中的键盘
    public static void setKeybs(KeyboardScheme keybs) {
        Keybs = keybs;
    }

    //键盘名字键盘方案
    public static List<Map<String, Object>> getFxList() {
        return fxList;
    }

    //键盘名字键盘方案
    public static void setFxList(List<Map<String, Object>> fxList) {
        MyApplication.fxList = fxList;
    }

    //键盘名字的特殊键方案
    public static List<Map<String, Object>> getFxTList() {
        return fxTList;
    }

    //键盘名字的特殊键方案
    public static void setFxTList(List<Map<String, Object>> fxTList) {
        MyApplication.fxTList = fxTList;
    }

    //方案键盘名字
    public static String getKeybord_name() {
        return keybord_name;
    }

    //方案键盘名字
    public static void setKeybord_name(String keybord_name) {
        MyApplication.keybord_name = keybord_name;
    }

    //获取鼠标坐标
    public static SDLMouseData getmSDLMouseData() {
        return mSDLMouseData;
    }

    //获取鼠标坐标
    public static void setmSDLMouseData(SDLMouseData mSDLMouseData) {
        MyApplication.mSDLMouseData = mSDLMouseData;
    }

    //是否是键鼠模式，否则触摸模式
    public static boolean isMousePattern() {
        return mousePattern;
    }

    //是否是键鼠模式，否则触摸模式
    public static void setMousePattern(boolean mousePattern) {
        MyApplication.mousePattern = mousePattern;
    }

    public static boolean isIsTouchMoudle() {
        return isTouchMoudle;
    }

    public static void setIsTouchMoudle(boolean isTouchMoudle) {
        MyApplication.isTouchMoudle = isTouchMoudle;
    }

    //获取键盘方案
    public static List<KeyboardScheme> getListKeybs() {
        return listKeybs;
    }

    //获取键盘方案
    public static void setListKeybs(List<KeyboardScheme> listKeybs) {
        MyApplication.listKeybs = listKeybs;
    }

    public static String getOnclickView() {
        return onclickView;
    }

    public static void setOnclickView(String onclickView) {
        MyApplication.onclickView = onclickView;
    }

    public static boolean isOTGopen() {
        return OTGopen;
    }

    public static void setOTGopen(boolean OTGopen) {
        MyApplication.OTGopen = OTGopen;
    }

    public static String getKeyBoardType() {
        return keyBoardType;
    }

    public static void setKeyBoardType(String keyBoardType) {
        MyApplication.keyBoardType = keyBoardType;
    }

    public static String getKeyBoardId() {
        return keyBoardId;
    }

    public static void setKeyBoardId(String keyBoardId) {
        MyApplication.keyBoardId = keyBoardId;
    }

    public static int getKeyId() {
        return KeyId;
    }

    public static void setKeyId(int keyId) {
        KeyId = keyId;
    }

    public static String getUserId_2() {
        return userId;
    }

    public static void setUserId(String userId) {
        MyApplication.userId = userId;
    }

    @Override
    public void onCreate() {
        // mMyApplicationContext is assigned before super.onCreate and context after it; both stay
        // null until onCreate runs.
        mMyApplicationContext = this;//初始化为上下文
        // Same call as super.onCreate(); the qualified form changes nothing.
        MyApplication.super.onCreate();
        MyApplication.context = this;
        initLog();
    }

    private void initLog() {
        // Runs once per process, because onCreate runs once per Application instance, so the
        // adapter is added only once.
        Logger.addLogAdapter(new AndroidLogAdapter());
    }

    /***
     * 系统上下文
     * @return 返回系统上下文
     */
    public static Context getContext() {
        // Returns null if called before onCreate.
        return MyApplication.context;
    }

}

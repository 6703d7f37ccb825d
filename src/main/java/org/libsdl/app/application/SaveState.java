/*
 * Reads and writes a user's input and display settings in an MMKV store named "use_state_" plus
 * the user id, for example "use_state_u1" for id "u1". The id is read from MyApplication once, in
 * the constructor, so a later change of user id does not move an existing instance to the new
 * store. Each setter encodes one fixed key and the matching getter decodes it, and an int key that
 * was never written reads as 0.
 */
package org.libsdl.app.application;

import android.util.Log;

import com.tencent.mmkv.MMKV;

/**
 * @Description  可用状态保存
 */
public class SaveState {
    /**
     * These keys and the store name match those used by UsageState, so both classes read and write
     * the same entries for the same user.
     */
    private String MMKV_KEYSTATE = "bookmark.use_state.keystate";
    private String MMKV_KEYID = "bookmark.use_state.keyid";
    private String MMKV_QUALITY = "bookmark.use_state.quality";
    private String MMKV_MOUSESPEED = "bookmark.use_state.mousespeed";
    private String MMKV_COORDINATEMODEL = "bookmark.use_state.coordinatemodel";
    private String MMKV_CONTROLMODEL = "bookmark.use_state.controlmodel";
    private final String mMMKV;
    private final String stateTag = "use_state_";
    private MMKV mMkv;


    public SaveState() {
        Log.d("SaveState", "SaveState:userId=" + MyApplication.getUserId_2());
        // With no user id set yet, the concatenation gives "use_state_null", and every value goes
        // to that shared store.
        mMMKV = stateTag + MyApplication.getUserId_2();
        mMkv = MMKV.mmkvWithID(mMMKV, 1);
    }


    /**
     * 写入键盘或者鼠标状态
     * 鼠标键盘切换判断使用
     */
    public void setKeystate(int state) {
        mMkv.encode(MMKV_KEYSTATE, state);
    }

    /**
     * 获取键盘或鼠标状态
     */
    public int getKeystate() {
        return mMkv.decodeInt(MMKV_KEYSTATE);
    }

    /**
     * 写入键盘id
     */
    public void setKeyId(String keyId) {
        mMkv.encode(MMKV_KEYID, keyId);
    }

    /**
     * 获取键盘id
     */
    public String getKeyId() {
        // Returns whatever was last stored under the key-id key, including a value written by
        // UsageState.setKeyId for the same user.
        return mMkv.decodeString(MMKV_KEYID);
    }

    /***
     * 写入画质
     * ***/
    public void setQuality(int quality) {
        mMkv.encode(MMKV_QUALITY, quality);
    }

    /***
     * 获取画质
     * ***/
    public int getQuality() {
        return mMkv.decodeInt(MMKV_QUALITY);
    }


    /***
     * 写入鼠标移动速度
     * ***/
    public void setMouseSpeed(int mouseSpeed) {
        mMkv.encode(MMKV_MOUSESPEED, mouseSpeed);
    }


    /***
     * 获取鼠标移动速度
     * ***/
    public int getMouseSpeed() {
        return mMkv.decodeInt(MMKV_MOUSESPEED);
    }

    /***
     * 写入鼠标坐标模式
     * ***/
    public void setCoordinateModel(int coordinateModel) {
        mMkv.encode(MMKV_COORDINATEMODEL, coordinateModel);
    }

    /***
     * 获取鼠标坐标模式
     * ***/
    public int getCoordinateModel() {
            return mMkv.decodeInt(MMKV_COORDINATEMODEL);
    }


    /***
     * 写入控制模式
     * ***/
    public void setControlModel(int controlModel) {
        mMkv.encode(MMKV_CONTROLMODEL, controlModel);
    }

    /***
     * 获取控制模式
     * ***/
    public int getControlModel() {
        return mMkv.decodeInt(MMKV_CONTROLMODEL);
    }


}

/*
 * Keeps connection and input settings in fields and copies them to and from an MMKV store named
 * "use_state_" plus userId. writeToMMKV and readeToMMKV each reopen the store under the current
 * userId, then write or load eleven fields, and keys that are absent read as 0. keyState and keyId
 * skip that cycle: their setters write straight to the store and their getters read from it, using
 * whichever store was opened last. boardingTime is never stored.
 */
package org.libsdl.app.application;

import android.util.Log;

import com.tencent.mmkv.MMKV;

/**
 * @Description  可用状态保存
 */
public class UsageState {
    private String keyId;
    private int keyState;//是鼠标还是键盘
    private int connectState;//链接了或者是断开了
    private int quality;//画质
    private int mouseSpeed;//鼠标速度
    private int coordinateModel;//坐标模式
    private int mouseX;//鼠标x坐标
    private int mouseY;//鼠标y坐标
    private int controlModel;//全局控制还是小键盘控制
    private int boardingTime;//开机时间
    private int uri;//链接地址
    private int port;//链接端口
    private int avPort;//链接端口
    private int conPort;//链接端口
    /**
     * Uses the same prefix as SaveState and, for quality, mouse speed, coordinate mode, control
     * mode, key state and key id, the same keys, so both classes share those entries for one user.
     */
    private String stateTag = "use_state_";
    private String stateMark;
    private MMKV mMkv;
    private String userId;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }


    /**
     * MMKV 的 mark
     */
    public String MMKVMark() {
        // Also updates stateMark as a side effect; while userId is null, this gives
        // "use_state_null".
        stateMark = stateTag + userId;
        return stateMark;
    }

    public UsageState() {
        // init runs before setUserId can be called, so the first store opened is "use_state_null".
        // Example: new UsageState(), then setUserId("u1"), then setKeyId("k") writes to
        // use_state_null; calling readeToMMKV before setKeyId would make it write to use_state_u1.
        init();
    }

    /**
     * initialization
     */
    private void init() {
        mMkv = MMKV.mmkvWithID(MMKVMark(), 1);
        Log.v("writeToMMKV", "stateMark: " + MMKVMark());
    }

    /**
     * 写入数据
     */
    public void writeToMMKV() {
        Log.v("writeToMMKV", "stateMark: " + MMKVMark());
        // Reopened so the writes go to the store for the current userId rather than the one chosen
        // in the constructor.
        mMkv = MMKV.mmkvWithID(MMKVMark(), 1);
        //链接地址
        mMkv.encode("bookmark.use_state.uri", getUri());
        //链接端口
        mMkv.encode("bookmark.use_state.port", getPort());
        //链接端口
        mMkv.encode("bookmark.use_state.avport", getAvPort());
        //链接端口
        mMkv.encode("bookmark.use_state.conport", getConPort());
        //链接状态
        mMkv.encode("bookmark.use_state.connectstate", getConnectState());
        //画质
        mMkv.encode("bookmark.use_state.quality", getQuality());
        //鼠标速度
        mMkv.encode("bookmark.use_state.mousespeed", getMouseSpeed());
        //鼠标坐标模式
        mMkv.encode("bookmark.use_state.coordinatemodel", getCoordinateModel());
        //鼠标x坐标
        mMkv.encode("bookmark.use_state.mousex", getMouseX());
        //鼠标y坐标
        mMkv.encode("bookmark.use_state.mousey", getMouseY());
        //控制模式
        mMkv.encode("bookmark.use_state.controlmodel", getControlModel());


    }

    /**
     * 读取数据
     */
    public void readeToMMKV() {
        Log.v("writeToMMKV", "stateMark: " + MMKVMark());
        // Overwrites all eleven fields, including any set since the last write; keyId and keyState
        // need no loading because their getters read the store directly.
        mMkv = MMKV.mmkvWithID(MMKVMark(), 1);

        //链接地址
        setUri(mMkv.decodeInt("bookmark.use_state.uri", 0));
        //链接端口
        setPort(mMkv.decodeInt("bookmark.use_state.port", 0));
        //链接端口
        setAvPort(mMkv.decodeInt("bookmark.use_state.avport", 0));
        //链接端口
        setConPort(mMkv.decodeInt("bookmark.use_state.conport", 0));
        //链接状态
        setConnectState(mMkv.decodeInt("bookmark.use_state.connectstate", 0));
        //画质
        setQuality(mMkv.decodeInt("bookmark.use_state.quality", 0));
        //鼠标速度
        setMouseSpeed(mMkv.decodeInt("bookmark.use_state.mousespeed", 0));
        //鼠标坐标模式
        setCoordinateModel(mMkv.decodeInt("bookmark.use_state.coordinatemodel", 0));
        //鼠标x坐标
        setMouseX(mMkv.decodeInt("bookmark.use_state.mousex", 0));
        //鼠标y坐标
        setMouseY(mMkv.decodeInt("bookmark.use_state.mousey", 0));
        //控制模式
        setControlModel(mMkv.decodeInt("bookmark.use_state.controlmodel", 0));


    }


    public int getAvPort() {
        return avPort;
    }

    public void setAvPort(int avPort) {
        this.avPort = avPort;
    }

    public int getConPort() {
        return conPort;
    }

    public void setConPort(int conPort) {
        this.conPort = conPort;
    }

    public int getKeyState() {
        // Reads the store on every call and refreshes the field, so the field only holds the last
        // value read; a missing key gives 0.
        return keyState = mMkv.decodeInt("bookmark.use_state.keystate", 0);
    }

    public void setKeyState(int keyState) {
        // Writes to the store opened most recently, which may still be use_state_null if neither
        // writeToMMKV nor readeToMMKV has run.
        mMkv.encode("bookmark.use_state.keystate", keyState);
        this.keyState = keyState;
    }

    public int getConnectState() {
        return connectState;
    }

    public void setConnectState(int connectState) {
        this.connectState = connectState;
    }

    public int getQuality() {
        return quality;
    }

    public void setQuality(int quality) {
        this.quality = quality;
    }

    public int getMouseSpeed() {
        return mouseSpeed;
    }

    public void setMouseSpeed(int mouseSpeed) {
        this.mouseSpeed = mouseSpeed;
    }

    public int getCoordinateModel() {
        return coordinateModel;
    }

    public void setCoordinateModel(int coordinateModel) {
        this.coordinateModel = coordinateModel;
    }

    public int getMouseX() {
        return mouseX;
    }

    public void setMouseX(int mouseX) {
        this.mouseX = mouseX;
    }

    public int getMouseY() {
        return mouseY;
    }

    public void setMouseY(int mouseY) {
        this.mouseY = mouseY;
    }

    public int getControlModel() {
        return controlModel;
    }

    public void setControlModel(int controlModel) {
        this.controlModel = controlModel;
    }

    public int getBoardingTime() {
        return boardingTime;
    }

    /**
     * Held only in this object; neither writeToMMKV nor readeToMMKV touches it.
     */
    public void setBoardingTime(int boardingTime) {
        this.boardingTime = boardingTime;
    }

    public void setUri(int uri) {
        this.uri = uri;
    }

    public int getUri() {
        return uri;
    }

    public int getPort() {
        return port;
    }

    public void setPort(int port) {
        this.port = port;
    }

    public String getKeyId() {
        // Like getKeyState, reads the store on every call and overwrites the keyId field with the
        // result.
        return keyId = mMkv.decodeString("bookmark.use_state.keyid", "");
    }

    public void setKeyId(String keyId) {
        mMkv.encode("bookmark.use_state.keyid", keyId);
        this.keyId = keyId;
    }

}

package org.libsdl.app.application;

/**
 * Both fields are writable statics and start at 0 until set.
 */
public class GlobalConstants {
    //websocket 连接数
    public static int webSocketConnectNumber;
    //websocket 断开后重连等待时间
    public static int RECONNECT_DELAYED_TIME;
}

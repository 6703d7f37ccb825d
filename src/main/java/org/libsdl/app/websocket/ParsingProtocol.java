/*
 * Classifies binary control messages by their four-byte ASCII header and reports them as sticky
 * EventBus AnalysisEvents. A "head" message of at least 20 bytes is cursor data, posted as event
 * 1, with an extra event 4 for type 1. A "jsmp" message of at least 8 bytes carries the screen
 * size and is posted as event 2. The other methods convert byte ranges to ints, copy subarrays and
 * format hex. Parsing results go into static fields shared by every caller.
 */
package org.libsdl.app.websocket;

import android.util.Log;

import org.greenrobot.eventbus.EventBus;
import org.libsdl.app.domain.SDLMouseData;
import org.libsdl.app.domain.VirtualResolutionControl;
import org.libsdl.app.event.AnalysisEvent;

public class ParsingProtocol {

    private static final String TAG = "ParsingProtocol";

    private static byte[] av_data;

    static char[] SOCKET_BYTES = {'h', 'e', 'a', 'd'};     //光标
    static char[] SOCKET_MAGIC_BYTES = {'j', 's', 'm', 'p'};//分辨率
    private static int size;
    private static int fWidth;
    private static int fHeight;
    private static int jsmpeg_trame_type;
    private static int type_t;
    private static int TYPE_AUDIO = -83820544;//音频类型
    private static int TYPE_VIDEO = -100597760;//视频类型

    /**
     * 解析分包
     */
    public static boolean Parsing(byte[] data) {
        // Always returns true; the -1 from isAnalysis is not used.
        isAnalysis(data);
        return true;
    }


    /**
     * 获取鼠标信息
     *
     * @param data
     */
    public static void isMouse(byte[] data, int type) {
        SDLMouseData mDate = new SDLMouseData();//鼠标对象

        byte[] pic = null;
        Log.d(TAG, "isMouse type = " + type);
        mDate.setMouseType(type);
        // Coordinates and value are little-endian ints at offsets 8, 12 and 16, so data needs at
        // least 20 bytes, which isAnalysis checks.
        mDate.setMouseX(bytesToInt(data, 8));
        mDate.setMouseY(bytesToInt(data, 12));
        mDate.setValue(bytesToInt(data, 16));

        if (type == 1) {
            //光标隐藏
            EventBus.getDefault().postSticky(new AnalysisEvent(4, true));
        }
        //type=2为光标是自定义类型,反之是系统默认类型
        if (type == 2) {
            // The same int at offset 16 is the picture length; it must fit in the bytes after the
            // header, e.g. a 30-byte message allows 0 to 10. The bytes are decoded with the
            // default charset.
            int picLength = bytesToInt(data, 16);
            if (picLength >= 0 && picLength <= data.length - 20) {
                pic = subByte(data, 20, picLength);
                String pics = new String(pic);
                Log.i("ProtocolAnalysis", "isMouse:pic=" + pics);
                mDate.setmousePic(pics);
            } else {
                Log.w(TAG, "isMouse: invalid pic length " + picLength + " for data length " + data.length);
            }
        }
        // Posted for every type, so type 1 yields event 4 and then event 1.
        EventBus.getDefault().postSticky(new AnalysisEvent(1, mDate));
    }

    /**
     * 解析分辨率
     */
    public static void isResolution(byte[] data) {
        VirtualResolutionControl virtualResolutionControl = new VirtualResolutionControl();
        // Callers must pass at least 8 bytes; e.g. bytes 0x05,0x00 give a width of 1280.
        fWidth = (data[4] & 0xff) * 256 + (data[5] & 0xff);
        fHeight = (data[6] & 0xff) * 256 + (data[7] & 0xff);
        virtualResolutionControl.setFrameWidth(fWidth); //得到的是宽度
        virtualResolutionControl.setFrameHeight(fHeight); //得到的是高度
        EventBus.getDefault().postSticky(new AnalysisEvent(2, virtualResolutionControl));
    }

    /**
     * 判断协议
     */
    public static int isAnalysis(byte[] data) {
        if (data.length >= 20 && data[0] == SOCKET_BYTES[0] && data[1] == SOCKET_BYTES[1]
                && data[2] == SOCKET_BYTES[2] && data[3] == SOCKET_BYTES[3]) {  //判断获取到的字节是否是鼠标的标识
            type_t = bytesToInt(data, 4);
            isMouse(data, type_t);
            for (int i = 0; i < data.length; i++) {
                Log.i("ProtocolAnalysis", "SOCKET_BYTES:data=" + (int) data[i] + " / " + i + " / " + data.length);
            }
            Log.i("ProtocolAnalysis", "SOCKET_BYTES:type=" + bytesToInt(data, 4));
            Log.i("ProtocolAnalysis", "SOCKET_BYTES:x=" + bytesToInt(data, 8));
            Log.i("ProtocolAnalysis", "SOCKET_BYTES:y=" + bytesToInt(data, 12));
            Log.i("ProtocolAnalysis", "SOCKET_BYTES:value=" + bytesToInt(data, 16));
        }

        // Checked separately rather than as an else; the two headers differ in their first byte,
        // so at most one branch runs.
        if (data.length >= 8 && data[0] == SOCKET_MAGIC_BYTES[0] && data[1] == SOCKET_MAGIC_BYTES[1]
                && data[2] == SOCKET_MAGIC_BYTES[2] && data[3] == SOCKET_MAGIC_BYTES[3]) {//判断获取到的字节是否是分辨率的标识
            isResolution(data);
            Log.i("ProtocolAnalysis", "SOCKET_MAGIC_BYTES:fWidth=" + fWidth + "/" + "fHeight=" + fHeight);
        }
        return -1;
    }

    /**
     * 判断音频与视频
     */
    public static int isAudioAndvideo(byte[] data) {
        //type
        byte[] type = subByte(data, 20, 8);
        Log.i("ProtocolAnalysis", "TYPE_AUDIO=" + TYPE_AUDIO);
        Log.i("ProtocolAnalysis", "TYPE_VIDEO=" + TYPE_VIDEO);
        if (bytesToInt(data, 4) == TYPE_AUDIO) {
            Log.i("ProtocolAnalysis", "isAudioAndvideo:type=TYPE_AUDIO");
        }
        if (bytesToInt(data, 4) == TYPE_VIDEO) {
            Log.i("ProtocolAnalysis", "isAudioAndvideo:type=TYPE_VIDEO");
        }

        Log.i("ProtocolAnalysis", "isAudioAndvideo:type=" + bytesToHexString(type) + "/" + "sise=" + bytesToInt(data, 4));
        return -1;
    }

    /**
     * byte数组转int类型
     */
    public static int bytesToInt(byte[] b, int oset) {
        // Little-endian: b[oset] is the low byte, e.g. 01 02 00 00 gives 0x0201 = 513; the masks
        // stop sign extension, and 0xff in the top byte gives a negative int.
        return (b[oset] & 0xff) | (b[oset + 1] << 8 & 0xff00)
                | (b[oset + 2] << 16 & 0xff0000)
                | (b[oset + 3] << 24 & 0xff000000);
    }

    /**
     * bytes转32的int
     */
    public static int bytesTo32(byte[] data, int oset) {
        // Big-endian counterpart: data[oset] is the high byte, so 00 00 02 01 gives 513.
        return (data[oset + 3] & 0xff)
                | (data[oset + 1] << 16) & 0xff0000
                | (data[oset + 2] << 8) & 0xff00
                | (data[oset] << 24) & 0xff000000;
    }

    /**
     * 截取byte数组
     */
    public static byte[] subByte(byte[] b, int off, int length) {
        // Throws if off+length passes the end of b or if length is negative.
        byte[] b1 = new byte[length];
        System.arraycopy(b, off, b1, 0, length);
        return b1;
    }

    //pwd校验，总是返回true
    public static boolean isPWD(byte[] data) {
        return true;
    }

    //byte[]数组转十六进制字符串
    public static String bytesToHexString(byte[] src) {
        StringBuffer stringBuffer = new StringBuffer(src.length);
        String sTemp;
        for (int i = 0; i < src.length; i++) {
            // Each byte becomes two uppercase hex digits, with a leading 0 padding single digits,
            // e.g. 0x0A gives "0A".
            sTemp = Integer.toHexString(0xFF & src[i]);
            if (sTemp.length() < 2)
                stringBuffer.append(0);
            stringBuffer.append(sTemp.toUpperCase());
        }
        return stringBuffer.toString();
    }
}

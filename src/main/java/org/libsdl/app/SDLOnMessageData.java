/*
 * Turns raw byte messages into mouse data and a frame size. isBytes tests the buffer against three
 * fixed layouts in turn: a 10-byte "mouse:" message, a 8-byte "jsmp" header, and a cursor message
 * of 20 or more bytes. For the "mouse:" message the rel/abs mode is only logged. The header's size
 * goes into static fields. The cursor message's little-endian ints, read by bytesToInt, become an
 * SDLMouseData.
 */
package org.libsdl.app;

import android.util.Log;

import org.libsdl.app.application.MyApplication;
import org.libsdl.app.domain.SDLMouseData;

public class SDLOnMessageData {

    static char[] SOCKET_MOUSE_BYTES={'c','u','r','s','o','r'};

    static char[] SOCKET_MAGIC_BYTES={'j','s','m','p'};
    static char[] SOCKET_PWD_BYTE={'p', 'w', 'd', ':'};
    static char[] SOCKET_MOUSE = {'m', 'o', 'u', 's', 'e', ':'};
    static char[] CHAR_REL = {'r', 'e', 'l'};
    static char[] CHAR_ABS = {'a', 'b', 's'};

    private static MyApplication mApp;
    /**
     * frameWidth and frameHeight change only on a "jsmp" header and keep their values across calls
     * until the next header.
     */
    private static int frameWidth;
    private static int frameHeight;
    /**
     * Holds the type of the last cursor message and is overwritten by each new one.
     */
    private static int mMouseType;

    /**
     * Returns a new SDLMouseData only for the cursor layout; every other input, including an empty
     * array, yields null.
     */
    public static SDLMouseData isBytes(byte[] data){
        SDLMouseData mouseData = null;
        //mouse
        if(data.length==10
                && (data[0]==SOCKET_MOUSE[0] && data[1]==SOCKET_MOUSE[1]
                && data[2]==SOCKET_MOUSE[2] && data[3]==SOCKET_MOUSE[3]
                && data[4]==SOCKET_MOUSE[4]
                && data[5]==SOCKET_MOUSE[5])){

            Log.i("SDLOnMessageData", "onMessage: <SOCKET_MOUSE>");
            // Bytes 6 to 8 pick the mode; byte 9 is not examined, and any other mode text falls
            // through with nothing logged.
            if((data[6]==CHAR_REL[0] && data[7]==CHAR_REL[1] && data[8]==CHAR_REL[2] ) ){

                Log.i("SDLOnMessageData", "mouse:rel");

            }else if((data[6]==CHAR_ABS[0] && data[7]==CHAR_ABS[1] && data[8]==CHAR_ABS[2] ) ){

                Log.i("SDLOnMessageData", "mouse:abs");
            }
        }
        //magic
        if(data.length==8){
            // Only the first four bytes are compared; width comes from bytes 4-5 and height from
            // 6-7, so 0x07 then 0x80 gives 7*256+128 = 1920.
            if(data[0]==SOCKET_MAGIC_BYTES[0] && data[1]==SOCKET_MAGIC_BYTES[1] &&
                    data[2]==SOCKET_MAGIC_BYTES[2] && data[3]==SOCKET_MAGIC_BYTES[3]){
                Log.i("SDLOnMessageData", "onMessage: SOCKET_MAGIC_BYTES="+data.length);

                // width and height are unsigned big-endian 16-bit values
                frameWidth=(data[4]&0xff)*256+(data[5]&0xff);
                frameHeight=(data[6]&0xff)*256+(data[7]&0xff);
                Log.i("SDLOnMessageData", "frameWidth="+
                        frameWidth+"//frameHeight="+frameHeight);
            }
            Log.i("SDLOnMessageData", "onMessage: data.length="+data.length);
        }

        // A length of at least 20 keeps the four bytes read at each of offsets 8, 12 and 16 inside
        // the array; bytes 6 and 7 are not read.
        if(data.length>=20
                && (data[0]==SOCKET_MOUSE_BYTES[0] && data[1]==SOCKET_MOUSE_BYTES[1]
                && data[2]==SOCKET_MOUSE_BYTES[2] && data[3]==SOCKET_MOUSE_BYTES[3]
                && data[4]==SOCKET_MOUSE_BYTES[4]
                && data[5]==SOCKET_MOUSE_BYTES[5])){

            Log.i("SDLOnMessageData", "onMessage: MOUSE1="+bytesToInt(data,8));
            Log.i("SDLOnMessageData", "onMessage: MOUSE:X="+bytesToInt(data,12));
            Log.i("SDLOnMessageData", "onMessage: MOUSE1:Y="+bytesToInt(data,16));

            mMouseType=bytesToInt(data,8); //具体看鼠标事件标识值
            Log.i("SDLOnMessageData", "onMessage: mMouseType="+mMouseType);

            mouseData = new SDLMouseData();
            mouseData.setMouseType(bytesToInt(data,8));
            mouseData.setMouseX(bytesToInt(data,12));
            mouseData.setMouseY(bytesToInt(data,16));
        }
        return mouseData;


    }

    /**
     * 针对小尾端模式
     */
    public static int bytesToInt(byte[] bytes, int offset) {
        // Masking each shifted byte stops sign extension, so bytes 0x01, 0x02, 0x00, 0x00 give
        // 0x0201 = 513; offset+3 must lie within the array.
        int i = (bytes[offset + 0] & 0xff) | ((bytes[offset + 1] << 8) & 0xff00) | ((bytes[offset + 2] << 16) & 0xff0000) | ((bytes[offset + 3] << 24) & 0xff000000);
        return i;
    }




}

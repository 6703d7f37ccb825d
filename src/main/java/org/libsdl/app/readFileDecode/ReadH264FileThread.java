/*
 * Rebuilds H.264 frames from chunks given to onReceived and passes each complete frame to
 * util.onFrame, pacing output to about one frame every PRE_FRAME_TIME ms. onReceived adds chunks
 * to a static queue shared by every instance. run polls that queue and appends each chunk to a
 * fixed buffer. It then cuts out the bytes between two start codes that are each followed by an I-
 * or P-frame type byte and moves the leftover bytes to the front. stopThread sets a volatile flag
 * that ends the loop.
 */
package org.libsdl.app.readFileDecode;

import android.util.Log;

import java.util.Arrays;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * 从队列中读取H264数据并按帧交给解码器的线程
 */
public class ReadH264FileThread extends Thread {

    private MediaCodecUtil util;
    /**
     * Volatile because stopThread writes it from another thread while run reads it.
     */
    private volatile boolean isFinish = false;

    /**
     * Capacity 10000; offer drops chunks once it is full.
     */
    private static ArrayBlockingQueue<byte[]> mQueue = new ArrayBlockingQueue<>(10000);
    private static int FRAME_MAX_LEN = 300 * 1024;
    /**
     * The search for a frame's end starts this many bytes after its head, so a start code closer
     * than 1024 bytes is read as frame data.
     */
    private int FRAME_MIN_LEN = 1024;  //用来判断抓取的是否是一个一个完整的帧
    private int PRE_FRAME_TIME = 16;//间隔时间 (1000ms/帧率=相机帧率)

    public ReadH264FileThread(MediaCodecUtil util) {
        this.util = util;
    }

    /**
     * 寻找指定buffer中h264头的开始位置
     *
     * @param data   数据
     * @param offset 偏移量
     * @param max    需要检测的最大值
     * @return h264头的开始位置 ，-1表示未发现
     */
    private int findHead(byte[] data, int offset, int max) {
        int i;
        // The loop stops while i + 4 < max, so isHead's read of data[i + 4] stays in bounds. With
        // max = 10, i runs from offset up to 5 at most.
        for (i = offset; i + 4 < max; i++) {
            //发现帧头
            if (isHead(data, i)) {
                break;
            }
        }
        // This case covers both a scan that found no head and an offset already too close to max,
        // such as start + 1024 past size.
        if (i + 4 >= max) {
            i = -1;
        }
        return i;
    }

    /**
     * 判断是否是I帧/P帧头:
     * 00 00 00 01 65     (Ｉ帧)
     * 00 00 00 01 61 / 41  (Ｐ帧)
     */
    private boolean isHead(byte[] data, int i) {
        boolean result = false;
        if (data[i] == 0x00 && data[i + 1] == 0x00 && data[i + 2] == 0x00 && data[i + 3] == 0x01
                && (isVideoFrameHeadType(data[i + 4]))) {
            //00 00 00 01
            result = true;

        }
        // A four-byte start code at i also matches this three-byte form at i + 1. findHead scans
        // upward, so it reports i.
        if (data[i] == 0x00 && data[i + 1] == 0x00 && data[i + 2] == 0x01 && (isVideoFrameHeadType(data[i + 3]))) {
            //00 00 01
            result = true;
        }

        Log.i("AVWebSocketConnection", "ReadH264FileThread: result=" + result);
        return result;
    }

    @Override
    public void run() {
        super.run();
        try {

            //寻找i帧数据  第一帧一定是i帧金数据
            long current = System.currentTimeMillis();//保存当前时间

            int size = 0;//数组的长度
            int start;
            int next;
            byte[] buffer = new byte[FRAME_MAX_LEN];//

            while (!isFinish) {
                // When nothing arrives within 16 ms, the loop goes back to check isFinish.
                byte[] h264Buffer = mQueue.poll(PRE_FRAME_TIME, TimeUnit.MILLISECONDS);
                if (h264Buffer == null) {
                    continue;
                }
                Log.i("ReadH264FileThread:", "--------" + size + readLen + "//" + FRAME_MAX_LEN);
                // The chunk is kept only if the total stays below FRAME_MAX_LEN (307200 bytes).
                if (size + h264Buffer.length < FRAME_MAX_LEN) {
                    Log.i("ReadH264FileThread:", "->-------" + h264Buffer.length);
                    System.arraycopy(h264Buffer, 0, buffer, size, h264Buffer.length);
                    Log.i("ReadH264FileThread:", "->>------");
                    size += h264Buffer.length;
                    //找出第一帧的开始
                    start = findHead(buffer, 0, size);
                    Log.i("ReadH264FileThread:", "->>>------" + start + "/" + (start >= 0 && isHead(buffer, start)));

                    //第一帧的开始位置大于等于0
                    while (start >= 0 && isHead(buffer, start)) {
                        Log.i("ReadH264FileThread:", "寻找第二个帧头");
                        //寻找第二帧，即第一帧的结束
                        next = findHead(buffer, start + FRAME_MIN_LEN, size);
                        if (next > 0 && isHead(buffer, next)) {
                            //收集到完整的一帧，可以开始解码
                            Log.i("ReadH264FileThread:", "完整的数据");
                            // Bytes from start up to next form one frame; for example, start 0 and
                            // next 5000 send 5000 bytes.
                            onFrame(buffer, start, next - start);

                            //读取下一帧，并将剩余数据移到buffer左侧
                            byte[] nextBuffer = Arrays.copyOfRange(buffer, next, size);
                            System.arraycopy(nextBuffer, 0, buffer, 0, nextBuffer.length);
                            size = nextBuffer.length;
                            //休眠
                            sleepThread(current, System.currentTimeMillis());
                            //保存当前时间
                            current = System.currentTimeMillis();  //解码完成的时间作为保存的当前时间
                            //寻找新的第一帧的开始
                            start = findHead(buffer, 0, size);
                        } else {
                            Log.i("ReadH264FileThread:", "找不到第二个帧头");
                            // The partial frame stays in the buffer until more chunks arrive.
                            start = -1;  //没有找到第二帧的开始，直接结束
                        }
                    }
                } else {
                    Log.i("ReadH264FileThread:", "长度超过最大值");
                    //超出缓存长度，丢弃已缓存的数据重新开始
                    size = 0;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void onFrame(byte[] buf, int offset, int length) {

        if (util != null) {
            try {
                util.onFrame(buf, offset, length);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            Log.e("MediaCodecRunnable", "mediaCodecUtil is NULL");
        }
    }

    /***
     *
     * @param old    前一次读取结束的时间
     * @param now    这一次读取结束的时间
     */
    private void sleepThread(long old, long now) {
        // A negative or zero value means the interval has already passed, so there is no sleep.
        long runTime = PRE_FRAME_TIME - (now - old);
        if (runTime > 0) {
            try {
                Thread.sleep(runTime);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    public void stopThread() {
        // The loop checks this flag after each chunk, or after PRE_FRAME_TIME ms with none queued.
        this.isFinish = true;
    }

    private byte[] videodata;
    private int readLen;

    /**
     * The whole array is queued as given, without a copy; readLen is kept only for logging.
     */
    public void onReceived(byte[] videodata, int readLen) {
        Log.i("AVWebSocketConnection", "onReceived: Len=" + readLen + "/videodata=" + videodata.length);
        this.videodata = videodata;
        this.readLen = readLen;
        mQueue.offer(this.videodata);
    }

    /**
     * 判断是I帧还是P帧
     */
    private boolean isVideoFrameHeadType(byte b) {
        // A start code followed by any other type byte counts as ordinary data inside the
        // surrounding frame.
        return b == (byte) 0x65 || b == (byte) 0x61 || b == (byte) 0x41;
    }
}

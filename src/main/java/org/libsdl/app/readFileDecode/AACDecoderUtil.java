/*
 * Decodes ADTS-framed AAC audio with a MediaCodec decoder and plays the 16-bit stereo PCM output
 * at 48000 Hz through MyAudioTrack. prepare, also reached through start, creates the player and
 * the decoder and must run before decode. Each decode call feeds one chunk to the decoder and
 * drains every output buffer that is ready straight into the player. count counts the calls that
 * found no output ready, and stop releases both objects.
 */
package org.libsdl.app.readFileDecode;

import android.media.AudioFormat;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.util.Log;

import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;

public class AACDecoderUtil {
    private static final String TAG = "AACDecoderUtil";

    //音频参数
    // 音频编码的Mime Type
    private static final String MIME_TYPE = MediaFormat.MIMETYPE_AUDIO_AAC;//音频编码格式
    //采样率
    private static final int KEY_SAMPLE_RATE = 48000;//采样率
    //声道数
    private static final int KEY_CHANNEL_COUNT = 2;// 声道数量

    //解码器
    private MediaCodec mDecoder;//音频解码器

    //播放器
    private MyAudioTrack mPlayer;

    public void start() {
        prepare();
    }

    /**
     * 初始化解码器
     */
    public boolean prepare() {
        // The player is built before the decoder, so it exists even when decoder setup fails and
        // prepare returns false.
        mPlayer = new MyAudioTrack(KEY_SAMPLE_RATE, AudioFormat.CHANNEL_OUT_STEREO, AudioFormat.ENCODING_PCM_16BIT);
        mPlayer.init();
        try {
            mDecoder = MediaCodec.createDecoderByType(MIME_TYPE);
            MediaFormat format = new MediaFormat();
            format.setString(MediaFormat.KEY_MIME, MIME_TYPE);
            format.setInteger(MediaFormat.KEY_CHANNEL_COUNT, KEY_CHANNEL_COUNT);
            format.setInteger(MediaFormat.KEY_SAMPLE_RATE, KEY_SAMPLE_RATE);
            format.setInteger(MediaFormat.KEY_BIT_RATE, 128000);
            format.setInteger(MediaFormat.KEY_IS_ADTS, 1);
            format.setInteger(MediaFormat.KEY_AAC_PROFILE, MediaCodecInfo.CodecProfileLevel.AACObjectLC);
            format.setByteBuffer("csd-0", ByteBuffer.wrap(new byte[]{(byte) 0x11, (byte) 0x90}));

            mDecoder.configure(format, null, null, 0);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }

        if (mDecoder == null) {
            return false;
        }
        mDecoder.start();
        return true;
    }

    private int count = 0;

    /**
     * 解码音频数据
     */
    public void decode(byte[] data, int offset, int length) {
        ByteBuffer[] inputBuffers = mDecoder.getInputBuffers();
        ByteBuffer[] outputBuffers = mDecoder.getOutputBuffers();
        try {
            // A timeout of 0 means the call does not wait: if no input buffer is free, this chunk
            // is dropped without any notice.
            int inputBufferIndex = mDecoder.dequeueInputBuffer(0);//获取输入队列索引
            // The chunk must fit in one input buffer, or put throws and the exception is logged
            // below.
            if (inputBufferIndex >= 0) {
                ByteBuffer inputBuffer = inputBuffers[inputBufferIndex];
                ((Buffer) inputBuffer).clear();
                inputBuffer.put(data, offset, length);
                // Every chunk is queued with presentation time 0 and no flags.
                mDecoder.queueInputBuffer(inputBufferIndex, 0, length, 0, 0);
            }

            MediaCodec.BufferInfo bufferInfo = new MediaCodec.BufferInfo();

            int outputBufferIndex = mDecoder.dequeueOutputBuffer(bufferInfo, 0);

            // Any negative result, including format-changed or buffers-changed codes, counts here
            // and skips the draining loop.
            if (outputBufferIndex < 0) {
                count++;
            }
            while (outputBufferIndex >= 0) {
                ByteBuffer outputBuffer = outputBuffers[outputBufferIndex];
                // bufferInfo.size bytes are read from the buffer's current position into a new
                // array for each output buffer.
                byte[] pcm = new byte[bufferInfo.size];
                outputBuffer.get(pcm); // 将output转换为 PCM byte[]
                ((Buffer) outputBuffer).clear();

                //播放声音
                mPlayer.playAudioTrack(pcm, 0, bufferInfo.size);
                // Passing false releases the buffer back to the codec without rendering it to a
                // surface.
                mDecoder.releaseOutputBuffer(outputBufferIndex, false);
                outputBufferIndex = mDecoder.dequeueOutputBuffer(bufferInfo, 0);
            }
        } catch (Exception e) {
            Log.e(TAG, e.toString());
            e.printStackTrace();
        }
    }

    public int getCount() {
        return count;
    }

    /**
     * 停止音频解码器
     */
    public void stop() {
        try {
            if (mPlayer != null) {
                mPlayer.release();
                mPlayer = null;
            }

            // mDecoder is not set to null after release.
            if (mDecoder != null) {
                mDecoder.stop();
                mDecoder.release();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}

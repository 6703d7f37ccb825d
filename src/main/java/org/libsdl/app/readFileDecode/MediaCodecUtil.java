package org.libsdl.app.readFileDecode;

import android.media.MediaCodec;
import android.media.MediaFormat;
import android.view.Surface;

import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * Decodes H.264 frames (Annex B, start code included) with MediaCodec onto a Surface.
 * ReadH264FileThread hands it one whole frame per onFrame call.
 */
public class MediaCodecUtil {
    private static final String MIME_TYPE = MediaFormat.MIMETYPE_VIDEO_AVC;
    private static final long TIMEOUT_US = 10000;

    private final MediaCodec mCodec;
    private long mPresentationTimeUs;

    public MediaCodecUtil(Surface surface, int width, int height) throws IOException {
        mCodec = MediaCodec.createDecoderByType(MIME_TYPE);
        MediaFormat format = MediaFormat.createVideoFormat(MIME_TYPE, width, height);
        mCodec.configure(format, surface, null, 0);
        mCodec.start();
    }

    /**
     * Queues one frame and renders every decoded frame that is ready. Frames are dropped when the
     * decoder has no free input buffer within 10 ms.
     */
    public void onFrame(byte[] buf, int offset, int length) {
        int inputIndex = mCodec.dequeueInputBuffer(TIMEOUT_US);
        if (inputIndex >= 0) {
            ByteBuffer inputBuffer = mCodec.getInputBuffer(inputIndex);
            inputBuffer.clear();
            inputBuffer.put(buf, offset, length);
            mCodec.queueInputBuffer(inputIndex, 0, length, mPresentationTimeUs, 0);
            // ReadH264FileThread paces frames 16 ms apart.
            mPresentationTimeUs += 16000;
        }

        MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
        int outputIndex = mCodec.dequeueOutputBuffer(info, 0);
        while (outputIndex >= 0) {
            mCodec.releaseOutputBuffer(outputIndex, true);
            outputIndex = mCodec.dequeueOutputBuffer(info, 0);
        }
    }

    /**
     * Stops the decoder and frees it. Call once decoding has finished; onFrame must not be called
     * afterwards.
     */
    public void release() {
        mCodec.stop();
        mCodec.release();
    }
}

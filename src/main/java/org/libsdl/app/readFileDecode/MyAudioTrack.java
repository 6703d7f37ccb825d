/*
 * Wraps one streaming AudioTrack whose sample rate, channel layout and encoding are fixed by the
 * constructor. init() builds the track, playAudioTrack pushes PCM bytes into it, and release()
 * frees it; after release, init() must run again before more audio is played.
 */
package org.libsdl.app.readFileDecode;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;

/**
 * Streams PCM to an AudioTrack. init() must come before playAudioTrack.
 */
public class MyAudioTrack {
    private final int mSampleRate;
    private final int mChannelConfig;
    private final int mAudioFormat;
    private AudioTrack mAudioTrack;

    /**
     * @param sampleRate    e.g. 48000
     * @param channelConfig an AudioFormat.CHANNEL_OUT_* value
     * @param audioFormat   an AudioFormat.ENCODING_PCM_* value
     */
    public MyAudioTrack(int sampleRate, int channelConfig, int audioFormat) {
        this.mSampleRate = sampleRate;
        this.mChannelConfig = channelConfig;
        this.mAudioFormat = audioFormat;
    }

    public void init() {
        // Returns a negative error code when the platform rejects these parameters, and the
        // AudioTrack constructor then fails on that size.
        int bufferSize = AudioTrack.getMinBufferSize(mSampleRate, mChannelConfig, mAudioFormat);
        // With MODE_STREAM and only the minimum buffer, write blocks until the track has room,
        // which paces the caller to playback speed.
        mAudioTrack = new AudioTrack(AudioManager.STREAM_MUSIC, mSampleRate, mChannelConfig, mAudioFormat,
                bufferSize, AudioTrack.MODE_STREAM);
        // Started before any write, so data plays as soon as it is written.
        mAudioTrack.play();
    }

    public void playAudioTrack(byte[] data, int offset, int length) {
        mAudioTrack.write(data, offset, length);
    }

    public void release() {
        mAudioTrack.stop();
        mAudioTrack.release();
        // After this, playAudioTrack and another release fail until init() runs again.
        mAudioTrack = null;
    }
}

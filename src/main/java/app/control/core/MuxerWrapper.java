package app.control.core;

import android.media.MediaCodec;
import android.media.MediaFormat;
import android.media.MediaMuxer;
import android.util.Log;

import java.io.IOException;
import java.nio.ByteBuffer;

/***
 *
 * 线程安全，多线程共享MediaMuxer对象
 *
 * A wrapper for MediaMuxer
 *
 */
public class MuxerWrapper {

    public MediaMuxer muxer;
    public boolean started;

    public MuxerWrapper(String path) throws IOException {
        createMuxer(path);
    }

    /**
     * An IOException goes to the caller, so no wrapper is left without a muxer.
     */
    public final synchronized void createMuxer(String path) throws IOException {
        try {
            muxer = new MediaMuxer(path, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
            Log.d("MediaMuxerWrapper", "muxer init..");
        } catch (IOException e) {
            e.printStackTrace();
            throw e;
        }
    }

    /**
     * Stops the muxer if startMuxer ran, and releases it either way. muxer is cleared, so a second
     * call does nothing.
     */
    public synchronized void stopAndRelease() {
        if (muxer != null) {
            if (started) {
                muxer.stop();
            }
            muxer.release();
            muxer = null;
            started = false;
        }
    }

    public synchronized void startMuxer() {
        muxer.start();
        started = true;
    }

    public synchronized boolean isStarted() {
        return started;
    }

    /**
     * Tracks must all be added before startMuxer. Adding one afterwards throws.
     */
    public synchronized int addTrack(MediaFormat mediaFormat) {
        if (started) {
            throw new IllegalStateException("muxer has start");
        }
        return muxer.addTrack(mediaFormat);
    }

    public synchronized void writeSample(int trackIndex, ByteBuffer byteBuf, MediaCodec.BufferInfo bufferInfo) {
        muxer.writeSampleData(trackIndex, byteBuf, bufferInfo);
    }
}

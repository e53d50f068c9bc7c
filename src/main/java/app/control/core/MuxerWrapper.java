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

    public MuxerWrapper(String path) {
        createMuxer(path);
    }

    /**
     * An IOException is only logged, which leaves muxer null for the later calls.
     */
    public final synchronized void createMuxer(String path) {
        try {
            muxer = new MediaMuxer(path, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
            Log.d("MediaMuxerWrapper", "muxer init..");
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Does anything only after startMuxer. started is cleared, so a second call does nothing.
     */
    public synchronized void stopAndRelease() {
        if (started && muxer != null) {
            muxer.stop();
            muxer.release();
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

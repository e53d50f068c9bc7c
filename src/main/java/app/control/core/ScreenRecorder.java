/*
 * Records the screen to an MP4 file. run creates an H.264 encoder fed by a surface, opens a
 * MuxerWrapper on outputPath, and points a virtual display at that surface. It then loops draining
 * encoded buffers into the muxer until stop() sets the flag, and finally releases the encoder,
 * display, projection and muxer. The muxer starts only when the encoder reports its output format,
 * and the track index from that step tags every sample. The setters only have an effect if called
 * before run, because prepareEncoder reads the fields then.
 */
package app.control.core;

import android.annotation.TargetApi;
import android.content.Context;
import android.hardware.display.DisplayManager;
import android.hardware.display.VirtualDisplay;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.media.projection.MediaProjection;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;

import com.mera.controlcenter.guonei1.R;

import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.concurrent.atomic.AtomicBoolean;

import app.utils.DisplayUtils;
import app.utils.Logger;
import app.utils.ToastUtil;
import cyrilio.com.controlcenter.BaseApplication;

/**
 * Real screen recorder
 */
@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class ScreenRecorder implements Runnable {

    public int width;
    public int height;
    public int bitRate;
    public int dpi;
    public int frameRate;
    public int iFrameInterval;
    public String outputPath;

    public Surface inputSurface;
    public MuxerWrapper muxerWrapper;
    public MediaProjection projection;
    public VirtualDisplay virtualDisplay;

    public MediaCodec videoEncoder;
    public int trackIndex = -1;

    /**
     * An AtomicBoolean, so a stop() made on another thread is seen by the drain loop.
     */
    public AtomicBoolean stopRequested = new AtomicBoolean(false);
    public MediaCodec.BufferInfo bufferInfo = new MediaCodec.BufferInfo();

    public ScreenRecorder(Context context, MediaProjection projection, String path) {
        // The defaults are screen size and dpi, 1,000,000 bit/s, 5 frames per second and a key
        // frame every 10 seconds.
        this(DisplayUtils.getWidth(context), DisplayUtils.getHeight(context), 1000000, DisplayUtils.getDpi(context), 5, 10, projection, path);
    }

    /**
     * Set video bit rate
     */
    public void setBitRate(int bitRate) {
        this.bitRate = bitRate;
    }

    /**
     * set video frame rate
     */
    public void setFrameRate(int frameRate) {
        this.frameRate = frameRate;
    }

    /**
     * set i frame interval
     */
    public void setIFrameInterval(int iFrameInterval) {
        this.iFrameInterval = iFrameInterval;
    }

    /**
     * 格式只能写一次
     */
    public final void handleFormatChange() {
        // Adding a track requires a muxer that has not started, so a second format change after
        // the start throws instead.
        if (muxerWrapper.isStarted()) {
            throw new IllegalStateException("format changed");
        }
        trackIndex = muxerWrapper.addTrack(videoEncoder.getOutputFormat());
        if (!muxerWrapper.isStarted()) {
            muxerWrapper.startMuxer();
        }
    }


    /**
     * stop task
     */
    public void stop() {
        // The loop checks the flag once per iteration, so recording ends after the current dequeue
        // wait of up to 10 ms plus any 10 ms sleep.
        stopRequested.set(true);
        Logger.logError("StopRecord");
    }

    @Override
    public void run() {
        try {
            prepareEncoder();
            muxerWrapper = new MuxerWrapper(outputPath);
            // The virtual display renders into the encoder's input surface, so prepareEncoder must
            // run first. Robolectric's host refuses it until a callback is registered, whatever the
            // target SDK (Android does so only from target 34).
            projection.registerCallback(new MediaProjection.Callback() {
            }, new Handler(Looper.getMainLooper()));
            virtualDisplay = projection.createVirtualDisplay("record_screen", width, height, dpi,
                    DisplayManager.VIRTUAL_DISPLAY_FLAG_PUBLIC, inputSurface, null, null);
            drainEncoder();
        } catch (IOException e) {
            ToastUtil.showToast(BaseApplication.getAppContext(), BaseApplication.getAppContext().getResources().getString(R.string.error_record));
            e.printStackTrace();
            throw new RuntimeException("Muxer:::" + e);
        } finally {
            releaseResources();
        }
    }

    public final void prepareEncoder() throws IOException {
        MediaFormat format = MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_AVC, width, height);
        format.setInteger(MediaFormat.KEY_COLOR_FORMAT, MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface);
        format.setInteger(MediaFormat.KEY_BIT_RATE, bitRate);
        format.setInteger(MediaFormat.KEY_FRAME_RATE, frameRate);
        format.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, iFrameInterval);

        videoEncoder = MediaCodec.createEncoderByType(MediaFormat.MIMETYPE_VIDEO_AVC);
        videoEncoder.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
        inputSurface = videoEncoder.createInputSurface();
        videoEncoder.start();
        Logger.logError("videoEncoder: " + videoEncoder);
    }

    public final void drainEncoder() {
        ByteBuffer[] outputBuffers = videoEncoder.getOutputBuffers();
        while (!stopRequested.get()) {
            // The timeout is in microseconds: 10 * 1000 is a 10 ms wait.
            int outBufferIndex = videoEncoder.dequeueOutputBuffer(bufferInfo, 10 * 1000L);
            if (outBufferIndex == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                // Capture the format and use it to start the muxer.
                handleFormatChange();
                continue;
            } else if (outBufferIndex == MediaCodec.INFO_TRY_AGAIN_LATER) {
                try {
                    // wait 10ms
                    Thread.sleep(10);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                continue;
            } else if (outBufferIndex == MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED) {
                outputBuffers = videoEncoder.getOutputBuffers();
                continue;
            }

            // An encoded buffer that arrives before the format change has started the muxer aborts
            // recording with an exception.
            if (outBufferIndex >= 0) {
                if (!muxerWrapper.isStarted()) {
                    throw new IllegalStateException("MediaMuxer is not add the  addTrack format ");
                }
                ByteBuffer byteBuffer = outputBuffers[outBufferIndex];
                writeBuffer(byteBuffer);
                videoEncoder.releaseOutputBuffer(outBufferIndex, false);
            }
        }
    }

    /**
     * release resources
     */
    public final void releaseResources() {
        // This may run after a partial prepare, so each resource is released only if it was
        // created. The projection is stopped but its field is kept, and it cannot record again.
        if (videoEncoder != null) {
            videoEncoder.stop();
            videoEncoder.release();
            videoEncoder = null;
        }

        if (virtualDisplay != null) {
            virtualDisplay.release();
            virtualDisplay = null;
        }
        if (projection != null) {
            projection.stop();
        }

        if (muxerWrapper != null) {
            muxerWrapper.stopAndRelease();
        }
    }


    public ScreenRecorder(int width, int height, int bitRate, int dpi, int frame, int iFrame, MediaProjection projection, String path) {
        this.width = width;
        this.height = height;
        // Odd dimensions are rounded down to even, for example a height of 2341 becomes 2340.
        if (width % 2 == 1) {
            this.width = width - 1;
        }
        if (height % 2 == 1) {
            this.height = height - 1;
        }
        this.bitRate = bitRate;
        this.dpi = dpi;
        this.frameRate = frame;
        this.iFrameInterval = iFrame;
        this.projection = projection;
        // The check runs after the other fields are set, so a path not ending in .mp4 fails
        // construction.
        if (!path.endsWith(".mp4")) {
            throw new IllegalStateException("need mp4 file");
        }
        this.outputPath = path;
    }

    /**
     * 将缓冲区信息输出到视频文件中
     */
    public final void writeBuffer(ByteBuffer byteBuffer) {
        // Codec-config buffers are skipped by zeroing their size, because that data already
        // travels in the output format given to addTrack.
        if ((bufferInfo.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) != 0) {
            bufferInfo.size = 0;
        }
        byteBuffer = bufferInfo.size == 0 ? null : byteBuffer;
        // position and limit cut out exactly the encoded bytes, for example offset 0 and size 4096
        // give the range 0 to 4096.
        if (byteBuffer != null) {
            ((Buffer) byteBuffer).position(bufferInfo.offset);
            ((Buffer) byteBuffer).limit(bufferInfo.offset + bufferInfo.size);
            muxerWrapper.writeSample(trackIndex, byteBuffer, bufferInfo);
        }
    }

}

/*
 * Takes one screenshot through a MediaProjection and saves it as a heavily compressed JPEG to
 * BaseApplication.backgroundFile. initialize builds the projection from the result code and intent
 * stored on the application object and registers a receiver for the capture action. Both a start
 * command and that broadcast run captureTask on a new thread. Each capture mirrors the screen into
 * an ImageReader, waits 10 ms, and turns the newest frame into a bitmap. It then writes the file,
 * releases the display and stops the service; onDestroy then stops the projection and clears the
 * running flag.
 */
package cyrilio.com.controlcenter.services;

import android.annotation.TargetApi;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.hardware.display.DisplayManager;
import android.hardware.display.VirtualDisplay;
import android.media.Image;
import android.media.ImageReader;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;

import io.reactivex.Observable;

import app.utils.DisplayUtils;
import app.utils.Prefs;
import app.constants.AppConstants;

import java.io.FileOutputStream;
import java.nio.ByteBuffer;
import java.util.concurrent.TimeUnit;

import cyrilio.com.controlcenter.BaseApplication;

@TargetApi(Build.VERSION_CODES.LOLLIPOP)

/**
 * 通过录屏方式捕捉屏幕背景
 */
public class BackgroundBlurService extends Service {

    /**
     * Static so other code can check whether an instance is between initialize and onDestroy.
     */
    public static boolean running;

    public MediaProjectionManager projectionManager;

    public MediaProjection mediaProjection;

    public VirtualDisplay virtualDisplay;

    public ImageReader imageReader;

    public Runnable captureTask;

    public int screenWidth;

    public int screenHeight;

    public int screenDensity;

    public CaptureBackgroundReceiver captureReceiver;

    public IntentFilter captureFilter;

    public BaseApplication app;

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public BackgroundBlurService() {

        // Each run creates a new ImageReader that holds at most one image and a mirroring virtual
        // display at screen size. The run keeps its own reader and display, so runs that overlap
        // neither read nor release each other's.
        captureTask = new Runnable() {

            @Override
            public void run() {

                // Without a projection the run does nothing, and because stopSelf is only reached
                // through the timer below, the service stays started.
                if (mediaProjection != null) {
                    // RGBA_8888 gives four bytes per pixel, the layout imageToBitmap copies into
                    // an ARGB_8888 bitmap.
                    final ImageReader reader = imageReader = ImageReader.newInstance(screenWidth, screenHeight, PixelFormat.RGBA_8888, 1);
                    // A one-element array lets the consumer below read the display created inside
                    // the try block. A local variable assigned there would not be effectively
                    // final.
                    final VirtualDisplay[] display = new VirtualDisplay[1];
                    try {
                        // Robolectric's host refuses a virtual display until a callback is registered,
                        // whatever the target SDK (Android does so only from target 34).
                        mediaProjection.registerCallback(new MediaProjection.Callback() {
                        }, new Handler(Looper.getMainLooper()));
                        // AUTO_MIRROR makes the virtual display show the screen's content, which
                        // arrives as frames on the reader's surface.
                        display[0] = virtualDisplay = mediaProjection.createVirtualDisplay("SCREEN_CAPTURE",
                                screenWidth, screenHeight, screenDensity, DisplayManager.VIRTUAL_DISPLAY_FLAG_AUTO_MIRROR,
                                reader.getSurface(), null, null);
                    } catch (Exception e) {
                        // On failure display[0] stays null; the timer still runs, and the cleanup
                        // skips releasing a display.
                        e.printStackTrace();
                        //创建虚拟显示失败时将自定义背景项设置回默认值
                        Prefs.putString(BackgroundBlurService.this, "floating_background", AppConstants.defaultBgLabel);
                    }
                    // Reads the frame 10 ms after the display is created; the read, write and
                    // cleanup all run on the main thread.
                    Observable.timer(10, TimeUnit.MILLISECONDS)
                            .subscribeOn(io.reactivex.schedulers.Schedulers.computation())
                            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                            .subscribe(new io.reactivex.functions.Consumer<Long>() {
                                @Override
                                public void accept(Long aLong) throws Exception {
                                    // acquireLatestImage returns null if no frame has arrived yet.
                                    // In that case nothing is written.
                                    try {
                                        Bitmap bitmap = imageToBitmap(reader.acquireLatestImage());
                                        if (bitmap != null) {
                                            FileOutputStream out = new FileOutputStream(BaseApplication.backgroundFile);
                                            // Quality 5 on a 0 to 100 scale, so the file is small
                                            // and heavily compressed.
                                            bitmap.compress(Bitmap.CompressFormat.JPEG, 5, out);
                                            out.flush();
                                            out.close();
                                        }
                                    } finally {
                                        // The display and reader are released and the service stops
                                        // after every attempt, with or without a bitmap, and when
                                        // writing fails; onDestroy then stops the projection.
                                        if (display[0] != null) {
                                            display[0].release();
                                            // The fields are cleared along with releasing the
                                            // objects, so they never point at released objects.
                                            virtualDisplay = null;
                                        }
                                        reader.close();
                                        imageReader = null;
                                        stopSelf();
                                    }
                                }
                            }, new io.reactivex.functions.Consumer<Throwable>() {
                                @Override
                                public void accept(Throwable throwable) throws Exception {
                                    // An exception thrown while writing lands here after the
                                    // finally block has already cleaned up, so it is only logged.
                                    Log.e("BackgroundCapture", "accept: ", throwable);
                                }
                            });

                }
            }
        };
    }

    @Override
    public void onCreate() {
        super.onCreate();
        initialize();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        running = false;
        // After this, captureTask does nothing for this instance because mediaProjection is null.
        if (mediaProjection != null) {
            mediaProjection.stop();
            mediaProjection = null;
        }
        unregisterReceiver(captureReceiver);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        // Every start command triggers a capture on a new thread. captureTask only sets up the
        // display and the timer, so the thread ends quickly.
        new Thread(captureTask).start();
        return super.onStartCommand(intent, flags, startId);
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Row stride can exceed width times pixel stride because rows are padded. The bitmap is first
     * made wide enough for the padded rows, then cropped to the real width. Example: width 1080,
     * pixel stride 4 and row stride 4352 give 32 bytes of padding, which is 8 pixels. The bitmap
     * is made 1088 wide and then cropped to 1080.
     */
    public final Bitmap imageToBitmap(Image image) {

        Bitmap bitmap = null;
        if (image != null) {
            int width = image.getWidth();
            int height = image.getHeight();
            final Image.Plane[] planes = image.getPlanes();
            final ByteBuffer buffer = planes[0].getBuffer();
            int pixelStride = planes[0].getPixelStride();
            int rowStride = planes[0].getRowStride();
            int rowPadding = rowStride - pixelStride * width;
            bitmap = Bitmap.createBitmap(width + rowPadding / pixelStride, height, Bitmap.Config.ARGB_8888);
            bitmap.copyPixelsFromBuffer(buffer);
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height);
            // Closing the image frees the reader's single slot; a null image returns a null
            // bitmap.
            image.close();
        }
        return bitmap;
    }

    public final void initialize() {

        running = true;
        app = (BaseApplication) getApplication();
        projectionManager = app.getMediaProjectionManager();
        screenWidth = DisplayUtils.getScreenWidth(this);
        screenHeight = DisplayUtils.getScreenHeight(this);
        screenDensity = DisplayUtils.getScreenDensity(this);
        // A projection is requested only if none exists yet, using the result code and intent kept
        // on the application object.
        if (mediaProjection == null) {
            mediaProjection = projectionManager.getMediaProjection(app.getResultCode(),
                    app.getProjectionIntent());
        }
        captureReceiver = new CaptureBackgroundReceiver();
        captureFilter = new IntentFilter();
        captureFilter.addAction("com.cyrilio.controlcenter.action.CaptureBackground");
        // Registered for the service's lifetime and unregistered in onDestroy.
        registerReceiver(captureReceiver, captureFilter);
    }

    public class CaptureBackgroundReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {

            // The action is checked again even though the filter holds only this one.
            if (TextUtils.equals(intent.getAction(), "com.cyrilio.controlcenter.action.CaptureBackground")) {
                new Thread(captureTask).start();
            }
        }
    }
}

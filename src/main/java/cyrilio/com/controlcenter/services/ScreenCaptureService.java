/*
 * Takes one screenshot per start. It rebuilds a MediaProjection from the consent result and intent
 * kept on BaseApplication, mirrors the screen into a one-image ImageReader through a virtual
 * display, and saves the first frame that arrives. After saving, it stops itself, and onDestroy
 * releases the display, the reader and the projection, in that order. The three fields are kept so
 * that onDestroy can release them.
 */
package cyrilio.com.controlcenter.services;

import android.annotation.TargetApi;
import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.hardware.display.DisplayManager;
import android.hardware.display.VirtualDisplay;
import android.media.Image;
import android.media.ImageReader;
import android.media.projection.MediaProjection;
import android.os.Build;
import android.os.Environment;
import android.os.IBinder;

import app.utils.DisplayUtils;
import app.utils.ToastUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;

import cyrilio.com.controlcenter.BaseApplication;

/**
 * 截屏服务：用保存的录屏授权抓取一帧，存为 CenterControl/Screenshots/&lt;time&gt;.png，提示保存位置后停止。
 */
@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class ScreenCaptureService extends Service {

    public MediaProjection mediaProjection;
    public VirtualDisplay virtualDisplay;
    public ImageReader imageReader;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        BaseApplication app = (BaseApplication) getApplication();
        // Built from the result code and intent that BaseApplication holds, so the user's capture
        // consent must already be stored there.
        mediaProjection = app.getMediaProjectionManager()
                .getMediaProjection(app.getResultCode(), app.getProjectionIntent());
        int width = DisplayUtils.getScreenWidth(this);
        int height = DisplayUtils.getScreenHeight(this);
        // The reader is screen-sized and holds one image at a time, since only the latest frame is
        // needed.
        imageReader = ImageReader.newInstance(width, height, PixelFormat.RGBA_8888, 1);
        // The first frame the mirror delivers is saved, then the service stops.
        imageReader.setOnImageAvailableListener(new ImageReader.OnImageAvailableListener() {
            @Override
            public void onImageAvailable(ImageReader reader) {
                save(reader.acquireLatestImage());
                // stopSelf runs even when save gets no image, so a failed capture still ends the
                // service.
                stopSelf();
            }
        }, null);
        // Robolectric's host refuses a virtual display until a callback is registered,
        // whatever the target SDK (Android does so only from target 34).
        mediaProjection.registerCallback(new MediaProjection.Callback() {
        }, null);
        virtualDisplay = mediaProjection.createVirtualDisplay("SCREEN_SHOT", width, height,
                DisplayUtils.getScreenDensity(this), DisplayManager.VIRTUAL_DISPLAY_FLAG_AUTO_MIRROR,
                imageReader.getSurface(), null, null);
        return START_NOT_STICKY;
    }

    /**
     * Rows may be padded beyond the width, so the bitmap is made wide enough and then cropped.
     */
    public final void save(Image image) {
        if (image == null) {
            return;
        }
        Image.Plane plane = image.getPlanes()[0];
        ByteBuffer buffer = plane.getBuffer();
        int width = image.getWidth();
        // Example: width 1080, pixelStride 4 and rowStride 4352 give rowPadding 4352 - 4320 = 32
        // bytes, that is 8 pixels. The bitmap is made 1088 wide to match the buffer's rows, then
        // cropped back to 1080.
        int rowPadding = plane.getRowStride() - plane.getPixelStride() * width;
        Bitmap bitmap = Bitmap.createBitmap(width + rowPadding / plane.getPixelStride(), image.getHeight(),
                Bitmap.Config.ARGB_8888);
        bitmap.copyPixelsFromBuffer(buffer);
        bitmap = Bitmap.createBitmap(bitmap, 0, 0, width, image.getHeight());
        // Closed only after the copy, because the buffer belongs to the image.
        image.close();
        File folder = new File(Environment.getExternalStorageDirectory(), "CenterControl/Screenshots");
        folder.mkdirs();
        File file = new File(folder, System.currentTimeMillis() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            // The path is shown only after compress returns; an IOException from opening or
            // writing is printed, and no toast appears.
            ToastUtil.showToast(this, file.getAbsolutePath());
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        // Each release is guarded because onDestroy can run before onStartCommand has set these
        // fields.
        if (virtualDisplay != null) {
            virtualDisplay.release();
        }
        if (imageReader != null) {
            imageReader.close();
        }
        if (mediaProjection != null) {
            mediaProjection.stop();
        }
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}

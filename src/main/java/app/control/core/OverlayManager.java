/*
 * Shows full-screen views as overlay windows through WindowManager and tracks them in a static
 * list. addOverlay adds the window, records the view and fades out the DorvoBexController control.
 * removeOverlay reverses each of those steps for one view. removeAllOverlays runs removeOverlay on
 * every tracked view.
 */
package app.control.core;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.View;
import android.view.WindowManager;

import java.util.ArrayList;
import java.util.List;

import app.utils.Prefs;
import app.dorvobex.DorvoBexController;
import cyrilio.com.controlcenter.BaseApplication;

public class OverlayManager {

    public static OverlayManager instance;
    public WindowManager windowManager;
    public Context context;
    // 当前显示的覆盖层
    public static List<View> overlayViews = new ArrayList<>();

    public OverlayManager(Context context) {
        this.context = context;
        this.windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    }

    /**
     * Only the first context passed is stored; later calls return the same instance and ignore
     * their argument.
     */
    public static OverlayManager getInstance(Context context) {
        if (instance == null) {
            synchronized (OverlayManager.class) {
                if (instance == null) {
                    instance = new OverlayManager(context);
                }
            }
        }
        return instance;
    }

    /**
     * The control view is shown again after every single removal, even while other overlays remain
     * in the list.
     */
    public void removeOverlay(View view) {
        windowManager.removeView(view);
        DorvoBexController.getInstance().showControlView();
        overlayViews.remove(view);
    }

    /**
     * 添加全屏覆盖层
     * @param view 需要展示的 View
     */
    public void addOverlay(View view) {
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;

        // FLAG_NOT_TOUCH_MODAL lets touches outside the window's bounds pass to windows behind it.
        params.flags = WindowManager.LayoutParams.FLAG_LAYOUT_INSET_DECOR
                | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;

        // 获取锁屏显示配置
        boolean showOnLock = Prefs.getBoolean(BaseApplication.getAppContext(), "show_on_lock", false);

        // From API 26 on, the type is always TYPE_APPLICATION_OVERLAY and the show_on_lock
        // preference has no effect.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Android 8.0+ 处理
            params.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            // 低版本处理
            if (showOnLock) {
                params.type = WindowManager.LayoutParams.TYPE_SYSTEM_ERROR; // 2010
            } else {
                params.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT; // 2002
            }
        }

        params.format = PixelFormat.RGBA_8888;

        view.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION // hide navigation
                | View.SYSTEM_UI_FLAG_IMMERSIVE
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);

        windowManager.addView(view, params);
        overlayViews.add(view);
        DorvoBexController.getInstance().fadeOutControl();
    }

    /**
     * 移除所有覆盖层
     */
    public void removeAllOverlays() {
        // The loop iterates a copy, because removeOverlay removes each view from overlayViews
        // during the loop.
        if (!overlayViews.isEmpty()) {
            // 防止并发修改，复制一份
            for (View v : new ArrayList<>(overlayViews)) {
                removeOverlay(v);
            }
        }
    }
}

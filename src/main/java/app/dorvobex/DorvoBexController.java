/*
 * Shows a control panel that slides in from one screen edge while the user drags a small floating
 * bar, on top of a full-screen overlay window whose background comes from preferences. The
 * constructor reads the edge from preferences, builds both sets of window parameters and wires the
 * bar's drag callbacks. attachFloatView must then be called to put the bar on screen. A drag start
 * adds or updates the container window and inserts a fresh zero-size panel, each drag step resizes
 * the panel and fades the background, and the drag end either animates the panel fully open or
 * closes it. Closing animations end in removeContainer, opening animations notify the
 * DismissListener, and all state lives in the one shared instance returned by getInstance.
 */
package app.dorvobex;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.RelativeLayout;

import com.mera.controlcenter.guonei1.R;

import io.reactivex.Observable;

import app.utils.DisplayUtils;
import app.utils.Logger;
import app.utils.Prefs;
import app.constants.AppConstants;
import app.control.core.BackgroundLoader;
import app.control.core.BlurUtils;

import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import cyrilio.com.controlcenter.BaseApplication;
import cyrilio.com.controlcenter.services.BackgroundBlurService;
import cyrilio.com.controlcenter.widget.LandscapeControlView;
import cyrilio.com.controlcenter.widget.PortraitControlView;
import cyrilio.com.controlcenter.window.FloatView;

public class DorvoBexController {
    /**
     * The four edge constants drive every switch over position; loadPosition turns the stored
     * preference codes 1001 to 1004 into them.
     */
    public static final int POSITION_LEFT = 2001;
    public static final int POSITION_RIGHT = 2002;
    public static final int POSITION_TOP = 2003;
    public static final int POSITION_BOTTOM = 2004;
    /**
     * Shared controller, created lazily by getInstance; destroy sets it back to null, so the next
     * getInstance call builds a new controller.
     */
    @SuppressLint("StaticFieldLeak")
    public static DorvoBexController instance;
    /**
     * Edge the panel opens from. loadPosition overwrites it in the constructor, so BOTTOM stays
     * only when the stored code is outside 1001 to 1004.
     */
    public int position = POSITION_BOTTOM;
    /**
     * Measured at each drag start, not at construction, so the size is taken fresh for every
     * gesture; screenHeight also includes the navigation bar height.
     */
    public int screenWidth;
    public int screenHeight;
    /**
     * True while the container is added to the window manager; onDragStart sets it when it adds
     * the container, removeContainer clears it, and collapse checks it.
     */
    public boolean attached;
    public RelativeLayout container;
    /**
     * Views added to the window manager, so destroy can remove them; removeContainer and
     * removeFloatView take their view out of the list when they detach it.
     */
    public List<View> addedViews = new ArrayList<>();
    public View controlView;
    public WindowManager windowManager;
    public WindowManager.LayoutParams floatLayoutParams;
    public WindowManager.LayoutParams containerLayoutParams;
    public Context context;
    public FloatView floatView;
    /**
     * Match-parent parameters given to each new panel placed in the container.
     */
    public RelativeLayout.LayoutParams containerParams;
    public DismissListener listener;
    /**
     * Set at each drag start and cleared when the fade-in begins or the drag ends, so
     * fadeInControl starts its animation at most once per drag.
     */
    public boolean shouldAnimateIn;
    /**
     * Set at each drag start and cleared by applyBackground, so the background is rebuilt once per
     * drag and not on every move event.
     */
    public boolean backgroundDirty;

    /**
     * initViews runs loadPosition before initLayoutParams because the bar's gravity depends on
     * position, and the drag callbacks it registers use the windowManager that initLayoutParams
     * obtains.
     */
    public DorvoBexController() {
        context = BaseApplication.getAppContext();
        container = new RelativeLayout(context);
        containerParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);

        initViews();
    }

    /**
     * Creation happens under the class lock with a second null check inside it, so two callers
     * that both see null on their first call do not each build a controller.
     */
    public static DorvoBexController getInstance() {
        if (instance == null) {
            synchronized (DorvoBexController.class) {
                if (instance == null) {
                    instance = new DorvoBexController();
                }
            }
        }
        return instance;
    }

    /**
     * Does nothing when the container is not attached, so a second close does not fail. Removing
     * the children drops the current panel so the next drag start can add a new one. Taking the
     * container out of addedViews keeps destroy from removing it a second time. Clearing the
     * background means the next gesture starts without one until applyBackground sets it.
     */
    public void removeContainer() {
        if (attached) {
            container.removeAllViews();
            windowManager.removeView(container);
            addedViews.remove(container);
            attached = false;
            container.setBackground(null);
        }
    }

    /**
     * Detaches the bar and drops it from addedViews, so destroy will not try to remove it again.
     */
    public void removeFloatView() {
        if (windowManager != null) {
            windowManager.removeView(floatView);
            addedViews.remove(floatView);
        }
    }

    /**
     * Fades the panel out over 300 ms. Fill-after holds it transparent until the end callback
     * hides it; the panel stays inside the container.
     */
    public void fadeOutControl() {
        final AlphaAnimation fadeOut = new AlphaAnimation(1, 0);
        fadeOut.setFillAfter(true);
        fadeOut.setDuration(300);
        controlView.startAnimation(fadeOut);
        fadeOut.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                controlView.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * Builds two window configurations: a wrap-content bar that never takes focus and lets touches
     * outside it pass through, and a full-screen container. Before Android O the type of both
     * depends on the "show_on_lock" preference, TYPE_SYSTEM_ERROR when it is set and TYPE_PHONE
     * otherwise; from O on both use TYPE_APPLICATION_OVERLAY.
     */
    public final void initLayoutParams() {
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        floatLayoutParams = new WindowManager.LayoutParams();
        floatLayoutParams.packageName = context.getPackageName();
        floatLayoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        floatLayoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        floatLayoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                | WindowManager.LayoutParams.FLAG_LAYOUT_INSET_DECOR;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            floatLayoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            floatLayoutParams.type = Prefs.getBoolean(context, "show_on_lock", false) ?
                    WindowManager.LayoutParams.TYPE_SYSTEM_ERROR :
                    WindowManager.LayoutParams.TYPE_PHONE;
        }
        floatLayoutParams.format = PixelFormat.RGBA_8888;
        // Pins the bar to the middle of the edge the panel opens from; for example, POSITION_RIGHT
        // gives END | CENTER_VERTICAL.
        switch (position) {
            case POSITION_LEFT:
                floatLayoutParams.gravity = Gravity.START | Gravity.CENTER_VERTICAL;
                break;
            case POSITION_RIGHT:
                floatLayoutParams.gravity = Gravity.END | Gravity.CENTER_VERTICAL;
                break;
            case POSITION_TOP:
                floatLayoutParams.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
                break;
            case POSITION_BOTTOM:
                floatLayoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
                break;
        }


        // The container covers the whole screen. Unlike the bar, it omits FLAG_NOT_FOCUSABLE.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            containerLayoutParams = new WindowManager.LayoutParams(
                    WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                    WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                            | WindowManager.LayoutParams.FLAG_LAYOUT_INSET_DECOR
                            | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN,
                    PixelFormat.TRANSPARENT);
        } else {
            containerLayoutParams = new WindowManager.LayoutParams(
                    WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT,
                    Prefs.getBoolean(context, "show_on_lock", false) ?
                            WindowManager.LayoutParams.TYPE_SYSTEM_ERROR : WindowManager.LayoutParams.TYPE_PHONE,
                    WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_LAYOUT_INSET_DECOR | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN,
                    PixelFormat.TRANSPARENT);
        }
        // The container window uses the alpha_in animation resource when it is added.
        containerLayoutParams.windowAnimations = R.anim.alpha_in;

    }

    /**
     * The callbacks registered here share the controller's fields, so they see the position,
     * screen size and flags set in earlier steps of the same drag.
     */
    public final void initViews() {
        loadPosition();
        initLayoutParams();
        floatView = new FloatView(context, new FloatViewListener() {
            @Override
            public void onDragStart() {
                // Starts a new gesture: both flags are raised so the first drag step fades the
                // panel in and rebuilds the background.
                shouldAnimateIn = true;
                backgroundDirty = true;
                // The blur service is started only when the background preference is the blur
                // label and the device runs Lollipop or newer; in that mode applyBackground later
                // reads BaseApplication.backgroundFile.
                if (TextUtils.equals(Prefs.getString(context, "floating_background"), AppConstants.blurBgLabel) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    context.startService(new Intent(context, BackgroundBlurService.class));
                }
                screenWidth = DisplayUtils.getScreenWidth(context);
                // Adds the navigation bar height because the panel is laid out below with flags
                // that hide the navigation bar, so full-height layouts reach the bottom of the
                // physical screen.
                screenHeight = DisplayUtils.getScreenHeight(context) + DisplayUtils.getNavigationBarHeight(context);
                // updateViewLayout throws when the container is not yet attached, and the catch
                // then adds it. This is the only place where attached becomes true and the
                // container enters addedViews.
                try {
                    windowManager.updateViewLayout(container, containerLayoutParams);
                } catch (Exception e) {
                    windowManager.addView(container, containerLayoutParams);
                    attached = true;
                    addedViews.add(container);
                }
                // A new panel is built at every drag start, so it matches the current orientation.
                // It stays GONE until fadeInControl shows it.
                initControlView();
                controlView.setLayoutParams(containerParams);
                controlView.setVisibility(View.GONE);
                container.addView(controlView);
                controlView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_IMMERSIVE
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
                // Starts the panel as a zero-size strip on its edge, so each drag step only has to
                // move one side. For example, for POSITION_RIGHT on a 1080-wide screen, left and
                // right are both 1080.
                switch (position) {
                    case POSITION_LEFT:
                        controlView.layout(0, 0, 0, screenHeight);
                        break;
                    case POSITION_RIGHT:
                        controlView.layout(screenWidth, 0, screenWidth, screenHeight);
                        break;
                    case POSITION_TOP:
                        controlView.layout(0, 0, screenWidth, 0);
                        break;
                    case POSITION_BOTTOM:
                        controlView.layout(0, screenHeight, screenWidth, screenHeight);
                        break;
                }
                // A tap on the panel closes it toward its own edge.
                controlView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        switch (position) {
                            case POSITION_LEFT:
                                collapseLeft();
                                break;
                            case POSITION_RIGHT:
                                collapseRight();
                                break;
                            case POSITION_TOP:
                                collapseUp();
                                break;
                            case POSITION_BOTTOM:
                                collapseDown();
                                break;
                        }
                    }
                });
            }

            @Override
            public void onDragLeft(float offset) {
                // Only a right-edge panel opens on leftward drags. The offset is the distance
                // dragged, so an offset of 300 on a 1080-wide screen puts the left edge at 780 and
                // sets the background alpha to 300*255/1080 = 70.
                if (position == POSITION_RIGHT) {
                    int newLeft = screenWidth - (int) offset;
                    controlView.layout(newLeft, 0, screenWidth, screenHeight);
                    applyBackground();
                    updateContainerAlpha(container, (int) offset, screenWidth);
                    fadeInControl();
                }
            }

            @Override
            public void onDragRight(float offset) {
                // Only a left-edge panel opens on rightward drags; its right edge follows the
                // offset directly.
                if (position == POSITION_LEFT) {
                    controlView.layout(0, 0, (int) offset, screenHeight);
                    applyBackground();
                    updateContainerAlpha(container, (int) offset, screenWidth);
                    fadeInControl();
                }
            }

            @Override
            public void onDragUp(float offset) {
                // Only a bottom-edge panel opens on upward drags. Its top moves to screenHeight
                // minus the offset, and the alpha uses screenHeight as the total.
                if (position == POSITION_BOTTOM) {
                    int newTop = screenHeight - (int) offset;
                    controlView.layout(0, newTop, screenWidth, screenHeight);
                    applyBackground();
                    updateContainerAlpha(container, (int) offset, screenHeight);
                    fadeInControl();
                }
            }

            // Finishes opening when released toward the panel side, otherwise closes it.
            @Override
            public void onDragEnd(int direction) {
                // The panel expands only when the direction code names the side opposite its edge:
                // a left panel expands on 1002, the code loadPosition maps to POSITION_RIGHT.
                // Likewise, right expands on 1001, top on 1004 and bottom on 1003; any other code
                // closes the panel.
                shouldAnimateIn = false;
                switch (position) {
                    case POSITION_LEFT:
                        if (direction == 1002) expandLeft();
                        else collapseLeft();
                        break;
                    case POSITION_RIGHT:
                        if (direction == 1001) expandRight();
                        else collapseRight();
                        break;
                    case POSITION_TOP:
                        if (direction == 1004) expandDown();
                        else collapseUp();
                        break;
                    case POSITION_BOTTOM:
                        if (direction == 1003) expandUp();
                        else collapseDown();
                        break;
                }
            }

            @Override
            public void onDragDown(float offset) {
                // Only a top-edge panel opens on downward drags; its bottom edge follows the
                // offset.
                if (position == POSITION_TOP){
                    controlView.layout(0, 0, screenWidth, (int) offset);
                    applyBackground();
                    updateContainerAlpha(container, (int) offset, screenHeight);
                    fadeInControl();
                }
            }
        });
    }
    /**
     * Removes every view still recorded in addedViews and resets the shared instance. Views
     * already detached by removeContainer or removeFloatView are no longer listed, so they are not
     * removed twice.
     */
    public void destroy() {
        if (windowManager != null) {
            for (View view : addedViews) {
                windowManager.removeView(view);
            }
            instance = null;
        }
    }
    public final void collapseLeft() {
        int width = controlView.getWidth();
        // The duration scales with the width still open, up to 300 ms for a full-width panel; a
        // 270-wide panel on a 1080-wide screen closes in 270*300/1080 = 75 ms.
        ValueAnimator animator = ValueAnimator.ofInt(width, 0).setDuration(Math.abs(width * 300 / screenWidth));
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.addUpdateListener(
                new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animator) {
                        int newRight = (int) animator.getAnimatedValue();
                        controlView.layout(0, 0, newRight, screenHeight);

                        updateContainerAlpha(container, controlView.getWidth(), screenWidth);
                    }
                });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animator) {
                super.onAnimationEnd(animator);
                // Once the panel is fully closed, the container window and the panel are taken off
                // screen.
                removeContainer();
            }
        });
        animator.start();
    }
    public final void expandLeft() {
        int width = controlView.getWidth();
        // The duration scales with the distance left to open: a width of 270 on a 1080-wide screen
        // leaves 810, so 810*300/1080 = 225 ms.
        final ValueAnimator animator = ValueAnimator.ofInt(width, screenWidth)
                .setDuration(Math.abs((screenWidth - width) * 300 / screenWidth));
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.addUpdateListener(
                new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animator) {
                        int newRight = (int) animator.getAnimatedValue();
                        controlView.layout(0, 0, newRight, screenHeight);
                        updateContainerAlpha(container, controlView.getWidth(), screenWidth);
                    }
                });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // The listener is optional; only the opening animations notify it.
                if (listener != null) {
                    listener.onExpanded();
                }
            }
        });
        animator.start();
    }
    public final void fadeInControl() {
        // Runs once per drag because onAnimationStart clears shouldAnimateIn, so later drag steps
        // skip it while the first fade is still running. In blur mode the fade lasts 1000 ms, for
        // other backgrounds 500 ms.
        if (shouldAnimateIn) {
            final AlphaAnimation fadeIn = new AlphaAnimation(0, 1);
            fadeIn.setInterpolator(new AccelerateInterpolator());
            if (TextUtils.equals(Prefs.getString(context, "floating_background"), AppConstants.blurBgLabel)) {
                fadeIn.setDuration(1000);
            } else {
                fadeIn.setDuration(500);
            }
            fadeIn.setFillAfter(true);
            controlView.startAnimation(fadeIn);
            fadeIn.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    controlView.setVisibility(View.VISIBLE);
                    // Focus lets the first tap and the back key reach the panel.
                    controlView.requestFocus();
                    shouldAnimateIn = false;
                }

                @Override
                public void onAnimationEnd(Animation animation) {

                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        }
    }
    /**
     * Picks the panel class from the current orientation; for any other orientation value,
     * controlView keeps its previous panel.
     */
    public final void initControlView() {
        int orientation = context.getResources().getConfiguration().orientation;
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            controlView = new PortraitControlView(context);
        } else if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            controlView = new LandscapeControlView(context);
        }
    }
    public final void loadPosition() {
        // Code 1002 is the default, so with no saved choice the panel opens from the right.
        int value = Prefs.getInt(context, "position", 1002);
        if (value == 1001)
            position = POSITION_LEFT;
        else if (value == 1002)
            position = POSITION_RIGHT;
        else if (value == 1003)
            position = POSITION_TOP;
        else if (value == 1004)
            position = POSITION_BOTTOM;
    }
    public final void expandRight() {
        // The left edge of the right-side panel animates to 0, so the panel ends up covering the
        // full width. A 270-wide panel on a 1080-wide screen starts at 810 and takes 810*300/1080
        // = 225 ms.
        int left = screenWidth - controlView.getWidth();
        ValueAnimator animator = ValueAnimator.ofInt(left, 0).setDuration(Math.abs(left * 300 / screenWidth));
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.addUpdateListener(
                new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animator) {
                        int newLeft = (int) animator.getAnimatedValue();
                        controlView.layout(newLeft, 0, screenWidth, screenHeight);

                        updateContainerAlpha(container, controlView.getWidth(), screenWidth);
                    }
                });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (listener != null) {
                    listener.onExpanded();
                }
            }
        });
        animator.start();
    }
    public final void collapseRight() {
        // Moves the left edge from its current place to screenWidth, shrinking the right-side panel
        // to zero width, and then removes the container.
        int left = screenWidth - controlView.getWidth();
        // screenWidth minus left equals the panel's current width, so a 270-wide panel on a
        // 1080-wide screen closes in 75 ms.
        final ValueAnimator animator = ValueAnimator.ofInt(left, screenWidth)
                .setDuration(Math.abs((screenWidth - left) * 300 / screenWidth));
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.addUpdateListener(
                new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animator) {
                        int newLeft = (int) animator.getAnimatedValue();
                        controlView.layout(newLeft, 0, screenWidth, screenHeight);

                        updateContainerAlpha(container, controlView.getWidth(), screenWidth);
                    }
                });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                removeContainer();
                animator.cancel();
            }
        });
        animator.start();
    }
    public final void applyBackground() {
        // Only the first call in each drag does any work. The background comes from one of four
        // sources: a translucent color, the blurred wallpaper, the bundled default_background.jpg
        // loaded through BackgroundLoader, or the blurred screenshot file. An unrecognized label
        // leaves the background unchanged.
        if (backgroundDirty) {
            String background = Prefs.getString(context, "floating_background", AppConstants.defaultBgLabel);
            if (TextUtils.equals(background, AppConstants.transBgLabel)) {
                container.setBackgroundColor(context.getResources().getColor(R.color.colorTranslucent));
            } else if (TextUtils.equals(background, AppConstants.wallpaperBgLabel)) {
                Bitmap bitmap = ((BitmapDrawable) WallpaperManager.getInstance(context).getDrawable()).getBitmap();
                container.setBackground(BlurUtils.blurToDrawable(context, bitmap, 10, 10));
            } else if (TextUtils.equals(background, AppConstants.defaultBgLabel)) {
                container.setBackground(new BitmapDrawable(context.getResources(), BackgroundLoader.loadBitmap(context, "default_background.jpg")));
            } else if (TextUtils.equals(background, AppConstants.blurBgLabel)) {
                // The one-element array lets the io-thread step hand its drawable to the
                // main-thread step, since the anonymous classes can only capture final locals.
                final Drawable[] drawables = new Drawable[1];
                // The blurred screenshot is decoded off the main thread and applied on it afterwards.
                Observable.timer(200, TimeUnit.MILLISECONDS).subscribeOn(io.reactivex.schedulers.Schedulers.io()).doOnNext(new io.reactivex.functions.Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        // Runs 200 ms after the first drag step. An exception while reading or
                        // decoding skips the main-thread step and goes to the error consumer,
                        // which logs it.
                        try (FileInputStream in = new FileInputStream(BaseApplication.backgroundFile)) {
                            Bitmap bitmap = BitmapFactory.decodeStream(in);
                            drawables[0] = BlurUtils.blurToDrawable(context, bitmap, 10, 10);
                        }
                    }
                }).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new io.reactivex.functions.Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        container.setBackground(drawables[0]);
                    }
                }, new io.reactivex.functions.Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Logger.logError("setBgError: " + throwable.toString());
                    }
                });
            }
            // Cleared even in blur mode before the delayed drawable arrives, so later drag steps
            // do not start another load.
            backgroundDirty = false;
        }
    }
    public void attachFloatView() {
        // Each of the four objects is required before any window call is made; all of them are
        // created in the constructor.
        if (floatView == null) throw new IllegalStateException("DorvoBex can not be null");
        if (floatLayoutParams == null) throw new IllegalStateException("DorvoBex LayoutParams can not be null");
        if (container == null) throw new IllegalStateException("FloatViewContainer can not be null");
        if (containerLayoutParams == null) throw new IllegalStateException("FloatViewContainer LayoutParams can not be null");

        // updateViewLayout throws IllegalArgumentException for a view that is not yet added, so
        // the first call adds the bar and records it, and later calls only refresh its parameters.
        try {
            windowManager.updateViewLayout(floatView, floatLayoutParams);
        } catch (IllegalArgumentException e) {
            windowManager.addView(floatView, floatLayoutParams);
            addedViews.add(floatView);
        }
    }
    /**
     * Makes the panel visible at once and runs a fill-after fade-in; unlike fadeInControl, it does
     * not depend on shouldAnimateIn.
     */
    public void showControlView() {
        controlView.setVisibility(View.VISIBLE);
        Animation fadeIn = new AlphaAnimation(0, 1);
        fadeIn.setFillAfter(true);
        controlView.startAnimation(fadeIn);
    }
    public final void expandDown() {
        // The top panel grows by moving its bottom edge toward screenHeight; a height of 480 on a
        // 1920-high screen takes 1440*300/1920 = 225 ms.
        int height = controlView.getHeight();
        final ValueAnimator animator = ValueAnimator.ofInt(height, screenHeight)
                .setDuration(Math.abs((screenHeight - height) * 300 / screenHeight));
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.addUpdateListener(
                new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animator) {
                        int newBottom = (int) animator.getAnimatedValue();
                        controlView.layout(0, 0, screenWidth, newBottom);
                        updateContainerAlpha(container, controlView.getHeight(), screenHeight);
                    }
                });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (listener != null) {
                    listener.onExpanded();
                }
            }
        });
        animator.start();
    }
    public final void collapseUp() {
        int height = controlView.getHeight();
        // Shrinks the top panel's bottom edge to 0; a height of 480 on a 1920-high screen takes
        // 480*300/1920 = 75 ms, then removeContainer runs.
        ValueAnimator animator = ValueAnimator.ofInt(height, 0).setDuration(Math.abs(height * 300 / screenHeight));
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.addUpdateListener(
                new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animator) {
                        int newBottom = (int) animator.getAnimatedValue();
                        controlView.layout(0, 0, screenWidth, newBottom);
                        updateContainerAlpha(container, controlView.getHeight(), screenHeight);
                    }
                });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                removeContainer();
            }
        });
        animator.start();
    }
    // Fades the container background along with how far the panel is open.
    public final void updateContainerAlpha(View view, int progress, int total) {
        // Every caller passes the container itself. The alpha is the share of the way open on a 0
        // to 255 scale, so a progress of 540 out of a total of 1080 gives 127. With no background
        // drawable, the container is set INVISIBLE instead.
        Drawable background = view.getBackground();
        if (background == null) {
            container.setVisibility(View.INVISIBLE);
        } else {
            container.setVisibility(View.VISIBLE);
            background.setAlpha(progress * 255 / total);
        }
    }
    public final void expandUp() {
        // The bottom stays at screenHeight while the top moves to screenHeight minus the animated
        // height, so the panel grows upward from the bottom edge.
        int height = controlView.getHeight();
        final ValueAnimator animator = ValueAnimator.ofInt(height, screenHeight)
                .setDuration(Math.abs((screenHeight - height) * 300 / screenHeight));
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.addUpdateListener(
                new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animator) {
                        int newHeight = (int) animator.getAnimatedValue();
                        controlView.layout(0, screenHeight - newHeight, screenWidth, screenHeight);
                        updateContainerAlpha(container, controlView.getHeight(), screenHeight);
                    }
                });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (listener != null) {
                    listener.onExpanded();
                }
            }
        });
        animator.start();
    }
    /**
     * Replaces any earlier listener; null is allowed because each call site checks for it.
     */
    public void setListener(DismissListener listener) {
        this.listener = listener;
    }
    public final void collapseDown() {
        int height = controlView.getHeight();
        // Mirrors collapseUp but keeps the bottom edge fixed, so the top edge moves down until the
        // height reaches 0.
        ValueAnimator animator = ValueAnimator.ofInt(height, 0).setDuration(Math.abs(height * 300 / screenHeight));
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.addUpdateListener(
                new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animator) {
                        int newHeight = (int) animator.getAnimatedValue();
                        controlView.layout(0, screenHeight - newHeight, screenWidth, screenHeight);
                        updateContainerAlpha(container, controlView.getHeight(), screenHeight);
                    }
                });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                removeContainer();
            }
        });
        animator.start();
    }

    /**
     * Does nothing when the container is not attached, for example when no drag has opened the
     * panel yet.
     */
    public void collapse() {
        if (attached) {
            switch (position) {
                case POSITION_LEFT:
                    collapseLeft();
                    break;
                case POSITION_RIGHT:
                    collapseRight();
                    break;
                case POSITION_TOP:
                    collapseUp();
                    break;
                case POSITION_BOTTOM:
                    collapseDown();
                    break;
            }
        }
    }

    /**
     * Called when expandLeft, expandRight, expandDown or expandUp finishes; closing does not call
     * it.
     */
    public interface DismissListener {
        void onExpanded();
    }
}

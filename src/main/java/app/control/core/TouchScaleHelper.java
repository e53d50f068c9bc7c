/*
 * A singleton holding the touch state for every view bound through bindScaleTouch: the down and
 * current points, the handler for the pending long-press task, the gesture callback and the
 * long-press-fired flag. The static accessors take the helper explicitly, and ScaleTouchListener
 * and LongPressTask use them to share that state. bindScaleTouch builds press and release scale
 * animations for each view and installs the listener. Because there is one instance, one callback
 * serves all bound views, and setListener replaces it for all of them.
 */
package app.control.core;

import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

public class TouchScaleHelper {

    public static TouchScaleHelper instance;
    public float downX, downY;
    public float currentX, currentY;
    /**
     * The no-argument Handler binds to the looper of the thread that first calls getInstance, so
     * that thread must have one, typically the main thread.
     */
    public Handler handler = new Handler();
    public TouchGestureCallback listener;
    public boolean longPressFired;

    public static float getDownX(TouchScaleHelper helper) {
        return helper.downX;
    }

    public static float getDownY(TouchScaleHelper helper) {
        return helper.downY;
    }

    public static TouchGestureCallback getListener(TouchScaleHelper helper) {
        return helper.listener;
    }

    public static boolean isLongPressFired(TouchScaleHelper helper) {
        return helper.longPressFired;
    }

    public static Handler getHandler(TouchScaleHelper helper) {
        return helper.handler;
    }

    public static float getCurrentX(TouchScaleHelper helper) {
        return helper.currentX;
    }

    public static float getCurrentY(TouchScaleHelper helper) {
        return helper.currentY;
    }

    public static float setDownX(TouchScaleHelper helper, float x) {
        helper.downX = x;
        return x;
    }

    public static float setDownY(TouchScaleHelper helper, float y) {
        helper.downY = y;
        return y;
    }

    public static float setCurrentX(TouchScaleHelper helper, float x) {
        helper.currentX = x;
        return x;
    }

    public static float setCurrentY(TouchScaleHelper helper, float y) {
        helper.currentY = y;
        return y;
    }

    public static boolean setLongPressFired(TouchScaleHelper helper, boolean fired) {
        helper.longPressFired = fired;
        return fired;
    }

    public void setListener(TouchGestureCallback listener) {
        this.listener = listener;
    }

    /**
     * Lazy double-checked creation: the first caller builds the instance that all later calls
     * share.
     */
    public static TouchScaleHelper getInstance() {
        if (instance == null) {
            synchronized (TouchScaleHelper.class) {
                if (instance == null) {
                    instance = new TouchScaleHelper();
                }
            }
        }
        return instance;
    }

    public void bindScaleTouch(View view, boolean scaleSelf, boolean scaleParent, boolean longPressEnabled, boolean releaseCallback) {
        // 按下时放大
        ScaleAnimation pressAnim = new ScaleAnimation(1f, 1.07f, 1f, 1.07f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        // The press animation grows the view from 1.0 to 1.07 about its centre over 500 ms, and
        // fill-after holds the enlarged size until the release animation runs.
        pressAnim.setDuration(500);
        pressAnim.setFillAfter(true);

        // 松开时还原
        ScaleAnimation releaseAnim = new ScaleAnimation(1.07f, 1f, 1.07f, 1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        // The release animation returns from 1.07 to 1.0 over 300 ms and keeps the final size.
        releaseAnim.setFillAfter(true);
        releaseAnim.setDuration(300);

        pressAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        // Each call creates new animations and a new listener, replacing any touch listener the
        // view already had.
        view.setOnTouchListener(new ScaleTouchListener(this, longPressEnabled, view, scaleSelf, pressAnim, scaleParent, releaseAnim, releaseCallback));
    }

    /**
     * onTap fires on ACTION_UP when no long press fired, onLongTap fires from LongPressTask after
     * 400 ms, and onRelease follows onTap only when releaseCallback was requested.
     */
    public interface TouchGestureCallback {
        void onTap(View view);

        void onLongTap(View view);

        void onRelease(View view);
    }
}

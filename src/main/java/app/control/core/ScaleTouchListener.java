/*
 * A per-view touch listener built by TouchScaleHelper.bindScaleTouch. ACTION_DOWN stores the down
 * point, posts a LongPressTask after 400 ms and starts the press animation. ACTION_MOVE drops the
 * pending task once the finger strays more than 15 px. ACTION_UP and ACTION_CANCEL drop it, play
 * the release animation and report a tap when no long press fired. The coordinates, handler,
 * callback and fired flag all live on the shared helper, so every bound view uses the same ones.
 * Every event returns true, so the view's own click handling never receives these touches.
 */
package app.control.core;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.ScaleAnimation;

public class ScaleTouchListener implements View.OnTouchListener{
    /**
     * 相关类：{@link TouchScaleHelper#bindScaleTouch(View, boolean, boolean, boolean, boolean)}
     */
    public final TouchScaleHelper helper;
    public final boolean longPressEnabled;
    public final View view;
    public final boolean scaleSelf;
    public final ScaleAnimation pressAnimation;
    public final boolean scaleParent;
    public final ScaleAnimation releaseAnimation;
    public final boolean releaseCallback;

    public ScaleTouchListener(TouchScaleHelper helper, boolean longPressEnabled, View view, boolean scaleSelf, ScaleAnimation pressAnimation, boolean scaleParent, ScaleAnimation releaseAnimation, boolean releaseCallback) {
        this.helper = helper;
        this.longPressEnabled = longPressEnabled;
        this.view = view;
        this.scaleSelf = scaleSelf;
        this.pressAnimation = pressAnimation;
        this.scaleParent = scaleParent;
        this.releaseAnimation = releaseAnimation;
        this.releaseCallback = releaseCallback;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                helper.setDownX(helper, motionEvent.getX());
                helper.setDownY(helper, motionEvent.getY());
                // The long press fires after 400 ms unless ACTION_UP, ACTION_CANCEL or a move
                // beyond 15 px removes it first.
                TouchScaleHelper.getHandler(helper).postDelayed(new LongPressTask(this), 400);
                if (scaleSelf) {
                    this.view.startAnimation(pressAnimation);
                }
                // The parent is cast to ViewGroup and scaled as a whole, so its other children
                // grow along with this view.
                if (this.view.getParent() != null && scaleParent) {
                    ((ViewGroup) (this.view.getParent())).startAnimation(pressAnimation);
                }
                return true;

            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // This clears everything pending on the helper's handler, which every bound view
                // shares, not only this view's task.
                TouchScaleHelper.getHandler(helper).removeCallbacksAndMessages(null);
                if (scaleSelf) {
                    this.view.startAnimation(releaseAnimation);
                }
                if (this.view.getParent() != null && scaleParent) {
                    ((View) (this.view.getParent())).startAnimation(releaseAnimation);
                }
                // A tap is reported only on ACTION_UP when no long press fired. onRelease only
                // follows a tap, so a long press or a cancelled touch never gets onRelease.
                if (motionEvent.getAction() == MotionEvent.ACTION_UP && TouchScaleHelper.getListener(helper) != null && !TouchScaleHelper.isLongPressFired(helper)) {
                    TouchScaleHelper.getListener(helper).onTap(this.view);
                    if (releaseCallback) {
                        TouchScaleHelper.getListener(helper).onRelease(this.view);
                    }
                }
                // The flag is reset on every up or cancel so the next touch starts with no long
                // press recorded.
                TouchScaleHelper.setLongPressFired(helper, false);
                return true;

            case MotionEvent.ACTION_MOVE:
                helper.setCurrentX(helper, motionEvent.getX());
                helper.setCurrentY(helper, motionEvent.getY());
                // 移动超过阈值，取消长按任务
                if (Math.abs(helper.getCurrentX(helper) - helper.getDownX(helper)) > 15
                        || Math.abs(helper.getCurrentY(helper) - helper.getDownY(helper)) > 15) {
                    // The task is not posted again, so moving back within 15 px does not restore
                    // the long press.
                    TouchScaleHelper.getHandler(helper).removeCallbacksAndMessages(null);
                }
                return true;
        }
        return true;
    }
}

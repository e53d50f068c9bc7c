/*
 * Posted by ScaleTouchListener on touch down; when it runs with a callback set and long press
 * enabled, it reports onLongTap and sets the helper's fired flag so the following ACTION_UP skips
 * onTap.
 */
package app.control.core;

public class LongPressTask implements Runnable {

    private final ScaleTouchListener listener;

    public LongPressTask(ScaleTouchListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        if (TouchScaleHelper.getListener(this.listener.helper) != null && this.listener.longPressEnabled) {
            TouchScaleHelper.getListener(this.listener.helper).onLongTap(this.listener.view);
            TouchScaleHelper.setLongPressFired(this.listener.helper,true);
        }
    }
}

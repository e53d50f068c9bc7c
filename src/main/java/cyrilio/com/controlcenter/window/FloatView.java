/*
 * Builds a thin coloured marker strip that sits against one screen edge and turns touches on it
 * into drag callbacks. The two-argument constructor reads the screen size, wires a GestureDetector
 * to the inner DragListener and calls initView. initView sizes the marker and a companion blank
 * view from stored preferences and installs the touch listener. On a touch, the listener records
 * the start point and calls onDragStart. DragListener.onScroll then reports the distance moved
 * along the edge's axis and updates dragState, which the touch listener passes to onDragEnd on
 * release and then resets. prevX/prevY, touchX/touchY and dragState are shared between both
 * listeners.
 */
package cyrilio.com.controlcenter.window;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Vibrator;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mera.controlcenter.guonei1.R;

import app.dorvobex.FloatViewListener;
import app.utils.DisplayUtils;
import app.utils.Logger;
import app.utils.Prefs;

public class FloatView extends LinearLayout {

    // 悬浮窗触摸控件
    public RelativeLayout touchView;
    // 悬浮窗标记
    public TextView touchSign;
    // 悬浮窗标记边框
    public FrameLayout signParent;

    /**
     * Companion view laid out beside the marker frame: after it for the left and top edges, before
     * it for the right and bottom edges.
     */
    public View touchBlank;

    // 上下文对象
    public Context context;

    public FloatViewListener callback;

    public GestureDetector gestureDetector;

    /**
     * touchX/touchY hold the latest scroll position and prevX/prevY the one before it; prevX/prevY
     * are reset on each touch-down.
     */
    public float touchX, touchY, prevX, prevY;

    /**
     * Pixel screen size, captured once at construction; the default marker length is a quarter of
     * the smaller of the two.
     */
    public int screenWidth, screenHeight;

    public Vibrator vibrator;

    // 拖动开关状态 1001:向左  1002:向右   1003:向上   1004:向下   1005:无拖动
    public int dragState = 1005;

    /**
     * Only runs the LinearLayout setup: context, callback and the child views stay unset because
     * initView is not called here, unlike the two-argument constructor.
     */
    public FloatView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public FloatView(Context context, FloatViewListener callback) {
        super(context);
        this.context = context;
        this.screenWidth = DisplayUtils.getScreenWidth(context);
        this.screenHeight = DisplayUtils.getScreenHeight(this.context);
        this.callback = callback;
        // DragListener gets the same callback, so both listeners report to one FloatViewListener.
        this.gestureDetector = new GestureDetector(this.context, new DragListener(this.callback));
        this.vibrator = (Vibrator) this.context.getSystemService(Context.VIBRATOR_SERVICE);
        initView();
    }

    /**
     * 初始化方法
     */
    @SuppressLint("ClickableViewAccessibility")
    public void initView() {
        // Passing true attaches the inflated children directly under this LinearLayout, so the
        // findViewById calls below can find them.
        LayoutInflater.from(this.context).inflate(R.layout.layout_float_view, this, true);
        touchView = (RelativeLayout) this.findViewById(R.id.touch_view);
        touchSign = (TextView) this.findViewById(R.id.touch_sign);
        signParent = (FrameLayout) this.findViewById(R.id.sign_parent);
        touchBlank = this.findViewById(R.id.touch_blank);

        // 设置悬浮窗标记样式
        FrameLayout.LayoutParams signParam = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // Reuses the params from the inflated layout, so sign_parent must sit inside a
        // RelativeLayout; the rules and margins set below are layered onto those existing params.
        RelativeLayout.LayoutParams signParentParam = (RelativeLayout.LayoutParams) signParent.getLayoutParams();
        // 设置承载悬浮窗标记布局的样式
        RelativeLayout.LayoutParams blankParam = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // 设置显示位置: 默认显示在右侧
        // 获取屏幕的密度
        float density = DisplayUtils.getDensity(context);
        // 标记边框的宽度
        int strokeWidth = DisplayUtils.dp2px(context, 1);
        // 标记间隔的宽度
        int marginWidth = DisplayUtils.dp2px(context, 2);
        // 去除标记边框的宽度
        int subWidth = (int) (-3 * density);
        // 获取边线位置
        int location = Prefs.getInt(context, "position", 1002);


        // Left and right edges get a vertical strip (5dp thick, float_size long), top and bottom a
        // horizontal one. Any other stored value matches no branch and leaves the marker and blank
        // at wrap_content. Example: on a 1080x1920 screen with no float_size saved, the strip is
        // 270px long; at density 2 it is 10px thick and the blank is 20px deep.
        if (location == 1001) {
            // 设置左边显示
            // 设置悬浮窗标记的宽度, 5dp
            signParam.width = (int) (5 * density);
            // 设置悬浮窗标记的高度, 默认取屏幕宽高较小值的1/4
            signParam.height = Prefs.getInt(context, "float_size", Math.min(screenHeight, screenWidth) / 4);
            // 设置悬浮窗标记的margin
            signParam.setMargins(strokeWidth, marginWidth, strokeWidth, marginWidth);
            // 承载布局
            blankParam.width = (int) (10 * density);
            blankParam.height = Prefs.getInt(context, "float_size", Math.min(screenHeight, screenWidth) / 4);
            // END_OF places the blank after sign_parent, so in this arrangement the marker frame
            // comes first.
            blankParam.addRule(RelativeLayout.END_OF, R.id.sign_parent);
            // 悬浮窗边线
            signParentParam.setMargins(subWidth, 0, 0, 0);
        } else if (location == 1002) {
            // 设置右边显示
            // 设置悬浮窗标记的宽度, 5dp
            signParam.width = (int) (5 * density);
            // 设置悬浮窗标记的高度, 默认取屏幕宽高较小值的1/4
            signParam.height = Prefs.getInt(context, "float_size", Math.min(screenHeight, screenWidth) / 4);
            // 设置悬浮窗标记的margin
            signParam.setMargins(strokeWidth, marginWidth, strokeWidth, marginWidth);
            // 承载布局
            blankParam.width = (int) (10 * density);
            blankParam.height = Prefs.getInt(context, "float_size", Math.min(screenHeight, screenWidth) / 4);
            // 悬浮窗边线
            signParentParam.addRule(RelativeLayout.END_OF, R.id.touch_blank);
            // subWidth is negative, so this end margin pushes the frame 3dp (6px at density 2)
            // past its outer side; the other three branches apply the same offset on their own
            // outer side.
            signParentParam.setMargins(0, 0, subWidth, 0);
        } else if (location == 1003) {
            // 设置上边显示
            // 设置悬浮窗标记的宽度, 默认取屏幕宽高较小值的1/4
            signParam.width = Prefs.getInt(context, "float_size", Math.min(screenHeight, screenWidth) / 4);
            // 设置悬浮窗标记的尺寸, 5dp
            signParam.height = (int) (5 * density);
            // 设置悬浮窗标记的margin
            signParam.setMargins(marginWidth, strokeWidth, marginWidth, strokeWidth);
            // 承载布局
            blankParam.width = Prefs.getInt(context, "float_size", Math.min(screenHeight, screenWidth) / 4);
            blankParam.height = (int) (10 * density);
            // BELOW puts the blank under the frame, mirroring the left-edge arrangement on the
            // vertical axis.
            blankParam.addRule(RelativeLayout.BELOW, R.id.sign_parent);
            // 悬浮窗边线
            signParentParam.setMargins(0, subWidth, 0, 0);
        } else if (location == 1004) {
            // 设置下边显示
            // 设置悬浮窗标记的宽度, 默认取屏幕宽高较小值的1/4
            signParam.width = Prefs.getInt(context, "float_size", Math.min(screenHeight, screenWidth) / 4);
            // 设置悬浮窗标记的尺寸, 5dp
            signParam.height = (int) (5 * density);
            // 设置悬浮窗标记的margin
            signParam.setMargins(marginWidth, strokeWidth, marginWidth, strokeWidth);
            // 承载布局
            blankParam.width = Prefs.getInt(context, "float_size", Math.min(screenHeight, screenWidth) / 4);
            blankParam.height = (int) (10 * density);
            // 悬浮窗边线
            signParentParam.addRule(RelativeLayout.BELOW, R.id.touch_blank);
            signParentParam.setMargins(0, 0, 0, subWidth);
        }

        // 将样式设置给控件
        touchSign.setLayoutParams(signParam);
        touchBlank.setLayoutParams(blankParam);
        // The params must be set back on the views for the new sizes, rules and margins to take
        // effect.
        signParent.setLayoutParams(signParentParam);

        // 设置悬浮窗标记的颜色和透明度
        touchSign.setBackgroundColor(Prefs.getInt(context, "color_size", 0xFFF94E3F));
        // color_alpha is stored as 0 to 255 and scaled to View's 0 to 1 range; 128 gives about
        // 0.50.
        touchSign.setAlpha(Prefs.getInt(context, "color_alpha", 255) * 1.0f / 255);

        // 设置触摸监听对象
        this.touchView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // 判断是否需要震动
                        if (Prefs.getBoolean(context, "vibration", true)) {
                            // Vibrates for 50 ms on each touch-down unless the vibration
                            // preference is false.
                            vibrator.vibrate(50);
                        }

                        // The detector must see the down event to start a gesture; onScroll later
                        // receives this event as event1 and measures totals from it.
                        gestureDetector.onTouchEvent(event);
                        // The drag direction of this gesture is measured from its own start.
                        prevX = event.getX();
                        prevY = event.getY();
                        if (callback != null)
                            callback.onDragStart();
                        break;
                    case MotionEvent.ACTION_CANCEL:
                    case MotionEvent.ACTION_UP:
                        // Cancel is handled like a release. dragState is still 1005 if no scroll
                        // along the edge's axis happened during this gesture.
                        if (callback != null)
                            callback.onDragEnd(dragState);

                        // Reset so the next gesture starts with no direction.
                        dragState = 1005;
                        break;
                    case MotionEvent.ACTION_MOVE:
                        gestureDetector.onTouchEvent(event);
                        break;
                    default:
                        break;
                }

                // Consuming every event, including the down, keeps MOVE and UP events coming to
                // this listener.
                return true;
            }
        });
    }

    /**
     * Inner class so that it can update the outer view's touch fields and dragState directly.
     */
    public class DragListener extends GestureDetector.SimpleOnGestureListener {

        public FloatViewListener listener;

        public DragListener(FloatViewListener listener) {
            this.listener = listener;
        }

        @Override
        public boolean onFling(MotionEvent event1, MotionEvent event2, float velocityX, float velocityY) {
            Logger.logError("OnFling");
            return super.onFling(event1, event2, velocityX, velocityY);
        }

        @Override
        public boolean onScroll(MotionEvent event1, MotionEvent event2, float distanceX, float distanceY) {
            // 上边-左边 - 负数
            // 下边-右边 - 正数
            float sumX = event2.getX() - event1.getX();
            float sumY = event2.getY() - event1.getY();

            float absSumX = Math.abs(sumX);
            float absSumY = Math.abs(sumY);

            // 记录当前X,Y坐标
            touchX = event2.getX();
            touchY = event2.getY();
            // 控制悬浮窗标记的移动
            int location = Prefs.getInt(context, "position", 1002);
            // Only movement along the edge's axis counts: left and right edges report horizontal
            // drags, top and bottom edges vertical ones. A scroll with zero total along that axis
            // leaves dragState unchanged.
            if ((location == 1001 || location == 1002) && absSumX > 0) {
                if (sumX > 0 && listener != null) {
                    callback.onDragRight(absSumX);
                } else if (sumX < 0 && listener != null) {
                    // Example: touch-down at x=100 and now at x=60 gives sumX=-40, so
                    // onDragLeft(40) is called.
                    callback.onDragLeft(absSumX);
                }

                // 计算拖动方向 dragState
                dragState = (touchX - prevX) >= 0 ? 1002 : 1001;
            } else if ((location == 1003 || location == 1004) && absSumY > 0) {
                if (sumY > 0 && listener != null) {
                    callback.onDragDown(absSumY);
                } else if (sumY < 0 && listener != null) {
                    callback.onDragUp(absSumY);
                }

                // 计算拖动方向 dragState
                dragState = (touchY - prevY) >= 0 ? 1004 : 1003;
            }

            // The previous position advances on every scroll, so dragState reflects only the
            // latest step. A drag from 100 to 150 and back to 140 has sumX +40 but ends with 1001.
            // A zero step counts as right or down.
            prevX = touchX;
            prevY = touchY;

            // SimpleOnGestureListener returns false here, and the touch listener ignores the
            // detector's result.
            return super.onScroll(event1, event2, distanceX, distanceY);
        }

    }

}

/*
 * Draws a vertical rounded-rectangle slider whose lower part fills with the progress color, with
 * an optional bitmap near the bottom, and lets a finger drag set the level. loadAttributes reads
 * the styled values once. onSizeChanged derives the padded bounds and the bitmap rects, and onDraw
 * paints from progress, max and those rects. A touch goes through onTouchEvent to updateFromTouch,
 * which turns the finger's height into a percent and a progress and notifies the changed and
 * follow listeners. setProgress and bindSeekBar set the level from code without notifying them,
 * and a held finger can trigger a long-press callback posted on a Handler.
 */
package cyrilio.com.controlcenter.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.SeekBar;

import app.utils.DisplayUtils;
import com.mera.controlcenter.guonei1.R;

public class RectProgress extends View {
    /**
     * Default colors, replaced by styled attributes when present; loadAttributes copies them into
     * the two paints once, so changing these fields later does not recolor anything.
     */
    public int trackColor = 0x99131313;
    public int progressColor =0xffffffff;
    public Paint trackPaint;
    public Paint progressPaint;
    public PaintFlagsDrawFilter drawFilter;
    /**
     * Corner radius in pixels for both round-rect draws; with attributes it defaults to 16 dp.
     */
    public float cornerRadius = 20;

    /**
     * bounds is the view area inside the padding, set in onSizeChanged; progressRect spans the
     * filled part from its top edge down to bounds.bottom.
     */
    public RectF bounds = new RectF();
    public RectF progressRect = new RectF();

    /**
     * max must stay above zero because progress is divided by it in onDraw, updateFromTouch's
     * caller chain and updateProgressRect.
     */
    public int max = 100;
    public int progress = 15;
    public Bitmap bitmap;
    /**
     * The source covers the whole bitmap and the destination is a square inside the bottom of
     * bounds; both are rebuilt in onSizeChanged.
     */
    public Rect bitmapSrc;
    public Rect bitmapDst;
    /**
     * Gap in pixels between the bitmap and the sides and bottom of bounds: 10 when attributes are
     * given without this one, 0 when there are no attributes.
     */
    public float strokeInset;

    /**
     * Last percent reported by updateFromTouch; listeners fire only when a new percent differs
     * from it.
     */
    public int lastPercent = 0;

    /**
     * Down and latest move positions, compared to decide whether the finger has strayed more than
     * 15 px and should cancel the long press.
     */
    public float downX, downY, moveX, moveY;
   /**
    * Holds the pending long-press runnable; removeCallbacksAndMessages(null) clears everything
    * posted to it.
    */
   public Handler handler = new Handler();
    public ChangedListener changedListener;
    public LongPressListener longPressListener;
   public  FollowListener  followListener ;

    public interface LongPressListener {
        void onLongPress(View view);
    }

    public interface FollowListener
    {
        void onFollow(int progress);
    }

    /**
     * progress is on the 0..max scale and percent on 0..100, both taken from a drag.
     */
    public interface ChangedListener {
        void onChanged(View view, int progress, int percent);
    }

    /**
     * When true, touches skip the 1.0 to 1.07 scale animation.
     */
    public boolean closeScale = false;

    public RectProgress(Context context) {
        this(context, null);
    }

    public RectProgress(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RectProgress(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        loadAttributes(context, attrs);
    }

    /**
     * Reads the styled attributes by index, rejects a max of zero or less, clamps progress to max
     * and loads the optional bitmap; the paints are built even without attributes, so every
     * constructor leaves onDraw usable. The bitmap resource must be a BitmapDrawable or the cast
     * throws ClassCastException.
     */
    public final void loadAttributes(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RectProgress);
            trackColor = a.getColor(0, trackColor);
            progressColor = a.getColor(3, progressColor);
            progress = a.getInteger(5, progress);
            max = a.getInteger(4, max);
            if (max <= 0)
                throw new RuntimeException("Max must be larger than 0");

            int bitmapResource = a.getResourceId(2, 0);
            strokeInset = a.getDimensionPixelSize(1, 10);
            cornerRadius = a.getDimensionPixelSize(6, DisplayUtils.dpToPx(context, 16.0F));
            // progress is read before max, so the clamp has to wait until both are known.
            if (max < progress)
                progress = max;
            a.recycle();

            if (bitmapResource != 0) {
                BitmapDrawable bitmapDrawable = (BitmapDrawable) getResources().getDrawable(bitmapResource);
                bitmap = bitmapDrawable.getBitmap();
            }
        }
        trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        trackPaint.setColor(trackColor);

        progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        progressPaint.setColor(progressColor);

        drawFilter = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    }



    @Override
    public void onDraw(Canvas canvas) {
        int w = canvas.getWidth();
        int h = canvas.getHeight();
        canvas.drawRoundRect(bounds, cornerRadius, cornerRadius, trackPaint);
        // The fill height is measured against the whole canvas, not bounds, in integer arithmetic:
        // h 300, progress 15, max 100 gives 15 * 300 / 100 = 45, so the clip starts at y 255; save
        // and restore keep the clip away from the bitmap draw.
        canvas.save();
        // only the lower part that matches the progress gets the progress color
        canvas.clipRect(0, h - (progress * h / max), w, h);
        canvas.drawRoundRect(bounds, cornerRadius, cornerRadius, progressPaint);
        canvas.setDrawFilter(drawFilter);
        canvas.restore();
        // The bitmap is drawn last, so it sits above both the track and the fill.
        if (bitmap != null)
            canvas.drawBitmap(bitmap, bitmapSrc, bitmapDst, trackPaint);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);
        int widthSpecSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSpecSize = MeasureSpec.getSize(heightMeasureSpec);
        // An AT_MOST spec falls back to 150 px wide or 300 px tall; when neither side is AT_MOST
        // the size from super.onMeasure stands.
        if (widthSpecMode == MeasureSpec.AT_MOST && heightSpecMode == MeasureSpec.AT_MOST)
            setMeasuredDimension(150, 300);
        else if (widthSpecMode == MeasureSpec.AT_MOST)
            setMeasuredDimension(150, heightSpecSize);
        else if (heightSpecMode == MeasureSpec.AT_MOST)
            setMeasuredDimension(widthSpecSize, 300);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldW, int oldH) {
        super.onSizeChanged(w, h, oldW, oldH);
        // Padding is left out of bounds, and the progress and bitmap rects are rebuilt from it, so
        // they follow every resize.
        bounds.set(getPaddingLeft(), getPaddingTop(), getWidth() - getPaddingRight(), getHeight() - getPaddingBottom());

        updateProgressRect();

        // The bitmap rects are computed here, on a size change or a new bitmap.
        if (bitmap != null) {
            bitmapSrc = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
            // Example: bounds 150 wide starting at 0 with inset 10 gives length 130, a 130 by 130
            // square from x 10 to 140 whose bottom is 10 px above bounds.bottom.
            int length = (int) (bounds.width() - (strokeInset * 2));
            bitmapDst = new Rect((int) bounds.left + (int) strokeInset, (int) (bounds.bottom - length - strokeInset), (int) bounds.right - (int) strokeInset, (int) bounds.bottom - (int) strokeInset);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Both animations are rebuilt on every event; fillAfter keeps the 7 percent enlargement
        // about the center until scaleDown reverses it.
        ScaleAnimation scaleUp = new ScaleAnimation(1.0f, 1.07f, 1.0f, 1.07f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleUp.setDuration(500);
        scaleUp.setFillAfter(true);

        ScaleAnimation scaleDown = new ScaleAnimation(1.07f, 1.0f, 1.07f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleDown.setFillAfter(true);

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Only a press inside bounds returns true, which asks for the following move and
                // up events; a press outside falls through to super.onTouchEvent.
                if (bounds.contains(event.getX(), event.getY())) {
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP && !closeScale)
                        startAnimation(scaleUp);
                    downX = event.getX();
                    downY = event.getY();
                    // A new touch reports its first percent even if it equals the last one.
                    lastPercent = -1;
                    // long press fires unless the finger moves away or is lifted first
                    if (longPressListener != null)
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                longPressListener.onLongPress(RectProgress.this);
                            }
                        }, 450);
                    // The down itself sets the level, so a tap without dragging jumps to the
                    // touched height.
                    updateFromTouch(event);
                    invalidate();
                    return true;
                }
                break;

            case MotionEvent.ACTION_MOVE:
                moveX = event.getX();
                moveY = event.getY();
                updateFromTouch(event);
                invalidate();
                // Moving more than 15 px on either axis from the down point cancels the pending
                // long press; progress keeps tracking either way.
                if (Math.abs(moveX - downX) > 15 || Math.abs(moveY - downY) > 15)
                    handler.removeCallbacksAndMessages(null);
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // Lifting the finger, or a parent taking the touch, before 450 ms cancels the
                // long press.
                handler.removeCallbacksAndMessages(null);
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP && !closeScale)
                    startAnimation(scaleDown);
                break;
        }
        invalidate();
        return super.onTouchEvent(event);
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        // The bitmap rects are made for the new bitmap at once, as the size may not change.
        onSizeChanged(getWidth(), getHeight(), getWidth(), getHeight());
        requestLayout();
    }

    public void setChangedListener(ChangedListener changedListener) {
        this.changedListener = changedListener;
    }

    /**
     * Zero or negative values throw a RuntimeException, since progress is divided by max.
     */
    public void setMax(int max) {
        if (max > 0)
            this.max = max;
        else
            throw new RuntimeException("Max 必须大于 0");
    }

    public void setOnLongPressListener(LongPressListener longPressListener) {
        this.longPressListener = longPressListener;
    }

    /**
     * Clamps into 0..max and redraws without calling the changed or follow listeners, so updates
     * from code do not loop back through onChanged.
     */
    public void setProgress(int progress) {
        this.progress = progress;
        if (max < progress)
            this.progress = max;
        else if (progress < 0)
            this.progress = 0;
        updateProgressRect();
    }

    /**
     * Private, yet bindFollower can call it on another instance because both are RectProgress.
     */
    private  void setOnFollowerListener(FollowListener listener)
    {
    this.followListener = listener;
    }

    public void setCloseScale(boolean closeScale) {
        this.closeScale = closeScale;
    }

    /**
     * Makes a SeekBar drive this view: its raw progress goes through setProgress, clamped to this
     * view's max, and each callback is then passed on to external when it is not null.
     */
    public void bindSeekBar(SeekBar seekBar, final SeekBar.OnSeekBarChangeListener external) {
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                setProgress(progress);
                if (external != null)
                    external.onProgressChanged(seekBar, progress, fromUser);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                if (external != null)
                    external.onStartTrackingTouch(seekBar);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (external != null)
                    external.onStopTrackingTouch(seekBar);
            }
        });
    }

    // this view mirrors the progress of another one and shows the drawable whose id is the indicator's tag
public  void bindFollower(final RectProgress another, final  ImageView indicator)
{
    // Each drag step on another sets this view to the same raw progress and reloads the
    // indicator's drawable; the tag must hold the Integer id of a BitmapDrawable. another keeps a
    // single follow listener, so binding again replaces the earlier follower.
    another.setOnFollowerListener(new FollowListener() {
        @Override
        public void onFollow(int progress) {
            setProgress(progress);
            BitmapDrawable drawable = (BitmapDrawable) getResources().getDrawable((int)indicator.getTag());
            setBitmap(drawable.getBitmap());
        }
    });
}

    /**
     * Clamps the finger's y into bounds as progressRect.top, derives percent from the filled
     * height and progress from percent. Example: bounds 0..300 and y 90 give height 210 and
     * percent 70; with max 15, progress is 15 * 70 / 100 = 10.
     */
    public final void updateFromTouch(MotionEvent event) {
        if (event.getY() < bounds.top)
            progressRect.top = bounds.top;
        else if (event.getY() > bounds.bottom)
            progressRect.top = bounds.bottom;
        else
            progressRect.top = event.getY();
        int percent = (int) ((progressRect.height() / bounds.height() * 100));
        // Equal percents are ignored, so listeners fire once per percent step, not once per move
        // event.
        if (lastPercent != percent) {
            lastPercent = percent;
            progress = max * percent / 100;
            if (changedListener != null)
                changedListener.onChanged(this, progress, percent);
            // The changed listener runs before the follow listener, so whatever it updates is
            // already in place when a follower reacts.
            if(followListener != null)
                followListener.onFollow(progress);
        }
    }

    public final void updateProgressRect() {
        // The fill top sits progress/max of the height above bounds.bottom, in float: height 300,
        // progress 15, max 100 puts it 45 px up; updateFromTouch later moves only the top and
        // relies on the bottom set here.
        progressRect.set(bounds.left, bounds.bottom - progress * bounds.height() / max, bounds.right, bounds.bottom);
        invalidate();
    }
}

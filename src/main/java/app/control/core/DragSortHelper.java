/*
 * Adds long-press drag reordering to the children of a ViewGroup using Android drag and drop.
 * enableDrag gives each item three listeners. The touch listener stores the last down point in the
 * static touchX and touchY. The long-click listener starts a drag with a DragShadow anchored at
 * that point and a DragState holding the dragged view and its index. The drag listener on every
 * sibling moves the dragged view into a sibling's slot once the pointer passes that sibling's
 * midline. Each move swaps children by removing and re-adding them, then animates the displaced
 * sibling from its old Y to its new top on the next pre-draw.
 */
package app.control.core;

import android.animation.ObjectAnimator;
import android.graphics.Point;
import android.view.DragEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

public class DragSortHelper {

    /**
     * The touch coordinates are shared by every view passed to enableDrag, and they hold the down
     * point of whichever item was touched last.
     */
    public static float touchX;
    public static float touchY;

    public static float getTouchX() {
        return touchX;
    }

    public static float getTouchY() {
        return touchY;
    }

    public static float setTouchX(float x) {
        return touchX = x;
    }

    public static float setTouchY(float y) {
        return touchY = y;
    }

    public static void moveItem(ViewGroup parent, View itemView, int targetPosition, DragState state) {
        moveItemAnimated(parent, itemView, targetPosition, state);
    }

    /**
     * When the target is more than one slot away, the neighbour next to the target is moved first,
     * and that move recurses in the same way. Example: position 1 and target 4 give a chain that
     * swaps index 2, then 3, then 4, so each step is one animated adjacent swap.
     */
    public static void shiftNeighbors(ViewGroup parent, int targetPosition, DragState state) {
        if (targetPosition - state.position > 1) {
            int toPosition = targetPosition - 1;
            moveItemAnimated(parent, parent.getChildAt(toPosition), toPosition, state);
        } else if (state.position - targetPosition > 1) {
            int toPosition = targetPosition + 1;
            moveItemAnimated(parent, parent.getChildAt(toPosition), toPosition, state);
        }
    }

    public static void shiftNeighborsAt(ViewGroup parent, int targetPosition, DragState state) {
        shiftNeighbors(parent, targetPosition, state);
    }

    public static int getAnimDuration(View view) {
        return getShortAnimDuration(view);
    }

    public static int getShortAnimDuration(View view) {
        return view.getResources().getInteger(android.R.integer.config_shortAnimTime);
    }

    /**
     * The listener removes itself so the action runs once, and it returns true so the pending
     * frame still draws.
     */
    public static void runOnNextPreDraw(final View view, final Runnable action) {
        final ViewTreeObserver observer = view.getViewTreeObserver();
        observer.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // Removal is attempted only on a live observer, since a dead one rejects calls.
                if (observer.isAlive()) {
                    observer.removeOnPreDrawListener(this);
                }
                action.run();
                return true;
            }
        });
    }

    public static void moveItemAnimated(final ViewGroup parent, final View itemView, int targetPosition, DragState state) {

        shiftNeighbors(parent, targetPosition, state);

        // The old Y is read before the swap, because the next layout moves the view.
        final float startY = itemView.getY();

        swapViews(parent, itemView, state.view);
        state.position = targetPosition;

        // Animate movement
        // getTop only holds the new slot after the next layout, so the animation waits for
        // pre-draw.
        runOnNextPreDraw(itemView, new Runnable() {
            @Override
            public void run() {
                ObjectAnimator.ofFloat(itemView, View.Y, startY, itemView.getTop())
                        .setDuration(getAnimDuration(itemView)).start();
            }
        });
    }

    /**
     * Removing the higher index first keeps the lower index valid, and re-adding at the lower
     * index first lets the second add land at the higher one. Example with a at 1 and b at 3:
     * remove 3, remove 1, add b at 1, add a at 3.
     */
    public static void swapViews(ViewGroup parent, View a, View b) {
        int aIndex = parent.indexOfChild(a);
        int bIndex = parent.indexOfChild(b);
        if (aIndex < bIndex) {
            // Remove view farther down first, then the upper one
            parent.removeViewAt(bIndex);
            parent.removeViewAt(aIndex);
            parent.addView(b, aIndex);
            parent.addView(a, bIndex);
        } else {
            // Same thing the other way around
            parent.removeViewAt(aIndex);
            parent.removeViewAt(bIndex);
            parent.addView(a, bIndex);
            parent.addView(b, aIndex);
        }
    }

    /**
     * Enables drag-to-reorder for the specified view.
     *
     * @param view     View to enable dragging on.
     * @param callback Notified when the drag starts and ends.
     */
    public static void enableDrag(View view, final DragCallback callback) {

        // Enable dragging on the view
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only the down point is stored, and returning false leaves the event to the view,
                // so long-click detection still runs.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    setTouchX(event.getX());
                    setTouchY(event.getY());
                }
                return false;
            }
        });
        view.setOnDragListener(new View.OnDragListener() {
            @Override
            public boolean onDrag(View v, DragEvent event) {
                ViewGroup parent = (ViewGroup) v.getParent();
                // Every sibling's listener receives the same DragState passed to startDrag, so a
                // change to position is seen by all of them.
                DragState state = (DragState) event.getLocalState();
                switch (event.getAction()) {
                    case DragEvent.ACTION_DRAG_STARTED:
                        if (v == state.view) {
                            // Hidden by alpha: a swap re-adds the view, and a parent tells only
                            // visible children of the drag, so an invisible one missed its end.
                            v.setAlpha(0f);
                            callback.onDragStarted();
                        }
                        return true;
                    case DragEvent.ACTION_DRAG_ENTERED:
                        break;
                    case DragEvent.ACTION_DRAG_EXITED:
                        break;
                    case DragEvent.ACTION_DROP:
                        break;
                    case DragEvent.ACTION_DRAG_ENDED:
                        // When the drag ends, state.position is the dragged view's final index,
                        // which the callback can use to save the new order.
                        if (v == state.view) {
                            v.setAlpha(1f);
                            callback.onDragEnded(state);
                        }
                    default:
                        break;
                    case DragEvent.ACTION_DRAG_LOCATION:
                        if (v != state.view) {
                            int targetPosition = parent.indexOfChild(v);
                            // event.getY is relative to the sibling under the pointer. With a 100
                            // px sibling below the dragged view, the move happens only past y 50;
                            // otherwise only the neighbours between the two are shifted.
                            if (targetPosition > state.position && event.getY() > (v.getHeight() / 2)) {
                                moveItem(parent, v, targetPosition, state);
                            } else if (targetPosition < state.position && event.getY() < (v.getHeight() / 2)) {
                                moveItem(parent, v, targetPosition, state);
                            } else {
                                shiftNeighborsAt(parent, targetPosition, state);
                            }
                        }
                        return true;
                }
                return true;
            }
        });
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                DragShadow shadow = new DragShadow(v);
                shadow.onProvideShadowMetrics(new Point(v.getWidth(), v.getHeight()), new Point());
                // No clip data is sent; the new DragState records the item's current index as the
                // starting position.
                v.startDrag(null, shadow, new DragState(v), 0);
                return true;
            }
        });
    }

    /**
     * Holds the dragged view and its current index, which is updated on every swap. The
     * constructor requires the view to be attached to a ViewGroup parent.
     */
    public static class DragState {
        public DragState(View view) {
            this.view = view;
            ViewGroup parent = (ViewGroup) view.getParent();
            this.position = parent.indexOfChild(view);
        }

        public View view;
        public int position;
    }

    public static class DragShadow extends View.DragShadowBuilder {
        public DragShadow(View view) {
            super(view);
        }

        @Override
        public void onProvideShadowMetrics(Point shadowSize, Point shadowTouchPoint) {
            // The stored float touch point is truncated to int, which keeps the shadow under the
            // finger where it first pressed.
            shadowSize.set(getView().getWidth(), getView().getHeight());
            shadowTouchPoint.set((int) getTouchX(), (int) getTouchY());
        }
    }

    /**
     * Callback interface for drag-to-reorder.
     */
    public interface DragCallback {
        /**
         * Called when dragging is started.
         */
        void onDragStarted();

        /**
         * Called when dragging is done.
         */
        void onDragEnded(DragState draggedState);
    }
}

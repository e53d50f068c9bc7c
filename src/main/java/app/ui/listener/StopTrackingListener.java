/*
 * When a drag on the seek bar ends, calls onTrackingStopped with the fixed source id and the seek
 * bar, whose progress then holds the final value.
 */
package app.ui.listener;

/**
 * Forwards the end of a seek bar drag to the binding's callback together with the id the binding
 * gave this listener.
 */
public final class StopTrackingListener implements android.databinding.adapters.SeekBarBindingAdapter.OnStopTrackingTouch {
    final StopTrackingCallback mListener;
    final int mSourceId;

    public StopTrackingListener(StopTrackingCallback listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    @Override
    public void onStopTrackingTouch(android.widget.SeekBar callbackArg_0) {
        // Called once per release, not per step, so work done here runs once per drag.
        mListener.onTrackingStopped(mSourceId , callbackArg_0);
    }

    public interface StopTrackingCallback {
        void onTrackingStopped(int sourceId , android.widget.SeekBar callbackArg_0);
    }
}

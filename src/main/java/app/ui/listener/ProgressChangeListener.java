/*
 * Each progress change calls onProgressValueChanged with the fixed source id, the seek bar, the
 * new progress and whether the user made the change.
 */
package app.ui.listener;

/**
 * Forwards a seek bar progress change to the binding's callback together with the id the binding
 * gave this listener.
 */
public final class ProgressChangeListener implements android.databinding.adapters.SeekBarBindingAdapter.OnProgressChanged {
    final ProgressCallback mListener;
    final int mSourceId;

    public ProgressChangeListener(ProgressCallback listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    @Override
    public void onProgressChanged(android.widget.SeekBar callbackArg_0, int callbackArg_1, boolean callbackArg_2) {
        // Runs for every progress step, from dragging and from setProgress calls alike; the last
        // argument tells them apart.
        mListener.onProgressValueChanged(mSourceId , callbackArg_0, callbackArg_1, callbackArg_2);
    }

    public interface ProgressCallback {
        void onProgressValueChanged(int sourceId , android.widget.SeekBar callbackArg_0, int callbackArg_1, boolean callbackArg_2);
    }
}

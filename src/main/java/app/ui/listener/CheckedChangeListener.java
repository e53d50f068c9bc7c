/*
 * One instance serves one button. The constructor fixes the callback and source id, and every
 * checked change calls onButtonChecked with that id, the button and its new state.
 */
package app.ui.listener;

/**
 * Forwards a checked change to the binding's callback together with the id the binding gave this
 * listener, so one callback can serve several buttons.
 */
public final class CheckedChangeListener implements android.widget.CompoundButton.OnCheckedChangeListener {
    final CheckedCallback mListener;
    final int mSourceId;

    public CheckedChangeListener(CheckedCallback listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    @Override
    public void onCheckedChanged(android.widget.CompoundButton callbackArg_0, boolean callbackArg_1) {
        // There is no null check, so the callback must be given at construction.
        mListener.onButtonChecked(mSourceId , callbackArg_0, callbackArg_1);
    }

    public interface CheckedCallback {
        void onButtonChecked(int sourceId , android.widget.CompoundButton callbackArg_0, boolean callbackArg_1);
    }
}

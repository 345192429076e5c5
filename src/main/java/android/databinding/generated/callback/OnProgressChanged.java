/*
 * Lets a binding that implements Listener receive SeekBar progress changes through a single
 * method, with the stored source id passed first.
 */
package android.databinding.generated.callback;

import android.databinding.adapters.SeekBarBindingAdapter;
import android.widget.SeekBar;

/**
 * A Listener Object for the following methods:
 * android.widget.SeekBar.setOnSeekBarChangeListener(android.widget.SeekBar$OnSeekBarChangeListener)
 */
public final class OnProgressChanged implements SeekBarBindingAdapter.OnProgressChanged {

    /**
     * Holds the callback and the position passed to it on every progress change, so one callback
     * can tell several bindings apart.
     */
    final Listener mListener;
    final int mSourceId;

    public OnProgressChanged(Listener listener, int sourceId) {
        this.mListener = listener;
        this.mSourceId = sourceId;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // The seek bar, progress and fromUser flag pass through unchanged, so the callee can still
        // tell a user's drag from progress set in code.
        mListener._internalCallbackOnProgressChanged(mSourceId, seekBar, progress, fromUser);
    }

    public interface Listener {
        public void _internalCallbackOnProgressChanged(int sourceId, SeekBar seekBar, int progress, boolean fromUser);
    }
}

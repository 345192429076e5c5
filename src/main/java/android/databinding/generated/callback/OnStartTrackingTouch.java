/*
 * Lets a binding that implements Listener receive the start of a seek bar touch through a single
 * method, with the stored source id passed first.
 */
package android.databinding.generated.callback;

import android.databinding.adapters.SeekBarBindingAdapter;
import android.widget.SeekBar;

/**
 * A Listener Object for the following methods:
 * android.widget.SeekBar.setOnSeekBarChangeListener(android.widget.SeekBar$OnSeekBarChangeListener)
 */
public final class OnStartTrackingTouch implements SeekBarBindingAdapter.OnStartTrackingTouch {

    /**
     * Both fields are final and set only in the constructor, so an instance always reports the
     * same source id to the same callback.
     */
    final Listener mListener;
    final int mSourceId;

    public OnStartTrackingTouch(Listener listener, int sourceId) {
        this.mListener = listener;
        this.mSourceId = sourceId;
    }

    /**
     * Passes the fixed position along with the seek bar to the shared callback.
     */
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        mListener._internalCallbackOnStartTrackingTouch(mSourceId, seekBar);
    }

    public interface Listener {
        public void _internalCallbackOnStartTrackingTouch(int sourceId, SeekBar seekBar);
    }
}

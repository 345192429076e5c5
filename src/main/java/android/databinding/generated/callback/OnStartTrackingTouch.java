package android.databinding.generated.callback;

import android.databinding.adapters.SeekBarBindingAdapter;
import android.widget.SeekBar;

/**
 * A Listener Object for the following methods:
 * android.widget.SeekBar.setOnSeekBarChangeListener(android.widget.SeekBar$OnSeekBarChangeListener)
 */
public final class OnStartTrackingTouch implements SeekBarBindingAdapter.OnStartTrackingTouch {

    final Listener a;
    final int b;

    public OnStartTrackingTouch(Listener callback, int position) {
        this.a = callback;
        this.b = position;
    }

    /**
     * Passes the fixed position along with the seek bar to the shared callback.
     */
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        a._internalCallbackOnStartTrackingTouch(b, seekBar);
    }

    public interface Listener {
        			public void _internalCallbackOnStartTrackingTouch(int position, SeekBar seekBar);
    }
}

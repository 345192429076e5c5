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
    final Listener a;
    final int b;

    public OnProgressChanged(Listener callback, int position) {
        this.a = callback;
        this.b = position;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        a._internalCallbackOnProgressChanged(b, seekBar, progress, fromUser);
    }

    public interface Listener {
        			public void _internalCallbackOnProgressChanged(int position, SeekBar seekBar, int progress, boolean fromUser);
    }
}

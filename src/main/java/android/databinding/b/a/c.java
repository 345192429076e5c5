package android.databinding.b.a;

import android.widget.SeekBar;

/**
 * A Listener Object for the following methods:
 * android.widget.SeekBar.setOnSeekBarChangeListener(android.widget.SeekBar$OnSeekBarChangeListener)
 */
public final class c implements android.databinding.a.b_2.a_2 {

    /**
     * Holds the callback and the position passed to it on every progress change, so one callback
     * can tell several bindings apart.
     */
    final a_2 a;
    final int b;

    public c(a_2 callback, int position) {
        this.a = callback;
        this.b = position;
    }

    @Override
    public void a(SeekBar seekBar, int progress, boolean fromUser) {
        a.a(b, seekBar, progress, fromUser);
    }

    public interface a_2 {
        			public void a(int position, SeekBar seekBar, int progress, boolean fromUser);
    }
}

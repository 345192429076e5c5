package android.databinding.b.a;

import android.widget.SeekBar;

/**
 * A Listener Object for the following methods:
 * android.widget.SeekBar.setOnSeekBarChangeListener(android.widget.SeekBar$OnSeekBarChangeListener)
 */
public final class d implements android.databinding.a.b_2.b_3 {

    final a_2 a;
    final int b;

    public d(a_2 callback, int position) {
        this.a = callback;
        this.b = position;
    }

    /**
     * Passes the fixed position along with the seek bar to the shared callback.
     */
    @Override
    public void a(SeekBar seekBar) {
        a.a(b, seekBar);
    }

    public interface a_2 {
        			public void a(int position, SeekBar seekBar);
    }
}

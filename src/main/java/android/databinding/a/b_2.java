package android.databinding.a;

import android.databinding.InverseBindingListener;
import android.widget.SeekBar;

/**
 * Bridges the four optional data-binding callbacks to the platform's single change listener on a
 * SeekBar.
 */
public class b_2 {
    // Sets the progress only when it differs from the current one.
    public static void a(SeekBar seekBar, int progress) {
        // Skipping an equal value avoids a redundant set, which matters when progressChange writes
        // the value back into a bound field.
        if (progress != seekBar.getProgress()) {
            seekBar.setProgress(progress);
        }
    }

    // Installs one change listener that forwards to the non-null callbacks, or clears it when all are null.
    public static void a(SeekBar seekBar, final b_3 start,
                                                 final c stop, final a_2 progressChanged,
                                                 final InverseBindingListener progressChange) {
        if (start == null && stop == null && progressChanged == null && progressChange == null) {
            // A SeekBar holds one listener, so this also drops any listener installed by an
            // earlier call.
            seekBar.setOnSeekBarChangeListener(null);
        } else {
            seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress,
                                              boolean fromUser) {
                    // progressChanged runs before progressChange on every progress event.
                    if (progressChanged != null) {
                        progressChanged.a(seekBar, progress, fromUser);
                    }
                    if (progressChange != null) {
                        progressChange.onChange();
                    }
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                    if (start != null) {
                        start.a(seekBar);
                    }
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    if (stop != null) {
                        stop.a(seekBar);
                    }
                }
            });
        }
    }

    public interface b_3 { void a(SeekBar seekBar); }

    public interface c { void a(SeekBar seekBar); }

    public interface a_2 { void a(SeekBar seekBar, int progress, boolean fromUser); }
}

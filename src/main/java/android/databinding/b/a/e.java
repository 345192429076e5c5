package android.databinding.b.a;

import com.tallavik.gamebooster.ui.views.settings.SettingsView;

/**
 * Forwards switch changes together with the fixed position.
 */
public final class e implements SettingsView.SwitchListener {

    final a_2 a;
    final int b;

    public e(a_2 callback, int position) {
        this.a = callback;
        this.b = position;
    }

    @Override
    public void onSwitchChanged(boolean isChecked) {
        a.a(b, isChecked);
    }

    public interface a_2 {
        void a(int position, boolean isChecked);
    }
}

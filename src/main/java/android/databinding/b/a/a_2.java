package android.databinding.b.a;

import com.tallavik.gamebooster.ui.views.modeselector.ModeSelectorView;

/**
 * Forwards each mode selection together with the position fixed at construction.
 */
public final class a_2 implements ModeSelectorView.ModeSelectorListener {

    final a_3 a;
    final int b;

    public a_2(a_3 callback, int position) {
        this.a = callback;
        this.b = position;
    }

    @Override
    public void onModeSelected(int mode) {
        a.a(b, mode);
    }

    public interface a_3 {
        public void a(int position, int mode);
    }
}

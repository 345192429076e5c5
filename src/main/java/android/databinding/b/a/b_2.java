package android.databinding.b.a;

import android.view.View;

/**
 * Forwards each click together with the position fixed at construction, so one callback can tell
 * several listeners apart.
 */
public final class b_2 implements View.OnClickListener {

    final a_2 a;
    final int b;

    public b_2(a_2 callback, int position) {
        this.a = callback;
        this.b = position;
    }

    @Override
    public void onClick(View view) {
        a.a(b, view);
    }

    public interface a_2 {
        public void a(int position, View view);
    }
}

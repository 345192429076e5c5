package android.databinding.a;

import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Spanned;
import android.widget.TextView;

/**
 * Binding helpers for TextView that skip redundant updates.
 */
public class c {
    public static void a(TextView view, CharSequence text) {
        final CharSequence oldText = view.getText();
        // A null new text counts as equal to an empty current text.
        if (text == oldText || (text == null && oldText.length() == 0)) {
            return;
        }
        // Spanned text is compared with equals so that a change in spans alone still triggers a
        // set.
        if (text instanceof Spanned) {
            if (text.equals(oldText)) {
                return; // No change in the spans, so don't set anything.
            }
        } else if (!a(text, oldText)) {
            return; // No content changes, so don't set anything.
        }
        view.setText(text);
    }

    // Sizes the drawable to its intrinsic width and height.
    private static void a(Drawable drawable) {
        if (drawable != null) {
            // setCompoundDrawables draws nothing for a drawable whose bounds are unset.
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        }
    }

    // Replaces the left compound drawable.
    public static void a(TextView view, Drawable drawable) {
        a(drawable);
        Drawable[] drawables = view.getCompoundDrawables();
        // Indexes 1 to 3 keep the existing top, right and bottom drawables.
        view.setCompoundDrawables(drawable, drawables[1], drawables[2], drawables[3]);
    }

    // Replaces the start compound drawable, falling back to the left one on older platforms.
    public static void b(TextView view, Drawable drawable) {
        // The relative (start/end) drawable methods exist only from API 17.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            a(drawable);
            Drawable[] drawables = view.getCompoundDrawablesRelative();
            view.setCompoundDrawablesRelative(drawable, drawables[1], drawables[2], drawables[3]);
        } else {
            a(view, drawable);
        }
    }

    // Returns true when the two sequences differ in nullness or content.
    private static boolean a(CharSequence a, CharSequence b) {
        // True when exactly one of the two is null.
        if (a == null ^ b == null) {
            return true;
        }

        if (a == null) {
            return false;
        }

        final int length = a.length();
        if (length != b.length()) {
            return true;
        }

        for (int i = 0; i < length; i++) {
            if (a.charAt(i) != b.charAt(i)) {
                return true;
            }
        }

        return false;
    }
}

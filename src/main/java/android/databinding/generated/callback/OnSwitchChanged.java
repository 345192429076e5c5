/*
 * Lets a binding that implements Listener be registered as a SettingsView switch listener. Each
 * checked state is passed on together with the source id stored at construction.
 */
package android.databinding.generated.callback;

import com.tallavik.gamebooster.ui.views.settings.SettingsView;

/**
 * Forwards switch changes together with the fixed position.
 */
public final class OnSwitchChanged implements SettingsView.SwitchListener {

    final Listener mListener;
    final int mSourceId;

    public OnSwitchChanged(Listener listener, int sourceId) {
        this.mListener = listener;
        this.mSourceId = sourceId;
    }

    @Override
    public void onSwitchChanged(boolean isChecked) {
        mListener._internalCallbackOnSwitchChanged(mSourceId, isChecked);
    }

    public interface Listener {
        void _internalCallbackOnSwitchChanged(int sourceId, boolean isChecked);
    }
}

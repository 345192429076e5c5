/*
 * Lets a binding that implements Listener be registered as a ModeSelectorView listener. Every
 * selected mode is passed on to _internalCallbackOnModeSelected together with the source id stored
 * at construction.
 */
package android.databinding.generated.callback;

import com.tallavik.gamebooster.ui.views.modeselector.ModeSelectorView;

/**
 * Forwards each mode selection together with the position fixed at construction.
 */
public final class OnModeSelected implements ModeSelectorView.ModeSelectorListener {

    final Listener mListener;
    final int mSourceId;

    public OnModeSelected(Listener listener, int sourceId) {
        this.mListener = listener;
        this.mSourceId = sourceId;
    }

    @Override
    public void onModeSelected(int mode) {
        mListener._internalCallbackOnModeSelected(mSourceId, mode);
    }

    public interface Listener {
        public void _internalCallbackOnModeSelected(int sourceId, int mode);
    }
}

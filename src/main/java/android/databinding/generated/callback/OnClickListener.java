/*
 * Wraps a binding that implements Listener so it can be installed as a plain View.OnClickListener.
 * Each click calls _internalCallbackOnClick with the stored source id and the clicked view, and
 * the binding picks its action by that id.
 */
package android.databinding.generated.callback;

import android.view.View;

/**
 * Forwards each click together with the position fixed at construction, so one callback can tell
 * several listeners apart.
 */
public final class OnClickListener implements View.OnClickListener {

    final Listener mListener;
    final int mSourceId;

    public OnClickListener(Listener listener, int sourceId) {
        this.mListener = listener;
        this.mSourceId = sourceId;
    }

    @Override
    public void onClick(View view) {
        mListener._internalCallbackOnClick(mSourceId, view);
    }

    public interface Listener {
        public void _internalCallbackOnClick(int sourceId, View view);
    }
}

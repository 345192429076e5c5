/*
 * Connects the intro screen's next button to IntroViewModel.navigateNext through one
 * OnClickListener created in the constructor. Setting the view model only stores it and marks a
 * rebind. The click callback reads the field at click time, so a later setViewModel takes effect
 * without attaching the listener again.
 */
package com.tallavik.gamebooster.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.tallavik.gamebooster.ui.activities.intro.IntroViewModel;

/**
 * Binds the intro screen: its button calls the view model's navigateNext. Dirty bits: 0x1 the
 * view model (slot 0) and 0x2 a full invalidation.
 */
public class ActivityIntroBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    public final android.widget.Button nextButton;

    private IntroViewModel viewModel;
    private long mDirtyFlags = -1L;
    private final View.OnClickListener clickListener;

    public ActivityIntroBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        ((View) bindings[0]).setTag(null);
        this.nextButton = (android.widget.Button) bindings[1];
        this.nextButton.setTag(null);
        setRootTag(root);
        // Source id 1 is the only one created, so _internalCallbackOnClick has no need to check
        // it.
        clickListener = new android.databinding.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (variableId == 7) {
            setViewModel((IntroViewModel) variable);
            return true;
        }
        return false;
    }

    public void setViewModel(IntroViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is registered for observation, so no field change can dirty this binding.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The listener is attached only on a full invalidation (0x2), which the constructor sets.
        // Setting the view model (0x1) therefore changes no view.
        if ((dirtyFlags & 0x2L) != 0) {
            this.nextButton.setOnClickListener(this.clickListener);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        final IntroViewModel viewModel = this.viewModel;
        // A click before any view model is set does nothing.
        if (viewModel != null) {
            viewModel.navigateNext();
        }
    }
}

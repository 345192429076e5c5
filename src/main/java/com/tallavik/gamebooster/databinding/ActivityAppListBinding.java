/*
 * Shows or hides the app list screen's list and progress bar according to two ObservableBoolean
 * fields of AppListViewModel. setViewModel and the field change callbacks set dirty bits under a
 * lock and ask for a rebind. executeBindings later takes and clears those bits, re-registers the
 * observables and updates only the views whose bits were set.
 */
package com.tallavik.gamebooster.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableBoolean;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.tallavik.gamebooster.R;
import com.tallavik.gamebooster.ui.activities.applist.AppListViewModel;

/**
 * Binds the app list screen. Dirty bits: 0x1 showContent and 0x2 showLoading (slots 0 and 1),
 * 0x4 the view model (slot 2) and 0x8 a full invalidation. Every mask contains 0x4 and 0x8.
 */
public class ActivityAppListBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.app_list_toolbar, 3);
    }
    public final android.support.v7.widget.RecyclerView appList;
    public final android.widget.ProgressBar loading;
    public final android.support.v7.widget.Toolbar toolbar;

    private AppListViewModel viewModel;
    private long mDirtyFlags = -1L;

    public ActivityAppListBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 3);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        ((View) bindings[0]).setTag(null);
        this.appList = (android.support.v7.widget.RecyclerView) bindings[1];
        this.appList.setTag(null);
        this.loading = (android.widget.ProgressBar) bindings[2];
        this.loading.setTag(null);
        this.toolbar = (android.support.v7.widget.Toolbar) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x8L;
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
            setViewModel((AppListViewModel) variable);
            return true;
        }
        return false;
    }

    /**
     * The view model is registered in slot 2, so a whole-model notification sets 0x4 through
     * onFieldChange and reruns both visibility updates.
     */
    public void setViewModel(AppListViewModel ViewModel) {
        updateRegistration(2, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only whole-object notifications (field id 0) from slots 0 to 2 mark anything. For
        // example, a showLoading change arrives as slot 1 and sets 0x2.
        if (fieldId != 0 || localFieldId < 0 || localFieldId > 2) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 1L << localFieldId;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        AppListViewModel viewModel = this.viewModel;
        // With only 0x2 set, as after a showLoading change, 0x2 & 0xd is 0. The list's visibility
        // is then left as it was, and only the block below runs.
        if ((dirtyFlags & 0xdL) != 0) {
            ObservableBoolean showContent = viewModel != null ? viewModel.showContent : null;
            // Registering again on each pass moves the observation to the current model's field,
            // or drops it when the model is null. A null model or field leaves the view GONE.
            updateRegistration(0, showContent);
            this.appList.setVisibility(showContent != null && showContent.get() ? View.VISIBLE : View.GONE);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            ObservableBoolean showLoading = viewModel != null ? viewModel.showLoading : null;
            updateRegistration(1, showLoading);
            this.loading.setVisibility(showLoading != null && showLoading.get() ? View.VISIBLE : View.GONE);
        }
    }
}

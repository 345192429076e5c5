/*
 * Binds one app-list row (an icon, a title and a switch) to an AppListAdapterViewModel and keeps
 * the row current as the model's observable fields change. Each observable sits in a slot, 0 to 3
 * for checked, expanded, appName and iconUri and 4 for the view model itself, and has its own
 * dirty bit. A change sets that bit through onFieldChange, and executeBindings later re-reads and
 * pushes only the values whose bits are set. Clicks on the row and on the switch both go through
 * _internalCallbackOnClick to toggleChecked on the current view model. The dirty flags are read
 * and written only inside synchronized(this) blocks.
 */
package com.tallavik.gamebooster.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.net.Uri;
import android.util.SparseIntArray;

import com.tallavik.gamebooster.ui.adapters.applist.AppListAdapterViewModel;
import com.tallavik.gamebooster.ui.common.ImageBindingAdapters;

public class AppListItemBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    private AppListAdapterViewModel viewModel;
    /**
     * Bits: 0x1 checked, 0x2 expanded, 0x4 appName, 0x8 iconUri, 0x10 view model replaced, 0x20
     * full rebind. The starting value of -1 marks everything dirty until the constructor's
     * invalidateAll replaces it with 0x20.
     */
    private long mDirtyFlags = -1L;
        private final android.widget.LinearLayout rootLayout;
        private final android.widget.ImageView icon;
        private final android.widget.TextView title;
        private final android.widget.Switch toggle;
        /**
         * The callback objects created in the constructor carry source ids 1 (row) and 2 (switch),
         * and _internalCallbackOnClick switches on these ids.
         */
        private final android.view.View.OnClickListener rootClickListener;
        private final android.view.View.OnClickListener switchClickListener;

    public AppListItemBinding(DataBindingComponent bindingComponent, android.view.View root) {
        // 5 is the number of observable slots, 0 to 4, that this binding registers through
        // updateRegistration.
        super(bindingComponent, root, 5);
        // Collects the root and its three bound child views into a 4-entry array, indexed as read
        // below.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Clears the tag the layout used to mark this view for binding, so the view's tag is free
        // afterwards.
        this.rootLayout.setTag(null);
        this.icon = (android.widget.ImageView) bindings[1];
        this.icon.setTag(null);
        this.title = (android.widget.TextView) bindings[2];
        this.title.setTag(null);
        this.toggle = (android.widget.Switch) bindings[3];
        this.toggle.setTag(null);
        setRootTag(root);
        // listeners
        rootClickListener = new android.databinding.generated.callback.OnClickListener(this, 1);
        switchClickListener = new android.databinding.generated.callback.OnClickListener(this, 2);
        // Schedules the first bind. Until it runs, the views show only their layout defaults.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment, not OR, so only 0x20 remains set. Every mask in
                // executeBindings includes 0x20, so all values are still recomputed and the switch
                // listener is attached.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the initial -1.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override

    public boolean setVariable(int variableId, Object variable) {

        // 7 is the only variable id this binding accepts. Any other id returns false and leaves
        // the binding unchanged.
        if (variableId == 7) {

            setViewModel((AppListAdapterViewModel) variable);

            return true;

        }

        return false;

    }


    public void setViewModel(AppListAdapterViewModel ViewModel) {
        // Moves slot 4 onto the new view model, so its whole-object notifications reach
        // onChangeViewModel and those from the previous model no longer do.
        updateRegistration(4, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            // 0x10 is in each of the masks 0x31, 0x32, 0x34 and 0x38, so a new view model re-reads
            // all four fields and re-registers their slots.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration. Returning true makes the base
        // class schedule a rebind, and false drops the change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelSwitchChecked((ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeViewModelSelected((ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeViewModelTitle((ObservableField<String>) object, fieldId);
            case 3 :
                return onChangeViewModelIcon((ObservableField<Uri>) object, fieldId);
            case 4 :
                return onChangeViewModel((AppListAdapterViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelSwitchChecked(ObservableBoolean ViewModelSwitchChecked, int fieldId) {
        // fieldId 0 means the whole observable changed, which for an ObservableBoolean is a new
        // value being set.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSelected(ObservableBoolean ViewModelSelected, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTitle(ObservableField<String> ViewModelTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIcon(ObservableField<Uri> ViewModelIcon, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(AppListAdapterViewModel ViewModel, int fieldId) {
        // Only a whole-object change (fieldId 0) of the view model counts. Its individual property
        // notifications are ignored here.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes and clears the bits under the lock. Changes arriving during the rest of this
            // pass set fresh bits and cause another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean viewModelSwitchChecked = false;
        java.lang.String viewModelTitle = null;
        android.net.Uri viewModelIcon = null;
        ObservableField<Uri> viewModelIcon1 = null;
        boolean viewModelSelected1 = false;
        ObservableBoolean viewModelSelected2 = null;
        ObservableBoolean viewModelSwitchChecked1 = null;
        AppListAdapterViewModel viewModel = this.viewModel;
        ObservableField<java.lang.String> viewModelTitle1 = null;

        // 0x3f covers all six bits. With none set, both this block and the view setters below are
        // skipped.
        if ((dirtyFlags & 0x3fL) != 0) {



                // 0x31 is checked (0x1) plus new view model (0x10) plus full rebind (0x20). For
                // example, dirty 0x2 (expanded only) fails this test, so checked is neither
                // re-read nor re-registered.
                if ((dirtyFlags & 0x31L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.switchChecked
                            viewModelSwitchChecked1 = viewModel.checked;
                        }
                        // Runs even when the observable is null. With no view model, slot 0 is
                        // cleared and the switch below is set to false.
                        updateRegistration(0, viewModelSwitchChecked1);


                        if (viewModelSwitchChecked1 != null) {
                            // read viewModel.switchChecked.get()
                            viewModelSwitchChecked = viewModelSwitchChecked1.get();
                        }
                }
                if ((dirtyFlags & 0x32L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.selected
                            viewModelSelected2 = viewModel.expanded;
                        }
                        // With no view model, expanded reads as false, which makes the row
                        // unclickable below.
                        updateRegistration(1, viewModelSelected2);


                        if (viewModelSelected2 != null) {
                            // read viewModel.selected.get()
                            viewModelSelected1 = viewModelSelected2.get();
                        }
                }
                if ((dirtyFlags & 0x34L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.title
                            viewModelTitle1 = viewModel.appName;
                        }
                        // A null observable leaves the title null, and setText then receives null.
                        updateRegistration(2, viewModelTitle1);


                        if (viewModelTitle1 != null) {
                            // read viewModel.title.get()
                            viewModelTitle = viewModelTitle1.get();
                        }
                }
                if ((dirtyFlags & 0x38L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.icon
                            viewModelIcon1 = viewModel.iconUri;
                        }
                        updateRegistration(3, viewModelIcon1);


                        if (viewModelIcon1 != null) {
                            // read viewModel.icon.get()
                            viewModelIcon = viewModelIcon1.get();
                        }
                }
        }
        // batch finished
        if ((dirtyFlags & 0x32L) != 0) {
            // ViewBindingAdapter.setOnClick attaches the listener and sets clickable to the
            // expanded value, so row clicks reach toggleChecked only while expanded is true.
            android.databinding.adapters.ViewBindingAdapter.setOnClick(this.rootLayout, this.rootClickListener, viewModelSelected1);
        }
        if ((dirtyFlags & 0x38L) != 0) {
            // With no view model or no iconUri, loadImage receives a null Uri.
            ImageBindingAdapters.loadImage(this.icon, viewModelIcon);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.title, viewModelTitle);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            // CompoundButtonBindingAdapter.setChecked calls setChecked only when the value differs
            // from what the switch already shows.
            android.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.toggle, viewModelSwitchChecked);
        }
        if ((dirtyFlags & 0x20L) != 0) {
            // Runs only on a full rebind (0x20). The listener is a final field, so attaching it
            // once is enough.
            this.toggle.setOnClickListener(this.switchClickListener);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        switch(sourceId)
        {
            // Row click (source id 1), which can only arrive while the row is clickable.
            case 1: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                AppListAdapterViewModel viewModel = this.viewModel;


                // The view model is read into a local once, so the null check and the call below
                // use the same object.
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.toggleChecked();
                }
                break;
            }
            // Switch click (source id 2), which does the same as a row click.
            case 2: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                AppListAdapterViewModel viewModel = this.viewModel;


                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.toggleChecked();
                }
                break;
            }
        }
    }
}

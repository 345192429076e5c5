/*
 * Binds a game-list row (icon, name, formatted power text and a battery level bar) to a
 * GameListAdapterViewModel. Slots 0 to 2 hold the icon, name and powerLevel observables, and slot
 * 3 holds the view model. Their dirty bits are 0x1, 0x2, 0x4 and 0x8, with 0x10 for a full rebind.
 * A field change sets its bit, and executeBindings re-reads and applies only the groups whose
 * masks meet the set bits. A click anywhere on the row calls onClick on the current view model, if
 * one is set.
 */
package com.tallavik.gamebooster.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ObservableFloat;
import android.databinding.ViewDataBinding;
import android.net.Uri;
import android.util.SparseIntArray;

import com.tallavik.gamebooster.R;
import com.tallavik.gamebooster.ui.adapters.gamelist.GameListAdapterViewModel;
import com.tallavik.gamebooster.ui.common.ImageBindingAdapters;
import com.tallavik.gamebooster.ui.views.BatteryLevelIndicatorBar;

public class GameListItemBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    public final android.widget.TextView powerText;
    public final android.widget.ImageView icon;
    public final android.widget.TextView nameText;
    public final BatteryLevelIndicatorBar batteryBar;

    private GameListAdapterViewModel viewModel;
    /**
     * -1 marks every bit dirty until the constructor's invalidateAll narrows it to 0x10.
     */
    private long mDirtyFlags = -1L;
    private final android.support.constraint.ConstraintLayout root;
    private final android.view.View.OnClickListener clickListener;

    public GameListItemBinding(DataBindingComponent bindingComponent, android.view.View root) {
        // 4 is the number of observable slots, 0 to 3.
        super(bindingComponent, root, 4);
        // The root plus four bound children make the 5 entries, indexed as read below.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.powerText = (android.widget.TextView) bindings[3];
        this.powerText.setTag(null);
        this.icon = (android.widget.ImageView) bindings[1];
        this.icon.setTag(null);
        this.nameText = (android.widget.TextView) bindings[2];
        this.nameText.setTag(null);
        this.batteryBar = (BatteryLevelIndicatorBar) bindings[4];
        this.batteryBar.setTag(null);
        this.root = (android.support.constraint.ConstraintLayout) bindings[0];
        this.root.setTag(null);
        setRootTag(root);
        // listeners
        clickListener = new android.databinding.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment leaves only 0x10. Each mask (0x19, 0x1a, 0x1c) contains 0x10,
                // so all values are recomputed and the click listener is attached.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override

    public boolean setVariable(int variableId, Object variable) {

        // 7 is the only variable id accepted. Any other id returns false.
        if (variableId == 7) {

            setViewModel((GameListAdapterViewModel) variable);

            return true;

        }

        return false;

    }


    public void setViewModel(GameListAdapterViewModel ViewModel) {
        // Moves slot 3 onto the new view model, so its whole-object changes reach
        // onChangeViewModel.
        updateRegistration(3, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            // 0x8 is in each of the masks 0x19, 0x1a and 0x1c, so a new view model re-reads all
            // three fields.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Routes by slot, as registered in setViewModel and executeBindings. Returning true
        // schedules a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIcon((ObservableField<Uri>) object, fieldId);
            case 1 :
                return onChangeViewModelName((ObservableField<String>) object, fieldId);
            case 2 :
                return onChangeViewModelPowerLevel((ObservableFloat) object, fieldId);
            case 3 :
                return onChangeViewModel((GameListAdapterViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelIcon(ObservableField<Uri> ViewModelIcon, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelName(ObservableField<String> ViewModelName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPowerLevel(ObservableFloat ViewModelPowerLevel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(GameListAdapterViewModel ViewModel, int fieldId) {
        // Only a whole-object change (fieldId 0) counts. Other property ids from the view model
        // are ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes and clears the bits under the lock, so changes arriving during this pass lead
            // to another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ObservableField<String> viewModelName = null;
        android.net.Uri viewModelIcon = null;
        ObservableField<Uri> viewModelIcon1 = null;
        java.lang.String viewModelPowerLevelValue = null;
        com.tallavik.gamebooster.ui.adapters.gamelist.GameListAdapterViewModel viewModel = this.viewModel;
        java.lang.String viewModelName1 = null;
        float viewModelPowerLevel = 0f;
        ObservableFloat viewModelPowerLevel1 = null;

        // 0x1f covers all five bits.
        if ((dirtyFlags & 0x1fL) != 0) {



                if ((dirtyFlags & 0x19L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.icon
                            viewModelIcon1 = viewModel.icon;
                        }
                        // With no view model this clears slot 0, and loadImage later receives a
                        // null Uri.
                        updateRegistration(0, viewModelIcon1);


                        if (viewModelIcon1 != null) {
                            // read viewModel.icon.get()
                            viewModelIcon = viewModelIcon1.get();
                        }
                }
                if ((dirtyFlags & 0x1aL) != 0) {

                        if (viewModel != null) {
                            // read viewModel.name
                            viewModelName = viewModel.name;
                        }
                        // With no view model, slot 1 is cleared and the name text is set to null.
                        updateRegistration(1, viewModelName);


                        if (viewModelName != null) {
                            // read viewModel.name.get()
                            viewModelName1 = viewModelName.get();
                        }
                }
                // The same float feeds both the text and the bar. With no view model or
                // observable, 0f is formatted and the bar is set to 0.
                if ((dirtyFlags & 0x1cL) != 0) {

                        if (viewModel != null) {
                            // read viewModel.powerLevel
                            viewModelPowerLevel1 = viewModel.powerLevel;
                        }
                        updateRegistration(2, viewModelPowerLevel1);


                        if (viewModelPowerLevel1 != null) {
                            // read viewModel.powerLevel.get()
                            viewModelPowerLevel = viewModelPowerLevel1.get();
                        }


                        // read @string/game_list_power_value formatted with viewModel.powerLevel.get()
                        viewModelPowerLevelValue = powerText.getResources().getString(R.string.game_list_power_value, java.lang.Float.valueOf(viewModelPowerLevel));
                }
        }
        // batch finished
        if ((dirtyFlags & 0x1cL) != 0) {
            // For example, dirty 0x4 alone meets 0x1c, so the text and bar are applied, while 0x4
            // & 0x19 and 0x4 & 0x1a are both 0, so the icon and name are not touched.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.powerText, viewModelPowerLevelValue);
            this.batteryBar.setBatteryLevel(viewModelPowerLevel);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            ImageBindingAdapters.loadImage(this.icon, viewModelIcon);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, viewModelName1);
        }
        if ((dirtyFlags & 0x10L) != 0) {
            // Runs only on a full rebind (0x10). The listener is a final field, so attaching it
            // once is enough.
            this.root.setOnClickListener(this.clickListener);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // The view model is copied into a final local before the null check, so the check and the
        // onClick call see the same object.
        final com.tallavik.gamebooster.ui.adapters.gamelist.GameListAdapterViewModel viewModel = this.viewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // sourceId is not checked, since only the one callback object with id 1 exists.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {



            viewModel.onClick();
        }
    }
}

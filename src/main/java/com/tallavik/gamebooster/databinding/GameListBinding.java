/*
 * Binds the game-list screen (a mode selector, a zen switch, a performance bar and layout, battery
 * info, an empty-state panel and the game list with its manage button) to a GameListViewModel. Six
 * observables on the view model (currentMode, isCharging, presetScore, zenEnabled, batteryStatus,
 * presetActive) occupy slots 0 to 5, and the view model itself takes slot 6. Each observable has a
 * dirty bit, and property notifications from the view model add bits for the getters
 * isBatteryInfoVisible, hasNoGames and isCustomMode. executeBindings clears the bits under the
 * lock, recomputes each value group whose mask meets them, then pushes only those groups to the
 * views. Mode selection, zen switch changes and manage-games clicks go back to the view model
 * through three callbacks, and each callback does nothing while no view model is set.
 */
package com.tallavik.gamebooster.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.tallavik.gamebooster.R;
import com.tallavik.gamebooster.ui.activities.gamelist.GameListViewModel;
import com.tallavik.gamebooster.ui.common.ImageBindingAdapters;
import com.tallavik.gamebooster.ui.views.CircularPerformanceBar;
import com.tallavik.gamebooster.ui.views.modeselector.ModeSelectorView;
import com.tallavik.gamebooster.ui.views.settings.SettingsView;

/**
 * Implements one listener interface per callback kind, so each callback object built in the
 * constructor forwards to the matching _internalCallback method below.
 */
public class GameListBinding extends ViewDataBinding implements android.databinding.generated.callback.OnModeSelected.Listener,
        android.databinding.generated.callback.OnClickListener.Listener,
        android.databinding.generated.callback.OnSwitchChanged.Listener {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    public final android.widget.TextView batteryTitle;
    public final android.widget.TextView batteryText;
    public final android.widget.TextView batteryLabel;
    public final android.support.constraint.ConstraintLayout performanceLayout;
    public final android.widget.LinearLayout cpbHolder;
    public final android.view.View divider;
    public final SettingsView zenSwitch;
    public final android.widget.TextView header;
    public final android.widget.TextView manageGamesButton;
    public final ModeSelectorView modeSelector;
    public final android.widget.TextView performanceText;
    public final android.widget.TextView emptyDescription;
    public final android.widget.TextView emptyContainer;
    public final android.support.v7.widget.RecyclerView gameList;
    public final android.widget.TextView selectModeText;
    public final android.support.v7.widget.Toolbar toolbar;
    /**
     * Read by executeBindings and by the three callbacks. While it is null, every bound value
     * falls back to false, 0, null or its false branch.
     */
    private com.tallavik.gamebooster.ui.activities.gamelist.GameListViewModel viewModel;
    // each bit marks an observable whose bound views must be refreshed
    private long mDirtyFlags = -1L;

    /**
     * The layout's root view, which is slot 0 of the mapBindings array.
     */
    private final android.support.constraint.ConstraintLayout root;
    private final CircularPerformanceBar performanceBar;
    private final android.widget.ImageView emptyIcon;
    private final android.support.constraint.ConstraintLayout batteryLayout;
    /**
     * mCallback5, mCallback6 and mCallback7 carry source ids 1, 2 and 3. The callback methods
     * below ignore these ids.
     */
    private final ModeSelectorView.ModeSelectorListener mCallback5;
    private final android.view.View.OnClickListener mCallback7;
    private final SettingsView.SwitchListener mCallback6;

    public GameListBinding(DataBindingComponent bindingComponent, android.view.View root) {
        // 7 is the number of observable slots, 0 to 6.
        super(bindingComponent, root, 7);
        // The array has 20 entries. Indices 0 to 12 are bound views, and 13 to 19 are views found
        // through sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds);
        this.batteryTitle = (android.widget.TextView) bindings[2];
        this.batteryTitle.setTag(null);
        this.batteryText = (android.widget.TextView) bindings[3];
        this.batteryText.setTag(null);
        // Views at indices 13 to 19 come from sViewsWithIds and carry no binding tag, so no
        // setTag(null) follows them.
        this.batteryLabel = (android.widget.TextView) bindings[15];
        this.performanceLayout = (android.support.constraint.ConstraintLayout) bindings[6];
        this.performanceLayout.setTag(null);
        this.cpbHolder = (android.widget.LinearLayout) bindings[14];
        this.divider = (android.view.View) bindings[18];
        this.zenSwitch = (SettingsView) bindings[5];
        this.zenSwitch.setTag(null);
        this.header = (android.widget.TextView) bindings[19];
        this.manageGamesButton = (android.widget.TextView) bindings[11];
        this.manageGamesButton.setTag(null);
        this.modeSelector = (ModeSelectorView) bindings[4];
        this.modeSelector.setTag(null);
        this.performanceText = (android.widget.TextView) bindings[16];
        this.emptyDescription = (android.widget.TextView) bindings[9];
        this.emptyDescription.setTag(null);
        this.emptyContainer = (android.widget.TextView) bindings[8];
        this.emptyContainer.setTag(null);
        this.gameList = (android.support.v7.widget.RecyclerView) bindings[10];
        this.gameList.setTag(null);
        this.selectModeText = (android.widget.TextView) bindings[17];
        this.toolbar = (android.support.v7.widget.Toolbar) bindings[13];
        this.root = (android.support.constraint.ConstraintLayout) bindings[0];
        this.root.setTag(null);
        this.performanceBar = (CircularPerformanceBar) bindings[1];
        this.performanceBar.setTag(null);
        this.emptyIcon = (android.widget.ImageView) bindings[12];
        this.emptyIcon.setTag(null);
        this.batteryLayout = (android.support.constraint.ConstraintLayout) bindings[7];
        this.batteryLayout.setTag(null);
        setRootTag(root);
        // listeners
        mCallback5 = new android.databinding.generated.callback.OnModeSelected(this, 1);
        mCallback7 = new android.databinding.generated.callback.OnClickListener(this, 3);
        mCallback6 = new android.databinding.generated.callback.OnSwitchChanged(this, 2);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // 0x400 is part of every mask in executeBindings, from 0x441 to 0x640. Setting it
                // alone therefore recomputes every value and attaches the three listeners.
                mDirtyFlags = 0x400L;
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

        // 7 is the only variable id accepted. Other ids return false and change nothing.
        if (variableId == 7) {

            setViewModel((com.tallavik.gamebooster.ui.activities.gamelist.GameListViewModel) variable);

            return true;

        }

        return false;

    }


    public void setViewModel(com.tallavik.gamebooster.ui.activities.gamelist.GameListViewModel ViewModel) {
        // Slot 6 follows the view model, so its notifications reach onChangeViewModel and those
        // from the previous model no longer do.
        updateRegistration(6, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            // 0x40 is also in every mask, so a new view model re-reads all six observables and all
            // three getters.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Routes by slot: 0 to 5 are the view model's observables in the order of their dirty bits
        // 0x1 to 0x20, and 6 is the view model.
        switch (localFieldId) {
            case 0 :
                return onChangeCurrentMode((ObservableInt) object, fieldId);
            case 1 :
                return onChangeIsCharging((ObservableBoolean) object, fieldId);
            case 2 :
                return onChangePresetScore((ObservableInt) object, fieldId);
            case 3 :
                return onChangeZenEnabled((ObservableBoolean) object, fieldId);
            case 4 :
                return onChangeBatteryStatus((ObservableField<java.lang.String>) object, fieldId);
            case 5 :
                return onChangePresetActive((ObservableBoolean) object, fieldId);
            case 6 :
                return onChangeViewModel((com.tallavik.gamebooster.ui.activities.gamelist.GameListViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeCurrentMode(ObservableInt ViewModelCurrentMode, int fieldId) {
        // fieldId 0 means the observable's value was replaced, and it is the only change that
        // marks the slot dirty.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIsCharging(ObservableBoolean ViewModelIsCharging, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePresetScore(ObservableInt ViewModelPresetScore, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeZenEnabled(ObservableBoolean ViewModelZenEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBatteryStatus(ObservableField<java.lang.String> ViewModelBatteryStatus, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePresetActive(ObservableBoolean ViewModelPresetActive, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(com.tallavik.gamebooster.ui.activities.gamelist.GameListViewModel ViewModel, int fieldId) {
        // Id 0 means the whole view model changed. Ids 5, 4 and 3 each recompute one getter only:
        // isBatteryInfoVisible (mask 0x4c0), hasNoGames (0x540) and
        // isCustomMode (0x640). Other ids are ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 5) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == 4) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == 3) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes and clears the bits under the lock. Changes that arrive while this pass runs
            // set fresh bits and lead to another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        GameListViewModel viewModel = this.viewModel;
        java.lang.String batteryTitleText = null;
        Drawable batteryDrawable = null;
        int performanceLayoutVisibility = 0;
        int emptyIconVisibility = 0;
        boolean emptyIconAnimated = false;
        int gameListVisibility = 0;
        int performanceLayoutSize = 0;
        int batteryLayoutVisibility = 0;
        int currentModeValue = 0;
        boolean zenEnabledValue = false;
        int emptyContainerVisibility = 0;
        int presetScoreValue = 0;
        java.lang.String emptyDescriptionText = null;
        java.lang.String batteryStatusValue = null;

        // 0x7ff covers the eleven bits 0x1 to 0x400. With none set, all value groups are skipped.
        if ((dirtyFlags & 0x7ffL) != 0) {
                // For example, a currentMode change alone (0x1) does not meet 0x640, so list
                // visibility changes only on a new view model, a full rebind, or the view model's
                // own notification for this getter.
                if ((dirtyFlags & 0x640L) != 0) {
                        boolean viewModelIsCustomMode = false;
                        if (viewModel != null) {
                            // read viewModel.isCustomMode()
                            viewModelIsCustomMode = viewModel.isCustomMode();
                        }
                    if((dirtyFlags & 0x640L) != 0) {
                        if(viewModelIsCustomMode) {
                                dirtyFlags |= 0x1000L;
                        }
                        else {
                                dirtyFlags |= 0x800L;
                        }
                    }

                        // read viewModel.isCustomMode() ? View.VISIBLE : View.GONE
                        gameListVisibility = ((viewModelIsCustomMode) ? (View.VISIBLE) : (View.GONE));
                }
                // 0x441 is currentMode (0x1) plus new view model (0x40) plus full rebind (0x400).
                if ((dirtyFlags & 0x441L) != 0) {
                        ObservableInt viewModelCurrentMode = null;
                        if (viewModel != null) {
                            // read viewModel.currentMode
                            viewModelCurrentMode = viewModel.currentMode;
                        }
                        // Re-registering on every recompute moves slot 0 onto the current view
                        // model's currentMode. With no view model the slot is given null, so the old
                        // observable stops driving rebinds.
                        updateRegistration(0, viewModelCurrentMode);

                        if (viewModelCurrentMode != null) {
                            // read viewModel.currentMode.get()
                            currentModeValue = viewModelCurrentMode.get();
                        }
                }
                // 0x442 covers isCharging. Both the battery title text and the battery drawable
                // are chosen from the same value.
                if ((dirtyFlags & 0x442L) != 0) {
                        ObservableBoolean viewModelIsCharging = null;
                        if (viewModel != null) {
                            // read viewModel.isCharging
                            viewModelIsCharging = viewModel.isCharging;
                        }
                        updateRegistration(1, viewModelIsCharging);

                        boolean viewModelIsChargingValue = false;
                        if (viewModelIsCharging != null) {
                            // read viewModel.isCharging.get()
                            viewModelIsChargingValue = viewModelIsCharging.get();
                        }
                    if((dirtyFlags & 0x442L) != 0) {
                        if(viewModelIsChargingValue) {
                                dirtyFlags |= 0x10000L;
                                dirtyFlags |= 0x100000L;
                        }
                        else {
                                dirtyFlags |= 0x8000L;
                                dirtyFlags |= 0x80000L;
                        }
                    }

                        // read @string/game_list_battery_charging_title : @string/game_list_battery_remaining_title
                        batteryTitleText = ((viewModelIsChargingValue) ? (batteryTitle.getResources().getString(R.string.game_list_battery_charging_title)) : (batteryTitle.getResources().getString(R.string.game_list_battery_remaining_title)));
                        // read @drawable/ic_battery_charge : @drawable/ic_battery
                        batteryDrawable = ((viewModelIsChargingValue) ? (getDrawableFromResource(batteryText, R.drawable.ic_battery_charge)) : (getDrawableFromResource(batteryText, R.drawable.ic_battery)));
                }
                // When isBatteryInfoVisible is true, the layout size comes from the integer
                // resource match_constraint and battery info is shown. When it is false, the size
                // comes from wrap_content and battery info is gone.
                if ((dirtyFlags & 0x4c0L) != 0) {
                        boolean viewModelIsBatteryInfoVisible = false;
                        if (viewModel != null) {
                            // read viewModel.isBatteryInfoVisible()
                            viewModelIsBatteryInfoVisible = viewModel.isBatteryInfoVisible();
                        }
                    if((dirtyFlags & 0x4c0L) != 0) {
                        if(viewModelIsBatteryInfoVisible) {
                                dirtyFlags |= 0x4000L;
                                dirtyFlags |= 0x1000000L;
                        }
                        else {
                                dirtyFlags |= 0x2000L;
                                dirtyFlags |= 0x800000L;
                        }
                    }

                        // read @integer/match_constraint : @integer/wrap_content
                        performanceLayoutSize = ((viewModelIsBatteryInfoVisible) ? (performanceLayout.getResources().getInteger(R.integer.match_constraint)) : (performanceLayout.getResources().getInteger(R.integer.wrap_content)));
                        // read viewModel.isBatteryInfoVisible() ? View.VISIBLE : View.GONE
                        batteryLayoutVisibility = ((viewModelIsBatteryInfoVisible) ? (View.VISIBLE) : (View.GONE));
                }
                // 0x444 covers presetScore, which feeds only the performance bar.
                if ((dirtyFlags & 0x444L) != 0) {
                        ObservableInt viewModelPresetScore = null;
                        if (viewModel != null) {
                            // read viewModel.presetScore
                            viewModelPresetScore = viewModel.presetScore;
                        }
                        // With no view model presetScore stays 0, and the performance bar is set to 0.
                        updateRegistration(2, viewModelPresetScore);

                        if (viewModelPresetScore != null) {
                            // read viewModel.presetScore.get()
                            presetScoreValue = viewModelPresetScore.get();
                        }
                }
                // When hasNoGames is true, the no-games description is shown and the empty
                // container is visible. When it is false, the switch-mode description is set and
                // the container is gone.
                if ((dirtyFlags & 0x540L) != 0) {
                        boolean viewModelHasNoGames = false;
                        if (viewModel != null) {
                            // read viewModel.hasNoGames()
                            viewModelHasNoGames = viewModel.hasNoGames();
                        }
                    if((dirtyFlags & 0x540L) != 0) {
                        if(viewModelHasNoGames) {
                                dirtyFlags |= 0x400000L;
                                dirtyFlags |= 0x10000000L;
                        }
                        else {
                                dirtyFlags |= 0x200000L;
                                dirtyFlags |= 0x8000000L;
                        }
                    }

                        // read @string/game_list_no_games_description : @string/game_list_switch_mode_description
                        emptyDescriptionText = ((viewModelHasNoGames) ? (emptyDescription.getResources().getString(R.string.game_list_no_games_description)) : (emptyDescription.getResources().getString(R.string.game_list_switch_mode_description)));
                        // read viewModel.hasNoGames() ? View.VISIBLE : View.GONE
                        emptyContainerVisibility = ((viewModelHasNoGames) ? (View.VISIBLE) : (View.GONE));
                }
                // 0x448 covers zenEnabled. With no view model the switch is set to false.
                if ((dirtyFlags & 0x448L) != 0) {
                        ObservableBoolean viewModelZenEnabled = null;
                        if (viewModel != null) {
                            // read viewModel.zenEnabled
                            viewModelZenEnabled = viewModel.zenEnabled;
                        }
                        updateRegistration(3, viewModelZenEnabled);

                        if (viewModelZenEnabled != null) {
                            // read viewModel.zenEnabled.get()
                            zenEnabledValue = viewModelZenEnabled.get();
                        }
                }
                // 0x450 covers batteryStatus. A null observable or value leaves the text null.
                if ((dirtyFlags & 0x450L) != 0) {
                        ObservableField<java.lang.String> viewModelBatteryStatus = null;
                        if (viewModel != null) {
                            // read viewModel.batteryStatus
                            viewModelBatteryStatus = viewModel.batteryStatus;
                        }
                        updateRegistration(4, viewModelBatteryStatus);

                        if (viewModelBatteryStatus != null) {
                            // read viewModel.batteryStatus.get()
                            batteryStatusValue = viewModelBatteryStatus.get();
                        }
                }
                // 0x460 covers presetActive.
                if ((dirtyFlags & 0x460L) != 0) {
                        ObservableBoolean viewModelPresetActive = null;
                        if (viewModel != null) {
                            // read viewModel.presetActive
                            viewModelPresetActive = viewModel.presetActive;
                        }
                        updateRegistration(5, viewModelPresetActive);

                        // presetActive drives three outputs. When true, performanceLayout is visible
                        // and emptyIcon is hidden with its animation stopped. When false, the
                        // reverse applies, including when there is no view model.
                        boolean viewModelPresetActiveValue = false;
                        if (viewModelPresetActive != null) {
                            // read viewModel.presetActive.get()
                            viewModelPresetActiveValue = viewModelPresetActive.get();
                        }
                    if((dirtyFlags & 0x460L) != 0) {
                        if(viewModelPresetActiveValue) {
                                dirtyFlags |= 0x40000L;
                                dirtyFlags |= 0x4000000L;
                        }
                        else {
                                dirtyFlags |= 0x20000L;
                                dirtyFlags |= 0x2000000L;
                        }
                    }

                        // read viewModel.presetActive.get() ? View.GONE : View.VISIBLE
                        emptyIconVisibility = ((viewModelPresetActiveValue) ? (View.GONE) : (View.VISIBLE));
                        // read viewModel.presetActive.get() ? View.VISIBLE : View.GONE
                        performanceLayoutVisibility = ((viewModelPresetActiveValue) ? (View.VISIBLE) : (View.GONE));
                        // read !viewModel.presetActive.get()
                        emptyIconAnimated = !viewModelPresetActiveValue;
                }
        }
        // batch finished
        if ((dirtyFlags & 0x442L) != 0) {
            // batteryText gets its drawable here from isCharging (0x442) and its text below from
            // batteryStatus (0x450). The two bits are independent.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.batteryTitle, batteryTitleText);
            android.databinding.adapters.TextViewBindingAdapter.setDrawableStart(this.batteryText, batteryDrawable);
        }
        // For example, dirty 0x2 (isCharging only) meets 0x442 but not 0x450, so the battery title
        // and drawable are updated while the status text is left as it was.
        if ((dirtyFlags & 0x450L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.batteryText, batteryStatusValue);
        }
        if ((dirtyFlags & 0x460L) != 0) {
            // Exactly one of performanceLayout and emptyIcon is visible after this pair of calls.
            this.performanceLayout.setVisibility(performanceLayoutVisibility);
            this.emptyIcon.setVisibility(emptyIconVisibility);
            // The animation runs only while emptyIcon is visible, since both come from the same
            // presetActive value.
            ImageBindingAdapters.setAnimationRunning(this.emptyIcon, emptyIconAnimated);
        }
        if ((dirtyFlags & 0x4c0L) != 0) {
            // The height value is the integer read from resources above and is applied through
            // ImageBindingAdapters.
            ImageBindingAdapters.setViewHeight(this.performanceLayout, performanceLayoutSize);
            this.batteryLayout.setVisibility(batteryLayoutVisibility);
        }
        if ((dirtyFlags & 0x448L) != 0) {
            // Called on every pass that meets 0x448, even when the value has not changed.
            this.zenSwitch.setChecked(zenEnabledValue);
        }
        if ((dirtyFlags & 0x400L) != 0) {
            // Runs only on a full rebind (0x400). All three callbacks are final fields, so
            // attaching them once is enough.
            this.zenSwitch.setSwitchListener(this.mCallback6);
            this.manageGamesButton.setOnClickListener(this.mCallback7);
            this.modeSelector.setModeSelectorListener(this.mCallback5);
        }
        if ((dirtyFlags & 0x640L) != 0) {
            // Both views share one visibility derived from isCustomMode.
            this.manageGamesButton.setVisibility(gameListVisibility);
            this.gameList.setVisibility(gameListVisibility);
        }
        if ((dirtyFlags & 0x441L) != 0) {
            // With no view model, the selector is set to mode 0.
            this.modeSelector.setMode(currentModeValue);
        }
        if ((dirtyFlags & 0x540L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.emptyDescription, emptyDescriptionText);
            // Text and visibility are applied together because both come from one hasNoGames read.
            this.emptyContainer.setVisibility(emptyContainerVisibility);
        }
        if ((dirtyFlags & 0x444L) != 0) {
            // Called whenever 0x444 is met, including with 0 when no view model is bound.
            ImageBindingAdapters.setPerformanceValue(this.performanceBar, presetScoreValue);
        }
    }
    /**
     * Handles the int-valued callback, forwarding the value to selectMode with the root's
     * context. sourceId is not checked, so every source using this overload is handled alike. Does
     * nothing while no view model is bound.
     */
    @Override
    public final void _internalCallbackOnModeSelected(int sourceId, int callbackArg_0) {
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.tallavik.gamebooster.ui.activities.gamelist.GameListViewModel viewModel = this.viewModel;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            viewModel.selectMode(getRoot().getContext(), callbackArg_0);
        }
    }
    /**
     * Click callback that calls onManageGamesClick. sourceId is not checked. Does nothing without a
     * view model.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.tallavik.gamebooster.ui.activities.gamelist.GameListViewModel viewModel = this.viewModel;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            viewModel.onManageGamesClick();
        }
    }
    /**
     * Only toggleZen is called, with the root's context; the boolean argument is not
     * forwarded. Does nothing without a view model.
     */
    @Override
    public final void _internalCallbackOnSwitchChanged(int sourceId , boolean callbackArg_0) {
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.tallavik.gamebooster.ui.activities.gamelist.GameListViewModel viewModel = this.viewModel;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            viewModel.toggleZen(getRoot().getContext());
        }
    }
    /**
     * Maps the layout ids of views that have ids but no bound values to their indices 13 to 19 in
     * the mapBindings array. The static block fills it during class initialization, before any
     * constructor can run.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
        static {
            sViewsWithIds.put(R.id.game_list_toolbar, 13);
            sViewsWithIds.put(R.id.game_list_cpb_holder, 14);
            sViewsWithIds.put(R.id.game_list_battery_text, 15);
            sViewsWithIds.put(R.id.game_list_performance_text, 16);
            sViewsWithIds.put(R.id.game_list_select_mode_text, 17);
            sViewsWithIds.put(R.id.game_list_divider, 18);
            sViewsWithIds.put(R.id.game_list_header, 19);
        }
}

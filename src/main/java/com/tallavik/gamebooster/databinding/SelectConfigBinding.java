/*
 * Binds a GameConfigViewModel to one screen: settings rows, three circular performance bars, a
 * battery bar, a seek bar, an icon, a title, a status line and a floating button. Setting the view
 * model, or a change in any observable it exposes, ORs a bit into mDirtyFlags and asks for a
 * rebind. executeBindings later takes those bits, re-reads only the values whose bits are set,
 * re-registers each observable in its numbered slot and pushes the results into the views. User
 * input runs the other way: seek bar, switch and click callbacks reach methods of the current view
 * model. Slot numbers, bit positions and variable id 7 must stay consistent across
 * updateRegistration, onFieldChange and the masks in executeBindings.
 */
package com.tallavik.gamebooster.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.InverseBindingListener;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ObservableFloat;
import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.SeekBarBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.generated.callback.OnProgressChanged;
import android.databinding.generated.callback.OnStartTrackingTouch;
import android.databinding.generated.callback.OnSwitchChanged;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.tallavik.gamebooster.R;
import com.tallavik.gamebooster.ui.activities.gameconfig.GameConfigViewModel;
import com.tallavik.gamebooster.ui.common.ImageBindingAdapters;
import com.tallavik.gamebooster.ui.views.BatteryLevelIndicatorBar;
import com.tallavik.gamebooster.ui.views.CircularPerformanceBar;
import com.tallavik.gamebooster.ui.views.ConfigSeekbar;
import com.tallavik.gamebooster.ui.views.settings.SettingsView;

/**
 * Implements the three callback listener interfaces so that the seek bar and switch wrappers built
 * in the constructor can call back into this object, which then forwards each event to the current
 * view model.
 */
public class SelectConfigBinding extends ViewDataBinding implements OnProgressChanged.Listener, OnStartTrackingTouch.Listener, OnSwitchChanged.Listener {

    /**
     * No included layouts, so mapBindings resolves only views inside this layout.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views that have an id but no binding expression; mapBindings stores each at the array index
     * given here, after the bound views at indices 0 to 15.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // The toolbar goes to index 16 and the scroll view to index 17, matching the casts in the
        // constructor.
        sViewsWithIds.put(R.id.select_config_toolbar, 16);
        sViewsWithIds.put(R.id.select_config_scrollview, 17);
    }
    /**
     * Action-listener wrappers, created lazily in executeBindings and then reused; each is pointed
     * at the current view model on every full rebind or view-model change.
     */
    private CancelListener cancelListener;
    private DefaultListener defaultListener;
    private ButtonClickListener clickListener;
    private ApplyListener applyListener;
    private ResetListener resetListener;
    /**
     * Current view model. It may be null, in which case every bound value falls back to null, zero
     * or false and all user callbacks are ignored.
     */
    private GameConfigViewModel viewModel;
    // bit set of bindings that still have to be evaluated
    private long mDirtyFlags = -1L;
    /**
     * Public, so hosting code can reach the seek bar directly; its progress, thumb and change
     * listener are also driven by this binding.
     */
    public final ConfigSeekbar configSeekbar;
    private final CoordinatorLayout coordinatorRoot;
    private final ImageView iconImage;
    /**
     * Settings rows: the resolution row shows a formatted resolution, the fps row a formatted fps
     * limit, the switch row the boost state, the slider row the thermal text and the action row
     * the cpu text.
     */
    private final SettingsView resolutionSetting;
    private final SettingsView fpsSetting;
    private final SettingsView switchSetting;
    private final SettingsView sliderSetting;
    private final FrameLayout visibilityContainer;
    private final FloatingActionButton actionFab;
    private final TextView titleText;
    private final TextView statusText;
    /**
     * Filled from the view model's appScore through ImageBindingAdapters.setBatteryLevel.
     */
    private final BatteryLevelIndicatorBar batteryIndicator;
    /**
     * cpuBar shows cpuLevel and cpuText, fpsBar shows resolution and resolutionText, and tempBar
     * shows fpsLimit and fpsText.
     */
    private final CircularPerformanceBar cpuBar;
    private final CircularPerformanceBar fpsBar;
    private final CircularPerformanceBar tempBar;
    private final SettingsView actionSetting;
    public final NestedScrollView scrollView;
    public final Toolbar toolbar;
    /**
     * Callback wrappers built once in the constructor and attached only on a full rebind; they
     * read this.viewModel when fired, so they keep working when the view model is replaced.
     */
    private final SettingsView.SwitchListener switchListener;
    private final SeekBarBindingAdapter.OnStartTrackingTouch trackingListener;
    private final SeekBarBindingAdapter.OnProgressChanged progressListener;

    /**
     * super receives 18 observable slots, matching local field ids 0 to 17 in onFieldChange;
     * mapBindings walks the view tree from root and returns 18 views indexed 0 to 17.
     */
    public SelectConfigBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 18);
        final Object[] bindings = mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds);
        this.configSeekbar = (ConfigSeekbar) bindings[8];
        // Clearing the tag removes the marker mapBindings used to find the view; the same is done
        // for every bound view below.
        this.configSeekbar.setTag(null);
        this.coordinatorRoot = (CoordinatorLayout) bindings[0];
        this.coordinatorRoot.setTag(null);
        this.iconImage = (ImageView) bindings[1];
        this.iconImage.setTag(null);
        this.resolutionSetting = (SettingsView) bindings[10];
        this.resolutionSetting.setTag(null);
        this.fpsSetting = (SettingsView) bindings[11];
        this.fpsSetting.setTag(null);
        this.switchSetting = (SettingsView) bindings[12];
        this.switchSetting.setTag(null);
        this.sliderSetting = (SettingsView) bindings[13];
        this.sliderSetting.setTag(null);
        this.visibilityContainer = (FrameLayout) bindings[14];
        this.visibilityContainer.setTag(null);
        this.actionFab = (FloatingActionButton) bindings[15];
        this.actionFab.setTag(null);
        this.titleText = (TextView) bindings[2];
        this.titleText.setTag(null);
        this.statusText = (TextView) bindings[3];
        this.statusText.setTag(null);
        this.batteryIndicator = (BatteryLevelIndicatorBar) bindings[4];
        this.batteryIndicator.setTag(null);
        this.cpuBar = (CircularPerformanceBar) bindings[5];
        this.cpuBar.setTag(null);
        this.fpsBar = (CircularPerformanceBar) bindings[6];
        this.fpsBar.setTag(null);
        this.tempBar = (CircularPerformanceBar) bindings[7];
        this.tempBar.setTag(null);
        this.actionSetting = (SettingsView) bindings[9];
        this.actionSetting.setTag(null);
        // The toolbar and scroll view were found through the id table, not a binding tag, so their
        // tags are left untouched.
        this.scrollView = (NestedScrollView) bindings[17];
        this.toolbar = (Toolbar) bindings[16];
        // Stores this binding on the root view so the binding can be looked up from that view
        // later.
        setRootTag(root);
        // listeners
        switchListener = new OnSwitchChanged(this, 3);
        // The integer is a source id passed back to the _internalCallback methods; those methods
        // ignore it, because each listener type has only one source here.
        trackingListener = new OnStartTrackingTouch(this, 1);
        progressListener = new OnProgressChanged(this, 2);
        // Marks a full rebind, which is what attaches the seek bar and switch listeners on the
        // first executeBindings.
        invalidateAll();
    }

    /**
     * Replaces, rather than ORs, every pending bit with the full-rebind bit 0x200000. Every mask
     * in executeBindings includes that bit, so all views are refreshed and all observables are
     * re-registered.
     */
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x200000L;
        }
        // Schedules executeBindings rather than running it now.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads under the same lock as the writers, so a bit set on another thread is seen.
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Variable id 7 is the only variable this layout accepts. Any other id returns false to
        // tell the caller it was not handled; a value that is not a GameConfigViewModel fails the
        // cast.
        if (variableId == 7) {
            setViewModel((GameConfigViewModel) variable);
            return true;
        }
        return false;
    }

    public void setViewModel(GameConfigViewModel ViewModel) {
        // Registers the view model in slot 17 so its own property notifications reach
        // onFieldChange case 17; passing null or a different object drops the listener on the
        // previous one.
        updateRegistration(17, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 0x20000 is in every apply mask except the full-rebind-only one, so every value
            // is re-read from the new view model, but the seek bar and switch listeners are not
            // reattached.
            mDirtyFlags |= 0x20000L;
        }
        // Tells observers of this binding that variable 7 changed, then schedules the rebind.
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onFpsVisibleChanged((ObservableBoolean) object, fieldId);
            case 1 :
                return onSliderVisibleChanged((ObservableBoolean) object, fieldId);
            case 2 :
                return onCpuTextChanged((ObservableField<String>) object, fieldId);
            case 3 :
                return onTitleChanged((ObservableField<String>) object, fieldId);
            case 4 :
                return onContainerVisibleChanged((ObservableBoolean) object, fieldId);
            case 5 :
                return onBoostEnabledChanged((ObservableBoolean) object, fieldId);
            case 6 :
                return onCpuValueChanged((ObservableInt) object, fieldId);
            case 7 :
                return onSliderDescriptionChanged((ObservableField<String>) object, fieldId);
            case 8 :
                return onBatteryLevelChanged((ObservableFloat) object, fieldId);
            case 9 :
                return onSwitchVisibleChanged((ObservableBoolean) object, fieldId);
            case 10 :
                return onActionVisibleChanged((ObservableBoolean) object, fieldId);
            case 11 :
                return onFpsTextChanged((ObservableField<String>) object, fieldId);
            case 12 :
                return onSeekEnabledChanged((ObservableBoolean) object, fieldId);
            case 13 :
                return onSeekProgressChanged((ObservableInt) object, fieldId);
            case 14 :
                return onIconChanged((ObservableField<Uri>) object, fieldId);
            case 15 :
                return onResolutionVisibleChanged((ObservableBoolean) object, fieldId);
            case 16 :
                return onResolutionTextChanged((ObservableField<String>) object, fieldId);
            case 17 :
                return onViewModelChanged((GameConfigViewModel) object, fieldId);
            default :
                return false;
        }
    }
    /**
     * Each slot handler reacts only to fieldId 0, the whole-object change that ObservableBoolean,
     * ObservableInt, ObservableFloat and ObservableField send on set. It ORs its slot bit (slot n
     * maps to 1 << n, so slot 0 is 0x1) and returns true; any other fieldId returns false and
     * causes no rebind.
     */
    private boolean onFpsVisibleChanged(ObservableBoolean FpsVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }
    private boolean onSliderVisibleChanged(ObservableBoolean SliderVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
                return true;
            }
        }
        return false;
    }
    private boolean onCpuTextChanged(ObservableField<String> CpuText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
                return true;
            }
        }
        return false;
    }
    /**
     * Slot 3, bit 0x8: appName, shown in titleText.
     */
    private boolean onTitleChanged(ObservableField<String> Title, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
                return true;
            }
        }
        return false;
    }
    private boolean onContainerVisibleChanged(ObservableBoolean ContainerVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
                return true;
            }
        }
        return false;
    }
    private boolean onBoostEnabledChanged(ObservableBoolean BoostEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
                return true;
            }
        }
        return false;
    }
    /**
     * Slot 6, bit 0x40: cpuLevel, drawn as the cpuBar value.
     */
    private boolean onCpuValueChanged(ObservableInt CpuValue, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x40L;
                return true;
            }
        }
        return false;
    }
    private boolean onSliderDescriptionChanged(ObservableField<String> SliderDescription, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x80L;
                return true;
            }
        }
        return false;
    }
    /**
     * Slot 8, bit 0x100: appScore, shown on the battery indicator.
     */
    private boolean onBatteryLevelChanged(ObservableFloat BatteryLevel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x100L;
                return true;
            }
        }
        return false;
    }
    private boolean onSwitchVisibleChanged(ObservableBoolean SwitchVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x200L;
                return true;
            }
        }
        return false;
    }
    private boolean onActionVisibleChanged(ObservableBoolean ActionVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x400L;
                return true;
            }
        }
        return false;
    }
    private boolean onFpsTextChanged(ObservableField<String> FpsText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x800L;
                return true;
            }
        }
        return false;
    }
    /**
     * Slot 12, bit 0x1000: seekEnabled, which only chooses the seek bar thumb drawable.
     */
    private boolean onSeekEnabledChanged(ObservableBoolean SeekEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1000L;
                return true;
            }
        }
        return false;
    }
    private boolean onSeekProgressChanged(ObservableInt SeekProgress, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2000L;
                return true;
            }
        }
        return false;
    }
    /**
     * Slot 14, bit 0x4000: iconUri, loaded into the icon image.
     */
    private boolean onIconChanged(ObservableField<Uri> IconUri, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4000L;
                return true;
            }
        }
        return false;
    }
    private boolean onResolutionVisibleChanged(ObservableBoolean ResolutionVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x8000L;
                return true;
            }
        }
        return false;
    }
    /**
     * Slot 16, bit 0x10000: resolutionText, used as the fpsBar circle text.
     */
    private boolean onResolutionTextChanged(ObservableField<String> ResolutionText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x10000L;
                return true;
            }
        }
        return false;
    }
    /**
     * Slot 17 is the view model itself. fieldId 0 means everything changed. Ids 1, 6 and 2 get
     * their own bits so that only the views built from the matching plain fields rerun: 1
     * refreshes statusText from sliderLabel, 6 refreshes the resolution row and the fpsBar value
     * from resolution, and 2 refreshes the fps row and the tempBar value from fpsLimit. Any other
     * id returns false.
     */
    private boolean onViewModelChanged(GameConfigViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x20000L;
                return true;
            }
        }
        if (fieldId == 1) {
            synchronized(this) {
                mDirtyFlags |= 0x40000L;
                return true;
            }
        }
        // Example: a notification with id 6 sets 0x80000. Since 0x80000 & 0x2a0000 is non-zero,
        // the resolution text is reformatted; since 0x80000 & 0x220000 is zero, the action
        // listeners are not rebound.
        if (fieldId == 6) {
            synchronized(this) {
                mDirtyFlags |= 0x80000L;
                return true;
            }
        }
        if (fieldId == 2) {
            synchronized(this) {
                mDirtyFlags |= 0x100000L;
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Take the bits and clear them under the lock. A change that arrives while the views
            // are being updated then sets a fresh bit and triggers another pass instead of being
            // lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // Read once into a local, so the whole pass uses one view model even if setViewModel runs
        // in the meantime.
        GameConfigViewModel viewModel = this.viewModel;
        Drawable thumbDrawable;
        Uri iconUri;
        DefaultListener defaultListenerValue;
        String resolutionDescription;
        ApplyListener applyListenerValue;
        ResetListener resetListenerValue;
        String fpsDescription;
        String switchDescription;
        String sliderDescription;
        String titleValue;
        String statusValue;
        String resolutionTextValue;
        String fpsTextValue;
        int seekProgress;
        int resolutionVisibility;
        int resolution;
        int fpsLimit;
        int switchVisibility;
        boolean boostEnabled;
        int sliderVisibility;
        int containerVisibility;
        int cpuValue;
        int actionVisibility;
        float batteryLevel;
        int fpsVisibility;
        CancelListener cancelListenerValue;
        ButtonClickListener clickListenerValue;
        String cpuTextValue;
        // 0x3fffff covers all 22 bits written by the change handlers, setViewModel and
        // invalidateAll; if none of them is set, the else branch fills every value with its
        // default.
        if ((0x3fffffL & dirtyFlags) != 0L) {
            // resolution is a plain int field, not an observable, so it is re-read only on a full
            // rebind, a view-model change or property 6; a null view model formats 0.
            if ((dirtyFlags & 0x2a0000L) != 0L) {
                if (viewModel != null) {
                    resolution = viewModel.resolution;
                } else {
                    resolution = 0;
                }
                // The resolution row's description is the unit_resolution format string filled
                // with that int; for example, a resolution of 1080 becomes the single format
                // argument. The same int later sets the fpsBar value.
                resolutionDescription = String.format(resolutionSetting.getResources().getString(R.string.unit_resolution), Integer.valueOf(resolution));
            } else {
                resolution = 0;
                resolutionDescription = null;
            }
            // Pattern for each observable: take it from the view model (null if there is none),
            // register it in its slot so later changes reach onFieldChange and the slot's previous
            // observable is released, then read it with a null-safe default.
            long fpsVisibleFlags = dirtyFlags & 0x220001L;
            if (fpsVisibleFlags != 0L) {
                ObservableBoolean fpsVisible;
                if (viewModel != null) {
                    fpsVisible = viewModel.syncEnabled;
                } else {
                    fpsVisible = null;
                }
                // Registering null when there is no view model unhooks whatever observable slot 0
                // held before.
                updateRegistration(0, fpsVisible);
                boolean visible;
                if (fpsVisible != null) {
                    visible = fpsVisible.get();
                } else {
                    visible = false;
                }
                if (fpsVisibleFlags != 0L) {
                    if (visible) {
                        dirtyFlags |= 0x800000L;
                    } else {
                        dirtyFlags |= 0x400000L;
                    }
                }
                // syncEnabled false or absent hides the fps row with 8 (View.GONE); true shows it
                // with 0 (View.VISIBLE).
                if (!visible) {
                    fpsVisibility = 8;
                } else {
                    fpsVisibility = 0;
                }
            } else {
                fpsVisibility = 0;
            }
            // fieldVisible controls the slider row the same way, through slot 1.
            long sliderVisibleFlags = dirtyFlags & 0x220002L;
            if (sliderVisibleFlags != 0L) {
                ObservableBoolean sliderVisible;
                if (viewModel != null) {
                    sliderVisible = viewModel.fieldVisible;
                } else {
                    sliderVisible = null;
                }
                updateRegistration(1, sliderVisible);
                boolean visible;
                if (sliderVisible != null) {
                    visible = sliderVisible.get();
                } else {
                    visible = false;
                }
                if (sliderVisibleFlags != 0L) {
                    if (visible) {
                        dirtyFlags |= 0x8000000L;
                    } else {
                        dirtyFlags |= 0x4000000L;
                    }
                }
                if (!visible) {
                    sliderVisibility = 8;
                } else {
                    sliderVisibility = 0;
                }
            } else {
                sliderVisibility = 0;
            }
            // The five action listeners depend only on which view model is current, so they are
            // rebuilt only on a full rebind or a view-model change. Each wrapper object is created
            // once and reused, and setValue points it at the new view model. With no view model,
            // the else branch yields null listeners, and null is what the views receive.
            if ((dirtyFlags & 0x220000L) != 0L && viewModel != null) {
                CancelListener cancel;
                if (cancelListener == null) {
                    cancel = new CancelListener();
                    cancelListener = cancel;
                } else {
                    cancel = cancelListener;
                }
                cancelListenerValue = cancel.setValue(viewModel);
                DefaultListener defaults;
                if (defaultListener == null) {
                    defaults = new DefaultListener();
                    defaultListener = defaults;
                } else {
                    defaults = defaultListener;
                }
                defaultListenerValue = defaults.setValue(viewModel);
                ButtonClickListener click;
                if (clickListener == null) {
                    click = new ButtonClickListener();
                    clickListener = click;
                } else {
                    click = clickListener;
                }
                clickListenerValue = click.setValue(viewModel);
                ApplyListener apply;
                if (applyListener == null) {
                    apply = new ApplyListener();
                    applyListener = apply;
                } else {
                    apply = applyListener;
                }
                applyListenerValue = apply.setValue(viewModel);
                ResetListener reset;
                if (resetListener == null) {
                    reset = new ResetListener();
                    resetListener = reset;
                } else {
                    reset = resetListener;
                }
                resetListenerValue = reset.setValue(viewModel);
            } else {
                defaultListenerValue = null;
                cancelListenerValue = null;
                clickListenerValue = null;
                applyListenerValue = null;
                resetListenerValue = null;
            }
            // cpuText is read once here and later shown in two places: the cpuBar circle and the
            // action row description.
            if ((dirtyFlags & 0x220004L) != 0L) {
                ObservableField<String> cpuText;
                if (viewModel != null) {
                    cpuText = viewModel.cpuText;
                } else {
                    cpuText = null;
                }
                updateRegistration(2, cpuText);
                if (cpuText != null) {
                    cpuTextValue = cpuText.get();
                } else {
                    cpuTextValue = null;
                }
            } else {
                cpuTextValue = null;
            }
            if ((dirtyFlags & 0x220008L) != 0L) {
                ObservableField<String> title;
                if (viewModel != null) {
                    title = viewModel.appName;
                } else {
                    title = null;
                }
                updateRegistration(3, title);
                if (title != null) {
                    titleValue = title.get();
                } else {
                    titleValue = null;
                }
            } else {
                titleValue = null;
            }
            long containerVisibleFlags = dirtyFlags & 0x220010L;
            if (containerVisibleFlags != 0L) {
                ObservableBoolean containerVisible;
                if (viewModel != null) {
                    // loading true shows the container (0); false or missing hides it (8).
                    containerVisible = viewModel.loading;
                } else {
                    containerVisible = null;
                }
                updateRegistration(4, containerVisible);
                boolean visible;
                if (containerVisible != null) {
                    visible = containerVisible.get();
                } else {
                    visible = false;
                }
                if (containerVisibleFlags != 0L) {
                    if (visible) {
                        dirtyFlags |= 0x2000000000L;
                    } else {
                        dirtyFlags |= 0x1000000000L;
                    }
                }
                containerVisibility = visible ? 0 : 8;
            } else {
                containerVisibility = 0;
            }
            // boostEnabled drives both the switch row's checked state and its description, which
            // is either the on or the off string resource.
            long boostEnabledFlags = dirtyFlags & 0x220020L;
            if (boostEnabledFlags != 0L) {
                ObservableBoolean boost;
                if (viewModel != null) {
                    boost = viewModel.boostEnabled;
                } else {
                    boost = null;
                }
                updateRegistration(5, boost);
                if (boost != null) {
                    boostEnabled = boost.get();
                } else {
                    boostEnabled = false;
                }
                if (boostEnabledFlags != 0L) {
                    if (boostEnabled) {
                        dirtyFlags |= 0x2000000L;
                    } else {
                        dirtyFlags |= 0x1000000L;
                    }
                }
                if (boostEnabled) {
                    switchDescription = switchSetting.getResources().getString(R.string.on);
                } else {
                    switchDescription = switchSetting.getResources().getString(R.string.off);
                }
            } else {
                switchDescription = null;
                boostEnabled = false;
            }
            // sliderLabel is a plain String field, so statusText refreshes only on a full rebind,
            // a view-model change or view-model property 1, never through an observable slot.
            if ((dirtyFlags & 0x260000L) != 0L && viewModel != null) {
                statusValue = viewModel.sliderLabel;
            } else {
                statusValue = null;
            }
            if ((dirtyFlags & 0x220040L) != 0L) {
                ObservableInt cpu;
                if (viewModel != null) {
                    cpu = viewModel.cpuLevel;
                } else {
                    cpu = null;
                }
                updateRegistration(6, cpu);
                if (cpu != null) {
                    cpuValue = cpu.get();
                } else {
                    cpuValue = 0;
                }
            } else {
                cpuValue = 0;
            }
            // The slider row description is read from thermalText, registered in slot 7.
            if ((dirtyFlags & 0x220080L) != 0L) {
                ObservableField<String> slider;
                if (viewModel != null) {
                    slider = viewModel.thermalText;
                } else {
                    slider = null;
                }
                updateRegistration(7, slider);
                if (slider != null) {
                    sliderDescription = slider.get();
                } else {
                    sliderDescription = null;
                }
            } else {
                sliderDescription = null;
            }
            // appScore feeds the battery indicator; with no view model or no observable, the value
            // is 0.0.
            if ((dirtyFlags & 0x220100L) != 0L) {
                ObservableFloat battery;
                if (viewModel != null) {
                    battery = viewModel.appScore;
                } else {
                    battery = null;
                }
                updateRegistration(8, battery);
                if (battery != null) {
                    batteryLevel = battery.get();
                } else {
                    batteryLevel = 0.0F;
                }
            } else {
                batteryLevel = 0.0F;
            }
            long switchVisibleFlags = dirtyFlags & 0x220200L;
            if (switchVisibleFlags != 0L) {
                ObservableBoolean switchVisible;
                if (viewModel != null) {
                    // dynamicRes decides whether the switch row is shown, using the same 0 or 8
                    // mapping.
                    switchVisible = viewModel.dynamicRes;
                } else {
                    switchVisible = null;
                }
                updateRegistration(9, switchVisible);
                boolean visible;
                if (switchVisible != null) {
                    visible = switchVisible.get();
                } else {
                    visible = false;
                }
                if (switchVisibleFlags != 0L) {
                    if (visible) {
                        dirtyFlags |= 0x80000000L;
                    } else {
                        dirtyFlags |= 0x40000000L;
                    }
                }
                switchVisibility = visible ? 0 : 8;
            } else {
                switchVisibility = 0;
            }
            long actionVisibleFlags = 0x220400L & dirtyFlags;
            if (actionVisibleFlags != 0L) {
                ObservableBoolean actionVisible;
                if (viewModel != null) {
                    // ready decides whether the action row is shown.
                    actionVisible = viewModel.ready;
                } else {
                    actionVisible = null;
                }
                updateRegistration(10, actionVisible);
                boolean visible;
                if (actionVisible != null) {
                    visible = actionVisible.get();
                } else {
                    visible = false;
                }
                if (actionVisibleFlags != 0L) {
                    if (visible) {
                        dirtyFlags |= 0x20000000L;
                    } else {
                        dirtyFlags |= 0x10000000L;
                    }
                }
                actionVisibility = visible ? 0 : 8;
            } else {
                actionVisibility = 0;
            }
            if ((0x220800L & dirtyFlags) != 0L) {
                ObservableField<String> fpsText;
                if (viewModel != null) {
                    fpsText = viewModel.fpsText;
                } else {
                    fpsText = null;
                }
                updateRegistration(11, fpsText);
                if (fpsText != null) {
                    fpsTextValue = fpsText.get();
                } else {
                    fpsTextValue = null;
                }
            } else {
                fpsTextValue = null;
            }
            // fpsLimit is a plain int field, re-read on a full rebind, a view-model change or
            // property 2, and formatted into the fps row description with unit_fps; for example, a
            // limit of 60 is the single format argument. tempBar later shows the same number.
            if ((dirtyFlags & 0x320000L) != 0L) {
                if (viewModel != null) {
                    fpsLimit = viewModel.fpsLimit;
                } else {
                    fpsLimit = 0;
                }
                String fpsFormat = fpsSetting.getResources().getString(R.string.unit_fps);
                Object[] formatArgs = new Object[1];
                Integer boxedFpsLimit = fpsLimit;
                // resolutionVisibility is set to 0 here in both branches, so it starts visible and
                // drops to 8 only in the mismatchFlag block below.
                resolutionVisibility = 0;
                formatArgs[0] = boxedFpsLimit;
                fpsDescription = String.format(fpsFormat, formatArgs);
            } else {
                resolutionVisibility = 0;
                fpsDescription = null;
                fpsLimit = 0;
            }
            // seekEnabled does not enable or disable the bar; it only chooses the thumb. True uses
            // config_seekbar_tick; false or missing uses config_seekbar_thumb.
            long seekEnabledFlags = dirtyFlags & 0x221000L;
            if (seekEnabledFlags != 0L) {
                ObservableBoolean seekEnabled;
                if (viewModel != null) {
                    seekEnabled = viewModel.seekEnabled;
                } else {
                    seekEnabled = null;
                }
                updateRegistration(12, seekEnabled);
                boolean enabled;
                if (seekEnabled != null) {
                    enabled = seekEnabled.get();
                } else {
                    enabled = false;
                }
                if (seekEnabledFlags != 0L) {
                    if (enabled) {
                        dirtyFlags |= 0x200000000L;
                    } else {
                        dirtyFlags |= 0x100000000L;
                    }
                }
                ConfigSeekbar seekbar;
                int thumbRes;
                if (enabled) {
                    seekbar = this.configSeekbar;
                    thumbRes = R.drawable.config_seekbar_tick;
                } else {
                    seekbar = this.configSeekbar;
                    thumbRes = R.drawable.config_seekbar_thumb;
                }
                thumbDrawable = getDrawableFromResource(seekbar, thumbRes);
            } else {
                thumbDrawable = null;
            }
            // The seek bar progress comes from fpsValue in slot 13, defaulting to 0.
            if ((0x222000L & dirtyFlags) != 0L) {
                ObservableInt progress;
                if (viewModel != null) {
                    progress = viewModel.fpsValue;
                } else {
                    progress = null;
                }
                updateRegistration(13, progress);
                if (progress != null) {
                    seekProgress = progress.get();
                } else {
                    seekProgress = 0;
                }
            } else {
                seekProgress = 0;
            }
            if ((dirtyFlags & 0x224000L) != 0L) {
                ObservableField<Uri> icon;
                if (viewModel != null) {
                    icon = viewModel.iconUri;
                } else {
                    icon = null;
                }
                updateRegistration(14, icon);
                if (icon != null) {
                    iconUri = icon.get();
                } else {
                    iconUri = null;
                }
            } else {
                iconUri = null;
            }
            // mismatchFlag true keeps the resolution row visible; false or missing sets 8. If this
            // block does not run, the value keeps the 0 set earlier, and it is then not applied
            // either, because the apply step uses the same mask.
            long resolutionVisibleFlags = dirtyFlags & 0x228000L;
            if (resolutionVisibleFlags != 0L) {
                ObservableBoolean resolutionVisible;
                if (viewModel != null) {
                    resolutionVisible = viewModel.mismatchFlag;
                } else {
                    resolutionVisible = null;
                }
                updateRegistration(15, resolutionVisible);
                boolean visible;
                if (resolutionVisible != null) {
                    visible = resolutionVisible.get();
                } else {
                    visible = false;
                }
                if (resolutionVisibleFlags != 0L) {
                    if (visible) {
                        dirtyFlags |= 0x800000000L;
                    } else {
                        dirtyFlags |= 0x400000000L;
                    }
                }
                if (!visible) {
                    resolutionVisibility = 8;
                }
            }
            // resolutionText becomes the fpsBar circle text.
            if ((0x230000L & dirtyFlags) != 0L) {
                ObservableField<String> resolutionText;
                if (viewModel != null) {
                    resolutionText = viewModel.resolutionText;
                } else {
                    resolutionText = null;
                }
                updateRegistration(16, resolutionText);
                if (resolutionText != null) {
                    resolutionTextValue = resolutionText.get();
                } else {
                    resolutionTextValue = null;
                }
            } else {
                resolutionTextValue = null;
            }
        } else {
            // No bit is set: every value gets its default, and every apply mask below fails, so no
            // view is touched.
            thumbDrawable = null;
            iconUri = null;
            defaultListenerValue = null;
            resolutionDescription = null;
            cancelListenerValue = null;
            clickListenerValue = null;
            applyListenerValue = null;
            resetListenerValue = null;
            fpsDescription = null;
            switchDescription = null;
            sliderDescription = null;
            titleValue = null;
            statusValue = null;
            cpuTextValue = null;
            resolutionTextValue = null;
            fpsTextValue = null;
            seekProgress = 0;
            resolutionVisibility = 0;
            resolution = 0;
            fpsVisibility = 0;
            fpsLimit = 0;
            switchVisibility = 0;
            boostEnabled = false;
            sliderVisibility = 0;
            containerVisibility = 0;
            cpuValue = 0;
            actionVisibility = 0;
            batteryLevel = 0.0F;
        }
        // SeekBarBindingAdapter.setProgress skips the call when the bar already shows this value.
        // A changed value fires the progress listener, and so reaches setCpuProfile, except on the
        // first pass, where this runs before the listener is attached below.
        if ((dirtyFlags & 0x222000L) != 0L) {
            SeekBarBindingAdapter.setProgress(this.configSeekbar, seekProgress);
        }
        if ((dirtyFlags & 0x221000L) != 0L) {
            this.configSeekbar.setThumb(thumbDrawable);
        }
        // Only on a full rebind: the seek bar gets start-tracking and progress callbacks, with no
        // stop-tracking or inverse binding, and the switch row gets its switch callback. They are
        // not reattached on a view-model change, because they look up this.viewModel when called.
        if ((0x200000L & dirtyFlags) != 0L) {
            SeekBarBindingAdapter.setOnSeekBarChangeListener(this.configSeekbar, trackingListener, (SeekBarBindingAdapter.OnStopTrackingTouch) null, progressListener, (InverseBindingListener) null);
            this.switchSetting.setSwitchListener(switchListener);
        }
        if ((0x224000L & dirtyFlags) != 0L) {
            // loadImage receives the Uri as read, which may be null.
            ImageBindingAdapters.loadImage(this.iconImage, iconUri);
        }
        if ((0x228000L & dirtyFlags) != 0L) {
            this.resolutionSetting.setVisibility(resolutionVisibility);
        }
        if ((dirtyFlags & 0x2a0000L) != 0L) {
            this.resolutionSetting.setDescriptionText(resolutionDescription);
            ImageBindingAdapters.setPerformanceValue(this.fpsBar, resolution);
        }
        // The listeners are passed even when null, so with no view model the rows and the button
        // receive no action target.
        if ((dirtyFlags & 0x220000L) != 0L) {
            this.resolutionSetting.setActionListener(resetListenerValue);
            this.fpsSetting.setActionListener(defaultListenerValue);
            this.sliderSetting.setActionListener(applyListenerValue);
            this.actionFab.setOnClickListener(clickListenerValue);
            this.actionSetting.setActionListener(cancelListenerValue);
        }
        if ((dirtyFlags & 0x220001L) != 0L) {
            this.fpsSetting.setVisibility(fpsVisibility);
        }
        if ((0x320000L & dirtyFlags) != 0L) {
            this.fpsSetting.setDescriptionText(fpsDescription);
            ImageBindingAdapters.setPerformanceValue(this.tempBar, fpsLimit);
        }
        if ((0x220200L & dirtyFlags) != 0L) {
            this.switchSetting.setVisibility(switchVisibility);
        }
        if ((0x220020L & dirtyFlags) != 0L) {
            this.switchSetting.setChecked(boostEnabled);
            this.switchSetting.setDescriptionText(switchDescription);
        }
        if ((dirtyFlags & 0x220002L) != 0L) {
            this.sliderSetting.setVisibility(sliderVisibility);
        }
        if ((0x220080L & dirtyFlags) != 0L) {
            this.sliderSetting.setDescriptionText(sliderDescription);
        }
        if ((0x220010L & dirtyFlags) != 0L) {
            this.visibilityContainer.setVisibility(containerVisibility);
        }
        if ((dirtyFlags & 0x220008L) != 0L) {
            TextViewBindingAdapter.setText(this.titleText, titleValue);
        }
        // Same mask as the sliderLabel computation: full rebind, view-model change or property 1.
        if ((0x260000L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(this.statusText, statusValue);
        }
        if ((0x220100L & dirtyFlags) != 0L) {
            ImageBindingAdapters.setBatteryLevel(this.batteryIndicator, batteryLevel);
        }
        if ((0x220040L & dirtyFlags) != 0L) {
            ImageBindingAdapters.setPerformanceValue(this.cpuBar, cpuValue);
        }
        // One observable feeds two views, so both update together.
        if ((dirtyFlags & 0x220004L) != 0L) {
            this.cpuBar.setCircleText(cpuTextValue);
            this.actionSetting.setDescriptionText(cpuTextValue);
        }
        if ((0x230000L & dirtyFlags) != 0L) {
            this.fpsBar.setCircleText(resolutionTextValue);
        }
        if ((0x220800L & dirtyFlags) != 0L) {
            this.tempBar.setCircleText(fpsTextValue);
        }
        if ((dirtyFlags & 0x220400L) != 0L) {
            this.actionSetting.setVisibility(actionVisibility);
        }
    }

    @Override
    public final void _internalCallbackOnSwitchChanged(int sourceId, boolean checked) {
        GameConfigViewModel viewModel = this.viewModel;
        if (viewModel != null) {
            viewModel.toggleBoost(getRoot().getContext());
        }
    }

    @Override
    public final void _internalCallbackOnStartTrackingTouch(int sourceId, SeekBar seekBar) {
        GameConfigViewModel viewModel = this.viewModel;
        if (viewModel != null) {
            viewModel.onFpsSeekChanged(seekBar);
        }
    }

    @Override
    public final void _internalCallbackOnProgressChanged(int sourceId, SeekBar seekBar, int progress, boolean fromUser) {
        GameConfigViewModel viewModel = this.viewModel;
        if (viewModel != null) {
            viewModel.setCpuProfile(getRoot().getContext(), progress);
        }
    }

    /**
     * Adapter that forwards the resolution row's action to onResolutionClicked; held in
     * resetListener and reused across rebinds.
     */
    public static class ResetListener implements SettingsView.ActionListener {
        private GameConfigViewModel value;

        /**
         * Stores the view model and returns this, or null for a null view model, so the caller
         * hands no listener to the view. The object keeps the last view model it was given until
         * the next call.
         */
        public ResetListener setValue(GameConfigViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onAction() {
            // A view only receives this object after setValue returned it, which happens only for
            // a non-null view model, so value is set when this runs.
            value.onResolutionClicked();
        }
    }

    /**
     * Forwards the slider row's action to onThermalClicked, with the same setValue null rule.
     */
    public static class ApplyListener implements SettingsView.ActionListener {
        private GameConfigViewModel value;

        public ApplyListener setValue(GameConfigViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onAction() {
            value.onThermalClicked();
        }
    }

    /**
     * Click listener for the floating button; passes the clicked view to onCloseClicked.
     */
    public static class ButtonClickListener implements View.OnClickListener {
        private GameConfigViewModel value;

        public ButtonClickListener setValue(GameConfigViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            value.onCloseClicked(view);
        }
    }

    /**
     * Forwards the fps row's action to onFpsClicked.
     */
    public static class DefaultListener implements SettingsView.ActionListener {
        private GameConfigViewModel value;

        public DefaultListener setValue(GameConfigViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onAction() {
            value.onFpsClicked();
        }
    }

    /**
     * Forwards the action row's action to onCpuClicked.
     */
    public static class CancelListener implements SettingsView.ActionListener {
        private GameConfigViewModel value;

        public CancelListener setValue(GameConfigViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onAction() {
            value.onCpuClicked();
        }
    }
}

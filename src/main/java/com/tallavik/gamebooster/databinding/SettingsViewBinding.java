/*
 * Binds a SettingsViewModel to one settings row made of a root layout, icon, title, subtitle, seek
 * bar, radio button and switch. The view model's observable fields, and the view model itself, are
 * registered under local ids 0 to 5. A change calls onFieldChange, which ORs one bit into
 * dirtyFlags and returns true so a rebind is scheduled. executeBindings then takes and clears the
 * flags, reads values for the blocks whose masks meet them and applies those values to the views
 * afterwards. Clicks and seek bar moves come back through the two callback methods, which forward
 * them to the view model.
 */
package com.tallavik.gamebooster.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.InverseBindingListener;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.CompoundButtonBindingAdapter;
import android.databinding.adapters.SeekBarBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.adapters.ViewBindingAdapter;
import android.databinding.generated.callback.OnClickListener;
import android.databinding.generated.callback.OnProgressChanged;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import com.tallavik.gamebooster.R;
import com.tallavik.gamebooster.ui.common.ImageBindingAdapters;
import com.tallavik.gamebooster.ui.views.settings.SettingsViewModel;

public class SettingsViewBinding extends ViewDataBinding implements OnClickListener.Listener, OnProgressChanged.Listener {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds = null;
  private final LinearLayout rootLayout;
  private final ImageView iconView;
  private final TextView titleView;
  private final SeekBar mboundView2;
  private final RadioButton mboundView3;
  private final Switch mboundView4;
  public final TextView subtitleView;
  // variables
  private SettingsViewModel mViewModel;
  // 0x1 checked, 0x2 title, 0x4 value, 0x8 icon, 0x10 description, 0x20 view model, 0x40 listeners
  private long dirtyFlags = -1L;
  // listeners
  private final View.OnClickListener switchMboundView4androidCheckedAttrChanged;
  /**
   * All four listeners are built once in the constructor. The id given to each one tells the
   * callback methods which view fired.
   */
  private final View.OnClickListener mCallback2;
  private final SeekBarBindingAdapter.OnProgressChanged mboundView2androidProgressAttrChanged;
  private final View.OnClickListener mCallback1;

  public SettingsViewBinding(DataBindingComponent bindingComponent, View root) {
    // 6 is the number of observed fields, matching the ids 0 to 5 handled in onFieldChange.
    super(bindingComponent, root, 6);
    // mapBindings returns the layout's 7 bound views in a fixed slot order. Slot 2 is the subtitle
    // and slot 3 the title, so the casts below must match that slot order, not the field order.
    final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.iconView = (ImageView) bindings[1];
    this.iconView.setTag(null);
    this.titleView = (TextView) bindings[3];
    this.titleView.setTag(null);
    this.mboundView2 = (SeekBar) bindings[4];
    this.mboundView2.setTag(null);
    this.mboundView3 = (RadioButton) bindings[5];
    this.mboundView3.setTag(null);
    this.mboundView4 = (Switch) bindings[6];
    this.mboundView4.setTag(null);
    this.subtitleView = (TextView) bindings[2];
    this.subtitleView.setTag(null);
    // Ties this binding to the root view so DataBindingUtil can find it from that view later.
    setRootTag(root);
    // listeners
    this.switchMboundView4androidCheckedAttrChanged = new OnClickListener(this, 4);
    this.mCallback2 = new OnClickListener(this, 3);
    this.mboundView2androidProgressAttrChanged = new OnProgressChanged(this, 2);
    this.mCallback1 = new OnClickListener(this, 1);
    // Called last, after every view and listener exists, because the rebind it requests uses all
    // of them.
    invalidateAll();
  }

  /**
   * Overwrites the flags rather than ORing them, so pending bits are dropped. Every mask in executeBindings()
   * includes 0x40, so the next pass still rebinds everything.
   */
  public void invalidateAll() {
    synchronized(this) {
        dirtyFlags = 0x40;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Stays true until executeBindings takes and clears the flags.
        return dirtyFlags != 0;
    }
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // The cases follow the ids passed to updateRegistration in executeBindings and setViewModel.
    // An unknown id returns false, so no rebind is scheduled.
    switch (localFieldId) {
      case 0 :
        return onChangeViewModelChecked((ObservableBoolean) object, fieldId);
      case 1 :
        return onChangeViewModelTitle((ObservableField<String>) object, fieldId);
      case 2 :
        return onChangeViewModelValue((ObservableInt) object, fieldId);
      case 3 :
        return onChangeViewModelIcon((ObservableInt) object, fieldId);
      case 4 :
        return onChangeViewModelDescription((ObservableField<String>) object, fieldId);
      case 5 :
        return onChangeViewModel((SettingsViewModel) object, fieldId);
    }
    return false;
  }
  /**
   * The handlers below share one pattern: only fieldId 0, which an observable reports when its
   * value changes as a whole, sets the handler's bit. Any other id returns false and leaves
   * dirtyFlags untouched.
   */
  private boolean onChangeViewModelChecked(ObservableBoolean viewModelChecked, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
          // The lock is needed because a field change may arrive on another thread while
          // executeBindings reads and clears the flags.
          dirtyFlags |= 0x1;
        }
        return true;
      }
    }
    return false;
  }
  private boolean onChangeViewModelTitle(ObservableField<String> viewModelTitle, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
          dirtyFlags |= 0x2;
        }
        return true;
      }
    }
    return false;
  }
  private boolean onChangeViewModelValue(ObservableInt viewModelValue, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
          dirtyFlags |= 0x4;
        }
        return true;
      }
    }
    return false;
  }
  private boolean onChangeViewModelIcon(ObservableInt viewModelIcon, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
          dirtyFlags |= 0x8;
        }
        return true;
      }
    }
    return false;
  }
  private boolean onChangeViewModelDescription(ObservableField<String> viewModelDescription, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
          dirtyFlags |= 0x10;
        }
        return true;
      }
    }
    return false;
  }
  /**
   * Fires when the view model itself notifies, for example after a visibility getter changes,
   * which the plain getters read in executeBindings cannot report on their own.
   */
  private boolean onChangeViewModel(SettingsViewModel model, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
          dirtyFlags |= 0x20;
        }
        return true;
      }
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Copying and clearing under the lock means a change arriving during this pass sets new bits
    // for the next pass instead of being lost.
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    // Read once so the whole pass uses one view model even if setViewModel runs meanwhile.
    SettingsViewModel viewModel = mViewModel;
    String viewModelTitle = null;
    String viewModelDescription = null;
    boolean viewModelShowsTitle = false;
    int iconVisibility = 0;
    int subtitleVisibility = 0;
    int titleTextColor = 0;
    int seekBarVisibility = 0;
    int radioButtonVisibility = 0;
    int switchVisibility = 0;
    int subtitleTextColor = 0;
    int viewModelIconValue = 0;
    int viewModelValueValue = 0;
    boolean viewModelChecked = false;
    boolean viewModelHasDescription = false;
    boolean viewModelShowsValue = false;
    boolean viewModelShowsCheckbox = false;
    boolean viewModelShowsSwitch = false;
    boolean viewModelEnabled = false;
    boolean viewModelShowsButton = false;
    ObservableBoolean viewModelCheckedField = null;
    ObservableField<String> viewModelTitleField = null;
    ObservableInt viewModelValueField = null;
    ObservableInt viewModelIconField = null;
    ObservableField<String> viewModelDescriptionField = null;

    // 0x7f covers every bit. The read phase below only gathers values, and the apply phase after
    // it touches only the views whose bits are set.
    if ((dirtyFlags & 0x7fL) != 0) {

        // Each read block runs on its own bit, on 0x20 for a new view model or on 0x40 for a full
        // rebind; for example, 0x61 is 0x40 | 0x20 | 0x1.
        if ((dirtyFlags & 0x61L) != 0) {

                if (viewModel != null) {
                    // read viewModel.checked
                    viewModelCheckedField = viewModel.checked;
                }
                // Re-registering on every run makes a replaced view model's old field stop
                // reporting, and watches the new field (or nothing, when null) under id 0.
                updateRegistration(0, viewModelCheckedField);

                if (viewModelCheckedField != null) {
                    // read viewModel.checked.get()
                    viewModelChecked = viewModelCheckedField.get();
                }
        }

        // Mask 0x60 has no field bit, because these values come from plain getters. They refresh
        // only for a new view model, a view model notification or a full rebind.
        if ((dirtyFlags & 0x60L) != 0) {

                if (viewModel != null) {
                    viewModelHasDescription = viewModel.hasDescription();
                    viewModelShowsValue = viewModel.getShowsValue();
                    viewModelShowsCheckbox = viewModel.getShowsCheckbox();
                    viewModelShowsSwitch = viewModel.getShowsSwitch();
                    viewModelShowsTitle = viewModel.getShowsTitle();
                    viewModelEnabled = viewModel.isEnabled();
                    viewModelShowsButton = viewModel.getShowsButton();
                }
                if ((dirtyFlags & 0x60L) != 0) {
                    if(viewModelHasDescription) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }
                if ((dirtyFlags & 0x60L) != 0) {
                    if(viewModelShowsValue) {
                            dirtyFlags |= 0x1000L;
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                            dirtyFlags |= 0x2000L;
                    }
                }
                if ((dirtyFlags & 0x60L) != 0) {
                    if(viewModelShowsCheckbox) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }
                if ((dirtyFlags & 0x60L) != 0) {
                    if(viewModelShowsSwitch) {
                            dirtyFlags |= 0x10000L;
                    }
                    else {
                            dirtyFlags |= 0x8000L;
                    }
                }
                if ((dirtyFlags & 0x60L) != 0) {
                    if(viewModelEnabled) {
                            dirtyFlags |= 0x40000L;
                    }
                    else {
                            dirtyFlags |= 0x20000L;
                    }
                }
                if ((dirtyFlags & 0x60L) != 0) {
                    if(viewModelShowsButton) {
                            dirtyFlags |= 0x100000L;
                    }
                    else {
                            dirtyFlags |= 0x80000L;
                    }
                }

                    // The subtitle follows hasDescription, the icon follows isEnabled, the seek bar
                    // follows getShowsCheckbox, the radio button follows getShowsButton and the
                    // switch follows getShowsSwitch. A null view model hides all of them.
                    subtitleVisibility = ((viewModelHasDescription) ? (View.VISIBLE) : (View.GONE));
                    // Title and subtitle share one colour choice taken from getShowsValue:
                    // lavender grey when a value is shown, snow otherwise.
                    subtitleTextColor = ((viewModelShowsValue) ? (getColorFromResource(subtitleView, R.color.colorLavenderGrey_100)) : (getColorFromResource(subtitleView, R.color.colorSnow_100)));
                    titleTextColor = ((viewModelShowsValue) ? (getColorFromResource(titleView, R.color.colorLavenderGrey_100)) : (getColorFromResource(titleView, R.color.colorSnow_100)));
                    switchVisibility = ((viewModelShowsSwitch) ? (View.VISIBLE) : (View.GONE));
                    iconVisibility = ((viewModelEnabled) ? (View.VISIBLE) : (View.GONE));
                    radioButtonVisibility = ((viewModelShowsButton) ? (View.VISIBLE) : (View.GONE));
                    seekBarVisibility = ((viewModelShowsCheckbox) ? (View.VISIBLE) : (View.GONE));
        }

        // Example: a title change sets 0x2. Since 0x2 & 0x62 is non-zero, this block reruns, but
        // 0x2 & 0x60 is zero, so visibility and colours keep their last values.
        if ((dirtyFlags & 0x62L) != 0) {

                if (viewModel != null) {
                    // read viewModel.title
                    viewModelTitleField = viewModel.title;
                }
                updateRegistration(1, viewModelTitleField);

                if (viewModelTitleField != null) {
                    // read viewModel.title.get()
                    viewModelTitle = viewModelTitleField.get();
                }
        }
        if ((dirtyFlags & 0x64L) != 0) {

                if (viewModel != null) {
                    // read viewModel.value
                    viewModelValueField = viewModel.value;
                }
                updateRegistration(2, viewModelValueField);

                if (viewModelValueField != null) {
                    // read viewModel.value.get()
                    viewModelValueValue = viewModelValueField.get();
                }
        }
        // The icon is read as a resource id, and stays 0 when the view model or its field is null.
        if ((dirtyFlags & 0x68L) != 0) {

                if (viewModel != null) {
                    // read viewModel.icon
                    viewModelIconField = viewModel.icon;
                }
                updateRegistration(3, viewModelIconField);

                if (viewModelIconField != null) {
                    // read viewModel.icon.get()
                    viewModelIconValue = viewModelIconField.get();
                }
        }
        if ((dirtyFlags & 0x70L) != 0) {

                if (viewModel != null) {
                    // read viewModel.description
                    viewModelDescriptionField = viewModel.description;
                }
                updateRegistration(4, viewModelDescriptionField);

                if (viewModelDescriptionField != null) {
                    // read viewModel.description.get()
                    viewModelDescription = viewModelDescriptionField.get();
                }
        }
    }
    // The third setOnClick argument sets clickability. The root layout, radio button and switch
    // therefore accept clicks only when getShowsTitle is true, though their listeners are attached
    // either way.
    if ((dirtyFlags & 0x60L) != 0) {

        ViewBindingAdapter.setOnClick(this.rootLayout, mCallback1, viewModelShowsTitle);
        this.iconView.setVisibility(iconVisibility);
        this.titleView.setTextColor(titleTextColor);
        this.subtitleView.setVisibility(subtitleVisibility);
        this.mboundView2.setVisibility(seekBarVisibility);
        this.mboundView3.setVisibility(radioButtonVisibility);
        ViewBindingAdapter.setOnClick(this.mboundView3, mCallback2, viewModelShowsTitle);
        this.mboundView4.setVisibility(switchVisibility);
        // The switch gets a click listener, so its state reaches the view model only through
        // onClick, not through a checked-change callback.
        ViewBindingAdapter.setOnClick(this.mboundView4, switchMboundView4androidCheckedAttrChanged, viewModelShowsTitle);
        this.subtitleView.setTextColor(subtitleTextColor);
    }
    if ((dirtyFlags & 0x68L) != 0) {

        ImageBindingAdapters.setImageResourceId(this.iconView, viewModelIconValue);
    }
    if ((dirtyFlags & 0x62L) != 0) {

        TextViewBindingAdapter.setText(this.titleView, viewModelTitle);
    }
    if ((dirtyFlags & 0x64L) != 0) {

        SeekBarBindingAdapter.setProgress(this.mboundView2, viewModelValueValue);
    }
    if ((dirtyFlags & 0x40L) != 0) {

        // Attached only on the first pass or after invalidateAll. In that pass it comes after
        // setProgress, so the initial progress is not sent back to the view model.
        SeekBarBindingAdapter.setOnSeekBarChangeListener(this.mboundView2, (SeekBarBindingAdapter.OnStartTrackingTouch)null, (SeekBarBindingAdapter.OnStopTrackingTouch)null, mboundView2androidProgressAttrChanged, (InverseBindingListener)null);
    }
    if ((dirtyFlags & 0x61L) != 0) {

        // The radio button and the switch both mirror the one checked value.
        CompoundButtonBindingAdapter.setChecked(this.mboundView3, viewModelChecked);
        CompoundButtonBindingAdapter.setChecked(this.mboundView4, viewModelChecked);
    }
    if ((dirtyFlags & 0x70L) != 0) {

        TextViewBindingAdapter.setText(this.subtitleView, viewModelDescription);
    }
  }
  // callback impls
  @Override
  public final void _internalCallbackOnClick(int sourceId , View view) {
    // localize variables for thread safety
    SettingsViewModel viewModel = mViewModel;
    boolean viewModelNotNull = false;


    // The root (1), radio button (3) and switch (4) all call the same onClick, and a null view
    // model makes a click do nothing.
    switch(sourceId) {
      case 3: {
        viewModelNotNull = (viewModel) != (null);
        if (viewModelNotNull) {


            viewModel.onClick();
        }
        break;
      }
      case 4: {
        viewModelNotNull = (viewModel) != (null);
        if (viewModelNotNull) {


            viewModel.onClick();
        }
        break;
      }
      case 1: {
        viewModelNotNull = (viewModel) != (null);
        if (viewModelNotNull) {


            viewModel.onClick();
        }
        break;
      }
    }
  }
  @Override
  public final void _internalCallbackOnProgressChanged(int sourceId , SeekBar seekBar, int progress, boolean fromUser) {
    // localize variables for thread safety
    SettingsViewModel viewModel = mViewModel;
    boolean viewModelNotNull = false;


    // Neither sourceId nor fromUser is checked. Only the seek bar, id 2, uses this listener, and
    // every progress value reaches notifyValueChanged.
    viewModelNotNull = (viewModel) != (null);
    if (viewModelNotNull) {


        viewModel.notifyValueChanged(progress);
    }
  }
  /**
   * Setting 0x20 reruns every block in executeBindings(), since each mask includes it.
   */
  @Override
  public boolean setVariable(int variableId, Object variable) {
      // Id 7 is the view model's variable id here; any other id is not handled and returns false.
      if (variableId == 7) {
          setViewModel((SettingsViewModel) variable);
          return true;
      }
      return false;
  }

  public void setViewModel(SettingsViewModel viewModel) {
    // Registering under id 5 makes a notification from the view model itself call
    // onChangeViewModel. Passing a different model replaces the earlier registration.
    updateRegistration(5, viewModel);
    this.mViewModel = viewModel;
    synchronized(this) {
      dirtyFlags |= 0x20;
    }
    // Tells observers of this binding that variable 7 changed, before the pass that applies it is
    // scheduled.
    notifyPropertyChanged(7);
    super.requestRebind();
  }
  /**
   * Inflates R.layout.view_settings with the default binding component.
   */
  public static SettingsViewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  public static SettingsViewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
    // The cast holds only if R.layout.view_settings produces this binding class.
    return (SettingsViewBinding)DataBindingUtil.inflate(inflater, R.layout.view_settings, root, attachToRoot, bindingComponent);
  }
}

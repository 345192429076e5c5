package com.tallavik.gamebooster.databinding;

import android.databinding.ViewDataBinding;
import android.databinding.j;
import android.databinding.k;
import android.databinding.m;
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

/**
 * Binds one settings row to a SettingsViewModel. Observed fields use local ids 0 to 5 (checked,
 * title, value, icon, description, view model). Listener source ids are 1 (row), 2 (seek bar), 3
 * (radio button) and 4 (switch).
 */
public class SettingsViewBinding extends ViewDataBinding implements android.databinding.b.a.b_2.a_2, android.databinding.b.a.c.a_2 {
  private static final ViewDataBinding.b_2 sIncludes = null;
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
  private final View.OnClickListener mCallback2;
  private final android.databinding.a.b_2.a_2 mboundView2androidProgressAttrChanged;
  private final View.OnClickListener mCallback1;

  public SettingsViewBinding(android.databinding.f bindingComponent, View root) {
    // 6 is the number of observed fields, matching the ids 0 to 5 handled in a(int, Object, int).
    super(bindingComponent, root, 6);
    // 7 is the number of views in the layout. Array slots do not follow field order: the subtitle
    // sits at 2 and the title at 3.
    final Object[] bindings = a(bindingComponent, root, 7, sIncludes, sViewsWithIds);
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
    a(root);
    // listeners
    this.switchMboundView4androidCheckedAttrChanged = new android.databinding.b.a.b_2(this, 4);
    this.mCallback2 = new android.databinding.b.a.b_2(this, 3);
    // Only source id 2 goes to the seek bar callback, and that callback ignores the id.
    this.mboundView2androidProgressAttrChanged = new android.databinding.b.a.c(this, 2);
    this.mCallback1 = new android.databinding.b.a.b_2(this, 1);
    // Schedules the first rebind. With no view model set yet, every view gets its null defaults.
    k();
  }

  /**
   * Overwrites the flags rather than ORing them, so pending bits are dropped. Every mask in c()
   * includes 0x40, so the next pass still rebinds everything.
   */
  public void k() {
    synchronized(this) {
        dirtyFlags = 0x40;
    }
    g();
  }

  @Override
  public boolean d() {
    synchronized(this) {
        return dirtyFlags != 0;
    }
  }

  @Override
  protected boolean a(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeViewModelChecked((j) object, fieldId);
      case 1 :
        return onChangeViewModelTitle((k<String>) object, fieldId);
      case 2 :
        return onChangeViewModelValue((m) object, fieldId);
      case 3 :
        return onChangeViewModelIcon((m) object, fieldId);
      case 4 :
        return onChangeViewModelDescription((k<String>) object, fieldId);
      case 5 :
        return onChangeViewModel((SettingsViewModel) object, fieldId);
    }
    return false;
  }
  /**
   * fieldId 0 means the whole observable changed. Any other property id returns false and leaves
   * the flags alone. The other onChange methods follow the same rule, each with its own bit.
   */
  private boolean onChangeViewModelChecked(j viewModelChecked, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
          dirtyFlags |= 0x1;
        }
        return true;
      }
    }
    return false;
  }
  private boolean onChangeViewModelTitle(k<String> viewModelTitle, int fieldId) {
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
  private boolean onChangeViewModelValue(m viewModelValue, int fieldId) {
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
  private boolean onChangeViewModelIcon(m viewModelIcon, int fieldId) {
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
  private boolean onChangeViewModelDescription(k<String> viewModelDescription, int fieldId) {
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
  protected void c() {
    // Flags are copied and cleared under the lock. A change that arrives while this pass runs sets
    // a fresh bit for the next pass instead of being lost.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    SettingsViewModel viewModel = mViewModel;
    String viewModelTitle = null;
    String viewModelDescription = null;
    boolean viewModelShowsTitle = false;
    int iconVisibility = 0;
    int titleVisibility = 0;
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
    j viewModelCheckedField = null;
    k<String> viewModelTitleField = null;
    m viewModelValueField = null;
    m viewModelIconField = null;
    k<String> viewModelDescriptionField = null;

    // 0x7f is the six field bits plus 0x40. Bits above it are only ever set inside this method.
    if ((dirtyFlags & 0x7fL) != 0) {

        // Masks include 0x20 and 0x40 because a new view model or a full rebind replaces the
        // observable itself, not just its value.
        if ((dirtyFlags & 0x61L) != 0) {

                if (viewModel != null) {
                    // read viewModel.checked
                    viewModelCheckedField = viewModel.checked;
                }
                a(0, viewModelCheckedField);

                if (viewModelCheckedField != null) {
                    // read viewModel.checked.get()
                    viewModelChecked = viewModelCheckedField.b();
                }
        }

        // These getters are plain calls, not observables. They are read again only when the view
        // model is replaced or on a full rebind.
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

                    // The title follows hasDescription, the icon follows isEnabled, the seek bar
                    // follows getShowsCheckbox, the radio button follows getShowsButton and the
                    // switch follows getShowsSwitch. A null view model hides all of them.
                    titleVisibility = ((viewModelHasDescription) ? (View.VISIBLE) : (View.GONE));
                    // Both texts use LavenderGrey when a value is shown and Snow otherwise,
                    // including when the view model is null.
                    subtitleTextColor = ((viewModelShowsValue) ? (a(subtitleView, R.color.colorLavenderGrey_100)) : (a(subtitleView, R.color.colorSnow_100)));
                    titleTextColor = ((viewModelShowsValue) ? (a(titleView, R.color.colorLavenderGrey_100)) : (a(titleView, R.color.colorSnow_100)));
                    switchVisibility = ((viewModelShowsSwitch) ? (View.VISIBLE) : (View.GONE));
                    iconVisibility = ((viewModelEnabled) ? (View.VISIBLE) : (View.GONE));
                    radioButtonVisibility = ((viewModelShowsButton) ? (View.VISIBLE) : (View.GONE));
                    seekBarVisibility = ((viewModelShowsCheckbox) ? (View.VISIBLE) : (View.GONE));
        }

        // Each observable below is read only when its own bit, 0x20 or 0x40 is set. A null view
        // model or field leaves null, 0 or false.
        if ((dirtyFlags & 0x62L) != 0) {

                if (viewModel != null) {
                    // read viewModel.title
                    viewModelTitleField = viewModel.title;
                }
                a(1, viewModelTitleField);

                if (viewModelTitleField != null) {
                    // read viewModel.title.get()
                    viewModelTitle = viewModelTitleField.b();
                }
        }
        if ((dirtyFlags & 0x64L) != 0) {

                if (viewModel != null) {
                    // read viewModel.value
                    viewModelValueField = viewModel.value;
                }
                a(2, viewModelValueField);

                if (viewModelValueField != null) {
                    // read viewModel.value.get()
                    viewModelValueValue = viewModelValueField.b();
                }
        }
        if ((dirtyFlags & 0x68L) != 0) {

                if (viewModel != null) {
                    // read viewModel.icon
                    viewModelIconField = viewModel.icon;
                }
                a(3, viewModelIconField);

                if (viewModelIconField != null) {
                    // read viewModel.icon.get()
                    viewModelIconValue = viewModelIconField.b();
                }
        }
        if ((dirtyFlags & 0x70L) != 0) {

                if (viewModel != null) {
                    // read viewModel.description
                    viewModelDescriptionField = viewModel.description;
                }
                a(4, viewModelDescriptionField);

                if (viewModelDescriptionField != null) {
                    // read viewModel.description.get()
                    viewModelDescription = viewModelDescriptionField.b();
                }
        }
    }
    if ((dirtyFlags & 0x60L) != 0) {

        // The row, the radio button and the switch all end in viewModel.onClick(). Each is bound
        // with the same getShowsTitle() value.
        android.databinding.a.d.a(this.rootLayout, mCallback1, viewModelShowsTitle);
        this.iconView.setVisibility(iconVisibility);
        this.titleView.setTextColor(titleTextColor);
        this.titleView.setVisibility(titleVisibility);
        this.mboundView2.setVisibility(seekBarVisibility);
        this.mboundView3.setVisibility(radioButtonVisibility);
        android.databinding.a.d.a(this.mboundView3, mCallback2, viewModelShowsTitle);
        this.mboundView4.setVisibility(switchVisibility);
        android.databinding.a.d.a(this.mboundView4, switchMboundView4androidCheckedAttrChanged, viewModelShowsTitle);
        this.subtitleView.setTextColor(subtitleTextColor);
    }
    if ((dirtyFlags & 0x68L) != 0) {

        // Receives 0 when the view model or its icon field is null.
        ImageBindingAdapters.setImageResourceId(this.iconView, viewModelIconValue);
    }
    if ((dirtyFlags & 0x62L) != 0) {

        android.databinding.a.c.a(this.titleView, viewModelTitle);
    }
    if ((dirtyFlags & 0x64L) != 0) {

        android.databinding.a.b_2.a(this.mboundView2, viewModelValueValue);
    }
    // The progress listener is attached only on a 0x40 pass. setViewModel sets 0x20 alone, so the
    // listener set up at construction stays in place.
    if ((dirtyFlags & 0x40L) != 0) {

        android.databinding.a.b_2.a(this.mboundView2, (android.databinding.a.b_2.b_3)null, (android.databinding.a.b_2.c)null, mboundView2androidProgressAttrChanged, (android.databinding.h)null);
    }
    if ((dirtyFlags & 0x61L) != 0) {

        // The radio button and the switch both mirror the single checked observable, so they
        // always show the same state.
        android.databinding.a.a_2.a(this.mboundView3, viewModelChecked);
        android.databinding.a.a_2.a(this.mboundView4, viewModelChecked);
    }
    if ((dirtyFlags & 0x70L) != 0) {

        android.databinding.a.c.a(this.subtitleView, viewModelDescription);
    }
  }
  // callback impls
  @Override
  public final void a(int sourceId , View view) {
    // localize variables for thread safety
    SettingsViewModel viewModel = mViewModel;
    boolean viewModelNotNull = false;


    // Ids not listed here do nothing, including the seek bar's 2.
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
  public final void a(int sourceId , SeekBar seekBar, int progress, boolean fromUser) {
    // localize variables for thread safety
    SettingsViewModel viewModel = mViewModel;
    boolean viewModelNotNull = false;


    // sourceId and fromUser are not checked. Every progress report reaches notifyValueChanged
    // while a view model is set.
    viewModelNotNull = (viewModel) != (null);
    if (viewModelNotNull) {


        viewModel.notifyValueChanged(progress);
    }
  }
  /**
   * Setting 0x20 reruns every block in c(), since each mask includes it.
   */
  public void setViewModel(SettingsViewModel viewModel) {
    a(5, viewModel);
    this.mViewModel = viewModel;
    synchronized(this) {
      dirtyFlags |= 0x20;
    }
    a(7);
    super.g();
  }
  /**
   * Inflates R.layout.view_settings with android.databinding.g.a() as the binding component.
   */
  public static SettingsViewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, android.databinding.g.a());
  }
  public static SettingsViewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.f bindingComponent) {
    return (SettingsViewBinding)android.databinding.g.a(inflater, R.layout.view_settings, root, attachToRoot, bindingComponent);
  }
}

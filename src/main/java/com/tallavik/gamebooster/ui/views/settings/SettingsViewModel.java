/*
 * Holds the state of one settings row as observable fields for data binding and turns clicks into
 * callbacks. setType derives which parts of the row are shown as bindable flags and asks the
 * bindings to refresh. onClick then acts by the same type: types 1 and 2 flip checked and report
 * the new state, type 0 reports an action, and type 3 does nothing. Events go to the single
 * listener set with setListener, which onDestroy clears.
 */
package com.tallavik.gamebooster.ui.views.settings;

import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;

import com.tallavik.gamebooster.ui.base.BaseViewModel;

public class SettingsViewModel extends BaseViewModel {

    public final ObservableInt icon = new ObservableInt();
    public final ObservableInt value = new ObservableInt(0);
    public final ObservableField<String> title = new ObservableField<>();
    public final ObservableField<String> description = new ObservableField<>();
    public final ObservableBoolean checked = new ObservableBoolean(false);

    /**
     * Single receiver of row events; while it is null, events are dropped.
     */
    private SettingsCallbacks.SettingsCallback listener;
    private int type;
    private boolean showsTitle = false;
    private boolean showsValue = false;
    private boolean showsButton = false;
    private boolean showsSwitch = false;
    private boolean showsCheckbox = false;
    private boolean enabled = false;

    public SettingsViewModel(String title, int value, int iconResource) {
        this.title.set(title);
        this.value.set(value);
        this.icon.set(iconResource);
    }

    public SettingsViewModel(String title, String description, int iconResource) {
        this.title.set(title);
        this.description.set(description);
        this.icon.set(iconResource);
    }

    public SettingsViewModel(String title, String description, int iconResource, boolean checked) {
        this.title.set(title);
        this.description.set(description);
        this.icon.set(iconResource);
        this.checked.set(checked);
    }

    @Override
    public void onDestroy() {
        // Cleared before the base teardown so no further events reach the row's view.
        listener = null;
        super.onDestroy();
    }


    public void setListener(SettingsCallbacks.SettingsCallback listener) {
        this.listener = listener;
    }

    public void onClick()
    {
        switch (type)
        {
            case 1:
            case 2:
                // The toggle happens before the callback, so the listener gets the new state: a
                // row that was false is reported as true.
                checked.set(!checked.get());
                if (listener != null) listener.onSwitchChanged(checked.get());
                break;
            case 0:
                notifyAction();
                break;
            case 3:
                break;
        }
    }

    public void notifyAction() {
        if (listener != null) listener.onAction();
    }

    /**
     * Only forwards newValue; the value field is left unchanged.
     */
    public void notifyValueChanged(int newValue) {
        if (listener != null) listener.onValueChanged(newValue);
    }

    // region PUBLIC BINDABLE MEMBERS
    public boolean getShowsTitle() {
        return showsTitle;
    }

    public boolean getShowsValue() {
        return showsValue;
    }

    /**
     * Null and empty descriptions both count as missing.
     */
    public boolean hasDescription() {
        return description.get() != null && !description.get().isEmpty();
    }

    public boolean getShowsButton() {
        return showsButton;
    }

    public boolean getShowsSwitch() {
        return showsSwitch;
    }

    public boolean getShowsCheckbox() {
        return showsCheckbox;
    }

    public boolean isEnabled() {
        return enabled;
    }
    // endregion

    // region PUBLIC SETTERS
    public void setType(int type) {
        this.type = type;
        // The type decides which parts of the row are shown
        switch (type)
        {
            // Type 2 shows the title with a button, type 3 shows only a checkbox with the title
            // hidden, type 1 shows the title with a switch, and type 0 shows the title alone; no
            // type turns showsValue on.
            case 2:
                showsTitle = true;
                showsValue = false;
                showsButton = true;
                showsSwitch = false;
                showsCheckbox = false;
                break;
            case 3:
                showsTitle = false;
                showsValue = false;
                showsButton = false;
                showsCheckbox = true;
                showsSwitch = false;
                break;
            case 1:
                showsTitle = true;
                showsValue = false;
                showsButton = false;
                showsSwitch = true;
                showsCheckbox = false;
                break;
            case 0:
                showsTitle = true;
                showsValue = false;
                showsButton = false;
                showsSwitch = false;
                showsCheckbox = false;
                break;
        }
        // Field id 0 tells data binding that every property may have changed, so all the
        // visibility flags are read again.
        observers.notifyChange(this, 0);
    }

    /**
     * Unlike setType, this raises no change notification.
     */
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
    // endregion
}

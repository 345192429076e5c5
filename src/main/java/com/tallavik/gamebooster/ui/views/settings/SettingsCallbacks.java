/*
 * Callback contract a settings row model uses to report toggles, actions and value changes.
 */
package com.tallavik.gamebooster.ui.views.settings;

public interface SettingsCallbacks {

    public interface SettingsCallback
    {
        void onSwitchChanged(boolean checked);
        void onAction();
        void onValueChanged(int value);
    }
}

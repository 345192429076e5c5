/*
 * Custom settings row that reads its icon, texts, checked state, type and value from XML
 * attributes, inflates its data-bound layout and hands those values to a SettingsViewModel built
 * according to the type. The view registers itself as the model's callback, so events the model
 * raises come back through onSwitchChanged, onAction or onValueChanged. Each of these forwards the
 * event to the matching listener the caller set, if any. Setters called after construction write
 * straight into the model's observable fields, so the bound layout updates without being inflated
 * again.
 */
package com.tallavik.gamebooster.ui.views.settings;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.tallavik.gamebooster.R;
import com.tallavik.gamebooster.databinding.SettingsViewBinding;

public class SettingsView extends RelativeLayout implements SettingsCallbacks.SettingsCallback {

    /**
     * Raw attribute values, read only by initView; later changes go through the model instead.
     */
    private int iconResId;
    private String titleText;
    private String descriptionText;
    private boolean initialChecked;
    private int type;
    private int value;

    private SettingsViewModel viewModel;
    private SwitchListener switchListener;
    private ActionListener actionListener;
    private ValueListener valueListener;

    public SettingsView(Context context) {
        super(context);
        // With no attributes read, type stays 0, so this constructor builds a plain action row
        // with null texts and icon 0, which leaves it disabled.
        initView(context);
    }

    public SettingsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
        initView(context);
    }

    public SettingsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs);
        initView(context);
    }

    public SettingsView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        readAttributes(context, attrs);
        initView(context);
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        // Absent attributes fall back to defaults: icon, type and value 0, checked false, and null
        // title and description.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SettingsView, 0, 0);
        iconResId = a.getResourceId(R.styleable.SettingsView_settings_icon, 0);
        titleText = a.getString(R.styleable.SettingsView_settings_title);
        descriptionText = a.getString(R.styleable.SettingsView_settings_description);
        initialChecked = a.getBoolean(R.styleable.SettingsView_settings_checked, false);
        type = a.getInteger(R.styleable.SettingsView_settings_type, 0);
        value = a.getInteger(R.styleable.SettingsView_settings_value, 0);
        // The TypedArray must be recycled once read so the platform can reuse it.
        a.recycle();
    }

    private void initView(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Passing true attaches the inflated layout to this view, which becomes its root.
        SettingsViewBinding binding = SettingsViewBinding.inflate(inflater, this, true);
        // The view model constructor depends on the row type read from the attributes
        switch (type)
        {
            // Type 3 rows carry a value instead of a description, while types 1 and 2 also take
            // the initial checked state.
            case 3:
                viewModel = new SettingsViewModel(titleText, value, iconResId);
                break;
            case 1:
            case 2:
                viewModel = new SettingsViewModel(titleText, descriptionText, iconResId, initialChecked);
                break;
            case 0:
                viewModel = new SettingsViewModel(titleText, descriptionText, iconResId);
                break;
        }
        viewModel.setType(type);
        // A row is enabled only when it has an icon, so icon 0 gives a disabled row.
        viewModel.setEnabled(iconResId != 0);
        // The view itself is the model's callback, so model events reach the listeners set below.
        viewModel.setListener(this);
        binding.setViewModel(viewModel);
    }

    public void setChecked(boolean checked) {
        viewModel.checked.set(checked);
    }

    /**
     * Enabled is updated together with the icon so it keeps matching whether an icon is set.
     */
    public void setIcon(int iconResId) {
        viewModel.setEnabled(iconResId != 0);
        viewModel.icon.set(iconResId);
    }

    public void setTitleText(String titleText) {
        viewModel.title.set(titleText);
    }

    public void setType(int type) {
        viewModel.setType(type);
    }

    public void setDescriptionText(String descriptionText) {
        viewModel.description.set(descriptionText);
    }

    public void setValue(int value) {
        viewModel.value.set(value);
    }

    /**
     * Listeners may be set at any time; events raised while the matching listener is null are
     * dropped.
     */
    public void setSwitchListener(SwitchListener switchListener) {
        this.switchListener = switchListener;
    }

    public void setActionListener(ActionListener actionListener) {
        this.actionListener = actionListener;
    }

    public void setValueListener(ValueListener valueListener) {
        this.valueListener = valueListener;
    }

    @Override
    public void onSwitchChanged(boolean checked) {
        if (switchListener != null) switchListener.onSwitchChanged(checked);
    }

    @Override
    public void onAction() {
        if (actionListener != null) actionListener.onAction();
    }

    @Override
    public void onValueChanged(int value) {
        if (valueListener != null) valueListener.onValueChanged(value);
    }


    public interface ValueListener
    {
        void onValueChanged(int value);
    }

    public interface SwitchListener
    {
        void onSwitchChanged(boolean value);
    }

    public interface ActionListener
    {
        void onAction();
    }
}

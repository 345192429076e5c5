/*
 * Runs the screen for editing one app's performance settings. The incoming AppInfo goes to
 * GameConfigViewModel, which holds the working values bound to the layout. This activity shows the
 * picker and confirmation dialogs the view model asks for through GameConfigView. Each picker
 * writes its choice back into the view model and calls applyChanges, so labels and the dirty flag
 * follow the edit. The back key, the toolbar button and the home item all go through handleBack,
 * and saving chooses insert or update by whether the app already has a stored id.
 */
package com.tallavik.gamebooster.ui.activities.gameconfig;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.tallavik.gamebooster.R;
import com.tallavik.gamebooster.databinding.SelectConfigBinding;
import com.tallavik.gamebooster.model.device.DeviceProfile;
import com.tallavik.gamebooster.model.app.AppInfo;
import com.tallavik.gamebooster.util.ConfigFactory;
import com.tallavik.gamebooster.util.HiddenApi;
import com.tallavik.gamebooster.util.Logger;
import com.tallavik.gamebooster.util.PresetTables;
import com.tallavik.gamebooster.db.entity.GameConfig;
import com.tallavik.gamebooster.ui.activities.gameconfig.GameConfigContracts.GameConfigView;
import com.tallavik.gamebooster.ui.base.BaseActivity;
import com.tallavik.gamebooster.ui.common.AlertDialogs;

public class GameConfigActivity extends BaseActivity implements GameConfigView {

    private SelectConfigBinding binding;

    GameConfigViewModel viewModel;
    DeviceProfile profileSource;

    /**
     * The AppInfo travels as a parcelable extra under the same key that onCreate reads, so the two
     * strings must stay equal.
     */
    public static Intent createIntent(AppInfo selectedApp, Context context) {
        Intent intent = new Intent(context, GameConfigActivity.class);
        intent.putExtra("INSTANCE_SELECTED_APP", selectedApp);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Injection must come first because initBinding calls into viewModel right away.
        createComponent().inject(this);

        initBinding();
        setupToolbar();

        // The app is loaded only on first creation; a recreation with saved state makes no loadApp
        // call here.
        if (savedInstanceState == null) {
            AppInfo selectedApp = getIntent().getParcelableExtra("INSTANCE_SELECTED_APP");
            viewModel.loadApp(this, selectedApp);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // viewModel.onDestroy drops its view reference, so save, update or reset callbacks that
        // complete later skip finishWithResult and onError instead of reaching this destroyed
        // activity.
        viewModel.onDestroy();
        binding.unbind();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_reset, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            // The home item shares handleBack with the back key and the toolbar button, so these
            // exits get the same unsaved-change checks.
            case android.R.id.home:
                handleBack();
                return true;
            case R.id.action_reset_all:
                showResetDialog();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        handleBack();
    }

    public void initBinding() {
        binding = bindView(R.layout.activity_game_config);
        // attachLifecycle injects the view model and binds its repository to this context, so it
        // runs before the view and the binding start using it.
        viewModel.attachLifecycle(this);
        viewModel.setView(this);
        binding.setViewModel(viewModel);
    }

    @Override
    public void onError(String tag, Throwable e) {
        AlertDialogs.showErrorDialog(this);
        Logger.logError("GameConfigActivity", "ERROR: ", e);
    }

    @Override
    public void checkUnsavedChanges() {
        // The resolution prompt appears only when the working resolution differs from the stored
        // one and also from the device's short side; for example stored 1080, chosen 720 and short
        // side 1080 prompts, while choosing 1080 saves directly. Cancel only closes the prompt and
        // keeps the screen open.
        if (viewModel.resolution != viewModel.getSavedConfig().resolution
                && viewModel.resolution != HiddenApi.getShortSideSize()) {
            showResolutionConfirm(
                    (dialog, which) -> {
                        dialog.dismiss();
                        saveConfiguration();
                    },
                    (dialog, which) -> dialog.dismiss());
        } else {
            saveConfiguration();
        }
    }

    @Override
    public void showCpuDialog() {
        // Labels are built from the device profile's levels in order, and the row holding the
        // current frequency is preselected.
        String[] names = new String[profileSource.getLevels().size()];
        for (int i = 0; i < profileSource.getLevels().size(); i++) {
            names[i] = ConfigFactory.formatGigahertz(this, profileSource.getLevels().get(i));
        }
        int highlighted = profileSource.getLevels().indexOfValue(viewModel.getCpuFrequency());
        AlertDialogs.buildListDialog(getString(R.string.cpu),
                names,
                highlighted,
                (dialog, which) -> {
                    // Row positions are compared rather than values, so choosing the preselected
                    // row changes nothing; any other row updates the frequency, its label and the
                    // derived state before the dialog closes.
                    if (highlighted != which) {
                        viewModel.setCpuFrequency(profileSource.getLevels().get(which));
                        viewModel.cpuText.set(ConfigFactory.formatGigahertz(this,
                                viewModel.getCpuFrequency()));
                        viewModel.applyChanges(this);
                    }
                    dialog.dismiss();
                }, this).show();
    }

    @Override
    public void showFpsDialog() {
        // The preselected row is the position of the current fpsLimit in fpsByMode, and a choice
        // equal to the current limit leaves the state untouched.
        int highlighted = PresetTables.fpsByMode.indexOfValue(viewModel.fpsLimit);
        String[] names = new String[PresetTables.fpsByMode.size()];
        for (int i = 0; i < PresetTables.fpsByMode.size(); i++) {
            names[i] = ConfigFactory.formatFps(this, PresetTables.fpsByMode.get(i));
        }
        AlertDialogs.buildListDialog(getString(R.string.fps),
                names,
                highlighted,
                (dialog, which) -> {
                    if (viewModel.fpsLimit != PresetTables.fpsByMode.get(which)) {
                        viewModel.setFpsLimit(PresetTables.fpsByMode.get(which));
                        viewModel.applyChanges(this);
                    }
                    dialog.dismiss();
                }, this).show();
    }

    public void showResetDialog() {
        AlertDialogs.buildTwoButtonAlertDialog(
                getString(R.string.reset_configuration_dialog_title),
                getString(R.string.reset_configuration_dialog_body),
                getString(R.string.reset),
                getString(R.string.cancel),
                (dialog, id) -> {
                    // This clears the stored configuration for the app. The dialog only closes
                    // here; the view model reloads the battery preset asynchronously. RESULT_OK
                    // makes the game list reload the cleared app when this screen closes.
                    viewModel.resetConfig(this);
                    setResult(RESULT_OK);
                    dialog.dismiss();
                },
                (dialog, id) -> dialog.dismiss(), false, this
        ).show();
    }

    @Override
    public void showResolutionDialog() {
        // The preselected row is the position of the current working resolution in
        // resolutionByIndex.
        int highlighted = PresetTables.resolutionByIndex.indexOfValue(viewModel.resolution);
        String[] names = new String[PresetTables.resolutionByIndex.size()];
        for (int i = 0; i < PresetTables.resolutionByIndex.size(); i++) {
            names[i] = ConfigFactory.formatResolution(this,
                    PresetTables.resolutionByIndex.get(i));
        }
        AlertDialogs.buildListDialog(getString(R.string.resolution),
                names,
                highlighted,
                (dialog, which) -> {
                    if (viewModel.resolution != PresetTables.resolutionByIndex.get(
                            which)) {
                        viewModel.setResolution(PresetTables.resolutionByIndex.get(
                                which));
                        viewModel.applyChanges(this);
                    }
                    dialog.dismiss();
                }, this).show();
    }

    @Override
    public void showThermalDialog() {
        int highlighted =
                PresetTables.profileByIndex.indexOfValue(viewModel.getThermalProfile());
        // Row labels come from a string array resource while the values come from profileByIndex,
        // so the array and the table must list the modes in the same order.
        String[] names = getResources().getStringArray(R.array.thermal_profile_modes);
        AlertDialogs.buildListDialog(getString(R.string.thermal_profile),
                names,
                highlighted,
                (dialog, which) -> {
                    if (viewModel.getThermalProfile() != PresetTables.profileByIndex.get(
                            which)) {
                        // setThermalProfile also refreshes thermalText, so no separate label
                        // update is needed here.
                        viewModel.setThermalProfile(this,
                                PresetTables.profileByIndex.get(which));
                        viewModel.applyChanges(this);
                    }
                    dialog.dismiss();
                }, this).show();
    }

    @Override
    public void finishWithResult(boolean resultOk) {
        Intent intent = new Intent();
        // A false result sets no result at all, so the caller receives the platform default
        // RESULT_CANCELED, or RESULT_OK after a reset.
        if (resultOk) {
            setResult(RESULT_OK, intent);
        }
        finish();
    }

    private void setupToolbar() {
        // The custom toolbar layout is added inside the bound toolbar, and its back button routes
        // through handleBack.
        View view = getLayoutInflater().inflate(R.layout.view_toolbar, null);
        binding.toolbar.addView(view);
        FrameLayout buttonBack = binding.toolbar.findViewById(R.id.fl_toolbar_button);
        buttonBack.setOnClickListener(v -> handleBack());

        TextView textView = view.findViewById(R.id.tv_toolbar_text);
        textView.setText(getString(R.string.edit_configuration));
        textView.setTextColor(getColor(R.color.colorLimegreen_100));

        setSupportActionBar(binding.toolbar);
        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_HOME | ActionBar.DISPLAY_SHOW_CUSTOM);
    }

    private void handleBack() {
        // A dirty state with a resolution change that needs confirmation shows the resolution
        // prompt and then the save dialog. Any other dirty state goes straight to the save dialog.
        // A clean state finishes without setting a result.
        if (viewModel.dirty.get()
                && (viewModel.resolution != viewModel.getSavedConfig().resolution
                && viewModel.resolution != HiddenApi.getShortSideSize())) {
            showResolutionConfirm(
                    (dialog, which) -> {
                        dialog.dismiss();
                        showSaveDialog();
                    },
                    (dialog, which) -> dialog.dismiss());
        } else if (viewModel.dirty.get()) {
            showSaveDialog();
        } else {
            finish();
        }
    }

    /**
     * Save stores the values and closes through the view model's completion callback; discard
     * finishes at once without storing.
     */
    private void showSaveDialog() {
        AlertDialogs.buildTwoButtonAlertDialog(getString(
                R.string.dialog_save_changes_title),
                getString(R.string.dialog_save_changes_desc),
                getString(R.string.save),
                getString(R.string.dialog_save_changes_discard),
                (dialog, which) -> {
                    dialog.dismiss();
                    saveConfiguration();
                },
                (dialog, which) -> {
                    dialog.dismiss();
                    finish();
                },
                true,
                this).show();
    }

    /**
     * right handles the OK button and left handles the cancel button.
     */
    private void showResolutionConfirm(
            DialogInterface.OnClickListener right,
            DialogInterface.OnClickListener left) {
        AlertDialogs.buildTwoButtonAlertDialog(getString(
                R.string.dialog_resolution_title),
                getString(R.string.dialog_resolution_desc),
                getString(R.string.ok),
                getString(R.string.cancel),
                right,
                left, false, this).show();
    }

    private void saveConfiguration() {
        // Nothing is written unless dirty, so when the working values match the stored ones this
        // returns without closing the screen.
        if (viewModel.dirty.get()) {
            // A null usageTime means the app has no stored row yet, so it is inserted through
            // saveApp; otherwise the existing row is updated. Both paths finish the screen with
            // RESULT_OK on success.
            if (viewModel.getSelectedApp().usageTime == null) {
                AppInfo selectedApp = viewModel.getSelectedApp();
                viewModel.saveApp(this, selectedApp.packageName, buildConfiguration());
            } else {
                viewModel.updateConfig(this, buildConfiguration());
            }
        }
    }

    private GameConfig buildConfiguration() {
        GameConfig result = new GameConfig();
        // -1 when the current settings match no preset
        result.optionMode = viewModel.seekEnabled.get() ? -1 : viewModel.fpsValue
                .get();
        // These must match the fields that applyConfig and updateDirtyFlag read.
        result.cpu = viewModel.getCpuFrequency();
        result.fps = viewModel.fpsLimit;
        result.resolution = viewModel.resolution;
        result.thermalProfile = viewModel.getThermalProfile();
        result.antialiasingEnabled = viewModel.boostEnabled.get();

        // usageTime serves as the stored row's id; a new app keeps whatever id the new entity
        // starts with.
        Long usageTime = viewModel.getSelectedApp().usageTime;
        if (usageTime != null) {
            result.id = usageTime;
        }

        return result;
    }
}

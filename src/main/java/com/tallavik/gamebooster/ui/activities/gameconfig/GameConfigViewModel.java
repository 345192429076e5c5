/*
 * Holds the editable settings for one app and exposes them as observable fields for data binding.
 * loadApp either observes the stored configuration through GameConfigRepository or starts from a
 * battery preset. Either way, applyConfig copies that baseline into the working values
 * cpuFrequency, fpsLimit, resolution, thermalProfile and boostEnabled. Each later edit goes
 * through applyChanges, which recomputes the matching preset index, the labels and the dirty flag
 * against savedConfig. Saving, updating and resetting run their repository work on an io thread
 * and report back on the main thread through GameConfigView.
 */
package com.tallavik.gamebooster.ui.activities.gameconfig;

import android.annotation.SuppressLint;
import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.Observer;
import android.content.Context;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ObservableFloat;
import android.databinding.ObservableInt;
import android.net.Uri;
import android.view.View;
import android.widget.SeekBar;

import com.tallavik.gamebooster.R;
import com.tallavik.gamebooster.model.device.DeviceProfile;
import com.tallavik.gamebooster.model.app.AppInfo;
import com.tallavik.gamebooster.util.AppFilter;
import com.tallavik.gamebooster.util.ConfigFactory;
import com.tallavik.gamebooster.util.HiddenApi;
import com.tallavik.gamebooster.util.PresetTables;
import com.tallavik.gamebooster.db.entity.GameConfig;
import com.tallavik.gamebooster.services.PowerIntentService;
import com.tallavik.gamebooster.ui.activities.gameconfig.GameConfigContracts.GameConfigView;
import com.tallavik.gamebooster.ui.activities.gameconfig.GameConfigContracts.ViewModelListener;
import com.tallavik.gamebooster.ui.base.BaseRepository;
import com.tallavik.gamebooster.ui.base.BaseViewModel;

import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class GameConfigViewModel extends BaseViewModel implements ViewModelListener {

    private GameConfigView view;

    private GameConfigRepository repository;

    private AppInfo selectedApp;

    /**
     * Set only for apps that already have a stored row; onAttach observes it, so it must be
     * assigned before onAttach runs.
     */
    private LiveData<GameConfig> configLiveData;

    public final ObservableBoolean boostEnabled = new ObservableBoolean(false);

    public final ObservableBoolean dynamicRes = new ObservableBoolean(true);

    /**
     * True when the working values match no preset; then the FPS seek bar drives setCpuProfile and
     * buildConfiguration stores -1 as the mode.
     */
    public final ObservableBoolean seekEnabled = new ObservableBoolean(false);

    public final ObservableBoolean syncEnabled = new ObservableBoolean(true);

    public final ObservableBoolean fieldVisible = new ObservableBoolean(true);

    public final ObservableBoolean mismatchFlag = new ObservableBoolean(false);

    public final ObservableBoolean loading = new ObservableBoolean(false);

    /**
     * True while any of the five compared working values differs from savedConfig; the activity
     * reads it to decide whether to prompt or save.
     */
    public final ObservableBoolean dirty = new ObservableBoolean(false);

    /**
     * While false, the first setCpuProfile call only sets it instead of recomputing the derived
     * state.
     */
    public final ObservableBoolean ready = new ObservableBoolean(false);

    public final ObservableField<String> appName = new ObservableField<>();

    public final ObservableField<String> cpuText = new ObservableField<>();

    public final ObservableField<String> resolutionText = new ObservableField<>();

    public final ObservableField<String> fpsText = new ObservableField<>();

    public final ObservableField<String> thermalText = new ObservableField<>();

    public final ObservableField<Uri> iconUri = new ObservableField<>();

    public final ObservableFloat appScore = new ObservableFloat();

    public final ObservableInt cpuLevel = new ObservableInt();

    /**
     * Index of the matching preset, also used as the seek position that setCpuProfile receives.
     */
    public final ObservableInt fpsValue = new ObservableInt();

    private int cpuFrequency;

    private int thermalProfile;

    public String sliderLabel;

    public int fpsLimit;

    public int resolution;

    /**
     * Baseline for the dirty check, replaced on load, on reset and on each LiveData emission.
     */
    private GameConfig savedConfig;

    DeviceProfile profileSource;

    @Override
    protected void onAttach(Context context) {
        super.onAttach(context);
        // A null emission means no stored configuration, so the battery preset becomes the
        // baseline. Every emission re-runs applyConfig, which replaces the working values with the
        // baseline's.
        Observer<GameConfig> observer = configuration -> {
            if (configuration == null) {
                savedConfig = ConfigFactory.buildBatteryPreset(context, profileSource);
            } else {
                savedConfig = configuration;
            }
            applyConfig(context);
        };
        // observe takes this view model as its lifecycle owner, so delivery follows that
        // lifecycle.
        configLiveData.observe(this, observer);
    }

    @Override
    public void attachLifecycle(Context context) {
        super.attachLifecycle(context);
        // Injects this model's dependencies, then lets the repository inject its own from the same
        // context.
        buildComponent(context).inject(this);
        repository.bindContext(context);
    }

    @Override
    public void onResume() {
        super.onResume();
        repository.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        repository.onPause();
    }

    @Override
    public void onDestroy() {
        // view is cleared first, so async callbacks that finish after this point skip their view
        // calls.
        view = null;
        repository.onDestroy();
        super.onDestroy();
    }

    public void setView(GameConfigView view) {
        this.view = view;
    }

    public void setRepository(BaseRepository repository) {
        this.repository = (GameConfigRepository) repository;
        this.repository.setListener(this);
    }

    public void loadApp(Context context, AppInfo app) {
        setSelectedApp(app);
        appName.set(selectedApp.label);
        iconUri.set(selectedApp.iconUri);
        setSliderValue(selectedApp.score);
        loading.set(false);
        if (this.selectedApp.usageTime != null) {
            // The header fields are already filled; cpuText and thermalText hold a placeholder
            // space until the LiveData delivers.
            cpuText.set(" ");
            thermalText.set(" ");
            configLiveData = repository.loadConfiguration(this.selectedApp.usageTime);
            onAttach(context);
        } else {
            // A new app has no stored row, so the battery preset is applied synchronously.
            savedConfig = ConfigFactory.buildBatteryPreset(context, profileSource);
            applyConfig(context);
        }
    }

    public void applyChanges(Context context) {
        updateRefreshRateIndex();
        updateLabels(context, savedConfig);
        updateDirtyFlag();
    }

    public void updateRefreshRateIndex() {
        // Presets are looked up by the full combination of frequency, resolution, FPS limit and
        // boost. A result of -1 means none matches, which enables free seeking and leaves fpsValue
        // at its last index.
        int index = ConfigFactory.findPresetIndex(profileSource, cpuFrequency, resolution, fpsLimit,
                boostEnabled
                        .get());
        if (index == -1) {
            seekEnabled.set(true);
        } else {
            seekEnabled.set(false);
            fpsValue.set(index);
        }
    }

    @SuppressLint("CheckResult")
    public void saveApp(Context context, String packageName, GameConfig configuration) {
        // addApp must finish before the configuration is written for the same package. The chain
        // runs on an io thread and its callbacks on the main thread. On success the package is
        // persisted with the power service and the screen finishes with RESULT_OK; on error only
        // the error dialog appears and the screen stays open.
        Completable.fromAction(() -> repository.addApp(packageName))
                .andThen(Completable.fromAction(() -> repository.saveConfiguration(packageName, configuration)))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(() -> {
                    PowerIntentService.persistPackage(context, packageName);
                    notifyFinished(true);
                }, e -> { if (view != null) view.onError("GameConfigViewModel", e); });
    }

    public void setCpuProfile(Context context, int selected) {
        // Maps a preset index to a fixed FPS limit and the profile's frequency for that level,
        // always with boost off; for example 3 gives 90 FPS and level 3's frequency. Any other
        // index changes neither value.
        switch (selected) {
            case 0:
                setFpsLimit(40);
                setCpuFrequency(profileSource.getLevel0Freq());
                boostEnabled.set(false);
                break;
            case 1:
                setFpsLimit(50);
                setCpuFrequency(profileSource.getLevel1Freq());
                boostEnabled.set(false);
                break;
            case 2:
                setFpsLimit(60);
                setCpuFrequency(profileSource.getLevel2Freq());
                boostEnabled.set(false);
                break;
            case 3:
                setFpsLimit(90);
                setCpuFrequency(profileSource.getLevel3Freq());
                boostEnabled.set(false);
                break;
            case 4:
                setFpsLimit(120);
                setCpuFrequency(profileSource.getLevel4Freq());
                boostEnabled.set(false);
                break;
            default:
                break;
        }
        cpuText.set(ConfigFactory.formatGigahertz(context, getCpuFrequency()));
        // seekEnabled is cleared before applyChanges, which turns it back on if the new values
        // still match no preset.
        seekEnabled.set(false);
        // The first call while not ready only marks the model ready; later calls recompute the
        // index, labels and dirty flag.
        if (ready.get()) {
            applyChanges(context);
        } else {
            ready.set(true);
        }
    }

    public void toggleBoost(Context context) {
        // Flipping boost changes the preset lookup key, so applyChanges may switch seekEnabled as
        // well as the dirty flag.
        boostEnabled.set(!boostEnabled.get());
        applyChanges(context);
    }

    public void onCloseClicked(View v) {
        view.checkUnsavedChanges();
    }

    public void onFpsSeekChanged(SeekBar seekBar) {
        // Seek moves count only while seekEnabled is true, and the progress is used directly as
        // the preset index.
        if (seekEnabled.get()) {
            fpsValue.set(seekBar.getProgress());
            setCpuProfile(seekBar.getContext(), fpsValue.get());
        }
    }

    public void onCpuClicked() {
        view.showCpuDialog();
    }

    public void onFpsClicked() {
        view.showFpsDialog();
    }

    public void onResolutionClicked() {
        view.showResolutionDialog();
    }

    public void onThermalClicked() {
        view.showThermalDialog();
    }

    public void updateDirtyFlag() {
        // These five fields are the same ones buildConfiguration writes. For example, saved fps 60
        // and a chosen 90 sets dirty, and picking 60 again clears it if nothing else differs.
        if (savedConfig.fps != fpsLimit
                || savedConfig.cpu != cpuFrequency
                || savedConfig.resolution != resolution
                || savedConfig.antialiasingEnabled != boostEnabled.get()
                || savedConfig.thermalProfile != thermalProfile) {
            dirty.set(true);
        } else {
            dirty.set(false);
        }
    }

    public void notifyFinished(boolean resultOk) {
        if (view != null) {
            view.finishWithResult(resultOk);
        }
    }

    @SuppressLint("CheckResult")
    public void resetConfig(Context context) {
        // After the stored config is cleared on an io thread, usageTime becomes null, so a later
        // save goes through saveApp and inserts a new row. The battery preset then becomes the new
        // baseline.
        Completable.fromAction(() -> repository.clearAppConfig(context, selectedApp.packageName))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(() -> {
                    selectedApp.usageTime = null;
                    savedConfig = ConfigFactory.buildBatteryPreset(context, profileSource);
                    applyConfig(context);
                }, e -> { if (view != null) view.onError("GameConfigViewModel", e); });
    }

    @SuppressLint("CheckResult")
    public void updateConfig(Context context, GameConfig configuration) {
        // Unlike saveApp, a failure here both reports the error and finishes the screen without
        // RESULT_OK.
        Completable.fromAction(() -> repository.updateConfiguration(configuration))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(() -> {
                    PowerIntentService.persistPackage(context, selectedApp.packageName);
                    notifyFinished(true);
                }, e -> {
                    if (view != null) view.onError("GameConfigViewModel", e);
                    notifyFinished(false);
                });
    }

    public void updateLabels(Context context, GameConfig configuration) {
        String cpuString = ConfigFactory.formatGigahertz(context, cpuFrequency);
        this.cpuText.set(cpuString);

        // seek position is 20 per CPU level, starting at 20
        for (int i = 0; i < profileSource.getLevels().size(); i++) {
            if (profileSource.getLevels().valueAt(i) == cpuFrequency) {
                // For example, the third level (i = 2) gives 60. A frequency not in the list
                // leaves cpuLevel unchanged.
                cpuLevel.set((i + 1) * 20);
                break;
            }
        }

        for (int i = 0; i < PresetTables.resolutionByIndex.size(); i++) {
            // resolutionText changes only when the baseline resolution appears in
            // resolutionByIndex; otherwise the previous text stays. The text shows the working
            // resolution.
            if (PresetTables.resolutionByIndex.valueAt(i) == configuration.resolution) {
                resolutionText.set(context.getString(R.string.unit_resolution, resolution));
                break;
            }
        }

        fpsText.set(String.valueOf(fpsLimit));
    }

    private void applyConfig(Context context) {
        boostEnabled.set(savedConfig.antialiasingEnabled);

        // Apps outside the touch-scale whitelist whose config has touch scaling off keep their
        // stored resolution and raise mismatchFlag. All others are pinned to the device's short
        // side, which is also written into savedConfig so the dirty check does not count that
        // change.
        if (!AppFilter.getTouchScaleWhitelist(context).contains(selectedApp.packageName) &&
                !savedConfig.touchscaleEnabled) {
            setResolution(savedConfig.resolution);
            mismatchFlag.set(true);
        } else {
            savedConfig.resolution = HiddenApi.getShortSideSize();
            setResolution(savedConfig.resolution);
            mismatchFlag.set(false);
        }

        setCpuFrequency(savedConfig.cpu);
        setFpsLimit(savedConfig.fps);
        setThermalProfile(context, savedConfig.thermalProfile);

        updateRefreshRateIndex();
        updateLabels(context, savedConfig);
        // ready is set last, so a setCpuProfile call after this recomputes the derived state
        // instead of only marking ready.
        ready.set(true);
    }

    public AppInfo getSelectedApp() {
        return selectedApp;
    }

    public GameConfig getSavedConfig() {
        return savedConfig;
    }

    public int getCpuFrequency() {
        return cpuFrequency;
    }

    public int getThermalProfile() {
        return thermalProfile;
    }

    public void setSelectedApp(AppInfo selectedApp) {
        this.selectedApp = selectedApp;
    }

    public void setSliderValue(float score) {
        appScore.set(score);
        // For example, a score of 87.456 gives the label "87.46%".
        sliderLabel = String.format("%.2f", score) + "%";
        observers.notifyChange(this, 1);
    }

    public void setCpuFrequency(int cpuFrequency) {
        this.cpuFrequency = cpuFrequency;
    }

    public void setFpsLimit(int fpsLimit) {
        this.fpsLimit = fpsLimit;
        this.observers.notifyChange(this, 2);
    }

    public void setThermalProfile(Context context, int thermalProfile) {
        this.thermalProfile = thermalProfile;
        thermalText.set(ConfigFactory.modeName(context, this.thermalProfile));
    }

    public void setResolution(int resolution) {
        this.resolution = resolution;
        this.observers.notifyChange(this, 6);
    }
}

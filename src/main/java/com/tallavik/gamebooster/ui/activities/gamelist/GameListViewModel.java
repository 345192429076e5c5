/*
 * Holds the game list screen's bound state and turns user actions into stored settings.
 * attachLifecycle injects the analytics and device fields, reads the stored do-not-disturb flag,
 * mode and battery state, then starts loading games. loadGames reads from the repository on an io
 * thread and delivers the results on the main thread. The repository calls back through
 * onAppsChanged and onBatteryChanged, and each change raises a property id so the binding rereads
 * the derived getters.
 */
package com.tallavik.gamebooster.ui.activities.gamelist;

import android.annotation.SuppressLint;
import android.content.Context;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.os.BatteryManager;

import com.tallavik.gamebooster.analytics.AnalyticsManager;
import com.tallavik.gamebooster.db.entity.GameConfig;
import com.tallavik.gamebooster.model.device.DeviceProfile;
import com.tallavik.gamebooster.services.PowerIntentService;
import com.tallavik.gamebooster.ui.base.BaseRepository;
import com.tallavik.gamebooster.ui.base.BaseViewModel;
import com.tallavik.gamebooster.util.ConfigFactory;
import com.tallavik.gamebooster.util.HiddenApi;
import com.tallavik.gamebooster.util.ScoreCalculator;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

/**
 * State of the game list screen. currentMode holds the stored mode (0 performance, 1 power save,
 * 2 custom); a preset mode shows its score, custom mode the managed games. Property ids 3, 4 and
 * 5 tell GameListBinding to reread isCustomMode, hasNoGames and isBatteryInfoVisible.
 */
public class GameListViewModel extends BaseViewModel implements GameListContract.GameListCallbacks {
    /**
     * Starts as custom mode; attachLifecycle replaces it with the stored mode through showMode.
     */
    public final ObservableInt currentMode = new ObservableInt(2);
    public final ObservableBoolean isCharging = new ObservableBoolean(false);
    public final ObservableInt presetScore = new ObservableInt();
    public final ObservableBoolean zenEnabled = new ObservableBoolean(false);
    public final ObservableField<String> batteryStatus = new ObservableField<>();
    public final ObservableBoolean presetActive = new ObservableBoolean(false);

    AnalyticsManager analytics;
    DeviceProfile device;

    private GameListContract.GameListView view;
    private GameListRepository repository;
    private int gameCount;
    /**
     * -1 means no level has been read yet, which keeps isBatteryInfoVisible false until
     * updateBattery runs.
     */
    private int batteryLevel = -1;

    public void setView(GameListContract.GameListView view) {
        this.view = view;
    }

    /**
     * The argument must really be a GameListRepository, or the cast throws ClassCastException;
     * registering this as its listener is what makes onAppsChanged and onBatteryChanged arrive.
     */
    public void setRepository(BaseRepository repository) {
        this.repository = (GameListRepository) repository;
        this.repository.setListener(this);
    }

    @Override
    public void attachLifecycle(Context context) {
        super.attachLifecycle(context);
        // Injection has to come first, because showMode reads device and the later actions use
        // analytics.
        buildComponent(context).inject(this);
        repository.bindContext(context);
        zenEnabled.set(repository.dataSource.isZenEnabled());
        showMode(repository.dataSource.getCurrentProfileId());
        BatteryManager battery = (BatteryManager) context.getSystemService(Context.BATTERY_SERVICE);
        updateBattery(context, ScoreCalculator.getBatteryLevel(context), battery.isCharging());
        loadGames();
    }

    @Override
    public void onDestroy() {
        // A null view makes a pending loadGames result or error get dropped instead of reaching a
        // destroyed screen.
        view = null;
        repository.onDestroy();
        super.onDestroy();
    }

    public boolean isCustomMode() {
        return currentMode.get() == 2;
    }

    public boolean isBatteryInfoVisible() {
        return batteryLevel >= 0;
    }

    public boolean hasNoGames() {
        return isCustomMode() && gameCount == 0;
    }

    /**
     * index is the mode selector's position (0 custom, 1 power save, 2 performance), the reverse
     * of ModeSelectorView.setMode. The new mode is stored and applied to every managed game.
     */
    public void selectMode(Context context, int index) {
        // Example: index 0 gives mode 2 (custom), index 1 gives 1 (power save), index 2 gives 0
        // (performance).
        int mode = 2 - index;
        // Picking the mode already stored does nothing, so no job is enqueued and no analytics
        // event is sent.
        if (mode == repository.dataSource.getCurrentProfileId()) {
            return;
        }
        repository.dataSource.setCurrentProfileId(mode);
        PowerIntentService.startPersistAll(context);
        analytics.trackMode(context, mode);
        showMode(mode);
    }

    public void onManageGamesClick() {
        view.showManageGames();
    }

    /**
     * The switch row turns do-not-disturb during games on or off.
     */
    public void toggleZen(Context context) {
        boolean enabled = !repository.dataSource.isZenEnabled();
        repository.dataSource.setZenEnabled(enabled);
        analytics.trackDoNotDisturb(context, enabled);
        zenEnabled.set(enabled);
    }

    @SuppressLint("CheckResult")
    public void loadGames() {
        // The subscription is not kept, so nothing cancels it on destroy; the null checks on view
        // are what guard a late result.
        Single.fromCallable(() -> repository.loadGames(device))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(games -> {
                    if (view == null) {
                        return;
                    }
                    // gameCount feeds hasNoGames, and property id 4 makes the binding reread it.
                    gameCount = games.size();
                    observers.notifyChange(this, 4);
                    view.showGames(games);
                }, e -> {
                    if (view != null) {
                        view.onError("GameListViewModel", e);
                    }
                });
    }

    @Override
    public void onAppsChanged() {
        loadGames();
    }

    @Override
    public void onBatteryChanged(Context context, boolean charging) {
        updateBattery(context, ScoreCalculator.getBatteryLevel(context), charging);
    }

    private void showMode(int mode) {
        currentMode.set(mode);
        GameConfig preset = ConfigFactory.presetForMode(device, mode);
        presetActive.set(preset != null);
        // A custom mode has no preset and scores 0; otherwise the score is truncated, so 41.9
        // shows as 41.
        presetScore.set(preset == null ? 0 : (int) ScoreCalculator.calculateScore(preset, device));
        // Both ids are raised because hasNoGames depends on currentMode as well as on gameCount.
        observers.notifyChange(this, 3);
        observers.notifyChange(this, 4);
    }

    private void updateBattery(Context context, int level, boolean charging) {
        batteryLevel = level;
        isCharging.set(charging);
        String status = level + "%";
        // The remaining time is read as microseconds, so 5,400,000,000 gives 90 minutes and the
        // text "76% · 1h 30m"; a value of 0 or less leaves only the level, e.g. "76%".
        long remaining = HiddenApi.computeBatteryTimeRemaining(context);
        if (remaining > 0) {
            long minutes = TimeUnit.MICROSECONDS.toMinutes(remaining);
            status += " · " + (minutes / 60) + "h " + (minutes % 60) + "m";
        }
        batteryStatus.set(status);
        observers.notifyChange(this, 5);
    }
}

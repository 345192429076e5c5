/*
 * Supplies the game list's data. loadGames builds the visible games from the database and the
 * package manager, and a local broadcast receiver forwards app-install and battery events to the
 * registered callbacks. bindContext must run first, because it stores the context, injects the
 * database and registers the receiver. onDestroy drops the listener and unregisters the receiver.
 */
package com.tallavik.gamebooster.ui.activities.gamelist;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.support.v4.content.LocalBroadcastManager;

import com.tallavik.gamebooster.data.AppPreferences;
import com.tallavik.gamebooster.db.DatabaseHelper;
import com.tallavik.gamebooster.db.entity.GameApp;
import com.tallavik.gamebooster.db.entity.GameConfig;
import com.tallavik.gamebooster.model.app.AppInfo;
import com.tallavik.gamebooster.model.device.DeviceProfile;
import com.tallavik.gamebooster.network.RetrofitInterface;
import com.tallavik.gamebooster.ui.base.BaseRepository;
import com.tallavik.gamebooster.util.AppUtils;
import com.tallavik.gamebooster.util.ConfigFactory;
import com.tallavik.gamebooster.util.ScoreCalculator;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Data for the game list: the managed games from the database, the stored mode and zen flag, and
 * the install and battery broadcasts that ZordonService sends. Reads run on an io thread.
 */
public final class GameListRepository extends BaseRepository {
    ActivityManager activityManager;
    DatabaseHelper database;
    RetrofitInterface api;
    AppPreferences dataSource;

    private Context context;
    private GameListContract.GameListCallbacks listener;

    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Broadcasts that arrive with no listener set, or after onDestroy has cleared it, are
            // dropped.
            if (listener == null) {
                return;
            }
            if ("EVENT_APP_INSTALL".equals(intent.getAction())) {
                listener.onAppsChanged();
            } else {
                // Every action other than the install event is treated as a battery change.
                // Charging is true only when the extra equals ACTION_POWER_CONNECTED, so a missing
                // extra reads as not charging.
                listener.onBatteryChanged(context, Intent.ACTION_POWER_CONNECTED.equals(intent.getStringExtra("INTENT_BATTERY_CHANGED")));
            }
        }
    };

    @Override
    protected void bindContext(Context context) {
        this.context = context;
        // Injection happens here rather than in a constructor, so database and the other injected
        // fields stay null until bindContext runs.
        buildComponent(context).inject(this);
        IntentFilter filter = new IntentFilter("EVENT_APP_INSTALL");
        filter.addAction("EVENT_BATTERY_CHANGED");
        LocalBroadcastManager.getInstance(context).registerReceiver(receiver, filter);
    }

    @Override
    protected void onResume() {
    }

    @Override
    protected void onPause() {
    }

    @Override
    public void onDestroy() {
        listener = null;
        // Skipped when bindContext never ran, since no receiver was registered then.
        if (context != null) {
            LocalBroadcastManager.getInstance(context).unregisterReceiver(receiver);
        }
    }

    public void setListener(GameListContract.GameListCallbacks listener) {
        this.listener = listener;
    }

    /**
     * The managed, enabled apps that are still installed, each with its config row id as
     * usageTime and the score of its config, or of the battery preset without one.
     */
    public List<AppInfo> loadGames(DeviceProfile device) {
        // Throws NullPointerException if bindContext has not run, because context is still null.
        PackageManager pm = context.getPackageManager();
        Map<String, GameConfig> configs = database.getConfigMap();
        List<AppInfo> games = new ArrayList<>();
        for (GameApp app : database.getAllApps()) {
            ApplicationInfo info = AppUtils.getApplicationInfoOrNull(pm, app.packageName);
            // A disabled row, or a package that is no longer installed, is left out. For example,
            // three rows with one package uninstalled give two games.
            if (!app.enabled || info == null) {
                continue;
            }
            AppInfo game = AppInfo.fromApplicationInfo(pm, info);
            game.usageTime = app.configId;
            // Configs are looked up by package name. The fallback preset is built anew for every
            // game that lacks a config rather than shared between them.
            GameConfig config = configs.get(app.packageName);
            if (config == null) {
                config = ConfigFactory.buildBatteryPreset(context, device);
            }
            game.score = (float) ScoreCalculator.calculateScore(config, device);
            games.add(game);
        }
        return games;
    }
}

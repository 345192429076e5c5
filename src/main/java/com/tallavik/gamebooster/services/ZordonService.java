/*
 * Long-running started service that watches package installs and removals and charger connects and
 * disconnects. An install or removal updates the database on an io thread and then notifies in-app
 * listeners with a local broadcast on the main thread. Charger changes are forwarded as a local
 * broadcast straight away. Its process observer passes app UID foreground changes to
 * ZenModeManager in the same io-then-main way. The static BoosterReceiver handles boot separately
 * and needs no running service.
 */
package com.tallavik.gamebooster.services;

import android.app.IProcessObserver;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.IBinder;
import android.os.PowerManager;
import android.os.Process;
import android.support.v4.content.LocalBroadcastManager;

import com.tallavik.gamebooster.ZordonApplication;
import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import com.tallavik.gamebooster.jobscheduling.JobUtil;
import com.tallavik.gamebooster.util.AppUtils;
import com.tallavik.gamebooster.util.Logger;
import com.tallavik.gamebooster.util.ZenModeManager;
import com.tallavik.gamebooster.data.AppPreferences;
import com.tallavik.gamebooster.db.DatabaseHelper;

public class ZordonService extends Service {

    DatabaseHelper database;
    AppPreferences appData;
    ZenModeManager zenManager;
    private PackageReceiver packageReceiver;

    final IProcessObserver processObserver = new IProcessObserver.Stub() {
        @Override
        public void onForegroundActivitiesChanged(int pid, int uid, boolean foregroundActivities) {
            // Non-application UIDs are dropped. Each remaining event becomes its own io task, so
            // changes for different UIDs may reach onUidChanged on different threads; errors are
            // only logged.
            if (uid < Process.FIRST_APPLICATION_UID
                    || uid > Process.LAST_APPLICATION_UID) {
                return;
            }

            Completable
                    .fromAction(() -> {
                                zenManager.onUidChanged(uid, foregroundActivities);
                            }
                    )
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(
                            () -> {
                            }
                            , e -> {
                                Logger.logWarn("ZordonService", e.getMessage());
                            }
                    );
        }

        @Override
        public void onProcessDied(int pid, int uid) {
            // handled by ZenProvider
        }

        public void onProcessStateChanged(int pid, int uid, int procState) {

        }

        @Override
        public void onProcessStarted(int pid, int processUid, int packageUid, String packageName, String processName) {
        }

        @Override
        public void onForegroundServicesChanged(int pid, int uid, int serviceTypes) {
        }
    };

    public ZordonService() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_STICKY asks the system to recreate the service after it is killed, which runs
        // onCreate again and registers the receivers again.
        return START_STICKY;
    }

    @Override
    public void onCreate() {
        // Injection runs before the receiver is registered, because PackageReceiver uses database
        // as soon as a broadcast arrives.
        ZordonApplication.getApp(this).getComponent().inject(this);
        registerPackageReceiver();
    }

    @Override
    public void onDestroy() {
        // One unregisterReceiver call removes both registrations of the shared receiver; the null
        // check skips it when no registration happened.
        if (packageReceiver != null) {
            unregisterReceiver(packageReceiver);
            packageReceiver = null;
        }
    }

    private void registerPackageReceiver() {
        // One receiver instance serves both filters, so PackageReceiver sorts the two kinds of
        // broadcast by action.
        packageReceiver = new PackageReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_PACKAGE_ADDED);
        filter.addAction(Intent.ACTION_PACKAGE_REMOVED);
        filter.addDataScheme("package");
        registerReceiver(packageReceiver, filter);
        // power broadcasts carry no data, so they need a filter without a data scheme
        IntentFilter powerFilter = new IntentFilter();
        powerFilter.addAction(Intent.ACTION_POWER_CONNECTED);
        powerFilter.addAction(Intent.ACTION_POWER_DISCONNECTED);
        powerFilter.addAction(Intent.ACTION_BATTERY_CHANGED);
        powerFilter.addAction(PowerManager.ACTION_POWER_SAVE_MODE_CHANGED);
        registerReceiver(packageReceiver, powerFilter);
    }

    private void sendInstallBroadcast(Context context) {
        // Sent after both an install and a removal, always with the extra set to true;
        // LocalBroadcastManager keeps it inside this app's process.
        Intent i = new Intent("EVENT_APP_INSTALL");
        i.putExtra("INTENT_APP_INSTALL", true);
        LocalBroadcastManager.getInstance(context).sendBroadcast(i);
    }

    private void sendBatteryBroadcast(Context context, String extra) {
        // The extra carries the system action string, either ACTION_POWER_CONNECTED or
        // ACTION_POWER_DISCONNECTED.
        Intent i = new Intent("EVENT_BATTERY_CHANGED");
        i.putExtra("INTENT_BATTERY_CHANGED", extra);
        LocalBroadcastManager.getInstance(context).sendBroadcast(i);
    }

    /**
     * Sets launcher icon visibility through AppUtils: hidden while the named package is installed,
     * visible otherwise.
     */
    private static void updateCortexState(Context c) {
        final PackageManager pm = c.getPackageManager();
        if (AppUtils.isPackageInstalled(pm, "com.razer.cortex")) {
            AppUtils.setLauncherIconVisible(c, pm, false);
        } else {
            AppUtils.setLauncherIconVisible(c, pm, true);
        }
    }

    /**
     * Static so the system can create it without a ZordonService instance. The check-in is
     * rescheduled before the action check, so every broadcast it receives, even one with no
     * action, replaces the pending check-in job.
     */
    public static class BoosterReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            JobUtil.scheduleCheckIn(context);
            final String action = intent.getAction();
            if (action == null) {
                return;
            }

            switch (action) {
                case "com.tallavik.intent.action.BOOT_COMPLETED":
                    // On this boot action, all power configs are persisted again and the launcher
                    // icon state is refreshed.
                    PowerIntentService.startPersistAll(context);
                    ZordonService.updateCortexState(context);
            }
        }
    }

    public class PackageReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action == null) {
                return;
            }
            switch (action) {
                case Intent.ACTION_PACKAGE_ADDED:
                    // The package name is the data URI's scheme-specific part; for example,
                    // "package:com.example.game" gives "com.example.game".
                    final String installedPackage = intent.getData().getEncodedSchemeSpecificPart();
                    // subscribeOn runs the database write on an io thread, and observeOn moves
                    // only the success and error callbacks to the main thread, so the broadcast
                    // goes out after the write finishes.
                    Completable.fromAction(() -> {
                        database.addWhitelistedApp(installedPackage);
                    })
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribeOn(Schedulers.io())
                            .subscribe(
                                    () -> {
                                        sendInstallBroadcast(ZordonService.this);
                                    }
                                    , e -> {
                                        Logger.logWarn("ZordonService", e.getMessage());
                                    }
                            );
                    break;
                case Intent.ACTION_PACKAGE_REMOVED:
                    // An update sends this with EXTRA_REPLACING before its add: the app keeps its
                    // row and config.
                    if (intent.getBooleanExtra(Intent.EXTRA_REPLACING, false)) {
                        break;
                    }
                    final String removedPackage = intent.getData().getEncodedSchemeSpecificPart();
                    // Removal uses the same threading as an install and sends the same install
                    // broadcast once the row is gone.
                    Completable.fromAction(() ->
                            database.removeApp(removedPackage))
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribeOn(Schedulers.io())
                            .subscribe(
                                    () -> {
                                        sendInstallBroadcast(ZordonService.this);
                                    }
                                    , e -> {
                                        Logger.logWarn("ZordonService", e.getMessage());
                                    }
                            );
                    break;
                case Intent.ACTION_POWER_CONNECTED:
                case Intent.ACTION_POWER_DISCONNECTED:
                    sendBatteryBroadcast(context, action);
                    break;
                default:
                    break;
            }
        }
    }
}

/*
 * Condition provider service that tracks which app UIDs come to the foreground or die and passes
 * each change to ZenModeManager. It also exits or reapplies zen mode on a few broadcasts. The
 * process observer is called on binder threads and only posts messages; a HandlerThread created in
 * onConnected handles them one at a time in arrival order. The broadcast receiver is registered in
 * onCreate right after injection, so zenManager is set before any broadcast reaches it.
 */
package com.tallavik.gamebooster.services;

import android.app.IProcessObserver;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.os.Process;
import android.service.notification.ConditionProviderService;

import com.tallavik.gamebooster.ZordonApplication;
import com.tallavik.gamebooster.util.HiddenApi;
import com.tallavik.gamebooster.util.ZenModeManager;

public class ZenConditionProvider extends ConditionProviderService {
    private Handler handler;

    ZenModeManager zenManager;

    /**
     * Each message carries what 0, the uid in arg1, 1 or 0 for foreground in arg2, and the current
     * time in obj.
     */
    final IProcessObserver processObserver = new IProcessObserver.Stub() {
        @Override
        public void onForegroundActivitiesChanged(int pid, int uid, boolean foregroundActivities) {
            // Only application UIDs pass, from FIRST_APPLICATION_UID to LAST_APPLICATION_UID
            // (10000 to 19999); uid 1000, for example, is ignored.
            if (uid < Process.FIRST_APPLICATION_UID
                    || uid > Process.LAST_APPLICATION_UID) {
                return;
            }

            long now = System.currentTimeMillis();
            Message msg = handler.obtainMessage(0,
                    uid, foregroundActivities ? 1 : 0, now);
            handler.sendMessage(msg);
        }

        @Override
        public void onProcessDied(int pid, int uid) {
            // A process that died is reported as its uid leaving the foreground, with no UID range
            // check.
            long now = System.currentTimeMillis();
            Message msg = handler.obtainMessage(0,
                    uid, 0, now);
            handler.sendMessage(msg);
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

    @Override
    public void onCreate() {
        super.onCreate();
        ZordonApplication.getApp(this).getComponent().inject(this);
        registerActionReceiver();
    }

    @Override
    public void onConnected() {
        HandlerThread thread = new HandlerThread("ZenConditionProvider");
        thread.start();
        // Running on the thread's looper serializes the onUidChanged calls off the main thread;
        // what codes 0 and 2 are both read as a uid change.
        handler = new Handler(thread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);

                switch (msg.what) {
                    case 0:
                    case 2:
                        int uid = msg.arg1;
                        boolean isForeground = (msg.arg2 == 1);
                        zenManager.onUidChanged(uid, isForeground);
                        break;
                }
            }
        };
        // Registered once the handler exists, since the observer posts to it.
        HiddenApi.registerProcessObserver(processObserver);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_STICKY asks the system to recreate the service after it is killed.
        return START_STICKY;
    }

    @Override
    public void onSubscribe(Uri conditionId) {

    }

    @Override
    public void onUnsubscribe(Uri conditionId) {

    }

    /**
     * Inner rather than static so that it can reach this provider's zenManager.
     */
    public class ZenReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            switch (action) {
                case "ACTION_DISABLE_ZEN":
                    zenManager.exitZenMode();
                    break;
                case Intent.ACTION_SCREEN_OFF:
                case Intent.ACTION_USER_PRESENT:
                    zenManager.reapplyTop();
            }
        }
    }

    private void registerActionReceiver(){
        ZenReceiver receiver = new ZenReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("ACTION_DISABLE_ZEN");
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_USER_PRESENT);
        registerReceiver(receiver, filter);
    }
}

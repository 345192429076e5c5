/*
 * Forces do-not-disturb while enabled game apps are active and restores the earlier notification
 * settings when they stop. onUidChanged narrows uid changes down to enabled, stored games and
 * hands them to pushOrPop. pushOrPop keeps a stack of ZenState entries, each holding the
 * interruption filter and policy in effect when that game became active. The top entry decides
 * what reapplyTop applies, and removing an entry either restores its saved state or passes it on
 * to the entry above. The stack lives only in memory, so it is lost with this object.
 */
package com.tallavik.gamebooster.util;

import android.app.KeyguardManager;
import android.app.NotificationManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Process;

import com.tallavik.gamebooster.ZordonApplication;
import com.tallavik.gamebooster.data.AppPreferences;
import com.tallavik.gamebooster.db.DatabaseHelper;
import com.tallavik.gamebooster.db.entity.GameApp;

import java.util.Stack;

public class ZenModeManager {

    private AppPreferences dataStore;
    private DatabaseHelper database;
    private NotificationManager notificationManager;

    /**
     * Snapshot of the notification state taken when a game was pushed. pushOrPop overwrites its
     * filter and policy when an earlier entry beneath it is removed.
     */
    public class ZenState {
        private GameApp settings;
        private int interruptionFilter;
        private NotificationManager.Policy policy;
        private int uid;

        ZenState(GameApp settings, int interruptionFilter, NotificationManager.Policy policy, int uid) {
            this.settings = settings;
            this.interruptionFilter = interruptionFilter;
            this.policy = policy;
            this.uid = uid;
        }

        int getInterruptionFilter() {
            return interruptionFilter;
        }

        NotificationManager.Policy getPolicy() {
            return policy;
        }

        int getUid() {
            return uid;
        }
    }

    /**
     * Ordered by activation time with the newest on top; a uid can appear more than once if it is
     * activated repeatedly.
     */
    private Stack<ZenState> stateStack = new Stack<>();

    private final Context context;

    public ZenModeManager(Context context) {
        this.context = context;
        // Database and preferences come from the application's component, so the context must
        // belong to this app's ZordonApplication.
        database = ZordonApplication.getApp(context).getComponent().getBoosterDao();
        dataStore = ZordonApplication.getApp(context).getComponent().getDataRepository();
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /**
     * Entry point for uid state changes. It returns without change for system uids, uids without a
     * package, packages with no stored or an disabled GameApp, and one fixed excluded package.
     */
    public void onUidChanged(int uid, boolean active) {
        // Ignore system apps for Zen
        if (uid < Process.FIRST_APPLICATION_UID) {
            return;
        }

        String pkgName = packageForUid(uid);
        if (pkgName == null) {
            return;
        }
        GameApp settings = database.getApp(pkgName);
        if (settings == null) {
            return;
        }

        if (!settings.enabled) {
            return;
        }

        // Excluded from Zen handling
        if("com.teslacoilsw.launcher".equals(pkgName)) {
            return;
        }

        pushOrPop(settings, active, uid);
    }

    /**
     * For a shared uid, only the first package returned is looked up.
     */
    private String packageForUid(int uid) {
        PackageManager pm = context.getPackageManager();

        String[] packages = pm.getPackagesForUid(uid);
        if (packages == null || packages.length <= 0) {
            return null;
        }
        return packages[0];
    }

    private boolean isZenEnabled() {
        return dataStore.isZenEnabled();
    }

    /**
     * Called after each push. When the top game's uid is in the foreground while the device is
     * locked, that entry's saved state is restored; otherwise do-not-disturb is applied. With an
     * empty stack nothing happens.
     */
    public void reapplyTop(){
        KeyguardManager kgm = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
        if(!stateStack.isEmpty()){
            ZenState top = stateStack.peek();
            if(HiddenApi.isAppForeground(top.getUid()) && kgm.inKeyguardRestrictedInputMode()){
                applyZenState(top, false);
            } else {
                applyZenState(top, true);
            }
        }
    }

    /**
     * Restores the newest saved state and drops that entry while older entries stay on the stack.
     * With no entries it only clears this app's notifications.
     */
    public void exitZenMode() {
        if(!stateStack.isEmpty()) {
            applyZenState(stateStack.pop(), false);
        }else{
            notificationManager.cancelAll();
        }
    }

    private void applyZenState(ZenState zenState, boolean set) {

        // Without policy access the NotificationManager calls below would throw SecurityException,
        // so nothing is changed.
        if(!notificationManager.isNotificationPolicyAccessGranted() || zenState == null){
            Logger.logWarn("ZenManager", "Notification policy access not granted");
            return;
        }

        if(set) {
            // The same value is passed for priority categories, call senders and message senders.
            int policyFilter = 8;

            NotificationManager.Policy policy = new NotificationManager.Policy(policyFilter, policyFilter,
                    policyFilter, NotificationManager.Policy.SUPPRESSED_EFFECT_SCREEN_ON);
            notificationManager.setNotificationPolicy(policy);

            // The notification is posted with id 0, so repeated applications replace it instead of
            // stacking.
            notificationManager.notify(0, DndNotification.build(context, notificationManager));
            // The policy is set first, so priority mode takes effect with the new rules already in
            // place.
            notificationManager.setInterruptionFilter(NotificationManager.INTERRUPTION_FILTER_PRIORITY);
        }else{
            // Cancels all of this app's notifications, including the do-not-disturb one, before
            // putting back the saved filter and policy.
            notificationManager.cancelAll();

            notificationManager.setInterruptionFilter(zenState.getInterruptionFilter());
            notificationManager.setNotificationPolicy(zenState.getPolicy());
        }

    }

    /**
     * Pushes only when zen is enabled, the app is active and it is not this app. A deactivation
     * takes out that uid's most recent entry, also when zen was disabled meanwhile. An entry that
     * another game's entry followed hands its saved state on to that one, which restores it.
     */
    private void pushOrPop(GameApp settings, boolean active, int uid) {
        // The snapshot is taken before reapplyTop changes anything. It holds the prior state, or a
        // previous game's forced state when another entry is already active.
        if(!settings.packageName.equals("com.tallavik.gamebooster") && isZenEnabled() && active) {
            ZenState zenState = new ZenState(settings, notificationManager.getCurrentInterruptionFilter(), notificationManager.getNotificationPolicy(), uid);
            stateStack.push(zenState);
            reapplyTop();
        }else if(!active) {
            // Searches from the top so that the most recent entry for this uid is taken. Example:
            // with stack [A saved S0, B saved S1], if A stops, A is removed and B receives S0, so
            // B's later stop restores S0. If B stops first, it was on top and S1 is restored at
            // once.
            for (int i = stateStack.size() - 1; i >= 0; i--) {
                ZenState exitState = stateStack.get(i);
                if (exitState.getUid() == uid) {
                    stateStack.remove(i);
                    // After the removal, index i points at the entry that was above the removed
                    // one.
                    if (i < stateStack.size()) {
                        stateStack.get(i).interruptionFilter = exitState.interruptionFilter;
                        stateStack.get(i).policy = exitState.policy;
                    } else {
                        applyZenState(exitState, false);
                    }
                    break;
                }
            }
        }
    }
}

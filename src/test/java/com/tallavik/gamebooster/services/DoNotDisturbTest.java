/*
 * Robolectric tests of ZenConditionProvider. While a managed, enabled game is in front, it
 * switches the interruption filter to priority-only and posts one notification on the DND channel,
 * and it restores ALL when the game leaves. Foreground changes are fed straight into
 * provider.processObserver, and settle then drains the provider's handler looper, so most checks
 * run without waiting. Setup grants policy access, maps three uids to packages, manages all three
 * apps with notes disabled, and turns the zen feature on.
 */
package com.tallavik.gamebooster.services;

import static com.tallavik.gamebooster.TestSupport.app;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Intent;
import android.os.Handler;

import com.tallavik.gamebooster.TestSupport;
import com.tallavik.gamebooster.db.DatabaseHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class DoNotDisturbTest {
    /**
     * Racer's uid; GAME_UID + 1 belongs to notes and GAME_UID + 2 to kart.
     */
    private static final int GAME_UID = 10050;
    private NotificationManager notifications;
    private ZenConditionProvider provider;

    @Before
    public void setUp() throws Exception {
        notifications = app().getSystemService(NotificationManager.class);
        // Policy access must be granted, or the shadow would not apply the filter changes the
        // provider makes.
        shadowOf(notifications).setNotificationPolicyAccessGranted(true);
        // Starting from ALL makes any switch to priority-only visible.
        notifications.setInterruptionFilter(NotificationManager.INTERRUPTION_FILTER_ALL);
        TestSupport.install("com.example.racer", "Racer", true);
        TestSupport.install("com.example.notes", "Notes", true);
        TestSupport.install("com.example.kart", "Kart", true);
        shadowOf(app().getPackageManager()).setPackagesForUid(GAME_UID + 2, "com.example.kart");
        shadowOf(app().getPackageManager()).setPackagesForUid(GAME_UID, "com.example.racer");
        shadowOf(app().getPackageManager()).setPackagesForUid(GAME_UID + 1, "com.example.notes");
        DatabaseHelper db = app().getComponent().getBoosterDao();
        TestSupport.offMain(() -> {
            db.addApp("com.example.racer");
            db.addApp("com.example.notes");
            db.addApp("com.example.kart");
            // Notes is managed but disabled, so it must never silence anything.
            db.setAppEnabled("com.example.notes", false);
        });
        app().getComponent().getDataRepository().setZenEnabled(true);
        provider = Robolectric.buildService(ZenConditionProvider.class).create().get();
        // onConnected is called by hand, standing in for the system binding the provider.
        provider.onConnected();
    }

    /**
     * The process id is fixed at 1; only the uid and the active flag matter to these tests.
     */
    private void foreground(int uid, boolean active) throws Exception {
        provider.processObserver.onForegroundActivitiesChanged(1, uid, active);
        settle();
    }

    /** Runs what the provider's handler thread has queued. */
    private void settle() {
        // The handler is read by reflection, and idling its looper runs every message the observer
        // callbacks queued.
        Handler handler = ReflectionHelpers.getField(provider, "handler");
        shadowOf(handler.getLooper()).idle();
    }

    @Test
    public void aManagedGameInFrontSilencesAndLeavingRestores() throws Exception {
        foreground(GAME_UID, true);
        TestSupport.await(() -> notifications.getCurrentInterruptionFilter() == NotificationManager.INTERRUPTION_FILTER_PRIORITY);
        // While silenced there is exactly one notification, on the DND channel, and leaving the
        // game removes it.
        assertEquals(1, shadowOf(notifications).getAllNotifications().size());
        assertEquals("DND", shadowOf(notifications).getAllNotifications().get(0).getChannelId());

        foreground(GAME_UID, false);
        TestSupport.await(() -> notifications.getCurrentInterruptionFilter() == NotificationManager.INTERRUPTION_FILTER_ALL);
        assertEquals(0, shadowOf(notifications).getAllNotifications().size());
    }

    @Test
    public void systemUidsAndDisabledAppsAreIgnoredAndDismissRestores() throws Exception {
        // Uid 1000 is mapped to the managed racer package yet is still ignored, so the uid alone
        // rules it out.
        shadowOf(app().getPackageManager()).setPackagesForUid(1000, "com.example.racer");
        foreground(1000, true);
        foreground(GAME_UID + 1, true);
        // The sleep and the trivial await give any delayed work a chance to run before the filter
        // is checked to still be ALL.
        Thread.sleep(200);
        TestSupport.await(() -> true);
        assertEquals(NotificationManager.INTERRUPTION_FILTER_ALL, notifications.getCurrentInterruptionFilter());

        foreground(GAME_UID, true);
        TestSupport.await(() -> notifications.getCurrentInterruptionFilter() == NotificationManager.INTERRUPTION_FILTER_PRIORITY);
        // The disable broadcast restores ALL even though the game is still in front.
        app().sendBroadcast(new Intent("ACTION_DISABLE_ZEN"));
        TestSupport.await(() -> notifications.getCurrentInterruptionFilter() == NotificationManager.INTERRUPTION_FILTER_ALL);
    }

    @Test
    public void eachLeaveEndsOnlyItsOwnGamesSilence() throws Exception {
        // No await is needed here because settle has already run the handler's work.
        foreground(GAME_UID, true);
        assertEquals(NotificationManager.INTERRUPTION_FILTER_PRIORITY, notifications.getCurrentInterruptionFilter());
        // Kart enters while racer is in front, and racer then leaves: silence holds because kart
        // is still in front, and there is still only one notification.
        foreground(GAME_UID + 2, true);
        foreground(GAME_UID, false);
        assertEquals(NotificationManager.INTERRUPTION_FILTER_PRIORITY, notifications.getCurrentInterruptionFilter());
        assertEquals(1, shadowOf(notifications).getAllNotifications().size());
        // Only when the last game leaves is ALL restored.
        foreground(GAME_UID + 2, false);
        assertEquals(NotificationManager.INTERRUPTION_FILTER_ALL, notifications.getCurrentInterruptionFilter());
        // A second leave for racer after the restore changes nothing.
        foreground(GAME_UID, false);
        assertEquals(NotificationManager.INTERRUPTION_FILTER_ALL, notifications.getCurrentInterruptionFilter());

        // A process dying after its game left reports that uid again; the game in front stays silenced.
        foreground(GAME_UID + 2, true);
        // Racer's uid reported again through a process death must not end the silence that belongs
        // to kart.
        provider.processObserver.onProcessDied(1, GAME_UID);
        settle();
        assertEquals(NotificationManager.INTERRUPTION_FILTER_PRIORITY, notifications.getCurrentInterruptionFilter());

        // Turning the feature off while a game is in front still restores when it leaves.
        app().getComponent().getDataRepository().setZenEnabled(false);
        foreground(GAME_UID + 2, false);
        assertEquals(NotificationManager.INTERRUPTION_FILTER_ALL, notifications.getCurrentInterruptionFilter());
    }
}

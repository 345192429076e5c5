/*
 * Robolectric tests of the background pieces. ZordonService's package broadcasts update the
 * managed apps and the game list and raise local events. The boot receiver schedules jobs and
 * hides the launcher icon when Cortex is installed. PowerIntentService's persist-all drops the
 * configs of blacklisted apps. The prefs content provider answers and updates the mode and zen
 * keys. The helpers hasApp and jobServices wrap a DAO lookup and the pending-job list for use in
 * assertions and await conditions.
 */
package com.tallavik.gamebooster.services;

import static com.tallavik.gamebooster.TestSupport.app;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.RecyclerView;

import com.tallavik.gamebooster.TestSupport;
import com.tallavik.gamebooster.db.DatabaseHelper;
import com.tallavik.gamebooster.db.entity.GameApp;
import com.tallavik.gamebooster.db.entity.GameConfig;
import com.tallavik.gamebooster.jobscheduling.BoosterJobService;
import com.tallavik.gamebooster.ui.activities.gamelist.GameListActivity;
import com.tallavik.gamebooster.ui.activities.launcher.LauncherActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BackgroundJobsTest {
    /**
     * The first path segment appended to this provider URI picks the setting (mode, zen, or
     * anything else); the tests pad the path with x/y.
     */
    private static final Uri PROVIDER = Uri.parse("content://com.tallavik.gamebooster.data.providers.BoosterPrefsProvider");
    private DatabaseHelper db;

    @Before
    public void setUp() {
        db = app().getComponent().getBoosterDao();
    }

    /**
     * Checked exceptions from offMain are rethrown as AssertionError, so this helper can be called
     * inside lambdas and await conditions.
     */
    private boolean hasApp(String packageName) {
        try {
            return TestSupport.offMain(() -> db.hasApp(packageName));
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Returns the service class name behind each pending job, so tests can check which jobs exist
     * and how many.
     */
    private List<String> jobServices() {
        List<String> names = new ArrayList<>();
        for (JobInfo job : app().getSystemService(JobScheduler.class).getAllPendingJobs()) {
            names.add(job.getService().getClassName());
        }
        return names;
    }

    @Test
    public void installsAndRemovalsUpdateManagedAppsAndBroadcast() throws Exception {
        // The wildcard studio entry matches com.gamestudio.kart but not org.notes.app, and that
        // decides which installed package becomes managed.
        TestSupport.offMain(() -> db.addWhitelistEntry("com.gamestudio.*", "studio", false));
        TestSupport.install("com.gamestudio.kart", "Kart", true);
        // The game list is open before any broadcast, so its adapter must pick up the changes
        // while it is showing.
        GameListActivity gameList = Robolectric.buildActivity(GameListActivity.class).setup().get();
        RecyclerView games = TestSupport.find(gameList, RecyclerView.class);
        List<String> events = new ArrayList<>();
        // The receiver records the action of every local event in arrival order; the awaited
        // counts below tally them.
        IntentFilter filter = new IntentFilter("EVENT_APP_INSTALL");
        filter.addAction("EVENT_BATTERY_CHANGED");
        LocalBroadcastManager.getInstance(app()).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                events.add(intent.getAction());
            }
        }, filter);
        // Creating the service is what lets the system broadcasts below reach the app's package
        // and power handling.
        Robolectric.buildService(ZordonService.class).create();

        // The whitelisted package is added: it shows in the list and its row is marked as coming
        // from the whitelist.
        app().sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.gamestudio.kart")));
        TestSupport.await(() -> games.getAdapter().getItemCount() == 1);
        assertTrue(TestSupport.visibleTexts(gameList).contains("Kart|"));
        assertTrue(TestSupport.offMain(() -> db.getApp("com.gamestudio.kart")).fromWhitelist);
        // A package that is not whitelisted still raises an install event (the second) but is
        // never stored.
        app().sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:org.notes.app")));
        TestSupport.await(() -> events.size() == 2);
        assertFalse(hasApp("org.notes.app"));

        // An update removes and adds the package with EXTRA_REPLACING: the app keeps its config.
        TestSupport.offMain(() -> db.setAppConfig("com.gamestudio.kart", new GameConfig()));
        // An update arrives as a removal and then an add, both with EXTRA_REPLACING. The pair
        // raises only one more event, for three in total, and the config set just before survives.
        for (String action : new String[] {Intent.ACTION_PACKAGE_REMOVED, Intent.ACTION_PACKAGE_ADDED}) {
            app().sendBroadcast(new Intent(action, Uri.parse("package:com.gamestudio.kart")).putExtra(Intent.EXTRA_REPLACING, true));
        }
        TestSupport.await(() -> events.size() == 3);
        assertNotNull(TestSupport.offMain(() -> db.getConfig("com.gamestudio.kart")));

        // A plain removal empties the list, deletes the row and raises the fourth event.
        app().sendBroadcast(new Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:com.gamestudio.kart")));
        TestSupport.await(() -> games.getAdapter().getItemCount() == 0);
        assertFalse(hasApp("com.gamestudio.kart"));
        TestSupport.await(() -> events.size() == 4);
        // Connecting power raises the fifth event, which is EVENT_BATTERY_CHANGED at index 4.
        app().sendBroadcast(new Intent(Intent.ACTION_POWER_CONNECTED));
        TestSupport.await(() -> events.size() == 5);
        assertEquals("EVENT_BATTERY_CHANGED", events.get(4));
    }

    @Test
    public void bootSchedulesTheCheckInAppliesConfigsAndHidesTheIconBesideCortex() {
        // The receiver is invoked directly with the app's own boot action. It schedules jobs for
        // both BoosterJobService and PowerIntentService.
        new ZordonService.BoosterReceiver().onReceive(app(), new Intent("com.tallavik.intent.action.BOOT_COMPLETED"));
        List<String> jobs = jobServices();
        assertTrue(jobs.toString(), jobs.contains(BoosterJobService.class.getName()));
        assertTrue(jobs.toString(), jobs.contains(PowerIntentService.class.getName()));
        ComponentName launcher = new ComponentName(app(), LauncherActivity.class);
        TestSupport.install("com.razer.cortex", "Cortex", true);
        // Booting again once Cortex is installed disables the launcher activity, which hides the
        // app's icon.
        new ZordonService.BoosterReceiver().onReceive(app(), new Intent("com.tallavik.intent.action.BOOT_COMPLETED"));
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                app().getPackageManager().getComponentEnabledSetting(launcher));
    }

    @Test
    public void persistAllDropsBlacklistedConfigs() throws Exception {
        TestSupport.install("com.example.racer", "Racer", true);
        // Settings is treated as blacklisted: after persist-all its app row stays but its config
        // is deleted, while racer keeps its config.
        TestSupport.install("com.android.settings", "Settings", true);
        TestSupport.offMain(() -> {
            for (String name : new String[] {"com.example.racer", "com.android.settings"}) {
                db.addApp(name);
                db.setAppConfig(name, new GameConfig());
            }
        });
        PowerIntentService service = Robolectric.buildService(PowerIntentService.class).create().get();
        // onHandleWork is called directly off the main thread, so the work is complete when the
        // assertions run.
        TestSupport.offMain(() -> service.onHandleWork(new Intent("com.tallavik.gamebooster.ACTION_PERSIST_ALL")));

        assertTrue(hasApp("com.android.settings"));
        assertNull(TestSupport.offMain(() -> db.getConfig("com.android.settings")));
        assertNotNull(TestSupport.offMain(() -> db.getConfig("com.example.racer")));
    }

    @Test
    public void providerAnswersAndUpdatesModeAndZen() {
        // With nothing written yet, the mode key reads back as a single row whose value is 2.
        try (Cursor mode = app().getContentResolver().query(Uri.withAppendedPath(PROVIDER, "mode/x/y"), null, null, null, null)) {
            assertTrue(mode.moveToFirst());
            assertEquals(2, mode.getInt(0));
        }
        // A key the provider does not know yields a null cursor rather than an empty one.
        assertNull(app().getContentResolver().query(Uri.withAppendedPath(PROVIDER, "other/x/y"), null, null, null, null));

        ContentValues values = new ContentValues();
        values.put("value", 0);
        // Writing mode 0 sets the repository's current profile to 0, and writing zen true reads
        // back as 1.
        app().getContentResolver().update(Uri.withAppendedPath(PROVIDER, "mode/x/y"), values, null, null);
        values.put("value", true);
        app().getContentResolver().update(Uri.withAppendedPath(PROVIDER, "zen/x/y"), values, null, null);
        try (Cursor zen = app().getContentResolver().query(Uri.withAppendedPath(PROVIDER, "zen/x/y"), null, null, null, null)) {
            assertTrue(zen.moveToFirst());
            assertEquals(1, zen.getInt(0));
        }
        assertEquals(0, app().getComponent().getDataRepository().getCurrentProfileId());
        // After these writes exactly one job is pending.
        assertEquals(1, jobServices().size());
        try {
            // A null ContentValues must throw IllegalArgumentException; the AssertionError is
            // reached only if the update returns normally.
            app().getContentResolver().update(Uri.withAppendedPath(PROVIDER, "zen/x/y"), null, null, null);
            throw new AssertionError("null values accepted");
        } catch (IllegalArgumentException expected) {
        }
    }
}

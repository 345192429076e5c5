/*
 * Robolectric tests of AppListActivity and AppFilter. The list shows launchable apps sorted by
 * label, without the blacklisted Settings app or the non-launchable Background package. Each row's
 * switch reflects whether the app is managed; checking a switch enables the app, and unchecking it
 * disables the app and deletes its config. Leaving reports RESULT_OK only after a change. Setup
 * installs four packages and manages zeta with a config.
 */
package com.tallavik.gamebooster.ui;

import static com.tallavik.gamebooster.TestSupport.app;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.job.JobScheduler;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.Switch;

import com.tallavik.gamebooster.TestSupport;
import com.tallavik.gamebooster.db.DatabaseHelper;
import com.tallavik.gamebooster.db.entity.GameApp;
import com.tallavik.gamebooster.db.entity.GameConfig;
import com.tallavik.gamebooster.ui.activities.applist.AppListActivity;
import com.tallavik.gamebooster.util.AppFilter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class AppListTest {
    private DatabaseHelper db;

    @Before
    public void installApps() throws Exception {
        TestSupport.install("com.example.zeta", "Zeta Puzzle", true);
        TestSupport.install("com.example.alpha", "Alpha Racer", true);
        TestSupport.install("com.android.settings", "Settings", true);
        // Background is installed with false and never shows up, giving a list of two rather than
        // three.
        TestSupport.install("com.example.service", "Background", false);
        db = app().getComponent().getBoosterDao();
        TestSupport.offMain(() -> {
            db.addApp("com.example.zeta");
            GameConfig config = new GameConfig();
            // Zeta gets a stored config, so unchecking it has a config row to delete.
            config.fps = 90;
            db.setAppConfig("com.example.zeta", config);
        });
    }

    @Test
    public void checkingAndUncheckingManagesApps() throws Exception {
        ActivityController<AppListActivity> controller = Robolectric.buildActivity(AppListActivity.class).setup();
        AppListActivity activity = controller.get();
        RecyclerView list = TestSupport.find(activity, RecyclerView.class);
        TestSupport.await(() -> list.getAdapter().getItemCount() == 2);
        String shown = TestSupport.visibleTexts(activity);
        // Visible texts are joined with "|"; alpha comes before zeta by label even though zeta was
        // installed first.
        assertTrue(shown, shown.contains("Alpha Racer|Zeta Puzzle|"));
        assertFalse(shown, shown.contains("Settings"));
        // Child 0 is alpha and child 1 is zeta, matching the sorted order; only zeta starts
        // checked.
        Switch alpha = TestSupport.find(list.getChildAt(0), Switch.class);
        Switch zeta = TestSupport.find(list.getChildAt(1), Switch.class);
        assertFalse(alpha.isChecked());
        assertTrue(zeta.isChecked());

        alpha.performClick();
        TestSupport.await(() -> enabled("com.example.alpha"));

        // Unchecking zeta disables it, deletes its config and leaves exactly one pending job.
        zeta.performClick();
        TestSupport.await(() -> !enabled("com.example.zeta"));
        assertNull(TestSupport.offMain(() -> db.getConfig("com.example.zeta")));
        assertEquals(1, app().getSystemService(JobScheduler.class).getAllPendingJobs().size());

        // Since switches were changed, going back finishes with RESULT_OK.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    @Test
    public void comingBackWithNothingManagedShowsTheListAgain() throws Exception {
        // With zeta unmanaged, nothing is managed when the list opens.
        TestSupport.offMain(() -> db.removeApp("com.example.zeta"));
        ActivityController<AppListActivity> controller = Robolectric.buildActivity(AppListActivity.class).setup();
        RecyclerView list = TestSupport.find(controller.get(), RecyclerView.class);
        TestSupport.await(() -> list.isShown() && list.getAdapter().getItemCount() == 2);
        // After a pause and resume and one second of main-looper time, the list must still be
        // showing.
        controller.pause().resume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(list.isShown());
    }

    @Test
    public void leavingWithoutChangeReportsNoResult() {
        AppListActivity activity = Robolectric.buildActivity(AppListActivity.class).setup().get();
        // Going back with no switch touched leaves the result as RESULT_CANCELED.
        activity.onBackPressed();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
    }

    @Test
    public void launchableAppsAreSortedByLabelWithoutTheBlacklist() {
        // The filter itself returns only the two launchable packages, in label order, without
        // Settings.
        assertEquals(Arrays.asList("com.example.alpha", "com.example.zeta"),
                Arrays.asList(AppFilter.getLaunchableApps(app()).stream().map(a -> a.packageName).toArray()));
    }

    /**
     * A missing row counts as not enabled; checked exceptions become AssertionError so this helper
     * works inside await conditions.
     */
    private boolean enabled(String packageName) {
        try {
            GameApp row = TestSupport.offMain(() -> db.getApp(packageName));
            return row != null && row.enabled;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}

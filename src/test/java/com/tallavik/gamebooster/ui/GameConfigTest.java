/*
 * Robolectric tests of the per-game config screen and its helpers. Picking an FPS and saving
 * stores the config and schedules one job. Resetting and then saving from the game list creates a
 * new config that is linked to the app row and scored in the list. Going back with unsaved changes
 * asks before discarding. The last test checks ConfigFactory presets, ScoreCalculator and
 * PowerConfigMapper on the device profile produced by the faked Razer Phone 2 build. open passes a
 * config id through AppInfo.usageTime.
 */
package com.tallavik.gamebooster.ui;

import static com.tallavik.gamebooster.TestSupport.app;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.job.JobScheduler;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.PowerConfig;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;

import com.tallavik.gamebooster.R;
import com.tallavik.gamebooster.TestSupport;
import com.tallavik.gamebooster.db.DatabaseHelper;
import com.tallavik.gamebooster.db.entity.GameConfig;
import com.tallavik.gamebooster.model.app.AppInfo;
import com.tallavik.gamebooster.model.device.DeviceProfile;
import com.tallavik.gamebooster.ui.activities.gameconfig.GameConfigActivity;
import com.tallavik.gamebooster.ui.activities.gamelist.GameListActivity;
import com.tallavik.gamebooster.util.ConfigFactory;
import com.tallavik.gamebooster.util.HiddenApi;
import com.tallavik.gamebooster.util.PowerConfigMapper;
import com.tallavik.gamebooster.util.ScoreCalculator;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class GameConfigTest {
    private DatabaseHelper db;

    @Before
    public void setUp() {
        // Manufacturer and model are faked before each test, so DeviceProfile.forCurrentDevice
        // returns this phone's profile.
        ShadowBuild.setManufacturer("Razer");
        ShadowBuild.setModel("Phone 2");
        TestSupport.install("com.example.racer", "Racer", true);
        db = app().getComponent().getBoosterDao();
    }

    /**
     * usageTime carries the config id here; null means the game has no stored config.
     */
    private GameConfigActivity open(Long configId) {
        AppInfo app = new AppInfo();
        app.packageName = "com.example.racer";
        app.label = "Racer";
        app.usageTime = configId;
        return Robolectric.buildActivity(GameConfigActivity.class,
                GameConfigActivity.createIntent(app, app())).setup().get();
    }

    /**
     * The most recently shown dialog, cast to the support AlertDialog so its list and buttons can
     * be reached.
     */
    private static AlertDialog latestDialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void pickingAnFpsAndSavingStoresAndAppliesTheConfig() throws Exception {
        GameConfigActivity activity = open(null);
        String shown = TestSupport.visibleTexts(activity);
        assertTrue(shown, shown.contains("Racer|"));

        activity.showFpsDialog();
        AlertDialog dialog = latestDialog();
        // Picking item 1 selects 50 fps, and the dialog closes on the pick.
        dialog.getListView().performItemClick(null, 1, 1);
        assertFalse(dialog.isShowing());
        // With a change pending, this saves and finishes with RESULT_OK, and scheduling one job
        // applies the config.
        activity.checkUnsavedChanges();

        TestSupport.await(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        GameConfig saved = TestSupport.offMain(() -> db.getConfig("com.example.racer"));
        assertEquals(50, saved.fps);
        assertEquals(1, app().getSystemService(JobScheduler.class).getAllPendingJobs().size());
    }

    @Test
    public void resetThenSaveFromTheGameListStoresALinkedRowThatTheListScores() throws Exception {
        // Racer starts managed with a stored config of 1363200 cpu, 40 fps and 1080 resolution.
        TestSupport.offMain(() -> {
            db.addApp("com.example.racer");
            GameConfig config = new GameConfig();
            config.cpu = 1363200;
            config.fps = 40;
            config.resolution = 1080;
            db.setAppConfig("com.example.racer", config);
        });
        GameListActivity list = Robolectric.buildActivity(GameListActivity.class).setup().get();
        RecyclerView games = TestSupport.find(list, RecyclerView.class);
        TestSupport.await(() -> games.getAdapter().getItemCount() == 1);
        TestSupport.visibleTexts(list);
        // Clicking the row starts the config screen. The captured intent carries the app under
        // INSTANCE_SELECTED_APP with usageTime set, because a config exists.
        games.getChildAt(0).performClick();
        Intent edit = shadowOf(list).getNextStartedActivity();
        AppInfo racer = edit.getParcelableExtra("INSTANCE_SELECTED_APP");
        assertNotNull(racer.usageTime);
        GameConfigActivity activity = Robolectric.buildActivity(GameConfigActivity.class, edit).setup().get();

        // Confirming reset-all deletes the stored config, and racer's usageTime becoming null
        // marks the reset as done.
        shadowOf(activity).clickMenuItem(R.id.action_reset_all);
        latestDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.await(() -> racer.usageTime == null);
        assertNull(TestSupport.offMain(() -> db.getConfig("com.example.racer")));
        activity.showFpsDialog();
        latestDialog().getListView().performItemClick(null, 1, 1);
        // Saving after the reset stores a fresh config at 50 fps, whose id is written into the app
        // row's configId.
        activity.checkUnsavedChanges();
        TestSupport.await(activity::isFinishing);

        GameConfig saved = TestSupport.offMain(() -> db.getConfig("com.example.racer"));
        assertEquals(50, saved.fps);
        assertEquals(Long.valueOf(saved.id), TestSupport.offMain(() -> db.getApp("com.example.racer")).configId);
        // The result is fed back to the list, which must then show racer with the new config's
        // score formatted by game_list_power_value.
        shadowOf(list).receiveResult(edit, shadowOf(activity).getResultCode(), shadowOf(activity).getResultIntent());
        String score = app().getString(R.string.game_list_power_value,
                (float) ScoreCalculator.calculateScore(saved, DeviceProfile.forCurrentDevice()));
        TestSupport.await(() -> TestSupport.visibleTexts(list).contains("Racer|" + score + "|"));
    }

    @Test
    public void backWithUnsavedChangesAsksAndDiscardLeaves() throws Exception {
        GameConfigActivity activity = open(null);
        // An untouched screen finishes at once on back.
        activity.onBackPressed();
        assertTrue("no change leaves at once", activity.isFinishing());

        activity = open(null);
        activity.showFpsDialog();
        // Picking item 4 is a change, so back now keeps the screen open and asks, with Discard on
        // the negative button.
        latestDialog().getListView().performItemClick(null, 4, 4);
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        AlertDialog ask = latestDialog();
        assertEquals(app().getString(R.string.dialog_save_changes_discard),
                ask.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        TestSupport.await(activity::isFinishing);
    }

    @Test
    public void presetsScoresAndPowerConfigOnASupportedDevice() {
        DeviceProfile device = DeviceProfile.forCurrentDevice();
        // 1920000 cpu at the native short side and 60 fps matches preset 2. The same values with
        // the last flag true, or at 90 fps, match no preset and give -1.
        assertEquals(2, ConfigFactory.findPresetIndex(device, 1920000, HiddenApi.getShortSideSize(), 60, false));
        assertEquals(-1, ConfigFactory.findPresetIndex(device, 1920000, HiddenApi.getShortSideSize(), 60, true));
        assertEquals(-1, ConfigFactory.findPresetIndex(device, 1920000, HiddenApi.getShortSideSize(), 90, false));

        GameConfig config = new GameConfig();
        config.cpu = 2803200;
        config.fps = 120;
        config.resolution = 1440;
        config.antialiasingEnabled = true;
        config.thermalProfile = 1;
        // This config of 2803200 cpu, 120 fps, 1440 resolution, antialiasing and thermal profile 1
        // scores 75.0.
        assertEquals(75.0, ScoreCalculator.calculateScore(config, device), 1e-9);
        PowerConfig power = PowerConfigMapper.buildPowerConfig(config, device);
        assertTrue(power.toString().contains("mThermalProfile=1"));
        // At 1440 the mapper leaves resolution X at 0, with QSync and MSAA on; at 720 and 40 fps
        // it sets 720 by 1280 and turns QSync off.
        assertEquals(0, power.getResolutionX());
        assertTrue(power.getQSync());
        assertTrue(power.getMsaa());
        config.fps = 40;
        config.resolution = 720;
        power = PowerConfigMapper.buildPowerConfig(config, device);
        assertEquals(720, power.getResolutionX());
        assertEquals(1280, power.getResolutionY());
        assertFalse(power.getQSync());
    }
}

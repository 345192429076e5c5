/*
 * Runs the app end to end under Robolectric: it fakes the device manufacturer and model, the
 * battery level and two installed launchable games, and stores one game's config through the
 * database off the main thread. It then follows the launcher to the game list and checks the rows,
 * the colours of the battery bar and the score. Selecting power save in the mode selector must
 * store mode 1, show the preset's score and enqueue exactly one PowerIntentService job.
 */
package com.tallavik.gamebooster;

import static com.tallavik.gamebooster.TestSupport.app;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.BatteryManager;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import com.tallavik.gamebooster.db.DatabaseHelper;
import com.tallavik.gamebooster.db.entity.GameConfig;
import com.tallavik.gamebooster.model.device.DeviceProfile;
import com.tallavik.gamebooster.services.PowerIntentService;
import com.tallavik.gamebooster.ui.activities.gamelist.GameListActivity;
import com.tallavik.gamebooster.ui.activities.launcher.LauncherActivity;
import com.tallavik.gamebooster.ui.views.BatteryLevelIndicatorBar;
import com.tallavik.gamebooster.ui.views.CircularPerformanceBar;
import com.tallavik.gamebooster.ui.views.modeselector.ModeSelectorView;
import com.tallavik.gamebooster.util.ConfigFactory;
import com.tallavik.gamebooster.util.ScoreCalculator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowBuild;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {
    @Test
    public void launcherOpensGameListAndPowerSaveIsStoredAndApplied() throws Exception {
        // The manufacturer and model decide which DeviceProfile forCurrentDevice returns, and so
        // the presets and scores compared later.
        ShadowBuild.setManufacturer("Razer");
        ShadowBuild.setModel("Phone 2");
        // A capacity of 76 is what later appears as the "76%" battery text.
        shadowOf(app().getSystemService(BatteryManager.class)).setIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY, 76);
        TestSupport.install("com.example.racer", "Racer", true);
        TestSupport.install("com.example.puzzle", "Puzzle", true);
        DatabaseHelper db = app().getComponent().getBoosterDao();
        // The database must not be used on the main thread, so these writes go through the single
        // io executor and block until done.
        TestSupport.offMain(() -> {
            db.addApp("com.example.racer");
            db.addApp("com.example.puzzle");
            GameConfig config = new GameConfig();
            config.cpu = 1000000;
            config.fps = 60;
            config.resolution = 1080;
            db.setAppConfig("com.example.racer", config);
        });

        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        Intent next = shadowOf(launcher).getNextStartedActivity();
        assertEquals(GameListActivity.class.getName(), next.getComponent().getClassName());
        // The launcher has to finish itself, so it is left out of the back stack.
        assertTrue(launcher.isFinishing());

        GameListActivity list = Robolectric.buildActivity(GameListActivity.class, next).setup().get();
        RecyclerView games = TestSupport.find(list, RecyclerView.class);
        // The games are loaded on an io thread, so the main looper is pumped until the adapter
        // holds both rows.
        TestSupport.await(() -> games.getAdapter().getItemCount() == 2);
        String shown = TestSupport.visibleTexts(list);
        // Racer's own config scores (0.4 * 60/120 + 0.4 * 1080/1440 + 0.15 * 1000000/2803200) * 75.
        assertTrue(shown, shown.contains("Racer|42|"));
        assertTrue(shown, shown.contains("Puzzle|"));
        // Racer's battery bar fills 42% of its width from its own left edge, along its bottom.
        BatteryLevelIndicatorBar bar = TestSupport.find(games.getChildAt(0), BatteryLevelIndicatorBar.class);
        // A positive left offset shows the bar is placed inside the row, not at its edge.
        assertTrue(bar.getLeft() > 0);
        // The bitmap is one row taller than the bar, so the pixel row at y = height, just past the
        // bar's bottom edge, is captured too.
        Bitmap barDrawn = Bitmap.createBitmap(bar.getWidth(), bar.getHeight() + 1, Bitmap.Config.ARGB_8888);
        bar.draw(new Canvas(barDrawn));
        int start = barDrawn.getPixel(1, bar.getHeight());
        int end = barDrawn.getPixel(bar.getWidth() - 2, bar.getHeight());
        // The fill must start green-dominant, and at the far end red must be at least as strong as
        // green, within a tolerance of 8.
        assertTrue(Integer.toHexString(start), Color.alpha(start) > 0 && Color.green(start) > Color.red(start));
        assertTrue(Integer.toHexString(end), Color.alpha(end) > 0 && Color.green(end) <= Color.red(end) + 8);

        ModeSelectorView selector = TestSupport.find(list, ModeSelectorView.class);
        // Position 1 maps to mode 2 - 1 = 1, power save, in GameListViewModel.selectMode.
        selector.selectItem(1, false);
        // Idling for two seconds of looper time lets posted work and animations finish before the
        // screen is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        shown = TestSupport.visibleTexts(list);
        // The chosen mode's icon is drawn in its enabled colour (ic_power_save_mode.png).
        Bitmap drawn = Bitmap.createBitmap(selector.getWidth(), selector.getHeight(), Bitmap.Config.ARGB_8888);
        selector.draw(new Canvas(drawn));
        int[] pixels = new int[drawn.getWidth() * drawn.getHeight()];
        drawn.getPixels(pixels, 0, drawn.getWidth(), 0, 0, drawn.getWidth(), drawn.getHeight());
        // The exact opaque colour must appear in at least one pixel of the drawn selector.
        assertTrue(Arrays.stream(pixels).anyMatch(pixel -> pixel == 0xff43a047));
        // "76%" followed directly by the separator means no remaining-time suffix was added, since
        // the time estimate here is not positive.
        assertTrue(shown, shown.contains("Battery|Remaining|76%|"));
        // Power save is a preset mode, so the performance section must be laid out with a nonzero
        // height.
        assertTrue(list.findViewById(R.id.game_list_performance_layout).getHeight() > 0);
        DeviceProfile device = DeviceProfile.forCurrentDevice();
        // The displayed progress must equal the truncated preset score that showMode computes for
        // mode 1 on the same device profile.
        assertEquals((int) ScoreCalculator.calculateScore(ConfigFactory.presetForMode(device, 1), device),
                TestSupport.find(list, CircularPerformanceBar.class).getProgress(), 0);
        assertEquals(1, app().getSharedPreferences("ZordonPreferences", Context.MODE_PRIVATE)
                .getInt("pref_current_profile_id", -1));
        List<JobInfo> jobs = app().getSystemService(JobScheduler.class).getAllPendingJobs();
        // startPersistAll must enqueue exactly one job, for PowerIntentService.
        assertEquals(1, jobs.size());
        assertEquals(PowerIntentService.class.getName(), jobs.get(0).getService().getClassName());
    }
}

/*
 * Checks the analytics check-in job against a Segment client whose middleware records every track
 * payload instead of sending it. setUp fakes the device, installs one game and links it to a
 * config in the database. checkIn starts the booster job service with the check-in job id, checks
 * that this enqueues AnalyticsIntentService, then runs that service's check-in action off the main
 * thread. With opt-in set, one games event and one configs event must arrive; without it, none
 * may.
 */
package com.tallavik.gamebooster.analytics;

import static com.tallavik.gamebooster.TestSupport.app;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.content.Context;
import android.content.Intent;

import com.segment.analytics.Analytics;
import com.segment.analytics.integrations.TrackPayload;
import com.tallavik.gamebooster.TestSupport;
import com.tallavik.gamebooster.db.DatabaseHelper;
import com.tallavik.gamebooster.db.entity.GameConfig;
import com.tallavik.gamebooster.jobscheduling.BoosterJobService;
import com.tallavik.gamebooster.jobscheduling.JobUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBuild;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

@RunWith(RobolectricTestRunner.class)
public class CheckInTest {
    /**
     * The middleware can run on other threads while the test thread reads the list, so a
     * thread-safe list is used.
     */
    private final List<TrackPayload> sent = new CopyOnWriteArrayList<>();

    @Before
    public void setUp() throws Exception {
        ShadowBuild.setManufacturer("Razer");
        ShadowBuild.setModel("Phone 2");
        // INTERNET is a normal permission that a device grants at install.
        org.robolectric.Shadows.shadowOf(app()).grantPermissions(android.Manifest.permission.INTERNET);
        // Segment's client, recording what it is asked to send.
        Analytics analytics = new Analytics.Builder(app(), "test-key").tag("test-" + System.nanoTime())
                .middleware(chain -> sent.add((TrackPayload) chain.payload())).build();
        // The client replaces Segment's static singleton, so code that asks Analytics for its
        // shared instance gets this recording client.
        Field singleton = Analytics.class.getDeclaredField("singleton");
        singleton.setAccessible(true);
        singleton.set(null, analytics);

        TestSupport.install("com.example.racer", "Racer", true);
        DatabaseHelper db = app().getComponent().getBoosterDao();
        TestSupport.offMain(() -> {
            db.addApp("com.example.racer");
            GameConfig config = new GameConfig();
            config.cpu = 2803200;
            // The 120 fps value is what the opt-in test later finds in the configs payload.
            config.fps = 120;
            config.resolution = 1440;
            db.setAppConfig("com.example.racer", config);
        });
    }

    private void checkIn() throws Exception {
        BoosterJobService jobs = Robolectric.buildService(BoosterJobService.class).create().get();
        // The job id alone tells the service which work to start; every other parameter is empty.
        jobs.onStartJob(new JobParameters(null, null, JobUtil.JOB_ID_CHECKIN_BACKGROUND_REQUEST, null, null, null, 0,
                false, false, false, null, null, null));
        List<JobInfo> pending = app().getSystemService(JobScheduler.class).getAllPendingJobs();
        // Only the first pending job is checked, and it must target AnalyticsIntentService.
        assertEquals(AnalyticsIntentService.class.getName(), pending.get(0).getService().getClassName());

        AnalyticsIntentService service = Robolectric.buildService(AnalyticsIntentService.class).create().get();
        // onHandleWork reaches the database, so it runs on the io thread.
        TestSupport.offMain(() -> service.onHandleWork(new Intent("com.tallavik.gamebooster.ACTION_CHECKIN")));
    }

    @Test
    public void optedInCheckInSendsGamesAndConfigs() throws Exception {
        // commit() writes synchronously, so the opt-in is stored before the check-in reads it.
        app().getSharedPreferences("opt_in_settings", Context.MODE_PRIVATE).edit().putBoolean("opted_in", true).commit();
        checkIn();
        TestSupport.await(() -> sent.size() == 2);
        // The two events can arrive in either order, so each one is picked by its event name.
        TrackPayload games = sent.get(0).event().equals("checkin_games") ? sent.get(0) : sent.get(1);
        TrackPayload configs = sent.get(0).event().equals("checkin_configs") ? sent.get(0) : sent.get(1);
        assertTrue(((Map<?, ?>) games.properties().get("packages")).containsKey("com.example.racer"));
        Map<?, ?> racer = (Map<?, ?>) ((Map<?, ?>) configs.properties().get("configs")).get("com.example.racer");
        assertTrue(racer.toString(), racer.toString().contains("120"));
    }

    @Test
    public void withoutOptInNothingIsSent() throws Exception {
        checkIn();
        // The pause gives any asynchronous send time to reach the middleware before the list is
        // checked for being empty.
        Thread.sleep(300);
        TestSupport.await(() -> true);
        assertEquals(0, sent.size());
    }
}

/*
 * Robolectric tests of the whitelist sync. The first test has NetworkService handle its whitelist
 * action against a local MockWebServer. It then checks the outgoing request, the stored whitelist
 * table, each managed app's touch-scaling flag and the last-update time in the preferences. The
 * second test calls the DAO's syncWhitelist directly with entries parsed by Gson and checks which
 * rows are inserted, rewritten or deleted. Every database call runs through TestSupport.offMain,
 * and the server is started before and shut down after each test.
 */
package com.tallavik.gamebooster.network;

import static com.tallavik.gamebooster.TestSupport.app;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;

import com.google.gson.Gson;
import com.tallavik.gamebooster.TestSupport;
import com.tallavik.gamebooster.db.DatabaseHelper;
import com.tallavik.gamebooster.db.entity.GameConfig;
import com.tallavik.gamebooster.db.entity.WhitelistedDomain;
import com.tallavik.gamebooster.model.json.PackageEntry;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.net.InetAddress;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

@RunWith(RobolectricTestRunner.class)
public class WhitelistSyncTest {
    /**
     * One server per test instance; setUp starts it and tearDown stops it, so responses queued in
     * one test never reach another.
     */
    private final MockWebServer server = new MockWebServer();
    private DatabaseHelper db;

    @Before
    public void setUp() throws Exception {
        // The app's base_url setting names this machine's port 8765.
        server.start(InetAddress.getByName("127.0.0.1"), 8765);
        db = app().getComponent().getBoosterDao();
    }

    @After
    public void tearDown() throws Exception {
        // Shutting down frees port 8765, so the next test's setUp can bind the same fixed port
        // again.
        server.shutdown();
    }

    @Test
    public void whitelistUpdateSyncsTheTableAndTouchScaling() throws Exception {
        // Both apps are installed and managed with a default config, so the touch-scaling flag of
        // each can be read back after the sync.
        TestSupport.install("com.example.racer", "Racer", true);
        TestSupport.install("com.example.puzzle", "Puzzle", true);
        TestSupport.offMain(() -> {
            for (String name : new String[] {"com.example.racer", "com.example.puzzle"}) {
                db.addApp(name);
                db.setAppConfig(name, new GameConfig());
            }
            // Puzzle starts whitelisted with touch scaling on, and an app that is not installed is
            // also present; neither appears in the response below.
            db.addWhitelistEntry("com.example.puzzle", "game", true);
            db.addWhitelistEntry("com.old.game", "game", false);
        });
        // Two entries: racer with touch scaling on, and a wildcard studio entry. The table must
        // end up holding exactly these two, so both seeded entries are removed.
        server.enqueue(new MockResponse().setBody("[{\"package\":\"com.example.racer\",\"type\":\"game\",\"touchscale\":true},"
                + "{\"package\":\"com.studio.*\",\"type\":\"studio\",\"touchscale\":false}]"));

        NetworkService service = Robolectric.buildService(NetworkService.class).create().get();
        // onHandleIntent is called directly and off the main thread, so the whole sync has
        // finished when the call returns.
        TestSupport.offMain(() -> service.onHandleIntent(new Intent("ACTION_WHITELIST_UPDATE")));

        // takeRequest waits for the service's request, so the method and path are checked on what
        // was actually sent.
        RecordedRequest request = server.takeRequest();
        assertEquals("GET", request.getMethod());
        assertEquals("/games/whitelist", request.getPath());
        Map<String, WhitelistedDomain> stored = TestSupport.offMain(() -> db.getWhitelistMap());
        assertEquals(2, stored.size());
        assertTrue(stored.get("com.example.racer").touchscaleEnabled);
        assertEquals("studio", stored.get("com.studio.*").type);
        // Racer's config takes touch scaling on from its new entry. Puzzle's turns off because its
        // entry was dropped, so the sync rewrites per-app configs as well as the table.
        assertTrue(TestSupport.offMain(() -> db.getConfig("com.example.racer")).touchscaleEnabled);
        assertFalse(TestSupport.offMain(() -> db.getConfig("com.example.puzzle")).touchscaleEnabled);
        // A positive stored time shows that a successful sync records when it ran.
        assertTrue(app().getSharedPreferences("ZordonPreferences", Context.MODE_PRIVATE)
                .getLong("pref_last_updated_whitelist", 0) > 0);
    }

    @Test
    public void syncWhitelistInsertsRewritesAndDeletes() throws Exception {
        TestSupport.offMain(() -> {
            // All three rows start as type game with touch scaling off.
            db.addWhitelistEntry("a.b.keep", "game", false);
            db.addWhitelistEntry("a.b.flip", "game", false);
            db.addWhitelistEntry("a.b.gone", "game", false);
        });
        // keep differs only in type, flip turns touch scaling on, new is added, and gone is
        // absent; fields missing from the JSON keep Gson's defaults.
        List<PackageEntry> entries = Arrays.asList(new Gson().fromJson(
                "[{\"package\":\"a.b.keep\",\"type\":\"other\"},{\"package\":\"a.b.flip\",\"touchscale\":true},"
                        + "{\"package\":\"a.b.new\",\"touchscale\":false}]", PackageEntry[].class));
        List<WhitelistedDomain> written = TestSupport.offMain(() -> db.syncWhitelist(entries));
        // Two rows are written (flip rewritten, new inserted), so keep's type-only difference
        // causes no write.
        assertEquals(2, written.size());
        Map<String, WhitelistedDomain> stored = TestSupport.offMain(() -> db.getWhitelistMap());
        assertEquals(3, stored.size());
        // keep still reads game rather than other, which confirms that a changed type alone does
        // not update an existing row.
        assertEquals("game", stored.get("a.b.keep").type);
        assertTrue(stored.get("a.b.flip").touchscaleEnabled);
        assertFalse(stored.containsKey("a.b.gone"));
    }
}

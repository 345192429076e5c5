/*
 * Exercises the Room DAOs against a fresh in-memory BoosterDatabase for each test. It covers game
 * apps (ignored duplicates, linking a config by id, enabling, deleting), configs (timestamps,
 * updates seen through LiveData, joins to package names) and whitelisted domains (ignored
 * duplicates, replacement, lookup by domain or package, bulk delete). An arch task executor that
 * runs everything at once on the calling thread makes LiveData delivery synchronous, so observers
 * can be checked directly after each write.
 */
package com.tallavik.gamebooster.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.arch.core.executor.ArchTaskExecutor;
import android.arch.core.executor.TaskExecutor;
import android.arch.lifecycle.LiveData;
import android.arch.persistence.room.Room;

import com.tallavik.gamebooster.db.dao.GameAppDao;
import com.tallavik.gamebooster.db.dao.GameConfigDao;
import com.tallavik.gamebooster.db.dao.WhitelistDao;
import com.tallavik.gamebooster.db.entity.GameApp;
import com.tallavik.gamebooster.db.entity.GameConfig;
import com.tallavik.gamebooster.db.entity.WhitelistedDomain;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BoosterDatabaseTest {
    private BoosterDatabase db;
    private GameAppDao apps;
    private GameConfigDao configs;
    private WhitelistDao whitelist;

    @Before
    public void open() {
        // With this delegate, observeForever delivers the current value straight away, which is
        // why exactly one value is seen right after subscribing.
        ArchTaskExecutor.getInstance().setDelegate(new TaskExecutor() {
            @Override public void executeOnDiskIO(Runnable runnable) { runnable.run(); }
            @Override public void postToMainThread(Runnable runnable) { runnable.run(); }
            @Override public boolean isMainThread() { return true; }
        });
        // allowMainThreadQueries is needed because the tests call the DAOs on the test thread.
        db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), BoosterDatabase.class)
                .allowMainThreadQueries().build();
        apps = db.gameAppDao();
        configs = db.gameConfigDao();
        whitelist = db.whitelistDao();
    }

    @After
    public void close() {
        db.close();
        // The delegate is static, so it is reset to keep it from leaking into other tests.
        ArchTaskExecutor.getInstance().setDelegate(null);
    }

    private static GameApp app(String packageName) {
        GameApp app = new GameApp();
        app.packageName = packageName;
        app.enabled = true;
        return app;
    }

    private static GameConfig config(int cpu, int fps, int resolution, int thermal) {
        GameConfig config = new GameConfig();
        config.cpu = cpu;
        config.fps = fps;
        config.resolution = resolution;
        config.thermalProfile = thermal;
        return config;
    }

    private static WhitelistedDomain domain(String name, boolean touchscale) {
        WhitelistedDomain entity = new WhitelistedDomain();
        entity.domain = name;
        entity.type = "game";
        entity.touchscaleEnabled = touchscale;
        return entity;
    }

    @Test
    public void apps() throws Exception {
        // A new row returns its positive row id; a conflicting insert is ignored and returns -1,
        // leaving the first row unchanged.
        long first = apps.insertAppIfAbsent(app("com.game.one"));
        assertTrue(first > 0);
        GameApp duplicate = app("com.game.one");
        duplicate.fromWhitelist = true;
        assertEquals(-1, apps.insertAppIfAbsent(duplicate));
        GameApp stored = apps.getApp("com.game.one");
        assertEquals(first, stored.id);
        assertFalse(stored.fromWhitelist);
        // On insert, both timestamps get the same value.
        assertEquals(stored.createdAt, stored.updatedAt);

        long configId = configs.insert(config(1000, 60, 1080, 1));
        // The return value counts the updated rows: 1 when the package exists, 0 for an unknown
        // one; passing null clears the link.
        assertEquals(1, apps.setAppConfigId("com.game.one", configId));
        assertEquals(Long.valueOf(configId), apps.getApp("com.game.one").configId);
        assertEquals(1, apps.setAppConfigId("com.game.one", null));
        assertNull(apps.getApp("com.game.one").configId);
        assertEquals(0, apps.setAppConfigId("com.missing", configId));

        assertEquals(1, apps.setAppEnabled("com.game.one", false));
        assertFalse(apps.getApp("com.game.one").enabled);

        // Deleting the same package a second time removes nothing and returns 0.
        assertEquals(1, apps.deleteApp("com.game.one"));
        assertNull(apps.getApp("com.game.one"));
        assertEquals(0, apps.deleteApp("com.game.one"));
    }

    @Test
    public void configs() throws Exception {
        GameConfig config = config(2841600, 90, 1440, 2);
        config.optionMode = 4;
        config.touchscaleEnabled = true;
        long id = configs.insert(config);
        GameConfig stored = configs.getById(id);
        assertTrue(stored.createdAt > 0);
        assertEquals(stored.createdAt, stored.updatedAt);
        assertEquals(2841600, stored.cpu);
        assertEquals(90, stored.fps);
        assertEquals(1440, stored.resolution);
        assertEquals(2, stored.thermalProfile);
        assertEquals(Integer.valueOf(4), stored.optionMode);
        assertTrue(stored.touchscaleEnabled);

        final List<GameConfig> seen = new ArrayList<>();
        LiveData<GameConfig> live = configs.getLiveById(id);
        live.observeForever(seen::add);
        assertEquals(1, seen.size());

        stored.createdAt = 1;
        stored.fps = 40;
        // The short sleep makes the update's clock reading later than the insert's, so updatedAt
        // can be strictly greater.
        Thread.sleep(2);
        assertEquals(1, configs.update(stored));
        GameConfig updated = configs.getById(id);
        assertEquals(40, updated.fps);
        assertTrue(updated.updatedAt > updated.createdAt);
        // The observer registered earlier receives the updated row without any extra call.
        assertEquals(40, seen.get(seen.size() - 1).fps);

        // The lookup goes through an app's configId, so it returns null until an app is linked;
        // com.game.two has no config and also gives null.
        assertNull(configs.getByPackageName("com.game.one"));
        apps.insertAppIfAbsent(app("com.game.one"));
        apps.insertAppIfAbsent(app("com.game.two"));
        apps.setAppConfigId("com.game.one", id);
        assertEquals(id, configs.getByPackageName("com.game.one").id);
        assertNull(configs.getByPackageName("com.game.two"));
        // Only configs linked to an app appear in the join, so the one config gives one row
        // carrying its package name.
        List<GameConfigDao.GameConfigWithPackage> joined = configs.getAllWithPackage();
        assertEquals(1, joined.size());
        assertEquals("com.game.one", joined.get(0).packageName);
        assertEquals(40, joined.get(0).fps);
    }

    @Test
    public void whitelist() throws Exception {
        assertTrue(whitelist.insertIfAbsent(domain("com.game.one", false)) > 0);
        // The duplicate domain is ignored, so touchscaleEnabled keeps its first value, false.
        assertEquals(-1, whitelist.insertIfAbsent(domain("com.game.one", true)));
        assertFalse(whitelist.getByDomain("com.game.one").touchscaleEnabled);

        // replaceAll overwrites matching domains: one id is returned per entity, the table still
        // holds two rows, and com.game.one now has touchscale enabled.
        List<Long> ids = whitelist.replaceAll(domain("com.game.one", true), domain("com.studio.*", false));
        assertEquals(2, ids.size());
        assertEquals(2, whitelist.getAll().size());
        assertTrue(whitelist.getByDomain("com.game.one").touchscaleEnabled);

        // A row matches either by its exact domain or by the package argument; org.other.* and
        // org.other.app match nothing, so the result is null.
        assertEquals("com.studio.*", whitelist.getByDomainOrPackage("com.studio.*", "com.studio.racer").domain);
        assertEquals("com.game.one", whitelist.getByDomainOrPackage("com.game.*", "com.game.one").domain);
        assertNull(whitelist.getByDomainOrPackage("org.other.*", "org.other.app"));

        // Only stored domains are counted; the unknown name adds nothing to the count.
        assertEquals(1, whitelist.deleteDomains(new HashSet<>(Arrays.asList("com.game.one", "com.unknown"))));
        assertEquals(Arrays.asList("com.studio.*"), whitelist.getAllDomains());
        assertNotNull(whitelist.getByDomain("com.studio.*"));
    }
}

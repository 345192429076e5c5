/*
 * Checks IntroActivity's first-run flow under Robolectric. The first launch stores the app
 * version, starts the network and Zordon services, and shows a Get started button that opens the
 * game list. A second launch must skip the intro and forward straight to the game list without
 * animation. Both launches share one test's preferences.
 */
package com.tallavik.gamebooster.ui;

import static com.tallavik.gamebooster.TestSupport.app;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.Button;

import com.tallavik.gamebooster.TestSupport;
import com.tallavik.gamebooster.network.NetworkService;
import com.tallavik.gamebooster.services.ZordonService;
import com.tallavik.gamebooster.ui.activities.gamelist.GameListActivity;
import com.tallavik.gamebooster.ui.activities.intro.IntroActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class IntroTest {
    private static SharedPreferences prefs() {
        return app().getSharedPreferences("ZordonPreferences", Context.MODE_PRIVATE);
    }

    /**
     * Reads the started-service queue in order, so the whitelist update must come before
     * ZordonService; each launch is expected to start both again.
     */
    private static void assertServicesStarted() {
        Intent network = shadowOf(app()).getNextStartedService();
        assertEquals(NetworkService.class.getName(), network.getComponent().getClassName());
        assertEquals("ACTION_WHITELIST_UPDATE", network.getAction());
        assertEquals(ZordonService.class.getName(), shadowOf(app()).getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void theIntroShowsOnceAndLaterLoadsGoStraightToTheGameList() {
        IntroActivity intro = Robolectric.buildActivity(IntroActivity.class).setup().get();
        // The stored value must equal this version code; the 0 default would mean nothing was
        // written.
        assertEquals(10060212L, prefs().getLong("pref_last_app_version", 0));
        assertServicesStarted();
        assertTrue(TestSupport.visibleTexts(intro).contains("Get started"));

        TestSupport.find(intro, Button.class).performClick();
        assertEquals(GameListActivity.class.getName(), shadowOf(intro).getNextStartedActivity().getComponent().getClassName());
        assertTrue(intro.isFinishing());

        // The second launch keeps the preferences left by the first, so it must forward at once
        // instead of showing the intro.
        intro = Robolectric.buildActivity(IntroActivity.class).setup().get();
        assertServicesStarted();
        Intent next = shadowOf(intro).getNextStartedActivity();
        assertEquals(GameListActivity.class.getName(), next.getComponent().getClassName());
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_NO_ANIMATION) != 0);
        assertTrue(intro.isFinishing());
    }
}

/*
 * Declares what the application-wide graph offers: inject methods that fill fields of the
 * application, of services and of a condition provider, and getters that hand out shared objects.
 * ActivityComponent uses only the getters and null-checks every result before use.
 */
package com.tallavik.gamebooster.di.component;

import android.app.ActivityManager;

import com.tallavik.gamebooster.ZordonApplication;
import com.tallavik.gamebooster.analytics.AnalyticsIntentService;
import com.tallavik.gamebooster.analytics.AnalyticsManager;
import com.tallavik.gamebooster.model.device.DeviceProfile;
import com.tallavik.gamebooster.data.AppPreferences;
import com.tallavik.gamebooster.db.DatabaseHelper;
import com.tallavik.gamebooster.network.NetworkService;
import com.tallavik.gamebooster.network.RetrofitInterface;
import com.tallavik.gamebooster.services.PowerIntentService;
import com.tallavik.gamebooster.services.ZenConditionProvider;
import com.tallavik.gamebooster.services.ZordonService;

public interface AppComponent {

    void inject(ZordonApplication application);

    void inject(ZordonService service);

    void inject(AnalyticsIntentService service);

    void inject(NetworkService service);

    void inject(PowerIntentService service);

    void inject(ZenConditionProvider provider);

    /**
     * ActivityComponent treats every getter as non-null and fails with a NullPointerException on a
     * null result.
     */
    ActivityManager getActivityManager();

    AnalyticsManager getAnalyticsTracker();

    DatabaseHelper getBoosterDao();

    DeviceProfile getConfigManager();

    RetrofitInterface getApi();

    AppPreferences getDataRepository();

}

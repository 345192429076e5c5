/*
 * Implements the application-wide graph. Builder.build requires the app and network modules and
 * defaults the database and system-service modules. initialize then chains module factories into
 * DoubleCheck providers, so each shared object is made once, lazily, on its first get(). The
 * getters expose some of these objects, while ActivityManager and PowerManager are requested from
 * the system service module on every call instead. Each inject method copies cached instances into
 * a service's fields through static setter helpers.
 */
package com.tallavik.gamebooster.di.component;

import android.app.ActivityManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.PowerManager;

import com.google.gson.Gson;
import com.tallavik.gamebooster.ZordonApplication;
import com.tallavik.gamebooster.analytics.AnalyticsIntentService;
import com.tallavik.gamebooster.analytics.AnalyticsManager;
import com.tallavik.gamebooster.analytics.AnalyticsServiceInjector;
import com.tallavik.gamebooster.model.device.DeviceProfile;
import com.tallavik.gamebooster.data.AppPreferences;
import com.tallavik.gamebooster.data.AppPreferencesFactory;
import com.tallavik.gamebooster.db.BoosterDatabase;
import com.tallavik.gamebooster.db.DatabaseHelper;
import com.tallavik.gamebooster.di.AnalyticsTrackerFactory;
import com.tallavik.gamebooster.di.AppConfigFactory;
import com.tallavik.gamebooster.di.AppModule;
import com.tallavik.gamebooster.di.ActivityManagerFactory;
import com.tallavik.gamebooster.di.ApplicationContextFactory;
import com.tallavik.gamebooster.di.ApplicationFactory;
import com.tallavik.gamebooster.di.BoosterDaoFactory;
import com.tallavik.gamebooster.di.CacheFactory;
import com.tallavik.gamebooster.di.DatabaseFactory;
import com.tallavik.gamebooster.di.DatabaseModule;
import com.tallavik.gamebooster.di.GsonFactory;
import com.tallavik.gamebooster.di.NetworkModule;
import com.tallavik.gamebooster.di.OkHttpClientFactory;
import com.tallavik.gamebooster.di.PowerManagerFactory;
import com.tallavik.gamebooster.di.RetrofitFactory;
import com.tallavik.gamebooster.di.RetrofitInterfaceFactory;
import com.tallavik.gamebooster.di.SharedPreferencesFactory;
import com.tallavik.gamebooster.di.SystemServiceModule;
import com.tallavik.gamebooster.di.ZenModeManagerFactory;
import com.tallavik.gamebooster.network.NetworkService;
import com.tallavik.gamebooster.network.NetworkServiceSetters;
import com.tallavik.gamebooster.network.RetrofitInterface;
import com.tallavik.gamebooster.services.PowerIntentService;
import com.tallavik.gamebooster.services.PowerServiceSetters;
import com.tallavik.gamebooster.services.ZenConditionProvider;
import com.tallavik.gamebooster.services.ZenProviderSetters;
import com.tallavik.gamebooster.services.ZordonService;
import com.tallavik.gamebooster.services.ZordonServiceSetters;
import com.tallavik.gamebooster.util.ZenModeManager;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * Every field except systemServiceModule holds a DoubleCheck provider assigned in initialize.
 */
public final class AppComponentImpl implements AppComponent {
  private Provider<Context> contextProvider;

  private Provider<BoosterDatabase> boosterDatabaseProvider;

  private Provider<DatabaseHelper> databaseHelperProvider;

  private Provider<SharedPreferences> sharedPreferencesProvider;

  private Provider<AppPreferences> appPreferencesProvider;

  private Provider<ZenModeManager> zenModeManagerProvider;

  private Provider<AnalyticsManager> analyticsManagerProvider;

  private Provider<Gson> gsonProvider;

  private Provider<ZordonApplication> zordonApplicationProvider;

  private Provider<Cache> cacheProvider;

  private Provider<OkHttpClient> okHttpClientProvider;

  private Provider<Retrofit> retrofitProvider;

  private Provider<RetrofitInterface> retrofitInterfaceProvider;

  private Provider<DeviceProfile> deviceProfileProvider;

  /**
   * Kept as the module itself because ActivityManager and PowerManager are fetched through it on
   * each call rather than cached.
   */
  private SystemServiceModule systemServiceModule;

  /**
   * Only build() calls this, after the required modules are checked and the optional ones
   * defaulted, so initialize never reads a null module.
   */
  private AppComponentImpl(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Providers are assigned in dependency order. A factory receives, as arguments, the provider
   * fields it depends on, so each of those fields must be assigned before the line that passes it.
   * contextProvider comes first because the database, shared preferences and zen manager need it.
   */
  private void initialize(final Builder builder) {
    this.contextProvider = DoubleCheck.provider(ApplicationContextFactory.create(builder.appModule));
    // Chain: context, then database, then helper. Asking for the helper first builds the database
    // and the context along the way, each only once.
    this.boosterDatabaseProvider =
        DoubleCheck.provider(DatabaseFactory.create(builder.databaseModule, contextProvider));
    this.databaseHelperProvider =
        DoubleCheck.provider(BoosterDaoFactory.create(builder.databaseModule, boosterDatabaseProvider));
    this.sharedPreferencesProvider = 
        DoubleCheck.provider(SharedPreferencesFactory.create(builder.appModule, contextProvider));
    // AppPreferences depends only on SharedPreferences, which in turn comes from the app module
    // and the context.
    this.appPreferencesProvider = DoubleCheck.provider(AppPreferencesFactory.create(sharedPreferencesProvider));
    this.zenModeManagerProvider =
        DoubleCheck.provider(ZenModeManagerFactory.create(builder.appModule, contextProvider));
    this.analyticsManagerProvider = 
        DoubleCheck.provider(AnalyticsTrackerFactory.create(builder.appModule));
    this.gsonProvider = DoubleCheck.provider(GsonFactory.create(builder.networkModule));
    this.zordonApplicationProvider = DoubleCheck.provider(ApplicationFactory.create(builder.appModule));
    // The cache takes the application object from zordonApplicationProvider rather than from
    // contextProvider.
    this.cacheProvider =
        DoubleCheck.provider(CacheFactory.create(builder.networkModule, zordonApplicationProvider));
    this.okHttpClientProvider = 
        DoubleCheck.provider(OkHttpClientFactory.create(builder.networkModule, cacheProvider));
    // Retrofit needs both Gson and the HTTP client, and the client needs the cache. So the first
    // getApi() call builds the cache, client, Gson and Retrofit as needed, and later calls return
    // the cached interface.
    this.retrofitProvider = 
        DoubleCheck.provider(RetrofitFactory.create(builder.networkModule, gsonProvider, okHttpClientProvider));
    this.retrofitInterfaceProvider = 
        DoubleCheck.provider(RetrofitInterfaceFactory.create(builder.networkModule, retrofitProvider));
    this.deviceProfileProvider = DoubleCheck.provider(AppConfigFactory.create(builder.appModule));
    // Stored outside any provider; getActivityManager and getPowerManager read it on every call.
    this.systemServiceModule = builder.systemServiceModule;
  }

  @Override
  public void inject(ZordonApplication application) {}

  @Override
  public void inject(ZordonService service) {
    injectZordonService(service);
  }

  @Override
  public void inject(AnalyticsIntentService service) {
    injectAnalyticsIntentService(service);
  }

  @Override
  public void inject(NetworkService service) {
    injectNetworkService(service);
  }

  @Override
  public void inject(PowerIntentService service) {
    injectPowerIntentService(service);
  }

  @Override
  public void inject(ZenConditionProvider provider) {
    injectZenConditionProvider(provider);
  }

  @Override
  public ActivityManager getActivityManager() {
    // Not cached: each call asks the system service module again, passing the cached context.
    return ActivityManagerFactory.proxyProvideActivityManager(systemServiceModule, contextProvider.get());
  }

  @Override
  public AnalyticsManager getAnalyticsTracker() {
    return analyticsManagerProvider.get();
  }

  @Override
  public DatabaseHelper getBoosterDao() {
    return databaseHelperProvider.get();
  }

  @Override
  public DeviceProfile getConfigManager() {
    return deviceProfileProvider.get();
  }

  /**
   * Public but not declared in AppComponent, so it is reachable only through AppComponentImpl. It
   * is used by injectPowerIntentService.
   */
  public PowerManager getPowerManager() {
    return PowerManagerFactory.proxyProvidePowerManager(systemServiceModule, contextProvider.get());
  }

  @Override
  public RetrofitInterface getApi() {
    return retrofitInterfaceProvider.get();
  }

  @Override
  public AppPreferences getDataRepository() {
    return appPreferencesProvider.get();
  }

  /**
   * The database helper, preferences and zen manager are single instances in this component, so
   * every ZordonService injected gets the same three objects.
   */
  private ZordonService injectZordonService(ZordonService instance) {
    ZordonServiceSetters.setDatabase(instance, databaseHelperProvider.get());
    ZordonServiceSetters.setAppData(instance, appPreferencesProvider.get());
    ZordonServiceSetters.setZenManager(instance, zenModeManagerProvider.get());
    return instance;
  }

  private AnalyticsIntentService injectAnalyticsIntentService(AnalyticsIntentService instance) {
    AnalyticsServiceInjector.injectAnalyticsManager(instance, analyticsManagerProvider.get());
    // Receives the database itself, not the DatabaseHelper that the other services get.
    AnalyticsServiceInjector.injectDatabase(instance, boosterDatabaseProvider.get());
    return instance;
  }

  private NetworkService injectNetworkService(NetworkService instance) {
    NetworkServiceSetters.setApi(instance, retrofitInterfaceProvider.get());
    NetworkServiceSetters.setDatabase(instance, databaseHelperProvider.get());
    NetworkServiceSetters.setAppData(instance, appPreferencesProvider.get());
    return instance;
  }

  /**
   * Mixes cached objects with two fresh system-service lookups, for the activity manager and the
   * power manager.
   */
  private PowerIntentService injectPowerIntentService(PowerIntentService instance) {
    PowerServiceSetters.setActivityManager(instance, getActivityManager());
    PowerServiceSetters.setDatabase(instance, databaseHelperProvider.get());
    PowerServiceSetters.setPowerProfiles(instance, deviceProfileProvider.get());
    PowerServiceSetters.setPowerManager(instance, getPowerManager());
    PowerServiceSetters.setAppData(instance, appPreferencesProvider.get());
    return instance;
  }

  private ZenConditionProvider injectZenConditionProvider(ZenConditionProvider instance) {
    ZenProviderSetters.setZenManager(instance, zenModeManagerProvider.get());
    return instance;
  }

  public static final class Builder {
    private AppModule appModule;

    private NetworkModule networkModule;

    private DatabaseModule databaseModule;

    private SystemServiceModule systemServiceModule;

    private Builder() {}

    /**
     * appModule and networkModule are required and throw IllegalStateException naming the missing
     * module. The checks run in this order, so when both are missing only the app module is
     * reported.
     */
    public AppComponent build() {
      if (appModule == null) {
        throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
      }
      if (databaseModule == null) {
        this.databaseModule = new DatabaseModule();
      }
      if (networkModule == null) {
        throw new IllegalStateException(NetworkModule.class.getCanonicalName() + " must be set");
      }
      if (systemServiceModule == null) {
        this.systemServiceModule = new SystemServiceModule();
      }
      return new AppComponentImpl(this);
    }

    public Builder setAppComponentModule(AppModule appModule) {
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    public Builder setDatabaseModule(DatabaseModule databaseModule) {
      this.databaseModule = Preconditions.checkNotNull(databaseModule);
      return this;
    }

    public Builder setServiceProvidersModule(SystemServiceModule systemServiceModule) {
      this.systemServiceModule = Preconditions.checkNotNull(systemServiceModule);
      return this;
    }

    public Builder setNetworkModule(NetworkModule networkModule) {
      this.networkModule = Preconditions.checkNotNull(networkModule);
      return this;
    }
  }
}

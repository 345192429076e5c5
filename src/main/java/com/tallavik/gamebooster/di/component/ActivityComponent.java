/*
 * Builds the objects that one activity's screens, view models and repositories need, and hands
 * them over through the ViewInjector methods. The Builder collects modules plus the
 * application-wide AppComponent. build() fills in defaults or rejects missing required parts, and
 * the constructor wires every provider once in initialize. Adapters, repositories, the activity,
 * its context, the layout manager and the notification manager come from DoubleCheck providers, so
 * each is made once per component and then reused. View models are asked of the module on every
 * injection. Application-wide objects are read from AppComponent getters and null-checked at each
 * use.
 */
package com.tallavik.gamebooster.di.component;

import android.app.NotificationManager;
import android.content.Context;
import android.arch.lifecycle.ViewModelProviders;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;

import com.tallavik.gamebooster.di.ActivityContextFactory;
import com.tallavik.gamebooster.di.AppCompatActivityFactory;
import com.tallavik.gamebooster.di.ActivityModule;
import com.tallavik.gamebooster.di.AppListAdapterFactory;
import com.tallavik.gamebooster.di.AppListRepositoryFactory;
import com.tallavik.gamebooster.di.AppListViewModelFactory;
import com.tallavik.gamebooster.di.GameConfigRepositoryFactory;
import com.tallavik.gamebooster.di.GameConfigViewModelFactory;
import com.tallavik.gamebooster.di.GameListAdapterFactory;
import com.tallavik.gamebooster.di.GameListRepositoryFactory;
import com.tallavik.gamebooster.di.GameListViewModelFactory;
import com.tallavik.gamebooster.di.LinearLayoutManagerFactory;
import com.tallavik.gamebooster.di.NotificationManagerFactory;
import com.tallavik.gamebooster.di.RecyclerViewModule;
import com.tallavik.gamebooster.di.RepositoryModule;
import com.tallavik.gamebooster.di.ViewModelModule;
import com.tallavik.gamebooster.ui.activities.applist.AppListActivity;
import com.tallavik.gamebooster.ui.activities.applist.AppListActivityInjector;
import com.tallavik.gamebooster.ui.activities.applist.AppListRepository;
import com.tallavik.gamebooster.ui.activities.applist.AppListRepositoryInjector;
import com.tallavik.gamebooster.ui.activities.applist.AppListViewModel;
import com.tallavik.gamebooster.ui.activities.gameconfig.GameConfigActivity;
import com.tallavik.gamebooster.ui.activities.gameconfig.GameConfigRepository;
import com.tallavik.gamebooster.ui.activities.gameconfig.GameConfigViewModel;
import com.tallavik.gamebooster.ui.activities.gameconfig.GameConfigViewModelInjector;
import com.tallavik.gamebooster.ui.activities.gameconfig.GameConfigActivityInjector;
import com.tallavik.gamebooster.ui.activities.gameconfig.GameConfigRepositoryInjector;
import com.tallavik.gamebooster.ui.activities.gamelist.GameListActivity;
import com.tallavik.gamebooster.ui.activities.gamelist.GameListRepository;
import com.tallavik.gamebooster.ui.activities.gamelist.GameListViewModel;
import com.tallavik.gamebooster.ui.activities.gamelist.GameListViewModelInjector;
import com.tallavik.gamebooster.ui.activities.gamelist.GameListActivityInjector;
import com.tallavik.gamebooster.ui.activities.gamelist.GameListRepositoryInjector;
import com.tallavik.gamebooster.ui.activities.intro.IntroActivity;
import com.tallavik.gamebooster.ui.activities.intro.IntroActivityInjector;
import com.tallavik.gamebooster.ui.activities.intro.IntroViewModel;
import com.tallavik.gamebooster.ui.adapters.applist.AppListAdapter;
import com.tallavik.gamebooster.ui.adapters.gamelist.GameListAdapter;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Each instance owns its own cached providers, so two activities that build separate components
 * get separate adapters, repositories and layout managers.
 */
public final class ActivityComponent implements ViewInjector {
    /**
     * Source of application-wide objects. Every getter result is passed through
     * Preconditions.checkNotNull before it is set on a target, so a null from it fails injection
     * with a NullPointerException carrying the shown message.
     */
    private AppComponent appComponent;
    /**
     * Kept as a plain module rather than a provider because view models are requested from it on
     * demand, each time one of the view model getters below runs.
     */
    private ViewModelModule viewModelModule;
    /**
     * Each provider field from here down is filled once in initialize and wraps a module factory
     * in DoubleCheck. The first get() builds the object, and later calls return that same instance
     * for the life of this component.
     */
    private Provider<GameListAdapter> gameListAdapterProvider;
    private Provider<GameListRepository> gameListRepositoryProvider;
    private Provider<AppCompatActivity> activityProvider;
    private Provider<Context> contextProvider;
    /**
     * Depends on contextProvider; see initialize for why that field must be assigned first.
     */
    private Provider<LinearLayoutManager> linearLayoutManagerProvider;
    private Provider<NotificationManager> notificationManagerProvider;
    private Provider<AppListRepository> appListRepositoryProvider;
    private Provider<AppListAdapter> appListAdapterProvider;
    private Provider<GameConfigRepository> gameConfigRepositoryProvider;

    /**
     * Private so that instances come only from Builder.build(), which has already supplied
     * defaults and checked the required parts before initialize reads them.
     */
    private ActivityComponent(Builder builder) {
        initialize(builder);
    }

    /**
     * This method is used to get an instance of the public builder class.
     *
     * @return a new instance of the public Builder class.
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * This getter and the two below are not cached. Each call passes the module the cached
     * repository and the cached activity, so whether a new view model results is up to the
     * module's create method. Calling it also resolves those two providers, building them on first
     * use.
     */
    private GameListViewModel getGameListViewModel() {
        return GameListViewModelFactory.proxyCreateGameListViewModel(viewModelModule, gameListRepositoryProvider.get(), activityProvider.get());
    }

    private AppListViewModel getAppListViewModel() {
        return AppListViewModelFactory.proxyCreateAppListViewModel(viewModelModule, appListRepositoryProvider.get(), activityProvider.get());
    }

    private GameConfigViewModel getGameConfigViewModel() {
        return GameConfigViewModelFactory.proxyCreateGameConfigViewModel(viewModelModule, gameConfigRepositoryProvider.get(), activityProvider.get());
    }

    private void initialize(Builder builder) {
        // Only the reference is stored here; the application-wide getters are called later, at
        // injection time, not during initialization.
        appComponent = builder.appComponent;
        gameListAdapterProvider = DoubleCheck.provider(GameListAdapterFactory.create(builder.recyclerViewModule));
        viewModelModule = builder.viewModelModule;
        gameListRepositoryProvider = DoubleCheck.provider(GameListRepositoryFactory.create(builder.repositoryModule));
        // activityProvider and contextProvider both come from the activity module. The activity is
        // passed to every view model getter and is the scope for the IntroViewModel lookup.
        activityProvider = DoubleCheck.provider(AppCompatActivityFactory.create(builder.activityModule));
        contextProvider = DoubleCheck.provider(ActivityContextFactory.create(builder.activityModule));
        // contextProvider must already be assigned because LinearLayoutManagerFactory.create
        // receives the provider reference at this point. Assigning it later would hand the factory
        // a null provider, which would then fail on the first get().
        linearLayoutManagerProvider = DoubleCheck.provider(
                LinearLayoutManagerFactory.create(builder.recyclerViewModule, contextProvider));
        notificationManagerProvider = DoubleCheck.provider(NotificationManagerFactory.create(builder.activityModule));
        appListRepositoryProvider = DoubleCheck.provider(AppListRepositoryFactory.create(builder.repositoryModule));
        appListAdapterProvider = DoubleCheck.provider(AppListAdapterFactory.create(builder.recyclerViewModule));
        gameConfigRepositoryProvider = DoubleCheck.provider(GameConfigRepositoryFactory.create(builder.repositoryModule));
    }

    /**
     * Each public inject overload only forwards to a private inject method that returns its
     * argument, and that return value is discarded here.
     */
    @Override
    public void inject(GameListActivity gameListActivity) {
        injectGameListActivity(gameListActivity);
    }

    @Override
    public void inject(GameListViewModel gameListViewModel) {
        injectGameListViewModel(gameListViewModel);
    }

    @Override
    public void inject(GameListRepository gameListRepository) {
        injectGameListRepository(gameListRepository);
    }

    @Override
    public void inject(AppListActivity appListActivity) {
        injectAppListActivity(appListActivity);
    }

    @Override
    public void inject(AppListRepository appListRepository) {
        injectAppListRepository(appListRepository);
    }

    @Override
    public void inject(GameConfigActivity gameConfigActivity) {
        injectGameConfigActivity(gameConfigActivity);
    }

    @Override
    public void inject(GameConfigViewModel gameConfigViewModel) {
        injectGameConfigViewModel(gameConfigViewModel);
    }

    @Override
    public void inject(GameConfigRepository gameConfigRepository) {
        injectGameConfigRepository(gameConfigRepository);
    }

    /**
     * Fills six fields. Two come from AppComponent (config manager and data repository), each
     * null-checked, and four come from this component's own providers or view model getter.
     */
    private GameListActivity injectGameListActivity(GameListActivity activity) {
        // If AppComponent returns null, checkNotNull throws before any later setter runs, leaving
        // the activity with none of its fields filled.
        GameListActivityInjector.setDevice(activity, Preconditions.checkNotNull(appComponent.getConfigManager(),
                "Cannot return null from a non-@Nullable component method"));
        GameListActivityInjector.setAdapter(activity, gameListAdapterProvider.get());
        // Building the view model here also triggers the first get() on gameListRepositoryProvider
        // and activityProvider if nothing has asked for them yet.
        GameListActivityInjector.setViewModel(activity, getGameListViewModel());
        GameListActivityInjector.setLayoutManager(activity, linearLayoutManagerProvider.get());
        GameListActivityInjector.setNotificationManager(activity, notificationManagerProvider.get());
        GameListActivityInjector.setSettings(activity, Preconditions.checkNotNull(appComponent.getDataRepository(),
                "Cannot return null from a non-@Nullable component method"));
        return activity;
    }

    /**
     * Sets only the tracker and the device profile. The repository is instead handed to the module
     * call in getGameListViewModel.
     */
    private GameListViewModel injectGameListViewModel(GameListViewModel model) {
        GameListViewModelInjector.setTracker(model, Preconditions.checkNotNull(appComponent.getAnalyticsTracker(),
                "Cannot return null from a non-@Nullable component method"));
        GameListViewModelInjector.setDevice(model, Preconditions.checkNotNull(appComponent.getConfigManager(),
                "Cannot return null from a non-@Nullable component method"));
        return model;
    }

    /**
     * All four dependencies come from AppComponent, each null-checked in order. None of this
     * component's own providers are used.
     */
    private GameListRepository injectGameListRepository(GameListRepository repository) {
        GameListRepositoryInjector.setActivityManager(repository, Preconditions.checkNotNull(appComponent.getActivityManager(),
                "Cannot return null from a non-@Nullable component method"));
        GameListRepositoryInjector.setDatabase(repository, Preconditions.checkNotNull(appComponent.getBoosterDao(),
                "Cannot return null from a non-@Nullable component method"));
        GameListRepositoryInjector.setApi(repository, Preconditions.checkNotNull(appComponent.getApi(),
                "Cannot return null from a non-@Nullable component method"));
        GameListRepositoryInjector.setDataSource(repository, Preconditions.checkNotNull(appComponent.getDataRepository(),
                "Cannot return null from a non-@Nullable component method"));
        return repository;
    }

    /**
     * The layout manager and the adapter are this component's cached instances, so injecting a
     * second AppListActivity through the same component hands it the same two objects.
     */
    private AppListActivity injectAppListActivity(AppListActivity activity) {
        AppListActivityInjector.setLayoutManager(activity, linearLayoutManagerProvider.get());
        AppListActivityInjector.setViewModel(activity, getAppListViewModel());
        AppListActivityInjector.setAdapter(activity, appListAdapterProvider.get());
        AppListActivityInjector.setDataManager(activity,
                Preconditions.checkNotNull(appComponent.getDataRepository(),
                        "Cannot return null from a non-@Nullable component method"));
        return activity;
    }

    /**
     * Sets only the database helper, null-checked like the other AppComponent values.
     */
    private AppListRepository injectAppListRepository(AppListRepository repository) {
        AppListRepositoryInjector.setDatabase(repository,
                Preconditions.checkNotNull(appComponent.getBoosterDao(),
                        "Cannot return null from a non-@Nullable component method"));
        return repository;
    }

    /**
     * The profile source is set before the view model is built, so a null config manager stops the
     * call before getGameConfigViewModel runs.
     */
    private GameConfigActivity injectGameConfigActivity(GameConfigActivity activity) {
        GameConfigActivityInjector.injectProfileSource(activity, Preconditions.checkNotNull(appComponent.getConfigManager(),
                "Cannot return null from a non-@Nullable component method"));
        GameConfigActivityInjector.injectViewModel(activity, getGameConfigViewModel());
        return activity;
    }

    /**
     * Only the profile source is set here; the repository reaches creation through
     * getGameConfigViewModel instead.
     */
    private GameConfigViewModel injectGameConfigViewModel(GameConfigViewModel model) {
        GameConfigViewModelInjector.injectProfileSource(model, Preconditions.checkNotNull(appComponent.getConfigManager(),
                "Cannot return null from a non-@Nullable component method"));
        return model;
    }

    private GameConfigRepository injectGameConfigRepository(GameConfigRepository repository) {
        GameConfigRepositoryInjector.injectDao(repository, Preconditions.checkNotNull(appComponent.getBoosterDao(),
                "Cannot return null from a non-@Nullable component method"));
        return repository;
    }

    @Override
    public void inject(IntroActivity introActivity) {
        // Unlike the other targets, this view model comes from ViewModelProviders scoped to the
        // activity given by activityProvider. That call returns the IntroViewModel already stored
        // for that activity if there is one, and otherwise creates one through the default
        // factory.
        IntroActivityInjector.setViewModel(introActivity, ViewModelProviders.of(activityProvider.get()).get(IntroViewModel.class));
        IntroActivityInjector.setPreferences(introActivity, Preconditions.checkNotNull(appComponent.getDataRepository(),
                "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * Setters reject null immediately with checkNotNull, so a module that was never set is only
     * detected in build().
     */
    public static final class Builder {
        private RepositoryModule repositoryModule;
        private ActivityModule activityModule;
        private ViewModelModule viewModelModule;
        private RecyclerViewModule recyclerViewModule;
        private AppComponent appComponent;

        private Builder() {
        }

        public Builder setRepositoryModule(RepositoryModule repositoryModule) {
            this.repositoryModule = Preconditions.checkNotNull(repositoryModule);
            return this;
        }

        public Builder setActivityModule(ActivityModule activityModule) {
            this.activityModule = Preconditions.checkNotNull(activityModule);
            return this;
        }

        public Builder setRecyclerViewModule(RecyclerViewModule recyclerViewModule) {
            this.recyclerViewModule = Preconditions.checkNotNull(recyclerViewModule);
            return this;
        }

        public Builder setViewModelModule(ViewModelModule viewModelModule) {
            this.viewModelModule = Preconditions.checkNotNull(viewModelModule);
            return this;
        }

        public Builder setAppComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        /** Returns a new {@code ActivityComponent}. */
        public ViewInjector build() {
            // Three modules fall back to default instances when unset: repository, view model and
            // recycler view. The activity module and the AppComponent are required.
            if (repositoryModule == null) {
                repositoryModule = new RepositoryModule();
            }
            if (activityModule == null) {
                throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
            } else if (viewModelModule == null) {
                viewModelModule = new ViewModelModule();
            }

            if (recyclerViewModule == null) {
                recyclerViewModule = new RecyclerViewModule();
            }

            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new ActivityComponent(this);
        }
    }
}

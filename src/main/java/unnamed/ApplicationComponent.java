/*
 * Wires the app's dependency graph as nested components. The application component lazily creates
 * one database and one AppPreferences. Each activity-retained component lazily creates one
 * retained object, and activity, fragment and view-model components below it inject activities and
 * view models. Inner classes call the outer accessors directly, so everything built from one
 * ApplicationComponent shares its database and preferences. DAOs are requested from their module
 * factory on each access, and SwitchingProvider builds a new view model on each get. Builders
 * reject null and require their input before building: a context module, an activity, a fragment
 * or a SavedStateHandle.
 */
package unnamed;

import android.app.Activity;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import com.melremex.admenotapp.AdkaddyApplication;
import com.melremex.admenotapp.dashboard.DashboardActivity;
import com.melremex.admenotapp.dashboard.DashboardVM;
import com.melremex.admenotapp.data.adboxbrand.dao.BrandDao;
import com.melremex.admenotapp.data.profile.UserProfileDao;
import com.melremex.admenotapp.data.profile.UserProfileRepo;
import com.melremex.admenotapp.data.profile.UserProfileRepo_Factory;
import com.melremex.admenotapp.data.profile.UserProfileRepo_MembersInjector;
import com.melremex.admenotapp.db.AdKaddyDatabase;
import com.melremex.admenotapp.detail.DetailActivity;
import com.melremex.admenotapp.splash.SplashActivity;
import com.melremex.admenotapp.splash.SplashVM;

import java.util.Collections;
import java.util.Map;
import java.util.Set;

import dagger.internal.DoubleCheck;
import dagger.internal.MapBuilder;
import dagger.internal.MemoizedSentinel;
import dagger.internal.Preconditions;
import dagger.internal.SetBuilder;
import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ApplicationComponent extends ApplicationComponentBase {
  public final ApplicationContextModule applicationContextModule;

  // Holds a MemoizedSentinel until first use, then the created object; volatile so a reader
  // outside the lock sees a fully stored value.
  public volatile Object sessionManagerSingleton;

  public volatile Object databaseSingleton;

  public final DatabaseModule databaseModule;

  public ApplicationComponent(ApplicationContextModule applicationContextModuleParam,
      DatabaseModule databaseModuleParam) {
    // Each field gets its own sentinel, which also serves as that field's lock, so creating the
    // database never waits on creating the preferences.
    this.sessionManagerSingleton = new MemoizedSentinel();
    this.databaseSingleton = new MemoizedSentinel();
    this.applicationContextModule = applicationContextModuleParam;
    this.databaseModule = databaseModuleParam;
  }

  public static AppComponentBuilder builder() {
    return new AppComponentBuilder();
  }

  // Double-checked lazy singleton; the sentinel marks a value that is not created yet.
  public final AdKaddyDatabase databaseOf() {
    Object local = databaseSingleton;
    if (local instanceof MemoizedSentinel) {
      // Locks on the sentinel instance itself; once the field is replaced, later callers skip the
      // lock entirely.
      synchronized (local) {
        // Re-read inside the lock because another thread may have finished creation while this one
        // waited.
        local = databaseSingleton;
        if (local instanceof MemoizedSentinel) {
          local = DatabaseFactory.provideDatabase(databaseModule, ContextProvider.provideContext(applicationContextModule));
          // Fails if creating the database recursively stored a different instance in the field,
          // instead of silently keeping two databases.
          DoubleCheck.reentrantCheck(databaseSingleton, local);
          databaseSingleton = local;
        }
      }
    }
    // The cast holds because after creation the field only ever holds the provider's result.
    return (AdKaddyDatabase) local;
  }

  public final BrandDao brandDaoOf() {
    // A new DAO request on every call, but always over the same lazily created database.
    return BrandDaoFactory.provideBrandDao(databaseModule, databaseOf());
  }

  public final AppPreferences sessionManagerOf() {
    Object local = sessionManagerSingleton;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = sessionManagerSingleton;
        if (local instanceof MemoizedSentinel) {
          // The preferences object is built from the application context alone and then reused for
          // every injection.
          local = SessionManagerFactory.newInstance(ContextProvider.provideContext(applicationContextModule));
          DoubleCheck.reentrantCheck(sessionManagerSingleton, local);
          sessionManagerSingleton = local;
        }
      }
    }
    return (AppPreferences) local;
  }

  public final UserProfileDao userProfileDaoOf() {
    return UserProfileDaoFactory.provideUserProfileDao(databaseModule, databaseOf());
  }

  @Override
  public void injectApplication(AdkaddyApplication AdkaddyApplication) {
  }

  @Override
  public ActivityRetainedComponentBuilder activityRetainedComponentBuilder() {
    // The builder carries no state, so a fresh one per call is equivalent to reusing one.
    return new ActivityRetainedComponentBuilderImpl();
  }

  public static final class AppComponentBuilder {
    public ApplicationContextModule applicationContextModule;

    public DatabaseModule databaseModule;

    public AppComponentBuilder() {
    }

    public AppComponentBuilder applicationContextModule(
        ApplicationContextModule applicationContextModule) {
      // Null is rejected at the setter, before build is reached.
      this.applicationContextModule = Preconditions.checkNotNull(applicationContextModule);
      return this;
    }

    public ApplicationComponentBase build() {
      // Throws if the context module was never set; the database module needs no such check
      // because a default is created below.
      Preconditions.checkBuilderRequirement(applicationContextModule, ApplicationContextModule.class);
      if (databaseModule == null) {
        this.databaseModule = new DatabaseModule();
      }
      return new ApplicationComponent(applicationContextModule, databaseModule);
    }
  }

  public final class ActivityRetainedComponentBuilderImpl implements ActivityRetainedComponentBuilder {
    @Override
    public ActivityRetainedComponentBase build() {
      // Every build yields a new retained component with its own unset singleton field.
      return new ActivityRetainedComponent();
    }
  }

  public final class ActivityRetainedComponent extends ActivityRetainedComponentBase {
    public volatile Object singleton;

    public ActivityRetainedComponent() {
      this.singleton = new MemoizedSentinel();
    }

    @Override
    public ActivityRetainedComponentApi activityComponent() {
      // Returns the retained singleton, created on the first call, viewed as
      // ActivityRetainedComponentApi.
      return ((ActivityRetainedComponentApi) (getActivityRetainedSingleton()));
    }

    @Override
    public ActivityBinder viewModelComponentBuilder() {
      // Returns a fresh ActivityComponentBuilder on each call; its getComponent requires attach to
      // have been called first.
      return new ActivityComponentBuilder();
    }

    /**
     * Same sentinel double-checked creation as databaseOf, but scoped to this retained component,
     * so two retained components each get their own object.
     */
    public final Object getActivityRetainedSingleton() {
      Object linkedHashSetBuilder = singleton;
      if (linkedHashSetBuilder instanceof MemoizedSentinel) {
        synchronized (linkedHashSetBuilder) {
          linkedHashSetBuilder = singleton;
          if (linkedHashSetBuilder instanceof MemoizedSentinel) {
            linkedHashSetBuilder = ActivityRetainedSingletonFactory.newInstance();
            DoubleCheck.reentrantCheck(singleton, linkedHashSetBuilder);
            singleton = linkedHashSetBuilder;
          }
        }
      }
      return linkedHashSetBuilder;
    }

    public final class ViewModelComponent extends ViewModelComponentBase {
      public volatile Provider<DashboardVM> dashboardVMProvider;

      public volatile Provider<SplashVM> splashVMProvider;

      public ViewModelComponent(SavedStateHandle savedStateHandle) {
      }

      @Override
      public Map<String, Provider<ViewModel>> getHiltViewModelMap() {
        // Keys are the view models' fully qualified class names; capacity 2 matches the two
        // entries added.
        MapBuilder builder = MapBuilder.newMapBuilder(2);
        builder.put("com.melremex.admenotapp.dashboard.DashboardVM", getDashboardVMProvider());
        builder.put("com.melremex.admenotapp.splash.SplashVM", getSplashVMProvider());
        return builder.build();
      }

      public final Provider<DashboardVM> getDashboardVMProvider() {
        // Caching here is unsynchronized, so two threads may each create a provider; both are
        // equivalent because a SwitchingProvider holds only its id.
        Provider dashboardVMProvider = this.dashboardVMProvider;
        if (dashboardVMProvider == null) {
          // Id 0 makes get build a DashboardVM; getSplashVMProvider uses id 1 for SplashVM.
          dashboardVMProvider = new SwitchingProvider<>(0);
          this.dashboardVMProvider = dashboardVMProvider;
        }
        return dashboardVMProvider;
      }

      public final Provider<SplashVM> getSplashVMProvider() {
        Provider splashVMProvider = this.splashVMProvider;
        if (splashVMProvider == null) {
          splashVMProvider = new SwitchingProvider<>(1);
          this.splashVMProvider = splashVMProvider;
        }
        return splashVMProvider;
      }

      // Creates the view model selected by id: 0 for DashboardVM, 1 for SplashVM.
      public final class SwitchingProvider<T> implements Provider<T> {
        public final int id;

        public SwitchingProvider(int id) {

          this.id = id;
        }

        @Override
        @SuppressWarnings({
            "unchecked",
            "rawtypes"
        })
        public T get() {
          // No instance is cached, so every get call returns a newly created and injected view
          // model.
          switch (id) {
            case 0:  {
              return (T) createDashboardVM();
            }

            case 1:  {
              return (T) createSplashVM();
            }

            default: {
              // Any other id fails fast; for example new SwitchingProvider<>(2).get() throws
              // AssertionError(2).
              throw new AssertionError(id);
            }
          }
        }
      }

      public final DashboardVM createDashboardVM() {
        // The instance is built first and injected afterwards, so its injected fields stay unset
        // until injectDashboardVM returns.
        DashboardVM instance = DashboardVMFactory.newInstance();
        injectDashboardVM(instance);
        return instance;
      }

      public final DashboardVM injectDashboardVM(DashboardVM dashboardVM) {
        // Every DashboardVM gets its own new UserProfileRepo, whose DAO is built over the shared
        // database.
        DashboardVMInjector.injectUserProfile(dashboardVM, createUserProfileRepo());
        return dashboardVM;
      }

      public final UserProfileRepo createUserProfileRepo() {
        return injectUserProfileRepo(UserProfileRepo_Factory.newInstance());
      }

      public final UserProfileRepo injectUserProfileRepo(UserProfileRepo instance) {
        UserProfileRepo_MembersInjector.injectUserProfileDao(instance, userProfileDaoOf());
        return instance;
      }

      public final SplashVM createSplashVM() {
        SplashVM instance = SplashVMFactory.newInstance();
        injectSplashVM(instance);
        return instance;
      }

      public final SplashVM injectSplashVM(SplashVM splashVM) {
        // SplashVM receives the shared preferences plus a newly requested UserProfileDao and
        // BrandDao.
        SplashVMInjector.injectSessionManager(splashVM, sessionManagerOf());
        SplashVMInjector.injectUserProfileDao(splashVM, userProfileDaoOf());
        SplashVMInjector.injectBrandDao(splashVM, brandDaoOf());
        return splashVM;
      }
    }

    public final class ViewModelComponentBuilder implements ViewModelComponentBuilderApi {
      public SavedStateHandle savedStateHandle;

      @Override
      public ViewModelComponentBuilderApi setSavedStateHandle(SavedStateHandle handle) {
        savedStateHandle(handle);
        return this;
      }

      public ViewModelComponentBuilder savedStateHandle(SavedStateHandle handle) {
        // Null handles are rejected immediately.
        this.savedStateHandle = Preconditions.checkNotNull(handle);
        return this;
      }

      @Override
      public ViewModelComponentBase build() {
        // Throws if setSavedStateHandle was never called before build.
        Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
        return new ViewModelComponent(savedStateHandle);
      }
    }

    public final class ActivityComponent extends ActivityComponentBase {

      public ActivityComponent(Activity activity) {
      }

      @Override
      public FragmentComponentBuilderApi fragmentComponentBuilder() {
        return new FragmentComponentBuilder();
      }

      @Override
      public void injectSplash(SplashActivity splashActivity) {
        injectSplashActivity(splashActivity);
      }

      @Override
      public void injectDetail(DetailActivity detailActivity) {
      }

      @Override
      public void injectDashboard(DashboardActivity dashboardActivity) {
        injectDashboardActivity(dashboardActivity);
      }

      @Override
      public ViewModelFactoryComponent.Builder getViewModelFactoryBuilder() {
        // Combines the application context, the two view-model keys and a new
        // ViewModelComponentBuilder into a factory builder; both trailing sets are empty.
        return ViewModelFactories.createInternal(ContextHolder.provideContext(applicationContextModule), viewModelClassNames(), new ViewModelComponentBuilder(), Collections.emptySet(), Collections.emptySet());
      }

      public Set<String> viewModelClassNames() {
        // Holds the same two keys as getHiltViewModelMap, so the factory's key set and the
        // provider map agree.
        SetBuilder builder = SetBuilder.newSetBuilder(2);
        builder.add(DashboardVMKeyProvider.provide());
        builder.add(SplashVMKeyProvider.provide());
        return builder.build();
      }

      public final DashboardActivity injectDashboardActivity(DashboardActivity dashboardActivity) {
        // DashboardActivity receives only the shared preferences.
        DashboardActivityInjector.injectSessionManager(dashboardActivity, sessionManagerOf());
        return dashboardActivity;
      }

      public final SplashActivity injectSplashActivity(SplashActivity splashActivity) {
        // SplashActivity receives the same dependencies as SplashVM: the shared preferences and
        // newly requested DAOs over the shared database.
        SplashActivityInjector.injectSessionManager(splashActivity, sessionManagerOf());
        SplashActivityInjector.injectUserProfileDao(splashActivity, userProfileDaoOf());
        SplashActivityInjector.injectBrandDao(splashActivity, brandDaoOf());
        return splashActivity;
      }

      public final class FragmentComponent extends FragmentComponentBase {

        public FragmentComponent(Fragment fragment) {
        }

        @Override
        public ViewModelFactoryComponent.Builder getViewModelFactoryBuilder() {
          // Fragments delegate to their activity component, so a fragment and its host activity
          // produce factory builders over the same view-model keys.
          return ActivityComponent.this.getViewModelFactoryBuilder();
        }

        @Override
        public void injectBrandSettings(BrandSettingsFragment brandSettingsFragment) {
        }
      }

      public final class FragmentComponentBuilder implements FragmentComponentBuilderApi {
        public Fragment fragment;

        @Override
        public FragmentComponentBuilderApi setFragment(Fragment fragment) {
          fragment(fragment);
          return this;
        }

        public FragmentComponentBuilder fragment(Fragment fragment) {
          // Null fragments are rejected at the setter.
          this.fragment = Preconditions.checkNotNull(fragment);
          return this;
        }

        @Override
        public FragmentComponentBase build() {
          // Throws if no fragment was set before build.
          Preconditions.checkBuilderRequirement(fragment, Fragment.class);
          return new FragmentComponent(fragment);
        }
      }
    }

    public final class ActivityComponentBuilder implements ActivityBinder {
      public Activity activity;

      @Override
      public ActivityBinder attach(Activity activity) {
        activity(activity);
        return this;
      }

      public ActivityComponentBuilder activity(Activity activity) {
        // Null activities are rejected here, not at getComponent.
        this.activity = Preconditions.checkNotNull(activity);
        return this;
      }

      @Override
      public ActivityComponentBase getComponent() {
        // Throws if attach was never called; every call returns a new ActivityComponent, and reuse
        // is left to the caller.
        Preconditions.checkBuilderRequirement(activity, Activity.class);
        return new ActivityComponent(activity);
      }
    }
  }
}

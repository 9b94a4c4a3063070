/*
 * Dependency component that creates the app's shared Application, SharedPreferences, Gson and
 * ApiService from AppModule and NetworkModule and hands them to activities, fragments and network
 * helpers. Builder collects both modules, build checks them, and the constructor wires one
 * memoized provider per type. Each inject method takes instances from those providers and stores
 * them in its target, either through that target's Injector helper or by assigning package-visible
 * fields directly. Because each provider caches its first result, every target shares the same
 * instance of each type for the life of the component.
 */
package sk.valretix.tssmonitoring.di;

import android.app.Application;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import sk.valretix.tssmonitoring.activities.EditDriveActivity;
import sk.valretix.tssmonitoring.activities.EditDriveActivityInjector;
import sk.valretix.tssmonitoring.activities.LoginActivity;
import sk.valretix.tssmonitoring.activities.LoginActivityInjector;
import sk.valretix.tssmonitoring.activities.MainActivity;
import sk.valretix.tssmonitoring.activities.MainActivityInjector;
import sk.valretix.tssmonitoring.activities.ModuleActivity;
import sk.valretix.tssmonitoring.activities.ModuleActivityInjector;
import sk.valretix.tssmonitoring.activities.PasswordChangeActivity;
import sk.valretix.tssmonitoring.activities.PasswordChangeActivityInjector;
import sk.valretix.tssmonitoring.activities.SplashActivity;
import sk.valretix.tssmonitoring.activities.SplashActivityInjector;
import sk.valretix.tssmonitoring.activities.UnitActivity;
import sk.valretix.tssmonitoring.activities.UnitActivityInjector;
import sk.valretix.tssmonitoring.adapters.FuelingsDataSource;
import sk.valretix.tssmonitoring.adapters.FuelingsDataSourceInjector;
import sk.valretix.tssmonitoring.fragments.main.MainMapFragment;
import sk.valretix.tssmonitoring.fragments.main.MapFragmentPreferences;
import sk.valretix.tssmonitoring.fragments.unit.FuellingFragment;
import sk.valretix.tssmonitoring.fragments.unit.FuellingFragmentInjector;
import sk.valretix.tssmonitoring.fragments.unit.HistoryDetailFragment;
import sk.valretix.tssmonitoring.fragments.unit.HistoryDetailFragmentInjector;
import sk.valretix.tssmonitoring.fragments.unit.HistoryFragment;
import sk.valretix.tssmonitoring.fragments.unit.HistoryFragmentInjector;
import sk.valretix.tssmonitoring.fragments.unit.HistoryMonthFragment;
import sk.valretix.tssmonitoring.fragments.unit.HistoryMonthFragmentInjector;
import sk.valretix.tssmonitoring.fragments.unit.NotificationDetailFragment;
import sk.valretix.tssmonitoring.fragments.unit.NotificationDetailFragmentInjector;
import sk.valretix.tssmonitoring.fragments.unit.NotificationsFragment;
import sk.valretix.tssmonitoring.fragments.unit.NotificationsFragmentInjector;
import sk.valretix.tssmonitoring.fragments.unit.UnitMapFragment;
import sk.valretix.tssmonitoring.fragments.unit.UnitMapFragmentInjector;
import sk.valretix.tssmonitoring.utils.ApiClient;
import sk.valretix.tssmonitoring.utils.MyFirebaseMessagingService;

// Written by hand in the shape of Dagger's generated component: joins the modules' factories and the injectors
public final class DaggerAppComponent implements AppComponent {
    /**
     * Each provider is wrapped in DoubleCheck, which computes the value on the first get() under a
     * lock and returns that same object afterwards, making it one instance per component.
     */
    private final Provider<Application> applicationProvider;
    private final Provider<SharedPreferences> sharedPreferencesProvider;
    private final Provider<Gson> gsonProvider;
    private final Provider<ApiService> apiServiceProvider;

    /**
     * Providers are created in dependency order: applicationProvider first because the preferences
     * and ApiService factories take it, and gsonProvider before apiServiceProvider for the same
     * reason; no instance is made until the first get().
     */
    private DaggerAppComponent(AppModule appModule, NetworkModule networkModule) {
        applicationProvider = DoubleCheck.provider(ApplicationFactory.create(appModule));
        sharedPreferencesProvider = DoubleCheck.provider(SharedPreferencesFactory.create(networkModule, applicationProvider));
        gsonProvider = DoubleCheck.provider(GsonFactory.create(networkModule));
        apiServiceProvider = DoubleCheck.provider(ApiServiceFactory.create(networkModule, applicationProvider, gsonProvider));
    }

    /**
     * Entry point used by BaseApp.onCreate; both modules must be set before build().
     */
    public static Builder builder() {
        return new Builder();
    }

    @Override
    public void injectFuelingsDataSource(FuelingsDataSource dataSource) {
        // The first inject that calls apiServiceProvider.get() creates the ApiService, and every
        // later call gets that same object.
        FuelingsDataSourceInjector.injectApiService(dataSource, apiServiceProvider.get());
    }

    @Override
    public void injectApiClient(ApiClient apiClient) {
        // ApiClient, AuthInterceptor, TokenAuthenticator and the messaging service have their
        // package-visible fields assigned directly instead of going through an Injector class.
        apiClient.apiService = apiServiceProvider.get();
    }

    @Override
    public void injectFuellingFragment(FuellingFragment fuellingFragment) {
        FuellingFragmentInjector.injectApiService(fuellingFragment, apiServiceProvider.get());
    }

    @Override
    public void injectUnitMapFragment(UnitMapFragment unitMapFragment) {
        // The map fragments receive only preferences, no ApiService.
        UnitMapFragmentInjector.injectPreferences(unitMapFragment, sharedPreferencesProvider.get());
    }

    @Override
    public void injectMainMapFragment(MainMapFragment mainMapFragment) {
        // MainMapFragment goes through MapFragmentPreferences; the fragment calls this from
        // onCreateView, before onMapReady reads the map type from those preferences.
        MapFragmentPreferences.setPreferences(mainMapFragment, sharedPreferencesProvider.get());
    }

    @Override
    public void injectModuleActivity(ModuleActivity moduleActivity) {
        ModuleActivityInjector.injectApiService(moduleActivity, apiServiceProvider.get());
        ModuleActivityInjector.injectPreferences(moduleActivity, sharedPreferencesProvider.get());
    }

    @Override
    public void injectHistoryDetailFragment(HistoryDetailFragment historyDetailFragment) {
        HistoryDetailFragmentInjector.injectPreferences(historyDetailFragment, sharedPreferencesProvider.get());
        HistoryDetailFragmentInjector.injectApiService(historyDetailFragment, apiServiceProvider.get());
    }

    @Override
    public void injectHistoryFragment(HistoryFragment historyFragment) {
        HistoryFragmentInjector.injectPreferences(historyFragment, sharedPreferencesProvider.get());
        HistoryFragmentInjector.injectApiService(historyFragment, apiServiceProvider.get());
    }

    @Override
    public void injectSplashActivity(SplashActivity splashActivity) {
        // SplashActivity receives only preferences, no ApiService.
        SplashActivityInjector.injectPreferences(splashActivity, sharedPreferencesProvider.get());
    }

    @Override
    public void injectPasswordChangeActivity(PasswordChangeActivity passwordChangeActivity) {
        PasswordChangeActivityInjector.injectApiService(passwordChangeActivity, apiServiceProvider.get());
        PasswordChangeActivityInjector.injectPreferences(passwordChangeActivity, sharedPreferencesProvider.get());
    }

    @Override
    public void injectMainActivity(MainActivity mainActivity) {
        MainActivityInjector.injectApiService(mainActivity, apiServiceProvider.get());
        MainActivityInjector.injectPreferences(mainActivity, sharedPreferencesProvider.get());
    }

    @Override
    public void injectLoginActivity(LoginActivity loginActivity) {
        LoginActivityInjector.injectPreferences(loginActivity, sharedPreferencesProvider.get());
        LoginActivityInjector.injectApiService(loginActivity, apiServiceProvider.get());
    }

    @Override
    public void injectAuthInterceptor(AuthInterceptor authInterceptor) {
        // AuthInterceptor calls this from its constructor, so the preferences provider is read as
        // soon as an interceptor is created.
        authInterceptor.preferences = sharedPreferencesProvider.get();
    }

    @Override
    public void injectEditDriveActivity(EditDriveActivity editDriveActivity) {
        EditDriveActivityInjector.injectApiService(editDriveActivity, apiServiceProvider.get());
    }

    @Override
    public void injectNotificationsFragment(NotificationsFragment notificationsFragment) {
        NotificationsFragmentInjector.injectApiService(notificationsFragment, apiServiceProvider.get());
    }

    @Override
    public void injectHistoryMonthFragment(HistoryMonthFragment historyMonthFragment) {
        HistoryMonthFragmentInjector.injectPreferences(historyMonthFragment, sharedPreferencesProvider.get());
        HistoryMonthFragmentInjector.injectApiService(historyMonthFragment, apiServiceProvider.get());
    }

    @Override
    public void injectTokenAuthenticator(TokenAuthenticator authenticator) {
        // TokenAuthenticator calls this from authenticate while its apiService is still null, so
        // both are looked up on the first 401 rather than when the authenticator is constructed.
        authenticator.preferences = sharedPreferencesProvider.get();
        authenticator.apiService = apiServiceProvider.get();
    }

    @Override
    public void injectNotificationDetailFragment(NotificationDetailFragment notificationDetailFragment) {
        NotificationDetailFragmentInjector.injectApiService(notificationDetailFragment, apiServiceProvider.get());
        NotificationDetailFragmentInjector.injectPreferences(notificationDetailFragment, sharedPreferencesProvider.get());
    }

    @Override
    public void injectUnitActivity(UnitActivity unitActivity) {
        UnitActivityInjector.injectApiService(unitActivity, apiServiceProvider.get());
        UnitActivityInjector.injectPreferences(unitActivity, sharedPreferencesProvider.get());
    }

    @Override
    public void injectMessagingService(MyFirebaseMessagingService messagingService) {
        messagingService.apiService = apiServiceProvider.get();
    }

    /**
     * Setters reject null at once through checkNotNull, and build() throws IllegalStateException
     * naming the module class if either module was never set.
     */
    public static final class Builder {
        private AppModule appModule;
        private NetworkModule networkModule;

        /**
         * Private, so instances come only from DaggerAppComponent.builder().
         */
        private Builder() {
        }

        public Builder appModule(AppModule appModule) {
            this.appModule = Preconditions.checkNotNull(appModule);
            return this;
        }

        public Builder networkModule(NetworkModule networkModule) {
            this.networkModule = Preconditions.checkNotNull(networkModule);
            return this;
        }

        public AppComponent build() {
            Preconditions.checkBuilderRequirement(appModule, AppModule.class);
            Preconditions.checkBuilderRequirement(networkModule, NetworkModule.class);
            return new DaggerAppComponent(appModule, networkModule);
        }
    }
}

/*
 * Lists the objects the dependency graph can inject into. Each method takes an instance created
 * elsewhere and fills its injected fields; it neither creates nor returns anything. The list
 * covers activities, fragments, a data source, the API client, the OkHttp interceptor and
 * authenticator, and the messaging service.
 */
package sk.valretix.tssmonitoring.di;

import sk.valretix.tssmonitoring.activities.EditDriveActivity;
import sk.valretix.tssmonitoring.activities.LoginActivity;
import sk.valretix.tssmonitoring.activities.MainActivity;
import sk.valretix.tssmonitoring.activities.ModuleActivity;
import sk.valretix.tssmonitoring.activities.PasswordChangeActivity;
import sk.valretix.tssmonitoring.activities.SplashActivity;
import sk.valretix.tssmonitoring.activities.UnitActivity;
import sk.valretix.tssmonitoring.adapters.FuelingsDataSource;
import sk.valretix.tssmonitoring.fragments.main.MainMapFragment;
import sk.valretix.tssmonitoring.fragments.unit.FuellingFragment;
import sk.valretix.tssmonitoring.fragments.unit.HistoryDetailFragment;
import sk.valretix.tssmonitoring.fragments.unit.HistoryFragment;
import sk.valretix.tssmonitoring.fragments.unit.HistoryMonthFragment;
import sk.valretix.tssmonitoring.fragments.unit.NotificationDetailFragment;
import sk.valretix.tssmonitoring.fragments.unit.NotificationsFragment;
import sk.valretix.tssmonitoring.fragments.unit.UnitMapFragment;
import sk.valretix.tssmonitoring.utils.ApiClient;
import sk.valretix.tssmonitoring.utils.MyFirebaseMessagingService;

public interface AppComponent {
    void injectFuelingsDataSource(FuelingsDataSource dataSource);
    /**
     * ApiClient instances are created with new, as in NotificationsViewModel, so their fields can
     * only be filled through a method like this one.
     */
    void injectApiClient(ApiClient apiClient);
    void injectFuellingFragment(FuellingFragment fuellingFragment);
    void injectUnitMapFragment(UnitMapFragment unitMapFragment);
    void injectMainMapFragment(MainMapFragment mainMapFragment);
    void injectModuleActivity(ModuleActivity moduleActivity);
    void injectHistoryDetailFragment(HistoryDetailFragment historyDetailFragment);
    void injectHistoryFragment(HistoryFragment historyFragment);
    void injectSplashActivity(SplashActivity splashActivity);
    void injectPasswordChangeActivity(PasswordChangeActivity passwordChangeActivity);
    void injectMainActivity(MainActivity mainActivity);
    void injectLoginActivity(LoginActivity loginActivity);
    /**
     * NetworkModule constructs AuthInterceptor with new, so it gets injected fields through this
     * call rather than from its constructor.
     */
    void injectAuthInterceptor(AuthInterceptor authInterceptor);
    void injectEditDriveActivity(EditDriveActivity editDriveActivity);
    void injectNotificationsFragment(NotificationsFragment notificationsFragment);
    void injectHistoryMonthFragment(HistoryMonthFragment historyMonthFragment);
    /**
     * TokenAuthenticator is also built with new in NetworkModule, so it gets its injected fields
     * through this call.
     */
    void injectTokenAuthenticator(TokenAuthenticator authenticator);
    void injectNotificationDetailFragment(NotificationDetailFragment notificationDetailFragment);
    void injectUnitActivity(UnitActivity unitActivity);
    /**
     * Android instantiates the messaging service itself, so it has to be injected explicitly.
     */
    void injectMessagingService(MyFirebaseMessagingService messagingService);
}

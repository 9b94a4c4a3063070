/*
 * A Dagger factory that supplies SharedPreferences by passing the Application from its provider to
 * NetworkModule.provideSharedPreferences. The file name comes from the module.
 */
package sk.valretix.tssmonitoring.di;

import android.app.Application;
import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SharedPreferencesFactory implements Factory<SharedPreferences> {
    private final NetworkModule module;
    private final Provider<Application> applicationProvider;

    public SharedPreferencesFactory(NetworkModule module, Provider<Application> applicationProvider) {
        this.module = module;
        this.applicationProvider = applicationProvider;
    }

    public static SharedPreferencesFactory create(NetworkModule module,
            Provider<Application> applicationProvider) {
        return new SharedPreferencesFactory(module, applicationProvider);
    }

    public static SharedPreferences provideSharedPreferences(NetworkModule instance,
            Application application) {
        return Preconditions.checkNotNull(instance.provideSharedPreferences(application), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public SharedPreferences get() {
        // The Application is taken from the provider on each call, and the module then opens the
        // preferences file named at its construction.
        return provideSharedPreferences(module, applicationProvider.get());
    }
}

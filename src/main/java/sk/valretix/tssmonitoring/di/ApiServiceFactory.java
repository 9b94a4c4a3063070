/*
 * A Dagger factory that builds ApiService by passing the Application and Gson from its two
 * providers to NetworkModule.provideApiService. get() resolves both providers and calls the module
 * each time, so every call builds a new HTTP client and Retrofit instance.
 */
package sk.valretix.tssmonitoring.di;

import android.app.Application;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApiServiceFactory implements Factory<ApiService> {
    private final NetworkModule module;
    private final Provider<Application> applicationProvider;
    private final Provider<Gson> gsonProvider;

    public ApiServiceFactory(
        NetworkModule module,
        Provider<Application> applicationProvider,
        Provider<Gson> gsonProvider
    ) {
        this.module = module;
        this.applicationProvider = applicationProvider;
        this.gsonProvider = gsonProvider;
    }

    public static ApiServiceFactory create(
        NetworkModule module,
        Provider<Application> applicationProvider,
        Provider<Gson> gsonProvider
    ) {
        return new ApiServiceFactory(module, applicationProvider, gsonProvider);
    }

    public static ApiService provideApiService(NetworkModule instance, Application application,
            Gson gson) {
        // If the module returns null, checkNotNull throws a NullPointerException with this message
        // instead of handing null to the graph.
        return Preconditions.checkNotNull(instance.provideApiService(application, gson), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public ApiService get() {
        return provideApiService(module, applicationProvider.get(), gsonProvider.get());
    }
}

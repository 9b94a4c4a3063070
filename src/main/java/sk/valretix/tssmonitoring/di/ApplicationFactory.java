/*
 * A Dagger factory that supplies the Application stored in AppModule. Each get() reads it from the
 * module again.
 */
package sk.valretix.tssmonitoring.di;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationFactory implements Factory<Application> {
    private final AppModule module;

    public ApplicationFactory(AppModule module) {
        this.module = module;
    }

    public static ApplicationFactory create(AppModule module) {
        return new ApplicationFactory(module);
    }

    public static Application provideApplication(AppModule instance) {
        // A null Application makes checkNotNull throw here instead of passing null into other
        // providers.
        return Preconditions.checkNotNull(instance.getApplication(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public Application get() {
        return provideApplication(module);
    }
}

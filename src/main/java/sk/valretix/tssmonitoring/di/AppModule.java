/*
 * Holds the Application given at construction so ApplicationFactory can supply it.
 */
package sk.valretix.tssmonitoring.di;

import android.app.Application;

public class AppModule {
    private Application application;

    public AppModule(Application application) {
        this.application = application;
    }

    public Application getApplication() {
        return application;
    }
}

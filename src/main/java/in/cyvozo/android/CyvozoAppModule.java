package in.cyvozo.android;

import android.app.Application;

import dagger.Module;
import dagger.Provides;

/** Dagger module giving the application to what the net module builds. */
@Module
public class CyvozoAppModule {
    private final Application application;

    public CyvozoAppModule(Application application) {
        this.application = application;
    }

    @Provides
    Application provideApplication() {
        return application;
    }
}

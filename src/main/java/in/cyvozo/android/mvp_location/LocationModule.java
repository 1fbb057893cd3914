package in.cyvozo.android.mvp_location;

import dagger.Module;
import dagger.Provides;

/** Provides the city picker's view to its presenter. */
@Module
public class LocationModule {
    private final LocationContract.ILocationView view;

    public LocationModule(LocationContract.ILocationView view) {
        this.view = view;
    }

    @Provides
    LocationContract.ILocationView provideView() {
        return view;
    }
}

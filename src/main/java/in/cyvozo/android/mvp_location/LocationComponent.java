package in.cyvozo.android.mvp_location;

import dagger.Component;

/** Injects the city picker's presenter. */
@Component(modules = {CitiesModule.class, LocationModule.class})
public interface LocationComponent {
    void inject(LocationActivity activity);
}

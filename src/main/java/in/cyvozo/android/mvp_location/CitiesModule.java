/*
 * Dagger module that hands LocationComponent the repository passed to its constructor. Every
 * injection gets that same instance, since the provider returns the stored field.
 */
package in.cyvozo.android.mvp_location;

import dagger.Module;
import dagger.Provides;
import in.cyvozo.android.data.JtCitiesRepository;

/** Provides the cities repository to the city picker. */
@Module
public class CitiesModule {
    private final JtCitiesRepository citiesRepository;

    public CitiesModule(JtCitiesRepository citiesRepository) {
        this.citiesRepository = citiesRepository;
    }

    @Provides
    JtCitiesRepository provideCitiesRepository() {
        return citiesRepository;
    }
}

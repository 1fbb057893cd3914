package in.cyvozo.android.data;

import java.util.ArrayList;
import java.util.Map;

import in.cyvozo.android.model.FilterDate;
import in.cyvozo.android.model.Movie;
import in.cyvozo.android.model.MultipleFilter;
import in.cyvozo.android.model.Offer;
import in.cyvozo.android.model.Theatre;
import in.cyvozo.android.model.Time;

/** The catalog of the current city: movies, theatres, dates, offers and the assisted-booking data. */
public interface JtMovieDataSource {

    interface LoadMovieCallback {
        void onMovieLoaded(Movie movie);

        void onMovieNotFound();
    }

    interface LoadMoviesCallback {
        void onMoviesLoaded(ArrayList<Movie> movies);

        void onMoviesNotAvailable();
    }

    interface LoadMovieUrlCallBack {
        void onFoundMovie(Movie movie);

        void movieNotFound();
    }

    interface LoadOffersCallback {
        void onOffersLoaded(ArrayList<Offer> offers);

        void onOffersNotAvailable();
    }

    interface LoadTheatresCallback {
        void onTheatresLoaded(ArrayList<Theatre> theatres);

        void onTheatreNotAvailable();
    }

    interface LoadDatesCallback {
        void onDatesLoaded(ArrayList<FilterDate> dates);

        void onDatesNotAvailable();
    }

    interface LoadTimesCallback {
        void onTimesLoaded(ArrayList<Time> times);

        void onTimesNotAvailable();
    }

    interface LoadMetroAreaCallback {
        void onMetroAreaLoaded(ArrayList<String> metroAreas);

        void onMetroAreaNotAvailable();
    }

    interface LoadInclusionsCallback {
        void onInclusionsLoaded(ArrayList<String> inclusions);

        void onInclusionsNotAvailable();
    }

    interface LoadExclusionsCallback {
        void onExclusionsLoaded(ArrayList<String> exclusions);

        void onExclusionsNotAvailable();
    }

    /** Prices per seat class for each theatre id; empty when they could not be loaded. */
    interface LoadTheatrePricingCallback {
        void onTheatrePricingLoaded(Map<String, ArrayList<Integer>> theatrePricing);
    }

    interface LoadCityPricingCallback {
        void onCityPricingLoaded(ArrayList<Integer> cityPricing);

        void onCityPricingNotLoaded();
    }

    void getMovie(String movieId, LoadMovieCallback callback);

    void findPrimaryUrl(String movieId, LoadMovieUrlCallBack callback);

    /** Movies open for booking in the current city. */
    void getMovies(LoadMoviesCallback callback);

    /** Movies open for booking that have a show matching the filter. */
    void getMovies(MultipleFilter filter, LoadMoviesCallback callback);

    void getComingSoonMovies(LoadMoviesCallback callback);

    void getOffers(MultipleFilter filter, LoadOffersCallback callback);

    void getValidTheatres(MultipleFilter filter, LoadTheatresCallback callback);

    void getValidDates(MultipleFilter filter, LoadDatesCallback callback);

    void getValidTimes(MultipleFilter filter, LoadTimesCallback callback);

    /** Every part of the day the shows filter knows, with its hours. */
    void getDayParts(LoadTimesCallback callback);

    void getMetroAreas(LoadMetroAreaCallback callback);

    void getInclusions(LoadInclusionsCallback callback);

    void getExclusions(LoadExclusionsCallback callback);

    void getTheatrePricing(LoadTheatrePricingCallback callback);

    void getCityPricing(LoadCityPricingCallback callback);

    /** Loads the current city's catalog again (after a city change or a pull to refresh). */
    void refreshDataPax();
}

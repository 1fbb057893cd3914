/*
 * A process-wide singleton that answers look-ups from whichever JtMovieRepository was last passed
 * to getInstance. Most answers arrive asynchronously through callbacks; one movie query runs
 * directly against the default Realm. The two fetch methods turn loaded movies or offers into
 * distinct labels, in first-seen order. Each label is marked with whether the matching
 * ParentFilter selection already contains it. The two find methods throw checked exceptions when
 * nothing matches.
 */
package in.cyvozo.android.data;

import android.app.Activity;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Set;

import in.cyvozo.android.jtutils.OffersUtil;
import in.cyvozo.android.model.BaseFilterModel;
import in.cyvozo.android.model.Movie;
import in.cyvozo.android.model.MultipleFilter;
import in.cyvozo.android.model.Offer;
import in.cyvozo.android.model.ParentFilter;
import in.cyvozo.android.util.Exception.MovieNotFoundException;
import in.cyvozo.android.util.Exception.OfferNotFoundException;
import io.realm.Realm;

/** Look-ups over the catalog the movie repository loaded: movies, coming-soon languages, offers. */
public class GetData {
    private static GetData INSTANCE;
    private JtMovieRepository repository;

    /** Filter rows (label, whether selected). */
    public interface FilterModelsCallback {
        void onLoaded(ArrayList<BaseFilterModel> models);
    }

    /**
     * Every call replaces the repository, even on an existing instance, so the last caller's
     * repository serves every holder of the singleton.
     */
    public static synchronized GetData getInstance(JtMovieRepository repository) {
        if (INSTANCE == null) INSTANCE = new GetData();
        INSTANCE.repository = repository;
        return INSTANCE;
    }

    public void getMovieFromId(String movieId, JtMovieDataSource.LoadMovieCallback callback) {
        repository.getMovie(movieId, callback);
    }

    public Movie findInMoviesUsingUrl(String url) throws MovieNotFoundException {
        // The query runs on the calling thread's default Realm and returns the first movie whose
        // url equals the argument exactly. The result is a Realm-managed object, tied to that
        // thread.
        Movie movie = Realm.getDefaultInstance().where(Movie.class).equalTo("url", url).findFirst();
        if (movie == null) throw new MovieNotFoundException("No movie with url " + url);
        return movie;
    }

    /** The languages of the coming-soon movies, marked when chosen in the coming-soon language filter. */
    public void fetchABLanguages(FilterModelsCallback callback) {
        repository.getComingSoonMovies(new JtMovieDataSource.LoadMoviesCallback() {
            @Override
            public void onMoviesLoaded(ArrayList<Movie> movies) {
                // The LinkedHashSet drops repeats and keeps first-seen order. For example, movies
                // in Tamil, English and Tamil give the labels Tamil and English.
                Set<String> languages = new LinkedHashSet<>();
                for (Movie movie : movies) if (movie.getLanguage() != null) languages.add(movie.getLanguage());
                callback.onLoaded(models(languages, ParentFilter.getABLanguageInstance()));
            }

            @Override
            public void onMoviesNotAvailable() {
                // A failure returns an empty list rather than an error, so the caller sees it the
                // same way as "no languages".
                callback.onLoaded(new ArrayList<>());
            }
        });
    }

    /** The payment modes (display names) the offers tab's offers ask for, marked when chosen in the offer filter. */
    public void fetchOfferPayments(Activity activity, FilterModelsCallback callback) {
        // A fresh MultipleFilter is built from the activity for this request.
        repository.getOffers(new MultipleFilter(activity), new JtMovieDataSource.LoadOffersCallback() {
            @Override
            public void onOffersLoaded(ArrayList<Offer> offers) {
                Set<String> modes = new LinkedHashSet<>();
                for (Offer offer : OffersUtil.filterOffersBySalesChannelAndSalesPlatform(offers)) {
                    if (offer.getPaymentMethods() != null) {
                        // Several payment codes can map to the same display name, and the set
                        // keeps that name once.
                        for (String code : offer.getPaymentMethods()) modes.add(OffersUtil.getOfferType(code));
                    }
                }
                callback.onLoaded(models(modes, ParentFilter.getPaymentModeInstance()));
            }

            @Override
            public void onOffersNotAvailable() {
                callback.onLoaded(new ArrayList<>());
            }
        });
    }

    private static ArrayList<BaseFilterModel> models(Set<String> labels, ParentFilter selection) {
        ArrayList<BaseFilterModel> models = new ArrayList<>();
        // A label is marked selected only on an exact string match with an entry in the selection.
        for (String label : labels) models.add(new BaseFilterModel(label, selection.getSelectedFilters().contains(label)));
        return models;
    }

    public Offer getOfferFromId(String offerId) throws OfferNotFoundException {
        // Only offers the repository has already loaded are searched, one by one. Offers with a
        // null id are skipped, and a null offerId matches none of them.
        for (Offer offer : repository.getLoadedOffers()) {
            if (offer.getId() != null && offer.getId().equals(offerId)) return offer;
        }
        throw new OfferNotFoundException("No offer with id " + offerId);
    }
}

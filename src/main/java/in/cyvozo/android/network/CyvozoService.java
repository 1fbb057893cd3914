package in.cyvozo.android.network;

import java.util.ArrayList;
import java.util.Map;

import in.cyvozo.android.model.AllTime;
import in.cyvozo.android.model.CityState;
import in.cyvozo.android.model.Day;
import in.cyvozo.android.model.FilterDate;
import in.cyvozo.android.model.Movie;
import in.cyvozo.android.model.MovieScheduleApi;
import in.cyvozo.android.model.MoviebuffObject;
import in.cyvozo.android.model.OfferData;
import in.cyvozo.android.model.Seat;
import in.cyvozo.android.model.Sessions;
import in.cyvozo.android.model.Theatre;
import in.cyvozo.android.model.Time;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/** The catalog backend (datapax): config, language strings, cities, movies and sessions. */
public interface CyvozoService {

    @GET("config")
    Call<ResponseBody> getConfig();

    @GET("language")
    Call<ResponseBody> getLanguage();

    /** The city the server places this device in, and whether the service is in maintenance. */
    @GET("location")
    Call<LocationResponse> getLocation();

    @GET("cities")
    Call<ArrayList<CityState>> getCities();

    /** The city's movies; filters (date, theatre, time: comma separated ids) keep open movies with a matching show. */
    @GET("cities/{city}/movies")
    Call<ArrayList<Movie>> getMovies(@Path("city") String cityUrl, @QueryMap Map<String, String> filters);

    @GET("cities/{city}/theatres")
    Call<ArrayList<Theatre>> getTheatres(@Path("city") String cityUrl);

    @GET("cities/{city}/dates")
    Call<ArrayList<FilterDate>> getDates(@Path("city") String cityUrl);

    /** Upcoming sessions of the city; filters as for getMovies, plus movie. */
    @GET("cities/{city}/sessions")
    Call<ArrayList<Sessions>> getSessions(@Path("city") String cityUrl, @QueryMap Map<String, String> filters);

    @GET("cities/{city}/movies/{movie}")
    Call<MovieScheduleApi> getMovieSchedule(@Path("city") String cityUrl, @Path("movie") String movieUrl);

    @GET("cities/{city}/assisted")
    Call<AssistedData> getAssistedData(@Path("city") String cityUrl);

    @GET("movies/{movie}/reviews")
    Call<MoviebuffObject> getReviews(@Path("movie") String movieUrl);

    @FormUrlEncoded
    @POST("movies/{movie}/rating")
    Call<MovieBuffRating> rateMovie(@Path("movie") String movieUrl, @Field("rating") String rating);

    /** A session with its movie, city and seat map. */
    @GET("sessions/{id}")
    Call<LayoutResponse> getSeatLayout(@Path("id") String sessionId);

    @GET("offers")
    Call<ArrayList<OfferData>> getOffers(@Query("city") String cityUrl);

    @GET("rechargeoffers")
    Call<ArrayList<OfferData>> getRechargeOffers();

    class LocationResponse {
        public boolean maintenance;
        public CityState city;
    }

    /** What the assisted booking form offers in a city; prices per seat class as Constants.kPriceIndices orders them. */
    class AssistedData {
        public ArrayList<Day> days = new ArrayList<>();
        public ArrayList<AllTime> times = new ArrayList<>();
        public ArrayList<Time> dayParts = new ArrayList<>();
        public ArrayList<String> metroAreas = new ArrayList<>();
        public ArrayList<String> inclusions = new ArrayList<>();
        public ArrayList<String> exclusions = new ArrayList<>();
        public ArrayList<Integer> cityPricing = new ArrayList<>();
        public Map<String, ArrayList<Integer>> theatrePricing;
    }

    class LayoutResponse {
        public Sessions session;
        public Movie movie;
        public Map<String, Seat> seats;
        /** The seat classes in layout order: name, price and rows. */
        public ArrayList<SeatClassRows> classes = new ArrayList<>();
        private String city;

        public String getCity() {
            return city;
        }
    }

    class SeatClassRows {
        public String className;
        public double price;
        public ArrayList<String> rows = new ArrayList<>();
    }
}

/*
 * Retrofit declaration of the search request: the text goes as the query parameter, and Gson reads
 * the answer into SearchResponse's two fields.
 */
package in.cyvozo.android.network;

import java.util.ArrayList;

import in.cyvozo.android.model.MovieResult;
import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/** Movie search on the catalog backend (datapax). */
public interface SearchService {

    @GET("search")
    Call<SearchResponse> searchUsingQuery(@Query("query") String query);

    class SearchResponse {
        public String query;
        public ArrayList<MovieResult> results;
    }
}

/*
 * Shows movie search results as poster grid cells with a title, a language and a notify button.
 * Each bind loads the poster and asks the movies repository for the full Movie, whose booking
 * state decides whether the notify button shows. It then reads the AssistedBookingMovieInfo
 * preferences to choose the filled or plain notify icon and its tap action. Cell taps go to
 * OnItemClickListenerCallback. Notify taps go to the ComingSoonRelatedCallbacks type of
 * RecyclerMoviesGridAdapter, which handles login, prebook creation and the already-notified case.
 */
package in.cyvozo.android.adapters;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.pnikosis.materialishprogress.ProgressWheel;

import in.arunacinemas.android.R;
import in.cyvozo.android.ImageViewUtilKt;
import in.cyvozo.android.Injection;
import in.cyvozo.android.data.JtMovieDataSource;
import in.cyvozo.android.model.Movie;
import in.cyvozo.android.model.MovieResult;
import in.cyvozo.android.network.LoginHelper;
import in.cyvozo.android.view.JTCustomMediumTextView;
import in.cyvozo.android.view.JTCustomTextView;

import java.util.ArrayList;

public class MovieSearchRVAdapter extends RecyclerView.Adapter<MovieSearchRVAdapter.MovieSearchRVViewHolder> {

    private final OnItemClickListenerCallback onItemClickListenerCallback;
    private final Context context;
    private final RecyclerMoviesGridAdapter.ComingSoonRelatedCallbacks comingSoonRelatedCallbacks;
    /**
     * Holds the caller's list as passed; getItemCount treats null as empty.
     */
    private ArrayList<MovieResult> movieResults;
    private View mView;
    private SharedPreferences sharedPref;

    public MovieSearchRVAdapter(ArrayList<MovieResult> movies,
                                Context context,
                                OnItemClickListenerCallback onItemClickListenerCallback,
                                RecyclerMoviesGridAdapter.ComingSoonRelatedCallbacks comingSoonRelatedCallbacks) {
        this.movieResults = movies;
        this.context = context;
        this.onItemClickListenerCallback = onItemClickListenerCallback;
        this.comingSoonRelatedCallbacks = comingSoonRelatedCallbacks;
    }

    @Override
    public MovieSearchRVViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View rootView = inflater.inflate(R.layout.grid_item_movie, parent, false);
        return new MovieSearchRVViewHolder(rootView);
    }

    @Override
    public void onBindViewHolder(final MovieSearchRVViewHolder holder, int position) {
        final MovieResult movieResult = movieResults.get(holder.getAdapterPosition());
        String thumbNailUrl = movieResult.getPosterUrl();

        // A null poster path stays null and goes to renderImage as is. Otherwise https: is put in
        // front and a w=350 query is added after.
        if (thumbNailUrl != null) {
            thumbNailUrl = "https:" + thumbNailUrl + "?w=" + 350;
        }

        ImageViewUtilKt.renderImage(holder.posterImageView, thumbNailUrl);

        // The repository's Movie, not the search result, decides the notify button's visibility.
        // Open booking hides it, while closed booking or a movie the repository cannot find shows
        // it. The callback writes to the holder captured here.
        Injection.provideMoviesRepository(context).getMovie(movieResult.getObjectID(), new JtMovieDataSource.LoadMovieCallback() {
            @Override
            public void onMovieLoaded(Movie movie) {
                if (movie.isBookingOpen()) {
                    holder.notify.setVisibility(View.GONE);
                } else {
                    holder.notify.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onMovieNotFound() {
                holder.notify.setVisibility(View.VISIBLE);
            }
        });

        // A movie id stored as "true" in this preferences file is treated as already notified; a
        // missing id reads as "false".
        sharedPref = context.getSharedPreferences("AssistedBookingMovieInfo", Context.MODE_PRIVATE);

        String movieId = movieResult.getObjectID();

        // Only the exact string "true" selects the filled icon; any other stored value takes the
        // plain branch.
        if (sharedPref.getString(movieId, "false").equals("true")) {
            holder.notify.setBackgroundResource(R.drawable.notify_filled);
            holder.notify.setOnClickListener(view -> {
                if (comingSoonRelatedCallbacks != null) {
                    comingSoonRelatedCallbacks.alreadyNotified();
                }
            });

        } else {
            holder.notify.setBackgroundResource(R.drawable.notify);
            // Login is checked at tap time. A logged-in user goes to prebook creation for this
            // movie id; otherwise the same id goes to the login handler.
            holder.notify.setOnClickListener(view -> {
                if (comingSoonRelatedCallbacks != null) {
                    if (LoginHelper.isLoggedIn(context)) {
                        comingSoonRelatedCallbacks.handlePrebookCreation(movieResult.getObjectID());
                    } else {
                        comingSoonRelatedCallbacks.handleLogin(movieResult.getObjectID());
                    }
                }
            });
        }

        // Only the language from the result's info is shown as the detail line, so getInfo() must
        // return a non-null value here.
        String detailText = movieResult.getInfo().getLanguage();
        holder.detailTextView.setText(detailText);

        String movieName = movieResult.getName();
        holder.titleTextView.setText(movieName);

        holder.itemView.setOnClickListener(view -> {
            // Looks up the item at the holder's position at tap time rather than using the
            // movieResult captured at bind. A cell being removed or waiting for a data change has
            // no position, and its tap is ignored.
            int tapped = holder.getAdapterPosition();
            if (onItemClickListenerCallback != null && tapped != RecyclerView.NO_POSITION) {
                onItemClickListenerCallback.onItemClicked(movieResults.get(tapped));
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null result list gives zero cells.
        return movieResults == null ? 0 : movieResults.size();
    }

    /**
     * Receives cell taps with the MovieResult at the tapped position.
     */
    public interface OnItemClickListenerCallback {
        public void onItemClicked(MovieResult movieResult);
    }

    public class MovieSearchRVViewHolder extends RecyclerView.ViewHolder {
        private final JTCustomMediumTextView titleTextView;
        private final JTCustomTextView detailTextView;
        private final ImageView posterImageView;
        private final ProgressWheel ratingWheelContainer;
        private final JTCustomTextView movieRatingText;
        private final ImageView notify;

        public MovieSearchRVViewHolder(View itemView) {
            super(itemView);

            titleTextView = itemView.findViewById(in.cyvozo.android.R.id.title);
            detailTextView = itemView.findViewById(in.cyvozo.android.R.id.details);
            posterImageView = itemView.findViewById(R.id.poster);
            // The grid cell layout includes a rating wheel and a rating text, which these cells
            // hide as soon as the holder is built.
            ratingWheelContainer = itemView.findViewById(in.cyvozo.android.R.id.movie_rating);
            ratingWheelContainer.setVisibility(View.GONE);
            movieRatingText = itemView.findViewById(in.cyvozo.android.R.id.movie_rating_text);
            movieRatingText.setVisibility(View.GONE);

            mView = itemView;
            notify = itemView.findViewById(in.cyvozo.android.R.id.notify);
        }
    }
}

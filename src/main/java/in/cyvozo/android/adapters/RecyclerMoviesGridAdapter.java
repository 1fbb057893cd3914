/*
 * Binds a list of Movie objects to grid cells that show a poster, a title, a language and
 * certification line, and either a rating wheel or a notify bell. onCreateViewHolder inflates
 * grid_item_movie into a RecyclerStaggeredHolder, and onBindViewHolder fills it. The
 * rating-or-bell area is handed to setupRating, which chooses by whether booking is open. Taps go
 * out through three caller-supplied interfaces: poster taps to IItemClickedCallback, wheel taps to
 * IRatingWheelCallback and bell taps to ComingSoonRelatedCallbacks. The adapter keeps the list
 * reference it was given, so getItemCount and binding follow whatever that list holds.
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
import in.cyvozo.android.model.Movie;
import in.cyvozo.android.network.IItemClickedCallback;
import in.cyvozo.android.network.LoginHelper;
import in.cyvozo.android.util.MovieUtilKt;
import in.cyvozo.android.util.UIUtils;
import in.cyvozo.android.view.JTCustomMediumTextView;
import in.cyvozo.android.view.JTCustomTextView;

import java.util.List;

public class RecyclerMoviesGridAdapter extends RecyclerView.Adapter<RecyclerMoviesGridAdapter.RecyclerStaggeredHolder> {

    private Context context;
    private IItemClickedCallback iItemClicked;
    /**
     * Read by position in onBindViewHolder and sized in getItemCount; the constructor stores the
     * caller's list reference as it is.
     */
    private List<Movie> movieList;
    private IRatingWheelCallback iRatingWheelCallback;
    /**
     * May be null; every use in setupRating checks for null first, so bell taps then do nothing.
     */
    private final ComingSoonRelatedCallbacks comingSoonRelatedCallbacks;

    /**
     * Reassigned on each bind of a movie whose booking is closed; that store holds the per-movie
     * notify flags read in setupRating.
     */
    private SharedPreferences sharedPref;

    /**
     * Receives the movie page URL and booking state when the rating wheel of a movie open for
     * booking is tapped.
     */
    public interface IRatingWheelCallback {
        void onRatingWheelClicked(String pageUrl, boolean isBookingOpen);
    }

    /**
     * Handles the bell shown for movies not yet open for booking: creating a prebook request,
     * reporting that one already exists, or asking for login first.
     */
    public interface ComingSoonRelatedCallbacks {
        public void handlePrebookCreation(String movieId);

        public void alreadyNotified();

        public void handleLogin(String movieId);
    }

    public RecyclerMoviesGridAdapter(Context context, IItemClickedCallback iItemClicked, IRatingWheelCallback iRatingWheelCallback, List<Movie> movieList, ComingSoonRelatedCallbacks comingSoonRelatedCallbacks) {
        this.context = context;
        this.iItemClicked = iItemClicked;
        this.movieList = movieList;
        this.iRatingWheelCallback = iRatingWheelCallback;
        this.comingSoonRelatedCallbacks = comingSoonRelatedCallbacks;
    }

    @Override
    public RecyclerStaggeredHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.grid_item_movie, parent, false);
        return new RecyclerStaggeredHolder(view);
    }

    /**
     * Maps a rating on a 0 to 5 scale to one of ten colour resources in half-point steps, each
     * bucket closed at its upper end. For example 3.2 is above 3 and at most 3.5, so it gets
     * moviebuff_7, while 0 or any negative value falls into moviebuff_1. A rating above 5 matches
     * no branch, and the method returns 0.
     */
    private int getColor(float rating) {
        int ratingColor = 0;
        double ratingDouble = rating;
        if (ratingDouble <= 0.5) {
            ratingColor = context.getResources().getColor(R.color.moviebuff_1);
        } else if (ratingDouble > 0.5 && ratingDouble <= 1) {
            ratingColor = context.getResources().getColor(R.color.moviebuff_2);
        } else if (ratingDouble > 1 && ratingDouble <= 1.5) {
            ratingColor = context.getResources().getColor(R.color.moviebuff_3);
        } else if (ratingDouble > 1.5 && ratingDouble <= 2) {
            ratingColor = context.getResources().getColor(R.color.moviebuff_4);
        } else if (ratingDouble > 2 && ratingDouble <= 2.5) {
            ratingColor = context.getResources().getColor(R.color.moviebuff_5);
        } else if (ratingDouble > 2.5 && ratingDouble <= 3) {
            ratingColor = context.getResources().getColor(R.color.moviebuff_6);
        } else if (ratingDouble > 3 && ratingDouble <= 3.5) {
            ratingColor = context.getResources().getColor(R.color.moviebuff_7);
        } else if (ratingDouble > 3.5 && ratingDouble <= 4) {
            ratingColor = context.getResources().getColor(R.color.moviebuff_8);
        } else if (ratingDouble > 4 && ratingDouble <= 4.5) {
            ratingColor = context.getResources().getColor(R.color.moviebuff_9);
        } else if (ratingDouble > 4.5 && ratingDouble <= 5) {
            ratingColor = context.getResources().getColor(R.color.moviebuff_10);
        }
        return ratingColor;
    }

    /**
     * Chooses between two exclusive states of the same cell area. If booking is closed, the rating
     * views are hidden and the bell is shown, with its icon and click action picked from a stored
     * flag; otherwise the bell is hidden and the wheel and text are shown. Both branches set the
     * visibility of every view they touch, which matters because holders are recycled between
     * movies in different states.
     */
    private void setupRating(final Movie movie, RecyclerStaggeredHolder holder) {
        if (!movie.isBookingOpen()) {
            holder.ratingWheelIndicator.setVisibility(View.GONE);
            holder.movieRatingText.setVisibility(View.GONE);

            holder.notify.setVisibility(View.VISIBLE);

            sharedPref = context.getSharedPreferences(
                    "AssistedBookingMovieInfo",
                    Context.MODE_PRIVATE);
            // The flag is stored as the string "true" under the movie id; a missing key defaults
            // to "false", so a movie never recorded shows the empty bell.
            String notify = sharedPref.getString(movie.getId(), "false");
            if (notify.equals("true")) {
                holder.notify.setImageResource(R.drawable.notify_filled);
                holder.notify.setOnClickListener(view -> {
                    if (comingSoonRelatedCallbacks != null)
                        comingSoonRelatedCallbacks.alreadyNotified();
                });
            } else {
                holder.notify.setImageResource(R.drawable.notify);
                holder.notify.setOnClickListener(view -> {
                    if (comingSoonRelatedCallbacks != null) {
                        // A logged-in user gets a prebook request for this movie; otherwise the
                        // callback is asked to handle login and gets the same movie id.
                        if (LoginHelper.isLoggedIn(context))
                            comingSoonRelatedCallbacks.handlePrebookCreation(movie.getId());
                        else
                            comingSoonRelatedCallbacks.handleLogin(movie.getId());
                    }
                });
            }
        } else {
            holder.notify.setVisibility(View.GONE);

            holder.ratingWheelIndicator.setVisibility(View.VISIBLE);
            holder.movieRatingText.setVisibility(View.VISIBLE);
            String rating = MovieUtilKt.getRating(movie);
            // The wheel takes a fraction of a full circle, so a rating of 3.5 becomes 0.7.
            float ratingPerFive = movie.getRating() / 5;
            // The wheel is set to zero before the real value, so it starts from empty rather than
            // from the value of the movie this recycled holder showed before.
            holder.ratingWheelIndicator.setProgress(0.0f);
            holder.ratingWheelIndicator.setProgress(ratingPerFive);
            holder.ratingWheelIndicator.setBarColor(getColor(movie.getRating()));
            holder.ratingWheelIndicator.setRimColor(context.getResources().getColor(R.color.moviebuff_0));
            holder.ratingWheelIndicator.setOnClickListener(view -> {
                // The tap is ignored unless a callback was supplied and the movie is valid.
                if (iRatingWheelCallback != null && movie.isValid())
                    iRatingWheelCallback.onRatingWheelClicked(movie.getUrl(), movie.isBookingOpen());
            });
            holder.movieRatingText.setText(rating);
        }
    }

    /**
     * Fills one cell in a fixed order: rating area, poster, details line, poster click handler,
     * then title. An invalid movie returns before any view is touched.
     */
    @Override
    public void onBindViewHolder(final RecyclerStaggeredHolder holder, final int position) {
        final Movie movie = movieList.get(position);
        if (!movie.isValid()) return;
        setupRating(movie, holder);
        // The poster URL is the movie's protocol-relative path plus a width query, so a path P and
        // a width of 540 pixels give "https:P?w=540". The regular poster is preferred over the
        // coming-soon poster, and with neither no image is requested.
        int screenWidthInPX = UIUtils.getAppropriatePosterWidth(context);
        String imageUrl = null;
        if (movie.isValid() && movie.getPoster() != null) {
            imageUrl = "https:" + movie.getPoster() + "?w=" + screenWidthInPX;
        } else if (movie.isValid() && movie.getComing_poster() != null) {
            imageUrl = "https:" + movie.getComing_poster() + "?w=" + screenWidthInPX;
        }

        if (imageUrl != null) {
            ImageViewUtilKt.renderImage(holder.poster, imageUrl);
        }

        // Details line cases: language and certification together give "language • certification",
        // and a missing language gives the certification alone. A language with no certification
        // falls to the last branch and shows just the language.
        if (movie.getLanguage() != null && movie.getCertification() != null) {
            String details = movie.getLanguage() + " • " + movie.getCertification();
            holder.language.setText(details);
        } else if (movie.isValid() && movie.getLanguage() == null) {
            String details = movie.getCertification();
            holder.language.setText(details);
        } else {
            String details = movie.isValid() ? movie.getLanguage() : "";
            holder.language.setText(details);
        }
        // The listener captures the position passed to this bind.
        holder.poster.setOnClickListener(view -> iItemClicked.onItemClicked(movie, position));
        String title = movie.isValid() ? movie.getNames() : "";
        holder.title.setText(title);
    }

    @Override
    public int getItemCount() {
        return movieList.size();
    }

    /**
     * Looks up each child view once, when the cell is inflated, so binding does not search the
     * view tree again.
     */
    class RecyclerStaggeredHolder extends RecyclerView.ViewHolder {
        ImageView poster;
        private final JTCustomTextView language;
        private JTCustomMediumTextView title;
        private final JTCustomTextView movieRatingText;
        private ProgressWheel ratingWheelIndicator;
        private final ImageView notify;

        RecyclerStaggeredHolder(View itemView) {
            super(itemView);
            poster = itemView.findViewById(R.id.poster);
            language = itemView.findViewById(in.cyvozo.android.R.id.details);
            title = itemView.findViewById(in.cyvozo.android.R.id.title);
            ratingWheelIndicator = itemView.findViewById(in.cyvozo.android.R.id.movie_rating);
            movieRatingText = itemView.findViewById(in.cyvozo.android.R.id.movie_rating_text);
            notify = itemView.findViewById(in.cyvozo.android.R.id.notify);
        }
    }
}

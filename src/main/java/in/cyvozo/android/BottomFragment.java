/*
 * Shows a movie's rating sheet from the arguments Bundle and lets the user rate it on a
 * JTRatingWheel. When the finger lifts, the wheel's rating is stored in the Alarm prefs under the
 * movie id, shown, and passed to UpdateUserRatingPresenter. The presenter answers through
 * onRatingUpdated with a new average, or through onRatingUpdateFailed. averageView is set in
 * onCreateView and then read by both showAverage and onRatingUpdated.
 */
package in.cyvozo.android;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.Locale;

import in.arunacinemas.android.R;
import in.cyvozo.android.mvp_moviebuff_rating.UpdateUserRatingContract;
import in.cyvozo.android.mvp_moviebuff_rating.UpdateUserRatingPresenter;
import in.cyvozo.android.network.MovieBuffRating;
import in.cyvozo.android.util.ErrorUtils;
import in.cyvozo.android.util.JtUtilKt;
import retrofit2.Response;

/**
 * Rating sheet of a movie, opened from its rating wheel in the grid: poster, name, details and
 * average rating, and a wheel whose value is kept as the user's rating (prefs Alarm/movieId),
 * sent to the server, and answered with the new average.
 */
public class BottomFragment extends BottomSheetDialogFragment implements UpdateUserRatingContract.UpdateUserRatingView {
    private TextView averageView;

    public static BottomFragment newInstance() {
        return new BottomFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_bottom_rating, container, false);
        // requireArguments throws when the sheet was made by newInstance without setArguments. The
        // keys movieName, movieDetails, moviePosterUrl, rating, movieId and movieUrl are all read
        // from this Bundle.
        Bundle args = requireArguments();
        ((TextView) v.findViewById(in.cyvozo.android.R.id.bottom_movie_name)).setText(args.getString("movieName"));
        ((TextView) v.findViewById(in.cyvozo.android.R.id.bottom_movie_details)).setText(args.getString("movieDetails"));
        ImageViewUtilKt.renderImage(v.findViewById(in.cyvozo.android.R.id.bottom_poster), args.getString("moviePosterUrl"));
        averageView = v.findViewById(in.cyvozo.android.R.id.bottom_average_rating);
        showAverage(args.getString("rating"));

        String movieId = args.getString("movieId");
        SharedPreferences preferences = requireActivity().getSharedPreferences("Alarm", Context.MODE_PRIVATE);
        TextView userRating = v.findViewById(in.cyvozo.android.R.id.bottom_user_rating);
        JTRatingWheel wheel = v.findViewById(in.cyvozo.android.R.id.bottom_rating_wheel);
        // A stored rating is the String.valueOf of a float, such as "3.5", so it parses straight
        // back to a wheel value; the default "0" shows an empty wheel.
        wheel.setProgress(Float.parseFloat(preferences.getString(movieId, "0")));
        userRating.setText("You rated " + preferences.getString(movieId, "0"));
        UpdateUserRatingPresenter presenter = new UpdateUserRatingPresenter(this, getActivity());
        wheel.setRatingWheelListener(value -> {
            // A zero value is neither stored nor sent.
            if (value == 0) return;
            String rating = String.valueOf(value);
            // The prefs are written before the server call, so the sheet reopens at the new rating
            // whatever the server answers.
            preferences.edit().putString(movieId, rating).apply();
            userRating.setText("You rated " + rating);
            presenter.updateUserRating(getActivity(), args.getString("movieUrl"), rating);
        });
        return v;
    }

    private void showAverage(String rating) {
        ArrayMap<String, String> fields = new ArrayMap<>();
        fields.put("rating", rating);
        averageView.setText(CyvozoApplication.languageString.getLangString("APPS_RATING_TEXT", fields));
    }

    @Override
    public void onRatingUpdated(MovieBuffRating movieBuffRating) {
        // The average may arrive after the view is gone, or with no value; in either case nothing
        // changes.
        if (averageView == null || movieBuffRating.getAverage() == null) return;
        try {
            // A server average of "3.456" is shown as "3.5". The English locale keeps the decimal
            // separator a dot.
            showAverage(String.format(Locale.ENGLISH, "%.1f", Float.parseFloat(movieBuffRating.getAverage())));
        } catch (NumberFormatException e) {
            JtUtilKt.genericErrorToast(this);
        }
    }

    @Override
    public void onRatingUpdateFailed(Response<MovieBuffRating> response) {
        JtUtilKt.genericErrorToast(this);
        // The toast is shown either way, but error details are logged only when a Response exists.
        if (response != null) ErrorUtils.handleRetrofitError(response, "BottomFragment", "updateUserRating()");
    }
}

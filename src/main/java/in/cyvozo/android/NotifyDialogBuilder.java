/*
 * Builds a confirmation AlertDialog from a NotifyData's movie and user. On confirm, it posts the
 * user's e-mail and mobile to the manager server's notifyBookingsOpen call with the bearer token.
 * The movie is kept in a field so that onCreateDialog can fill it from the repository when
 * NotifyData lacks it, and register can read it at tap time. Success writes the prefs flag, shows
 * a toast, dismisses the dialog and calls the callback; failure only shows a toast and leaves the
 * dialog open.
 */
package in.cyvozo.android;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import in.cyvozo.android.data.JtMovieDataSource;
import in.cyvozo.android.model.Movie;
import in.cyvozo.android.model.NotifyData;
import in.cyvozo.android.model.User;
import in.cyvozo.android.network.LoginHelper;
import in.cyvozo.android.network.ManagerService;
import in.cyvozo.android.network.ResultCallback;
import in.cyvozo.android.network.RetrofitClient;

import java.util.HashMap;
import java.util.Map;

import static in.cyvozo.android.CyvozoApplication.languageString;

/**
 * The "notify me when bookings open" dialog for a movie. On confirm the signed-in user's e-mail and
 * mobile are registered for the movie on the server; then the prefs AssistedBookingMovieInfo keep
 * "<movieId>" = "true" and the caller is told.
 */
public class NotifyDialogBuilder extends DialogFragment {

    public interface NotificationEnabledCallback {
        void notificationEnabled();
    }

    private final JtMovieDataSource repository;
    private final Context context;
    private final NotifyData notifyData;
    private final NotificationEnabledCallback callback;
    private Movie movie;

    public NotifyDialogBuilder(JtMovieDataSource repository, Context context, NotifyData notifyData,
                               NotificationEnabledCallback callback) {
        this.repository = repository;
        this.context = context;
        this.notifyData = notifyData;
        this.callback = callback;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        movie = notifyData.getMovie();
        // The caller may not have the movie yet; the id kept for the sign-in return finds it.
        if (movie == null) {
            // The lookup uses the movie id kept in AssistedBookingKotlinData. If the movie is not
            // found, the field stays null and register shows an error.
            repository.getMovie(AssistedBookingKotlinData.Companion.getInstance().getMovieID(), new JtMovieDataSource.LoadMovieCallback() {
                @Override
                public void onMovieLoaded(Movie found) {
                    movie = found;
                }

                @Override
                public void onMovieNotFound() {
                }
            });
        }
        User user = notifyData.getUser();
        StringBuilder message = new StringBuilder(languageString.getLangString("NOTIFY_BOOKINGS_OPEN_CONFIRMATION_POPUP_MESSAGE"));
        // The message is built now from whatever movie the field holds. With neither movie nor
        // user, it is the bare confirmation text.
        if (movie != null) message.insert(0, movie.getNames() + "\n\n");
        if (user != null) message.append("\n\n").append(user.getEmail()).append("\n").append(user.getMobile());
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle(languageString.getLangString("NOTIFY_BOOKINGS_OPEN_CONFIRMATION_POPUP_TITLE"))
                .setMessage(message)
                .setPositiveButton(languageString.getLangString("NOTIFY_BOOKINGS_OPEN_CONFIRMATION_POPUP_CONFIRM_BUTTON"), null)
                .setNegativeButton(languageString.getLangString("NOTIFY_BOOKINGS_OPEN_CONFIRMATION_POPUP_CANCEL_BUTTON"), (d, which) -> dismiss())
                .create();
        // Set after show, so a tap waits for the server instead of closing the dialog at once.
        dialog.setOnShowListener(d -> dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(v -> register(user)));
        return dialog;
    }

    private void register(User user) {
        // The request needs both: the movie gives the path id, and the user gives the contact
        // fields.
        if (movie == null || user == null) {
            Toast.makeText(context, languageString.getLangString("GENERAL_MISC_ERROR_POPUP_MESSAGE"), Toast.LENGTH_SHORT).show();
            return;
        }
        // The id is copied to a local, so the success handler writes the prefs key for the movie
        // that was sent.
        String movieId = movie.getId();
        Map<String, String> contact = new HashMap<>();
        contact.put("email", user.getEmail());
        contact.put("mobile", user.getMobile());
        RetrofitClient.get(Constants.MANAGER_URL).create(ManagerService.class)
                .notifyBookingsOpen(LoginHelper.bearer(), movieId, contact)
                .enqueue(new ResultCallback<>(body -> {
                    context.getSharedPreferences("AssistedBookingMovieInfo", Context.MODE_PRIVATE).edit().putString(movieId, "true").apply();
                    Toast.makeText(context, languageString.getLangString("NOTIFICATION_TRIGGERED_POPUP_MESSAGE"), Toast.LENGTH_SHORT).show();
                    // The answer may arrive after the fragment is gone, so isAdded guards the
                    // dismiss, and dismissAllowingStateLoss also works after state is saved. The
                    // callback is called either way.
                    if (isAdded()) dismissAllowingStateLoss();
                    callback.notificationEnabled();
                }, response -> Toast.makeText(context, languageString.getLangString("GENERAL_MISC_ERROR_POPUP_MESSAGE"), Toast.LENGTH_SHORT).show()));
    }
}

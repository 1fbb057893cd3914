/*
 * Opens seat selection for one session. startActivityIntent puts the session id in the intent, and
 * onCreate reads it back to create SeatLayoutFragment.
 */
package in.cyvozo.android.ui.seats;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import in.arunacinemas.android.R;
import in.cyvozo.android.CyvozoApplication;
import in.cyvozo.android.model.MultipleFilter;
import in.cyvozo.android.ui.BaseActivity;

/** Seat selection for a showtime: hosts SeatLayoutFragment for the session passed in. */
public class SeatLayoutActivity extends BaseActivity {

    public static Intent startActivityIntent(Activity activity, MultipleFilter filter, String sessionId) {
        Intent intent = new Intent(activity, SeatLayoutActivity.class);
        intent.putExtra("sessionId", sessionId);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_seat_layout);
        setupActionBar();
        // getSupportActionBar is dereferenced directly, so setupActionBar must have installed an
        // action bar first.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle(CyvozoApplication.languageString.getLangString("APPS_SEAT_LAYOUT_PAGE_TITLE"));
        // On recreation the fragment manager restores the existing fragment, so it is added only
        // on a fresh start; adding it again would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.seat_layout_container, SeatLayoutFragment.newInstance(getIntent().getStringExtra("sessionId")))
                    .commit();
        }
    }
}

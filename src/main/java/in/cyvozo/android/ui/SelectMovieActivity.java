/*
 * Hosts a bookings list fragment for picking a movie under a set of filters carried in the launch
 * intent. startActivityIntent packs the offer, theatre, screen, date, time and show time
 * selections into extras, and onCreate reads them back into currentFilter. That same filter
 * instance is handed to the fragment's BookingsOpenPresenter together with the movie and city
 * repositories. The presenter reports filter changes back through the two updateFilters callbacks.
 * currentFilter is saved into and restored from the instance state bundle under "filters".
 */
package in.cyvozo.android.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.NavUtils;
import androidx.core.app.TaskStackBuilder;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import in.arunacinemas.android.R;
import in.cyvozo.android.Injection;
import in.cyvozo.android.home.BookingsOpenPresenter;
import in.cyvozo.android.model.MultipleFilter;
import in.cyvozo.android.util.IntentBundleUtils;

import java.util.ArrayList;

public class SelectMovieActivity extends BaseActivity implements BookingsOpenFragment.IBookingOpenInterface {
	private MultipleFilter currentFilter;

    /**
     * A null filter is replaced by a newly built MultipleFilter, so every filter extra is still
     * written. The movie extra is always an empty string, so the screen opens with no movie
     * chosen.
     */
    public static Intent startActivityIntent(final Activity fromActivity, MultipleFilter fromFilter) {
		final Intent intent = new Intent(fromActivity, SelectMovieActivity.class);
		if(fromFilter == null) {
			fromFilter = new MultipleFilter(fromActivity);
		}
		intent.putExtra("movie", "");
		intent.putExtra("offer", fromFilter.getOfferInstance().getSelectedFilters());
		intent.putExtra("theatre", fromFilter.getTheatreInstance().getSelectedFilters());
		intent.putExtra("screen", fromFilter.getScreenInstance().getSelectedFilters());
		intent.putExtra("date", fromFilter.getDateInstance().getSelectedFilters());
		intent.putExtra("time", fromFilter.getTimeInstance().getSelectedFilters());
		intent.putExtra("showtime", fromFilter.getShowTimeInstance().getSelectedFilters());
		return intent;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_select_movie);
		final Toolbar actionBar = findViewById(in.cyvozo.android.R.id.actionBar);
        setSupportActionBar(actionBar);
        setupActionBar();
		// Must run before the presenter is built, because the presenter is given this
		// currentFilter instance.
		currentFilter = IntentBundleUtils.getIntentToFilters(this, getIntent());
		BookingsOpenFragment bookingsOpenFragment = BookingsOpenFragment.newInstance(false, true);
		bookingsOpenFragment.setPresenter(new BookingsOpenPresenter(Injection.provideMoviesRepository(getApplicationContext()),
				Injection.provideCitiesRepository(getApplicationContext()), currentFilter, SelectMovieActivity.this, bookingsOpenFragment));

		startFragment(bookingsOpenFragment);

	}

	/**
	 * Replaces whatever sits in the fragment container. commitAllowingStateLoss does not throw
	 * when called after the state has been saved, but the change may then be lost if the activity
	 * is recreated.
	 */
	private void startFragment(Fragment fragment) {
		final FragmentTransaction transaction = getSupportFragmentManager()
				.beginTransaction();
		transaction.replace(in.cyvozo.android.R.id.fragment_container, fragment);
		transaction.commitAllowingStateLoss();
	}

	/**
	 * This screen has no tabs, so the callback does nothing.
	 */
	@Override
	public void updateTab(int index) {
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a cancelled result for request 103 is handled. A new fragment and presenter are
		// built from the current filter and swapped in, so the list reloads with any filter
		// changes made since onCreate.
		if(requestCode == 103) {
			if(resultCode == RESULT_CANCELED) {
				BookingsOpenFragment bookingsOpenFragment = BookingsOpenFragment.newInstance(false, true);
				bookingsOpenFragment.setPresenter(new BookingsOpenPresenter(Injection.provideMoviesRepository(getApplicationContext()),
						Injection.provideCitiesRepository(getApplicationContext()), currentFilter, SelectMovieActivity.this, bookingsOpenFragment));
				startFragment(bookingsOpenFragment);
			}
		}
	}

	@Override
	protected void onSaveInstanceState(final Bundle outState) {
		super.onSaveInstanceState(outState);
		// Written only when non-null; onRestoreInstanceState reads the same "filters" key.
		if (currentFilter != null){
			outState.putBundle("filters", IntentBundleUtils.filterToBundle(currentFilter));
		}
	}

	@Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		currentFilter = IntentBundleUtils.getArgumentsToFilters(this, savedInstanceState.getBundle("filters"));
    }
    
    @Override
	protected void setupActionBar() {
		super.setupActionBar();
		final ActionBar actionBar = getSupportActionBar();
		// Shows the Up arrow, whose clicks arrive in onOptionsItemSelected as android.R.id.home.
		actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setElevation(0);
	}

	/**
	 * Returns true without inflating anything, so the activity adds no menu items of its own.
	 */
	@Override
	public boolean onCreateOptionsMenu(final Menu menu) {
		return true;
	}

	@Override
	public void onBackPressed() {
		// Sets RESULT_CANCELED so a caller that started this screen for a result receives it
		// before the activity finishes.
		setResult(RESULT_CANCELED);
		super.onBackPressed();
	}

	@Override
	public void updateFilters(String tag, ArrayList<String> value) {
		// When a filter exists, the tag's values are added to it. When there is none, a new empty
		// filter is created and the passed tag and values are not applied.
		if(currentFilter != null) {
			currentFilter.addFilter(tag, value);
		} else {
			currentFilter = new MultipleFilter(this);
		}
	}

	@Override
	public void updateFilters(MultipleFilter multipleFilter) {
		// A null filter is ignored. A non-null one replaces currentFilter, and when it has no
		// selections left the launch screen is opened with "launch_default".
		if(multipleFilter != null){
			currentFilter = multipleFilter;
			if (currentFilter.isFilterEmpty())
				startActivity(LaunchActivity.startActivityIntent(this, null, "launch_default", false));
		}
	}

	@Override
	public boolean onOptionsItemSelected(final MenuItem item) {
		switch (item.getItemId()) {
			case android.R.id.home:
				final Intent upIntent = NavUtils.getParentActivityIntent(this);
				// shouldUpRecreateTask is true when the parent is not on this task's back stack.
				// In that case a fresh task is built with the parent chain and this activity
				// finishes; otherwise navigateUpTo returns to the existing parent.
				if (NavUtils.shouldUpRecreateTask(this, upIntent)) {
					TaskStackBuilder.create(this)
							.addNextIntentWithParentStack(upIntent).startActivities();
					finish();
				} else {
					NavUtils.navigateUpTo(this, upIntent);
				}
				return true;
		}
		return super.onOptionsItemSelected(item);
	}
}

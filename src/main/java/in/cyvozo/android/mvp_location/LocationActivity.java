/*
 * Shows the city picker: on create it builds the presenter through Dagger, shows a loader and asks
 * the presenter for cities. The presenter answers through showCities, hideCities, showError,
 * searchResults and clearSearchResults. Every change to the search text is forwarded to the
 * presenter, and its results replace the adapter's list. Tapping a city moves the push topic
 * subscription, stores the city through CityUtils and finishes with RESULT_OK. When no cities can
 * be shown, the noCity flag makes both back and up close the whole task instead of only this
 * screen.
 */
package in.cyvozo.android.mvp_location;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.messaging.FirebaseMessaging;

import in.arunacinemas.android.R;
import in.cyvozo.android.Injection;
import in.cyvozo.android.CyvozoApplication;
import in.cyvozo.android.jtutils.CityUtils;
import in.cyvozo.android.ui.BaseActivity;
import in.cyvozo.android.util.AndroidUtils;
import in.cyvozo.android.util.UIUtils;
import in.cyvozo.android.view.JTCustomMediumTextView;
import in.cyvozo.android.view.JTCustomSFTextView;

import java.util.ArrayList;

public class LocationActivity extends BaseActivity implements LocationAdapter.ICityListener, LocationContract.ILocationView {

    /**
     * Filled by injectPresenter and null until then, so injection must run before fetchCities.
     */
    @javax.inject.Inject LocationPresenter locationPresenter;
    private LinearLayout loader;
    private LinearLayout cityViewsContainer;
    private RecyclerView locationRecyclerView;
    private LocationAdapter locationAdapter;

    private JTCustomSFTextView transitionTextView;
    private ImageView transitionImage;
    private ConstraintLayout transitionViewsContainer;

    // Set when no cities can be shown; going back then closes the whole task.
    private boolean noCity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_location);
        // Order matters: the views and toolbar must be found before setupActionBar and showLoader
        // touch them, and the presenter must be injected before fetchCities is called.
        initViewReferences();
        setupActionBar();
        injectPresenter();
        showLoader();
        locationPresenter.fetchCities();
    }

    private void initViewReferences() {
        setSupportActionBar(findViewById(R.id.toolbar));
        loader = findViewById(R.id.progress);
        cityViewsContainer = findViewById(R.id.city_views_container);
        locationRecyclerView = findViewById(R.id.common_city_rv);
        locationRecyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        transitionImage = findViewById(R.id.transition_image);
        transitionViewsContainer = findViewById(R.id.transition_views_container);
        transitionTextView = findViewById(R.id.transition_text_content);
    }

    private void setupSearchView() {
        SearchView searchView = findViewById(R.id.search);
        searchView.setQueryHint(CyvozoApplication.languageString.getLangString("SEARCH_CITY_PLACEHOLDER"));
        searchView.setIconifiedByDefault(false);
        // Drops focus so the search field is not focused when the list first appears.
        searchView.clearFocus();
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false on submit leaves the default handling in place; filtering
                // already happens on each text change.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                locationPresenter.doCitySearch(newText);
                return false;
            }
        });
    }

    @Override
    protected void setupActionBar() {
        super.setupActionBar();
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(CyvozoApplication.languageString.getLangString("SEARCH_CITY_PLACEHOLDER"));
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    /**
     * setViewToLoading
     */
    public void showLoader() {
        // The city container stays hidden until showCities or a search result calls hideLoader.
        loader.setVisibility(View.VISIBLE);
        cityViewsContainer.setVisibility(View.GONE);
    }

    /**
     * setNormalViewState
     */
    public void hideLoader() {
        loader.setVisibility(View.GONE);
        // Also hides the empty-state container that setupNoSearchResultsViews may have shown, so a
        // search that finds cities again brings the list back.
        transitionViewsContainer.setVisibility(View.GONE);
        cityViewsContainer.setVisibility(View.VISIBLE);
        locationRecyclerView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showCities(ArrayList<LocationData> locationDataArrayList) {
        hideLoader();
        locationAdapter = new LocationAdapter(locationDataArrayList, this, this);
        locationRecyclerView.setAdapter(locationAdapter);
        // The search listener is set only here, after the adapter exists, so no query reaches the
        // presenter (and then searchResults) while locationAdapter is still null.
        setupSearchView();
        if (CityUtils.isCitySelected(this)) {
            JTCustomMediumTextView currentCityIcon = findViewById(R.id.selected_city);
            Drawable drawable = getResources().getDrawable(R.drawable.jt_location_selected);
            // setCompoundDrawables draws with the bounds already set on the drawable, hence this
            // explicit 60 by 60 pixel size.
            drawable.setBounds(0, 0, 60, 60);
            currentCityIcon.setCompoundDrawables(drawable, null, null, null);
            currentCityIcon.setVisibility(View.VISIBLE);
            currentCityIcon.setText(CityUtils.getCurrentCity(this).getName());
        }
    }

    @Override
    public void hideCities() {
        // Marks the no-city state and shows the empty-site illustration in place of the list.
        noCity = true;
        loader.setVisibility(View.GONE);
        cityViewsContainer.setVisibility(View.GONE);
        setupNoSearchResultsViews(false);
    }

    @Override
    public void onBackPressed() {
        // super ends this screen; with noCity set, finishAffinity also finishes the activities
        // below it in the task that share its affinity.
        super.onBackPressed();
        if (noCity) {
            finishAffinity();
        }
    }

    @Override
    public void showError() {
        loader.setVisibility(View.GONE);
        LinearLayout allViewsContainer = findViewById(R.id.all_views_container);
        // Connected but the fetch failed: show the empty state with a retry snackbar. Offline:
        // noNetwork gets a retry action that shows the loader again before fetching.
        if (AndroidUtils.isNetworkConnected(this)) {
            hideCities();
            Snackbar.make(allViewsContainer, getString(R.string.error_fetch_city), Snackbar.LENGTH_LONG)
                    .setAction(getString(R.string.try_again), view -> locationPresenter.fetchCities())
                    .setActionTextColor(Color.WHITE)
                    .show();
        } else {
            noNetwork(allViewsContainer, () -> {
                loader.setVisibility(View.VISIBLE);
                locationPresenter.fetchCities();
            });
        }
    }

    @Override
    public void searchResults(ArrayList<LocationData> searchResults) {
        // When UIUtils reports the results empty, the no-results view is shown and the adapter
        // keeps its current list.
        if (!UIUtils.isListNotEmpty(searchResults)) {
            setupNoSearchResultsViews(true);
        } else {
            hideLoader();
            // See setFilteredCities: it empties the previous list object before switching to this
            // one.
            locationAdapter.setFilteredCities(searchResults);
        }
    }

    private void setupNoSearchResultsViews(boolean isSearch) {
        locationRecyclerView.setVisibility(View.GONE);
        transitionViewsContainer.setVisibility(View.VISIBLE);
        if (isSearch) {
            transitionImage.setBackgroundResource(R.drawable.search_illustration);
            transitionTextView.setText(CyvozoApplication.languageString.getLangString("NO_SEARCH_RESULTS"));
        } else {
            transitionImage.setBackgroundResource(R.drawable.no_shows_illustration);
            transitionTextView.setText(CyvozoApplication.languageString.getLangString("EMPTY_SITE"));
        }
    }

    @Override
    public void clearSearchResults(ArrayList<LocationData> locationDataArrayList) {
        hideLoader();
        // Restores the full list after a search, again through setFilteredCities.
        locationAdapter.setFilteredCities(locationDataArrayList);
    }

    public void injectPresenter() {
        // The cities module receives the repository, the location module receives this Activity as
        // the view, and inject fills locationPresenter.
        DaggerLocationComponent
                .builder()
                .citiesModule(new CitiesModule(Injection.provideCitiesRepository(this)))
                .locationModule(new LocationModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void cityClicked(String cityUrl) {

        // Topic names are city URLs. The old topic is dropped before the change, and the callback
        // subscribes to whatever city is stored afterwards. If no listed city matches the clicked
        // URL, the stored city is kept and the screen closes all the same.
        if (CityUtils.isCitySelected(this)) {
            FirebaseMessaging.getInstance().unsubscribeFromTopic(CityUtils.getCurrentCity(this).getCityUrl());
        }

        CityUtils.changeCity(this, cityUrl, new CityUtils.ChangeCity() {
            @Override
            public void onChangedCity(boolean cityChanged) {
                // Runs whatever the outcome, and RESULT_OK is set even when cityChanged is false.
                AndroidUtils.subscribeToCityTopic(LocationActivity.this);
                setResult(RESULT_OK);
                finish();
            }
        });

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // After finishAffinity, control leaves the switch and reaches the final super
                // call.
                if (noCity) {
                    finishAffinity();
                } else {
                    return super.onOptionsItemSelected(item);
                }
        }
        return super.onOptionsItemSelected(item);
    }
}

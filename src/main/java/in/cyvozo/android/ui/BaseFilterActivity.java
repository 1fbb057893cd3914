/*
 * Picks list filters for the rest of the app. onCreate reads the request type and seat-layout flag
 * from the Intent, then wires the search box and the clear button before calling load. load picks
 * a data source by request type, and every source ends in show, which refills the shared models
 * list and builds a fresh adapter. Taps flip the flags on those models, and storeSelection copies
 * every ticked label into the ParentFilter singleton that selection() returns. That singleton is
 * the state other screens read after this one closes.
 */
package in.cyvozo.android.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import in.arunacinemas.android.R;
import in.cyvozo.android.CyvozoApplication;
import in.cyvozo.android.Injection;
import in.cyvozo.android.data.GetData;
import in.cyvozo.android.data.JtMovieDataSource;
import in.cyvozo.android.language.Language;
import in.cyvozo.android.model.BaseFilterModel;
import in.cyvozo.android.model.Movie;
import in.cyvozo.android.model.MultipleFilter;
import in.cyvozo.android.model.ParentFilter;
import in.cyvozo.android.util.IntentBundleUtils;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Searchable picker for a list filter, by request type: 1096 coming-soon languages, 1097 offer
 * payment modes, 1098 languages of the movies open under the passed filter (the chosen values go
 * to the ParentFilter singletons, toggled per tap), 1099 the app's language (one tap picks it).
 * Leaving the screen returns RESULT_OK.
 */
public class BaseFilterActivity extends BaseActivity implements BaseFilterRecyclerAdapter.OnItemClickListener {
    private int requestType;
    private boolean isFromSeatLayout;
    /**
     * The one list every adapter is built on; show refills it in place, and storeSelection and
     * clearSelection read their ticks from it.
     */
    private final ArrayList<BaseFilterModel> models = new ArrayList<>();
    private BaseFilterRecyclerAdapter adapter;
    private RecyclerView recyclerView;
    private TextView emptyText;
    private View progress;
    private Button clearButton;

    public static Intent startActivityIntent(Activity activity, int requestType) {
        return startActivityIntent(activity, requestType, false);
    }

    public static Intent startActivityIntent(Activity activity, int requestType, boolean isFromSeatLayout) {
        return startActivityIntent(activity, requestType, isFromSeatLayout, null);
    }

    /**
     * The filter is bundled only when given; request type 1098 reads it back with
     * IntentBundleUtils.getIntentToFilters to know which movies to scan.
     */
    public static Intent startActivityIntent(Activity activity, int requestType, boolean isFromSeatLayout, MultipleFilter filter) {
        Intent intent = new Intent(activity, BaseFilterActivity.class);
        if (filter != null) intent.putExtras(IntentBundleUtils.filterToBundle(filter));
        intent.putExtra("request_type", requestType);
        intent.putExtra("is_from_seat_layout", isFromSeatLayout);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_filter);
        // A missing request_type falls back to 1099, the app-language picker.
        requestType = getIntent().getIntExtra("request_type", 1099);
        isFromSeatLayout = getIntent().getBooleanExtra("is_from_seat_layout", false);
        // This runs after requestType is read because the overridden setupActionBar chooses its
        // title from it.
        setupActionBar();
        recyclerView = findViewById(in.cyvozo.android.R.id.base_filter_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        emptyText = findViewById(in.cyvozo.android.R.id.base_filter_empty);
        progress = findViewById(in.cyvozo.android.R.id.base_filter_progress);
        clearButton = findViewById(in.cyvozo.android.R.id.base_filter_clear);
        clearButton.setText(CyvozoApplication.languageString.getLangString("CLEAR_FILTER_BUTTON"));
        clearButton.setOnClickListener(v -> clearSelection());
        SearchView searchView = findViewById(in.cyvozo.android.R.id.base_filter_search);
        searchView.setIconifiedByDefault(false);
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String query) {
                // The adapter is null until show runs, so a query typed before loading finishes is
                // ignored.
                if (adapter != null) adapter.getFilter().filter(query.toLowerCase());
                return false;
            }
        });
        load();
    }

    @Override
    protected void setupActionBar() {
        super.setupActionBar();
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Types 1096 and 1098 share the bookings-open language title.
        String title = requestType == 1097 ? "APPS_OFFERS_PAYMENT_FILTERS_TITLE"
                : requestType == 1099 ? "APPS_SELECT_LANGUAGE_LABEL" : "APPS_BOOKINGS_OPEN_LANGUAGE_FILTERS_TITLE";
        getSupportActionBar().setTitle(CyvozoApplication.languageString.getLangString(title));
    }

    private void load() {
        GetData data = GetData.getInstance(Injection.provideMoviesRepository(this));
        switch (requestType) {
            case 1096:
                data.fetchABLanguages(this::show);
                break;
            case 1097:
                data.fetchOfferPayments(this, this::show);
                break;
            case 1098:
                MultipleFilter filter = IntentBundleUtils.getIntentToFilters(this, getIntent());
                Injection.provideMoviesRepository(this).getMovies(filter, new JtMovieDataSource.LoadMoviesCallback() {
                    @Override
                    public void onMoviesLoaded(ArrayList<Movie> movies) {
                        // The LinkedHashSet drops repeated languages but keeps first-seen order,
                        // so movies in Tamil, Hindi, Tamil give Tamil then Hindi, each ticked if
                        // already in the language selection.
                        Set<String> languages = new LinkedHashSet<>();
                        for (Movie movie : movies) if (movie.getLanguage() != null) languages.add(movie.getLanguage());
                        ArrayList<BaseFilterModel> found = new ArrayList<>();
                        for (String language : languages) {
                            found.add(new BaseFilterModel(language, selection().getSelectedFilters().contains(language)));
                        }
                        show(found);
                    }

                    @Override
                    public void onMoviesNotAvailable() {
                        // With no movies, show gets an empty list, which hides the clear button
                        // and shows NO_FILTER_RESULTS.
                        show(new ArrayList<>());
                    }
                });
                break;
            default:
                // Any type not matched above is treated as the app-language picker, and the row
                // whose name equals the current user language starts ticked.
                ArrayList<BaseFilterModel> languages = new ArrayList<>();
                String current = CyvozoApplication.languageString.getUserLanguage().getName();
                for (Language language : CyvozoApplication.languageString.getLanguages()) {
                    languages.add(new BaseFilterModel(language.getName(), language.getName().equals(current)));
                }
                show(languages);
        }
    }

    private void show(ArrayList<BaseFilterModel> loaded) {
        // Loads answer asynchronously, so a result arriving while the screen is finishing is
        // dropped before it touches views.
        if (isFinishing()) return;
        progress.setVisibility(View.GONE);
        models.clear();
        models.addAll(loaded);
        // A new adapter per load means search filtering always starts from the full loaded list.
        adapter = new BaseFilterRecyclerAdapter(this, models, this, isFromSeatLayout);
        recyclerView.setAdapter(adapter);
        // Clearing makes no sense for the app language, which always has one choice, or for an
        // empty list.
        clearButton.setVisibility(requestType != 1099 && !models.isEmpty() ? View.VISIBLE : View.GONE);
        resultsChangedOnSearch(!models.isEmpty());
    }

    /** The app-wide selection this screen edits (none for the app language). */
    private ParentFilter selection() {
        switch (requestType) {
            case 1096:
                return ParentFilter.getABLanguageInstance();
            case 1097:
                return ParentFilter.getPaymentModeInstance();
            default:
                return ParentFilter.getLanguageInstance();
        }
    }

    private void storeSelection() {
        ArrayList<String> chosen = new ArrayList<>();
        // The whole selection is rebuilt from the ticked models and replaces the stored one, so
        // stored order follows list order rather than tap order.
        for (BaseFilterModel model : models) if (model.isUserSelected()) chosen.add(model.getLabel());
        selection().setSelectedFilters(chosen);
    }

    private void clearSelection() {
        for (BaseFilterModel model : models) model.setUserSelected(false);
        // Both the row ticks and the singleton are reset, so the screen and the stored filter
        // agree before the list redraws.
        selection().removeAllFilters();
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onItemSelected(int adapterPosition, BaseFilterModel baseFilterModel) {
        // The app language is a single choice, applied at once, and the screen closes without
        // toggling anything.
        if (requestType == 1099) {
            CyvozoApplication.languageString.setUserLanguage(baseFilterModel.getLabel());
            onBackPressed();
            return;
        }
        // The flag is flipped first so that storeSelection sees the new state; then only the
        // tapped row is redrawn.
        baseFilterModel.setUserSelected(!baseFilterModel.isUserSelected());
        storeSelection();
        adapter.notifyItemChanged(adapterPosition);
    }

    @Override
    public void resultsChangedOnSearch(boolean status) {
        emptyText.setVisibility(status ? View.GONE : View.VISIBLE);
        // An empty loaded list and a search with no matches get different messages.
        emptyText.setText(CyvozoApplication.languageString.getLangString(models.isEmpty() ? "NO_FILTER_RESULTS" : "NO_SEARCH_RESULTS"));
    }

    @Override
    public void onItemChanged(int adapterPosition, BaseFilterModel baseFilterModel) {
        storeSelection();
    }

    @Override
    public void onSeatLayout(int adapterPosition, BaseFilterModel baseFilterModel) {
        // From the seat layout one tap both saves the choice and closes the screen.
        storeSelection();
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // RESULT_OK is set on every exit, including Up, which BaseActivity routes here, so the
        // caller always reloads with the stored selection.
        setResult(RESULT_OK);
        super.onBackPressed();
    }
}

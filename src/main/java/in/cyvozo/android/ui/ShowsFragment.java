/*
 * Shows a movie's sessions inside MovieInfoActivity, as a horizontal strip of dates over a
 * vertical list of session cards. A ShowsPresenter is built in onActivityCreated from the saved
 * "filters" or a new MultipleFilter, and uses the movies repository and the host's session API. It
 * drives this view through the loader callbacks, setUpDateView, showCards and invalidFilterType.
 * Picking a date calls presenter.dateChanged, and picking a session opens the seat layout with the
 * presenter's current filter. The no-results panel offers clearing filters or assisted booking
 * through the host.
 */
package in.cyvozo.android.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import in.arunacinemas.android.R;
import in.cyvozo.android.AssistedBookingKotlinData;
import in.cyvozo.android.Injection;
import in.cyvozo.android.CyvozoApplication;
import in.cyvozo.android.adapters.SessionCardAdapter;
import in.cyvozo.android.adapters.SessionDateAdapter;
import in.cyvozo.android.home.ShowsContract;
import in.cyvozo.android.home.ShowsPresenter;
import in.cyvozo.android.model.DateScreenSession;
import in.cyvozo.android.model.FilterDate;
import in.cyvozo.android.model.Movie;
import in.cyvozo.android.model.MultipleFilter;
import in.cyvozo.android.ui.seats.SeatLayoutActivity;
import in.cyvozo.android.util.AnalyticsManager;
import in.cyvozo.android.util.FilterDateUtilsKt;
import in.cyvozo.android.util.IntentBundleUtils;

import java.util.ArrayList;

public class ShowsFragment extends FabFragment implements SessionCardAdapter.OnSessionItemClickListener, ShowsContract.View {
    private RecyclerView mCardRV;
    private ShowsContract.Presenter presenter;
    private RecyclerView sessionDatesRV;
    private SessionDateAdapter sessionRVAdapter;
    private ShowFragmentFilter showFragmentFilter;
    private View rootView ;
    private LinearLayout progress;
    private LinearLayout sessionsView;
    private LinearLayout invalidCombination;
    private Button assistedBooking;
    private Button clearFilters;

    public ShowsFragment() {}

    /**
     * The flag is read back in addFab, which treats missing arguments as false.
     */
    public static ShowsFragment newInstance(boolean showFab) {
        ShowsFragment fragment = new ShowsFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("should_show_fab", showFab);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // The presenter owns the filter. Saving it under "filters" lets onActivityCreated rebuild
        // an equivalent presenter after recreation.
        if (presenter.getCurrentFilter() != null){
            outState.putBundle("filters", IntentBundleUtils.filterToBundle(presenter.getCurrentFilter()));
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // A presenter is built only when none was given through setPresenter, so a presenter
        // supplied from outside is kept. The host must be a MovieInfoActivity, because the cast
        // supplies the session API.
        if(this.presenter == null){
            MultipleFilter newFilter = new MultipleFilter(getActivity());
            if (savedInstanceState != null){
                newFilter = IntentBundleUtils.getArgumentsToFilters(getActivity(), savedInstanceState.getBundle("filters"));
            }
            final ShowsContract.Presenter presenter = new ShowsPresenter(Injection.provideMoviesRepository(getActivity()), newFilter, this,
                    ((MovieInfoActivity) getActivity()).getMovieSessionAPI());
            setPresenter(presenter);
            presenter.start();
        }

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Kept as a field because addFab looks up the frame layout later.
        rootView = inflater.inflate(R.layout.fragment_movie_shows_new, container, false);
        TextView filterText = rootView.findViewById(in.cyvozo.android.R.id.message);
        progress = rootView.findViewById(in.cyvozo.android.R.id.progress);
        mCardRV = rootView.findViewById(in.cyvozo.android.R.id.session_card_recycler_view);
        sessionsView = rootView.findViewById(in.cyvozo.android.R.id.sessionsView);
        invalidCombination = rootView.findViewById(in.cyvozo.android.R.id.invalidCombination);
        sessionDatesRV = rootView.findViewById(in.cyvozo.android.R.id.recyclerview_session_dates);
        mCardRV.setNestedScrollingEnabled(false);
        sessionDatesRV.setNestedScrollingEnabled(false);
        clearFilters = rootView.findViewById(in.cyvozo.android.R.id.clearFilters);
        assistedBooking = rootView.findViewById(in.cyvozo.android.R.id.assistedBooking);
        filterText.setText(CyvozoApplication.languageString.getLangString("NO_FILTER_RESULTS"));
        assistedBooking.setText(CyvozoApplication.languageString.getLangString("HOME_PAGE_ASSISTED_TAB"));
        clearFilters.setText(CyvozoApplication.languageString.getLangString("CLEAR_ALL_FILTERS_BUTTON"));
        assistedBooking.setOnClickListener(v -> showFragmentFilter.takeToAssistedBooking());
        // Clears the filters but keeps the movie selection, through the presenter.
        clearFilters.setOnClickListener(v -> presenter.clearFiltersExceptMovie());
        mCardRV.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        sessionDatesRV.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        return rootView;
    }
    
    @Override
    public void onResume() {
    	// Once a presenter exists, start runs on every resume, so the sessions reload when the
    	// user comes back from another screen.
    	if(presenter != null)
            presenter.start();
    	super.onResume();
    }

    public boolean isActive() {
        return isAdded();
    }

    public void toast(final int messageId) {
        Toast.makeText(getContext(), messageId, Toast.LENGTH_SHORT).show();
    }
    
    /**
     * Acts only for a valid movie that has names and a URL while the fragment is attached to an
     * activity. It sends a "movie selected" analytics event with the URL, then opens
     * MovieInfoActivity for request 103. Any other input does nothing.
     */
    public void takeToMovie(final Movie movie, final MultipleFilter filter) {
        if(movie != null && movie.isValid()) {
            String movieName = movie.getNames();
            String movieUrl = movie.getUrl();
            String movieId = movie.getId();
            if(movieName != null && movieUrl != null && getActivity() != null) {
                AnalyticsManager.Companion.getInstance(requireContext()).sendEvent("movie", "selected", movieUrl);
                startActivityForResult(MovieInfoActivity.startActivityIntent(getActivity(), filter, movieId, false),103);
            }
        }
    }

    /**
     * Builds a new MultipleFilter from the presenter's filter. If it is empty, the assisted
     * booking flag is cleared and the launch screen is opened. Otherwise SelectMovieActivity is
     * opened for request 103 with that filter.
     */
    @Override
    public void takeToHome() {
        final MultipleFilter filter = new MultipleFilter(getActivity(), presenter.getCurrentFilter());
        if (filter.isFilterEmpty()){
            AssistedBookingKotlinData.Companion.getInstance().setFromMultipleFilter(false);
            startActivity(LaunchActivity.startActivityIntent(getActivity(), null, "launch_default", true));
        }else {
            startActivityForResult(SelectMovieActivity.startActivityIntent(getActivity(), filter),103);
        }
    }
    
    /**
     * Needs onCreateView to have run first, because the frame layout is found through rootView.
     */
    public void addFab(){
        boolean shouldShowFab = false;
        if (getArguments() != null) {
        	shouldShowFab = getArguments().getBoolean("should_show_fab");
    	}
        FrameLayout frameLayout = rootView.findViewById(in.cyvozo.android.R.id.frameLayout);
        addFabLayout(presenter.getCurrentFilter(), frameLayout, shouldShowFab, false);
    }
    
    /**
     * Shows the sessions panel and hides the no-results panel before binding the dates. The strip
     * is scrolled to two entries before the selected date; for example, a selected index of 5
     * scrolls to index 3, so earlier dates stay visible next to it.
     */
    public void setUpDateView(ArrayList<FilterDate> dates) {
        sessionsView.setVisibility(View.VISIBLE);
        invalidCombination.setVisibility(View.GONE);
        sessionRVAdapter = new SessionDateAdapter(dates, position -> presenter.dateChanged(position));
        sessionDatesRV.setAdapter(sessionRVAdapter);
        sessionDatesRV.scrollToPosition(FilterDateUtilsKt.getSelectedPosition(dates)-2);
    }

    /**
     * A new adapter is built on each call, with this fragment as the session click listener.
     */
    public void showCards(ArrayList<DateScreenSession> screenSessions) {
        SessionCardAdapter sessionCardAdapter = new SessionCardAdapter(screenSessions, getActivity(), this);
        mCardRV.setAdapter(sessionCardAdapter);
    }

    @Override
    public void showLoader() {
        progress.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoader() {
        progress.setVisibility(View.GONE);
    }

    /**
     * Hides the loader itself, because this path does not go through hideLoader from the
     * presenter.
     */
    @Override
    public void invalidFilterType() {
        hideLoader();
        sessionsView.setVisibility(View.GONE);
        invalidCombination.setVisibility(View.VISIBLE);
    }

    /**
     * Also hands the presenter to FabFragment, so the floating button works on the same filter.
     */
    public void setPresenter(final ShowsContract.Presenter presenter) {
        this.presenter = presenter;
        setFabPresenter(presenter);
    }
    

    @Override
    public void onSessionClicked(String sessionId) {
        startActivity(SeatLayoutActivity.startActivityIntent(getActivity(), presenter.getCurrentFilter(), sessionId));
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof ShowFragmentFilter){
            try{
                showFragmentFilter = (ShowFragmentFilter)context;
            }catch (final ClassCastException e) {
                throw new ClassCastException(context.toString()+ " must implement CastCrewFetched");
            }

        }
    }

    /**
     * Implemented by the host activity to move to assisted booking from the no-results panel.
     */
    public interface ShowFragmentFilter{
        void takeToAssistedBooking();
    }

}

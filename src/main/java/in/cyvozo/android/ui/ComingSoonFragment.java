/*
 * Shows coming-soon movies in a grid narrowed by the selected languages, and runs the login and
 * notify-me flows for them. setupViews wires the views and, when online, builds the adapter and
 * starts getComingMovies. The loaded list goes into allMovies, and notifyChangeMovies copies the
 * matching movies into displayMoviesList, the list the adapter is built with. The static
 * fetchedABmovies flag and languagesArrayList decide whether the language filter menu item shows.
 * Login spans screens: handleLogin stores a movie id and leaves for the redirect, onResume starts
 * the token fetch when flagged, and the user info callback reopens the notify dialog for that
 * movie.
 */
package in.cyvozo.android.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import in.arunacinemas.android.R;
import in.cyvozo.android.AssistedBookingKotlinData;
import in.cyvozo.android.Constants;
import in.cyvozo.android.Injection;
import in.cyvozo.android.JTDialogConfigTwo;
import in.cyvozo.android.CyvozoApplication;
import in.cyvozo.android.NotifyDialogBuilder;
import in.cyvozo.android.adapters.RecyclerMoviesGridAdapter;
import in.cyvozo.android.data.GetData;
import in.cyvozo.android.data.JtMovieDataSource;
import in.cyvozo.android.model.BaseFilterModel;
import in.cyvozo.android.model.Movie;
import in.cyvozo.android.model.MultipleFilter;
import in.cyvozo.android.model.NotifyData;
import in.cyvozo.android.model.ParentFilter;
import in.cyvozo.android.model.User;
import in.cyvozo.android.mvp_profile.login.AccessTokenPresenter;
import in.cyvozo.android.mvp_profile.login.LoginInitUtil;
import in.cyvozo.android.mvp_profile.login.RefreshTokenPresenter;
import in.cyvozo.android.mvp_profile.login.UserInfoPresenter;
import in.cyvozo.android.mvp_profile.login.accesstokeninterfaces.IRequestTokenView;
import in.cyvozo.android.mvp_profile.login.refreshtokeninterfaces.IRefreshTokenView;
import in.cyvozo.android.mvp_profile.login.userinfointerfaces.IUserInfoView;
import in.cyvozo.android.network.AccessToken;
import in.cyvozo.android.network.IItemClickedCallback;
import in.cyvozo.android.network.ISwipeRefreshLayoutCallback;
import in.cyvozo.android.network.LoginHelper;
import in.cyvozo.android.offline.OfflineUtil;
import in.cyvozo.android.pushnotification.services.SharedPrefUtil;
import in.cyvozo.android.ui.fragments.JTCommonDialogFragmentTwo;
import in.cyvozo.android.util.AnalyticsManager;
import in.cyvozo.android.util.AndroidUtils;
import in.cyvozo.android.util.JTTextUtils;
import in.cyvozo.android.util.JtUtilKt;
import in.cyvozo.android.util.RVItemDecoration;
import in.cyvozo.android.util.SwipeRefreshLayoutUtil;
import in.cyvozo.android.view.JTCustomSFTextView;

import java.util.ArrayList;

import retrofit2.Response;

/**
 * Fragment to show complete list of Movies under Coming Soon Tab
 */
public class ComingSoonFragment extends Fragment implements NotifyDialogBuilder.NotificationEnabledCallback, IRequestTokenView, IRefreshTokenView, IUserInfoView, IItemClickedCallback, ISwipeRefreshLayoutCallback {
    /**
     * Passed to the LoginInitUtil failure handlers so they can tell which screen reported the
     * failure.
     */
    private static final String TAG = ComingSoonFragment.class.getSimpleName();
    private UserInfoPresenter userInfoPresenter;
    private RecyclerMoviesGridAdapter gridAdapter;
    private LinearLayout mProgressLayout;
    /**
     * Grid column count: 2 by default and 4 on tablets. It is settled in setupViews before the
     * GridLayoutManager and RVItemDecoration are built, so both use the same value.
     */
    private int numCol;
    /**
     * List handed to the adapter. notifyChangeMovies clears and refills this object in place and
     * never reassigns it once created, then notifies the adapter.
     */
    private ArrayList<Movie> displayMoviesList;
    /**
     * Full unfiltered result of the last successful fetch, replaced as a whole on each load; the
     * language filter reads from here.
     */
    private ArrayList<Movie> allMovies = new ArrayList<>();
    /**
     * Languages from fetchABLanguages. The filter menu item shows only when there are more than
     * one.
     */
    private ArrayList<BaseFilterModel> languagesArrayList = new ArrayList<>();
    /**
     * Last movie handed over by a getMovie callback, used to build the NotifyData for the notify
     * dialog.
     */
    private Movie movieObject;
    private RefreshTokenPresenter refreshTokenPresenter;
    private SwipeRefreshLayout prebookSwipeRefreshLayout;
    private RecyclerView recyclerGridView;
    /**
     * Static, so every instance of this fragment shares it. getComingMovies sets it to false, a
     * successful load sets it to true, and the filter menu item stays hidden while it is false.
     */
    private static boolean fetchedABmovies = false ;
    private AccessTokenPresenter accessTokenPresenter;

    private ImageView transitionImage;
    private JTCustomSFTextView transitionTextView;
    private Button transitionButton;
    private ConstraintLayout transitionViewsContainer;
    private Context mContext;
    private SwipeRefreshLayoutUtil swipeRefreshLayoutUtil;

    /**
     * Fragments need a public no-argument constructor so the framework can recreate them. The
     * column count starts at 2 here and setupViews may raise it.
     */
    public ComingSoonFragment() {
        this.numCol = 2;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Inflate the layout for this fragment

        View rootview = inflater.inflate(R.layout.fragment_coming_soon, container, false);
        // Without this call the options menu callbacks below (create, prepare, item selected) are
        // never invoked for this fragment.
        setHasOptionsMenu(true);

        setupViews(rootview);

        return rootview;
    }

    private void setupViews(View rootview) {
        mProgressLayout = rootview.findViewById(in.cyvozo.android.R.id.progress);
        prebookSwipeRefreshLayout=rootview.findViewById(in.cyvozo.android.R.id.refresh);
        transitionImage = rootview.findViewById(in.cyvozo.android.R.id.transition_image);
        transitionButton = rootview.findViewById(in.cyvozo.android.R.id.transition_button);
        transitionTextView = rootview.findViewById(in.cyvozo.android.R.id.transition_text_content);
        transitionViewsContainer = rootview.findViewById(in.cyvozo.android.R.id.transition_views_container);

        prebookSwipeRefreshLayout.setColorSchemeResources(R.color.theme_primary_light,
                R.color.theme_primary_light,
                R.color.theme_primary_light);
        // The application context is kept for the presenters and the bottom dialog because it
        // outlives the hosting activity.
        mContext = getActivity().getApplicationContext();
        // This fragment is passed as the ISwipeRefreshLayoutCallback, whose onRefreshCalled
        // handles a refresh request.
        swipeRefreshLayoutUtil = new SwipeRefreshLayoutUtil(prebookSwipeRefreshLayout, this);

        recyclerGridView = rootview.findViewById(in.cyvozo.android.R.id.recycler_grid_view_coming);

        // Resources are read only while the fragment is attached; otherwise numCol keeps the
        // constructor's 2.
        if(isAdded()){
            if(getResources() != null){
                if(getResources().getBoolean(R.bool.isTablet)) {
                    numCol = 4;
                } else {
                    numCol = 2;
                }
            }
        }

        accessTokenPresenter = new AccessTokenPresenter(mContext, this);
        refreshTokenPresenter = new RefreshTokenPresenter(this, mContext);
        userInfoPresenter = new UserInfoPresenter(mContext, this);

        // A saved session is refreshed only when the user is logged in and online; the result
        // comes back through onRefreshTokenSuccess or onRefreshTokenFailure.
        if(LoginHelper.isLoggedIn(getActivity())
                && AndroidUtils.isNetworkConnected(getActivity())) {
            willRefreshToken();
        }

        // The span count and the decoration below both take numCol, so the spacing matches the
        // number of columns.
        final GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), numCol);
        recyclerGridView.setLayoutManager(gridLayoutManager);
        int spaceInPixels = getResources().getDimensionPixelSize(R.dimen.items_offset);
        recyclerGridView.addItemDecoration(new RVItemDecoration(numCol, spaceInPixels));

        final Button top =   rootview.findViewById(in.cyvozo.android.R.id.moveToTop);
        top.setVisibility(View.GONE);
        // Show the "move to top" button only once scrolling has stopped away from the first item
        recyclerGridView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (recyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE &&
                        gridLayoutManager.findFirstVisibleItemPosition() != 0) {
                    top.setVisibility(View.VISIBLE);
                } else {
                    top.setVisibility(View.GONE);
                }
            }
        });

        // Online, the adapter is built and the fetch starts. Offline, only the no-internet view
        // shows, and getComingMovies builds the adapter later once a retry succeeds.
        if (AndroidUtils.isNetworkConnected(getActivity())) {
            setUpGrid();
            getComingMovies();
        } else {
            setupNoInternetViews();
        }


        top.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                recyclerGridView.smoothScrollToPosition(0);
            }
        });

    }

    /**
     * The retry button goes through onRefreshCalled, which repeats the network check: the fetch
     * hides this container again, while still offline it stays with its retry button.
     */
    private void setupNoInternetViews() {
        transitionViewsContainer.setVisibility(View.VISIBLE);
        transitionButton.setVisibility(View.VISIBLE);
        recyclerGridView.setVisibility(View.GONE);

        transitionImage.setBackgroundResource(R.drawable.no_internet_illustration);
        transitionTextView.setText(R.string.illustration_no_internet_found_text);
        transitionButton.setText(R.string.illustration_no_internet_found_button);
        transitionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRefreshCalled();
            }
        });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * Arguments are set to an empty Bundle so getArguments() is non-null for a fragment made here.
     */
    public static ComingSoonFragment newInstance() {

        ComingSoonFragment fragment = new ComingSoonFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }


    /**
     * When this fragment's menu becomes visible, for example when its tab is selected, the grid is
     * redrawn so items show current state; before the first load there is no adapter, so nothing
     * happens.
     */
    @Override
    public void setMenuVisibility(final boolean visible) {
        super.setMenuVisibility(visible);
        if (visible) {
            if (gridAdapter != null) {
                gridAdapter.notifyDataSetChanged();
            }
        }
    }


    private void setUpGrid() {

        // The list may already exist from an earlier notifyChangeMovies; it is reused so that its
        // contents are kept.
        if (displayMoviesList == null)
            displayMoviesList = new ArrayList<>();
        // The lambda opens a bottom dialog through AndroidUtils for the given name and flag. The
        // anonymous ComingSoonRelatedCallbacks handle the login, prebook and already-notified
        // cases raised by grid items.
        gridAdapter = new RecyclerMoviesGridAdapter(getActivity(), this, (name, flag) ->
            AndroidUtils.setupBottomDialogData(mContext,name,getFragmentManager(),flag)
        , displayMoviesList, new RecyclerMoviesGridAdapter.ComingSoonRelatedCallbacks() {
            @Override
            public void handleLogin(String movieId) {

                // Stores the movie id before the login redirect so onUserInfoSuccess can reopen
                // the notify dialog for the same movie once login completes.
                AssistedBookingKotlinData.Companion.getInstance().setMovieID(movieId);
                JTCommonDialogFragmentTwo.newInstance(
                        CyvozoApplication.languageString.getLangString("NOTIFY_LOGIN_REQUIRED_POPUP_TITLE"),
                        CyvozoApplication.languageString.getLangString("NOTIFY_LOGIN_REQUIRED_POPUP_MESSAGE"),
                        "",
                        CyvozoApplication.languageString.getLangString("GREETINGS_LOGIN_REQUIRED_POPUP_CONFIRM_BUTTON"),
                        CyvozoApplication.languageString.getLangString("SIMPL_UNLINK_ACCOUNT_POPUP_CANCEL_BUTTON"),
                        JTDialogConfigTwo.DialogType.NORMAL, false, new JTCommonDialogFragmentTwo.OnDialogFragmentClickListener() {
                            @Override
                            public void onPositiveButtonClicked() {
                                // The positive button opens the login redirect URI that
                                // OfflineUtil builds for "ho". Setting shouldOpenComingSoon tells
                                // the login flow to come back to this screen afterwards.
                                Intent redirectIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(OfflineUtil.Companion.getRedirectURI("ho", getActivity())));
                                LoginInitUtil.getInstance().setShouldOpenComingSoon(true);
                                startActivity(redirectIntent);
                            }

                            @Override
                            public void onNegativeButtonClicked() {

                            }
                        }).show(getFragmentManager(),"dialog");
            }

            @Override
            public void handlePrebookCreation(String movieId) {
                // The movie id is stored first so later steps can find the same movie. The dialog
                // is then built from the current user and movieObject, with this fragment as the
                // NotificationEnabledCallback.
                AssistedBookingKotlinData.Companion.getInstance().setMovieID(movieId);

                Injection.provideMoviesRepository(getActivity()).getMovie(movieId, new JtMovieDataSource.LoadMovieCallback() {
                    @Override
                    public void onMovieLoaded(Movie movie) {
                        movieObject = movie;
                    }

                    @Override
                    public void onMovieNotFound() {

                    }
                });
                User currentUser = LoginHelper.getUser(getActivity());
                NotifyData notifyData = new NotifyData(currentUser, movieObject);
                if (getActivity() != null) {
                    NotifyDialogBuilder notifyDialogBuilder = new NotifyDialogBuilder(
                            Injection.provideMoviesRepository(getActivity()),
                            getActivity(),
                            notifyData,
                            ComingSoonFragment.this
                    );

                    if (getActivity() != null) {
                        notifyDialogBuilder.show(getFragmentManager(), "dialog");
                    }
                }
            }

            @Override
            public void alreadyNotified() {
                // Only a confirm label is given, and both click handlers are empty, so the dialog
                // only tells the user they are already registered.
                JTCommonDialogFragmentTwo.newInstance(
                        CyvozoApplication.languageString.getLangString("NOTIFY_ALREADY_REGISTERED_POPUP_TITLE"),
                        JTTextUtils.buildAndReturnBodyString(getActivity()),
                        "",
                        CyvozoApplication.languageString.getLangString("SESSION_DND_EXPERIENCE_POPUP_CONFIRM_BUTTON"),
                        "",
                        JTDialogConfigTwo.DialogType.SIMPL, false, new JTCommonDialogFragmentTwo.OnDialogFragmentClickListener() {
                    @Override
                    public void onNegativeButtonClicked() {
                    }

                    @Override
                    public void onPositiveButtonClicked() {
                    }
                }).show(getFragmentManager(), "notifyTag");
            }
        });

        // Until this runs, the grid has no adapter and notificationEnabled's getAdapter() call has
        // nothing to notify.
        recyclerGridView.setAdapter(gridAdapter);
    }


    /**
     * Rebuilds displayMoviesList from allMovies using the selected languages, then reloads the
     * language list so the menu can update.
     */
    private void notifyChangeMovies() {
        if (displayMoviesList == null)
            displayMoviesList = new ArrayList<>();
        displayMoviesList.clear();

        // An empty selection shows every movie. Example: with "Tamil" selected and movies A
        // (Tamil) and B (Hindi), only A is added. A movie is added once for each selected language
        // equal to its own.
        if (ParentFilter.getABLanguageInstance().getSelectedFilters().size()>0) {
            for (Movie movie : allMovies) {
                for (String lang:ParentFilter.getABLanguageInstance().getSelectedFilters()) {
                    if (movie.getLanguage().equals(lang)) {
                        displayMoviesList.add(movie);
                        if (gridAdapter != null) {
                            gridAdapter.notifyDataSetChanged();
                        }
                    }
                }
            }
        } else {
            displayMoviesList.addAll(allMovies);
            if (gridAdapter != null) {
                gridAdapter.notifyDataSetChanged();
            }
        }
        // The fragment is captured in f so the callback can check whether it is still attached
        // before touching the activity.
        final ComingSoonFragment f = this;

        // When the languages arrive, invalidateOptionsMenu makes onPrepareOptionsMenu run again,
        // which shows or hides the filter item based on the new language count.
        GetData.getInstance(Injection.provideMoviesRepository(getActivity())).fetchABLanguages(languages -> {
            languagesArrayList = languages;
            if (f.getActivity() != null) {
                f.getActivity().invalidateOptionsMenu();
            }
        });

    }

    /**
     * Movies open for booking go to the movie info screen; the rest go to the assisted booking
     * screen. Both intents get the same movie id, coming-soon flag and name extras.
     */
    @Override
    public void onItemClicked(Movie movie, int position) {
        Intent intent;
        if (movie.isBookingOpen() && getActivity() != null) {
            intent = MovieInfoActivity.startActivityIntent(getActivity(), new MultipleFilter(getActivity()), movie.getId(), false);
        } else {
            intent = new Intent(getActivity(), AssistedBookingActivity.class);
        }

        intent.putExtra("movie_id", movie.getId());
        intent.putExtra("isComingSoon",true);
        intent.putExtra("movieName",movie.getNames());
        // The current city id is saved to the "AssistedBookingMovieInfo" preferences before either
        // screen starts.
        SharedPrefUtil.getInstance(getContext(), "AssistedBookingMovieInfo").putString("cityID",Constants.cityID);

        String moviebuffUrl = movie.getMoviebuff_url();
        // The movie's moviebuff URL is sent as the label of a "movie"/"selected" analytics event.
        AnalyticsManager.Companion.getInstance(requireContext()).sendEvent("movie", "selected", moviebuffUrl);

        startActivity(intent);

    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so returning from the language filter screen re-applies the
        // selection to allMovies.
        notifyChangeMovies();

        // The flag is cleared before the fetch starts, so a second resume does not exchange the
        // same code again.
        if (LoginInitUtil.getInstance().shouldFetchToken()) {
            LoginInitUtil.getInstance().setShouldFetchToken(false);
            willFetchAccessToken();
        }
    }

    @Override
    public void onRefreshCalled() {
        // Offline, the no-internet view stays with its retry button.
        if (AndroidUtils.isNetworkConnected(getActivity())) transitionViewsContainer.setVisibility(View.GONE);
        // The repository is asked to refresh its data before the list is fetched again.
        Injection.provideMoviesRepository(getActivity()).refreshDataPax();
        fetchComingSoonMovies();
    }

    private void getComingMovies() {
        // Opened offline, the screen has no grid adapter yet: the first fetch builds it.
        if (gridAdapter == null) setUpGrid();
        // Resetting the flag and invalidating the menu hides the language filter while the request
        // is in flight.
        fetchedABmovies = false;
        transitionViewsContainer.setVisibility(View.GONE);
        if (getActivity() != null) {
            getActivity().invalidateOptionsMenu();
        }
        // The progress layout stays up until one of the two callbacks below hides it.
        mProgressLayout.setVisibility(View.VISIBLE);
        Injection.provideMoviesRepository(getActivity()).getComingSoonMovies(new JtMovieDataSource.LoadMoviesCallback() {
            @Override
            public void onMoviesLoaded(ArrayList<Movie> movies) {
                // The list is stored even when the fragment is not visible; the next onResume
                // calls notifyChangeMovies and shows it then.
                allMovies = movies;
                ComingSoonFragment.fetchedABmovies = true;
                prebookSwipeRefreshLayout.setRefreshing(false);
                recyclerGridView.setVisibility(View.VISIBLE);
                mProgressLayout.setVisibility(View.GONE);
                // The grid is rebuilt only while the activity is alive and this fragment is
                // visible.
                if(getActivity() != null && !getActivity().isFinishing() && isVisible()) {
                    notifyChangeMovies();
                }

            }

            @Override
            public void onMoviesNotAvailable() {
                // On failure the spinner and progress stop and a generic error toast shows;
                // allMovies keeps its previous contents.
                prebookSwipeRefreshLayout.setRefreshing(false);
                mProgressLayout.setVisibility(View.GONE);
                JtUtilKt.genericErrorToast(ComingSoonFragment.this);
            }
        });
    }

    /**
     * Offline, the pull-to-refresh spinner is stopped and a network error toast shows, leaving the
     * current list as it is.
     */
    private void fetchComingSoonMovies() {
        if (AndroidUtils.isNetworkConnected(getActivity())) {
            getComingMovies();
        } else {
            prebookSwipeRefreshLayout.setRefreshing(false);
            JtUtilKt.genericNetworkErrorToast(ComingSoonFragment.this);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Swipe-refresh resources are released each time the fragment pauses.
        swipeRefreshLayoutUtil.clearSwipeRefreshLayoutResources();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_launch, menu);

        MenuItem filterItem = menu.findItem(in.cyvozo.android.R.id.languageFilter);

        // At creation the item depends only on the load flag; onPrepareOptionsMenu then also
        // requires more than one language.
        filterItem.setVisible(fetchedABmovies);


    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        // Example: once loaded, with three languages and two selected, the item shows and its
        // title is menu_language_chosen filled with 2; with nothing selected it reads
        // menu_language.
        boolean isFilterVisible = fetchedABmovies && languagesArrayList.size() > 1;
        menu.findItem(in.cyvozo.android.R.id.languageFilter).setVisible(isFilterVisible);
        // The title tells the user whether any language filter is currently applied, and how many.
        if (isFilterVisible) {
            if (ParentFilter.getABLanguageInstance().getSelectedFilters().isEmpty()) {
                menu.findItem(in.cyvozo.android.R.id.languageFilter).
                        setTitle(R.string.menu_language);
            } else {
                menu.findItem(in.cyvozo.android.R.id.languageFilter).
                        setTitle(getString(R.string.menu_language_chosen, ParentFilter.getABLanguageInstance().getSelectedFilters().size()));
            }
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int itemId = item.getItemId();
        if (itemId == in.cyvozo.android.R.id.languageFilter) {
            // The same code, 1096, is passed to BaseFilterActivity and used as the request code
            // for the result.
            Intent filterIntent = BaseFilterActivity.startActivityIntent(getActivity(), 1096, false);
            startActivityForResult(filterIntent, 1096);
        } else if (itemId == in.cyvozo.android.R.id.search) {
            startActivity(new Intent(getActivity(), MovieSearchActivity.class));
        } else {
            return super.onOptionsItemSelected(item);
        }
        return true;
    }


    /**
     * Exchanges the authorization code held in Constants.code for tokens, using the configured
     * client id, offline_access scope and a fixed redirect URI. onResume calls it after a login
     * redirect sets shouldFetchToken.
     */
    public void willFetchAccessToken() {
        String grantType = "authorization_code";
        String clientId = Constants.config.getMoviepassClientId();
        String scope = "offline_access";
        String code = Constants.code;
        String redirectUri = "https://localhost:3000";

        accessTokenPresenter.attemptAccessTokenFetch(grantType, clientId, scope, code, redirectUri);
    }

    @Override
    public void onTokenSuccess(AccessToken accessToken) {
        // After LoginInitUtil stores the token, the user info fetch continues the chain toward the
        // notify dialog.
        LoginInitUtil.getInstance().afterTokenSuccessOperation(accessToken);
        willFetchUserInfo();
    }

    @Override
    public void onTokenFailure(Response<AccessToken> response) {
        // Hides the progress layout, in case it is showing, before LoginInitUtil handles the
        // failed response.
        mProgressLayout.setVisibility(View.GONE);
        LoginInitUtil.getInstance().afterTokenFailureOperation(response, TAG);
    }

    public void willRefreshToken() {
        // Null when no refresh token has been saved under "refresh" in the "Cyvozo"
        // preferences.
        String refreshToken = SharedPrefUtil
                .getInstance(getActivity(), "Cyvozo")
                .getString("refresh", null);
        // Uses the refresh_token grant with the same client id, scope and redirect URI as the
        // authorization code exchange.
        String grantType = "refresh_token";
        String scope = "offline_access";
        String clientId = Constants.config.getMoviepassClientId();
        String redirectUri = "https://localhost:3000";

        refreshTokenPresenter.attemptRefreshTokenFetch(grantType, refreshToken, scope, clientId, redirectUri);
    }

    @Override
    public void onRefreshTokenSuccess(AccessToken accessToken) {
        LoginInitUtil.getInstance().afterRefreshTokenSuccessOperation(accessToken);
    }

    @Override
    public void onRefreshTokenFailure(Response<AccessToken> response) {
        LoginInitUtil.getInstance().afterRefreshTokenFailureOperation(response, TAG);
    }

    /**
     * The progress layout stays visible until onUserInfoSuccess or onUserInfoFailure hides it.
     */
    public void willFetchUserInfo() {
        mProgressLayout.setVisibility(View.VISIBLE);
        userInfoPresenter.attemptFetchUserInfo();
    }

    @Override
    public void onUserInfoSuccess(User user) {
        // The callback can arrive after the fragment is detached; in that case nothing is shown.
        if(isAdded()) {
            mProgressLayout.setVisibility(View.GONE);
            LoginInitUtil.getInstance().afterUserInfoSuccessOperation(user);

            JtMovieDataSource moviesRepository = Injection.provideMoviesRepository(getActivity());
            // Looks up the movie id stored by handleLogin before the redirect, so the notify
            // dialog reopens for the movie the user picked.
            moviesRepository.getMovie(AssistedBookingKotlinData.Companion.getInstance().getMovieID(), new JtMovieDataSource.LoadMovieCallback() {
                @Override
                public void onMovieLoaded(Movie movie) {
                    movieObject = movie;
                }

                @Override
                public void onMovieNotFound() {

                }
            });
            User currentUser = LoginHelper.getUser(getActivity());
            NotifyData notifyData = new NotifyData(currentUser, movieObject);
            if (getActivity() != null) {
                NotifyDialogBuilder notifyDialogBuilder = new NotifyDialogBuilder(
                        moviesRepository,
                        getActivity(),
                        notifyData,
                        ComingSoonFragment.this
                );

                if (getActivity() != null) {
                    notifyDialogBuilder.show(getFragmentManager(), "dialog");

                }
            }
        }

    }

    @Override
    public void onUserInfoFailure(Response<User> response) {
        // Hides the progress layout shown by willFetchUserInfo, then lets LoginInitUtil handle the
        // failed response.
        mProgressLayout.setVisibility(View.GONE);
        LoginInitUtil.getInstance().afterUserInfoFailureOperation(response, TAG);

    }
    @Override
    public void notificationEnabled() {

        // Called from the notify dialog once notifications are enabled; the grid redraws so its
        // items can show their new state. The adapter here is the one setUpGrid attached.
        recyclerGridView.getAdapter().notifyDataSetChanged();
    }

    @Override
    public void onItemClicked(int position, View cell, double price) {

    }
}

/*
 * A movie search screen. Typed text is held back by a countdown timer, then sent as a Retrofit
 * search whose results replace the grid adapter and are also stored in AssistedBookingKotlinData.
 * setupProgressView decides which of the offline, progress, empty-state and grid views is visible
 * from network state, searchInProgress, searchResults and currentSearchQuery. Tapping a result
 * loads the full movie: bookable movies open MovieInfoActivity, others open
 * AssistedBookingActivity. Login callbacks chain an access-token fetch, a user-info fetch and a
 * notify dialog for the movie id stored before login, rebuilding that movie from the stored search
 * results.
 */
package in.cyvozo.android.ui;

import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import in.arunacinemas.android.R;
import in.cyvozo.android.AssistedBookingKotlinData;
import in.cyvozo.android.Constants;
import in.cyvozo.android.Injection;
import in.cyvozo.android.JTDialogConfigTwo;
import in.cyvozo.android.CyvozoApplication;
import in.cyvozo.android.NotifyDialogBuilder;
import in.cyvozo.android.adapters.MovieSearchRVAdapter;
import in.cyvozo.android.adapters.RecyclerMoviesGridAdapter;
import in.cyvozo.android.data.JtMovieDataSource;
import in.cyvozo.android.model.Movie;
import in.cyvozo.android.model.MovieResult;
import in.cyvozo.android.model.NotifyData;
import in.cyvozo.android.model.User;
import in.cyvozo.android.mvp_profile.login.AccessTokenPresenter;
import in.cyvozo.android.mvp_profile.login.LoginInitUtil;
import in.cyvozo.android.mvp_profile.login.RefreshTokenPresenter;
import in.cyvozo.android.mvp_profile.login.UserInfoPresenter;
import in.cyvozo.android.mvp_profile.login.accesstokeninterfaces.IRequestTokenView;
import in.cyvozo.android.mvp_profile.login.refreshtokeninterfaces.IRefreshTokenView;
import in.cyvozo.android.mvp_profile.login.userinfointerfaces.IUserInfoView;
import in.cyvozo.android.network.AccessToken;
import in.cyvozo.android.network.LoginHelper;
import in.cyvozo.android.network.SearchService;
import in.cyvozo.android.offline.OfflineUtil;
import in.cyvozo.android.pushnotification.services.SharedPrefUtil;
import in.cyvozo.android.ui.fragments.JTCommonDialogFragmentTwo;
import in.cyvozo.android.util.AnalyticsManager;
import in.cyvozo.android.util.AndroidUtils;
import in.cyvozo.android.util.ErrorUtils;
import in.cyvozo.android.util.JTTextUtils;
import in.cyvozo.android.util.JtUtilKt;
import in.cyvozo.android.util.RVItemDecoration;
import in.cyvozo.android.view.JTCustomSFTextView;

import java.util.ArrayList;

import javax.inject.Inject;

import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Activity that displays a search view and the matching movies in a grid.
 */
public class MovieSearchActivity extends BaseActivity implements
        NotifyDialogBuilder.NotificationEnabledCallback,
        MovieSearchRVAdapter.OnItemClickListenerCallback,
        IRequestTokenView, IRefreshTokenView, IUserInfoView {
    private SearchView mMoviesSearchView;
    private RecyclerView mGridView;
    private LinearLayout mProgressLayout;
    private LinearLayout mOfflineLayout;
    /**
     * Starts empty, so before the first search (currentSearchQuery still null) setupProgressView
     * shows the grid rather than the no-results illustration.
     */
    private ArrayList<MovieResult> searchResults = new ArrayList<>();

    /**
     * Set true just before a request and cleared in every response and failure branch;
     * setupProgressView shows the spinner only while it is true.
     */
    private boolean searchInProgress = false;
    private SearchService.SearchResponse searchResponse;
    /**
     * True from the first keystroke until the timer finishes; it decides whether a keystroke
     * restarts a running timer or starts a new one.
     */
    private boolean isTyping;
    /**
     * Holds the latest non-empty text from the search field; the timer searches for it, and the
     * empty-state check in setupProgressView requires it to be non-null.
     */
    private String currentSearchQuery;
    private CountDownTimer typingTimer;

    /**
     * Null until the inject call in onCreate, so searchService can only be created after that
     * call.
     */
    @Inject
    Retrofit retrofit;
    private SearchService searchService;
    private MovieSearchRVAdapter mMoviesGridAdapter;
    private Context mContext;
    /**
     * Written only by initMovieObject; if no stored result matches the id, it keeps whatever value
     * it had before.
     */
    private Movie movieObject;

    private UserInfoPresenter userInfoPresenter;
    private AccessTokenPresenter accessTokenPresenter;
    private RefreshTokenPresenter refreshTokenPresenter;

    private ImageView transitionImage;
    private JTCustomSFTextView transitionTextView;
    private ConstraintLayout transitionViewsContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_movie_search);

        transitionImage = findViewById(in.cyvozo.android.R.id.transition_image);
        transitionViewsContainer = findViewById(in.cyvozo.android.R.id.transition_views_container);
        transitionTextView = findViewById(in.cyvozo.android.R.id.transition_text_content);
        ((CyvozoApplication) getApplication()).getJtSearchNetComponent().inject(this);
        searchService = retrofit.create(SearchService.class);
        mContext = this;
        mOfflineLayout = findViewById(in.cyvozo.android.R.id.offline);
        mProgressLayout = findViewById(in.cyvozo.android.R.id.progress);
        mGridView = findViewById(in.cyvozo.android.R.id.grid_view);

        // Two columns on phones and four on tablets; the same count goes to RVItemDecoration so
        // card spacing matches the grid.
        int mColumns = 2;
        Resources res = getResources();
        if (res != null) {
            if (getResources().getBoolean(R.bool.isTablet)) {
                mColumns = 4;
            }
        }
        // The presenters are built before willRefreshToken, which uses refreshTokenPresenter.
        accessTokenPresenter = new AccessTokenPresenter(mContext, this);
        refreshTokenPresenter = new RefreshTokenPresenter(this, mContext);
        userInfoPresenter = new UserInfoPresenter(mContext, this);

        // If the user is logged in, refresh their access token.
        if (LoginHelper.isLoggedIn(mContext)) {
            willRefreshToken();
        }

        LinearLayoutManager layoutManager = new GridLayoutManager(this, mColumns);
        mGridView.setLayoutManager(layoutManager);
        mGridView.addItemDecoration(new RVItemDecoration(mColumns, getResources().getDimensionPixelSize(R.dimen.margin_between_cards)));

        // setupProgressView needs the views found above, and setupSearchView must run before
        // handleIntent because searchForMovie writes into mMoviesSearchView.
        setupActionBar();
        setupProgressView();
        setupSearchView();
        // A launch intent carrying ACTION_SEARCH starts a search right away with its query.
        handleIntent(getIntent());
    }

    @Override
    protected void setupActionBar() {
        super.setupActionBar();
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(CyvozoApplication.languageString.getLangString("SEARCH_MOVIE_PLACEHOLDER"));
    }

    /**
     * Override onNewIntent here to intercept future intent requests of the search query.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        AndroidUtils.handleOnNewIntent(intent);
        // Search intents delivered to the running activity go through the same path as the launch
        // intent and replace the current results.
        handleIntent(intent);
    }

    /**
     * Handle when a {@link MovieResult} is selected.
     * We have to load the {@link Movie} object from the API if available
     * If the {@link Movie} object is found and booking is open, then we will navigate to the {@link MovieInfoActivity}
     *
     * @param movieClicked the {@link MovieResult} object that was clicked
     */
    private void onMovieSelected(final MovieResult movieClicked) {
        // The lookup by objectID is asynchronous, and only the callback decides where to navigate.
        // A found movie with booking open goes to MovieInfoActivity; a closed or missing movie
        // falls back to assisted booking.
        Injection.provideMoviesRepository(this)
                .getMovie(movieClicked.getObjectID(), new JtMovieDataSource.LoadMovieCallback() {
            @Override
            public void onMovieLoaded(Movie movie) {
                if (movie.isBookingOpen()) {
                    // Booking open, navigate to movie info activity
                    onSessionMovieSelected(movie);
                } else {
                    // Booking not open
                    didSelectOtherMovie(movieClicked);
                }
            }

            @Override
            public void onMovieNotFound() {
                // Movie not found
                didSelectOtherMovie(movieClicked);
            }
        });
    }

    /**
     * Navigation needs a valid movie with a non-null name and URL; otherwise the tap does nothing.
     * Request code 103 tags the result of MovieInfoActivity.
     */
    private void onSessionMovieSelected(@Nullable Movie movie) {
        if (movie != null && movie.isValid()) {
            String movieName = movie.getNames();
            String movieUrl = movie.getUrl();
            String movieId = movie.getId();
            if (movieName != null && movieUrl != null) {
                // Navigate to movie info activity
                AnalyticsManager.Companion.getInstance(this).sendEvent("movie", "selected", movieUrl);
                startActivityForResult(MovieInfoActivity.startActivityIntent(this, null, movieId, false), 103);
            }
        }
    }

    private void didSelectOtherMovie(MovieResult movieResult) {
        // Passes the title under both "movie_title" and "movieName", plus the object id and
        // language. It marks the movie as coming soon and saves the current city id to the
        // "AssistedBookingMovieInfo" preferences before starting the screen.
        Intent intent = new Intent(this, AssistedBookingActivity.class);
        intent.putExtra("movie_title", movieResult.getName());
        intent.putExtra("movie_id", movieResult.getObjectID());

        SharedPrefUtil sharedPrefUtil;
        sharedPrefUtil = SharedPrefUtil.getInstance(this, "AssistedBookingMovieInfo");
        sharedPrefUtil.putString("cityID", Constants.cityID);
        intent.putExtra("movieName", movieResult.getName());
        intent.putExtra("movieLang", movieResult.getInfo().getLanguage());
        intent.putExtra("isComingSoon", true);

        AnalyticsManager.Companion.getInstance(this).sendEvent("movie", "selected", movieResult.getUrl());

        startActivity(intent);
    }

    private void setupSearchView() {
        // Debounce. Each keystroke restarts a 700 ms countdown, and only onFinish searches. The
        // tick interval is longer than the countdown and onTick is empty. Example: typing "ab" and
        // then "abc" within 700 ms cancels the first countdown, so a single search for "abc" runs
        // 700 ms after the last key.
        long searchLag = 700;
        final long searchTick = 1000;
        typingTimer = new CountDownTimer(searchLag, searchTick) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                isTyping = false;
                // Clears any stale in-progress flag; searchForMovie sets it true again right away.
                if (searchInProgress) {
                    searchInProgress = false;
                }
                searchForMovie(currentSearchQuery);
            }
        };
        mMoviesSearchView = findViewById(in.cyvozo.android.R.id.search);
        mMoviesSearchView.setFocusable(true);
        mMoviesSearchView.setIconifiedByDefault(false);
        mMoviesSearchView.setQueryHint(CyvozoApplication.languageString.getLangString("SEARCH_MOVIE_PLACEHOLDER"));
        SearchManager searchManager = (SearchManager)
                getSystemService(Context.SEARCH_SERVICE);
        mMoviesSearchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
        mMoviesSearchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                // Returning false leaves submission to the SearchView's own handling with the
                // searchable info set below.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                // Empty text is ignored, so currentSearchQuery keeps its last value and clearing
                // the field leaves the current results on screen.
                if (s.isEmpty()) {
                    return true;
                }
                currentSearchQuery = s;
                // While typing, a keystroke restarts the countdown and reports the event handled.
                // The first keystroke starts the countdown and returns false.
                if (isTyping) {
                    typingTimer.cancel();
                    typingTimer.start();
                    return true;
                } else {
                    isTyping = true;
                    typingTimer.start();
                }
                return false;
            }
        });
        mMoviesSearchView.requestFocus();
    }

    /**
     * Picks one visible state. When offline, only the offline layout shows, with its action button
     * hidden. Otherwise the spinner shows while a search runs, then either the no-results
     * illustration (empty results after a query was typed) or the grid.
     */
    private void setupProgressView() {
        if (!AndroidUtils.isNetworkConnected(this)) {
            mOfflineLayout.setVisibility(View.VISIBLE);
            Button jtAction = mOfflineLayout.findViewById(in.cyvozo.android.R.id.action);
            jtAction.setVisibility(View.GONE);
            mProgressLayout.setVisibility(View.GONE);
            transitionViewsContainer.setVisibility(View.GONE);
            mGridView.setVisibility(View.GONE);
        } else {
            if (searchInProgress) {
                mOfflineLayout.setVisibility(View.GONE);
                mProgressLayout.setVisibility(View.VISIBLE);
                mGridView.setVisibility(View.GONE);
                transitionViewsContainer.setVisibility(View.GONE);
            } else {
                mOfflineLayout.setVisibility(View.GONE);
                mProgressLayout.setVisibility(View.GONE);
                // handle no search results
                if (searchResults.size() == 0 && currentSearchQuery != null) {
                    mGridView.setVisibility(View.GONE);
                    transitionViewsContainer.setVisibility(View.VISIBLE);
                    transitionImage.setBackgroundResource(R.drawable.search_illustration);
                    transitionTextView.setText(CyvozoApplication.languageString.getLangString("NO_SEARCH_RESULTS"));

                } else {
                    mGridView.setVisibility(View.VISIBLE);
                    transitionViewsContainer.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Now that resume has happened we can attempt another AccessToken fetch
        if (LoginInitUtil.getInstance().shouldFetchToken()) {
            LoginInitUtil.getInstance().setShouldFetchToken(false);
            willFetchAccessToken();
        }
    }

    /**
     * Start the search service with the current query and handle the response.
     *
     * @param query the query to be searched
     */
    private void searchForMovie(final String query) {
        // Puts the query into the field without submitting it, so searches started from an intent
        // show their text.
        mMoviesSearchView.setQuery(query, false);
        searchInProgress = true;
        setupProgressView();
        retrofit2.Call<SearchService.SearchResponse> call = searchService.searchUsingQuery(query);
        call.enqueue(new retrofit2.Callback<SearchService.SearchResponse>() {
            @Override
            public void onResponse(retrofit2.Call<SearchService.SearchResponse> call, retrofit2.Response<SearchService.SearchResponse> response) {
                if (response.isSuccessful()) {
                    searchInProgress = false;
                    // A successful response is read without a null check on the body. Its results
                    // replace the current list, and a null results field becomes an empty list.
                    searchResponse = response.body();
                    searchResults = searchResponse.results;
                    if (searchResponse.results == null) {
                        if (!currentSearchQuery.equals(searchResponse.query)) {
                            searchResults = new ArrayList<>();
                        } else {
                            searchResults = new ArrayList<>();
                        }
                    } else {
                        searchResults = searchResponse.results;
                    }
                    // Stored so that initMovieObject can find these results later, including after
                    // the login chain finishes.
                    AssistedBookingKotlinData.Companion.getInstance().setSearchResult(searchResults);
                    // Each response gets a fresh adapter. This activity handles item clicks, and
                    // the anonymous callbacks handle coming-soon actions.
                    mMoviesGridAdapter = new MovieSearchRVAdapter(searchResults, mContext, MovieSearchActivity.this, new RecyclerMoviesGridAdapter.ComingSoonRelatedCallbacks() {
                        @Override
                        public void handleLogin(String movieID) {
                            // Stores the movie id before login so that onUserInfoSuccess can
                            // rebuild the movie once the token and user info have been fetched.
                            AssistedBookingKotlinData.Companion.getInstance().setMovieID(movieID);
                            JTCommonDialogFragmentTwo commonDialogFragment =
                                    JTCommonDialogFragmentTwo.newInstance(
                                            getResources().getString(R.string.payment_offer_login_title),
                                            getResources().getString(R.string.notify_user_login_body_text),
                                            "",
                                            getResources().getString(R.string.payment_offer_login_pos),
                                            getResources().getString(R.string.payment_offer_login_neg),
                                            JTDialogConfigTwo.DialogType.NORMAL, false, new JTCommonDialogFragmentTwo.OnDialogFragmentClickListener() {
                                                @Override
                                                public void onNegativeButtonClicked() {
                                                    //no action
                                                }

                                                @Override
                                                public void onPositiveButtonClicked() {

                                                    // The positive button opens the redirect URI that
                                                    // OfflineUtil builds for "ms" in an ACTION_VIEW
                                                    // intent.
                                                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(OfflineUtil.Companion.getRedirectURI("ms", MovieSearchActivity.this)));
                                                    startActivity(intent);
                                                }
                                            });
                            commonDialogFragment.show(getSupportFragmentManager(), "dialog");
                        }

                        @Override
                        public void handlePrebookCreation(String movieID) {
                            // Stores the id, rebuilds movieObject from the stored results and
                            // opens the notify dialog for the signed-in user. This activity
                            // receives notificationEnabled from that dialog.
                            AssistedBookingKotlinData.Companion.getInstance().setMovieID(movieID);
                            User user = LoginHelper.getUser(MovieSearchActivity.this);
                            // The movie of this result, as onUserInfoSuccess rebuilds it after a
                            // sign-in.
                            initMovieObject(movieID);
                            NotifyData notifyData = new NotifyData(user, movieObject);
                            NotifyDialogBuilder notifyDialogBuilder = new NotifyDialogBuilder(Injection.provideMoviesRepository(MovieSearchActivity.this), MovieSearchActivity.this, notifyData, MovieSearchActivity.this);
                            notifyDialogBuilder.show(getSupportFragmentManager(), "dialog");
                        }

                        @Override
                        public void alreadyNotified() {
                            // An information dialog with a single "OKAY" button; neither button
                            // listener performs any action.
                            JTCommonDialogFragmentTwo commonDialogFragment = JTCommonDialogFragmentTwo.newInstance(
                                    CyvozoApplication.languageString.getLangString("NOTIFY_ALREADY_REGISTERED_POPUP_TITLE"),
                                    JTTextUtils.buildAndReturnBodyString(mContext),
                                    "",
                                    "OKAY",
                                    "",
                                    JTDialogConfigTwo.DialogType.SIMPL, false, new JTCommonDialogFragmentTwo.OnDialogFragmentClickListener() {
                                        @Override
                                        public void onNegativeButtonClicked() {
                                            //No Actions
                                        }

                                        @Override
                                        public void onPositiveButtonClicked() {
                                            //No Action
                                        }
                                    });
                            commonDialogFragment.show(getSupportFragmentManager(), "notifyTag");
                        }
                    });
                    mGridView.setAdapter(mMoviesGridAdapter);
                    setupProgressView();
                } else {
                    // A non-successful response clears the spinner and redraws the previous
                    // results. It then logs the response through ErrorUtils and shows a generic
                    // error toast.
                    searchInProgress = false;
                    setupProgressView();
                    ErrorUtils.handleRetrofitError(response, "SearchActivity", "searchForMovie()");
                    JtUtilKt.genericErrorToast(MovieSearchActivity.this);
                }
            }

            @Override
            public void onFailure(retrofit2.Call<SearchService.SearchResponse> call, Throwable t) {
                // A network or conversion failure is handled like an error response, without the
                // logging step.
                searchInProgress = false;
                setupProgressView();
                JtUtilKt.genericErrorToast(MovieSearchActivity.this);
            }
        });
    }

    //-------------------------------Network calls start from here-----------------------------

    public void willFetchAccessToken() {
        // Login chain: a token exchange, then willFetchUserInfo, then onUserInfoSuccess, which
        // opens the notify dialog for the movie chosen before login.
        String grantType = "authorization_code";
        // Runs from onResume only when LoginInitUtil has flagged a fetch. It exchanges
        // Constants.code with an authorization_code grant and offline_access scope; the result
        // arrives in onTokenSuccess or onTokenFailure.
        String clientId = Constants.config.getMoviepassClientId();
        String scope = "offline_access";
        String code = Constants.code;
        String redirectURL = "https://localhost:3000";
        accessTokenPresenter.attemptAccessTokenFetch(grantType, clientId, scope, code, redirectURL);
    }

    @Override
    public void onTokenSuccess(AccessToken accessToken) {
        // LoginInitUtil handles the token first, so the user-info request that follows runs after
        // it.
        LoginInitUtil.getInstance().afterTokenSuccessOperation(accessToken);
        willFetchUserInfo();
    }

    @Override
    public void onTokenFailure(Response<AccessToken> response) {
        // Hides the spinner in case it is showing, then leaves failure handling to LoginInitUtil.
        mProgressLayout.setVisibility(View.GONE);
        LoginInitUtil.getInstance().afterTokenFailureOperation(response, "SearchActivity");
    }

    /**
     * Get the refresh token from shared preference and perform refresh token api call.
     */
    public void willRefreshToken() {
        SharedPrefUtil sharedPrefUtil;
        // Reads the stored refresh token from the "Cyvozo" preferences and passes null when none
        // is stored. It is called only from onCreate when the user is logged in, and its callbacks
        // below change no views.
        sharedPrefUtil = SharedPrefUtil.getInstance(mContext, "Cyvozo");
        String refreshToken = sharedPrefUtil.getString("refresh", null);

        String grantType = "refresh_token";
        String scope = "offline_access";
        String clientId = Constants.config.getMoviepassClientId();
        String redirectUrl = "https://localhost:3000";

        refreshTokenPresenter.attemptRefreshTokenFetch(grantType, refreshToken, scope, clientId, redirectUrl);
    }

    @Override
    public void onRefreshTokenSuccess(AccessToken accessToken) {
        LoginInitUtil.getInstance().afterRefreshTokenSuccessOperation(accessToken);
    }

    @Override
    public void onRefreshTokenFailure(Response<AccessToken> response) {
        LoginInitUtil.getInstance().afterRefreshTokenFailureOperation(response, "SearchActivity");
    }

    public void willFetchUserInfo() {
        // Shown here and hidden in onUserInfoSuccess or onUserInfoFailure. onTokenFailure also
        // hides it.
        mProgressLayout.setVisibility(View.VISIBLE);
        userInfoPresenter.attemptFetchUserInfo();
    }

    @Override
    public void onUserInfoSuccess(User user) {
        // Rebuilds the movie chosen before login from its stored id, so the notify dialog shows
        // the movie the user tapped.
        initMovieObject(AssistedBookingKotlinData.Companion.getInstance().getMovieID());
        mProgressLayout.setVisibility(View.GONE);
        LoginInitUtil.getInstance().afterUserInfoSuccessOperation(user);
        // Reads the user back through LoginHelper after LoginInitUtil has handled the fetched
        // user.
        User userObject = LoginHelper.getUser(mContext);
        NotifyData notifyData = new NotifyData(userObject, movieObject);
        // mContext is set in onCreate, so this branch runs once the activity has been created.
        if (mContext != null) {
            NotifyDialogBuilder notifyDialogBuilder = new NotifyDialogBuilder(Injection.provideMoviesRepository(mContext), mContext, notifyData, this);
            notifyDialogBuilder.show(getSupportFragmentManager(), "dialog");
        }
    }

    @Override
    public void onUserInfoFailure(Response<User> response) {
        mProgressLayout.setVisibility(View.GONE);
        LoginInitUtil.getInstance().afterUserInfoFailureOperation(response, "SearchActivity");
    }

    //----------------------Network call ends here--------------------------------------

    @Override
    public void notificationEnabled() {
        // Redraws every grid item so cards reflect the notification just enabled through the
        // notify dialog.
        mGridView.getAdapter().notifyDataSetChanged();
    }

    @Override
    public void onItemClicked(MovieResult movieResult) {
        // Grid taps go through the repository lookup in onMovieSelected rather than navigating
        // directly.
        onMovieSelected(movieResult);
    }

    private void initMovieObject(String movieID) {
        // A linear scan of the stored results that stops at the first id match, copying only the
        // id, language and name. Example: with stored results A ("m1") and B ("m2") and movieID
        // "m2", movieObject gets id "m2" with B's language and name.
        for (MovieResult movie : AssistedBookingKotlinData.Companion.getInstance().getSearchResult()) {
            if (movie.getObjectID().equals(movieID)) {
                movieObject = new Movie();
                movieObject.setId(movie.getObjectID());
                movieObject.setLanguage(movie.getInfo().getLanguage());
                movieObject.setNames(movie.getName());
                break;
            }

        }
    }

    private void handleIntent(Intent intent) {
        // Intents with no action, or any action other than ACTION_SEARCH, are ignored.
        if (intent.getAction() != null) {
            final String action = intent.getAction();
            if (action.equals(Intent.ACTION_SEARCH)) {
                // Handle ACTION_SEARCH event
                String query = intent.getStringExtra(SearchManager.QUERY);
                searchForMovie(query);
            }
        }
    }

}

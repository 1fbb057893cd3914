/*
 * Shows the signed-in user's account statement for one chosen month and year as a list of rows,
 * with month and year pickers, pull-to-refresh, and screens for signed out, no network and no
 * transactions. Once the view exists, a signed-in user online first goes through a token refresh.
 * On success the user info is fetched, and after that setupLoggedInViews requests the current
 * month. willFetchAccountStatment sends one repository request for the main user id and one for
 * each alternate id, counting them in count. updateUI receives AccountStatementEvents from RXBus,
 * counts them in responseCount and, when several requests were sent, acts only on the event that
 * brings the two counts level. Each transaction is mapped by noteTransactionDetails into a display
 * row held in mAccountStatementArrayList, which backs the list adapter.
 */
package in.cyvozo.android.ui.fragments;

import android.content.Context;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import in.arunacinemas.android.R;
import in.cyvozo.android.BroadcastUtil;
import in.cyvozo.android.Constants;
import in.cyvozo.android.CyvozoApplication;
import in.cyvozo.android.adapters.AccountStatementAdapterNew;
import in.cyvozo.android.adapters.NewAccountStatmentAdapter;
import in.cyvozo.android.callbacks.ILoginBroadcastCallback;
import in.cyvozo.android.callbacks.ILogoutBroadcastCallback;
import in.cyvozo.android.callbacks.IYearMonthClickedCallback;
import in.cyvozo.android.model.AccountTransaction;
import in.cyvozo.android.model.JTAccountTransaction;
import in.cyvozo.android.model.User;
import in.cyvozo.android.mvp_profile.login.AccessTokenPresenter;
import in.cyvozo.android.mvp_profile.login.LoginInitUtil;
import in.cyvozo.android.mvp_profile.login.RefreshTokenPresenter;
import in.cyvozo.android.mvp_profile.login.UserInfoPresenter;
import in.cyvozo.android.mvp_profile.login.accesstokeninterfaces.IRequestTokenView;
import in.cyvozo.android.mvp_profile.login.refreshtokeninterfaces.IRefreshTokenView;
import in.cyvozo.android.mvp_profile.login.userinfointerfaces.IUserInfoView;
import in.cyvozo.android.network.AccessToken;
import in.cyvozo.android.network.ISwipeRefreshLayoutCallback;
import in.cyvozo.android.network.LoginHelper;
import in.cyvozo.android.offline.Events;
import in.cyvozo.android.offline.OrderRepository;
import in.cyvozo.android.offline.RXBus;
import in.cyvozo.android.offline.StorageService;
import in.cyvozo.android.pushnotification.services.SharedPrefUtil;
import in.cyvozo.android.util.AndroidUtils;
import in.cyvozo.android.util.DateParser;
import in.cyvozo.android.util.JtUtilKt;
import in.cyvozo.android.util.KotlinListUtil;
import in.cyvozo.android.util.SwipeRefreshLayoutUtil;
import in.cyvozo.android.util.UIUtils;
import in.cyvozo.android.view.JTCustomSFTextView;
import in.cyvozo.android.view.JTCustomTextView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import retrofit2.Response;

/**
 * Carries every callback it implements itself: picker clicks, login and logout broadcasts, token
 * and user info results and swipe refresh. All of them share the view fields, the selected period
 * and the request counters below.
 */
@SuppressWarnings("ConstantConditions")
public class AccountStatementFragment extends Fragment  implements View.OnClickListener, ILoginBroadcastCallback, ILogoutBroadcastCallback, IYearMonthClickedCallback, IRequestTokenView, IRefreshTokenView, IUserInfoView, ISwipeRefreshLayoutCallback {

    /**
     * Short labels for the month grid. Both month arrays are indexed like Calendar.MONTH, 0 for
     * January through 11 for December.
     */
    private static final String[] MONTH_LIST = {"Jan", "Feb", "Mar", "Apr", "May", "June", "July", "Aug", "Sep", "Oct", "Nov", "Dec"};
    private static final String[] MONTH_LIST_FULL = {"January", "February", "March", "April", "May", "June", "July", "August", "September", "October", "November", "December"};

    /**
     * Years offered in the year grid. The same array is handed to NewAccountStatmentAdapter each
     * time the year picker opens.
     */
    private static final Integer[] YEAR_LIST = KotlinListUtil.getYearsRange();

    private TextView monthTextView, yearTextView, login;
    private RecyclerView accountStatementRV;
    private RecyclerView monthYearRV;
    private View viewOne, viewTwo;
    /**
     * True means that picker is closed. Opening one picker sets the other flag back to true, so at
     * most one of them is false at a time.
     */
    private boolean isMonthCollapsed = true, isYearCollapsed = true;
    private RelativeLayout viewOnJTContainer, topContainer;

    private LinearLayout loggedInContainer;
    private LinearLayout loggedOutContainer;

    private SwipeRefreshLayoutUtil swipeRefreshLayoutUtil;

    private ConstraintLayout transitionViewsContainer;
    private ImageView transitionImage;
    private Button transitionButton;
    private JTCustomSFTextView transitionTextView;
    private JTCustomTextView viewOnJT;
    private SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Scratch value written by noteTransactionDetails for each transaction. If a time fails to
     * parse, the value left from the previous transaction is kept, or null for the first.
     */
    private String date;

    /**
     * Rebuilt on every full update, and passed to a new AccountStatementAdapterNew each time.
     */
    private final List<JTAccountTransaction> mAccountStatementArrayList = new ArrayList<>();

    /**
     * Set in onAttach only when the host context implements AccountStatementCallback, and
     * otherwise null. The button listeners check for null before calling it.
     */
    private AccountStatementCallback accountStatementCallback;

    private AccessTokenPresenter accessTokenPresenter;
    private RefreshTokenPresenter refreshTokenPresenter;
    private UserInfoPresenter userInfoPresenter;

    private CompositeDisposable compositeDisposable = new CompositeDisposable();

    // currentMonth is zero-based; the API expects a one-based month
    private int currentYear;
    private int currentMonth;

    private LinearLayout progressLayout;

    /**
     * multipleCall turns true only when the user has alternate ids. count is the number of
     * statement requests sent, and responseCount is the number of statement events seen since the
     * last resetVars. Example: two alternate ids give count 3, so the first two events return
     * early and the third updates the screen.
     */
    private boolean multipleCall;
    private int count;
    private int responseCount;

    /**
     * Read once in onViewCreated, then kept current by the login and logout broadcasts.
     * onRefreshCalled decides whether to fetch from it.
     */
    private boolean isLoggedIn;

    /**
     * Assigned only in setupLoggedInViews. It is still null when setupViews takes the offline
     * branch straight to a fetch.
     */
    private String mUserId;

    private BroadcastUtil.LogoutBroadcast logoutReceiver;
    private BroadcastUtil.LoginBroadcast loginBroadcast;

    /**
     * Application context taken in onCreate, so it is set before onViewCreated registers the
     * receivers with it.
     */
    private Context mContext;

    public AccountStatementFragment() {
    }

    /**
     * A host that does not implement AccountStatementCallback leaves the callback null, because
     * the ClassCastException is swallowed.
     */
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            accountStatementCallback = (AccountStatementCallback)context;
        }
        catch (ClassCastException e) {
        }
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_account_statement, container, false);
    }

    /**
     * The order matters here. View references must be bound by initViewReferences before
     * setupViews, because setupViews and everything it triggers change the visibility of those
     * views.
     */
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        isLoggedIn = LoginHelper.isLoggedIn(mContext);

        logoutReceiver = new BroadcastUtil.LogoutBroadcast(this);
        loginBroadcast = new BroadcastUtil.LoginBroadcast(this);

        // Bus events are moved to the main thread before updateUI touches views. The subscription
        // lives as long as the view: onDestroyView drops it, and a view made again drops the old
        // view's subscription first.
        compositeDisposable.clear();
        compositeDisposable.add(
                RXBus.INSTANCE.toObservable()
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<Object>() {
                            @Override
                            public void accept(Object event) {
                                // The bus is shared, so events of any other type are ignored here.
                                if (event instanceof Events.AccountStatementEvent) {
                                    updateUI(((Events.AccountStatementEvent) event).getAccountStatementResponses());
                                }
                            }
                        }));

        // Each receiver registered here is unregistered in onDestroyView from the same application
        // context, so a recreated view does not leave duplicates behind.
        LocalBroadcastManager.getInstance(mContext).registerReceiver(loginBroadcast, new IntentFilter("android.cyvozo.profile.loginComplete.ACTION"));
        LocalBroadcastManager.getInstance(mContext).registerReceiver(logoutReceiver, new IntentFilter("android.cyvozo.profile.loggedout.ACTION"));

        this.initViewReferences(view);
        this.setupViews();
    }


    /**
     * Does nothing once the fragment is detached, and then responseCount is not advanced either.
     * With a single request, every event updates the screen. With several, only the event that
     * makes responseCount equal count is shown, and the result used is the list carried by that
     * event.
     */
    private void updateUI(List<AccountTransaction> result) {
        if (isAdded()) {
            responseCount++;
            if (multipleCall) {
                if (count == responseCount) {
                    progressLayout.setVisibility(View.GONE);
                    accountStatementRV.setVisibility(View.VISIBLE);
                    swipeRefreshLayout.setRefreshing(false);
                    // Sorting happens only on the multiple-request path. A single request's list
                    // is shown in the order it arrives.
                    if (result != null && !result.isEmpty()) {
                        // Sorts newest first, equal times as equal. A time that fails to parse
                        // gives 0, which leaves that pair's order to the sort.
                        Collections.sort(result, (lhs, rhs) -> {
                            DateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.US);
                            int ret;
                            try {
                                ret = sdf.parse(rhs.getTime()).compareTo(sdf.parse(lhs.getTime()));
                            }
                            catch (ParseException e) {
                                e.printStackTrace();
                                ret = 0;
                            }
                            return ret;
                        });
                    }
                } else {
                    // Earlier answers leave the progress indicator and the hidden list exactly as
                    // willFetchAccountStatment set them.
                    return;
                }
            } else {
                progressLayout.setVisibility(View.GONE);
                accountStatementRV.setVisibility(View.VISIBLE);
                swipeRefreshLayout.setRefreshing(false);
            }

            // The counters go back to zero before any outcome is shown, so the next fetch counts
            // its own requests from scratch.
            this.resetVars();

            if (result == null) { // this could either be an error, or user has not logged in.
                this.setupLoggedOutViews();
                return;
            }

            // An empty result while offline shows the no-network screen with a retry button. An
            // empty result while online falls through to the no-transactions screen below.
            if (!UIUtils.isListNotEmpty(result) && !AndroidUtils.isNetworkConnected(getActivity())) {
                setupNoInternetViews();
                return;
            }

            if (!UIUtils.isListNotEmpty(result)) {
                transitionViewsContainer.setVisibility(View.VISIBLE);
                transitionButton.setVisibility(View.VISIBLE);
                transitionImage.setBackgroundResource(R.drawable.no_transaction);
                transitionTextView.setText(CyvozoApplication.languageString.getLangString("NO_TRANSACTIONS"));
                transitionButton.setText(CyvozoApplication.languageString.getLangString("FEATURED_CONTENT_BOOK_BUTTON"));
                // This replaces any retry listener that setupNoInternetViews put on the same
                // button. The button always acts for the screen shown last.
                transitionButton.setOnClickListener(v -> {
                    if (this.accountStatementCallback != null) this.accountStatementCallback.onNoTransactionFound();
                });
                return;
            }

            // Cleared first so rows from a previous period do not pile up. Rows keep the order of
            // result.
            this.mAccountStatementArrayList.clear();
            for (AccountTransaction tx : result) {
                this.noteTransactionDetails(tx);
            }

            transitionViewsContainer.setVisibility(View.GONE);
            accountStatementRV.setVisibility(View.VISIBLE);

            AccountStatementAdapterNew accountStatementAdapter = new AccountStatementAdapterNew(this.mAccountStatementArrayList);

            this.accountStatementRV.setAdapter(accountStatementAdapter);

        }
    }

    /**
     * Signed-out users get the login screen. Signed-in users, when the feature is enabled, get a
     * token refresh if online, or a direct fetch for the current month if offline. With the
     * feature disabled, only the container pointing to the wallet is shown.
     */
    private void setupViews() {

        if (!isLoggedIn) {
            this.setupLoggedOutViews();
        }
        else {
            if (UIUtils.shouldShowBookingsAndTransactions()) {
                if (AndroidUtils.isNetworkConnected(getActivity())) {
                    this.willRefreshToken();
                } else {
                    this.fetchAccountStatementForDefaultMonthAndYear();
                }
            }
            else {
                viewOnJTContainer.setVisibility(View.VISIBLE);
                loggedInContainer.setVisibility(View.GONE);
            }
        }

        // Default action for the transition button. updateUI and setupNoInternetViews swap it out
        // depending on which screen they show.
        this.transitionButton.setOnClickListener(v -> {
            if (this.accountStatementCallback != null) this.accountStatementCallback.onNoTransactionFound();
        });
    }

    /**
     * The retry tap does nothing while still offline. Once connected, it restarts the chain from a
     * token refresh.
     */
    private void setupNoInternetViews() {
        this.transitionViewsContainer.setVisibility(View.VISIBLE);
        this.transitionButton.setVisibility(View.VISIBLE);
        this.transitionImage.setBackgroundResource(R.drawable.no_internet_illustration);
        this.transitionTextView.setText(CyvozoApplication.languageString.getLangString("NO_NETWORK"));
        this.transitionButton.setText(CyvozoApplication.languageString.getLangString("GENERAL_TRY_AGAIN_BUTTON"));
        this.transitionButton.setOnClickListener(v -> {
            if (AndroidUtils.isNetworkConnected(getActivity())) this.willRefreshToken();
        });
    }

    private void initViewReferences(View view) {

        this.monthTextView = view.findViewById(in.cyvozo.android.R.id.month_text);
        this.yearTextView = view.findViewById(in.cyvozo.android.R.id.year_text);

        // The arrow starts at the start side. The first reset() moves both arrows to the end side
        // as the down indicator.
        this.monthTextView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_expand_less_black_24dp, 0, 0, 0);
        this.yearTextView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_expand_less_black_24dp, 0, 0, 0);

        this.topContainer = view.findViewById(in.cyvozo.android.R.id.top_container);

        this.transitionImage = view.findViewById(in.cyvozo.android.R.id.transition_image);
        this.transitionButton = view.findViewById(in.cyvozo.android.R.id.transition_button);
        this.transitionTextView = view.findViewById(in.cyvozo.android.R.id.transition_text_content);
        this.transitionViewsContainer = view.findViewById(in.cyvozo.android.R.id.transition_views_container);

        this.monthTextView = view.findViewById(in.cyvozo.android.R.id.month_text);
        this.yearTextView = view.findViewById(in.cyvozo.android.R.id.year_text);

        this.loggedInContainer = view.findViewById(in.cyvozo.android.R.id.logged_in_container);
        this.loggedOutContainer = view.findViewById(in.cyvozo.android.R.id.logged_out_container);

        this.accountStatementRV = view.findViewById(in.cyvozo.android.R.id.account_statement_rv);
        this.accountStatementRV.setLayoutManager(new LinearLayoutManager(this.getActivity()));

        this.monthYearRV = view.findViewById(in.cyvozo.android.R.id.year_month_rv);
        // Four columns, so the twelve months fill three rows.
        this.monthYearRV.setLayoutManager(new GridLayoutManager(this.getActivity(), 4));

        this.progressLayout = view.findViewById(in.cyvozo.android.R.id.progress);

        this.swipeRefreshLayout = view.findViewById(in.cyvozo.android.R.id.account_statement_swipe_refresh_layout);
        this.swipeRefreshLayout.setColorSchemeResources(R.color.primary_color, R.color.primary_color, R.color.primary_color);
        // The fragment is passed in as the ISwipeRefreshLayoutCallback. onRefreshCalled below is
        // its refresh handler.
        this.swipeRefreshLayoutUtil = new SwipeRefreshLayoutUtil(this.swipeRefreshLayout, this);

        this.viewOne = view.findViewById(in.cyvozo.android.R.id.view);
        this.viewTwo = view.findViewById(in.cyvozo.android.R.id.view2);

        this.login = view.findViewById(in.cyvozo.android.R.id.profile_login);

        this.monthTextView.setOnClickListener(this);
        this.yearTextView.setOnClickListener(this);
        this.login.setOnClickListener(this);

        this.transitionButton.setTypeface(UIUtils.returnCustomTypeFace(getActivity(), "fonts/sf.ttf"));

        this.viewOnJT = view.findViewById(in.cyvozo.android.R.id.view_on_cyvozo_text);
        this.viewOnJTContainer = view.findViewById(in.cyvozo.android.R.id.view_on_cyvozo_container);

        this.viewOnJT.setOnClickListener(v -> UIUtils.redirectToWallet(getActivity()));

    }

    /**
     * Hides the progress indicator as well, so every failure path that lands here also stops the
     * loading state.
     */
    private void setupLoggedOutViews() {
        this.progressLayout.setVisibility(View.GONE);
        this.loggedOutContainer.setVisibility(View.VISIBLE);
        this.loggedInContainer.setVisibility(View.GONE);
        this.transitionViewsContainer.setVisibility(View.GONE);
    }

    /**
     * Reached after user info succeeds. The top container is made visible only when online,
     * otherwise it keeps its current visibility. Any open picker is closed before the current
     * month is requested.
     */
    private void setupLoggedInViews() {
        this.transitionViewsContainer.setVisibility(View.GONE);
        this.loggedInContainer.setVisibility(View.VISIBLE);
        this.loggedOutContainer.setVisibility(View.GONE);

        if (AndroidUtils.isNetworkConnected(getActivity())) {
            this.topContainer.setVisibility(View.VISIBLE);
        }

        mUserId = LoginHelper.getUser(mContext).getUserId();
        this.reset();
        this.fetchAccountStatementForDefaultMonthAndYear();
    }

    /**
     * Example: in March, Calendar.MONTH gives 2, the label becomes MONTH_LIST_FULL[2] "March", and
     * the request is sent for month 3.
     */
    private void fetchAccountStatementForDefaultMonthAndYear() {
        final Calendar calendar = Calendar.getInstance();
        currentYear = calendar.get(Calendar.YEAR);
        currentMonth = calendar.get(Calendar.MONTH);
        this.yearTextView.setText(String.valueOf(currentYear));
        this.monthTextView.setText(MONTH_LIST_FULL[currentMonth]);
        this.willFetchAccountStatment(mUserId, currentYear, currentMonth + 1);
    }

    /**
     * The three presenters are built with this fragment as their view, so their results come back
     * through the on…Success and on…Failure methods below.
     */
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The application context is used for the presenters and for the local broadcast
        // registrations. onDestroyView unregisters from that same context.
        this.mContext = CyvozoApplication.context;
        this.accessTokenPresenter = new AccessTokenPresenter(this.mContext, this);
        this.refreshTokenPresenter = new RefreshTokenPresenter(this, this.mContext);
        this.userInfoPresenter = new UserInfoPresenter(this.mContext, this);
    }

    /**
     * Both pickers share one grid, monthYearRV. For example, tapping month and then year keeps the
     * grid visible and swaps the month adapter for the year adapter, because isYearCollapsed is
     * still true.
     */
    public void onClick(View view) {
            int id = view.getId();
            if (id == in.cyvozo.android.R.id.month_text) {
                    // isMonthCollapsed set to true means the next tap opens the month grid. A false
                    // value means the grid is open, so this tap collapses it through reset().
                    this.monthYearRV.setVisibility(this.isMonthCollapsed ? View.VISIBLE : View.GONE);
                    if (this.monthYearRV.getVisibility() == View.VISIBLE) {
                        this.viewOne.setVisibility(View.GONE);
                        this.viewTwo.setVisibility(View.VISIBLE);
                        this.isMonthCollapsed = false;
                        this.isYearCollapsed = true;
                        this.monthTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ab_indicator_up, 0);
                        NewAccountStatmentAdapter adapter = new NewAccountStatmentAdapter(MONTH_LIST, null, true, this);
                        this.monthYearRV.setAdapter(adapter);
                    } else {
                        this.reset();
                    }
            } else if (id == in.cyvozo.android.R.id.year_text) {
                    this.monthYearRV.setVisibility(this.isYearCollapsed ? View.VISIBLE : View.GONE);
                    if (this.monthYearRV.getVisibility() == View.VISIBLE) {
                        this.viewTwo.setVisibility(View.GONE);
                        this.viewOne.setVisibility(View.VISIBLE);
                        this.isYearCollapsed = false;
                        this.isMonthCollapsed = true;
                        this.yearTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ab_indicator_up, 0);
                        NewAccountStatmentAdapter adapter = new NewAccountStatmentAdapter(null, YEAR_LIST, false, this);
                        this.monthYearRV.setAdapter(adapter);
                    } else {
                        this.reset();
                    }
            } else if (id == in.cyvozo.android.R.id.profile_login) {
                    // Login itself is handled by UserProfileFragment. When it completes, this
                    // fragment reacts through onLoginBroadcasted.
                    UserProfileFragment.login(this);
            }

    }

    /**
     * Keeps the selected month and changes only the year. The stored statement data is cleared
     * before the new period is requested.
     */
    public void onYearClicked(Integer year) {
        this.reset();
        currentYear = year;
        this.yearTextView.setText(String.valueOf(this.currentYear));
        StorageService.INSTANCE.clearOnlyAccountStatement();
        this.willFetchAccountStatment(mUserId, currentYear, currentMonth + 1);
    }

    /**
     * month must be 0 to 11. It indexes MONTH_LIST_FULL and is sent as month + 1, and any other
     * value throws ArrayIndexOutOfBoundsException.
     */
    public void onMonthClicked(int month) {
        this.reset();
        currentMonth = month;
        this.monthTextView.setText(MONTH_LIST_FULL[month]);
        StorageService.INSTANCE.clearOnlyAccountStatement();
        this.willFetchAccountStatment(mUserId, currentYear, currentMonth + 1);
    }

    public static AccountStatementFragment newInstance() {
        Bundle args = new Bundle();
        AccountStatementFragment fragment = new AccountStatementFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Closes the grid and marks both pickers closed, so the next tap on either label opens it
     * again.
     */
    private void reset() {
        this.viewOne.setVisibility(View.VISIBLE);
        this.viewTwo.setVisibility(View.VISIBLE);
        this.monthYearRV.setVisibility(View.GONE);
        this.isMonthCollapsed = true;
        this.isYearCollapsed = true;
        this.monthTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ab_indicator_down, 0);
        this.yearTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ab_indicator_down, 0);
    }

    /**
     * Part of the login chain: once the token step succeeds, the user info is fetched, and only
     * then is the statement requested.
     */
    public void onTokenSuccess(AccessToken responseBody) {
        LoginInitUtil.getInstance().afterTokenSuccessOperation(responseBody);
        this.willFetchUserInfo();
    }

    public void onTokenFailure(Response<AccessToken> response) {
        this.progressLayout.setVisibility(View.GONE);
        this.setupLoggedOutViews();
        LoginInitUtil.getInstance().afterTokenFailureOperation(response, "AccountStatementFragment");
    }

    /**
     * Shows the progress indicator in place of the list. The refresh token comes from the "Cyvozo"
     * preferences under "refresh", and is null if it was never stored.
     */
    public void willRefreshToken() {
        this.progressLayout.setVisibility(View.VISIBLE);
        this.loggedInContainer.setVisibility(View.GONE);
        String refreshToken = SharedPrefUtil.getInstance(this.getActivity(), "Cyvozo").getString("refresh", null);
        this.refreshTokenPresenter.attemptRefreshTokenFetch("refresh_token", refreshToken, "offline_access", Constants.config.getMoviepassClientId(), "https://localhost:3000");
    }

    public void onRefreshTokenSuccess(AccessToken responseBody) {
        LoginInitUtil.getInstance().afterRefreshTokenSuccessOperation(responseBody);
        this.willFetchUserInfo();
    }

    /**
     * Only the shared failure handling runs here. The views stay as willRefreshToken left them,
     * with progress shown and the logged-in container hidden.
     */
    public void onRefreshTokenFailure(Response<AccessToken> response) {
        LoginInitUtil.getInstance().afterRefreshTokenFailureOperation(response, "AccountStatementFragment");
    }

    public void willFetchUserInfo() {
        this.userInfoPresenter.attemptFetchUserInfo();
    }

    /**
     * Same feature check as in setupViews. Only when it passes does the statement get fetched.
     */
    public void onUserInfoSuccess(User responseBody) {
        LoginInitUtil.getInstance().afterUserInfoSuccessOperation(responseBody);
        if (UIUtils.shouldShowBookingsAndTransactions()) this.setupLoggedInViews();
        else {
            this.viewOnJTContainer.setVisibility(View.VISIBLE);
            this.loggedInContainer.setVisibility(View.GONE);
        }
    }

    public void onUserInfoFailure(Response<User> response) {
        LoginInitUtil.getInstance().afterUserInfoFailureOperation(response, "AccountStatementFragment");
        this.setupLoggedOutViews();
    }

    /**
     * Called only from updateUI, once a complete answer has arrived.
     */
    private void resetVars() {
        this.count = 0;
        this.responseCount = 0;
        this.multipleCall = false;
    }

    /**
     * Hides the list and transition screen and shows progress until updateUI handles the answers.
     * The main id adds 1 to count, and each alternate id adds 1 more and sets multipleCall.
     */
    public void willFetchAccountStatment(String userId, Integer year, Integer month) {
        this.accountStatementRV.setVisibility(View.GONE);
        this.transitionViewsContainer.setVisibility(View.GONE);

        this.progressLayout.setVisibility(View.VISIBLE);

        OrderRepository.getInstance().fetchAccountStatement(userId, year, month);

        count += 1;
        // When the user has no alternate ids, only the single request above is sent and
        // multipleCall keeps its value.
        if (LoginHelper.getUser(getActivity()).getAlternateIdsSet() != null) {
            Iterator<String> iterator = LoginHelper.getUser(getActivity()).getAlternateIdsSet().iterator();
            while (iterator.hasNext()) {
                multipleCall = true;
                String userID = iterator.next();
                count += 1;
                OrderRepository.getInstance().fetchAccountStatement(userID, year, month);
            }
        }
    }

    /**
     * clear() rather than dispose() keeps the container usable, so onViewCreated can add a new
     * subscription for the next view.
     */
    public void onDestroyView() {
        super.onDestroyView();
        compositeDisposable.clear();
        LocalBroadcastManager.getInstance(mContext).unregisterReceiver(loginBroadcast);
        LocalBroadcastManager.getInstance(mContext).unregisterReceiver(logoutReceiver);
    }

    /**
     * Turns one transaction into a display row: the formatted time, a payment mode label, remarks
     * chosen by type, debit, credit and the booking code of the attached order.
     */
    private void noteTransactionDetails(AccountTransaction tx) {

        try {
            this.date = DateParser.getDateSeatLayout(DateParser.parse(tx.getTime()));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        boolean isCredit = tx.getCredit() > 0;
        String paymentMode;

        // The switch compares Strings, so a null mode throws NullPointerException. Any code not
        // listed becomes "card".
        switch (tx.getMode()) {
            case "CC":
                paymentMode = "Credit/Debit Card"; break;
            case "NB":
                paymentMode = "net banking"; break;
            case "WL":
                paymentMode = "Cyvozo Wallet"; break;
            case "OM":
                paymentMode = "Ola Money"; break;
            case "PT":
                paymentMode = "Paytm"; break;
            case "MK":
                paymentMode = "Mobikwik"; break;
            case "PU":
                paymentMode = "PayU Money"; break;
            case "SZ":
                paymentMode = "Simpl"; break;
            case "PL":
                paymentMode = "PayPal"; break;
            case "UP":
                paymentMode = "UPI"; break;
            case "AP":
                paymentMode = "Amazon Pay"; break;
            case "GP":
                paymentMode = "Google Pay"; break;
            case "PP":
                paymentMode = "PhonePe / BHIM UPI"; break;
            default:
                paymentMode = "card"; break;
        }

        // Types not matched below keep an empty remark. orderId stays empty when the transaction
        // has no order.
        String remarks = "";
        String orderId = "";
        if (tx.getOrder() != null) {
            orderId = tx.getOrder().getBookingCode();
        }

        // A positive credit marks a payment as a refund. For example, credit 100 gives the refund
        // label, while credit 0 gives the paid label.
        if (tx.getType().equals("payment")) {
            remarks = isCredit ? CyvozoApplication.languageString.getLangString("ACCOUNT_STATEMENT_REFUND") : CyvozoApplication.languageString.getLangString("ACCOUNT_STATEMENT_PAID");
        } else {

            switch (tx.getType()) {
                case "coupon":
                   // The code is a format argument, so it appears only where the language string
                   // holds a matching format specifier.
                   remarks = String.format(CyvozoApplication.languageString.getLangString("JT_WALLET_APPLIED_GIFT_CARD") + " ", tx.getCode()); break;
                // A null code and an empty code both give the plain cashback label. Otherwise the
                // code is appended after a space.
                case "award_purchase":
                   String cashbackCode = tx.getCode();
                   if (cashbackCode != null) {
                       if (!cashbackCode.isEmpty()) {
                           remarks = CyvozoApplication.languageString.getLangString("JT_WALLET_RECEIVED_CASHBACK") + " " + cashbackCode;
                           break;
                       }
                       remarks = CyvozoApplication.languageString.getLangString("JT_WALLET_RECEIVED_CASHBACK");
                       break;
                   }
                   remarks = CyvozoApplication.languageString.getLangString("JT_WALLET_RECEIVED_CASHBACK");
                   break;
                // Unlike the cashback case, the code is passed to the language string as the named
                // "code" parameter and is not appended.
                case "award_recharge":
                    String rechargeCode = tx.getCode();
                    if (rechargeCode != null) {
                        if (!rechargeCode.isEmpty()) {
                            ArrayMap<String, String> params =  new ArrayMap<>();
                            params.put("code", rechargeCode);
                            remarks = CyvozoApplication.languageString.getLangString("JT_WALLET_RECEIVED_BONUS", params);
                            break;
                        }
                        remarks = CyvozoApplication.languageString.getLangString("JT_WALLET_RECEIVED_BONUS");
                        break;
                    }
                    remarks = CyvozoApplication.languageString.getLangString("JT_WALLET_RECEIVED_BONUS");
                    break;
                case "award":  remarks = "Cyvozo Loyalty Award"; break;
                case "greeting":
                    remarks = !TextUtils.isEmpty(orderId) ? CyvozoApplication.languageString.getLangString("ACCOUNT_STATEMENT_PAID_GREETINGS") + " " + orderId : CyvozoApplication.languageString.getLangString("ACCOUNT_STATEMENT_PAID_GREETINGS");
                    break;
                case "fborder":
                    remarks = !TextUtils.isEmpty(orderId) ? CyvozoApplication.languageString.getLangString("ACCOUNT_STATEMENT_PAID_FNB") + " " + orderId : CyvozoApplication.languageString.getLangString("ACCOUNT_STATEMENT_PAID_FNB");
                    break;
                case "recharge": remarks = CyvozoApplication.languageString.getLangString("JT_WALLET_RECHARGE_MODE"); break;
                // Without a serial, orderNo is an empty string, so the template gets nothing for
                // that part. The booking code comes from the transaction's code, not from its
                // order.
                case "assistedorder":
                    String serialNo = "";
                    if (tx.getSerial() != null) {
                        serialNo = String.format(" order no. %s /", tx.getSerial());
                    }
                    ArrayMap<String, String> params =  new ArrayMap<>();
                    params.put("orderNo", serialNo);
                    params.put("bookingCode", tx.getCode());
                    remarks = CyvozoApplication.languageString.getLangString("ASSITED_BOOKING_CHARGE", params);
                    break;
            }

        }

        JTAccountTransaction jtAccountTransaction = new JTAccountTransaction();
        jtAccountTransaction.setMode(tx.getMode());
        jtAccountTransaction.setType(tx.getType());
        jtAccountTransaction.setDateTime(this.date);
        jtAccountTransaction.setPaymentMode(paymentMode);
        jtAccountTransaction.setRemarks(remarks);
        jtAccountTransaction.setDebit(tx.getDebit());
        jtAccountTransaction.setCredit(tx.getCredit());
        jtAccountTransaction.setOrderId(orderId);

        this.mAccountStatementArrayList.add(jtAccountTransaction);

    }

    /**
     * Logout handler. The flag is cleared even when the fragment is not added, so a later swipe
     * refresh will not fetch.
     */
    public void onBroadcasted() {
        isLoggedIn = false;
        if (isAdded()) this.setupLoggedOutViews();
    }

    /**
     * Login handler. The else branch runs both when the fragment is not added and when the feature
     * is disabled.
     */
    public void onLoginBroadcasted() {
        isLoggedIn = true;
        if (isAdded() && UIUtils.shouldShowBookingsAndTransactions()) {
            this.willRefreshToken();
        } else {
            this.viewOnJTContainer.setVisibility(View.VISIBLE);
            this.loggedInContainer.setVisibility(View.GONE);
        }
    }

    /**
     * A pull refetches the period already selected. Otherwise the spinner is stopped, and the
     * network error toast is shown only while the feature is enabled.
     */
    public void onRefreshCalled() {
        if (this.isLoggedIn && UIUtils.shouldShowBookingsAndTransactions() && AndroidUtils.isNetworkConnected(getActivity())) {
            this.willFetchAccountStatment(mUserId, currentYear, currentMonth + 1);
        }
        else {
            swipeRefreshLayout.setRefreshing(false);
            if (UIUtils.shouldShowBookingsAndTransactions()) JtUtilKt.genericNetworkErrorToast(this);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        this.swipeRefreshLayoutUtil.clearSwipeRefreshLayoutResources();
    }
    /**
     * Implemented by the host activity to react to the transition button, for example the book
     * button shown when a period has no transactions.
     */
    public interface AccountStatementCallback {
        void onNoTransactionFound();
    }
}

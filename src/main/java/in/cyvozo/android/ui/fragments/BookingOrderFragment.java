/*
 * Shows the signed-in user's booking history for one chosen month and year, built from orders that
 * arrive as BookingOrdersEvent messages on RXBus. When logged in and online, setupViews runs a
 * refresh-token call, then a user-info call, then loadData, which asks OrderRepository for
 * bookings under the main user id and under each alternate id, counting the requests in count.
 * updateUI counts the answers in responseCount and waits for the last one when several were sent,
 * then turns the orders into JTOrderHistory rows off the main thread through OrderRowsTask and
 * noteOrderDetails. The month and year headers open one shared grid, and picking a value clears
 * stored bookings and fetches again.
 */
package in.cyvozo.android.ui.fragments;

import android.content.Context;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import in.arunacinemas.android.R;
import in.cyvozo.android.BroadcastUtil;
import in.cyvozo.android.Constants;
import in.cyvozo.android.JTDialogConfigTwo;
import in.cyvozo.android.CyvozoApplication;
import in.cyvozo.android.adapters.BookingOrderRVAdapter;
import in.cyvozo.android.adapters.NewAccountStatmentAdapter;
import in.cyvozo.android.callbacks.ILoginBroadcastCallback;
import in.cyvozo.android.callbacks.ILogoutBroadcastCallback;
import in.cyvozo.android.callbacks.IYearMonthClickedCallback;
import in.cyvozo.android.model.GreetingsData;
import in.cyvozo.android.model.JTOrderHistory;
import in.cyvozo.android.model.Movie;
import in.cyvozo.android.model.OrderBill;
import in.cyvozo.android.model.OrderBillsKt;
import in.cyvozo.android.model.OrderHistory;
import in.cyvozo.android.model.OrderHistoryTicket;
import in.cyvozo.android.model.OrderSession;
import in.cyvozo.android.model.User;
import in.cyvozo.android.mvp_profile.login.AccessTokenPresenter;
import in.cyvozo.android.mvp_profile.login.LoginInitUtil;
import in.cyvozo.android.mvp_profile.login.RefreshTokenPresenter;
import in.cyvozo.android.mvp_profile.login.UserInfoPresenter;
import in.cyvozo.android.mvp_profile.login.accesstokeninterfaces.IRequestTokenView;
import in.cyvozo.android.mvp_profile.login.refreshtokeninterfaces.IRefreshTokenView;
import in.cyvozo.android.mvp_profile.login.userinfointerfaces.IUserInfoView;
import in.cyvozo.android.network.AccessToken;
import in.cyvozo.android.network.AdminApi;
import in.cyvozo.android.network.ISwipeRefreshLayoutCallback;
import in.cyvozo.android.network.LoginHelper;
import in.cyvozo.android.offline.BaseFragment;
import in.cyvozo.android.offline.Events;
import in.cyvozo.android.offline.OrderRepository;
import in.cyvozo.android.offline.RXBus;
import in.cyvozo.android.offline.RealmString;
import in.cyvozo.android.offline.StorageService;
import in.cyvozo.android.pushnotification.services.SharedPrefUtil;
import in.cyvozo.android.util.AndroidUtils;
import in.cyvozo.android.util.DateParser;
import in.cyvozo.android.util.KotlinListUtil;
import in.cyvozo.android.util.SwipeRefreshLayoutUtil;
import in.cyvozo.android.util.UIUtils;
import in.cyvozo.android.view.JTCustomSFTextView;
import in.cyvozo.android.view.JTCustomTextView;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.lang.reflect.Type;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import retrofit2.Response;

public class BookingOrderFragment extends BaseFragment implements View.OnClickListener,
        ILoginBroadcastCallback,
        ILogoutBroadcastCallback,
        IYearMonthClickedCallback, IRequestTokenView, IRefreshTokenView, IUserInfoView,
        ISwipeRefreshLayoutCallback {
    /**
     * Application context set in onCreate. The same context registers and unregisters the
     * broadcast receivers and builds the presenters, so it outlives the view.
     */
    private Context mContext;
    /**
     * Short month labels for the month grid. A grid position indexes both this array and
     * MONTH_LIST_FULL.
     */
    private static final String[] MONTH_LIST = new String[]{"Jan", "Feb", "Mar", "Apr", "May", "June", "July", "Aug",
            "Sep", "Oct", "Nov", "Dec"};

    /**
     * Year choices handed to the year grid adapter in onClick.
     */
    private static final Integer[] YEAR_LIST = KotlinListUtil.getYearsRange();
    /**
     * Full month names for the month header, indexed from 0 for January.
     */
    private static final String[] MONTH_LIST_FULL = new String[]{"January", "February", "March", "April", "May", "June",
            "July", "August", "September", "October", "November", "December"};
    /**
     * Host activity cast in onAttach. It stays null when the host does not implement
     * BookingOrderCallback, and the empty-state button checks for that.
     */
    private BookingOrderCallback bookingOrderCallback;
    private RecyclerView bookingsRecyclerView;
    /**
     * Rows built by noteOrderDetails. OrderRowsTask replaces this with a new list on each run.
     */
    private ArrayList<JTOrderHistory> mOrderHistoryArrayList = new ArrayList<>();
    private LinearLayout progressLayout;
    private TextView monthTextView;
    private TextView yearTextView;
    private RecyclerView monthYearRV;
    private ImageView transitionImage;
    private JTCustomSFTextView transitionTextView;
    private Button transitionButton;
    private ConstraintLayout transitionViewsContainer;
    /**
     * True means the next click on that header opens the grid. resetViews sets both flags back to
     * true.
     */
    private boolean isMonthCollapsed = true;
    private boolean isYearCollapsed = true;
    /**
     * Formatted session date, written by noteOrderDetails for each order before it is copied into
     * that row.
     */
    private String date;
    private LinearLayout loggedOutContainer;
    private JTCustomTextView viewOnCyvozo;
    private RelativeLayout topContainer;
    private View viewOne;
    private View viewTwo;
    private BroadcastUtil.LoginBroadcast loginBroadcast;
    private BroadcastUtil.LogoutBroadcast logoutReceiver;
    private boolean isLoggedIn;
    /**
     * Year sent with each fetch, taken from the calendar or from the year grid.
     */
    private int currentYear;
    /**
     * Month sent with each fetch, from 1 to 12, while the month arrays are indexed from 0.
     */
    private int currentMonth;
    private AccessTokenPresenter accessTokenPresenter;
    private RefreshTokenPresenter refreshTokenPresenter;
    private SwipeRefreshLayout swipeRefreshLayout;
    private SwipeRefreshLayoutUtil swipeRefreshLayoutUtil;
    /**
     * Set when loadData sends more than one request, so updateUI waits until every answer has
     * arrived.
     */
    private boolean multipleCall;
    private RelativeLayout viewOnJTContainer;
    /**
     * Number of booking requests sent since the last reset. updateUI compares it with
     * responseCount.
     */
    private int count;
    /**
     * Number of BookingOrdersEvent messages handled since the last reset.
     */
    private int responseCount;
    private UserInfoPresenter userInfoPresenter;

    /**
     * A failed cast is ignored, so the fragment also works in hosts without the callback.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            bookingOrderCallback = (BookingOrderCallback) context;
        } catch (ClassCastException ignored) {

        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenters report back through the IRequestTokenView, IRefreshTokenView and
        // IUserInfoView methods below, and those methods drive the login chain.
        mContext = CyvozoApplication.context;
        accessTokenPresenter = new AccessTokenPresenter(mContext, this);
        refreshTokenPresenter = new RefreshTokenPresenter(this, mContext);
        userInfoPresenter = new UserInfoPresenter(mContext, this);
    }

    /**
     * The arguments bundle is empty; the fragment reads no arguments.
     */
    public static BookingOrderFragment newInstance() {
        Bundle args = new Bundle();
        BookingOrderFragment fragment = new BookingOrderFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_order_history, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Read once per view. onBroadcasted and onLoginBroadcasted keep it current afterwards.
        isLoggedIn = LoginHelper.isLoggedIn(mContext);
        logoutReceiver = new BroadcastUtil.LogoutBroadcast(this);
        loginBroadcast = new BroadcastUtil.LoginBroadcast(this);
        // Registered on every view creation and unregistered in onDestroyView.
        LocalBroadcastManager.getInstance(mContext).registerReceiver(loginBroadcast, new IntentFilter("android.cyvozo.profile.loginComplete.ACTION"));
        LocalBroadcastManager.getInstance(mContext).registerReceiver(logoutReceiver, new IntentFilter("android.cyvozo.profile.loggedout.ACTION"));
        initViewReferences(view);
        setupViews();
        // This subscription lives as long as the view; onDestroyView clears it.
        compositeDisposable.add(RXBus.INSTANCE.toObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(o -> {
                    // Other event types on the shared bus are ignored. Each booking event counts
                    // as one answer in updateUI.
                    if (o instanceof Events.BookingOrdersEvent) {
                        updateUI(((Events.BookingOrdersEvent) o).getOrderHistoryTickets());

                    }
                }));
    }

    /**
     * When logged out, this shows the login prompt. When online, it starts the chain
     * willRefreshToken, onRefreshTokenSuccess, willFetchUserInfo, onUserInfoSuccess, then
     * loadData. When offline, it calls loadData directly. initCurrentDate must run before any
     * loadData, since the fetch reads currentYear and currentMonth; a login broadcast runs it too.
     */
    private void setupViews() {
        if (!isLoggedIn) {
            setupLoggedOutViews();
        } else if (AndroidUtils.isNetworkConnected(mContext)) {

            // When bookings are not shown in the app, only the viewOnJTContainer panel appears and
            // no fetch is made.
            if (UIUtils.shouldShowBookingsAndTransactions()) {
                resetViews();
                initCurrentDate();
                willRefreshToken();
            } else {
                viewOnJTContainer.setVisibility(View.VISIBLE);
            }

        } else {
            // Offline, the token and user-info calls are skipped and loadData uses the stored
            // user.
            resetViews();
            initCurrentDate();
            loadData();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Realm is closed and the bus subscription cleared before the receivers are removed, so no
        // later event reaches views that no longer exist.
        StorageService.INSTANCE.closeRealm();
        compositeDisposable.clear();
        LocalBroadcastManager.getInstance(mContext).unregisterReceiver(loginBroadcast);
        LocalBroadcastManager.getInstance(mContext).unregisterReceiver(logoutReceiver);
    }

    private void initViewReferences(View view) {
        // These locals shadow the fields of the same names. The fields point at the same views
        // through the assignments further down.
        TextView monthTextView = view.findViewById(R.id.month_text);
        TextView yearTextView = view.findViewById(R.id.year_text);
        monthTextView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_expand_less_black_24dp, 0, 0, 0);
        yearTextView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_expand_less_black_24dp, 0, 0, 0);
        transitionImage = view.findViewById(R.id.transition_image);
        topContainer = view.findViewById(R.id.top_container);
        transitionViewsContainer = view.findViewById(R.id.transition_views_container);
        transitionButton = view.findViewById(R.id.transition_button);
        transitionTextView = view.findViewById(R.id.transition_text_content);
        progressLayout = view.findViewById(R.id.progress);
        bookingsRecyclerView = view.findViewById(R.id.booking_order_rv);
        bookingsRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        loggedOutContainer = view.findViewById(R.id.logged_out_container);
        swipeRefreshLayout = view.findViewById(R.id.booking_history_swipe_refresh_layout);
        swipeRefreshLayout.setColorSchemeResources(R.color.primary_color, R.color.primary_color, R.color.primary_color);
        swipeRefreshLayoutUtil = new SwipeRefreshLayoutUtil(swipeRefreshLayout, this);
        viewOnCyvozo = view.findViewById(R.id.view_on_cyvozo_text);
        viewOnJTContainer = view.findViewById(R.id.view_on_cyvozo_container);
        transitionButton.setTypeface(UIUtils.returnCustomTypeFace(getActivity(), "fonts/sf.ttf"));
        monthYearRV = view.findViewById(R.id.year_month_rv);
        // Four columns, so the twelve months fill three rows.
        monthYearRV.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        this.monthTextView = view.findViewById(R.id.month_text);
        this.yearTextView = view.findViewById(R.id.year_text);
        viewOne = view.findViewById(R.id.view);
        viewTwo = view.findViewById(R.id.view2);
        monthTextView.setOnClickListener(this);
        yearTextView.setOnClickListener(this);
        // The month and year bar is shown only if the device is online when the view is built;
        // otherwise it keeps its layout visibility.
        if (AndroidUtils.isNetworkConnected(getActivity())) {
            topContainer.setVisibility(View.VISIBLE);
        }
        viewOnCyvozo.setOnClickListener(view1 -> UIUtils.redirectToWallet(getActivity()));
    }

    /**
     * Sends one request for the main user id and one for each alternate id, all for currentYear
     * and currentMonth. Example: with two alternate ids, count rises by 3 and multipleCall becomes
     * true, so updateUI waits for the third answer.
     */
    private void loadData() {
        progressLayout.setVisibility(View.VISIBLE);
        transitionViewsContainer.setVisibility(View.GONE);
        count += 1;
        willFetchBookings(LoginHelper.getUser(getActivity()).getUserId(), currentYear, currentMonth);
        // getUser is read again for each check. A null alternate-id set means only the single main
        // request is sent.
        if (LoginHelper.getUser(getActivity()).getAlternateIdsSet() != null) {
            for (String userId : LoginHelper.getUser(getActivity()).getAlternateIdsSet()) {
                multipleCall = true;
                count += 1;
                willFetchBookings(userId, currentYear, currentMonth);
            }
        }
    }

    /**
     * Hides the list until updateUI shows it again. The fragment gets the result only through the
     * RXBus subscription made in onViewCreated.
     */
    public void willFetchBookings(String userId, Integer year, Integer month) {
        bookingsRecyclerView.setVisibility(View.GONE);
        OrderRepository.getInstance().getBookings(userId, year, month);

    }

    /**
     * Sets both headers to today and stores the values that the next loadData uses.
     */
    private void initCurrentDate() {
        Calendar cal = Calendar.getInstance();
        currentYear = cal.get(Calendar.YEAR);
        // Calendar.MONTH is 0 for January, so it indexes MONTH_LIST_FULL directly before it
        // becomes 1 to 12. Example: in March cal gives 2, the header shows "March", and
        // currentMonth ends as 3.
        currentMonth = cal.get(Calendar.MONTH);
        yearTextView.setText(String.valueOf(currentYear));
        monthTextView.setText(MONTH_LIST_FULL[currentMonth]);
        currentMonth += 1;
    }

    /**
     * Runs on the main thread for each booking event. While several requests are pending, the
     * answers before the last one return early, and only the list that comes with the last answer
     * is rendered. Example: with count 3, it returns early at responseCount 1 and 2 and renders at
     * 3.
     */
    private void updateUI(List<OrderHistory> orderHistory) {
        responseCount += 1;
        if (multipleCall) {
            if (count != responseCount) {
                return;
            } else {
                progressLayout.setVisibility(View.GONE);
                bookingsRecyclerView.setVisibility(View.VISIBLE);
                swipeRefreshLayout.setRefreshing(false);

            }
        } else {
            progressLayout.setVisibility(View.GONE);
            bookingsRecyclerView.setVisibility(View.VISIBLE);
            swipeRefreshLayout.setRefreshing(false);
        }
        // Counters are cleared once an answer is accepted, ready for the next loadData.
        reset();
        // Skips view work when the fragment was detached from its activity while the request was
        // pending.
        if (isAdded()) {
            if (UIUtils.shouldShowBookingsAndTransactions()) {
                // An empty list shows the empty-state panel and returns before any list or OrderRowsTask
                // work.
                if (orderHistory != null && orderHistory.isEmpty()) {
                    transitionViewsContainer.setVisibility(View.VISIBLE);
                    transitionButton.setVisibility(View.VISIBLE);
                    transitionImage.setBackgroundResource(R.drawable.no_booking_history_illustration);
                    transitionTextView.setText(CyvozoApplication.languageString.getLangString("NO_BOOKINGS"));
                    transitionButton.setText(CyvozoApplication.languageString.getLangString("FEATURED_CONTENT_BOOK_BUTTON"));
                    bookingsRecyclerView.setVisibility(View.GONE);
                    transitionButton.setOnClickListener(view -> {
                        if (bookingOrderCallback != null) {
                            bookingOrderCallback.onNoBookingHistoryFound();
                        }
                    });
                    return;
                } else {
                    // A non-empty list makes the list visible and builds the rows in the
                    // background.
                    setupLoggedInViews();
                    new OrderRowsTask(orderHistory).execute();
                }
            } else {
                viewOnJTContainer.setVisibility(View.VISIBLE);
            }
            // Offline, the progress layout is shown again alongside the list.
            if (!AndroidUtils.isNetworkConnected(getActivity())) {
                progressLayout.setVisibility(View.VISIBLE);
                bookingsRecyclerView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Puts the request and answer counters back to the start of a fresh round.
     */
    private void reset() {
        count = 0;
        responseCount = 0;
        multipleCall = false;
    }

    private void setupLoggedInViews() {
        transitionViewsContainer.setVisibility(View.GONE);
        bookingsRecyclerView.setVisibility(View.VISIBLE);
        loggedOutContainer.setVisibility(View.GONE);
        viewOnJTContainer.setVisibility(View.GONE);
    }

    /**
     * Hides the list, progress and empty-state panel and shows the login prompt.
     */
    private void setupLoggedOutViews() {
        viewOnCyvozo.setVisibility(View.GONE);
        bookingsRecyclerView.setVisibility(View.GONE);
        progressLayout.setVisibility(View.GONE);
        transitionViewsContainer.setVisibility(View.GONE);
        loggedOutContainer.setVisibility(View.VISIBLE);
    }

    /**
     * Runs after AdminApi.notify finishes for a row. The dialog has only a confirm label, and both
     * button callbacks are empty.
     */
    public void notified() {
        JTCommonDialogFragmentTwo jtCommonDialogFragmentTwo = JTCommonDialogFragmentTwo.newInstance(CyvozoApplication.languageString.getLangString("NOTIFICATION_TRIGGERED_POPUP_TITLE"),
                CyvozoApplication.languageString.getLangString("NOTIFICATION_TRIGGERED_POPUP_MESSAGE"),
                "",
                CyvozoApplication.languageString.getLangString("SESSION_DND_EXPERIENCE_POPUP_CONFIRM_BUTTON"),
                "", JTDialogConfigTwo.DialogType.NORMAL, false, new JTCommonDialogFragmentTwo.OnDialogFragmentClickListener() {
            @Override
            public void onPositiveButtonClicked() {

            }

            @Override
            public void onNegativeButtonClicked() {

            }
        });

        // show throws IllegalStateException once the fragment manager has saved its state; in that
        // case a toast is shown instead.
        try {
            jtCommonDialogFragmentTwo.show(getFragmentManager(), "dialog");
        } catch (IllegalStateException ignored) {
            AndroidUtils.createToast(getContext(), CyvozoApplication.languageString.getLangString("SESSION_PAUSED_SEAT_LAYOUT_POPUP_MESSAGE"));
        }
    }

    /**
     * noteOrderDetails runs off the main thread and appends to mOrderHistoryArrayList. Each task
     * starts a new list, since the adapter keeps the one before, and the tasks run one after
     * another. The list reaches an adapter only in onPostExecute on the main thread.
     */
    private class OrderRowsTask extends AsyncTask<Void, Void, Void> {
        /**
         * Orders to convert, exactly as updateUI passed them.
         */
        List<OrderHistory> orderHistory;
        ArrayList<JTOrderHistory> rows;

        public OrderRowsTask(List<OrderHistory> orderHistory) {
            this.orderHistory = orderHistory;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // INVISIBLE rather than GONE, so the progress layout keeps its space.
            progressLayout.setVisibility(View.INVISIBLE);
            // The adapter gets the rows built in doInBackground. Its callback value goes to
            // AdminApi.notify, and when that completes the notified dialog opens.
            BookingOrderRVAdapter adapter = new BookingOrderRVAdapter(getActivity(), rows, value -> new AdminApi().notify(value, () -> notified()));
            bookingsRecyclerView.setAdapter(adapter);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressLayout.setVisibility(View.VISIBLE);
        }

        @Override
        protected Void doInBackground(Void... voids) {
            // A fresh list for each run, so the adapter set by the previous run keeps its own
            // rows.
            mOrderHistoryArrayList = new ArrayList<>();
            for (OrderHistory history : orderHistory) {
                noteOrderDetails(history);
            }
            rows = mOrderHistoryArrayList;
            return null;
        }
    }

    /**
     * Turns one order into one JTOrderHistory row and appends it to mOrderHistoryArrayList. Three
     * branches cover orders with a ticket and greetings, greetings only, or a ticket only. It
     * returns early, dropping the order, when a greeting is unconfirmed or when no movie or
     * session was found.
     */
    private void noteOrderDetails(OrderHistory history) {
        String moviePosterUrl;
        Movie movie = null;
        OrderSession session = null;
        User user = new User();
        String movieLanguage = null;
        String movieName = null;
        String code = "";
        OrderBill bill = new OrderBill();
        Gson gson = new Gson();
        Type dataType = new TypeToken<Movie>() {
        }.getType();

        // The row id is the order id.
        JTOrderHistory jtOrderHistory = new JTOrderHistory();
        jtOrderHistory.setId(history.getId());
        // Ticket plus at least one greeting: movie, session, code, user and bill come from the
        // ticket, and the greeting adds its own amount.
        if (history.getTickets() != null && UIUtils.isListNotEmpty(history.getGreetings())) {
            jtOrderHistory.setHasBothTicketAndCheers(true);
            // The movie is stored as JSON on the ticket and parsed with Gson into Movie.
            movie = gson.fromJson(history.getTickets().getSerializedMovie(), dataType);
            session = history.getTickets().getSession();
            code = history.getTickets().getCode();
            user = history.getTickets().getUser();
            bill = history.getTickets().getBill();
            movieName = movie.getNames();
            moviePosterUrl = movie.getPoster();
            for (GreetingsData data : history.getGreetings()) {
                // One unconfirmed greeting drops the whole order from the list.
                if (!data.getConfirmed()) {
                    return;
                }
                // Greeting totals are divided by 100 and shown with two decimals. Example: a total
                // of 25000 shows "₹ 250.00". With several greetings, the last one sets the value.
                jtOrderHistory.setGreetingsAmountText("₹ " + String.format("%.2f", (data.getBill().getTotal() / 100.0)));
                jtOrderHistory.setGreetingsData(data);
            }
            movieLanguage = movie.getCertification();
            // Builds the language line. Example: language "Tamil" with certification "U" gives
            // "Tamil • U"; with no language, only the certification is shown.
            if (movie != null) {
                if (movie.getLanguage() != null && movie.getCertification() != null) {
                    movieLanguage = movie.getLanguage() + " • " + movie.getCertification();
                } else if (movie.getLanguage() == null) {
                    movieLanguage = movie.getCertification();
                } else {
                    movieLanguage = movie.getLanguage();
                }
            }
        } else if (history.getGreetings() != null && !history.getGreetings().isEmpty()) {
            // Greetings only: every confirmed greeting overwrites the values, so the last one sets
            // the movie, session, user and code. Its template supplies the poster thumbnail and,
            // through its category, the language line.
            moviePosterUrl = null;
            for (GreetingsData data : history.getGreetings()) {
                if (!data.getConfirmed()) {
                    return;
                }
                movie = gson.fromJson(data.getSerializedMovie(), dataType);
                user = data.getUser();
                session = data.getSession();
                movieName = movie.getNames();
                jtOrderHistory.setGreetingsAmountText("₹ " + String.format("%.2f", (data.getBill().getTotal() / 100.0)));
                jtOrderHistory.setGreetingsData(data);
                moviePosterUrl = data.getTemplate().getThumbnail();
                movieLanguage = data.getTemplate().getCategory();
                code = data.getCode();
            }
        } else {
            // Ticket only: this branch expects a ticket on the order.
            movie = gson.fromJson(history.getTickets().getSerializedMovie(), dataType);
            session = history.getTickets().getSession();
            code = history.getTickets().getCode();
            user = history.getTickets().getUser();
            bill = history.getTickets().getBill();
            movieName = movie.getNames();
            moviePosterUrl = movie.getPoster();
            if (movie.getLanguage() != null && movie.getCertification() != null) {
                movieLanguage = movie.getLanguage() + " • " + movie.getCertification();
            } else if (movie.getLanguage() == null) {
                movieLanguage = movie.getCertification();
            } else {
                movieLanguage = movie.getLanguage();
            }
        }
        // Food orders are set before the movie and session check, but a row that fails that check
        // is dropped anyway.
        jtOrderHistory.setFoodOrder(OrderBillsKt.foodOrders(history.getFoods()));
        if (movie == null || session == null) {
            return;
        }
        // Null for greetings-only orders, which then keep an empty seat list.
        OrderHistoryTicket ticket = history.getTickets();

        try {
            // A parse failure is only logged.
            date = DateParser.getDateSeatLayout(DateParser.parse(session.getTime()));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        String bookingId = CyvozoApplication.languageString.getLangString("BOOKING_CODE_LABEL") + ": " + code;
        // Theatre name and screen name joined by " - ".
        String theaterName = session.getScreen().getTheatre().getName() + " - " + session.getScreen().getName();
        String cityName = "";
        // When an area is present it comes before the city, as "Area, City"; otherwise only the
        // city name is shown.
        if (!TextUtils.isEmpty(session.getScreen().getTheatre().getArea())) {
            cityName = session.getScreen().getTheatre().getArea() + ", " + session.getScreen().getTheatre().getCity().getName();
        } else {
            cityName = session.getScreen().getTheatre().getCity().getName();
        }

        // The seat response JSON is a list of pairs: index 0 is the class name and index 1 is the
        // list of seat numbers.
        Type screenType = new TypeToken<ArrayList<ArrayList>>() {
        }.getType();
        int nOfSeats = 0;
        String cls = "";
        jtOrderHistory.setUser(user);
        ArrayList<ArrayList> screenList = new ArrayList<>();
        if (ticket != null) {
            screenList = gson.fromJson(ticket.getSerializedSeatResponse(), screenType);
        }
        String sls = null, sl = null;
        String temp;
        // Builds the seat text and counts the seats. Example: [["GOLD", ["A1", "A2"]]] gives sl
        // "null, A1, A2", cut to " A1, A2", then sls "nullGOLD - A1, A2", cut to "GOLD - A1, A2",
        // with nOfSeats 2.
        if (screenList != null) {
            for (ArrayList seatInfo : screenList) {
                // cls ends up holding the last class name, which becomes the row's class.
                cls = (String) seatInfo.get(0);
                ArrayList<String> seatNumbers = (ArrayList<String>) seatInfo.get(1);
                // Each class adds its own seat count. Example: two classes of two seats each give
                // 4.
                nOfSeats += seatNumbers.size();
                for (String sNo : seatNumbers) {
                    temp = sNo;
                    sl += ", " + temp;
                }
                // Concatenation starts from null, so the leading "null," is cut off here
                if (sl != null) {
                    temp = sl.substring(5);
                } else {
                    temp = sl;
                }
                sls += cls + " -" + temp;
                sl = null;
            }
            // Drops the leading "null" left by the concatenation above
            if (sls != null) {
                sls = sls.substring(4);
            }

        }
        // The ticket bill total is formatted as it stands, without the division by 100 used for
        // greeting amounts. For greetings-only orders, bill is the new OrderBill made at the top.
        String amount = "₹ " + String.format("%.2f", (bill.getTotal()));
        List<String> experienceList = new ArrayList<>();
        String experiences = "";
        if (session.getExperiences() != null && session.getExperiences().size() > 0) {
            for (RealmString str : session.getExperiences()) {
                experienceList.add(str.getValue());
            }
            experiences = TextUtils.join(", ", experienceList);

        }
        // Only the exact status "cancelled" marks the row as cancelled.
        boolean isCancelled = session.getStatus().equals("cancelled");
        jtOrderHistory.setMoviePosterUrl(moviePosterUrl);
        jtOrderHistory.setNumberOfSeats(nOfSeats);
        jtOrderHistory.setClassName(cls);
        jtOrderHistory.setDate(date);
        jtOrderHistory.setFreeSeating(session.isHas_free_seating());
        try {
            jtOrderHistory.setTime(DateParser.getTime(DateParser.parse(session.getTime())));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        jtOrderHistory.setBookingIdText(bookingId);
        jtOrderHistory.setTheatreText(theaterName);
        jtOrderHistory.setCityText(cityName);
        jtOrderHistory.setMovieName(movieName);
        jtOrderHistory.setSeatString(sls);
        jtOrderHistory.setExperienceText(experiences);
        jtOrderHistory.setAmountText(amount);
        jtOrderHistory.setLanguageText(movieLanguage);
        jtOrderHistory.setOfferInfoText("");
        jtOrderHistory.setCancelled(isCancelled);
        jtOrderHistory.setOrderSession(session);
        mOrderHistoryArrayList.add(jtOrderHistory);
    }

    /**
     * The token goes through LoginInitUtil, then the chain moves on to the user-info step.
     */
    @Override
    public void onTokenSuccess(AccessToken accessToken) {
        LoginInitUtil.getInstance().afterTokenSuccessOperation(accessToken);
        willFetchUserInfo();
    }

    /**
     * A failed token shows the login prompt, and LoginInitUtil handles the response.
     */
    @Override
    public void onTokenFailure(Response<AccessToken> response) {
        progressLayout.setVisibility(View.GONE);
        setupLoggedOutViews();
        LoginInitUtil.getInstance().afterTokenFailureOperation(response, "BookingOrderFragment");
    }

    /**
     * Second step of the online chain. The answer arrives in onUserInfoSuccess or
     * onUserInfoFailure.
     */
    public void willFetchUserInfo() {
        progressLayout.setVisibility(View.VISIBLE);
        userInfoPresenter.attemptFetchUserInfo();
    }

    /**
     * The user goes to LoginInitUtil before loadData runs. Bookings are fetched only when they are
     * shown in the app.
     */
    @Override
    public void onUserInfoSuccess(User user) {
        LoginInitUtil.getInstance().afterUserInfoSuccessOperation(user);
        if (UIUtils.shouldShowBookingsAndTransactions()) {
            loadData();
        } else {
            viewOnJTContainer.setVisibility(View.VISIBLE);
        }
    }

    /**
     * A failure returns the screen to the login prompt.
     */
    @Override
    public void onUserInfoFailure(Response<User> response) {
        setupLoggedOutViews();
        LoginInitUtil.getInstance().afterUserInfoFailureOperation(response, "BookingOrderFragment");
    }

    /**
     * First step of the online chain. The refresh token is read from shared preferences under
     * "refresh" and is null if none was stored. The answer arrives in onRefreshTokenSuccess or
     * onRefreshTokenFailure.
     */
    public void willRefreshToken() {
        progressLayout.setVisibility(View.VISIBLE);
        loggedOutContainer.setVisibility(View.GONE);
        String refreshToken = SharedPrefUtil.getInstance(getActivity(), "Cyvozo")
                .getString("refresh", null);
        refreshTokenPresenter.attemptRefreshTokenFetch(
                "refresh_token",
                refreshToken,
                "offline_access",
                Constants.config.getMoviepassClientId(),
                "https://localhost:3000"
        );
    }

    @Override
    public void onRefreshTokenSuccess(AccessToken accessToken) {
        LoginInitUtil.getInstance().afterRefreshTokenSuccessOperation(accessToken);
        willFetchUserInfo();
    }

    /**
     * Only LoginInitUtil reacts here. The views stay as they were, progress included.
     */
    @Override
    public void onRefreshTokenFailure(Response<AccessToken> response) {
        LoginInitUtil.getInstance().afterRefreshTokenFailureOperation(response, "BookingOrderFragment");
    }

    /**
     * Logout broadcast: the flag changes even when detached, but the views change only while
     * attached.
     */
    @Override
    public void onBroadcasted() {
        isLoggedIn = false;
        if (isAdded()) {
            setupLoggedOutViews();
        }
    }

    /**
     * Login broadcast: resets the date to today and starts the online chain. Nothing is fetched
     * when bookings are not shown in the app.
     */
    @Override
    public void onLoginBroadcasted() {
        isLoggedIn = true;
        if (isAdded()) {
            if (UIUtils.shouldShowBookingsAndTransactions()) {
                initCurrentDate();
                willRefreshToken();
            }
        }
    }

    /**
     * Releases what SwipeRefreshLayoutUtil holds while the fragment is paused.
     */
    @Override
    public void onPause() {
        super.onPause();
        swipeRefreshLayoutUtil.clearSwipeRefreshLayoutResources();
    }

    /**
     * Counters are reset so a pull-to-refresh during an unfinished round starts a fresh count.
     * isLoggedIn is read in onViewCreated and follows the login and logout broadcasts.
     */
    @Override
    public void onRefreshCalled() {
        if (isLoggedIn) {
            if (UIUtils.shouldShowBookingsAndTransactions()) {
                reset();
                loadData();
            } else {
                viewOnCyvozo.setVisibility(View.VISIBLE);
                swipeRefreshLayout.setRefreshing(false);
            }
        } else {
            swipeRefreshLayout.setRefreshing(false);
            AndroidUtils.createToast(getContext(), CyvozoApplication.languageString.getLangString("MOVIEPASS_LOGIN_PROMPT"));
        }
    }

    /**
     * The collapsed flags mean "the next click opens the list". Opening one list re-arms the
     * other's flag, so both share the same RecyclerView. A second click on the same header closes
     * it through resetViews.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        switch (id) {
            case R.id.year_text:
                monthYearRV.setVisibility(isYearCollapsed ? View.VISIBLE : View.GONE);
                if (monthYearRV.getVisibility() == View.VISIBLE) {
                    viewTwo.setVisibility(View.GONE);
                    viewOne.setVisibility(View.VISIBLE);
                    isYearCollapsed = false;
                    isMonthCollapsed = true;
                    yearTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ab_indicator_up, 0);
                    NewAccountStatmentAdapter yearAccountStatementAdapter = new NewAccountStatmentAdapter(null, YEAR_LIST, false, this);
                    monthYearRV.setAdapter(yearAccountStatementAdapter);

                } else {
                    resetViews();
                }
                break;

            case R.id.month_text:
                monthYearRV.setVisibility(isMonthCollapsed ? View.VISIBLE : View.GONE);
                if (monthYearRV.getVisibility() == View.VISIBLE) {
                    viewOne.setVisibility(View.GONE);
                    viewTwo.setVisibility(View.VISIBLE);
                    isMonthCollapsed = false;
                    isYearCollapsed = true;
                    monthTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ab_indicator_up, 0);
                    NewAccountStatmentAdapter monthAccountStatementAdapter = new NewAccountStatmentAdapter(MONTH_LIST, null, true, this);
                    monthYearRV.setAdapter(monthAccountStatementAdapter);
                } else {
                    resetViews();
                }
                break;
        }
    }

    /**
     * Closes the shared grid, shows both dividers, sets both headers to open on their next click
     * and switches them to the down arrow.
     */
    private void resetViews() {
        viewOne.setVisibility(View.VISIBLE);
        viewTwo.setVisibility(View.VISIBLE);
        monthYearRV.setVisibility(View.GONE);
        isMonthCollapsed = true;
        isYearCollapsed = true;
        monthTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ab_indicator_down, 0);
        yearTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ab_indicator_down, 0);
    }

    /**
     * A year picked in the grid. The month stays as it was.
     */
    @Override
    public void onYearClicked(Integer year) {
        resetViews();
        currentYear = year;
        yearTextView.setText(String.valueOf(year));
        // Stored bookings are cleared before the fetch for the new period.
        StorageService.INSTANCE.clearOnlyBookings();
        loadData();
    }

    @Override
    public void onMonthClicked(int monthPosition) {
        resetViews();
        // Grid positions start at 0, so position 0 means January and month 1 is requested.
        currentMonth = monthPosition + 1;
        monthTextView.setText(MONTH_LIST_FULL[monthPosition]);
        StorageService.INSTANCE.clearOnlyBookings();
        loadData();
    }

    /**
     * Implemented by the host activity and called from the empty-state button.
     */
    public interface BookingOrderCallback {
        void onNoBookingHistoryFound();
    }
}

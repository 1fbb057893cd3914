/*
 * Shows the signed-in user's assisted orders in a paged list, and lets the user ask to cancel an
 * order or open its ticket. setupViews picks one of three paths. When logged out it shows the
 * logged-out container. When online it runs refresh token, then user info, then loadData. When
 * offline it calls loadData at once and shows a network toast. loadData asks OrderRepository for
 * one page per user id, and updateUI handles each AssistedOrdersEvent from RXBus, matching
 * responses to requests before SortOrdersTask sorts the orders off the main thread and fills the
 * adapter. Login and logout broadcasts, pull-to-refresh and scrolling to the last item restart or
 * extend loading, and the fields count, responseCount, multipleCall, isLoading and offsetValue
 * carry that state between calls.
 */
package in.cyvozo.android.ui.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import in.arunacinemas.android.R;
import in.cyvozo.android.BroadcastUtil;
import in.cyvozo.android.Constants;
import in.cyvozo.android.JTDialogConfigTwo;
import in.cyvozo.android.CyvozoApplication;
import in.cyvozo.android.adapters.AssistedOrderHistoryAdapter;
import in.cyvozo.android.callbacks.ILoginBroadcastCallback;
import in.cyvozo.android.callbacks.ILogoutBroadcastCallback;
import in.cyvozo.android.model.AssistedOrder;
import in.cyvozo.android.model.User;
import in.cyvozo.android.mvp_profile.CancelBAOrderPresenter;
import in.cyvozo.android.mvp_profile.bointerfaces.ICancelBAItemClickedCallback;
import in.cyvozo.android.mvp_profile.bointerfaces.ICancelBAView;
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
import in.cyvozo.android.offline.BaseFragment;
import in.cyvozo.android.offline.Events;
import in.cyvozo.android.offline.OrderRepository;
import in.cyvozo.android.offline.RXBus;
import in.cyvozo.android.offline.StorageService;
import in.cyvozo.android.pushnotification.services.SharedPrefUtil;
import in.cyvozo.android.util.AndroidUtils;
import in.cyvozo.android.util.ErrorUtils;
import in.cyvozo.android.util.JtUtilKt;
import in.cyvozo.android.util.KotlinListUtil;
import in.cyvozo.android.util.SwipeRefreshLayoutUtil;
import in.cyvozo.android.util.UIUtils;
import in.cyvozo.android.view.JTCustomSFTextView;
import in.cyvozo.android.view.JTCustomTextView;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import retrofit2.Response;

public class AssistedOrderHistoryFragment extends BaseFragment implements ILoginBroadcastCallback, ILogoutBroadcastCallback, ICancelBAItemClickedCallback, ICancelBAView, IRequestTokenView, IRefreshTokenView, IUserInfoView, ISwipeRefreshLayoutCallback{

    private LinearLayout loggedOutContainer;
    private RefreshTokenPresenter refreshTokenPresenter;
    private UserInfoPresenter userInfoPresenter;
    private AccessTokenPresenter accessTokenPresenter;

    private LinearLayout progressLayout;
    private ProgressBar progressBar;
    private ImageView transitionImage;
    private Button transitionButton;
    private ConstraintLayout transitionViewsContainer;
    private JTCustomSFTextView transitionTextView;
    private JTCustomTextView viewOnJT;

    private AssistedOrderHistoryAdapter assistedOrderAdapter;
    private RecyclerView baRecyclerView;

    private CancelBAOrderPresenter cancelBAOrderPresenter;

    private BroadcastUtil.LoginBroadcast loginBroadcast;
    private BroadcastUtil.LogoutBroadcast logoutReceiver;

    /**
     * Set in onAttach only when the host context implements BookingAssistantCallback, and null
     * otherwise, which is why the empty-state button checks it before calling.
     */
    private BookingAssistantCallback bookingAssistantCallback;

    private SwipeRefreshLayout swipeRefreshLayout;
    private SwipeRefreshLayoutUtil swipeRefreshLayoutUtil;

    /**
     * Read in onCreate and again in onViewCreated, and flipped by the login and logout broadcast
     * callbacks.
     */
    private boolean isLoggedIn;
    /**
     * True only while a page started by scrolling is in flight. It makes loadData show the small
     * progressBar instead of the full progressLayout, and it blocks further scroll loads until
     * updateUI clears it.
     */
    private boolean isLoading;

    private Context mContext;
    /**
     * count is the number of getAssistedBookings requests made since the last reset, and
     * responseCount is the number of AssistedOrdersEvents received. For a user with two alternate
     * ids, count becomes 3, and updateUI returns early on the first two events and goes on at the
     * third.
     */
    private int count;
    private int responseCount;
    /**
     * Becomes true as soon as one alternate-id request is sent, and reset turns it back to false.
     */
    private boolean multipleCall;
    /**
     * This list is refilled by SortOrdersTask in onPostExecute, on the main thread, from the orders it has
     * sorted on the background thread.
     */
    private final ArrayList<AssistedOrder> mAssistedOrdersArrayList = new ArrayList<>();

    /**
     * Page offset passed to every getAssistedBookings call. A value of 1 asks for the first page.
     */
    private int offsetValue = 1;

    private RelativeLayout viewOnJTContainer;

    /**
     * Lets the host switch tabs from the empty state shown when there are no orders.
     */
    public interface BookingAssistantCallback{
        void onNoPrebookOrdersUpdateTab();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement the interface still attaches, and the callback stays
        // null.
        try {
            bookingAssistantCallback = (BookingAssistantCallback) context;
        } catch (ClassCastException e) {
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Presenters and LocalBroadcastManager calls all use this application context, so
        // registering and unregistering the receivers use the same instance.
        mContext = CyvozoApplication.context;
        isLoggedIn = LoginHelper.isLoggedIn(mContext);
    }

    public static AssistedOrderHistoryFragment newInstance() {
        // The Bundle stays empty, and nothing in this class reads arguments.
        Bundle args = new Bundle();
        AssistedOrderHistoryFragment fragment = new AssistedOrderHistoryFragment();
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
        // Presenters are built before setupViews, because setupViews may call willRefreshToken at
        // once, which uses refreshTokenPresenter.
        accessTokenPresenter = new AccessTokenPresenter(mContext,this);
        refreshTokenPresenter = new RefreshTokenPresenter(this, mContext);
        userInfoPresenter = new UserInfoPresenter(mContext,this);
        cancelBAOrderPresenter = new CancelBAOrderPresenter(this,mContext);
        // Read again because login state may have changed between onCreate and the creation of
        // this view.
        isLoggedIn = LoginHelper.isLoggedIn(mContext);
        logoutReceiver = new BroadcastUtil.LogoutBroadcast(this);
        loginBroadcast = new BroadcastUtil.LoginBroadcast(this);
        // Both receivers are unregistered in onDestroyView, so each view registers its pair
        // exactly once.
        LocalBroadcastManager.getInstance(mContext).registerReceiver(loginBroadcast, new IntentFilter("android.cyvozo.profile.loginComplete.ACTION"));
        LocalBroadcastManager.getInstance(mContext).registerReceiver(logoutReceiver, new IntentFilter("android.cyvozo.profile.loggedout.ACTION"));
        // Must run before setupViews, which touches viewOnJTContainer and the progress views.
        initViewReferences(view);
        setupViews();
        // Only assisted-orders events are handled. This subscription lives as long as the view;
        // onDestroyView clears it.
        compositeDisposable.add(RXBus.INSTANCE.toObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(event -> {
                    if(event instanceof Events.AssistedOrdersEvent) {
                        updateUI(((Events.AssistedOrdersEvent) event).getAssistedOrders());
                    }
        }));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        StorageService.INSTANCE.closeRealm();
        // clear rather than dispose, so the CompositeDisposable can still take the subscription
        // the next onViewCreated adds.
        compositeDisposable.clear();
        LocalBroadcastManager.getInstance(mContext).unregisterReceiver(loginBroadcast);
        LocalBroadcastManager.getInstance(mContext).unregisterReceiver(logoutReceiver);
    }

    private void setupViews() {
       // The logged-out case starts no load. When logged in and online, bookings either start the
       // token refresh chain or show the view-on container. When logged in and offline, loadData
       // runs without a token refresh.
       if(!isLoggedIn) {
        setupLoggedOutViews();
        } else if(AndroidUtils.isNetworkConnected(mContext)) {
            if(UIUtils.shouldShowBookingsAndTransactions()){ willRefreshToken(); } else {
            viewOnJTContainer.setVisibility(View.VISIBLE);
                }
        }
       else {
           loadData();
           JtUtilKt.genericNetworkErrorToast(this);
       }
    }

    private void initViewReferences(View parentView) {
        View.OnClickListener clickListener;
        TextView monthText = parentView.findViewById(in.cyvozo.android.R.id.month_text);
        TextView yearText = parentView.findViewById(in.cyvozo.android.R.id.year_text);
        // Both labels get the same expand-less drawable on their start side.
        monthText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_expand_less_black_24dp, 0, 0, 0);
        yearText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_expand_less_black_24dp, 0, 0, 0);
        transitionImage = parentView.findViewById(in.cyvozo.android.R.id.transition_image);
        transitionViewsContainer = parentView.findViewById(in.cyvozo.android.R.id.transition_views_container);
        transitionButton = parentView.findViewById(in.cyvozo.android.R.id.transition_button);
        transitionTextView = parentView.findViewById(in.cyvozo.android.R.id.transition_text_content);
        progressLayout = parentView.findViewById(in.cyvozo.android.R.id.progress);
        baRecyclerView = parentView.findViewById(in.cyvozo.android.R.id.booking_order_rv);
        // The cast in onScrolled relies on this layout manager being a LinearLayoutManager.
        baRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        loggedOutContainer = parentView.findViewById(in.cyvozo.android.R.id.logged_out_container);
        swipeRefreshLayout = parentView.findViewById(in.cyvozo.android.R.id.booking_history_swipe_refresh_layout);
        swipeRefreshLayout.setColorSchemeResources(R.color.primary_color,
                R.color.primary_color,
                R.color.primary_color);
        swipeRefreshLayoutUtil = new SwipeRefreshLayoutUtil(swipeRefreshLayout, this);
        viewOnJT = parentView.findViewById(in.cyvozo.android.R.id.view_on_cyvozo_text);

        viewOnJTContainer = parentView.findViewById(in.cyvozo.android.R.id.view_on_cyvozo_container);
        progressBar = parentView.findViewById(in.cyvozo.android.R.id.progressBar);
        // Starts empty. SortOrdersTask supplies the rows later. The fragment is passed in and
        // implements onOrderClicked and onViewTicketClicked.
        assistedOrderAdapter = new AssistedOrderHistoryAdapter(new ArrayList<>(),this);
        baRecyclerView.setAdapter(assistedOrderAdapter);
        baRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Only downward scrolls can start paging, so scrolling up at the end never loads.
                if (dy > 0) {
                    LinearLayoutManager mLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();

                    int totalItemCount = mLayoutManager.getItemCount();
                    int lastVisibleItem = mLayoutManager.findLastCompletelyVisibleItemPosition();

                    // Load the next page once the last item is fully visible
                    if (!isLoading) {
                        // With 10 items and position 9 fully visible, 10 - 1 == 9 and the next
                        // page is requested.
                        if ((totalItemCount - 1) == lastVisibleItem) {
                            isLoading = true;
                            // offsetValue starts at 1 and is raised before loadData, so the first
                            // scroll-triggered fetch asks for offset 2. Only a pull-to-refresh
                            // lowers it again.
                            offsetValue++;
                            loadData();
                        }
                    }
                }
            }
        });

        clickListener = v -> {
            Activity activity = getActivity();
            // The view-on text redirects to the wallet screen of the current activity.
            UIUtils.redirectToWallet(activity);
        };
        viewOnJT.setOnClickListener(clickListener);
        // Loaded from the assets font path and applied to the empty-state button only.
        Typeface customTypeface = UIUtils.returnCustomTypeFace(getActivity(),"fonts/sf.ttf");
        transitionButton.setTypeface(customTypeface);
    }


    private void loadData(){
        // A first or refresh load hides the list behind progressLayout. A paging load keeps the
        // list visible and shows only progressBar.
        if(!isLoading) {
            progressLayout.setVisibility(View.VISIBLE);
            baRecyclerView.setVisibility(View.GONE);
        }else{
            progressBar.setVisibility(View.VISIBLE);
        }
        // count rises once for each request sent, including each alternate-id request below, and
        // updateUI compares it with responseCount.
        count++;
        OrderRepository.getInstance().getAssistedBookings(LoginHelper.getUser(getActivity()).getUserId(), offsetValue);

        Set<String> alternateIds = LoginHelper.getUser(getActivity()).getAlternateIdsSet();

        // With no alternate ids, only one request is made and multipleCall stays false, so the
        // first event completes the batch.
        if (alternateIds != null) {
            for (String uid : alternateIds) {
                multipleCall = true;
                count++;
                OrderRepository.getInstance().getAssistedBookings(uid, offsetValue);
            }
        }
    }

    /**
     * Called after a batch completes and before a pull-to-refresh, so the next batch counts
     * requests and responses from zero.
     */
    private void reset(){
        count = 0;
        responseCount = 0;
        multipleCall = false;
    }

    private void updateUI(List<AssistedOrder> assistedOrders) {
        // Cleared on every event, even one that returns early below, so scrolling can start
        // another page while other ids are still pending.
        this.isLoading = false;
        responseCount++;
        // Both branches hide the progress views in the same way. The only difference is the early
        // return that waits for every response when several ids were requested.
        if(multipleCall){
            // Wait until the responses for all user ids have arrived
            if(count != responseCount){
                return;
            }
            progressLayout.setVisibility(View.GONE);
            baRecyclerView.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
            swipeRefreshLayout.setRefreshing(false);
        } else {
            progressLayout.setVisibility(View.GONE);
            baRecyclerView.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
            swipeRefreshLayout.setRefreshing(false);
        }
        reset();
        // Events can arrive after the fragment has been detached, and then no view or language
        // string is touched.
        if (isAdded()) {
            if (UIUtils.shouldShowBookingsAndTransactions()) {
                // Only a non-null empty list shows the empty state. A null list goes on to
                // setupLoggedInViews and SortOrdersTask.
                if (assistedOrders != null && assistedOrders.isEmpty()) {
                    transitionViewsContainer.setVisibility(View.VISIBLE);
                    transitionTextView.setText(CyvozoApplication.languageString.getLangString("NO_ASSISTED_ORDERS"));
                    transitionButton.setText(CyvozoApplication.languageString.getLangString("GENERAL_HOME_BUTTON"));
                    transitionImage.setBackgroundResource(R.drawable.no_assisted_order_illustration);
                    transitionButton.setVisibility(View.VISIBLE);
                    transitionButton.setOnClickListener(view -> {
                        if (bookingAssistantCallback != null) {
                            bookingAssistantCallback.onNoPrebookOrdersUpdateTab();
                        }
                    });
                    // Returns before the offline check below, so the empty state is left as set.
                    return;
                }
                setupLoggedInViews();
                // A new task is created each time, because an AsyncTask instance can execute only
                // once.
                new SortOrdersTask(assistedOrders).execute();
            } else {
                viewOnJTContainer.setVisibility(View.VISIBLE);
            }

            // When offline after data arrives, both progressLayout and the list are left visible.
            if(!AndroidUtils.isNetworkConnected(getActivity())){
                progressLayout.setVisibility(View.VISIBLE);
                baRecyclerView.setVisibility(View.VISIBLE);
            }
        }
    }

    private void setupLoggedInViews() {
        // Hides every alternative panel so that only the list remains.
        transitionViewsContainer.setVisibility(View.GONE);
        baRecyclerView.setVisibility(View.VISIBLE);
        loggedOutContainer.setVisibility(View.GONE);
        viewOnJTContainer.setVisibility(View.GONE);
    }

    private void setupLoggedOutViews() {
        // Hides the list, the progress view and the empty state, and shows the logged-out
        // container.
        baRecyclerView.setVisibility(View.GONE);
        progressLayout.setVisibility(View.GONE);
        transitionViewsContainer.setVisibility(View.GONE);
        loggedOutContainer.setVisibility(View.VISIBLE);
    }

    @Override public void onTokenSuccess(AccessToken accessToken) {
        // The chain continues with the user info fetch, and onUserInfoSuccess then calls loadData.
        LoginInitUtil.getInstance().afterTokenSuccessOperation(accessToken);
        willFetchUserInfo();
    }

    @Override public void onTokenFailure(Response<AccessToken> response) {
        // On token failure the screen falls back to the logged-out views.
        progressLayout.setVisibility(View.GONE);
        setupLoggedOutViews();
        LoginInitUtil.getInstance().afterTokenFailureOperation(response,"AssistedOrderHistoryFragment");
    }

    public void willFetchUserInfo() {
        // Progress stays visible until onUserInfoSuccess leads to updateUI, or until
        // onUserInfoFailure.
        progressLayout.setVisibility(View.VISIBLE);
        userInfoPresenter.attemptFetchUserInfo();
    }

    @Override public void onUserInfoSuccess(User user) {
        LoginInitUtil.getInstance().afterUserInfoSuccessOperation(user);
        // loadData runs after the user info step, and it reads the user id and alternate ids
        // through LoginHelper.getUser.
        loadData();
    }

    @Override public void onUserInfoFailure(Response<User> response) {
        // Falls back to the logged-out views and passes the response to LoginInitUtil with this
        // fragment's tag.
        setupLoggedOutViews();
        LoginInitUtil.getInstance().afterUserInfoFailureOperation(response,"AssistedOrderHistoryFragment");
    }

    public void willRefreshToken() {
        // Hides the list and shows full-screen progress before the request. The reply arrives in
        // onRefreshTokenSuccess or onRefreshTokenFailure.
        progressLayout.setVisibility(View.VISIBLE);
        baRecyclerView.setVisibility(View.GONE);
        // Read from the "Cyvozo" preferences under the "refresh" key, and null when no value is
        // stored.
        String refresh = SharedPrefUtil.getInstance(getActivity(), "Cyvozo").getString("refresh", null);
        refreshTokenPresenter.attemptRefreshTokenFetch("refresh_token",refresh,"offline_access",
                Constants.config.getMoviepassClientId(),
                "https://localhost:3000");
    }

    @Override
    public void onRefreshTokenSuccess(AccessToken mAccessToken) {
        LoginInitUtil.getInstance().afterRefreshTokenSuccessOperation(mAccessToken);
        // After a refresh succeeds, the same user info step as after a token success follows.
        willFetchUserInfo();
    }

    @Override
    public void onRefreshTokenFailure(Response<AccessToken> response) {
        // Only LoginInitUtil is informed here. The views stay as willRefreshToken left them.
        LoginInitUtil.getInstance().afterRefreshTokenFailureOperation(response,"AssistedOrderHistoryFragment");
    }

    @Override
    public void onOrderClicked(final String orderId) {
        getActivity().getResources();
            // Asks for confirmation first. Only the positive button starts the cancel request, and
            // the negative callback does nothing here.
            JTCommonDialogFragmentTwo.newInstance(
                        CyvozoApplication.languageString.getLangString("ASSISTED_ORDER_CANCEL_CONFIRMATION_POPUP_TITLE"),
                        CyvozoApplication.languageString.getLangString("ASSISTED_ORDER_CANCEL_CONFIRMATION_POPUP_MESSAGE"),
                        "",
                        CyvozoApplication.languageString.getLangString("ASSISTED_ORDER_CANCEL_CONFIRMATION_POPUP_CONFIRM_BUTTON"),
                        CyvozoApplication.languageString.getLangString("ASSISTED_ORDER_CANCEL_CONFIRMATION_POPUP_CANCEL_BUTTON"),
                        JTDialogConfigTwo.DialogType.NORMAL, false,
                        new JTCommonDialogFragmentTwo.OnDialogFragmentClickListener() {
                            @Override
                            public void onPositiveButtonClicked() {
                                willCancelBAOrder(orderId);
                            }
                            @Override
                            public void onNegativeButtonClicked() {
                            }
                        }).show(getFragmentManager(), "dialog");
    }

    @Override
    public void onViewTicketClicked(AssistedOrder order) {
        // Opens the confirmation screen for the order's booking code.
        startActivity(in.cyvozo.android.ui.ConfirmationActivity.Companion.startActivityIntent(getActivity(), order.getBookingCode()));
    }

    public void willCancelBAOrder(String orderId){
        // A new presenter is built for each cancel request. Its result arrives in onSuccess or
        // onFailure.
        cancelBAOrderPresenter = new CancelBAOrderPresenter(this,CyvozoApplication.context);
        cancelBAOrderPresenter.fetchAttemptCancelBAOrder(orderId);
    }

    @Override
    public void onSuccess(Object res) {
        // If the dialog cannot be shown, the same message falls back to a toast.
        try {
            showDialog(CyvozoApplication.languageString.getLangString("ASSISTED_ORDER_CANCELLATION_REQUESTED_POPUP_TITLE"),
                    CyvozoApplication.languageString.getLangString("ASSISTED_ORDER_CANCELLATION_REQUESTED_POPUP_MESSAGE"),
                    CyvozoApplication.languageString.getLangString("SESSION_DND_EXPERIENCE_POPUP_CONFIRM_BUTTON"));
        } catch (Exception e) {
            AndroidUtils.createToast(getContext(), CyvozoApplication.languageString.getLangString("ASSISTED_ORDER_CANCELLATION_REQUESTED_POPUP_MESSAGE"));
        }
    }

    @Override
    public void onFailure(Response<Object> response) {
        // Both cases show the try-again toast. Only a non-null response is also passed to
        // ErrorUtils with the cancel tag.
        if(response != null){
            ErrorUtils.handleRetrofitError(response, "AssistedOrderHistoryFragment","cancelAssistedOrder");
            JtUtilKt.genericTryAgainToast(this);
        } else {
            JtUtilKt.genericTryAgainToast(this);
        }
    }

    @Override
    public void onBroadcasted() {
        // Logout callback. The flag changes even when detached, and the views change only while
        // the fragment is added.
        isLoggedIn = false;
        if(isAdded()) {
            setupLoggedOutViews();
        }
    }

    private void showDialog(String title, String message, String positiveButton){
        // Without an activity no dialog is shown, and the call simply returns.
        if(getActivity()!=null) {
            JTCommonDialogFragmentTwo dialogFragment = JTCommonDialogFragmentTwo.newInstance(title, message,
                    "", positiveButton,
                    "", JTDialogConfigTwo.DialogType.SIMPL, false,
                    new JTCommonDialogFragmentTwo.OnDialogFragmentClickListener() {
                        @Override
                        public void onPositiveButtonClicked() {
                            //No operations, just a simple message dialog;
                        }
                        @Override
                        public void onNegativeButtonClicked() {
                            //Negetive button is hidden, no operations, just a simple message dialog;
                        }
                    });
            dialogFragment.show(getFragmentManager(), "dialog");
        }
    }


    @Override
    public void onLoginBroadcasted() {
        // Login callback. When the fragment is added and bookings are shown, it starts the same
        // refresh token, user info, loadData chain as setupViews.
        isLoggedIn = true;
        if(isAdded()) {
            if(UIUtils.shouldShowBookingsAndTransactions()) {willRefreshToken();}
        }
    }

    private class SortOrdersTask extends AsyncTask<Void, Void, Void> {

        /**
         * Holds the unsorted list given to the constructor, and doInBackground replaces it with
         * the sorted one.
         */
        List<AssistedOrder> list;

        public SortOrdersTask(List<AssistedOrder> assistedOrders) {
            list = assistedOrders;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Runs on the main thread before sorting, so progressLayout covers the list while
            // doInBackground runs.
            progressLayout.setVisibility(View.VISIBLE);
        }

        @Override
        protected void onPostExecute(Void v) {
            super.onPostExecute(v);
            progressLayout.setVisibility(View.GONE);
            // The shared list the adapter shows is refilled here on the main thread, from the
            // list that doInBackground has sorted.
            mAssistedOrdersArrayList.clear();
            mAssistedOrdersArrayList.addAll(list);
            assistedOrderAdapter.setData(mAssistedOrdersArrayList);
        }

        @Override
        protected Void doInBackground(Void... params) {
            // Sorting is the only work on the background thread. No view is touched here.
            list = KotlinListUtil.Companion.sortListByOpenStatus(list);
            return null;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Runs on every pause, through SwipeRefreshLayoutUtil.
        swipeRefreshLayoutUtil.clearSwipeRefreshLayoutResources();
    }

    /**
     * A pull-to-refresh reloads only when logged in and bookings are shown. The counters are reset
     * first so that the next responses are counted from zero, and the first page is asked again.
     */
    @Override public void onRefreshCalled() {
        // When this branch returns, the spinner keeps showing until updateUI calls
        // setRefreshing(false) once the batch is done.
        if(isLoggedIn && UIUtils.shouldShowBookingsAndTransactions()) {
                reset();
                offsetValue = 1;
                loadData();
            return;
        }
        // The other cases stop the spinner at once. When bookings are shown but the user is logged
        // out, a login prompt toast follows.
        swipeRefreshLayout.setRefreshing(false);
        if (UIUtils.shouldShowBookingsAndTransactions()) {
            AndroidUtils.createToast(getContext(), CyvozoApplication.languageString.getLangString("MOVIEPASS_LOGIN_PROMPT"));
            return;
        }
    }
}

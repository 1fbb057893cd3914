/*
 * Runs an assisted booking form for one movie, from sign-in through to handing the chosen
 * preferences to a wallet manager activity. Sign-in goes through a chain of presenter callbacks:
 * an access token (or a refresh token), then user info, then wallet balance, and each success
 * rebuilds the logged-in form. The form is built by setupListItems from Realm data. It shows grids
 * for dates or days, times, theatres, seat class and seat count, and every grid records its
 * options in dataSource and its chosen indices in mSelectedPositions. paramsToSubmit reads those
 * two maps for the cost estimate, the probability request and the final submission. Every
 * selection change reruns calculateEstimatedCost, setupConfirmButton and getProbability, which
 * refresh the price, the button's validation text and the booking score.
 */
package in.cyvozo.android.ui.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.ArrayMap;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.wefika.flowlayout.FlowLayout;

import in.arunacinemas.android.R;
import in.cyvozo.android.AssistedBookingKotlinData;
import in.cyvozo.android.Constants;
import in.cyvozo.android.DaggerCyvozoNetComponent;
import in.cyvozo.android.Injection;
import in.cyvozo.android.JTDialogConfigTwo;
import in.cyvozo.android.CyvozoAppModule;
import in.cyvozo.android.CyvozoApplication;
import in.cyvozo.android.CyvozoNetModule;
import in.cyvozo.android.NotifyDialogBuilder;
import in.cyvozo.android.adapters.BookingAssistantGridAdapter;
import in.cyvozo.android.adapters.BookingAssistantRecyclerAdapter;
import in.cyvozo.android.adapters.SingleChoiceMode;
import in.cyvozo.android.data.JtMovieDataSource;
import in.cyvozo.android.model.AllTime;
import in.cyvozo.android.model.AssistedOrderProbability;
import in.cyvozo.android.model.Card;
import in.cyvozo.android.model.Day;
import in.cyvozo.android.model.FilterDate;
import in.cyvozo.android.model.MetaData;
import in.cyvozo.android.model.Movie;
import in.cyvozo.android.model.NotifyData;
import in.cyvozo.android.model.Theatre;
import in.cyvozo.android.model.User;
import in.cyvozo.android.model.Wallet;
import in.cyvozo.android.mvp_profile.login.AccessTokenPresenter;
import in.cyvozo.android.mvp_profile.login.LoginInitUtil;
import in.cyvozo.android.mvp_profile.login.RefreshTokenPresenter;
import in.cyvozo.android.mvp_profile.login.UserInfoPresenter;
import in.cyvozo.android.mvp_profile.login.accesstokeninterfaces.IRequestTokenView;
import in.cyvozo.android.mvp_profile.login.refreshtokeninterfaces.IRefreshTokenView;
import in.cyvozo.android.mvp_profile.login.userinfointerfaces.IUserInfoView;
import in.cyvozo.android.mvp_profile.login.walletinterfaces.IWalletView;
import in.cyvozo.android.mvp_profile.login.walletinterfaces.WalletBalancePresenter;
import in.cyvozo.android.mvp_upi_recharge.UPIRechargeContract;
import in.cyvozo.android.network.AccessToken;
import in.cyvozo.android.network.LoginHelper;
import in.cyvozo.android.network.PreorderProbabilityAsyncTask;
import in.cyvozo.android.network.PreorderProbabilityAsyncTaskCompletionListener;
import in.cyvozo.android.offline.OfflineUtil;
import in.cyvozo.android.pushnotification.services.SharedPrefUtil;
import in.cyvozo.android.ui.ABWalletManagerActivity;
import in.cyvozo.android.ui.AssistedBookingFormItem;
import in.cyvozo.android.ui.ChooseTheatreActivityNew;
import in.cyvozo.android.ui.SeatClass;
import in.cyvozo.android.util.AnalyticsManager;
import in.cyvozo.android.util.AndroidUtils;
import in.cyvozo.android.util.ErrorUtils;
import in.cyvozo.android.util.JtUtilKt;
import in.cyvozo.android.util.UIUtils;
import in.cyvozo.android.view.BAEstimatorView;
import in.cyvozo.android.view.BATheatreGridItemDrawable;
import in.cyvozo.android.view.JTCustomMediumTextView;
import in.cyvozo.android.view.JTCustomTextView;
import in.cyvozo.android.view.LinkMovementMethodOverride;
import in.cyvozo.android.view.NonScrollableGridView;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import retrofit2.Response;
import javax.inject.Inject;

import static in.cyvozo.android.CyvozoApplication.languageString;
import static in.cyvozo.android.ui.AssistedBookingFormItem.ADVANCE_TOKEN;
import static in.cyvozo.android.ui.AssistedBookingFormItem.CITY;
import static in.cyvozo.android.ui.AssistedBookingFormItem.DATE;
import static in.cyvozo.android.ui.AssistedBookingFormItem.DAY;
import static in.cyvozo.android.ui.AssistedBookingFormItem.EMAIL;
import static in.cyvozo.android.ui.AssistedBookingFormItem.EXCLUSIONS;
import static in.cyvozo.android.ui.AssistedBookingFormItem.FIRSTS;
import static in.cyvozo.android.ui.AssistedBookingFormItem.INCLUSIONS;
import static in.cyvozo.android.ui.AssistedBookingFormItem.MAXIMUM_AMOUNT;
import static in.cyvozo.android.ui.AssistedBookingFormItem.MOVIE;
import static in.cyvozo.android.ui.AssistedBookingFormItem.NUMBER_OF_SEATS;
import static in.cyvozo.android.ui.AssistedBookingFormItem.PHONE;
import static in.cyvozo.android.ui.AssistedBookingFormItem.SEAT_CLASS;
import static in.cyvozo.android.ui.AssistedBookingFormItem.THEATRE;
import static in.cyvozo.android.ui.AssistedBookingFormItem.TIME;

public class AssistedBookingFragment extends Fragment
        implements IRequestTokenView, IRefreshTokenView, IUserInfoView, IWalletView, UPIRechargeContract.UPIRechargeView, UPIRechargeContract.UPIShortfallView, PreorderProbabilityAsyncTaskCompletionListener {
    /**
     * The button's text also serves as the validation message; setupConfirmButton rewrites it
     * after every change.
     */
    private Button confirmButton;
    private LinearLayout progress;
    private Movie movieObject;
    private UserInfoPresenter userInfoPresenter;
    private AccessTokenPresenter accessTokenPresenter;
    private RefreshTokenPresenter refreshTokenPresenter;
    private WalletBalancePresenter walletBalancePresenter;
    @Inject UPIRechargeContract.UPIRechargePresenter upiRechargePresenter;

    private NestedScrollView loggedOutView;
    private TextView notifyTextView;
    private TextView timeHintTextView;
    private LinearLayout timeLayout;

    private Context context;
    private boolean shouldDoLogin;
    private boolean isComingSoon;
    /**
     * Holds the wallet balance divided by 100, as set in onWalletBalanceSuccess. It stays 0 until
     * that call succeeds, and rechargeRequired treats 0 as needing a recharge.
     */
    private double walletBalance;
    private boolean shouldShow;
    private View mView;
    private RecyclerView seatsGridView;
    /**
     * Holds the class grid position tapped last, so the confirmation dialog's callback can apply
     * it after the tap handler has returned.
     */
    int selectedPosition;
    private CheckBox checkBox;
    private RecyclerView classGridView;

    private EditText mEmail, mMobile;
    private SharedPreferences sharedPref;

    /**
     * These three lists are filled asynchronously by repository callbacks in onCreateView.
     * paramsToSubmit puts them into the map by reference, so later additions show up in maps
     * already built.
     */
    private ArrayList<String> metroarea;
    private ArrayList<String> inclusion;
    private ArrayList<String> exclusion;

    /**
     * Holds the options shown for each form item. The Integer indices in mSelectedPositions point
     * into these lists, so the two maps must be rebuilt together whenever a grid is recreated.
     */
    private Map<AssistedBookingFormItem, ArrayList<MetaData>> dataSource;
    /**
     * Holds the chosen indices into dataSource per form item. Single-choice items hold one entry,
     * and multi-choice grids hold every checked position in ascending order.
     */
    private Map<AssistedBookingFormItem, ArrayList<Integer>> mSelectedPositions;

    private Realm realm;
    /**
     * These Realm results stay live only while realm is open, which is between onCreateView and
     * onDestroyView.
     */
    private RealmResults<Theatre> rTheatres;
    private RealmResults<AllTime> rTimes;
    private RealmResults<FilterDate> rDates;
    private RealmResults<Day> rDays;

    private String movieID;
    private String movieLang;
    private String movieName;

    private BAEstimatorView estimatedScoreView;

    /**
     * Stays null until the theatre chooser first returns. Null or empty means no theatre filter:
     * city pricing is used and the theatre chips are hidden.
     */
    private ArrayList<String> selectedTheatreIDs;

    /**
     * fetchingProbability is set while a probability request runs. probabilityNeedsUpdate records
     * that the form changed meanwhile and needs one more request.
     */
    private boolean fetchingProbability = false;
    private boolean probabilityNeedsUpdate = false;

    /**
     * Selects the day grid for coming-soon movies: 0 means the release-day firsts (form item
     * FIRSTS), 1 means the day list (form item DAY).
     */
    private int selectedDayType = 0;
    /**
     * The max amount is applied only when maxAmountRequired is true and allowAdvanceTokens is
     * false; every check in the class tests that pair.
     */
    private boolean maxAmountRequired = false;
    private boolean allowAdvanceTokens = false;

    /**
     * Becomes true at the end of setupListItems, after which setupInitialSelection no longer
     * writes default class and seat positions.
     */
    private boolean initialSelectionDone = false;

    private SeatClass selectedSeatClass;
    /**
     * This order matches the four entries built in classMetaData, so a class grid position indexes
     * this array directly. For example, position 2 gives MIDRANGE.
     */
    private SeatClass seatClasses[] =
            {SeatClass.ANY_CLASS, SeatClass.BEST_CLASS, SeatClass.MIDRANGE, SeatClass.CHEAPEST};
    /**
     * estimatedCost is the seat count times the price for the chosen class; cheapestCost is the
     * seat count times the price for CHEAPEST. Both are set in calculateEstimatedCost's callbacks.
     */
    private Integer estimatedCost = 0;
    private Integer cheapestCost = 0;

    /**
     * Holds null when the max amount field is empty. It is parsed from the field on every edit.
     */
    private Integer mMaxAmount;
    private Button releaseDayButton;
    private Button weekDayButton;

    private Spinner mobileDropdown;
    private RelativeLayout mobileDropdownContainer, emailDropdownContainer;
    private Spinner emailDropdown;
    private ConstraintLayout emailFieldContainer, phoneFieldContainer;
    /**
     * The watcher is created once and kept, so repeated calls to setupMaxAmountField do not attach
     * extra watchers to the field.
     */
    private TextWatcher mMaxAmountWatcher;

    /**
     * The collections are created up front, so the repository callbacks and paramsToSubmit never
     * meet a null list or map.
     */
    public AssistedBookingFragment(){
        metroarea = new ArrayList<>();
        inclusion = new ArrayList<>();
        exclusion = new ArrayList<>();

        dataSource = new HashMap<>();
        mSelectedPositions = new HashMap<>();

    }

    /**
     * The bundle is empty. onCreate reads movieId, isComingSoon, movieLang, movieName and login
     * from the arguments, so the caller must add those keys; otherwise they come out null or
     * false.
     */
    public static AssistedBookingFragment newInstance() {
        Bundle args = new Bundle();
        final AssistedBookingFragment assistedBookingFragment = new AssistedBookingFragment();
        assistedBookingFragment.setArguments(args);
        return assistedBookingFragment;
    }


    /**
     * Builds the four sign-in presenters with the application context, then reads the launch
     * arguments and injects upiRechargePresenter. getArguments() and getActivity() must both be
     * non-null at this point.
     */
    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        context = CyvozoApplication.context;
        accessTokenPresenter = new AccessTokenPresenter(context, this);
        refreshTokenPresenter = new RefreshTokenPresenter(this, context);
        walletBalancePresenter = new WalletBalancePresenter(this, context);
        userInfoPresenter = new UserInfoPresenter(context, this);

        movieID = getArguments().getString("movieId");
        isComingSoon = getArguments().getBoolean("isComingSoon");
        movieLang = getArguments().getString("movieLang");
        movieName = getArguments().getString("movieName");
        shouldDoLogin = getArguments().getBoolean("login");

        // The Dagger component injects upiRechargePresenter. This fragment is passed to
        // CyvozoNetModule twice, as the recharge view and as the shortfall view it implements.
        DaggerCyvozoNetComponent.builder()
                .cyvozoAppModule(new CyvozoAppModule(getActivity().getApplication()))
                .cyvozoNetModule(new CyvozoNetModule(Constants.PURCHASE_URL, this, this))
                .build()
                .inject(this);
    }

    /**
     * Inflates the form, binds its views and labels, starts loading city, inclusion and exclusion
     * lists, opens Realm and wires the confirm button. The form itself is filled later, from
     * onViewCreated's callbacks.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_assisted_booking, container, false);
        setupHiddenViews(view);

        // From here on, context refers to the activity, and the presenters below are rebuilt with
        // it, replacing the ones made in onCreate.
        context = getActivity();

        progress = view.findViewById(R.id.progress);
        timeLayout = view.findViewById(R.id.preferred_time);

        timeHintTextView = timeLayout.findViewById(R.id.title_hint_time);
        timeHintTextView.setText(languageString.getLangString("ASSISTED_BOOKING_LABEL_ANY_TIME"));
        TextView theatreTextView = view.findViewById(R.id.title_hint_theatre);
        theatreTextView.setText(languageString.getLangString("ASSISTED_BOOKING_LABEL_ANY_THEATRE"));

        accessTokenPresenter = new AccessTokenPresenter(context, this);
        refreshTokenPresenter = new RefreshTokenPresenter(this, context);
        walletBalancePresenter = new WalletBalancePresenter(this, context);
        userInfoPresenter = new UserInfoPresenter(context, this);

        mEmail = view.findViewById(R.id.email);
        mEmail.setHint(languageString.getLangString("PROFILE_EMAIL"));
        TextView emailTextView = view.findViewById(R.id.update_email_text);
        TextView mobileTextView = view.findViewById(R.id.update_phone_text);
        TextView estimationTextView = view.findViewById(R.id.estimator_label);
        estimationTextView.setText(languageString.getLangString("ASSITED_BOOKING_PREDICTION"));
        mobileTextView.setText(languageString.getLangString("ASSISTED_BOOKING_LABEL_MOBILE"));
        emailTextView.setText(languageString.getLangString("ASSISTED_BOOKING_LABEL_EMAIL"));
        mMobile = view.findViewById(R.id.phone);
        mMobile.setHint(languageString.getLangString("PROFILE_MOBILE"));

        confirmButton = view.findViewById(R.id.confirm_button);
        notifyTextView = view.findViewById(R.id.notify);
        loggedOutView = view.findViewById(R.id.guest_user_container);

        mobileDropdown = view.findViewById(R.id.mobile_spinner);
        mobileDropdownContainer = view.findViewById(R.id.mobile_dropdown_container);
        emailDropdownContainer = view.findViewById(R.id.email_dropdown_container);
        emailDropdown = view.findViewById(R.id.spinner);
        emailFieldContainer = view.findViewById(R.id.emailContainer);
        phoneFieldContainer = view.findViewById(R.id.phoneContainer);

        // The spinner stays up until the movies list loads in getMovie or a sign-in call finishes.
        progress.setVisibility(View.VISIBLE);

        JtMovieDataSource repo = Injection.provideMoviesRepository(getActivity());

        // If any of these loads fail, its list stays empty. An empty metroarea makes the confirm
        // button show a generic error instead of continuing.
        repo.getMetroAreas(new JtMovieDataSource.LoadMetroAreaCallback() {
            @Override
            public void onMetroAreaLoaded(ArrayList<String> metroAreas) {
                metroarea.addAll(metroAreas);
            }

            @Override
            public void onMetroAreaNotAvailable() {

            }
        });
        repo.getInclusions(new JtMovieDataSource.LoadInclusionsCallback() {
            @Override
            public void onInclusionsLoaded(ArrayList<String> inclusions) {
                inclusion.addAll(inclusions);
            }

            @Override
            public void onInclusionsNotAvailable() {

            }
        });
        repo.getExclusions(new JtMovieDataSource.LoadExclusionsCallback() {
            @Override
            public void onExclusionsLoaded(ArrayList<String> exclusions) {
                exclusion.addAll(exclusions);
            }

            @Override
            public void onExclusionsNotAvailable() {

            }
        });

        // All metadata queries below run on this instance, so no grid can be built before this
        // line or after onDestroyView.
        realm = Realm.getDefaultInstance();

        // Stores the full parameter map in the shared singleton, then opens the wallet manager
        // with the amount to cover. When a max amount applies, the total is the larger of the
        // estimate and the max: an estimate of 400 with a max of 600 gives 600. With advance
        // tokens on, the estimate alone is used.
        confirmButton.setOnClickListener(v -> {
            if (!metroarea.isEmpty()) {
                AssistedBookingKotlinData.Companion.getInstance().setParamToSubmit(paramsToSubmit());
                Intent intent = new Intent(getActivity(), ABWalletManagerActivity.class);
                double total = (!allowAdvanceTokens && maxAmountRequired) ?
                        Math.max(estimatedCost, mMaxAmount) :
                        estimatedCost;

                intent.putExtra("total", total);

                // The balance and recharge flags are added only when rechargeRequired finds the
                // wallet short of the total; otherwise the activity gets just the total.
                if(rechargeRequired()){
                    intent.putExtra("balance", walletBalance);
                    intent.putExtra("isRechargeForAB", true);
                    intent.putExtra("movieId", movieID);
                    intent.putExtra("isRechargeRequired", true);
                }
                startActivity(intent);
            } else {
                JtUtilKt.genericErrorToast(getActivity());
            }
        });

        return view;
    }

    /**
     * Keeps the view in mView, because later callbacks rebuild parts of the form from it. After a
     * login hand-off, sign-in runs; otherwise the movie is loaded, and a missing movie ID ends the
     * activity.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState){
        super.onViewCreated(view, savedInstanceState);
        mView = view;
        if (getActivity() == null){
            return;
        }

        JTCustomMediumTextView notifyTextView = view.findViewById(R.id.notify);
        notifyTextView.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.notify_ab, 0, 0, 0);

        if(shouldDoLogin) {
            willFetchAccessToken();
            // The flag is cleared so that only the first onViewCreated of this instance starts the
            // token exchange.
            shouldDoLogin = false;
        } else {
            movieID = getArguments().getString("movieId");
            if(!TextUtils.isEmpty(movieID))
            {
                getMovie(view);
            }
            else
            {
                JtUtilKt.genericErrorToast(getActivity());
                getActivity().finish();
            }
        }
    }

    /**
     * Makes two independent repository calls. The single-movie call decides whether booking is
     * closed and the notify link is needed. The movie list call hides the spinner and chooses the
     * logged-in or logged-out form.
     */
    private void getMovie(View view) {
        JtMovieDataSource repo = Injection.provideMoviesRepository(getActivity());
        repo.getMovie(movieID, new JtMovieDataSource.LoadMovieCallback() {
            @Override
            public void onMovieLoaded(Movie movie) {
                movieObject = movie;
                AnalyticsManager.Companion.getInstance(requireContext()).sendEvent("assistedbooking", "selected", movieObject.getUrl());
                if(!movieObject.isBookingOpen()){
                    setupNotifyViews();
                }
            }

            @Override
            public void onMovieNotFound() {
                setupNotifyViews();
            }
        });

        // If the user is logged in and online, the form is built here and again after the refresh
        // chain ends in onWalletBalanceSuccess or onWalletBalanceFailure.
        repo.getMovies(new JtMovieDataSource.LoadMoviesCallback() {
            @Override
            public void onMoviesLoaded(ArrayList<Movie> movies) {
                boolean isLoggedIn = LoginHelper.isLoggedIn(getActivity());
                progress.setVisibility(View.GONE);
                if (isLoggedIn) {
                    setupLoggedInViews(view);
                } else {
                    setupLoggedOutViews(view);
                }

                if (AndroidUtils.isNetworkConnected(getActivity())) {
                    if (isLoggedIn) {
                        willRefreshToken();
                    }
                } else {
                    JtUtilKt.genericNetworkErrorToast(AssistedBookingFragment.this);
                }
            }

            @Override
            public void onMoviesNotAvailable() {

            }
        });
    }

    /**
     * The notify link reads a private preferences file in which each movie ID maps to the string
     * "true" once the user has registered. If the movie could not be loaded, a minimal Movie is
     * built from the launch arguments so the notify dialog still has an ID, name and language.
     */
    private void setupNotifyViews(){
        if(getActivity()==null)
            return;
        notifyTextView.setVisibility(View.VISIBLE);
        sharedPref = getActivity().getSharedPreferences("AssistedBookingMovieInfo", Context.MODE_PRIVATE);
        if (sharedPref.getString(movieID, "false").equals("true")) {
            notifyTextView.setText(languageString.getLangString("NOTIFICATIONS_ENABLED"));
        } else {
            notifyTextView.setText(languageString.getLangString("NOTIFY_BOOKINGS_OPEN_CONFIRMATION_POPUP_TITLE"));
        }
        if (movieObject == null) {
            movieObject = new Movie();
            movieObject.setId(movieID);
            movieObject.setNames(movieName);
            movieObject.setLanguage(movieLang);
        }
        // The preference is read again at click time, so a registration finished through
        // NotifyDialogBuilder switches later taps to the "already registered" dialog.
        notifyTextView.setOnClickListener((v)-> {
            if (sharedPref.getString(movieID, "false").equals("true")) {
                JTCommonDialogFragmentTwo fragment =
                        JTCommonDialogFragmentTwo.newInstance(languageString.getLangString("NOTIFY_ALREADY_REGISTERED_POPUP_TITLE"),
                                buildAndReturnBodyString(), "", languageString.getLangString("SESSION_DND_EXPERIENCE_POPUP_CONFIRM_BUTTON"), "", JTDialogConfigTwo.DialogType.SIMPL, false, new JTCommonDialogFragmentTwo.Callback() {
                                    @Override
                                    public void onFirstButton(DialogFragment fragment, boolean isChecked) {
                                        fragment.dismiss();
                                    }

                                    @Override
                                    public void onSecondButton(DialogFragment fragment, boolean is_checked) {
                                    }

                                    @Override
                                    public void onCancel(DialogFragment fragment) {
                                        fragment.dismiss();
                                    }

                                    @Override
                                    public void onOutsideClick(DialogFragment fragment) {
                                        fragment.dismiss();
                                    }
                                });
                fragment.show(getFragmentManager(), "notifyTag");
            }else{
                User user = LoginHelper.getUser(getActivity());
                NotifyData data = new NotifyData(user, movieObject);

                if(getActivity()!=null){
                    NotifyDialogBuilder dialog = new NotifyDialogBuilder(Injection.provideMoviesRepository(getActivity()),
                            getActivity(),
                            data, () -> {
                        // The callback can arrive after the fragment has been removed, so the
                        // label is updated only while it is still added.
                        if(notifyTextView!=null && isAdded()){
                            notifyTextView.setText(languageString.getLangString("NOTIFICATIONS_ENABLED"));
                        }
                    });
                    dialog.show(getFragmentManager(), "dialog");
                }
            }
        });
    }

    /**
     * Hides three sections of the shared layout that this form does not use.
     */
    private void setupHiddenViews(@NonNull View view){
        LinearLayout visualCategory = view.findViewById(R.id.visual_category_experience);
        LinearLayout accessibility = view.findViewById(R.id.accessibility);
        LinearLayout audio = view.findViewById(R.id.audio);
        visualCategory.setVisibility(View.GONE);
        accessibility.setVisibility(View.GONE);
        audio.setVisibility(View.GONE);
    }

    /**
     * The confirm_button branch does nothing here, because the button has its own listener in
     * onCreateView. Only the theatres view opens the chooser.
     */
    public void onClick(View view){
        int viewId = view.getId();

        if(viewId == R.id.confirm_button){} else if(viewId == R.id.theatres){
            showTheatreList();
        }
    }

    /**
     * Request code 2 is matched in onActivityResult. The current IDs are sent, null included, so
     * the chooser can show earlier picks.
     */
    private void showTheatreList(){
        Intent intent = new Intent(getActivity(), ChooseTheatreActivityNew.class);
        intent.putExtra("selectedTheatres", selectedTheatreIDs);
        startActivityForResult(intent, 2);
    }

    /**
     * Request code 1 is the return from login, and 2 is the return from the theatre chooser. Other
     * codes are ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 1:
                // Login counts as done only if the result is OK and Constants.code has been set,
                // because the token exchange sends that code.
                if (resultCode == Activity.RESULT_OK && Constants.code != null) {
                    progress.setVisibility(View.VISIBLE);
                    loggedOutView.setVisibility(View.GONE);
                    LoginInitUtil.getInstance().afterOnActivityResultOperation();

                    willFetchAccessToken();
                } else {
                    setupLoggedOutViews(mView);
                }
                break;

            case 2:
                if (resultCode == Activity.RESULT_OK) {
                    // A RESULT_OK from the chooser must carry extras. The list replaces the
                    // previous selection as a whole.
                    selectedTheatreIDs = data.getExtras().getStringArrayList("selectedTheatres");
                    // The order matters: the seat list is rebuilt after the theatres because its
                    // maximum comes from the chosen theatres, and this resets the seat count to
                    // two. The cost is then computed with that count before the button and score
                    // are refreshed.
                    setupTheatreList(mView);
                    setupSeatList(mView);
                    calculateEstimatedCost();

                    setupConfirmButton();
                    getProbability();
                }
                break;
        }
    }

    /**
     * Exchanges Constants.code through the authorization_code grant. Success leads through
     * onTokenSuccess, user info and wallet balance to the logged-in form; failure shows the
     * logged-out form.
     */
    public void willFetchAccessToken() {
        progress.setVisibility(View.VISIBLE);
        accessTokenPresenter.attemptAccessTokenFetch("authorization_code",
                Constants.config.getMoviepassClientId(),
                "offline_access",
                Constants.code,
                "https://localhost:3000"
        );
    }

    public void onTokenSuccess(AccessToken accessToken) {
        LoginInitUtil.getInstance().afterTokenSuccessOperation(accessToken);
        willFetchUserInfo();
    }

    /**
     * A failed exchange hides the spinner and brings back the sign-in prompt, so the user can try
     * again.
     */
    public void onTokenFailure(Response<AccessToken> response) {
        progress.setVisibility(View.GONE);
        setupLoggedOutViews(mView);

        LoginInitUtil.getInstance().afterTokenFailureOperation(response, "AssistedBookingActivity");
    }

    /**
     * Reads the stored refresh token from the "Cyvozo" preferences, which may be null. The result
     * arrives in onRefreshTokenSuccess or onRefreshTokenFailure.
     */
    public void willRefreshToken() {
        progress.setVisibility(View.VISIBLE);
        SharedPrefUtil sharedPref = SharedPrefUtil.getInstance(context, "Cyvozo");
        String refreshToken  = sharedPref.getString("refresh", null);
        refreshTokenPresenter.attemptRefreshTokenFetch(
                "refresh_token", refreshToken, "offline_access", Constants.config.getMoviepassClientId(), "https://localhost:3000");
    }

    /**
     * When the shared booking data asks for a redirect on return, the data is cleared before the
     * activity ends, so the next form starts empty.
     */
    @Override
    public void onResume(){
        super.onResume();
        if (AssistedBookingKotlinData.Companion.getInstance().getShouldRedirect() && getActivity()!=null) {
            AssistedBookingKotlinData.Companion.getInstance().clearAll();
            getActivity().finish();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The instance opened in onCreateView goes with the view.
        realm.close();
    }

    public void onRefreshTokenSuccess(AccessToken accessToken) {
        LoginInitUtil.getInstance().afterRefreshTokenSuccessOperation(accessToken);
        willFetchUserInfo();
    }

    /**
     * Only the spinner is hidden. The form already shown by the movies callback stays as it is,
     * and the wallet balance is not fetched.
     */
    public void onRefreshTokenFailure(Response<AccessToken> response) {
        progress.setVisibility(View.GONE);
        LoginInitUtil.getInstance().afterRefreshTokenFailureOperation(response, "AssistedBookingActivity");
    }

    /**
     * Last step of the sign-in chain; its callbacks rebuild the logged-in form.
     */
    public void willFetchWalletBalance(){
        progress.setVisibility(View.VISIBLE);
        walletBalancePresenter.attemptFetchWalletBalance(Constants.accessToken);
    }

    /**
     * The form is still shown on failure. walletBalance keeps its earlier value, 0 unless a fetch
     * succeeded before, so rechargeRequired will ask for a recharge.
     */
    public void onWalletBalanceFailure(Response<Wallet> errorResponse) {
        if(mView!=null)
            setupLoggedInViews(mView);
        if (errorResponse != null) {
            JtUtilKt.genericErrorToast(this);
            ErrorUtils.handleRetrofitError(errorResponse, "AssistedBookingActivity", "walletBalance()");
        } else {
            JtUtilKt.genericErrorToast(this);
        }
    }

    public void willFetchUserInfo() {
        userInfoPresenter.attemptFetchUserInfo();
    }

    /**
     * Wallet balance is fetched only after user info is stored, because the form's email and phone
     * fields read the stored user.
     */
    public void onUserInfoSuccess(User user) {
        LoginInitUtil.getInstance().afterUserInfoSuccessOperation(user);
        willFetchWalletBalance();
    }

    public void onUserInfoFailure(Response<User> errorResponse) {
        LoginInitUtil.getInstance().afterUserInfoFailureOperation(errorResponse, "AssistedBookingActivity");
    }

    /**
     * Builds every section in dependency order. The class list comes before the seat list and the
     * cost, because calculateEstimatedCost returns early while selectedSeatClass is null. Released
     * movies need movieObject for their date tags, so the method returns early without it, and
     * onWalletBalanceSuccess calls it again once the movie loads.
     */
    private void setupListItems(){
        if(isComingSoon){
            // Coming-soon movies get day choices, released movies get concrete dates, and only one
            // of the two grids is visible.
            setupDayList(mView);
        }else{
            if(movieObject == null){
                return;
            }
            setupDateList(mView);
        }

        setupTimeList(mView);
        setupTheatreList(mView);
        setupAdvanceToken(mView);
        setupClassList(mView);
        setupSeatList(mView);
        calculateEstimatedCost();
        setupTermsAndConditions(mView);
        setupUPIPayment(mView);
        setupEstimator(mView);
        getProbability();

        initialSelectionDone = true;
    }

    /**
     * Fetches saved VPAs for later payment; the list arrives in showDropDown and is stored in the
     * shared booking data.
     */
    private void setupUPIPayment(View view) {
        upiRechargePresenter.getVPA();
    }

    /**
     * Fills the terms label from HTML and uses LinkMovementMethodOverride as its touch listener.
     * Ticking or clearing the checkbox re-runs the confirm validation.
     */
    private void setupTermsAndConditions(View view){
        LinearLayout termsContainer = view.findViewById(R.id.terms);
        checkBox = termsContainer.findViewById(R.id.terms_checkbox);
        JTCustomTextView textView = termsContainer.findViewById(R.id.terms_label);

        textView.setText(Html.fromHtml("<div><p>I understand that THIS IS NOT A CONFIRMED TICKET, and agree to have read and accepted the " +
                "<a href=\"https://static.ticketing.example/terms.html\" target=\"_blank\">Terms & Conditions</a> and " +
                "<a href=\"https://static.ticketing.example/purchase_policy.html\" target=\"_blank\" >Purchase Policy</a> " +
                "of our website. I understand that the ticket will be booked on my behalf on a best-effort basis, based on tickets " +
                "made available to ExampleTix at the discretion of the theatre management and cannot be guaranteed in any way. " +
                "I understand that my ticket will not be booked if there is insufficient balance in my wallet at the time of booking. " +
                "Money added to my ExampleTix Wallet cannot be transferred back to my bank account or cards. " +
                "Once booked, the tickets cannot be cancelled, nor will I be eligible for any refunds." +
                "</p></div>"));

        textView.setOnTouchListener(new LinkMovementMethodOverride());
        textView.setLinkTextColor(Constants.config.getColors().getPrimaryColor());
        checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            setupConfirmButton();
        });
    }

    /**
     * The score view is assigned here. Until then, getProbability and the task callback skip it
     * because it is null.
     */
    private void setupEstimator(View view){
        LinearLayout estimatorContainer = view.findViewById(R.id.estimator_container);
        estimatedScoreView = estimatorContainer.findViewById(R.id.estimator);
        estimatedScoreView.setVisibility(View.VISIBLE);
    }

    /**
     * Checks each condition in order and stops at the first failure, putting that failure's
     * message on the button and disabling it. For example, with dates chosen, a required max
     * amount of 300 and a cheapestCost of 400, the button reads the insufficient-amount message.
     * Only when every check passes does it become the payment-mode button.
     */
    private void setupConfirmButton(){
        if(!dayDateSelectionDone()){
            confirmButton.setText(languageString.getLangString("ASSISTED_BOOKING_VALIDATION_DATES"));
            disableConfirmButton();
            return;
        }

        // A max amount is checked only when it applies. It must be set, non-zero and at least the
        // cheapest possible cost for the chosen seat count.
        if(!allowAdvanceTokens && maxAmountRequired){
            if(mMaxAmount==null || mMaxAmount==0){
                confirmButton.setText(languageString.getLangString("ASSISTED_BOOKING_VALIDATION_MAX_AMOUNT"));
                disableConfirmButton();
                return;
            }
            if(mMaxAmount<cheapestCost){
                confirmButton.setText(languageString.getLangString("ASSISTED_BOOKING_VALIDATION_INSUFFICIENT_AMOUNT"));
                disableConfirmButton();
                return;
            }
        }

        getResources();
        if(!AndroidUtils.isEmailValid(mEmail.getText().toString())){
            confirmButton.setText(languageString.getLangString("VALIDATION_MESSAGE_EMAIL"));
            disableConfirmButton();
            return;
        }

        // The mobile check counts characters only: any ten or more pass, digits or not.
        if(mMobile.getText().toString().length()<10){
            confirmButton.setText(languageString.getLangString("VALIDATION_MESSAGE_MOBILE"));
            disableConfirmButton();
            return;
        }

        if(!checkBox.isChecked()){
            confirmButton.setText(languageString.getLangString("ASSISTED_BOOKING_VALIDATION_TNC"));
            disableConfirmButton();
            return;
        }

        confirmButton.setText(languageString.getLangString("ASSISTED_BOOKING_CHOOSE_PAYMENT_MODE_BUTTON"));
        confirmButton.setClickable(true);
        confirmButton.setEnabled(true);
        confirmButton.setBackgroundColor(Constants.config.getColors().getSeatAvailableColor());
    }

    /**
     * The button text is left for the caller to set, so each validation message stays visible
     * while the button is disabled.
     */
    private void disableConfirmButton(){
        confirmButton.setEnabled(false);
        confirmButton.setBackgroundColor(Constants.config.getColors().getSeatUnavailableColor());
    }

    /**
     * Rebuilds the day grid for the current selectedDayType: three columns of release-day firsts
     * (FIRSTS) or two columns of days (DAY). The other item's options and selection are removed,
     * so only one of the two reaches paramsToSubmit. Switching type therefore clears the day
     * choice, and the date validation fails until a new day is picked.
     */
    private void setupDayList(View view){
        LinearLayout dayLayout = view.findViewById(R.id.preferred_day);
        LinearLayout dateLayout = view.findViewById(R.id.preferred_date);

        TextView titleHintTextView = dayLayout.findViewById(R.id.title_label);
        NonScrollableGridView dayGridView = dayLayout.findViewById(R.id.gridview);
        dayGridView.setChoiceMode(AbsListView.CHOICE_MODE_MULTIPLE);

        dayGridView.setNumColumns(selectedDayType == 0 ? 3 : 2);
        ArrayList<MetaData> dayItems = dayMetaData();
        AssistedBookingFormItem item = selectedDayType == 0? FIRSTS : DAY;
        AssistedBookingFormItem complementaryItem = selectedDayType == 0? DAY : FIRSTS;
        dataSource.remove(complementaryItem);
        mSelectedPositions.remove(complementaryItem);

        timeHintTextView.setVisibility(View.VISIBLE);
        dataSource.put(item, dayItems);
        dayGridView.setAdapter(new BookingAssistantGridAdapter(getActivity(), dayItems, R.layout.grid_item_booking_assistant, Boolean.TRUE));

        // The grid uses multiple choice, so each tap re-reads every checked position rather than
        // only the tapped one.
        dayGridView.setOnItemClickListener((parent, view1, position, id) -> {
            setSelectedPositions(item, dayGridView);
            setupConfirmButton();
            getProbability();
        });

        titleHintTextView.setText(languageString.getLangString("ASSISTED_BOOKING_CHOOSE_BASED_LABEL"));
        dateLayout.setVisibility(View.GONE);

         releaseDayButton = dayLayout.findViewById(R.id.release_day_button);
         weekDayButton = dayLayout.findViewById(R.id.week_day_button);

        weekDayButton.setTextColor(Constants.config.getColors().getPrimaryColor());
        releaseDayButton.setTypeface(UIUtils.returnCustomTypeFace(getActivity(), "fonts/Roboto-Regular.ttf"));
        weekDayButton.setTypeface(UIUtils.returnCustomTypeFace(getActivity(), "fonts/Roboto-Regular.ttf"));

        if(selectedDayType == 0){
            releaseDayButton.setSelected(true);
        }

        if(releaseDayButton.isSelected()) {
            releaseDayButton.setBackgroundColor(Constants.config.getColors().getAccentColor());
            releaseDayButton.setTextColor(Constants.config.getColors().getPrimaryColor());
            setupConfirmButton();
        }

        // Each tap rebuilds the whole grid through setupDayList, which also sets these listeners
        // again on the same buttons.
        releaseDayButton.setOnClickListener((v)-> {
            selectedDayType = 0;

            releaseDayButton.setBackgroundColor(Constants.config.getColors().getAccentColor());
            weekDayButton.setBackgroundResource(R.drawable.month_bg);
            setupDayList(mView);
            setupConfirmButton();
        });

        weekDayButton.setOnClickListener((v)-> {
            selectedDayType = 1;

            weekDayButton.setBackgroundColor(Constants.config.getColors().getAccentColor());
            weekDayButton.setTextColor(Constants.config.getColors().getPrimaryColor());
            releaseDayButton.setSelected(false);
            releaseDayButton.setBackgroundResource(R.drawable.month_bg);
            setupDayList(mView);
            setupConfirmButton();
        });
    }

    /**
     * Builds a four-column multi-choice date grid under form item DATE and hides the day section.
     * It returns without effect when the view is null.
     */
    private void setupDateList(View view){
        if(view!=null){
            LinearLayout dayLayout = view.findViewById(R.id.preferred_day);
            LinearLayout dateLayout = view.findViewById(R.id.preferred_date);

            TextView titleHintTextView = dateLayout.findViewById(R.id.title_label);
            NonScrollableGridView dateGridView = dateLayout.findViewById(R.id.gridview);
            dateGridView.setChoiceMode(AbsListView.CHOICE_MODE_MULTIPLE);
            dateGridView.setNumColumns(4);

            timeHintTextView.setVisibility(View.GONE);
            ArrayList<MetaData> dateItems = dateMetaData();
            AssistedBookingFormItem item = DATE;
            dataSource.put(item, dateItems);
            dateGridView.setAdapter(new BookingAssistantGridAdapter(getActivity(), dateItems, R.layout.grid_item_booking_assistant, Boolean.TRUE));
            dateGridView.setOnItemClickListener((parent, view1, position, id) -> {
                getProbability();

                setSelectedPositions(item, dateGridView);
                setupConfirmButton();
            });

            titleHintTextView.setText(languageString.getLangString("ASSISTED_BOOKING_LABEL_DATES"));
            dayLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Picks the form item that holds the date choice: DATE for released movies, and FIRSTS or DAY
     * by selectedDayType for coming-soon ones. The check passes once that item has at least one
     * recorded position.
     */
    private boolean dayDateSelectionDone() {
        AssistedBookingFormItem formItem = isComingSoon?(selectedDayType == 0? FIRSTS : DAY) : DATE;
        ArrayList<Integer> selectedItems = mSelectedPositions.get(formItem);
        return !(selectedItems == null || selectedItems.size() == 0);
    }

    /**
     * Builds the time grid under form item TIME. Time is optional for validation: taps refresh
     * only the stored positions and the score.
     */
    private void setupTimeList(View view){
        timeLayout = view.findViewById(R.id.preferred_time);

        TextView titleHintTextView = timeLayout.findViewById(R.id.title_label);
        timeHintTextView.setVisibility(View.VISIBLE);
        NonScrollableGridView timeGridView = timeLayout.findViewById(R.id.gridview);
        timeGridView.setChoiceMode(AbsListView.CHOICE_MODE_MULTIPLE);

        ArrayList<MetaData> timeItems = timeMetaData();
        AssistedBookingFormItem item = TIME;
        dataSource.put(item, timeItems);
        timeGridView.setAdapter(new BookingAssistantGridAdapter(getActivity(), timeItems, R.layout.grid_item_booking_assistant, Boolean.TRUE));
        timeGridView.setOnItemClickListener((parent, view1, position, id) -> {

            setSelectedPositions(item, timeGridView);
            getProbability();
        });

        titleHintTextView.setText(languageString.getLangString("ASSISTED_BOOKING_LABEL_TIMES"));
    }

    /**
     * Builds the single-choice class grid in three columns. Its previous selection is removed
     * first, so setSelectedSeatClass at the end always falls back to position 0, Any Class.
     */
    private void setupClassList(View view){
        LinearLayout classLayout = view.findViewById(R.id.preferred_class);

        TextView titleHintTextView = classLayout.findViewById(R.id.title_label);
        titleHintTextView.setText(languageString.getLangString("ASSISTED_BOOKING_LABEL_CLASS"));
        classGridView = classLayout.findViewById(R.id.recycler_gridview);

        GridLayoutManager mLayoutManager = new GridLayoutManager(context, 3);
        classGridView.setLayoutManager(mLayoutManager);

        ArrayList<MetaData> classItems = classMetaData();
        AssistedBookingFormItem item = SEAT_CLASS;
        dataSource.put(item, classItems);
        mSelectedPositions.remove(item);
        BookingAssistantRecyclerAdapter adapter = new BookingAssistantRecyclerAdapter
                (getActivity(), classGridView, classItems, R.layout.recycler_item_booking_assistant, new SingleChoiceMode());

        adapter.setmClickListener((v) -> {
            selectedPosition = classGridView.getChildAdapterPosition(v);

            // Picking the best class shows a confirmation dialog
            if(selectedPosition == 1 && !adapter.isChecked(selectedPosition)) {
                JTCommonDialogFragmentTwo fragment =
                        JTCommonDialogFragmentTwo.newInstance(languageString.getLangString("ASSISTED_ORDER_BEST_SEAT_CONFIRMATION_POPUP_TITLE"),
                                languageString.getLangString("ASSISTED_ORDER_BEST_SEAT_CONFIRMATION_POPUP_MESSAGE"),
                                "",
                                languageString.getLangString("ASSISTED_ORDER_BEST_SEAT_CONFIRMATION_POPUP_CONFIRM_BUTTON"),
                                languageString.getLangString("ASSISTED_ORDER_BEST_SEAT_CONFIRMATION_POPUP_CANCEL_BUTTON"),
                                JTDialogConfigTwo.DialogType.NORMAL,
                                false,
                                new JTCommonDialogFragmentTwo.Callback() {
                                    @Override
                                    public void onFirstButton(DialogFragment fragment, boolean isChecked) {
                                        fragment.dismiss();
                                        setSelectedPosition(item, selectedPosition);
                                        adapter.onChecked(selectedPosition, true);
                                        adapter.notifyDataSetChanged();
                                        setSelectedSeatClass(adapter);

                                        calculateEstimatedCost();
                                        getProbability();
                                    }

                                    @Override
                                    public void onSecondButton(DialogFragment fragment, boolean is_checked) {

                                    }

                                    @Override
                                    public void onCancel(DialogFragment fragment) {

                                    }

                                    @Override
                                    public void onOutsideClick(DialogFragment fragment) {

                                    }
                                });
                fragment.show(getFragmentManager(), "dialog");
                return;
            }

            // Records the single position and checks it in the adapter, then maps it to
            // selectedSeatClass before the cost is recomputed, because the cost reads that field.
            setSelectedPosition(item, selectedPosition);
            adapter.onChecked(selectedPosition, true);
            adapter.notifyDataSetChanged();
            setSelectedSeatClass(adapter);

            calculateEstimatedCost();
            getProbability();
        });

        classGridView.setAdapter(adapter);
        setSelectedSeatClass(adapter);
    }

    /**
     * Maps the recorded class position onto seatClasses. If nothing is recorded, it checks and
     * records position 0, so selectedSeatClass is never null after a class grid exists. For
     * example, a recorded 3 gives CHEAPEST.
     */
    private void setSelectedSeatClass(BookingAssistantRecyclerAdapter adapter) {
        ArrayList<Integer> seatClass = mSelectedPositions.get(SEAT_CLASS);
        if(seatClass==null || seatClass.size()==0){
            adapter.onChecked(0, true);
            selectedSeatClass = seatClasses[0];
            setSelectedPosition(SEAT_CLASS, 0);
        }else{
            selectedSeatClass = seatClasses[seatClass.get(0)];
        }
    }

    /**
     * The "what is" link toggles the description on each tap. The switch stores the advance-token
     * choice, which reshapes the form and the submitted map.
     */
    private void setupAdvanceToken(View view){
        LinearLayout advanceTokenLayout = view.findViewById(R.id.advance_token);
        TextView allowAdvanceTokensTV = view.findViewById(R.id.allowAdvanceTokensTV);

        TextView descriptionLabel = advanceTokenLayout.findViewById(R.id.description_label);
        descriptionLabel.setText(languageString.getLangString("ASSITED_BOOKING_ADVANCE_TOKEN"));
        allowAdvanceTokensTV.setText(languageString.getLangString("ASSISTED_BOOKING_LABEL_ADVANCE_TOKEN"));

        TextView moreTextView = view.findViewById(R.id.advance_token_expand);
        moreTextView.setText(languageString.getLangString("WHAT_IS_ADVANCE_TOKEN"));
        shouldShow = false;
        moreTextView.setOnClickListener((v)-> {
            shouldShow = !shouldShow;
            descriptionLabel.setVisibility(shouldShow?View.VISIBLE:View.GONE);
        });
        Switch switchButton = advanceTokenLayout.findViewById(R.id.advance_token_switch);
        switchButton.setOnCheckedChangeListener((buttonView, isChecked) -> {
            this.allowAdvanceTokens = isChecked;
            toggleAdvanceToken(view);
            getProbability();
        });

    }

    /**
     * With advance tokens on, the class and max amount sections are hidden, and paramsToSubmit
     * drops SEAT_CLASS and MAXIMUM_AMOUNT. The cost is recomputed because it then uses ANY_CLASS
     * pricing.
     */
    private void toggleAdvanceToken(View view) {
        LinearLayout classLayout = view.findViewById(R.id.preferred_class);
        LinearLayout maxAmountLayout = view.findViewById(R.id.max_amount);

        int visibility = allowAdvanceTokens? View.GONE : View.VISIBLE;
        classLayout.setVisibility(visibility);
        maxAmountLayout.setVisibility(visibility);

        calculateEstimatedCost();
        setupConfirmButton();
        getProbability();
    }

    /**
     * Runs after every cost calculation, so the label always shows the current seat count. The
     * text watcher is added only once, while the switch listener is replaced on each call.
     */
    private void setupMaxAmountField(View view){
        LinearLayout maxAmountLayout = view.findViewById(R.id.max_amount);

        TextView seatsCountTV = maxAmountLayout.findViewById(R.id.seats_count_tv);
        ArrayMap<String, String> params = new ArrayMap<>();
        params.put("seatNumber", selectedSeatCount());
        seatsCountTV.setText(languageString.getLangString("ASSISTED_BOOKING_LABEL_MAX_AMOUNT",  params));

        EditText maxAmountEditText = maxAmountLayout.findViewById(R.id.max_amount_field);
        maxAmountEditText.setHint(languageString.getLangString(""));

        ConstraintLayout editTextContainer = maxAmountLayout.findViewById(R.id.edit_text_container);
        final View clearAmount = maxAmountLayout.findViewById(R.id.clear_amount);
        clearAmount.setOnClickListener((v)-> {
            maxAmountEditText.setText("");
        });
        if(mMaxAmountWatcher==null){
            mMaxAmountWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // A non-empty field is parsed into mMaxAmount. Text that does not parse, such
                    // as a number too big for an int, shows the error and leaves mMaxAmount at its
                    // previous value. Values above 5000 are stored but flagged.
                    if(s.length()>0){
                        clearAmount.setVisibility(View.VISIBLE);
                        try {
                            mMaxAmount = Integer.parseInt(s.toString());
                            if (mMaxAmount > 5000) {
                                maxAmountEditText.setError("Entered Amount is too large");
                            }
                        } catch (NumberFormatException nfe) {
                            maxAmountEditText.setError("Entered Amount is too large");
                        }
                    }else{
                        clearAmount.setVisibility(View.GONE);
                        // An empty field clears mMaxAmount, which setupConfirmButton reports as a
                        // missing amount whenever the max amount switch is on.
                        mMaxAmount = null;
                    }
                    setupConfirmButton();
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            };
            maxAmountEditText.addTextChangedListener(mMaxAmountWatcher);
        }

        Switch maxAmountSwitch =  maxAmountLayout.findViewById(R.id.max_amount_switch);
        // Turning the switch on shows the amount field and makes the max amount part of
        // validation, the total and the submitted map.
        maxAmountSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            this.maxAmountRequired = isChecked;
            setupConfirmButton();
            editTextContainer.setVisibility(isChecked? View.VISIBLE : View.GONE);
        });

    }

    /**
     * Builds a six-column single-choice grid of seat counts from 1 up to maxNumberOfSeats, under
     * form item NUMBER_OF_SEATS. Each option's object ID is its count as text.
     */
    private void setupSeatList(View view) {
        LinearLayout seatsLayout = view.findViewById(R.id.number_of_seats);

        TextView titleHintTextView = seatsLayout.findViewById(R.id.title_label);
        titleHintTextView.setText(languageString.getLangString("ASSISTED_BOOKING_LABEL_SEATS"));
        seatsGridView = seatsLayout.findViewById(R.id.recycler_gridview);

        GridLayoutManager mLayoutManager = new GridLayoutManager(context, 6);
        seatsGridView.setLayoutManager(mLayoutManager);

        ArrayList<MetaData> seatItems = numberOfSeatsMetaData();
        AssistedBookingFormItem item = NUMBER_OF_SEATS;
        dataSource.put(item, seatItems);
        mSelectedPositions.remove(item);
        BookingAssistantRecyclerAdapter adapter = new BookingAssistantRecyclerAdapter
                (getActivity(), seatsGridView, seatItems, R.layout.recycler_item_booking_assistant, new SingleChoiceMode());

        adapter.setmClickListener((v)-> {
            Integer position = seatsGridView.getChildAdapterPosition(v);

            setSelectedPosition(item, position);
            adapter.onChecked(position, true);
            adapter.notifyDataSetChanged();

            calculateEstimatedCost();
            setupConfirmButton();
            getProbability();
        });

        seatsGridView.setAdapter(adapter);

        ArrayList<Integer> seatsNumber = mSelectedPositions.get(item);
        // The selection was removed above, so this always checks and records position 1, which is
        // 2 seats.
        if(seatsNumber==null || seatsNumber.size()==0) {
            adapter.onChecked(1, true);
            setSelectedPosition(item, 1);
        }
    }

    /**
     * Shows a chip for each selected theatre that Realm knows, or the search prompt when none are
     * selected. The THEATRE entry in dataSource is for display only, because paramsToSubmit sends
     * selectedTheatreIDs directly.
     */
    private void setupTheatreList(View view){
        LinearLayout theatresLayout = view.findViewById(R.id.theatres);

        TextView titleHintTextView = theatresLayout.findViewById(R.id.title_label);
        titleHintTextView.setText(languageString.getLangString("ASSISTED_BOOKING_LABEL_THEATRES"));
        FlowLayout theatresFlowLayout = theatresLayout.findViewById(R.id.theatre_list);
        TextView selectTheatres = theatresLayout.findViewById(R.id.select_theatres);
        selectTheatres.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ab_indicator_down, 0, 0, 0);
        selectTheatres.setCompoundDrawablesWithIntrinsicBounds(R.drawable.jt_common_search, 0, 0, 0);
        selectTheatres.setText(languageString.getLangString("SEARCH_THEATRE_PLACEHOLDER"));
        FrameLayout theatreCross = theatresLayout.findViewById(R.id.theatre_cross);

        if(selectedTheatreIDs!=null && selectedTheatreIDs.size()>0){
            theatresFlowLayout.setVisibility(View.VISIBLE);
            selectTheatres.setVisibility(View.GONE);
            theatreCross.setVisibility(View.VISIBLE);

            ArrayList<MetaData> theatreItems = theatreMetaData(selectedTheatreIDs);
            AssistedBookingFormItem item =  THEATRE;
            dataSource.put(item, theatreItems);

            LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Old chips are removed first, so rebuilding after a new choice does not duplicate
            // them.
            theatresFlowLayout.removeAllViews();
            for(MetaData metaData : theatreItems){
                final View theatreGridItem= inflater.inflate(R.layout.grid_item_booking_assistant_theatre, theatresFlowLayout, false);
                JTCustomTextView titleTV = theatreGridItem.findViewById(R.id.title_label);
                TextView subtitleTV = theatreGridItem.findViewById(R.id.subtitle_label);
                ColorStateList textColor = Constants.config.getColors().getGridTextColors();
                titleTV.setTextColor(textColor);
                subtitleTV.setTextColor(textColor);
                titleTV.setAllCaps(false);
                titleTV.setText(metaData.getTitle());
                theatreGridItem.setBackgroundDrawable(new BATheatreGridItemDrawable());
                if(metaData.getSubTitle()!=null){
                    subtitleTV.setAllCaps(true);
                    subtitleTV.setText(metaData.getSubTitle());
                }else{
                    subtitleTV.setVisibility(View.GONE);
                }
                theatresFlowLayout.addView(theatreGridItem);
            }
        }else{
            theatresFlowLayout.setVisibility(View.GONE);
            selectTheatres.setVisibility(View.VISIBLE);
            theatreCross.setVisibility(View.GONE);
        }

        // Clearing the theatres rebuilds what depends on them, as a new choice does in
        // onActivityResult.
        theatreCross.setOnClickListener((v)-> {
            // The cross is visible only when theatres are selected, so the list is non-null here.
            // Clearing it in place returns the form to city pricing and the default seat range.
            selectedTheatreIDs.clear();
            setupTheatreList(mView);
            setupSeatList(mView);
            calculateEstimatedCost();
            setupConfirmButton();
            getProbability();
        });

        theatresLayout.setOnClickListener((v)-> {
            showTheatreList();
        });
    }

    /**
     * Writes the current estimatedCost into the localized label through the amount parameter.
     */
    private void setupEstimatedCost(View view) {
        RelativeLayout estimatedCostContainer = view.findViewById(R.id.estimated_cost);
        JTCustomMediumTextView costLabel = estimatedCostContainer.findViewById(R.id.cost_label);

        String costLabelText = String.valueOf(estimatedCost);
        ArrayMap<String, String> params = new ArrayMap<>();
        params.put("amount", costLabelText);
        costLabel.setText(languageString.getLangString("ESTIMATED_COST_FOR_BOOKING",  params));
    }

    /**
     * Records default class position 0 and seat position 1 if setupListItems has not run to
     * completion, so the submitted map still carries a class and a seat count.
     */
    private void setupInitialSelection(){
        if(initialSelectionDone){
            return;
        }

        ArrayList<Integer> seatClass = mSelectedPositions.get(SEAT_CLASS);
        if(seatClass==null || seatClass.size()==0){
            setSelectedPosition(SEAT_CLASS, 0);
        }

        ArrayList<Integer> seatsNumber = mSelectedPositions.get(NUMBER_OF_SEATS);
        if(seatsNumber==null || seatsNumber.size()==0) {
            setSelectedPosition(NUMBER_OF_SEATS, 1);
        }

        initialSelectionDone = true;
    }

    /**
     * Each call sends a snapshot of paramsToSubmit. Calls made while a request is running are
     * merged into one follow-up request, sent when the result arrives.
     */
    private void getProbability() {
        // A request is already running; fetch again once it completes
        if (fetchingProbability) {
            probabilityNeedsUpdate = true;
            return;
        }
        // The score label shows a loading text until onPreorderProbabilityTaskComplete sets a new
        // score.
        if(estimatedScoreView!=null){
            TextView textView = estimatedScoreView.findViewById(R.id.label);
            textView.setText(languageString.getLangString("GENERAL_LOADING_INDICATOR"));
        }
        if(getActivity()!=null)
        new PreorderProbabilityAsyncTask(getActivity(), this, paramsToSubmit());
    }

    /**
     * Gathers the selected object IDs of every form item in dataSource, then adds the form-wide
     * values. With advance tokens on, ADVANCE_TOKEN is set to ["true"] and MAXIMUM_AMOUNT and
     * SEAT_CLASS are removed. With them off and the max switch on, MAXIMUM_AMOUNT holds mMaxAmount
     * as a one-item list. Email and phone are read from the fields at call time.
     */
    private Map<AssistedBookingFormItem, ArrayList<String>> paramsToSubmit(){
        Map<AssistedBookingFormItem, ArrayList<String>> map = new HashMap<>();

        Set<AssistedBookingFormItem> keys = dataSource.keySet();

        for (AssistedBookingFormItem item: keys) {
            // THEATRE is skipped here because its dataSource entry holds only theatres found in
            // Realm; the raw selected ID list is added below instead.
            if (item != THEATRE) {
                ArrayList<String> selectedItems = getSelectedItems(item);
                if (selectedItems != null) {
                    map.put(item, selectedItems);
                }
            }
        }

        if (!allowAdvanceTokens && maxAmountRequired) {
            if(mMaxAmount!=null){
                ArrayList<String> amount = new ArrayList<>();
                amount.add(mMaxAmount.toString());
                map.put(MAXIMUM_AMOUNT, amount);
            }
        }

        if (selectedTheatreIDs != null) {
            map.put(THEATRE, selectedTheatreIDs);
        }

        if (allowAdvanceTokens) {
            ArrayList<String> advanceTokens = new ArrayList<>();
            advanceTokens.add("true");
            map.put(ADVANCE_TOKEN, advanceTokens);
            map.remove(MAXIMUM_AMOUNT);
            map.remove(SEAT_CLASS);
        }

        ArrayList<String> movieIDList = new ArrayList<>();
        movieIDList.add(movieID);
        map.put(MOVIE, movieIDList);
        // These are the live lists filled in onCreateView, not copies.
        map.put(CITY, metroarea);
        map.put(INCLUSIONS, inclusion);
        map.put(EXCLUSIONS, exclusion);

        ArrayList<String> email = new ArrayList<>();
        email.add(mEmail.getText().toString());
        map.put(EMAIL, email);

        ArrayList<String> phone = new ArrayList<>();
        phone.add(mMobile.getText().toString());
        map.put(PHONE, phone);

        return map;
    }

    /**
     * Maps each recorded position to its option's object ID; for example, TIME positions [0, 2]
     * give the IDs of the first and third time rows. It returns null when either map lacks the
     * item, which leaves the item out of the map. A recorded position past the option list's end
     * throws.
     */
    private ArrayList<String> getSelectedItems(AssistedBookingFormItem item){
        ArrayList<Integer> selectedPositions = mSelectedPositions.get(item);
        ArrayList<MetaData> items =  dataSource.get(item);
        ArrayList<String> selectedItems = new ArrayList<>();
        if(selectedPositions!=null && items!=null){
            for(Integer position : selectedPositions){
                MetaData selectedData = items.get(position);
                if(selectedData!=null){
                    selectedItems.add(selectedData.getObjectId());
                }
            }
        }else{
            return null;
        }

        return  selectedItems;
    }

    /**
     * Builds the whole parameter map to read one value. The value is the seat option's object ID,
     * so seat position 1 gives "2". "2" is also the default when no seat count is recorded.
     */
    private String selectedSeatCount(){
        ArrayList<String> values = paramsToSubmit().get(NUMBER_OF_SEATS);
        if(values==null){
            return "2";
        }else{
            return values.get(0);
        }
    }

    /**
     * Copies every checked position of a multi-choice grid, in ascending order, as the item's full
     * selection, replacing the previous list.
     */
    private void setSelectedPositions(AssistedBookingFormItem item, NonScrollableGridView gridView){
        SparseBooleanArray selectedPositions = gridView.getCheckedItemPositions();
        ArrayList<Integer> positions =  new ArrayList<>();
        for(int i=0;  i < gridView.getAdapter().getCount(); i++) {
            if (selectedPositions.get(i)) {
                positions.add(i);
            }
        }

        mSelectedPositions.put(item, positions);
    }

    /**
     * Replaces the item's selection with this one position, as single-choice grids need.
     */
    private void setSelectedPosition(AssistedBookingFormItem item, Integer position){
        ArrayList<Integer> positions =  new ArrayList<>();
        positions.add(position);
        mSelectedPositions.put(item, positions);
    }

    /**
     * Builds date options from future FilterDate rows in ascending order, which are cached after
     * the first call. The list starts at the first of those dates that is one of the movie's tag
     * dates, then takes every later date whether tagged or not, and stops at fifteen entries. For
     * example, with future dates D1 to D20 and a tag on D3, it gives D3 to D17. Each option's
     * object ID is the date's ID.
     */
    private ArrayList<MetaData> dateMetaData(){
        if(rDates==null){
            rDates = realm.where(FilterDate.class).equalTo("isFuture", true).findAll().sort("date", Sort.ASCENDING);
        }

        ArrayList<MetaData> dates = new ArrayList<>();
        ArrayList<FilterDate> filteredRDates = new ArrayList<>();

        for(String dateID : movieObject.getTags().keySet()){
            FilterDate tag = realm.where(FilterDate.class).equalTo("id", dateID).findFirst();
            if(tag!=null){
                filteredRDates.add(tag);
            }
        }

        FilterDate filterDate = null;

        for(int i = 0; i < rDates.size(); i++){
            if(dates.size()>14)
                break;

            // Once the first tagged date has been added, dates.size() > 0 keeps the condition
            // true, so every later date is added as well.
            if(filteredRDates.contains(rDates.get(i)) || dates.size()>0){
                filterDate = rDates.get(i);
            }

            if(filterDate!=null)
                dates.add(new MetaData(filterDate.getShortWeekDay(),filterDate.getShortMonth() + " " + filterDate.getDay(), filterDate.getId(), Boolean.FALSE));
        }

        return dates;
    }

    /**
     * Queried afresh on each call, because the filter depends on selectedDayType. The firsts list
     * is capped at three rows, while the day list takes every row.
     */
    private ArrayList<MetaData> dayMetaData(){
        boolean isPartOfFirst = selectedDayType == 0;

        rDays = realm.where(Day.class).equalTo("isPartOfFirsts", isPartOfFirst).findAll();
        ArrayList<MetaData> days = new ArrayList<>();

        int endIndex = selectedDayType == 0? Math.min(3, rDays.size()) : rDays.size();
         for(int i = 0; i < endIndex; i++){
             Day day = rDays.get(i);

             days.add(new MetaData(day.getLabel(), null, day.getObjectID(), Boolean.FALSE));
         }

        return days;
    }

    /**
     * Each time row gets a fixed hour range as its subtitle. A label other than the four listed
     * keeps the subtitle of the row before it, or null if it is the first row.
     */
    private ArrayList<MetaData> timeMetaData(){
        if(rTimes==null){
            rTimes = realm.where(AllTime.class).findAll();
        }
        ArrayList<MetaData> times = new ArrayList<>();
        String subtitle = null;

        for(AllTime time : rTimes){
            String label = time.getLabel();
            switch (label){
                case "MORNING":
                    subtitle = "4am - 12pm";
                    break;
                case "AFTERNOON":
                    subtitle = "11am - 5pm";
                    break;
                case "EVENING":
                    subtitle = "4pm - 9pm";
                    break;
                case "NIGHT":
                    subtitle = "7pm - 4am";
                    break;
            }

            times.add(new MetaData(time.getLabel() , subtitle, time.getId(), Boolean.FALSE));
        }

        return times;
    }

    /**
     * The names and IDs are parallel lists, in the same order as seatClasses. The IDs are what
     * SEAT_CLASS submits.
     */
    private ArrayList<MetaData> classMetaData(){
        ArrayList<MetaData> grids = new ArrayList<>();
        List<String> classNames = Arrays.asList("Any Class", "Best Class", "Midrange", "Cheapest");
        List<String> classIDs = Arrays.asList("ANY_CLASS", "BEST_CLASS", "MIDRANGE", "CHEAPEST");

        for(int i = 0; i < classNames.size(); i++){
            grids.add(new MetaData(classNames.get(i), null, classIDs.get(i), Boolean.FALSE));
        }
        return  grids;
    }

    /**
     * Joins one equality per ID with OR. The result follows Realm's order, not the order of the ID
     * list, and IDs not found in Realm produce no chip.
     */
    private ArrayList<MetaData> theatreMetaData(ArrayList<String> theatreIDs){
        RealmQuery<Theatre> query = realm.where(Theatre.class);
        for(int i = 0; i < theatreIDs.size(); i++){
            String id = theatreIDs.get(i);
            if(i==0){
                query.equalTo("objectID", id);
            }else {
                query.or().equalTo("objectID", id);
            }
        }
        rTheatres = query.findAll();
        ArrayList<MetaData> theatres = new ArrayList<>();

        for(Theatre theatre : rTheatres){
            theatres.add(new MetaData(theatre.getName(), null, theatre.getObjectID(), Boolean.FALSE));
        }

        return theatres;
    }

    /**
     * Produces counts 1 to maxNumberOfSeats, for example 1 to 6 when the limit is 6. The label and
     * the object ID are both the count.
     */
    private ArrayList<MetaData> numberOfSeatsMetaData(){
        ArrayList<MetaData> seats = new ArrayList<>();

        Integer maxSeats = maxNumberOfSeats();
        Integer currentSeats = 1;
        while(currentSeats<=maxSeats){
            seats.add(new MetaData(currentSeats.toString(), null, currentSeats.toString(), Boolean.FALSE));
            currentSeats++;
        }

        return seats;
    }

    /**
     * Takes the smallest ticket limit among the selected theatres, counting a missing limit as 10.
     * For example, limits 8 and null give 8. With no selection, the query has no conditions and so
     * covers every stored theatre.
     */
    private Integer maxNumberOfSeats(){
        RealmQuery<Theatre> query = realm.where(Theatre.class);
        for(int i = 0; selectedTheatreIDs != null && i < selectedTheatreIDs.size(); i++){
            String id = selectedTheatreIDs.get(i);
            if(i==0){
                query.equalTo("objectID", id);
            }else {
                query.or().equalTo("objectID", id);
            }
        }
        rTheatres = query.findAll();

        // Without theatres the limit depends on the state
        if(rTheatres==null || rTheatres.size()==0){
            if(Constants.stateName!=null &&
                    (Constants.stateName.equals("Andhra Pradesh") || Constants.stateName.equals("Telangana"))){
                return 6;
            }else{
                return 10;
            }
        }

        ArrayList<Integer> seats = new ArrayList<>();
        for(Theatre theatre : rTheatres){
            Integer maxTickets = theatre.getMaxTickets();
            maxTickets = (maxTickets==null) ? 10 : maxTickets;
            seats.add(maxTickets);
        }

        return Collections.min(seats);
    }

    /**
     * Does nothing until a seat class is chosen. Otherwise it prices the chosen class, or
     * ANY_CLASS with advance tokens on, times the seat count, then prices CHEAPEST the same way,
     * and only then updates the cost label and max amount field. The estimate is stored as text
     * with "00" appended: 2 seats at 250 give 500, stored as "50000".
     */
    private void calculateEstimatedCost(){
        if(selectedSeatClass == null){
            return;
        }

        if(allowAdvanceTokens){
            estimatedCostForSeatClass(SeatClass.ANY_CLASS, seatPrice -> {
                estimatedCost = Integer.parseInt(selectedSeatCount()) * seatPrice;
                AssistedBookingKotlinData.Companion.getInstance().setEstimate(estimatedCost+"00");

                cheapestCost(cheapestPrice -> {
                    cheapestCost = Integer.parseInt(selectedSeatCount()) * cheapestPrice;

                    setupEstimatedCost(mView);
                    setupMaxAmountField(mView);
                });
            });
        }else{
            estimatedCostForSeatClass(selectedSeatClass, seatPrice -> {
                estimatedCost = Integer.parseInt(selectedSeatCount()) * seatPrice;
                AssistedBookingKotlinData.Companion.getInstance().setEstimate(estimatedCost+"00");

                cheapestCost(cheapestPrice -> {
                    cheapestCost = Integer.parseInt(selectedSeatCount()) * cheapestPrice;

                    setupEstimatedCost(mView);
                    setupMaxAmountField(mView);
                });
            });
        }
    }

    /**
     * With theatres selected, it takes each theatre's price at the class's index in
     * Constants.kPriceIndices, counting a theatre with no pricing as 0, and reports the highest.
     * For example, 200 and 250 give 250. Without theatres it uses the city price at that index, or
     * 0 for an empty list. If city pricing fails to load, the callback never runs and the previous
     * costs stay.
     */
    private void estimatedCostForSeatClass(SeatClass seatClass, LoadestimatedCostForSeatCallback callback){
        if(getActivity()==null){
            return;
        }

        if(selectedTheatreIDs!=null && selectedTheatreIDs.size()>0){
            JtMovieDataSource repo = Injection.provideMoviesRepository(getActivity().getApplicationContext());
            repo.getTheatrePricing(theatrePricing -> {
                if(theatrePricing.isEmpty()){
                    callback.onCalculated(0);
                }

                ArrayList<Integer> theatreMinPrices = new ArrayList<>();
                for(String theatreId: selectedTheatreIDs){
                    ArrayList<Integer> theatrePrices = theatrePricing.get(theatreId);
                    if(theatrePrices==null){
                        theatreMinPrices.add(0);
                    }else{
                        theatreMinPrices.add(theatrePrices.get(Constants.kPriceIndices.get(seatClass)));
                    }

                }
                callback.onCalculated(Collections.max(theatreMinPrices));
            });
        }else{
            JtMovieDataSource repo = Injection.provideMoviesRepository(getActivity().getApplicationContext());
            repo.getCityPricing(new JtMovieDataSource.LoadCityPricingCallback() {
                @Override
                public void onCityPricingLoaded(ArrayList<Integer> cityPricing) {
                    if(cityPricing.isEmpty()){
                        callback.onCalculated(0);
                    }else{
                        callback.onCalculated(cityPricing.get(Constants.kPriceIndices.get(seatClass)));
                    }
                }

                @Override
                public void onCityPricingNotLoaded() {

                }
            });
        }
    }

    /**
     * Prices the CHEAPEST class for the same theatres or city; the result sets cheapestCost for
     * the max amount check.
     */
    private void cheapestCost(LoadestimatedCostForSeatCallback callback){
        estimatedCostForSeatClass(SeatClass.CHEAPEST, callback);
    }

    /**
     * A zero balance always needs a recharge. Otherwise the balance is compared with the max
     * amount when one applies, and with the estimate if not. For example, a balance of 300 against
     * an estimate of 400 needs a recharge.
     */
    private boolean rechargeRequired(){
        if(walletBalance == 0.0){
            return true;
        }
        boolean rechargeRequired = false;
        if(!allowAdvanceTokens && maxAmountRequired){
            rechargeRequired = walletBalance < mMaxAmount;
        }else{
            rechargeRequired = walletBalance < estimatedCost;
        }
        return rechargeRequired;
    }

    /**
     * Shows the form and builds it. It runs from the movie list callback and again from the wallet
     * callbacks, so every section must tolerate being rebuilt. Email and phone are filled before
     * the first validation, so the button reflects the stored contact details.
     */
    private void setupLoggedInViews(View view){
        NestedScrollView scrollView = view.findViewById(R.id.scroll_view);
        scrollView.setVisibility(View.VISIBLE);
        loggedOutView.setVisibility(View.GONE);
        progress.setVisibility(View.GONE);

        setupEmailAndPhone(view);
        setupConfirmButton();
        setupListItems();
        setupInitialSelection();
    }

    /**
     * Fills the contact fields from the stored user. When there is more than one email or phone, a
     * dropdown replaces the text field and writes the chosen entry into the hidden field, so
     * validation and paramsToSubmit always read mEmail and mMobile.
     */
    private void setupEmailAndPhone(View view){
        User user = LoginHelper.getUser(context);

        View clearEmail = view.findViewById(R.id.clearEmail);
        View clearPhone = view.findViewById(R.id.clearPhone);

        TextView countryCode = view.findViewById(R.id.country_code);

        clearEmail.setOnClickListener((v)-> {
            mEmail.setText("");
        });

        clearPhone.setOnClickListener((v)-> {
            mMobile.setText("");
        });

        if(user.getEmailSet()!=null && user.getEmailSet().size()>1){
            mEmail.setVisibility(View.GONE);
            emailDropdownContainer.setVisibility(View.VISIBLE);
            emailFieldContainer.setVisibility(View.GONE);
            clearEmail.setVisibility(View.GONE);
            ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_dropdown_item, new ArrayList<>(user.getEmailSet()));

            emailDropdown.setAdapter(dataAdapter);
            emailDropdown.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    mEmail.setText(parent.getSelectedItem().toString());
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                }
            });
        }else{
            mEmail.setText(user.getEmail());
        }

        if(user.getPhoneSet()!=null && user.getPhoneSet().size()>1) {
            mMobile.setVisibility(View.GONE);
            mobileDropdownContainer.setVisibility(View.VISIBLE);
            phoneFieldContainer.setVisibility(View.GONE);
            clearPhone.setVisibility(View.GONE);

            ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_dropdown_item,
                    new ArrayList<>(user.getPhoneSet()));

            countryCode.setVisibility(View.GONE);
            mobileDropdown.setAdapter(dataAdapter);
            mobileDropdown.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    mMobile.setText(parent.getSelectedItem().toString());
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                }
            });
        }else if (!TextUtils.isEmpty(user.getCountryCode()) && !user.getCountryCode().startsWith("+91")) {
            mMobile.setText("");
        } else {
            mMobile.setText(user.getMobile());
        }

        // Every edit re-validates and requests a new score, because email and phone are part of
        // the submitted map.
        mEmail.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.toString().isEmpty()) {
                    clearEmail.setVisibility(View.GONE);
                } else {
                    clearEmail.setVisibility(View.VISIBLE);
                }
                setupConfirmButton();
                getProbability();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        mMobile.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.toString().isEmpty()) {
                    clearPhone.setVisibility(View.GONE);
                } else {
                    clearPhone.setVisibility(View.VISIBLE);
                }
                setupConfirmButton();
                getProbability();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Hides the form and shows the sign-in prompt. The button opens the redirect URI from
     * OfflineUtil in a view intent.
     */
    private void setupLoggedOutViews(View view){
        NestedScrollView scrollView = view.findViewById(R.id.scroll_view);
        scrollView.setVisibility(View.GONE);

        view.findViewById(R.id.guest_user_container).setVisibility(View.VISIBLE);

        Button guestLogin = view.findViewById(R.id.guest_login);

        ((TextView) view.findViewById(R.id.guest_text_content)).setText(languageString.getLangString("MOVIEPASS_LOGIN_PROMPT"));
        view.findViewById(R.id.guest_text_contenttwo).setVisibility(View.GONE);

        guestLogin.setText(languageString.getLangString("SIGN_IN_BUTTON"));
        guestLogin.setOnClickListener(v -> {
            Intent accessIntent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse(OfflineUtil.Companion.getRedirectURI("ao", getActivity())));
            startActivity(accessIntent);
        });
    }

    /**
     * Stores the balance divided by 100, then rebuilds the form. If the movie has still not loaded
     * while the fragment is visible, it loads it and builds the grids again; a movie that cannot
     * be found is treated as coming soon and gets the day grid.
     */
    public void onWalletBalanceSuccess(@NonNull Wallet wallet) {
        walletBalance = wallet.balance/100.0;
        if(getActivity()!=null)
            setupLoggedInViews(mView);

        if(movieObject==null && isVisible()){
            JtMovieDataSource repo = Injection.provideMoviesRepository(getActivity());
            repo.getMovie(movieID, new JtMovieDataSource.LoadMovieCallback() {
                @Override
                public void onMovieLoaded(Movie movie) {
                    movieObject = movie;
                    AnalyticsManager.Companion.getInstance(requireContext()).sendEvent("assistedbooking", "selected", movieObject.getUrl());

                    if(!movieObject.isBookingOpen()){
                        setupNotifyViews();
                    }
                    setupListItems();
                }

                @Override
                public void onMovieNotFound() {
                    setupNotifyViews();
                    isComingSoon = true;
                    setupListItems();
                }
            });
        }
    }

    /**
     * Delivers a price per seat for one class; callers multiply it by the seat count.
     */
    interface LoadestimatedCostForSeatCallback {
        void onCalculated(Integer cost);
    }

    /**
     * Sets the flag that makes getProbability defer further requests until the current one
     * completes.
     */
    @Override
    public void willStartPreorderProbabilityTask() {
        fetchingProbability = true;
    }

    @Override
    public void onPreorderProbabilityTaskComplete(Boolean success, AssistedOrderProbability preOrderProbability) {
        // The flag is cleared whatever the answer, before the follow-up call, so that the guard in
        // getProbability does not swallow it. Any number of changes made during one request
        // collapse into a single follow-up fetch.
        fetchingProbability = false;
        if(success){
            AssistedOrderProbability.Prediction prediction = preOrderProbability.getPrediction();
            if(prediction!=null && prediction.getPredictedScores()!=null){
                // The BOOKED score is scaled to a percentage and truncated, so 0.734 becomes 73.
                int score = (int)(preOrderProbability.getPrediction().getPredictedScores().getBOOKED() * 100);
                if(estimatedScoreView!=null){
                    estimatedScoreView.setScore(score);
                }
            }
        }
        if(probabilityNeedsUpdate){
            getProbability();
            probabilityNeedsUpdate = false;
        }
    }

    /**
     * Stores a prompt entry followed by every saved VPA in the shared booking data. Every element
     * of the list must be a String, or the array copy throws ArrayStoreException.
     */
    @Override
    public void showDropDown(List<Object> list) {
        if(!isAdded())
            return;
        ArrayList<String> result = new ArrayList<>();
        result.add(languageString.getLangString("SAVED_VPA_PROMPT"));
        result.addAll(Arrays.asList(Arrays.copyOf(list.toArray(), list.toArray().length, String[].class)));
        AssistedBookingKotlinData.Companion.getInstance().setSavedVPA(result);
    }

    /**
     * Fills the "already registered" message with the stored user's email and mobile.
     */
    private String buildAndReturnBodyString() {
        User user = LoginHelper.getUser(getActivity());
        ArrayMap<String, String> params = new ArrayMap<>();
        params.put("email", user.getEmail());
        params.put("mobile", user.getMobile());
        return languageString.getLangString("NOTIFY_ALREADY_REGISTERED_POPUP_MESSAGE", params);
    }

    /**
     * The remaining contract callbacks have empty bodies: this screen only uses the VPA list from
     * showDropDown.
     */
    @Override
    public void hideLoader() {

    }

    @Override
    public void showLoader() {

    }

    @Override
    public void startPayment() {

    }

    @Override
    public void vpaDeleted() {

    }

    @Override
    public void vpaNotDeleted() {

    }

    @Override
    public void willVerifyVPA() {

    }

    @Override
    public void onVerifySuccess() {

    }

    @Override
    public void onVerifyFailure() {

    }


    @Override
    public void showVPAValidationError() {

    }

    @Override
    public void onSavedCardFetched(@NonNull List<Card> list) {

    }

    @Override
    public void onSavedCardNotFetched() {

    }

    @Override
    public void willFetchSavedCard() {

    }

    @Override
    public void willDeleteCard() {

    }

    @Override
    public void cardDeleted() {

    }

    @Override
    public void cardNotDeleted() {

    }

    @Override
    public void willDeleteVPA() {

    }

    @Override
    public void hideDropDown() {

    }

}

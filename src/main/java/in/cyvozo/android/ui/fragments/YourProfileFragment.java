/*
 * Shows the profile area as a tabbed pager: five pages when the user is logged in, one profile
 * page otherwise. The pager is rebuilt when local broadcasts report a login or logout. Arguments
 * read in onCreate carry deep-link data for the profile page and choose which tab opens first.
 * setupAppropriateViews creates the profile page and fills jtPagerBuilder. setupPager then hands
 * that same builder to the adapter and the tab icons. The options menu offers settings and a
 * logout that asks for confirmation, clears storage, logs out and opens a redirect URI.
 */
package in.cyvozo.android.ui.fragments;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import in.arunacinemas.android.R;
import in.cyvozo.android.BroadcastUtil;
import in.cyvozo.android.Constants;
import in.cyvozo.android.JTDialogConfig;
import in.cyvozo.android.CyvozoApplication;
import in.cyvozo.android.callbacks.IBookingDoneCallback;
import in.cyvozo.android.callbacks.ILoginBroadcastCallback;
import in.cyvozo.android.callbacks.ILogoutBroadcastCallback;
import in.cyvozo.android.callbacks.IRechargeCallback;
import in.cyvozo.android.mvp_profile.login.LoginInitUtil;
import in.cyvozo.android.network.LoginHelper;
import in.cyvozo.android.offline.OfflineUtil;
import in.cyvozo.android.offline.StorageService;
import in.cyvozo.android.ui.SettingsActivity;
import in.cyvozo.android.util.AndroidUtils;
import in.cyvozo.android.util.JTPagerBuilder;
import in.cyvozo.android.view.JTCustomMediumTextView;
import in.cyvozo.android.view.JTCustomTextView;

public class YourProfileFragment extends Fragment
    implements IBookingDoneCallback, ILoginBroadcastCallback, ILogoutBroadcastCallback,
    IRechargeCallback {

  private TabLayout tabLayout;
  private AlertDialog alertDialog;
  /**
   * Read once in onCreate, then set by the login and logout broadcast callbacks. It decides
   * whether the five-page or the one-page layout is built.
   */
  private boolean isUserLoggedIn;
  /**
   * Application context, not the hosting activity; used only for the login check in onCreate.
   */
  private Context mContext;
  private BroadcastUtil.LoginBroadcast loginBroadcast;
  private BroadcastUtil.LogoutBroadcast logoutBroadcast;
  private BroadcastUtil.RechargeBroadcast rechargeBroadcast;
  private BroadcastUtil.BookingBroadcast bookingBroadcast;
  private UserProfileFragment userProfileFragment;
  private MenuItem menuItem;
  private ViewPager viewpager;
  /**
   * Holds the pages for the current layout. The adapter and the tab-selection listener both read
   * it by position, so it must match the adapter in use.
   */
  private JTPagerBuilder jtPagerBuilder;
  /**
   * Deep-link values, copied into the profile page's arguments only when isDL is true.
   */
  private String bookingCodeFromDL, emailMobileFromDL;
  private boolean isDL, shouldOpenBookingOrder;
  private boolean shouldOpenWallet;

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setHasOptionsMenu(true);
    mContext = CyvozoApplication.context;
    isUserLoggedIn = LoginHelper.isLoggedIn(mContext);
    // getArguments() must not be null here; newInstance always sets an empty bundle. Missing keys
    // read as false or null.
    isDL = getArguments().getBoolean("unpaid");
    bookingCodeFromDL = getArguments().getString("booking_code");
    emailMobileFromDL = getArguments().getString("mobile_email");
    shouldOpenBookingOrder = getArguments().getBoolean("order");
    shouldOpenWallet = getArguments().getBoolean("redirectToWallet");
    // Fragment arguments survive recreation, so these two one-shot flags are removed after
    // reading. A recreated fragment then opens on the default tab instead of jumping again.
    getArguments().remove("order");
    getArguments().remove("redirectToWallet");
  }

  @Nullable @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_profile_layout, container, false);
  }

  @Override public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    initViews(view);
    setupAppropriateViews();
    // Each receiver calls back into this fragment. The login receiver drives onLoginBroadcasted
    // and the logout receiver drives onBroadcasted.
    loginBroadcast = new BroadcastUtil.LoginBroadcast(this);
    logoutBroadcast = new BroadcastUtil.LogoutBroadcast(this);
    rechargeBroadcast = new BroadcastUtil.RechargeBroadcast(this);
    bookingBroadcast = new BroadcastUtil.BookingBroadcast(this);
    LocalBroadcastManager.getInstance(getActivity())
        .registerReceiver(logoutBroadcast,
            new IntentFilter("android.cyvozo.profile.loggedout.ACTION"));
    LocalBroadcastManager.getInstance(getActivity())
        .registerReceiver(bookingBroadcast,
            new IntentFilter("android.cyvozo.orderCompleted.ACTION"));
    LocalBroadcastManager.getInstance(getActivity())
        .registerReceiver(loginBroadcast,
            new IntentFilter("android.cyvozo.profile.loginComplete.ACTION"));
    LocalBroadcastManager.getInstance(getActivity())
        .registerReceiver(rechargeBroadcast,
            new IntentFilter("android.cyvozo.recharge.completed.ACTION"));
  }

  /**
   * Runs on first view creation and again on every login or logout broadcast. Each run makes a new
   * profile page, a new builder and a new adapter, so the pager always reflects the current login
   * state.
   */
  private void setupAppropriateViews() {
    this.userProfileFragment = UserProfileFragment.newInstance();
    if (isDL) {
      Bundle bundle = new Bundle();
      bundle.putString("mobile_email", emailMobileFromDL);
      bundle.putString("booking_code", bookingCodeFromDL);
      bundle.putBoolean("unpaid", isDL);
      this.userProfileFragment.setArguments(bundle);
    }

    // setUpPages must run before setupPager, because setupPager reads jtPagerBuilder for the
    // adapter and the tab icons.
    if (isUserLoggedIn) {
      setUpPages();
      tabLayout.setVisibility(View.VISIBLE);
    } else {
      if (tabLayout != null) {
        tabLayout.setVisibility(View.GONE);
      }
      setupLoggedOutPage();
    }
    setupPager();
  }

  @Override public void onDestroyView() {
    super.onDestroyView();
    // The receivers registered in onViewCreated go with the view. getActivity() is null once
    // detached, so they are unregistered only while an activity is still reachable.
    if (getActivity() != null) {
      LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(bookingBroadcast);
      LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(loginBroadcast);
      LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(rechargeBroadcast);
      LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(logoutBroadcast);
    }
  }

  private void initViews(View view) {
    tabLayout = view.findViewById(in.cyvozo.android.R.id.profile_tabs);
    viewpager = view.findViewById(in.cyvozo.android.R.id.profile_view_pager);
  }

  @Override public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    inflater.inflate(R.menu.menu_profile_fragment, menu);
    // Login state is read fresh here rather than taken from isUserLoggedIn. The broadcast
    // callbacks call invalidateOptionsMenu, which makes this method run again.
    boolean isLoggedIn = LoginHelper.isLoggedIn(getContext());
    menuItem = menu.findItem(in.cyvozo.android.R.id.logout);
    // Logout is shown only when both hold; being logged in while offline hides it.
    if (isLoggedIn && AndroidUtils.isNetworkConnected(getActivity())) {
      menuItem.setVisible(true);
    } else {
      menuItem.setVisible(false);
    }
  }

  @Override public boolean onOptionsItemSelected(MenuItem item) {
    if (item.getItemId() ==  in.cyvozo.android.R.id.logout) {
      showLogoutDialog();
    } else if(item.getItemId() == in.cyvozo.android.R.id.info) {
      startActivity(new Intent(getActivity(), SettingsActivity.class));
    }
    // Both items fall through to the superclass result, so neither one is reported as consumed
    // here.
    return super.onOptionsItemSelected(item);
  }

  private void showLogoutDialog() {
    if (getActivity() != null) {
      JTDialogConfig dialogConfig =
          new JTDialogConfig(CyvozoApplication.languageString.getLangString("SIGN_OUT_BUTTON"),
              CyvozoApplication.languageString.getLangString("ASSISTED_ORDER_BEST_SEAT_CONFIRMATION_POPUP_TITLE"),
              "", CyvozoApplication.languageString.getLangString("CANCEL_PENDING_UPI_PAYMENT_POPUP_CONFIRM_BUTTON"),
              CyvozoApplication.languageString.getLangString("CANCEL_BOOKING_FLOW_POPUP_CANCEL_BUTTON"), JTDialogConfig.DialogType.NORMAL, false);
      // The dialog is stored in the field before it is shown, because the button listeners built
      // in buildAndReturnView dismiss it through that field.
      alertDialog = new AlertDialog.Builder(getActivity()).setView(buildAndReturnView(dialogConfig)).create();
      alertDialog.show();
    }
  }

  @Override public void onResume() {
    super.onResume();
    // The pending-logout flag is cleared before logging out, so the logout runs once even if
    // onResume fires again.
    if (LoginInitUtil.getInstance().shouldDoLogout()) {
      LoginInitUtil.getInstance().setDoLogout(false);
      LoginInitUtil.doLogout(getActivity());
    }
  }

  private void setupPager() {
    // Highlighted icons by tab position, one per page of the logged-in layout. The normal icons
    // come from jtPagerBuilder.
    final int[] tab_selected_res =
        { R.drawable.cyvozo_profile, R.drawable.cyvozo_wallet, R.drawable.jt_assistant_pressed,
            R.drawable.cyvozo_history, R.drawable.cyvozo_account_statement };
    viewpager.setAdapter(new ProfileFragmentAdapter(getChildFragmentManager(), jtPagerBuilder));
    tabLayout.setBackgroundColor(Constants.config.getColors().getPrimaryColor());
    tabLayout.setSelectedTabIndicatorColor(Constants.config.getColors().getAccentColor());
    if (isUserLoggedIn) {
      tabLayout.setupWithViewPager(viewpager);
      // Keeps up to two pages on each side of the current one alive. From tab 0, pages 1 and 2
      // stay created.
      viewpager.setOffscreenPageLimit(2);
      for (int i = 0; i < tabLayout.getTabCount(); i++) {
        tabLayout.getTabAt(i).setIcon(jtPagerBuilder.get(i).iconRes);
      }

      // Swaps icons on selection changes. For example, selecting tab 1 sets cyvozo_wallet, and
      // leaving it restores jtPagerBuilder.get(1).iconRes, which is cyvozo_wallet_normal.
      tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
        @Override public void onTabSelected(TabLayout.Tab tab) {
          tab.setIcon(tab_selected_res[tab.getPosition()]);
        }

        @Override public void onTabUnselected(TabLayout.Tab tab) {
          tab.setIcon(jtPagerBuilder.get(tab.getPosition()).iconRes);
        }

        @Override public void onTabReselected(TabLayout.Tab tab) {

        }
      });
      // Index 3 is BookingOrderFragment in the order built by setUpPages.
      if (shouldOpenBookingOrder) {
        viewpager.setCurrentItem(3);
      } else if (shouldOpenWallet) {
        // Index 1 is the WalletFragment page, where a paid recharge comes back to.
        viewpager.setCurrentItem(1);
      } else {
        viewpager.setCurrentItem(0);
        // The listener is added after tab 0 is already selected, so it never sees that selection.
        // The highlighted icon for tab 0 is therefore set by hand.
        if (tabLayout != null) {
          tabLayout.getTabAt(0).setIcon(tab_selected_res[0]);
        }
      }
    }
  }

  public static YourProfileFragment newInstance() {
    // An empty bundle, so onCreate can read and remove keys without a null check; every flag reads
    // as false.
    Bundle bundle = new Bundle();
    YourProfileFragment profileFragment = new YourProfileFragment();
    profileFragment.setArguments(bundle);
    return profileFragment;
  }

  @Override public void onUpdateTab() {
    if (viewpager != null && isAdded()) {
      // This fragment's own login receiver listens for this action, so sending it also leads to
      // onLoginBroadcasted and a pager rebuild. Other receivers of the action get it too.
      LocalBroadcastManager.getInstance(getActivity())
          .sendBroadcast(new Intent("android.cyvozo.profile.loginComplete.ACTION"));
      viewpager.setCurrentItem(1);
    }
  }

  @Override public void onLoginBroadcasted() {
    if (getActivity() != null) {
      // The work is skipped when the fragment has no activity, and in that case the login flag is
      // left unchanged as well.
      isUserLoggedIn = true;
      getActivity().invalidateOptionsMenu();
      setupAppropriateViews();
    }
  }

  @Override public void onSelectBookingTab() {
    if (viewpager != null) {
      // Index 2 is AssistedOrderHistoryFragment in the order built by setUpPages.
      this.viewpager.setCurrentItem(2);
    }
  }

  @Override public void onBroadcasted() {
    // Unlike the login callback, the flag is cleared even when detached. A later
    // setupAppropriateViews then builds the logged-out page.
    isUserLoggedIn = false;
    if (getActivity() != null) {
      getActivity().invalidateOptionsMenu();
      setupAppropriateViews();
    }
  }

  private void setUpPages() {
    // The order of these adds fixes the tab indices used elsewhere: 0 profile, 1 wallet, 2
    // assisted orders, 3 booking orders, 4 account statement.
    jtPagerBuilder = new JTPagerBuilder(5);
    jtPagerBuilder.add(new JTPagerBuilder.Page(R.drawable.cyvozo_profile_normal,
        getString(R.string.app_name), userProfileFragment));
    jtPagerBuilder.add(
        new JTPagerBuilder.Page(R.drawable.cyvozo_wallet_normal,
            getString(R.string.app_name),
            WalletFragment.newInstance()));
    jtPagerBuilder.add(
        new JTPagerBuilder.Page(R.drawable.jt_assistant,
            getString(R.string.app_name),
            AssistedOrderHistoryFragment.newInstance()));
    jtPagerBuilder.add(
        new JTPagerBuilder.Page(R.drawable.cyvozo_booking_normal,
            getString(R.string.app_name),
            BookingOrderFragment.newInstance()));
    jtPagerBuilder.add(
        new JTPagerBuilder.Page(R.drawable.cyvozo_account_statment_normal,
            getString(R.string.app_name),
            AccountStatementFragment.newInstance()));
  }



  private View buildAndReturnView(JTDialogConfig buildConfig) {
    // Inflated with a null parent because AlertDialog.Builder.setView attaches the view itself.
    View view = getActivity().getLayoutInflater().inflate(R.layout.common_dialog_layout, null);
    JTCustomMediumTextView title = view.findViewById(in.cyvozo.android.R.id.dialog_title);
    JTCustomTextView desc = view.findViewById(in.cyvozo.android.R.id.dialog_desc);
    title.setText(buildConfig.title);
    desc.setText(buildConfig.descOne);
    Button posBtn = view.findViewById(in.cyvozo.android.R.id.dialog_positive_button);
    Button negBtn = view.findViewById(in.cyvozo.android.R.id.dialog_negtaive_button);
    posBtn.setText(buildConfig.positiveButtonText);
    negBtn.setText(buildConfig.negativeButtonText);
    negBtn.setOnClickListener(view1 -> alertDialog.dismiss());
    // Storage is cleared before doLogout runs, and the redirect URI is then opened with
    // ACTION_VIEW. The logout itself does not wait on that view intent.
    posBtn.setOnClickListener(view2 -> {
      alertDialog.dismiss();
      StorageService.INSTANCE.clearAllOnLogout();
      LoginInitUtil.doLogout(getActivity());
      YourProfileFragment.this.startActivity(
          new Intent(Intent.ACTION_VIEW, Uri.parse(OfflineUtil.Companion.getLogoutRedirectURi(getActivity()))));
    });
    return view;
  }


  private void setupLoggedOutPage() {
    // The logged-out layout has a single profile page; its tab strip is hidden by
    // setupAppropriateViews.
    jtPagerBuilder = new JTPagerBuilder(1);
    jtPagerBuilder.add(
        new JTPagerBuilder.Page(R.drawable.cyvozo_profile,
            getString(R.string.app_name),
            userProfileFragment));
  }

  /**
   * Serves pages straight from the builder it was given. FragmentPagerAdapter calls getItem only
   * when the child FragmentManager holds no fragment for that position yet.
   */
  private class ProfileFragmentAdapter extends FragmentPagerAdapter {
    private final JTPagerBuilder pagerBuilder;

    public ProfileFragmentAdapter(FragmentManager fm, JTPagerBuilder pagerBuilder) {
      super(fm);
      this.pagerBuilder = pagerBuilder;
    }

    @Override public Fragment getItem(int i) {
      // Returns the fragment already created in the builder rather than making a new one; position
      // must be below getCount.
      return pagerBuilder.get(i).fragment;
    }

    @Override public int getCount() {
      return pagerBuilder.size();
    }
  }
}

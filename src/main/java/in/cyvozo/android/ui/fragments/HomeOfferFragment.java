/*
 * Loads payment offers, keeps only those meant for this app's sales channel and the Android
 * platform, and narrows them further to any payment modes chosen in the filter screen. The result
 * is shown as a list on phones or a two-column grid on tablets. setupViews fetches the offers
 * through the movie repository, and its callback stores them in offersOriginalList. populateList
 * then builds the adapter, and notifyChange re-filters into offersToBeshown on every resume. When
 * started with an offer id, that offer's dialog opens after loading, and a LaunchActivity host is
 * told which offer was applied or removed.
 */
package in.cyvozo.android.ui.fragments;

import android.content.Context;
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
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import in.arunacinemas.android.R;
import in.cyvozo.android.Constants;
import in.cyvozo.android.Injection;
import in.cyvozo.android.CyvozoApplication;
import in.cyvozo.android.adapters.PaymentOffersRVAdapter;
import in.cyvozo.android.callbacks.IHomeOfferSelectedCallback;
import in.cyvozo.android.data.GetData;
import in.cyvozo.android.data.JtMovieDataSource;
import in.cyvozo.android.data.JtMovieRepository;
import in.cyvozo.android.jtutils.OffersUtil;
import in.cyvozo.android.model.MultipleFilter;
import in.cyvozo.android.model.Offer;
import in.cyvozo.android.model.ParentFilter;
import in.cyvozo.android.network.LoginHelper;
import in.cyvozo.android.ui.BaseFilterActivity;
import in.cyvozo.android.ui.LaunchActivity;
import in.cyvozo.android.util.AnalyticsManager;
import in.cyvozo.android.util.AndroidUtils;
import in.cyvozo.android.util.Exception.OfferNotFoundException;
import in.cyvozo.android.util.OfferUtil;
import in.cyvozo.android.view.JTCustomMediumTextView;
import in.cyvozo.android.view.JTCustomSFTextView;
import in.cyvozo.android.view.JTCustomTextView;

import java.util.ArrayList;
import java.util.List;

public class HomeOfferFragment extends Fragment {

	/**
	 * Static, so every instance shares this list and it outlives a recreated fragment.
	 * notifyChange clears and refills this same object, which is the one handed to the adapter,
	 * and then notifies the adapter.
	 */
	private static List<Offer> offersToBeshown = new ArrayList<>();

	/**
	 * Unfiltered offers from the last successful load. onOffersLoaded replaces the reference, and
	 * the channel/platform filter removes entries from it in place.
	 */
	private static List<Offer> offersOriginalList = new ArrayList<>();

	private LinearLayout progress;

	/**
	 * Decides whether logged-in users see the filter item in onCreateOptionsMenu.
	 */
	private boolean isValidOffersFetched;

	/**
	 * Scratch flags for filterOffersBySalesChannelAndSalesPlatform: one is set when the current
	 * offer matches, then reset to false before the next offer is tested.
	 */
	private boolean isAndroidPlatformPresent, appropriateChannelPresent;

	private PaymentOffersRVAdapter homeOffersRVAdapter;

	private Context mContext;

	private RecyclerView recyclerView;

	/**
	 * Set in onAttach only when the host is LaunchActivity and null otherwise, which is why the
	 * dialog click handlers check it.
	 */
	private IHomeOfferSelectedCallback iHomeOfferSelectedCallback;

	private ImageView transitionImage;

	private Button transitionButton;

	private JTCustomSFTextView transitionTextView;

	private ConstraintLayout transitionViewsContainer;

	/**
	 * Singleton that records the applied offer's name and id when Continue is pressed in the offer
	 * dialog.
	 */
	private OfferUtil offerUtil;

	private JTCustomSFTextView noOfferTextView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		offerUtil = OfferUtil.getInstance();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
	                         Bundle savedInstanceState) {
		// Inflation also runs setupViews, which binds the views and starts a new offer fetch each
		// time the view is created.
		View rootView = inflater.inflate(R.layout.fragment_home_offer, container, false);
		setupViews(rootView);
		return rootView;
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		inflater.inflate(R.menu.menu_offers, menu);
		// Initial visibility of the filter item: logged-out users see it once
		// Constants.bookingMovieFetched is set, logged-in users once isValidOffersFetched is true.
		// onPrepareOptionsMenu may change it afterwards.
		if (!LoginHelper.isLoggedIn(getActivity())) {
			if (Constants.bookingMovieFetched) {
				menu.findItem(in.cyvozo.android.R.id.offersFilter).setVisible(true);
			} else {
				menu.findItem(in.cyvozo.android.R.id.offersFilter).setVisible(false);
			}
		} else {
			if (isValidOffersFetched) {
				menu.findItem(in.cyvozo.android.R.id.offersFilter).setVisible(true);
			} else {
				menu.findItem(in.cyvozo.android.R.id.offersFilter).setVisible(false);
			}
		}
		super.onCreateOptionsMenu(menu, inflater);
	}

	private void setupNoInternetViews() {
		// Replaces the list with the illustration, a message and a retry button.
		transitionViewsContainer.setVisibility(View.VISIBLE);
		transitionButton.setVisibility(View.VISIBLE);
		recyclerView.setVisibility(View.GONE);

		transitionImage.setBackgroundResource(R.drawable.no_internet_illustration);
		transitionTextView.setText(CyvozoApplication.languageString.getLangString("NO_NETWORK"));
		transitionButton.setText(CyvozoApplication.languageString.getLangString("GENERAL_TRY_AGAIN_BUTTON"));

		// Retry does nothing until a connection is back. It then reruns setupViews on the current
		// root view, which rebinds the views and fetches the offers again.
		transitionButton.setOnClickListener(v -> {
			if (AndroidUtils.isNetworkConnected(getActivity())) {
				setupViews(getView());
			}
		});
	}

	@Override
	public void onPrepareOptionsMenu(Menu menu) {
		super.onPrepareOptionsMenu(menu);
		// Runs only when the menu holds the filter item. Its visibility is then decided
		// asynchronously from the payment modes that GetData fetches.
		if (menu.findItem(in.cyvozo.android.R.id.offersFilter) != null) {
			GetData getData = GetData.getInstance(Injection.provideMoviesRepository(getContext()));
			getData.fetchOfferPayments(getActivity(), paymentModes -> {
				// The answer may arrive after the fragment is detached; isAdded keeps getString
				// and the menu changes from running then.
				if (isAdded()) {
					//show the filter option only when more than one payment option is returned
					if (paymentModes.size() <= 1) {
						menu.findItem(in.cyvozo.android.R.id.offersFilter).setVisible(false);
					} else {
						menu.findItem(in.cyvozo.android.R.id.offersFilter).setVisible(true);
						// The title shows whether any payment-mode filter is currently selected, and how many.
						if (ParentFilter.getPaymentModeInstance().getSelectedFilters().isEmpty()) {
							menu.findItem(in.cyvozo.android.R.id.offersFilter).setTitle(R.string.menu_filter);
						} else {
							// For example, with two modes selected the title is menu_filter_chosen
							// formatted with 2.
							menu.findItem(in.cyvozo.android.R.id.offersFilter).setTitle(getString(R.string.menu_filter_chosen, ParentFilter.getPaymentModeInstance().getSelectedFilters().size()));
						}
					}
				}
			});
		}
	}

	/** Once the offers have loaded: the launch's offer, if it asked for one. */
	private void openLaunchOffer() {
		// Arguments come from newInstance. With has_offers set, the offer with the given id is
		// looked up and its dialog is shown, once. An unknown id only shows a toast.
		if(getArguments() != null) {
			if(getArguments().getBoolean("has_offers")) {
				// The flag is cleared before the lookup, so neither a later reload nor a lookup
				// that ended in OfferNotFoundException opens the dialog again.
				getArguments().putBoolean("has_offers", false);
				String offerId = getArguments().getString("offer");
				try {
					GetData getData = GetData.getInstance(Injection.provideMoviesRepository(getContext()));
					// GetData throws OfferNotFoundException for an id it does not know; the catch
					// below turns that into a toast.
					Offer offer = getData.getOfferFromId(offerId);
					showHomeOfferDialog(offer);

				} catch (OfferNotFoundException ex) {
					ex.printStackTrace();
					Toast.makeText(mContext, CyvozoApplication.languageString.getLangString("OFFER_NOT_FOUND"),Toast.LENGTH_SHORT).show();
				}

			}
		}
	}

	/*
		Accept the parameters that needs to be passed to the fragment
		on the fragment initialisation
	 */
	public static HomeOfferFragment newInstance(boolean hasOffers, String offerId) {
		// Kept in the arguments so the values survive recreation of the fragment; openLaunchOffer
		// reads them once the offers have loaded.
		Bundle args = new Bundle();
		HomeOfferFragment fragment = new HomeOfferFragment();
		args.putBoolean("has_offers",hasOffers);
		args.putString("offer", offerId);
		fragment.setArguments(args);
		return fragment;
	}

	/* keeps only offers meant for this app's sales channel and the Android sales platform
       @param list, offer list to be filtered
       @return filtered offer list
    */
	private List<Offer> filterOffersBySalesChannelAndSalesPlatform(List<Offer> list) {
		// Removes offers from the given list in place and returns that same list. An offer passes
		// the channel check if it lists no channels, or lists a channel whose lowercase form
		// occurs inside the string literal below. For example, "ANDROID" becomes "android", which
		// occurs there.
		for (int i = 0; i < list.size(); i++) {
			ArrayList<String> salesChannelList = list.get(i).getSalesChannels();
			if (salesChannelList.size() == 0) {
				appropriateChannelPresent = true;
			}
			for (String salesChannel : salesChannelList) {
				if ("in.arunacinemas.android".contains(salesChannel.toLowerCase())) {
					appropriateChannelPresent = true;
				}
			}
			if (appropriateChannelPresent) {
				appropriateChannelPresent = false;
			} else {
				// Removal shifts the later offers down, so i is decremented and the same index is
				// looked at again on the next pass.
				list.remove(i);
				i--;
			}
			//second check added to avoid, IndexOutOfBoundException
			if (i < list.size() && i != -1) {//i=-1 in case after remove operation at i=0, the value is decremented to -1
				ArrayList<String> salesPlatforms = list.get(i).getSalesPlatforms();
				if (salesPlatforms.size() == 0) {
					isAndroidPlatformPresent = true;
				}
				for (String salesPlatform : salesPlatforms) {
					// The match is case-sensitive, so "ANDROID_APP" matches and "android" does
					// not. An offer with no platforms listed also passes.
					if (salesPlatform.contains("ANDROID")) {
						isAndroidPlatformPresent = true;
					}
				}
				if (isAndroidPlatformPresent) {
					isAndroidPlatformPresent = false;
				} else {
					list.remove(i);
					i--;
				}
			}
		}
		return list;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem menuItem) {
		if (menuItem.getItemId() != in.cyvozo.android.R.id.offersFilter) {
			return super.onOptionsItemSelected(menuItem);
		}
		// Request code 1097 goes both to the intent builder and to startActivityForResult. The new
		// selection is applied by notifyChange when onResume runs on return.
		startActivityForResult(BaseFilterActivity.startActivityIntent(getActivity(), 1097, false), 1097);
		return true;
	}

	private void populateList() {
		//filter offers using offersFilter before display
		notifyChange();
		// A new adapter is built on every load, wrapping the static offersToBeshown that
		// notifyChange has just refilled.
		homeOffersRVAdapter = new PaymentOffersRVAdapter(offersToBeshown, mContext, iHomeOfferSelectedCallback);
		recyclerView.setAdapter(homeOffersRVAdapter);
	}


	/**
	 * Refreshes the shown offers according to the chosen filter.
	 */
	private void notifyChange() {
		// Filters from offersOriginalList every time, so switching a payment-mode filter off
		// brings back offers it had hidden.
		List<Offer> temp = filterOffersByOfferFilter(offersOriginalList);
		offersToBeshown.clear();
		offersToBeshown.addAll(temp);
		if (homeOffersRVAdapter != null) {
			homeOffersRVAdapter.notifyDataSetChanged();
		}
		if (getActivity() != null) {
			// Rebuilding the menu runs onPrepareOptionsMenu again, so the filter title shows the
			// current selection count.
			getActivity().invalidateOptionsMenu();
		}
	}


	@Override
	public void onResume() {
		super.onResume();
		// Reapplies the payment-mode filter, for example after returning from the filter screen.
		notifyChange();
	}

	private void setupViews(View rootView) {
		progress = rootView.findViewById(in.cyvozo.android.R.id.progress);
		transitionImage = rootView.findViewById(in.cyvozo.android.R.id.transition_image);
		transitionButton = rootView.findViewById(in.cyvozo.android.R.id.transition_button);
		transitionTextView = rootView.findViewById(in.cyvozo.android.R.id.transition_text_content);
		transitionViewsContainer = rootView.findViewById(in.cyvozo.android.R.id.transition_views_container);
		// Stays hidden until a no-offers or no-network state needs it.
		transitionViewsContainer.setVisibility(View.GONE);
		recyclerView = rootView.findViewById(in.cyvozo.android.R.id.homeOffersRV);

		transitionImage.setImageDrawable(AppCompatResources.getDrawable(getContext() , R.drawable.no_offers_illustration));

		// Uses the same view id as transitionTextView, so both fields point at one message view.
		noOfferTextView = rootView.findViewById(in.cyvozo.android.R.id.transition_text_content);

		if (isAdded() && getResources() != null) {
			// Tablets get a two-column grid and phones a single-column list.
			if (getResources().getBoolean(R.bool.isTablet)) {
				recyclerView.setLayoutManager(new GridLayoutManager(mContext, 2));
			} else {
				recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
			}
		}
		mContext = getActivity();
		// Without an activity nothing is fetched: the message view is shown, and the options menu
		// is never enabled.
		if (mContext == null) {
			noOfferTextView.setVisibility(View.VISIBLE);
			return;
		}
		JtMovieRepository movieRepository = Injection.provideMoviesRepository(getActivity().getApplicationContext());

		if (AndroidUtils.isNetworkConnected(getActivity())) {
			progress.setVisibility(View.VISIBLE);
			recyclerView.setVisibility(View.GONE);

			// Asynchronous: the callbacks below update the views when the repository answers,
			// after setupViews has already returned.
			movieRepository.getOffers(new MultipleFilter(getActivity()), new JtMovieDataSource.LoadOffersCallback() {
				@Override
				public void onOffersLoaded(ArrayList<Offer> offers) {
					offersOriginalList = offers;
					// An empty result shows the message view with NO_OFFERS in place of the list.
					if (offersOriginalList.isEmpty()) {
						progress.setVisibility(View.GONE);
						transitionViewsContainer.setVisibility(View.VISIBLE);
						noOfferTextView.setText(CyvozoApplication.languageString.getLangString("NO_OFFERS"));
						recyclerView.setVisibility(View.GONE);
					} else {
						progress.setVisibility(View.GONE);
						noOfferTextView.setVisibility(View.GONE);
						recyclerView.setVisibility(View.VISIBLE);
						populateList();
					}
					// Runs on both branches, so a launch offer id is looked up even when no offers
					// came back.
					openLaunchOffer();
				}

				@Override
				public void onOffersNotAvailable() {
					// A failed load gets the same no-network screen and retry button as a missing
					// connection.
					progress.setVisibility(View.GONE);
					setupNoInternetViews();
				}
			});
		} else {
			setupNoInternetViews();
		}
		// Enabled after the fetch has started; the filter item's state then comes from
		// onCreateOptionsMenu and onPrepareOptionsMenu.
		setHasOptionsMenu(true);
	}

	/**
	 * Filter offers according to offers filter
	 *
	 * @param offerList offers to filter by the selected payment modes
	 * @return offers valid for this channel and platform, only those matching the selected payment modes if any
	 */
	private List<Offer> filterOffersByOfferFilter(List<Offer> offerList) {
		List<Offer> temp = new ArrayList<>();
		// With payment modes selected, an offer is kept when any of its payment methods maps
		// through OffersUtil.getOfferType to a selected name. For example, an offer whose methods
		// map to CARD and WALLET matches twice when both are selected, but contains() adds it only
		// once, in channel-list order.
		if (ParentFilter.getPaymentModeInstance().getSelectedFilters().size() > 0) { // check whether selected filter is empty or not
			// Iterates over a copy of the input list, kept to this channel and platform.
			ArrayList<Offer> channelOffers = new ArrayList<>();
			channelOffers.addAll(filterOffersBySalesChannelAndSalesPlatform(offerList));
			for (Offer offer : channelOffers) {
				for (String filterName : ParentFilter.getPaymentModeInstance().getSelectedFilters()) {
					for (String offerPayment : offer.getPaymentMethods()) {
						if (OffersUtil.getOfferType(offerPayment).equals(filterName)) {
							if (!temp.contains(offer)) {
								temp.add(offer);
							}
						}
					}
				}
			}
		} else {
			// With no selection, the result is every offer that passes the channel and platform
			// check.
			temp.addAll(filterOffersBySalesChannelAndSalesPlatform(offersOriginalList));
		}
		return temp;
	}

	/**
	 * Builds and shows the offer dialog. Continue records the offer title and id in offerUtil, logs an
	 * "offer applied" event with the offer URL, and then tells the host. Remove only tells the
	 * host.
	 */
	private void showHomeOfferDialog(Offer offer) {
		String title = offer.getName();
		String offerId = offer.getId();
		String offerUrl = offer.getUrl();
		// Needs an attached activity for the inflater and for the dialog builder.
		LayoutInflater inflater = getActivity().getLayoutInflater();
		View view = inflater.inflate(R.layout.common_dialog_layout, null);

		JTCustomMediumTextView dialogTitle;
		JTCustomTextView dialogDesc;
		dialogTitle = view.findViewById(in.cyvozo.android.R.id.dialog_title);
		dialogDesc = view.findViewById(in.cyvozo.android.R.id.dialog_desc);

		dialogTitle.setText(title);
		dialogDesc.setText(offer.getDescription());

		Button btnContinue = view.findViewById(in.cyvozo.android.R.id.dialog_positive_button);
		Button btnRemoveOffer = view.findViewById(in.cyvozo.android.R.id.dialog_negtaive_button);
		btnContinue.setText(CyvozoApplication.languageString.getLangString("APPLY_PROMO_BUTTON"));
		btnRemoveOffer.setText(CyvozoApplication.languageString.getLangString("REMOVE_OFFER_CONFIRMATION_POPUP_CANCEL_BUTTON"));

		// The listeners are attached after show(), but they only run on a later click, by which
		// time dialog is assigned.
		AlertDialog dialog = new AlertDialog.Builder(getActivity()).setView(view).show();
		btnRemoveOffer.setOnClickListener(v -> {
			dialog.dismiss();
			if (iHomeOfferSelectedCallback != null) {
				iHomeOfferSelectedCallback.removeOffer();
			}
		});

		btnContinue.setOnClickListener(v -> {
			dialog.dismiss();
			offerUtil.setHomeOfferSelectedName(title);
			offerUtil.setSelectedOfferId(offerId);
			// requireContext throws if the fragment has been detached by the time Continue is
			// clicked.
			AnalyticsManager.Companion.getInstance(requireContext()).sendEvent("offer", "applied",offerUrl);
			if (iHomeOfferSelectedCallback != null) {
				iHomeOfferSelectedCallback.onUpdateTab(offerId);
			}
		});
	}


	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		// Only a LaunchActivity host receives the callback; any other host leaves it null, so
		// offer selections reach no one.
		if (context instanceof LaunchActivity) {
			LaunchActivity activity = (LaunchActivity) context;
			try {
				iHomeOfferSelectedCallback = activity;
			} catch (ClassCastException e) {
				throw new ClassCastException(activity.toString() + " must implement CastCrewFetched");
			}
		}
	}
}

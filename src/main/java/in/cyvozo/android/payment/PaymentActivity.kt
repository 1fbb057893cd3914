/*
 * The activity only hosts PaymentPageFragment, which is created on a fresh start with the block
 * code from the intent. The fragment loads the order through PaymentOrderPresenter, creating it
 * once from the block when the server answers 404, and puts it into the activity-scoped
 * OrderViewModel, whose observer draws the bill. Once the order is paid, the food menu is fetched.
 * Quantity changes update the shown total until the food order is confirmed, and after that the
 * food bill's total replaces the ticket total. Choosing a payment option builds one argument
 * bundle and opens the matching sheet or the net banking activity.
 */
package `in`.cyvozo.android.payment

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.simpl.android.zeroClickSdk.Simpl
import com.simpl.android.zeroClickSdk.SimplPreAuthCallback
import `in`.arunacinemas.android.R
import `in`.cyvozo.android.Constants
import `in`.cyvozo.android.CyvozoApplication
import `in`.cyvozo.android.Injection
import `in`.cyvozo.android.data.GetData
import `in`.cyvozo.android.model.FbBill
import `in`.cyvozo.android.model.FoodDisplay
import `in`.cyvozo.android.model.Order
import `in`.cyvozo.android.model.UserModel
import `in`.cyvozo.android.mvp_payment_activity.PaymentOrderContract
import `in`.cyvozo.android.mvp_payment_activity.PaymentOrderPresenter
import `in`.cyvozo.android.network.LoginHelper
import `in`.cyvozo.android.network.PurchasesService
import `in`.cyvozo.android.network.ResultCallback
import `in`.cyvozo.android.network.RetrofitClient
import `in`.cyvozo.android.payment.payment_mode.jt_walet.WalletPaymentFragment
import `in`.cyvozo.android.payment.payment_mode.paypal.PayPalFragment
import `in`.cyvozo.android.ui.BaseActivity
import `in`.cyvozo.android.ui.CardPaymentActivity
import `in`.cyvozo.android.ui.ThirdPartyWallet
import `in`.cyvozo.android.ui.adapters.FnBViewAdapter
import `in`.cyvozo.android.ui.fragments.CardPaymentFragment
import `in`.cyvozo.android.ui.fragments.PaymentSummaryFragment
import `in`.cyvozo.android.ui.fragments.ThirdPartyWalletPaymentFragment
import `in`.cyvozo.android.ui.payment.PaymentOptionFragment
import `in`.cyvozo.android.ui.viewmodel.OrderViewModel
import `in`.cyvozo.android.util.Exception.OfferNotFoundException
import `in`.cyvozo.android.util.OfferUtil
import `in`.cyvozo.android.util.genericErrorToast
import retrofit2.Response

/**
 * Pays for a seat block or an order (the block code is the order id): its bill, the payment
 * options opening the payment sheets, and, for a confirmed order, the F&B menu and its food order.
 */
class PaymentActivity : BaseActivity() {

    companion object {
        /**
         * The block code may be null; the extra is put anyway, and the fragment then works with an
         * empty code.
         */
        fun startActivityIntent(context: Context, blockCode: String?): Intent =
            Intent(context, PaymentActivity::class.java).putExtra("blockCode", blockCode)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_payment)
        setupActionBar()
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        title = CyvozoApplication.languageString.getLangString("APPS_PAYMENT_OPTIONS_LABEL")
        // Only on a fresh start: after recreation the fragment manager restores the page, and
        // replacing it again would discard its state.
        if (savedInstanceState == null) {
            val page = PaymentPageFragment()
            page.arguments = Bundle().apply { putString("blockCode", intent.getStringExtra("blockCode")) }
            supportFragmentManager.beginTransaction().replace(R.id.payment_container, page).commit()
        }
    }

    /** The page itself; the payment option list needs a parent fragment to tell its choice to. */
    class PaymentPageFragment : Fragment(), PaymentOptionFragment.PaymentOptionListener,
        PaymentOrderContract.CreateOrderView, FnBViewAdapter.FnBClickListener {

        private lateinit var blockCode: String
        private lateinit var viewModel: OrderViewModel
        private lateinit var presenter: PaymentOrderPresenter
        /**
         * Created with the fragment. RetrofitClient caches one client per base URL, so every page
         * reuses the same purchase client.
         */
        private val service = RetrofitClient.get(Constants.PURCHASE_URL).create(PurchasesService::class.java)
        private lateinit var fnbAdapter: FnBViewAdapter
        /**
         * The menu with the chosen quantities; each change replaces the whole list rather than
         * changing an item in place.
         */
        private var menu: List<FoodDisplay> = emptyList()
        /**
         * Set once the food order exists. From then on quantities are frozen, and the total is
         * this bill's total divided by 100.
         */
        private var fbBill: FbBill? = null
        /**
         * Makes sure an order is created from the block at most once; a second 404 shows the
         * failure toast.
         */
        private var triedCreate = false

        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
            inflater.inflate(R.layout.fragment_payment_page, container, false)

        override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
            blockCode = requireArguments().getString("blockCode") ?: ""
            // The view model is scoped to the activity, so other fragments of the activity see the
            // same order, food list and Simpl token.
            viewModel = ViewModelProviders.of(requireActivity()).get(OrderViewModel::class.java)
            presenter = PaymentOrderPresenter(requireContext(), this, null)
            childFragmentManager.beginTransaction()
                .replace(R.id.payment_summary_container, PaymentSummaryFragment.newInstance(blockCode))
                .replace(R.id.payment_options_container, PaymentOptionFragment())
                .commit()
            // The adapter starts with the empty menu and is handed a new list on every change.
            fnbAdapter = FnBViewAdapter(menu, this)
            view.findViewById<RecyclerView>(R.id.fnbRecyclerView)!!.apply {
                layoutManager = LinearLayoutManager(context)
                adapter = fnbAdapter
            }
            view.findViewById<TextView>(R.id.paymentOptionsLabel)!!.text =
                CyvozoApplication.languageString.getLangString("APPS_PAYMENT_OPTIONS_LABEL")
            view.findViewById<Button>(R.id.fnbConfirmButton)!!.apply {
                text = CyvozoApplication.languageString.getLangString("FNB_CONFIRM_ORDER_BUTTON")
                setOnClickListener { confirmFood() }
            }
            // showOrder runs for each new order value, including one set by onOrderCreated after a
            // creation.
            viewModel.orderData.observe(viewLifecycleOwner, Observer { showOrder(it) })
            // The presenter was given this fragment as its view; its answers arrive in
            // onOrderCreated and onOrderCreationFailed.
            presenter.getOrder(requireContext(), blockCode)
            // Asks Simpl for a zero-click token up front. postValue lets the callback deliver from
            // any thread, and a failure stores null, which open later passes on as simplToken.
            Simpl.getInstance().generateZeroClickToken(object : SimplPreAuthCallback {
                override fun onSubscriptionSuccess(map: Map<String, String>) {
                    viewModel.simplPayment.postValue(map["zero_click_token"])
                }

                override fun onSubscriptionFailed(map: Map<String, String>) {
                    viewModel.simplPayment.postValue(null)
                }
            })
        }

        override fun onOrderCreated(order: Order) {
            // An order arriving after the fragment is no longer added is dropped.
            if (isAdded) viewModel.orderData.value = order
        }

        /**
         * No order yet for a fresh block: it is made from the block, with the user's details if signed
         * in and the code of the offer chosen on the offers tab.
         */
        override fun onOrderCreationFailed(response: Response<Order>?) {
            if (!isAdded) return
            // Only a 404 on the first try leads to creation. A null response (no answer), any
            // other code, or a second 404 ends in the toast.
            if (response?.code() == 404 && !triedCreate) {
                triedCreate = true
                // A signed-out user's order is created with null name, email and mobile.
                val user = if (LoginHelper.isLoggedIn(context)) LoginHelper.getUser(context) else null
                presenter.createOrder(blockCode, user?.name, user?.email, user?.mobile, selectedOfferCode())
            } else {
                Toast.makeText(context, CyvozoApplication.languageString.getLangString("RETRIEVE_BOOKING_BLOCK_FAILED"), Toast.LENGTH_LONG).show()
            }
        }

        /** The code of the offer chosen on the offers tab, or null when none is chosen or loaded. */
        private fun selectedOfferCode(): String? = OfferUtil.getInstance().selectedOfferId?.let { id ->
            try {
                // getOfferFromId throws when the id is not among the loaded offers; that case is
                // treated as no offer.
                GetData.getInstance(Injection.provideMoviesRepository(requireContext())).getOfferFromId(id).code
            } catch (e: OfferNotFoundException) {
                null
            }
        }

        /** The order's bill, and its offer applied for the payment sheets' checks. */
        private fun showOrder(order: Order) {
            // The observer can fire after the view is gone; in that case nothing is drawn.
            val view = view ?: return
            OfferUtil.getInstance().setSerializedOffer(order.serializedOffer)
            val paid = order.isPaid
            // The food bill wins when one exists; otherwise a paid order shows 0 and an unpaid one
            // shows its ticket total. For example, a food bill total of 25000 shows 250.00.
            setTotal(fbBill?.let { it.total / 100 } ?: if (paid) 0.0 else order.bill.total)
            view.findViewById<TextView>(R.id.fnbNotice)!!.apply {
                text = CyvozoApplication.languageString.getLangString(if (paid) "FNB_EXPERIENCE" else "FNB_TICKET_UNCONFIRMED")
            }
            // The menu is shown only for paid orders, because food is ordered on a confirmed
            // booking.
            view.findViewById<View>(R.id.fnbRecyclerView)!!.visibility = if (paid) View.VISIBLE else View.GONE
            // Options are hidden for a paid order with no food order, since nothing is left to
            // pay, and they come back once a food bill exists.
            showOptions(!paid || fbBill != null)
            // The menu is fetched once it is non-empty. After a failed or empty answer it stays
            // empty, so it is asked for again on the next order update.
            if (paid && menu.isEmpty()) {
                service.foods.enqueue(ResultCallback({ foods ->
                    menu = foods.map { FoodDisplay(it, 0) }
                    fnbAdapter.setFoodList(menu)
                }, { genericErrorToast(activity) }))
            }
        }

        private fun setTotal(total: Double) {
            // The total is shown with two decimals after the translated label, for example 250.0
            // shows as "₹ 250.00".
            view?.findViewById<TextView>(R.id.paymentBillTotal)?.text = String.format(
                "%s ₹ %.2f", CyvozoApplication.languageString.getLangString("TOTAL_LABEL"), total)
        }

        private fun showOptions(show: Boolean) {
            val visibility = if (show) View.VISIBLE else View.GONE
            view?.findViewById<View>(R.id.payment_options_container)?.visibility = visibility
            view?.findViewById<View>(R.id.paymentOptionsLabel)?.visibility = visibility
        }

        override fun onPlusClicked(foodId: String) = changeQty(foodId, 1)

        override fun onMinusClicked(foodId: String) = changeQty(foodId, -1)

        private fun changeQty(foodId: String, by: Int) {
            // Once a food order exists, plus and minus do nothing.
            if (fbBill != null) return
            // Quantities never go below zero, so minus on 0 leaves 0.
            menu = menu.map { if (it.food.id == foodId) FoodDisplay(it.food, maxOf(0, it.qty + by)) else it }
            fnbAdapter.setFoodList(menu)
            viewModel.foods.value = menu
            val chosen = menu.filter { it.qty > 0 }
            // The shown total counts only the chosen food, in paise divided by 100, and the ticket
            // total is not added. For example, 2 × 15000 + 1 × 8000 = 38000 paise shows 380.00.
            setTotal(chosen.sumOf { it.qty * it.food.totalAmountInPaise } / 100.0)
            // The confirm button is visible only while at least one item has a quantity.
            view?.findViewById<View>(R.id.fnbConfirmButton)?.visibility = if (chosen.isEmpty()) View.GONE else View.VISIBLE
        }

        private fun confirmFood() {
            // For example, two of food f1 and one of f2 give "f1:2,f2:1".
            val items = menu.filter { it.qty > 0 }.joinToString(",") { "${it.food.id}:${it.qty}" }
            // On success, the bill is kept, its id goes to the view model, the confirm button
            // hides, the total switches to the bill and the options show. On failure, only a toast
            // appears.
            service.createFbOrder(blockCode, items).enqueue(ResultCallback({ bill ->
                fbBill = bill
                viewModel.fbId = bill.id
                view?.findViewById<View>(R.id.fnbConfirmButton)?.visibility = View.GONE
                setTotal(bill.total / 100)
                showOptions(true)
            }, { genericErrorToast(activity) }))
        }

        /** Opens the payment sheet of the option chosen, with what the sheet reads. */
        override fun open(paymentCode: String) {
            // A choice made before any order is loaded is ignored.
            val order = viewModel.orderData.value ?: return
            viewModel.expandedPaymentId = paymentCode
            val config = Constants.config
            val food = fbBill
            // The food bill's total is used when one exists, otherwise the ticket total. The same
            // value is put under three keys.
            val total = food?.let { it.total / 100 } ?: order.bill.total
            val user = UserModel().apply {
                // Each contact field prefers the signed-in user's value and falls back to the
                // order's own field by field.
                val signedIn = if (LoginHelper.isLoggedIn(context)) LoginHelper.getUser(context) else null
                userName = signedIn?.name ?: order.name
                userEmail = signedIn?.email ?: order.email
                userPhone = signedIn?.mobile ?: order.mobile
            }
            val args = Bundle().apply {
                putString("blockCode", blockCode)
                putString("sessionId", order.sessionId)
                putDouble("total", total)
                putDouble("billTotal", total)
                putDouble("transactionValue", total)
                // numberOfSeats is the count of bill breakups, or 0 when the order has none.
                putInt("numberOfSeats", order.bill.breakups?.size ?: 0)
                putString("paymentMode", paymentCode)
                putSerializable("userData", user)
                // These mark whether a food order exists and give its id; FNB_ID is null without
                // one.
                putBoolean("IS_FNB", food != null)
                putString("FNB_ID", food?.id)
                putString("promoCode", order.offer?.code)
            }
            // Net banking opens an activity, not a sheet, so it takes the bundle as intent extras
            // and returns before any sheet is built.
            if (paymentCode == config.netbankingPaymentCode) {
                startActivity(Intent(context, CardPaymentActivity::class.java).putExtras(args))
                return
            }
            // The code is compared with the configured codes in order and the first match wins.
            // Any other code opens the third-party wallet sheet.
            val sheet: DialogFragment = when (paymentCode) {
                config.walletPaymentCode -> WalletPaymentFragment.newInstance()
                config.cardPaymentCode -> CardPaymentFragment.newInstance()
                config.paypalPaymentCode -> PayPalFragment()
                else -> {
                    // These flags are set only in the fallback branch, together with the Simpl
                    // token (null if none was granted) and the provider, which is null for codes
                    // with no provider.
                    args.putBoolean("isUPIPayment", paymentCode == config.upiPaymentCode)
                    args.putBoolean("isTezPayment", paymentCode == config.tezByGooglePaymentCode)
                    args.putBoolean("isSimplPayment", paymentCode == config.simplZeroPaymentCode)
                    args.putString("simplToken", viewModel.simplPayment.value)
                    args.putSerializable("walletProvider", walletProvider(paymentCode))
                    ThirdPartyWalletPaymentFragment.newInstance()
                }
            }
            // The bundle is merged into whatever arguments newInstance already set, so those are
            // kept unless args has the same key.
            sheet.arguments = (sheet.arguments ?: Bundle()).apply { putAll(args) }
            sheet.show(childFragmentManager, "payment")
        }

        /**
         * Maps a configured wallet code to its provider; the first match in order wins, and
         * unknown codes give null.
         */
        private fun walletProvider(code: String): ThirdPartyWallet? {
            val config = Constants.config
            return when (code) {
                config.paytmPaymentCode -> ThirdPartyWallet.PAYTM
                config.mobikwikPaymentCode -> ThirdPartyWallet.MOBIKWIK
                config.payuPaymentCode -> ThirdPartyWallet.PAYU
                config.olaPaymentCode -> ThirdPartyWallet.OLA
                config.phonepePaymentCode -> ThirdPartyWallet.PHONEPE
                config.amazonPaymentCode -> ThirdPartyWallet.AMAZON
                else -> null
            }
        }
    }
}

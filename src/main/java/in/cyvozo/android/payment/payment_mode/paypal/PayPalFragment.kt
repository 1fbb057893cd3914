/*
 * Collects a payer's name, email and ten-character mobile number in a bottom-anchored dialog and
 * hands them to PaymentManagerActivity as a PayPal payment, either for a movie booking or for a
 * wallet top-up. Fragment arguments choose the flow (isPaymentForWallet), decide whether the
 * guest-booking option shows, and carry the amounts and codes copied into the outgoing Intent. A
 * logged-in user's stored details prefill the fields, and three text watchers rerun one validation
 * on every edit so the pay button follows all three fields together. Every helper reads fields
 * through requireView(), so the view must already exist.
 */
package `in`.cyvozo.android.payment.payment_mode.paypal

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import android.widget.CheckBox
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.textfield.TextInputEditText
import `in`.arunacinemas.android.R
import `in`.cyvozo.android.Constants
import `in`.cyvozo.android.network.LoginHelper
import `in`.cyvozo.android.ui.PaymentManagerActivity
import `in`.cyvozo.android.util.AndroidUtils
import `in`.cyvozo.android.util.ButtonUtils
import java.io.Serializable

class PayPalFragment : DialogFragment() {

    companion object

    private lateinit var viewModel: PayPalViewModel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        
        return inflater.inflate(R.layout.pay_pal_fragment, container, false)
    }



    override fun onResume() {
        super.onResume()
        // transparent background, dialog anchored to the bottom
        if (showsDialog) {
            dialog?.window?.apply {
                setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                // full width
                val params = attributes
                params.width = ViewGroup.LayoutParams.MATCH_PARENT
                attributes = params
                setGravity(Gravity.BOTTOM)
                // ADJUST_RESIZE shrinks the window when the keyboard opens, keeping the
                // bottom-anchored fields above it.
                setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
                setWindowAnimations(R.style.payment_fragment_animation)
            }
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        viewModel = ViewModelProvider(this).get(PayPalViewModel::class.java)

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val paymentButtonUtils = ButtonUtils(requireView().findViewById(R.id.make_payment_button))
        // The button starts with customizeButton(false), the same call the watchers make for
        // invalid details, since the fields are empty here unless fillInUserDetails runs next.
        paymentButtonUtils.customizeButton(false)

        // Logged-in users never see the guest-booking option; their stored name, email and mobile
        // are filled in instead.
        if (isLoggedIn()) {
            requireView().findViewById<ConstraintLayout>(R.id.guest_booking_layout).visibility = View.GONE
            // This runs before the watchers below are registered, so its setText calls trigger
            // none of them and fillInUserDetails must check validity itself.
            fillInUserDetails()
        } else {
            // With no arguments the expression is null and falls to else, so the guest layout
            // shows; only an explicit true hides it and unchecks the box that startMovieFlow reads
            // as isGuestBooked.
            when(arguments?.getBoolean("guest_booking", false)) {
                true -> {
                    requireView().findViewById<ConstraintLayout>(R.id.guest_booking_layout).visibility =
                        View.GONE
                    requireView().findViewById<CheckBox>(R.id.checkbox_guest_booking).isChecked =
                        false
                }
                else -> {
                    requireView().findViewById<ConstraintLayout>(R.id.guest_booking_layout).visibility =
                        View.VISIBLE
                }
            }
        }

        // Each watcher reads all three fields, not only its own, so the button reflects the
        // combined result whichever field changed; for example a valid name and email with a
        // 9-character number still gives customizeButton(false).
        requireView().findViewById<TextInputEditText>(R.id.name_text_view).addTextChangedListener(object:
            TextWatcher {
            override fun afterTextChanged(p0: Editable?) {
                val name = requireView().findViewById<TextInputEditText>(R.id.name_text_view).text.toString()
                val email = requireView().findViewById<TextInputEditText>(R.id.email_text_view).text.toString()
                val number = requireView().findViewById<TextInputEditText>(R.id.mobile_number_text_view).text.toString()
                when( isPaymentDetailValid(name, email, number) ) {
                    true -> paymentButtonUtils.customizeButton(true)
                    else -> paymentButtonUtils.customizeButton(false)
                }
            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

        })

        requireView().findViewById<TextInputEditText>(R.id.email_text_view).addTextChangedListener(object:
            TextWatcher {
            override fun afterTextChanged(p0: Editable?) {
                val name = requireView().findViewById<TextInputEditText>(R.id.name_text_view).text.toString()
                val email = requireView().findViewById<TextInputEditText>(R.id.email_text_view).text.toString()
                val number = requireView().findViewById<TextInputEditText>(R.id.mobile_number_text_view).text.toString()
                when( isPaymentDetailValid(name, email, number) ) {
                    true -> paymentButtonUtils.customizeButton(true)
                    else -> paymentButtonUtils.customizeButton(false)
                }
            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

        })

        requireView().findViewById<TextInputEditText>(R.id.mobile_number_text_view).addTextChangedListener(object:
            TextWatcher {
            override fun afterTextChanged(p0: Editable?) {
                val name = requireView().findViewById<TextInputEditText>(R.id.name_text_view).text.toString()
                val email = requireView().findViewById<TextInputEditText>(R.id.email_text_view).text.toString()
                val number = requireView().findViewById<TextInputEditText>(R.id.mobile_number_text_view).text.toString()
                when( isPaymentDetailValid(name, email, number) ) {
                    true -> paymentButtonUtils.customizeButton(true)
                    else -> paymentButtonUtils.customizeButton(false)
                }
            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

        })

        requireView().findViewById<Button>(R.id.make_payment_button).setOnClickListener {

            // start payment activity
            if ( arguments?.getBoolean("isPaymentForWallet") == true) {
                startWalletFlow()
            } else {
                startMovieFlow()
            }
        }
        
        // This runs after the login branch, so a wallet top-up hides the guest option even where
        // that branch made it visible.
        if ( arguments?.getBoolean("isPaymentForWallet") == true) {
            requireView().findViewById<ConstraintLayout>(R.id.guest_booking_layout).visibility = View.GONE
        }

    }

    /**
     * Values absent from arguments become empty strings or 0.0 in MoviePaymentDetails rather than
     * null.
     */
    private fun startMovieFlow() {
        val name = requireView().findViewById<TextInputEditText>(R.id.name_text_view).text.toString()
        val email = requireView().findViewById<TextInputEditText>(R.id.email_text_view).text.toString()
        val number = requireView().findViewById<TextInputEditText>(R.id.mobile_number_text_view).text.toString()

        // paymentGateway uses !!, so Constants.config.paypalPaymentCode must be set before the
        // button is pressed or this throws NullPointerException.
        val moviePaymentDetails = MoviePaymentDetails(
            name = name,
            email = email,
            mobile = number,
            paymentGateway =  Constants.config.paypalPaymentCode!!,
            isGuestBooked = requireView().findViewById<CheckBox>(R.id.checkbox_guest_booking).isChecked,
            blockCode = arguments?.getString("blockCode") ?: "",
            sessionId = arguments?.getString("sessionId") ?: "",
            total = arguments?.getDouble("total") ?: 0.0
        )

        val context = requireContext()
        startActivity(
            Intent(context, PaymentManagerActivity::class.java).apply {
                putExtra("wallet_payment", false)
                putExtra("is_paypal", true)
                putExtra("total", arguments?.getDouble("total"))
                putExtra("sessionId", arguments?.getString("sessionId") ?: "")
                putExtra("payment_detail", moviePaymentDetails)

                // The cast sends the nullable Boolean through the Serializable overload of
                // putExtra, as the primitive boolean overload cannot take null; with no arguments
                // the extra is null.
                putExtra("IS_FNB", arguments?.getBoolean("IS_FNB") as Serializable?)
                putExtra("FNB_ID", arguments?.getString("FNB_ID"))
            }
        )
    }

    /**
     * Mirrors startMovieFlow but builds WalletPaymentDetails, sets wallet_payment to true and
     * sends the details under wallet_detail; missing Int and Double arguments become 0 and 0.0.
     */
    private fun startWalletFlow() {
        val name = requireView().findViewById<TextInputEditText>(R.id.name_text_view).text.toString()
        val email = requireView().findViewById<TextInputEditText>(R.id.email_text_view).text.toString()
        val number = requireView().findViewById<TextInputEditText>(R.id.mobile_number_text_view).text.toString()
        
        val walletPaymentDetail = WalletPaymentDetails(
            name = name,
            email = email,
            mobile = number,
            isRechargeForAB = arguments?.getBoolean("isRechargeForAB") ?: false,
            blockCode = arguments?.getString("blockCode") ?: "",
            amountForWallet = arguments?.getInt("amountForWallet") ?: 0,
            totalPrice = arguments?.getDouble("totalPrice") ?: 0.0,
            promoCode = arguments?.getString("promoCode") ?: "",
            movieId = arguments?.getString("movieId") ?: ""
        )

        val context = requireContext()
        startActivity(
            Intent(context, PaymentManagerActivity::class.java).apply {
                putExtra("wallet_payment", true)
                putExtra("is_paypal", true)
                putExtra("wallet_detail", walletPaymentDetail)
                putExtra("isRechargeForAB", arguments?.getBoolean("isRechargeForAB"))

                putExtra("IS_FNB", arguments?.getBoolean("IS_FNB") as Serializable?)
                putExtra("FNB_ID", arguments?.getString("FNB_ID"))
            }
        )
    }

    private fun isPaymentDetailValid(name: String, email: String, number: String): Boolean {
        // The infix and on Boolean does not short-circuit, so all three checks run every time, and
        // the result is true only when all pass.
        return (isNameValid(name) and isEmailValid(email) and isPhoneNumberValid(number))
    }

    private fun isNameValid(username: String): Boolean {
        // isBlank rejects whitespace-only names, such as three spaces, as well as the empty
        // string.
        if (username.isBlank()) {
            return false
        }
        return true
    }

    private fun isEmailValid(email: String): Boolean {
        return AndroidUtils.isEmailValid(email)
    }

    private fun isPhoneNumberValid(phone: String): Boolean {
        // Only the length is checked: exactly 10 characters passes while 9 or 11 fails, and no
        // digit check is made here.
        if (phone.length != 10) {
            return false
        }
        return true
    }

    private fun isLoggedIn(): Boolean {
        return LoginHelper.isLoggedIn(requireContext())
    }

    private fun fillInUserDetails() {
        // Reached only from the isLoggedIn branch of onViewCreated, so a stored user is expected
        // here.
        val user = LoginHelper.getUser(requireContext())

        requireView().findViewById<TextInputEditText>(R.id.name_text_view).setText(user.name)
        requireView().findViewById<TextInputEditText>(R.id.email_text_view).setText(user.email)
        requireView().findViewById<TextInputEditText>(R.id.mobile_number_text_view).setText(user.mobile)
        // A fresh ButtonUtils wraps the same button because the one in onViewCreated is local
        // there; the fields are read back after setText so validation sees exactly what was filled
        // in.
        val paymentButtonUtils = ButtonUtils(requireView().findViewById(R.id.make_payment_button))
        val name = requireView().findViewById<TextInputEditText>(R.id.name_text_view).text.toString()
        val email = requireView().findViewById<TextInputEditText>(R.id.email_text_view).text.toString()
        val number = requireView().findViewById<TextInputEditText>(R.id.mobile_number_text_view).text.toString()
        when( isPaymentDetailValid(name, email, number) ) {
            true -> paymentButtonUtils.customizeButton(true)
            else -> paymentButtonUtils.customizeButton(false)
        }
    }

}

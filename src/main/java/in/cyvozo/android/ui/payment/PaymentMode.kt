/*
 * Builds the ordered list of payment options the app offers from the payment codes in
 * Constants.config. generatePaymentList skips each null or blank code and passes every other code
 * to getPaymentLineOption. That function maps the code back to a label string, a sort rank and a
 * logo drawable by comparing it against the same config fields. The list is then ordered by rank,
 * and the Simpl option is added only when the caller asks for it.
 */
package `in`.cyvozo.android.ui.payment

import android.content.Context

import androidx.core.content.ContextCompat

import `in`.arunacinemas.android.R
import `in`.cyvozo.android.Constants
import `in`.cyvozo.android.model.PaymentLineOption
import `in`.cyvozo.android.util.Exception.PaymentTypeNotFoundException

import kotlin.comparisons.compareValues

/**
 * includeSimplZero defaults to false, so callers that omit it never get the Simpl entry. Each code
 * passed on comes from the same config field that getPaymentLineOption compares against, so the
 * throwing branch is not reached from here. If two config fields hold the same code, it is looked
 * up twice and the list gets two entries built by whichever branch matches first.
 */
fun generatePaymentList(context: Context, includeSimplZero: Boolean = false): List<PaymentLineOption> {
    val list = mutableListOf<PaymentLineOption>()
    // The isNullOrBlank check is what makes the !! below hold, because the add runs only when the
    // field is non-null.
    if(!Constants.config.walletPaymentCode.isNullOrBlank())
        list.add(getPaymentLineOption(context,Constants.config.walletPaymentCode!!))

    if(!Constants.config.cardPaymentCode.isNullOrBlank())
        list.add(getPaymentLineOption(context,Constants.config.cardPaymentCode!!))

    if(!Constants.config.netbankingPaymentCode.isNullOrBlank())
        list.add(getPaymentLineOption(context,Constants.config.netbankingPaymentCode!!))

    if(!Constants.config.paytmPaymentCode.isNullOrBlank())
        list.add(getPaymentLineOption(context,Constants.config.paytmPaymentCode!!))

    if(!Constants.config.payuPaymentCode.isNullOrBlank())
        list.add(getPaymentLineOption(context,Constants.config.payuPaymentCode!!))

    if(!Constants.config.paypalPaymentCode.isNullOrBlank())
        list.add(getPaymentLineOption(context,Constants.config.paypalPaymentCode!!))

    if(!Constants.config.mobikwikPaymentCode.isNullOrBlank())
        list.add(getPaymentLineOption(context,Constants.config.mobikwikPaymentCode!!))

    if(!Constants.config.olaPaymentCode.isNullOrBlank())
        list.add(getPaymentLineOption(context,Constants.config.olaPaymentCode!!))

    if(!Constants.config.phonepePaymentCode.isNullOrBlank())
        list.add(getPaymentLineOption(context,Constants.config.phonepePaymentCode!!))

    if(!Constants.config.upiPaymentCode.isNullOrBlank())
        list.add(getPaymentLineOption(context,Constants.config.upiPaymentCode!!))

    if(!Constants.config.tezByGooglePaymentCode.isNullOrBlank())
        list.add(getPaymentLineOption(context,Constants.config.tezByGooglePaymentCode!!))

    if(!Constants.config.amazonPaymentCode.isNullOrBlank())
        list.add(getPaymentLineOption(context,Constants.config.amazonPaymentCode!!))

    if(includeSimplZero){
        if(!Constants.config.simplZeroPaymentCode.isNullOrBlank())
            list.add(getPaymentLineOption(context,Constants.config.simplZeroPaymentCode!!))
    }

    // The final order comes from the sortOrder given in getPaymentLineOption, not from the order
    // of the checks above. For example, tez (5) is added after upi (9) but ends up before it.
    // Lists with one entry or none skip the sort.
    if(list.size > 1) {
        // The ranks 1 to 13 are all distinct, so entries can only tie when two config fields share
        // a code.
        list.sortWith(Comparator { o1, o2 -> compareValues(o1.sortOrder, o2.sortOrder) })
    }
    return list
}

/**
 * Matching is by string equality in the order the branches are written, so the first config field
 * equal to code wins. A null config field can never match, because code is a non-null String. A
 * code that matches no field throws PaymentTypeNotFoundException, so other callers must handle it.
 * The fourth constructor argument is the rank generatePaymentList sorts on; for example, card gets
 * 2 and ola gets 13.
 */
@Throws(PaymentTypeNotFoundException::class)
fun getPaymentLineOption(context: Context, code:String) : PaymentLineOption {
    when{
        code == Constants.config.walletPaymentCode ->
            return PaymentLineOption(code,code,context.getString(R.string.payment_jt_wallet), 1,
                ContextCompat.getDrawable(context,R.drawable.jt_logo))

        code == Constants.config.cardPaymentCode ->
            return PaymentLineOption(code,code,context.getString(R.string.payment_card), 2,
                ContextCompat.getDrawable(context,R.drawable.juspay_logo))

        // Netbanking uses the same logo drawable as the payu branch further down.
        code == Constants.config.netbankingPaymentCode ->
            return PaymentLineOption(code,code,context.getString(R.string.payment_nb), 3,
                ContextCompat.getDrawable(context,R.drawable.payu_logo))

        code == Constants.config.paypalPaymentCode ->
            return PaymentLineOption(code,code,context.getString(R.string.payment_paypal), 4,
            ContextCompat.getDrawable(context,R.drawable.paypal_logo))

        code == Constants.config.tezByGooglePaymentCode ->
            return PaymentLineOption(code,code,context.getString(R.string.payment_tez), 5,
                ContextCompat.getDrawable(context,R.drawable.googlepay_button_content))

        code == Constants.config.paytmPaymentCode ->
            return PaymentLineOption(code,code, context.getString(R.string.payment_paytm), 6,
                ContextCompat.getDrawable(context,R.drawable.paytm_logo))

        code == Constants.config.amazonPaymentCode ->
            return PaymentLineOption(code, code,context.getString(R.string.payment_amazon), 7,
                ContextCompat.getDrawable(context,R.drawable.amazon_logo))

        // Rank 8 places Simpl between amazon (7) and upi (9) when generatePaymentList includes it.
        code == Constants.config.simplZeroPaymentCode ->
            return PaymentLineOption(code, code,context.getString(R.string.payment_simpl), 8,
                ContextCompat.getDrawable(context,R.drawable.simpl_logo))

        code == Constants.config.upiPaymentCode ->
            return PaymentLineOption(code, code,context.getString(R.string.payment_upi), 9,
                ContextCompat.getDrawable(context,R.drawable.upi_logo))

        code == Constants.config.phonepePaymentCode ->
            return PaymentLineOption(code,code, context.getString(R.string.payment_phonepe), 10,
                ContextCompat.getDrawable(context,R.drawable.phonepe))

        code == Constants.config.payuPaymentCode ->
            return PaymentLineOption(code,code,context.getString(R.string.payment_payu), 11,
                ContextCompat.getDrawable(context,R.drawable.payu_logo))

        code == Constants.config.mobikwikPaymentCode ->
            return PaymentLineOption(code,code,context.getString(R.string.payment_mobiwik), 12,
                ContextCompat.getDrawable(context,R.drawable.mobiwik_logo))

        code == Constants.config.olaPaymentCode ->
            return PaymentLineOption(code,code,context.getString(R.string.payment_ola), 13,
                ContextCompat.getDrawable(context,R.drawable.ola_logo))

        else -> throw PaymentTypeNotFoundException(code)
    }
}

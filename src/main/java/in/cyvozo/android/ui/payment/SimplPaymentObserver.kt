package `in`.cyvozo.android.ui.payment

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import `in`.cyvozo.android.model.PaymentOptionDisplay

/** Lists Simpl among the payment options only while Simpl has pre-approved the user (a zero-click token). */
class SimplPaymentObserver(private val activity: FragmentActivity, private val fragment: Fragment) : Observer<String?> {

    override fun onChanged(token: String?) {
        val options = fragment as? PaymentOptionFragment ?: return
        options.paymentLineOptionsAdapter.setOptions(generatePaymentList(activity, token != null)
            .map { PaymentOptionDisplay(it, it.id == options.orderViewModel.expandedPaymentId) })
    }
}

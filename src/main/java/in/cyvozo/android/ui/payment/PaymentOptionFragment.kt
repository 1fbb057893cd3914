/*
 * Shows the available payment options in a RecyclerView and passes the code of a tapped option
 * header to the parent fragment. The parent is captured in onAttach, which runs before
 * onActivityCreated, so the click listener built there can reach it. The expanded row and the
 * Simpl payment state come from an OrderViewModel shared at activity scope.
 */
package `in`.cyvozo.android.ui.payment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView

import `in`.arunacinemas.android.R
import `in`.cyvozo.android.model.PaymentOptionDisplay
import `in`.cyvozo.android.ui.viewmodel.OrderViewModel

class PaymentOptionFragment : Fragment() {

    private lateinit var paymentOptionListener: PaymentOptionListener
    internal lateinit var orderViewModel: OrderViewModel


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_payment_option, container, false)
    }

    internal lateinit var paymentLineOptionsAdapter: PaymentLineOptionsAdapter

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // The view model is taken from the activity, so expandedPaymentId and simplPayment are
        // shared with other fragments of that activity. Simpl is left out of the list because
        // includeSimplZero keeps its default of false. The row marked expanded is the one whose id
        // equals expandedPaymentId.
        activity?.let {
            orderViewModel = ViewModelProviders.of(it).get(OrderViewModel::class.java)
            val paymentListDisplay = generatePaymentList(it)
                .map{ PaymentOptionDisplay(it,it.id == orderViewModel.expandedPaymentId) }

            val paymentHeaderClickListener = object: PaymentLineOptionsAdapter.PaymentHeaderClickListener{
                override fun onPaymentClick(paymentCode: String) {
                    paymentOptionListener.open(paymentCode)
                }
            }

            paymentLineOptionsAdapter = PaymentLineOptionsAdapter(paymentListDisplay, paymentHeaderClickListener)
            orderViewModel.simplPayment.observe(this, SimplPaymentObserver(it,this))
        }
        val recylerViewPaymentOptions = requireView().findViewById<RecyclerView>(`in`.cyvozo.android.R.id.recylerViewPaymentOptions)
        recylerViewPaymentOptions.adapter = paymentLineOptionsAdapter
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // If there is no parent fragment, or the parent does not implement PaymentOptionListener,
        // attaching fails with a RuntimeException.
        if (parentFragment is PaymentOptionListener) {
            paymentOptionListener = parentFragment as PaymentOptionListener
        } else {
            throw RuntimeException("The parent fragment must implement OnChildFragmentInteractionListener")
        }
    }

    interface PaymentOptionListener {
        fun open(paymentCode: String)
    }
}

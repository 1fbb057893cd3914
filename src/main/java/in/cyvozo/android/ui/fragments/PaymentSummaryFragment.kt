/*
 * Hosts a two-tab payment summary that switches between a ticket summary and a food-and-beverage
 * summary, both FnBOrderSummaryFragment instances built with the same block code. Once the
 * activity exists, the tabs are labelled, their click handlers are set and the shared
 * OrderViewModel is observed, and every orderData change resets the view to the ticket tab. Each
 * tab switch fades the inactive tab, slides the highlight bar and replaces the child fragment in
 * the summary container. isOpen and isClosed copy an open flag onto both child fragments, so
 * onActivityCreated must run first or the lateinit fields throw.
 */
package `in`.cyvozo.android.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import `in`.arunacinemas.android.R
import `in`.cyvozo.android.CyvozoApplication
import `in`.cyvozo.android.ui.viewmodel.OrderViewModel

class PaymentSummaryFragment : Fragment(), FnBOrderSummaryFragment.PaymentSummaryListener {
    private lateinit var orderViewModel : OrderViewModel

    companion object {
        /**
         * The block code travels in the arguments bundle under the "blockCode" key, and
         * onActivityCreated reads it back from there.
         */
        fun newInstance(blockCode:String) : PaymentSummaryFragment{
            val fragment = PaymentSummaryFragment()
            val args = Bundle()
            args.putString("blockCode",blockCode)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_payment_summary, container, false)
    }

    override fun isOpen() {
        fnBOrderSummaryFragment.shouldOpen = true
        paymentOrderSummaryFragment.shouldOpen = true

    }

    override fun isClosed() {
        fnBOrderSummaryFragment.shouldOpen = false
        paymentOrderSummaryFragment.shouldOpen = false
    }




    private lateinit var paymentOrderSummaryFragment: FnBOrderSummaryFragment
    private lateinit var fnBOrderSummaryFragment:FnBOrderSummaryFragment
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // A missing argument falls back to an empty block code instead of failing.
        val blockCode = arguments?.getString("blockCode") ?: ""
        paymentOrderSummaryFragment = FnBOrderSummaryFragment.newInstance("TICKET_SUMMARY",blockCode)

        fnBOrderSummaryFragment = FnBOrderSummaryFragment.newInstance("FNB_SUMMARY",blockCode)

        val ticketButton = requireView().findViewById<TextView>(R.id.buttonTicket)
        ticketButton.text = CyvozoApplication.languageString.getLangString("BILL_TICKET_TAB")


        val viewTotalLabel = requireView().findViewById<TextView>(R.id.textViewTotalLabel)
        viewTotalLabel.text = CyvozoApplication.languageString.getLangString("TOTAL_LABEL")
        requireView().findViewById<View>(R.id.ticket_view).setOnClickListener { showTickets() }
        requireView().findViewById<View>(R.id.fnb_view).setOnClickListener { showFnB() }




        // The view model is scoped to the activity, so it is shared with the other fragments of
        // that activity, and orderData is observed with this fragment as the lifecycle owner.
        activity?.let {
            orderViewModel = ViewModelProviders.of(it).get(OrderViewModel::class.java)
            orderViewModel.orderData.observe(this, Observer {
                showTickets()
            })

        }
    }


    fun showTickets(){
        requireView().findViewById<LinearLayout>(R.id.ticket_view).animate().alpha(1f)
        requireView().findViewById<LinearLayout>(R.id.fnb_view).animate().alpha(0.3f)

        val animator =     requireView().findViewById<View>(R.id.high_light_view).animate()
        animator.translationX(0f)
        childFragmentManager.beginTransaction()
                .replace(R.id.payment_line_summary,paymentOrderSummaryFragment)
                .commit()
    }

    fun showFnB() {
        requireView().findViewById<LinearLayout>(R.id.ticket_view).animate().alpha(0.3f)
        requireView().findViewById<LinearLayout>(R.id.fnb_view).animate().alpha(1f)
        val animator =     requireView().findViewById<View>(R.id.high_light_view).animate()
        // Shifts the highlight by the ticket tab's measured width. For example, a 540-pixel tab
        // moves it 540 px to the right, which puts it under the FnB tab when the two tabs sit side
        // by side.
        animator.translationX(requireView().findViewById<LinearLayout>(R.id.ticket_view).width.toFloat())
        childFragmentManager.beginTransaction()
                .replace(R.id.payment_line_summary,fnBOrderSummaryFragment)
                .commit()
    }
}

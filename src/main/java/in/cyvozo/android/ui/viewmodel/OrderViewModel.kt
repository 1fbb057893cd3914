package `in`.cyvozo.android.ui.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import `in`.cyvozo.android.Constants
import `in`.cyvozo.android.model.FbBill
import `in`.cyvozo.android.model.Order
import `in`.cyvozo.android.network.PurchasesService
import `in`.cyvozo.android.network.ResultCallback
import `in`.cyvozo.android.network.RetrofitClient

/**
 * The order a payment screen works on, shared by its fragments: the order as last fetched, the
 * payment option shown open, and the separate food order being paid.
 */
class OrderViewModel : ViewModel() {
    private val service = RetrofitClient.get(Constants.PURCHASE_URL).create(PurchasesService::class.java)

    val orderData = MutableLiveData<Order>()
    var expandedPaymentId: String? = null
    var fbId: String? = null
    /** The F&B menu with the quantities chosen. */
    val foods = MutableLiveData<List<`in`.cyvozo.android.model.FoodDisplay>>()
    /** Simpl's zero-click token when Simpl pre-approves this user, null when it declines. */
    val simplPayment = MutableLiveData<String?>()

    /** Fetches the order; observers of orderData get it. */
    fun loadOrder(blockCode: String) {
        service.getOrder(blockCode).enqueue(ResultCallback({ orderData.value = it }, { }))
    }

    /** Settles the food order's payment and tells the listener the bill, or that it failed. */
    fun paymentFbSeparateOrderConfirm(fnbId: String, listener: FbSeparateOrderListener) {
        service.fbReset(fnbId).enqueue(ResultCallback({ listener.orderSuccessful(it) }, { listener.orderFailed() }))
    }

    interface FbSeparateOrderListener {
        fun orderSuccessful(fbBill: FbBill)
        fun orderFailed()
    }
}

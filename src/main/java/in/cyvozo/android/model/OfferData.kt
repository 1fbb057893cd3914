/*
 * Holds an offer as nullable properties that all start as null. Order keeps one as the offer taken
 * off the bill, and getSerializedOffer passes it through SessionLayoutKt.toOffer before writing it
 * as JSON with Gson.
 */
package `in`.cyvozo.android.model

/**
 * An offer as the server sends it; amounts in paise.
 */
class OfferData {
    var id: String? = null
    var name: String? = null
    var code: String? = null
    var url: String? = null
    var description: String? = null
    var image: String? = null
    var moreInfo: String? = null
    var terms: String? = null
    var promoCode: String? = null
    var discountPercentage: Double? = null
    var freeSeatsPercentage: Double? = null
    /**
     * Here the paise unit is in the name; the matching Offer fields are maxDiscount and
     * minTxnValue.
     */
    var maxDiscountInPaise: Int? = null
    var maxFreeSeats: Int? = null
    var minTxnValueInPaise: Int? = null
    var minimumSeats: Int? = null
    var globalRedemptionCap: Int? = null
    var userRedemptionCap: Int? = null
    var userRedemptionRateNumber: Int? = null
    var userRedemptionRatePeriod: String? = null
    var validFrom: String? = null
    var validTo: String? = null
    var hidden: Boolean? = null
    var isActive: Boolean? = null
    var isLoginRequired: Boolean? = null
    var firstTimeOnly: Boolean? = null
    var purchaseAwardDummy: Boolean? = null
    var rechargeAwardDummy: Boolean? = null
    /**
     * The list fields stay null, not empty, when the server sends none.
     */
    var bankCodes: ArrayList<String>? = null
    var binRange: ArrayList<String>? = null
    var inclusions: ArrayList<String>? = null
    var exclusions: ArrayList<String>? = null
    var paymentMethods: ArrayList<String>? = null
    var salesChannels: ArrayList<String>? = null
    var salesPlatforms: ArrayList<String>? = null
}

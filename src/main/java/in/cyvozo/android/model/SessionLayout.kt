/*
 * Display helpers for movie, session and theatre models, plus a mapping from OfferData to Offer.
 * The two session checks decide whether a session shows a DND or SENS alert. A session shows one
 * only when the session and the shared Constants.config both name that experience.
 */
package `in`.cyvozo.android.model

import `in`.cyvozo.android.Constants

fun MovieData.getLanguageCertificate(): String =
    "$language • $certification"

/**
 * The "https:" prefix expects a poster that begins with "//"; with the defaults the query is
 * "?w=100&blur=1".
 */
fun MovieData.getPosterURL(width: Int = 100, blur: Int = 1): String =
    "https:$poster?w=$width&blur=$blur"

/**
 * True only when the session lists DND and config.experienceAlerts also does; null alerts count as
 * an empty list.
 */
fun SessionData.isDndSession(): Boolean {
    return (experiences.isNotEmpty() &&
            experiences.contains("DND") &&
            Constants.config.experienceAlerts.orEmpty().contains("DND"))
}

/**
 * Same rule as isDndSession, for SENS.
 */
fun SessionData.isSensSession(): Boolean {
    return (experiences.isNotEmpty() &&
            experiences.contains("SENS") &&
            Constants.config.experienceAlerts.orEmpty().contains("SENS"))
}

fun TheatreData.areaCity(): String =
    "$area, ${city.name}"

/**
 * Returns a new list holding one Offer per entry, in the same order.
 */
fun java.util.ArrayList<OfferData>.toOffers(): java.util.ArrayList<Offer> {
    val offers: java.util.ArrayList<Offer> = arrayListOf()
    forEach {
        offers.add(it.toOffer())
    }

    return offers
}

/**
 * Each field is assigned from the OfferData field of the same name, apart from the two money
 * fields below.
 */
fun OfferData.toOffer(): Offer {
    return Offer().apply {
        this.bankCodes = this@toOffer.bankCodes
        this.binRange = this@toOffer.binRange
        this.code = this@toOffer.code
        this.description = this@toOffer.description
        this.discountPercentage = this@toOffer.discountPercentage
        this.exclusions = this@toOffer.exclusions
        this.firstTimeOnly = this@toOffer.firstTimeOnly
        this.freeSeatsPercentage = this@toOffer.freeSeatsPercentage
        this.globalRedemptionCap = this@toOffer.globalRedemptionCap
        this.hidden = this@toOffer.hidden
        this.id = this@toOffer.id
        this.image = this@toOffer.image
        this.inclusions = this@toOffer.inclusions
        this.isActive = this@toOffer.isActive
        this.isLoginRequired = this@toOffer.isLoginRequired
        // Takes the value named in paise, so maxDiscount here and minTxnValue below keep that
        // unit.
        this.maxDiscount = this@toOffer.maxDiscountInPaise
        this.maxFreeSeats = this@toOffer.maxFreeSeats
        this.minTxnValue = this@toOffer.minTxnValueInPaise
        this.minimumSeats = this@toOffer.minimumSeats
        this.moreInfo = this@toOffer.moreInfo
        this.name = this@toOffer.name
        this.paymentMethods = this@toOffer.paymentMethods
        this.promoCode = this@toOffer.promoCode
        this.purchaseAwardDummy = this@toOffer.purchaseAwardDummy
        this.rechargeAwardDummy = this@toOffer.rechargeAwardDummy
        this.salesChannels = this@toOffer.salesChannels
        this.salesPlatforms = this@toOffer.salesPlatforms
        this.terms = this@toOffer.terms
        this.url = this@toOffer.url
        this.userRedemptionCap = this@toOffer.userRedemptionCap
        this.userRedemptionRateNumber = this@toOffer.userRedemptionRateNumber
        this.userRedemptionRatePeriod = this@toOffer.userRedemptionRatePeriod
        this.validFrom = this@toOffer.validFrom
        this.validTo = this@toOffer.validTo
    }
}

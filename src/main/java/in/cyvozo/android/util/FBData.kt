package `in`.cyvozo.android.util

/** Whether a payment is for a separate food order, and that order's id. */
class FBData(val isFnb: Boolean, val fnbId: String?)

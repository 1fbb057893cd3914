package `in`.cyvozo.android.util

import android.content.Intent

/** The food-order extras (IS_FNB, FNB_ID) a payment screen was started with. */
fun fnbOrder(intent: Intent): FBData =
    FBData(intent.getBooleanExtra("IS_FNB", false), intent.getStringExtra("FNB_ID"))

package `in`.cyvozo.android.util

import `in`.cyvozo.android.model.FilterDate

/** The position of the selected date, or 0 when none is selected. */
fun getSelectedPosition(dates: ArrayList<FilterDate>): Int =
    dates.indexOfFirst { it.isSelected }.coerceAtLeast(0)

package `in`.cyvozo.android.util

import `in`.cyvozo.android.model.Movie
import java.util.Locale

/** "Telugu • UA"; a missing part is left out. */
fun getDetails(movie: Movie): String =
    listOfNotNull(movie.language, movie.certification).filter { it.isNotEmpty() }.joinToString(" • ")

/** The average rating out of 5 with one decimal, e.g. "4.2". */
fun getRating(movie: Movie): String = String.format(Locale.ENGLISH, "%.1f", movie.rating)

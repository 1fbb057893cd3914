/*
 * Extends ImageView to load a possibly missing URL through Picasso, falling back to a placeholder
 * drawable and logging load failures to Logcat and Crashlytics.
 */
package `in`.cyvozo.android

import android.util.Log
import android.widget.ImageView
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso
import `in`.arunacinemas.android.R

/**
 * Also generates a Java overload without placeholder.
 */
@JvmOverloads
fun ImageView.renderImage(url:String?, placeholder:Int = R.drawable.placeholder) {
    if(url != null && url.isNotEmpty()) {
        Picasso.get().load(url).placeholder(placeholder).error(placeholder).into(this, object : Callback {
            override fun onSuccess() {}

            override fun onError(e: Exception) {
                Log.e("renderImage", "URL " + url, e)
                FirebaseCrashlytics.getInstance().log("Image not rendered $url message : ${e.message}")
            }
        })
    }
    else {
        // Uses the fixed drawable here, not the placeholder argument.
        setImageResource(R.drawable.placeholder)
    }

}

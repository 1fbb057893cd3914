package `in`.cyvozo.android.ui

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.TextView

import `in`.arunacinemas.android.R
import `in`.cyvozo.android.Constants

import java.util.Calendar

class AboutActivity : BaseActivity() {

    private val SCREEN_LABEL: String = "About Activity"

    private var appName: TextView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_about)
        // This lookup and tv below both use R.id.app_name, so the colour set here and the text set
        // later land on the same view.
        appName = findViewById<TextView>(R.id.app_name)
        appName!!.setTextColor(Constants.config.colors.primaryColor)
        (findViewById<TextView>(R.id.version)).text = "Version: 5.2.3"
        val tv = findViewById<TextView>(R.id.app_name)
        val tvCopyright = findViewById<TextView>(R.id.copyright)

        val year = Calendar.getInstance().get(Calendar.YEAR)
        tvCopyright.text = String.format(getString(R.string.copyright_cyvozo_private_limited), year)
        tv.text = Constants.config.siteName
        (findViewById<TextView>(R.id.app_text)).text = Constants.config.description

        setupActionBar()
    }

    override fun setupActionBar() {
        super.setupActionBar()
        val actionBar = supportActionBar
        // The !! makes this throw if supportActionBar is null after the base setup.
        actionBar!!.setDisplayHomeAsUpEnabled(true)
        actionBar.title = "About"
    }

    /**
     * Each matched id starts an ACTION_VIEW intent for one fixed page, and a click on a view with
     * any other id does nothing.
     */
    fun onClick(view: View) {
        if (view.id == R.id.purchase_policy) {
            var intent =
                Intent(Intent.ACTION_VIEW, Uri.parse("https://static.cinema-app.example/purchase_policy.html"))
            startActivity(intent)
        } else if (view.id == R.id.terms_conditions) {
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://static.cinema-app.example/terms.html")
                )
            )
        } else if (view.id == R.id.privacy_policy) {
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://static.cinema-app.example/privacy_policy.html")
                )
            )
        }
    }
}

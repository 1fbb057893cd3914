package in.cyvozo.android.ui;

import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.snackbar.Snackbar;

import in.cyvozo.android.Constants;
import in.cyvozo.android.CyvozoApplication;

/**
 * Base of the app's screens: the toolbar with id actionBar becomes the action bar in the config's
 * primary colour, and Up finishes the screen unless a subclass handles it.
 */
public class BaseActivity extends AppCompatActivity {

    protected void setupActionBar() {
        Toolbar toolbar = findViewById(in.cyvozo.android.R.id.actionBar);
        if (toolbar != null) {
            toolbar.setBackgroundColor(Constants.config.getColors().getPrimaryColor());
            setSupportActionBar(toolbar);
        }
    }

    /** Shows the no-network Snackbar on a view, with a retry action. */
    public void noNetwork(View view, Runnable retry) {
        Snackbar.make(view, CyvozoApplication.languageString.getLangString("NO_NETWORK"), Snackbar.LENGTH_INDEFINITE)
                .setAction(CyvozoApplication.languageString.getLangString("GENERAL_TRY_AGAIN_BUTTON"), v -> retry.run())
                .setActionTextColor(Constants.config.getColors().getAccentColor())
                .show();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}

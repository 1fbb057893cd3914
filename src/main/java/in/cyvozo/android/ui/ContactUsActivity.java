/*
 * Fills a contact screen with the site name, localized labels, contact address, email and phone
 * taken from Constants.config, tinting labels with the configured primary color and values with
 * the text color. onClick turns a tap on the phone or email view into a dialer or send-chooser
 * intent.
 */
package in.cyvozo.android.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;

import in.arunacinemas.android.R;
import in.cyvozo.android.Constants;
import in.cyvozo.android.CyvozoApplication;

public class ContactUsActivity extends BaseActivity {
    private TextView appName;
    private TextView getInTouchText;
    private TextView emailLabel,phoneLabel;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_contact_us);
        appName = findViewById(in.cyvozo.android.R.id.app_name);
        getInTouchText = findViewById(in.cyvozo.android.R.id.get_in_touch);
        // Label texts come from CyvozoApplication.languageString by key, so they follow the app's
        // language strings, not Android resources.
        getInTouchText.setText(CyvozoApplication.languageString.getLangString("FOOTER_CONTACT"));
        getInTouchText.setTextColor(Constants.config.getColors().getPrimaryColor());
        emailLabel=findViewById(in.cyvozo.android.R.id.emaillabel);
        emailLabel.setText(CyvozoApplication.languageString.getLangString("EMAIL_LABEL"));
        phoneLabel=findViewById(in.cyvozo.android.R.id.phonelabel);
        emailLabel.setTextColor(Constants.config.getColors().getPrimaryColor());
        phoneLabel.setTextColor(Constants.config.getColors().getPrimaryColor());
        phoneLabel.setText(CyvozoApplication.languageString.getLangString("MOBILE_LABEL"));
        appName.setText(Constants.config.getSiteName());

        TextView versionTxt = findViewById(in.cyvozo.android.R.id.version);

        versionTxt.setText("Version: 5.2.3");

        TextView address = findViewById(in.cyvozo.android.R.id.address);
        // Double quotes are removed, and literal backslash-n and backslash-r sequences become real
        // line breaks. Example: the stored text "Street\nCity" shows as two lines, Street and
        // City.
        address.setText(Constants.config.getContactAddress().replace("\"", "").replace("\\n", "\n").replace("\\r", "\r"));

        TextView email = findViewById(in.cyvozo.android.R.id.email);
        email.setText(Constants.config.getContactEmail());
        email.setTextColor(Constants.config.getColors().getTextColor());

        TextView phone = findViewById(in.cyvozo.android.R.id.phone);
        phone.setText(Constants.config.getContactPhone());
        phone.setTextColor(Constants.config.getColors().getTextColor());

        setupActionBar();

    }

    @Override
    protected void setupActionBar() {

        // The base setup runs first, then the up button and the localized title are set on the
        // support action bar.
        super.setupActionBar();

        ActionBar actionBar = getSupportActionBar();

        actionBar.setDisplayHomeAsUpEnabled(true);

        actionBar.setTitle(CyvozoApplication.languageString.getLangString("FOOTER_ABOUT"));

    }

    /**
     * A phone tap opens the dialer with the number filled in as a tel: URI, and the call is not
     * placed. An email tap offers a send chooser addressed to the contact email, with a subject
     * naming the site and an empty body. Any other view is ignored.
     */
    public void onClick(View v) {
        if (v.getId() == in.cyvozo.android.R.id.phone) {
            String number = "tel:" + Constants.config.getContactPhone();
            Intent phone = new Intent(Intent.ACTION_DIAL);
            phone.setData(Uri.parse(number));
            startActivity(phone);
        } else if (v.getId() == in.cyvozo.android.R.id.email) {
            Intent emailIntent = new Intent(Intent.ACTION_SEND);
            emailIntent.setType("plain/text");
            emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{Constants.config.getContactEmail()});
            emailIntent.putExtra(Intent.EXTRA_SUBJECT, String.format("Feedback for %s Android", Constants.config.getSiteName()));
            emailIntent.putExtra(Intent.EXTRA_TEXT, "");
            startActivity(Intent.createChooser(emailIntent, ""));
        }

    }
}

/*
 * Shows one offer's title, description, poster and HTML terms, all passed in as intent extras.
 * onCreate first finds the views and installs the toolbar as the action bar, then setupViews reads
 * the extras, and setupActionBar runs last. That order matters because the action bar title uses
 * offerTitleString, which is only set in setupViews.
 */
package in.cyvozo.android.ui;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import in.arunacinemas.android.R;
import in.cyvozo.android.ImageViewUtilKt;

import java.nio.charset.StandardCharsets;

public class OfferDetailActivity extends BaseActivity {

    private TextView offerMoreinfo;
    private TextView offerTitle;
    private WebView termsWebView;
    private ImageView offerPoster;
    private TextView offerTermsLabel;

    private String offerTitleString, offerMoreInfoString, offerTermsString, offerPosterUrl;
    private Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail_offer);

        initViewReferences();
        setSupportActionBar(toolbar);
        setupViews();
        setupActionBar();
    }



    /* ------------------------------------------------------------------------------------------*/
    /* View Init and Setup
    /* ------------------------------------------------------------------------------------------*/

    private void initViewReferences(){
        offerMoreinfo = findViewById(in.cyvozo.android.R.id.detail_offer_more_info);
        offerTitle = findViewById(in.cyvozo.android.R.id.detail_offer_title);
        termsWebView = findViewById(in.cyvozo.android.R.id.detail_offer_terms_condition);
        offerPoster = findViewById(in.cyvozo.android.R.id.detail_offer_poster);
        offerTermsLabel = findViewById(in.cyvozo.android.R.id.detail_offer_terms_label);

        toolbar = findViewById(
                in.cyvozo.android.R.id.actionBar);
    }

    private void setupViews(){
        Intent intent = getIntent();
        // Missing extras leave their fields null; setText(null) then shows an empty text, and the
        // action bar title shows none.
        if(intent.hasExtra("offerTitle")) offerTitleString = intent.getStringExtra("offerTitle");
        if(intent.hasExtra("offerDesc")) offerMoreInfoString = intent.getStringExtra("offerDesc");
        if(intent.hasExtra("offerTerms")) offerTermsString = intent.getStringExtra("offerTerms");
        if(intent.hasExtra("offerPosterUrl")) offerPosterUrl = intent.getStringExtra("offerPosterUrl");


        offerTitle.setText(offerTitleString);
        offerMoreinfo.setText(offerMoreInfoString);

        // The poster URL goes to the image helper even when it is null.
        ImageViewUtilKt.renderImage(offerPoster, offerPosterUrl);


        // Null or empty terms hide both the label and the web view, so no empty terms section is
        // left on screen.
        if(!TextUtils.isEmpty(offerTermsString)){
            // Hardware layering on KitKat and later, and software rendering below that.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                termsWebView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
            } else { // For older versions, use software rendering
                termsWebView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            }

            // A fixed 12 px default font keeps long terms compact, whatever the WebView's default
            // size.
            termsWebView.getSettings().setDefaultFontSize(12);
            // Encoded, so a '%' or '#' in the terms (e.g. "10% off") is not read as URL syntax.
            termsWebView.loadData(Base64.encodeToString(offerTermsString.getBytes(StandardCharsets.UTF_8), Base64.NO_PADDING),
                    "text/html; charset=utf-8", "base64");
        }else{
            offerTermsLabel.setVisibility(View.GONE);
            termsWebView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void setupActionBar(){
        super.setupActionBar();

        final ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            // A close icon stands in for the up arrow, since this screen is dismissed rather than
            // navigated up from.
            actionBar.setHomeAsUpIndicator(R.drawable.ic_close_black_24);

            actionBar.setTitle(offerTitleString);
        }
    }

}

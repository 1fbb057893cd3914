package in.cyvozo.android.util;

import android.content.Context;
import android.text.Html;
import android.widget.TextView;

import android.util.ArrayMap;

import in.cyvozo.android.Constants;
import in.cyvozo.android.CyvozoApplication;
import in.cyvozo.android.model.User;
import in.cyvozo.android.pushnotification.services.SharedPrefUtil;
import in.cyvozo.android.view.LinkMovementMethodOverride;

/** Texts shared by several screens. */
public class JTTextUtils {

    private JTTextUtils() {
    }

    /** The "already registered" message naming the signed-in user's email and mobile. */
    public static String buildAndReturnBodyString(Context context) {
        User user = SharedPrefUtil.getUser(context);
        ArrayMap<String, String> params = new ArrayMap<>();
        params.put("email", user.getEmail());
        params.put("mobile", user.getMobile());
        return CyvozoApplication.languageString.getLangString("NOTIFY_ALREADY_REGISTERED_POPUP_MESSAGE", params);
    }

    /** "By paying you accept the" and a tappable link to the terms page, in the primary colour. */
    public static void setTermsAndCondition(TextView textView) {
        textView.setText(Html.fromHtml("<div><p>" + CyvozoApplication.languageString.getLangString("PAYMENT_TNC_ACCEPT")
                + " <a href=\"" + Constants.SERVER_URL + "terms.html\">"
                + CyvozoApplication.languageString.getLangString("FOOTER_TNC") + "</a></p></div>"));
        textView.setOnTouchListener(new LinkMovementMethodOverride());
        textView.setLinkTextColor(Constants.config.getColors().getPrimaryColor());
    }
}

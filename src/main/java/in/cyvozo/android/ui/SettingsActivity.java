/*
 * Lets the user switch push notifications, change language, share or rate the app, send feedback
 * and open policy pages. The switch state lives in the "Cyvozo" shared preferences under
 * "enable_switch", defaulting to true. Changing it also subscribes to or unsubscribes from
 * notification topics through AndroidUtils. render draws every text, icon and the title, and
 * records the language it used in currentLanguage. onResume compares that with the app's current
 * user language and re-renders only when they differ, which picks up a change made in the language
 * picker.
 */
package in.cyvozo.android.ui;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;

import com.freshchat.consumer.sdk.Freshchat;
import com.freshchat.consumer.sdk.exception.MethodNotAllowedException;

import in.arunacinemas.android.R;
import in.cyvozo.android.Constants;
import in.cyvozo.android.CyvozoApplication;
import in.cyvozo.android.pushnotification.services.SharedPrefUtil;
import in.cyvozo.android.util.AnalyticsManager;
import in.cyvozo.android.util.AndroidUtils;

/**
 * Settings screen: push notification toggle, language, share, rate, feedback and policy links.
 * Texts come from CyvozoApplication.languageString, so they are redrawn when the language
 * changes.
 */
public class SettingsActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener{

	/**
	 * Used only below Android O; from O on it is hidden and replaced by a settings icon.
	 */
	private Switch pushNotificationToggleSwitch;
	/**
	 * Read once in onCreate from preferences; the default of true makes a first launch start with
	 * the switch on.
	 */
	private boolean shouldCheckSwitch;
	private Context context;
	/**
	 * Name of the language render last drew with; onResume compares it with the current user
	 * language.
	 */
	private String currentLanguage = "";

	@Override
	protected void onResume() {
		super.onResume();
		// onCreate already ran render, which set currentLanguage, so the first onResume after
		// creation finds a match and does not render twice.
		if(!currentLanguage.equals(CyvozoApplication.languageString.getUserLanguage().getName())) {
			render();
		}
	}

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_settings);
		context = this;
		// The same preferences file and key are written in onCheckedChanged, so the stored value
		// and the switch stay in step.
		shouldCheckSwitch = SharedPrefUtil.getInstance(context,"Cyvozo").getBoolean("enable_switch",true);
		pushNotificationToggleSwitch = findViewById(in.cyvozo.android.R.id.push_notification_switch);

		// The thumb is tinted with the configured primary colour when on and grey when off;
		// onCheckedChanged repeats the same tinting.
		if(shouldCheckSwitch) {
			pushNotificationToggleSwitch.setChecked(true);
			pushNotificationToggleSwitch.getThumbDrawable()
					.setColorFilter(Constants.config.getColors().getPrimaryColor(), PorterDuff.Mode.MULTIPLY);
		} else {
			pushNotificationToggleSwitch.getThumbDrawable().setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);

		}
		// Attached after the initial setChecked, so restoring the stored state does not trigger
		// onCheckedChanged and its topic subscriptions.
		pushNotificationToggleSwitch.setOnCheckedChangeListener(this);

		// From Android O, notifications are controlled per channel in system settings. The switch
		// is therefore hidden, and an icon opens the system settings page for this package's
		// "offer_channel" channel instead.
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			pushNotificationToggleSwitch.setVisibility(View.GONE);
			ImageView pushSettingsView = findViewById(in.cyvozo.android.R.id.push_settings);
			pushSettingsView.setVisibility(View.VISIBLE);
			final SettingsActivity activity = this;
			pushSettingsView.setOnClickListener(v -> {
				final Intent intent = new Intent(Settings.ACTION_CHANNEL_NOTIFICATION_SETTINGS);
				intent.putExtra(Settings.EXTRA_CHANNEL_ID, "offer_channel");
				intent.putExtra(Settings.EXTRA_APP_PACKAGE, activity.getPackageName());
				activity.startActivity(intent);
			});
		}
		render();

	}

	/**
	 * Can run more than once. Each call looks up the views again and overwrites their texts,
	 * icons, click listeners and the action bar title from languageString. It stores the language
	 * name first, so onResume compares against the language actually drawn.
	 */
	private void render() {
		currentLanguage = CyvozoApplication.languageString.getUserLanguage().getName();
		final TextView pushNotificationLabel = findViewById(in.cyvozo.android.R.id.push_notification_label);
		final TextView languageTextView = findViewById(in.cyvozo.android.R.id.languageButton);
		final TextView shareTextView = findViewById(in.cyvozo.android.R.id.share);
		final TextView rateTextView = findViewById(in.cyvozo.android.R.id.rate);
		final TextView feedbackTextView = findViewById(in.cyvozo.android.R.id.feedback);
		final TextView purchasePolicyTextView = findViewById(in.cyvozo.android.R.id.purchase_policy);
		final TextView privacyPolicyTextView = findViewById(in.cyvozo.android.R.id.privacy_policy);
		final TextView termsOfUseTextView = findViewById(in.cyvozo.android.R.id.terms_conditions);
		purchasePolicyTextView.setText(CyvozoApplication.languageString.getLangString("FOOTER_PURCHASE_POLICY"));
		privacyPolicyTextView.setText(CyvozoApplication.languageString.getLangString("FOOTER_PRIVACY_POLICY"));
		termsOfUseTextView.setText(CyvozoApplication.languageString.getLangString("FOOTER_TNC"));
		pushNotificationLabel.setText(CyvozoApplication.languageString.getLangString("APPS_SETTINGS_PUSH_NOTIFICATION"));
		TextView aboutTextView = findViewById(in.cyvozo.android.R.id.about);
		purchasePolicyTextView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_cyvozo_purchase_policy, 0, 0, 0);
		aboutTextView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.cyvozo_about, 0, 0, 0);
		shareTextView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.cyvozo_share,0 ,0 ,0);
		rateTextView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.cyvozo_rate,0 ,0 ,0);
		final SettingsActivity activity = this;
		// Each policy link opens its page in whatever app handles ACTION_VIEW for the URL.
		purchasePolicyTextView.setOnClickListener(v -> activity.startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://static.ticketing.example/purchase_policy.html"))));
		termsOfUseTextView.setOnClickListener(v -> activity.startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://static.ticketing.example/terms.html"))));
		privacyPolicyTextView.setOnClickListener(v -> activity.startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://static.ticketing.example/privacy_policy.html"))));
		privacyPolicyTextView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_cyvozo_privacy_policy, 0, 0, 0);
		termsOfUseTextView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_cyvozo_terms_of_use, 0, 0, 0);
		languageTextView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.cyvozo_language, 0, 0, 0);
		feedbackTextView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.cyvozo_feedback , 0 , 0 , 0);
		pushNotificationLabel.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_push_notifications, 0, 0, 0);
		aboutTextView.setText(CyvozoApplication.languageString.getLangString("FOOTER_ABOUT"));
		feedbackTextView.setText(CyvozoApplication.languageString.getLangString("MESSAGE_US"));
		rateTextView.setText(CyvozoApplication.languageString.getLangString("APPS_SETTINGS_RATE_ON_PLAYSTORE"));
		shareTextView.setText(CyvozoApplication.languageString.getLangString("APPS_SETTINGS_SHARE"));
		languageTextView.setText(CyvozoApplication.languageString.getLangString("SELECT_LANG_DROPDOWN_LABEL"));
		// The language picker is started without expecting a result. A change made there is picked
		// up by the currentLanguage check in onResume.
		languageTextView.setOnClickListener(v -> activity.startActivity(BaseFilterActivity.startActivityIntent(activity, 1099)));
		setupActionBar();

	}

	@Override
	protected void setupActionBar() {
		super.setupActionBar();
		final ActionBar actionBar = getSupportActionBar();
		if(actionBar != null) {
			actionBar.setDisplayHomeAsUpEnabled(true);
		}
		// The title comes from the language strings, so re-rendering after a language change
		// updates it too.
		getSupportActionBar().setTitle(CyvozoApplication.languageString.getLangString("APPS_SETTINGS_PAGE_TITLE"));
	}

	/**
	 * Dispatches on the clicked view's id; contact and about both open ContactUsActivity. Rate,
	 * share and feedback each send a "settings" analytics event before acting.
	 */
	public void onClick(final View v) {
		if (v.getId() == in.cyvozo.android.R.id.contact) {
			startActivity(new Intent(this, ContactUsActivity.class));
		} else if (v.getId() == in.cyvozo.android.R.id.rate) {
			final AnalyticsManager manager = AnalyticsManager.Companion.getInstance(this);
			manager.sendEvent("settings","rate",null);
			// Tries the store app's market scheme first. If no activity handles it, the
			// ActivityNotFoundException falls back to the web store page for the same package.
			final Uri uri = Uri.parse("market://details?id=" + getPackageName());
			final Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
			try {
				startActivity(myAppLinkToMarket);
			} catch (ActivityNotFoundException e) {
				startActivity(new Intent(Intent.ACTION_VIEW,
						Uri.parse("https://play.google.com/store/apps/details?id="
								+ getPackageName())));
			}
		} else if (v.getId() == in.cyvozo.android.R.id.share) {
			final AnalyticsManager manager = AnalyticsManager.Companion.getInstance(this);
			manager.sendEvent("settings","share",null);
			final Intent shareIntent = new Intent(Intent.ACTION_SEND);
			shareIntent.setType("text/plain");
			final String appPlayStoreUrl = "https://play.google.com/store/apps/details?id="
					+ getPackageName();
			// The body embeds the store URL built from this package name, and the subject uses the
			// configured site name; both go out through a chooser titled "Share via".
			final String shareBody = String.format("Here is an amazing new app that you must try: %s",appPlayStoreUrl);
			shareIntent.putExtra(Intent.EXTRA_SUBJECT,String.format("Check out %s",Constants.config.getSiteName()));
			shareIntent.putExtra(Intent.EXTRA_TEXT,shareBody);
			startActivity(Intent.createChooser(shareIntent,"Share via"));
		} else if (v.getId() == in.cyvozo.android.R.id.feedback) {
			final AnalyticsManager manager = AnalyticsManager.Companion.getInstance(this);
			manager.sendEvent("settings","feedback",null);
			// From Lollipop on, feedback opens the in-app chat. Older versions fall back to an
			// email chooser with a fixed recipient, the subject "Feedback" and an empty body.
			if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
				startFreshChat();
			}
			else {
				final Intent intent = new Intent(Intent.ACTION_SEND);
				final String[] recipients = {"support@ticketing.example"};
				intent.putExtra(Intent.EXTRA_EMAIL, recipients);
				intent.putExtra(Intent.EXTRA_SUBJECT, "Feedback");
				intent.putExtra(Intent.EXTRA_TEXT, "");
				intent.setType("message/rfc822");
				startActivity(Intent.createChooser(intent, "Send us email"));
			}

		} else if(v.getId() == in.cyvozo.android.R.id.about) {
			startActivity(new Intent(this, ContactUsActivity.class));
		}
	}

	/**
	 * Reads the chat SDK's stored restore id and passes it, with the app's stored user id, to
	 * identifyUser. If the SDK throws MethodNotAllowedException, the stack trace is printed and
	 * the conversation list is still opened.
	 */
	private void startFreshChat() {
		String restoreId = Freshchat.getInstance(getApplicationContext()).getUser().getRestoreId();
		try {
			Freshchat.getInstance(getApplicationContext()).identifyUser(
					SharedPrefUtil.getUser(this).getUserId(),
					restoreId
			);
		} catch (MethodNotAllowedException e) {
			e.printStackTrace();
		}
		Freshchat.showConversations(getApplicationContext());
	}

	/**
	 * Stores the new state, tints the thumb to match, and changes topic subscriptions. Turning it
	 * on subscribes to both the city topic and the global topic. Turning it off calls
	 * unSubscribeTopics.
	 */
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if(isChecked) {
			pushNotificationToggleSwitch.getThumbDrawable()
					.setColorFilter(Constants.config.getColors().getPrimaryColor(), PorterDuff.Mode.MULTIPLY);
			SharedPrefUtil.getInstance(context, "Cyvozo").putBoolean("enable_switch", true);
			AndroidUtils.subscribeToCityTopic(context);
			AndroidUtils.subscribeToGlobalTopic();
		} else {
			pushNotificationToggleSwitch.getThumbDrawable().setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);
			SharedPrefUtil.getInstance(context, "Cyvozo").putBoolean("enable_switch", false);
			AndroidUtils.unSubscribeTopics(context);
		}
	}
}

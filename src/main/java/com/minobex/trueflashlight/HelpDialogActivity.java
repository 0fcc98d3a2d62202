/*
 * Runs in one of two modes chosen by the INTENT_TYPE extra: a menu screen (true, from
 * MainActivity's menu button) or an exit screen (false, from MainActivity's back press). In exit
 * mode it picks up AdManager's shared interstitial and tracks whether it has loaded. The exit,
 * rate and resume paths then either show that ad, leaving InterstitialAdListener to close the
 * screen, or finish and end the process. The listener classes reach back through the
 * package-private context, adLoaded, exitPending and interstitialAd fields and closeActivity.
 */
package com.minobex.trueflashlight;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.InterstitialAd;
import com.minobex.trueflashlight.util.AdManager;
import com.minobex.trueflashlight.util.Logger;

import java.util.Locale;

public class HelpDialogActivity extends Activity {
	private TextView	titleText, contentText1, contentText2, holiestarText, saveExitText, shareText, rateText;
	private LinearLayout	rootLayout, dialogLayout, holiestarLayout, shareLayout, saveExitOutLayout, saveExitLayout, rateLayout, menuLayout, content2Layout;
	private Typeface		typeface;
	private boolean			launchedFromMenu	= false;
	/**
	 * adLoaded is set in onCreate and later by InterstitialAdListener.onAdLoaded; exitPending is
	 * set by ShareClickListener and checked on the next onResume.
	 */
	boolean					adLoaded		= false, exitPending = false;

	Context					context;

	InterstitialAd				interstitialAd;

	/**
	 * Joins language and country with no separator; for example "ja" and "JP" give "jaJP". The
	 * language comes from the default Locale and the country from the resource configuration.
	 */
	private String getLocaleCode() {
		String lang = Locale.getDefault().getLanguage() + context.getResources().getConfiguration().locale.getCountry();

		Logger.log("Language", lang);
		return lang;
	}
	final void closeActivity() {
		finish();
		overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
	}
	/**
	 * In exit mode back does nothing, so that screen is left only through its buttons; super is
	 * not called in either mode.
	 */
	@Override
	public void onBackPressed() {
		if (launchedFromMenu == true) {
			closeActivity();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_help);

		Intent i = getIntent();
		// A missing extra defaults to false, which selects exit mode.
		launchedFromMenu = i.getBooleanExtra("INTENT_TYPE", false);

		context = this;

		titleText = (TextView) findViewById(R.id.Text_Title);
		contentText1 = (TextView) findViewById(R.id.Text_Content1);
		contentText2 = (TextView) findViewById(R.id.Text_Content2);
		holiestarText = (TextView) findViewById(R.id.Text_Holiestar);

		saveExitText = (TextView) findViewById(R.id.Text_SaveExit);
		shareText = (TextView) findViewById(R.id.Text_Share);
		rateText = (TextView) findViewById(R.id.Text_Rate);

		rootLayout = (LinearLayout) findViewById(R.id.Layout_Root);
		dialogLayout = (LinearLayout) findViewById(R.id.Layout_Dialog);
		holiestarLayout = (LinearLayout) findViewById(R.id.Layout_Holiestar);
		shareLayout = (LinearLayout) findViewById(R.id.Layout_Share);
		saveExitOutLayout = (LinearLayout) findViewById(R.id.Layout_SaveExit_Out);
		saveExitLayout = (LinearLayout) findViewById(R.id.Layout_SaveExit);
		rateLayout = (LinearLayout) findViewById(R.id.Layout_Rate);
		menuLayout = (LinearLayout) findViewById(R.id.Layout_Menu);
		content2Layout = (LinearLayout) findViewById(R.id.Layout_Content2);

		typeface = Typeface.createFromAsset(getAssets(), "fonts/helvetica.otf");

		// set fonts
		titleText.setTypeface(typeface);
		contentText1.setTypeface(typeface);
		contentText2.setTypeface(typeface);
		holiestarText.setTypeface(typeface);
		saveExitText.setTypeface(typeface);
		shareText.setTypeface(typeface);
		rateText.setTypeface(typeface);

		// showing menu
		if (launchedFromMenu == true) {
			// Menu mode hides the save-and-exit row.
			saveExitOutLayout.setVisibility(View.GONE);
		}
		// exit dialog
		else {
			// Exit mode hides the menu and the second content block.
			menuLayout.setVisibility(View.GONE);
			content2Layout.setVisibility(View.GONE);

			// May be null, for example after an earlier ad close cleared AdManager.interstitialAd.
			interstitialAd = AdManager.interstitialAd;

			if (interstitialAd != null) {
				// The listener sets adLoaded when loading finishes later and closes this screen
				// once the ad is closed.
				interstitialAd.setAdListener(new InterstitialAdListener(this));
			}

			// Snapshot of the load state at creation; a load that completes afterwards is reported
			// through onAdLoaded instead.
			if (interstitialAd != null) {
				if (interstitialAd.isLoaded() == true) {
					adLoaded = true;
				} else
					adLoaded = false;
			} else
				adLoaded = false;
			
			
			// Read again below, so the locale is logged twice in exit mode.
			String localeCode = getLocaleCode();
			// set up the labels again for JP only
			if (localeCode.equals("jaJP")) {
				ImageView v = (ImageView) findViewById(R.id.ImageView04);
				v.setVisibility(View.GONE);
				
				LinearLayout.LayoutParams params = new  LinearLayout.LayoutParams(rateText.getLayoutParams());
				params.setMargins(0, 0, 0, 0);
				rateText.setLayoutParams(params);
			}

		}

		// Runs in both modes; for "zhCN" the LT_HOLIESTAR row is hidden.
		String code = getLocaleCode();
		if (code.equals("zhCN")) {
			LinearLayout hl = (LinearLayout) findViewById(R.id.LT_HOLIESTAR);
			hl.setVisibility(View.GONE);
		}

		// Only menu mode closes on taps outside the dialog; the dialog layout's own listener takes
		// its taps, so they don't reach the root.
		if (launchedFromMenu == true) {
			rootLayout.setOnClickListener(new BackClickListener(this));
			dialogLayout.setOnClickListener(new IgnoreClickListener(this));
		}


		holiestarLayout.setOnClickListener(new HolistarLinkListener(this));
		shareLayout.setOnClickListener(new ShareLayoutClickListener(this));

		saveExitLayout.setOnClickListener(new ExitClickListener(this));

		// The rate row uses ShareClickListener, which opens the market and sets exitPending, while
		// the share row uses ShareLayoutClickListener.
		rateLayout.setOnClickListener(new ShareClickListener(this));
	}

	@Override
	protected void onResume() {
		// After a rate tap has set exitPending, the next resume in exit mode leaves the screen. If
		// an ad is held and loaded it is shown; otherwise the activity finishes and the process
		// ends.
		if (exitPending == true && launchedFromMenu == false) {
			if (interstitialAd != null) {
				if (adLoaded == true) {
					interstitialAd.show();
				} else {
					closeActivity();
					AdManager.interstitialAd = null;
					System.gc();
					System.exit(0);
				}
			} else {
				closeActivity();
				System.exit(0);
			}
		}
		super.onResume();
	}

}

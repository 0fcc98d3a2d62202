/*
 * Opens the URL returned by the native Constants.GetHOLIESTAR in a VIEW intent, then applies a
 * fade transition. The cast to Activity holds because HelpDialogActivity sets its context field to
 * itself in onCreate.
 */
package com.minobex.trueflashlight;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

final class HolistarLinkListener implements android.view.View.OnClickListener {
	final HelpDialogActivity	activity;

	HolistarLinkListener(HelpDialogActivity helpactivity) {
		activity = helpactivity;
	}

	public final void onClick(View view) {
		Context context = activity.context;

		String url = Constants.GetHOLIESTAR();
		Uri uri = Uri.parse(url);

		context.startActivity(new Intent(Intent.ACTION_VIEW, uri));
		((Activity) context).overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
	}
}

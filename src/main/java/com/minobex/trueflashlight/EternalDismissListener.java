/*
 * Closes whichever dialog MainActivity.warningDialog holds; the checkbox stays checked and the
 * reference stays set.
 */
package com.minobex.trueflashlight;

import android.view.View;

final class EternalDismissListener implements android.view.View.OnClickListener {
    final MainActivity activity;

    EternalDismissListener(MainActivity mainactivity) {
        activity = mainactivity;
    }

    public final void onClick(View view) {
        activity.warningDialog.dismiss();
    }
}

package com.minobex.trueflashlight;

import android.os.Bundle;
import android.os.Handler;

public class SplashActivity extends android.support.v7.a.s {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
	
		super.onCreate(savedInstanceState);
		
		// Posting defers the switch until onCreate has returned, so the splash starts fully before
		// it is replaced.
		new Handler().post(new SplashRunnable(this));
		

	}
}

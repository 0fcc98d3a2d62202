/*
 * Sets no layout and posts a SplashRunnable to the main looper, so MainActivity opens after
 * onCreate returns.
 */
package com.minobex.trueflashlight;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;

public class SplashActivity extends AppCompatActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
	
		super.onCreate(savedInstanceState);
		
		new Handler().post(new SplashRunnable(this));
		

	}
}

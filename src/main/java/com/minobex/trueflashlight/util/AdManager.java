/*
 * Builds an AdMob banner into the activity's Ad_Layout container and lazily loads one interstitial
 * shared through a static field. Two static flags gate both paths: adsEnabled turns ads off
 * entirely, and testMode adds a fixed set of test devices to each request. The banner takes its
 * styling from a network-extras bundle built out of the two colour arguments.
 */
package com.minobex.trueflashlight.util;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.widget.LinearLayout;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.mediation.admob.AdMobExtras;
import com.minobex.trueflashlight.Constants;
import com.minobex.trueflashlight.R;

public final class AdManager {

	/**
	 * When false, the constructor returns before touching the layout and loadInterstitial does
	 * nothing.
	 */
	private static boolean adsEnabled = true;
	/**
	 * Read only while a request is being built, so it must be set before the constructor or
	 * loadInterstitial runs to affect that request.
	 */
	public static boolean testMode = false;
	private String adUnitId = Constants.GetADID();
	
	private AdView bannerAd;
	/**
	 * Once non-null, loadInterstitial returns early, so only the first call with ads enabled
	 * creates and loads it.
	 */
	public static InterstitialAd interstitialAd;

	/**
	 * The context must be an Activity whose layout contains a LinearLayout with id Ad_Layout,
	 * because the cast and lookup below depend on it.
	 */
	public AdManager(Context activity, String bgcolor, String bordercolor)
	{
		if(!adsEnabled)
    		return;
		
		Bundle mArgBundle = new Bundle();
		// The parameters are crossed: bordercolor fills the three background and border keys, and
		// bgcolor fills the link, text and url keys.
		mArgBundle.putString("color_bg", bordercolor);
        mArgBundle.putString("color_bg_top", bordercolor);
        mArgBundle.putString("color_border", bordercolor);
        mArgBundle.putString("color_link", bgcolor);
        mArgBundle.putString("color_text", bgcolor);
        mArgBundle.putString("color_url", bgcolor);
        
        AdMobExtras extras = new AdMobExtras(mArgBundle);
		
		LinearLayout adLayout = (LinearLayout) ((Activity)activity).findViewById(R.id.Ad_Layout);
		// Clearing the container first means a second AdManager for the same activity replaces the
		// earlier banner instead of stacking a new one beside it.
		adLayout.removeAllViews();
		
		bannerAd = new AdView(activity);
	    bannerAd.setAdUnitId(adUnitId);
	    bannerAd.setAdSize(AdSize.BANNER);

	    AdRequest.Builder adRequest = new AdRequest.Builder();
	    adRequest.addNetworkExtrasBundle(AdMobAdapter.class, extras.getExtras());
	    
	    if(testMode)
	    {
	    	adRequest.addTestDevice("C70134E809074F5C1DEBFA74E08B7E63");
		    adRequest.addTestDevice("5E466E89792D6BA3C0ACB592A68530E3");
		    adRequest.addTestDevice("BFE0AFC75031BEB792AF759F8EA10D2B");
		    adRequest.addTestDevice("DE739E8F5E0C7C88E06D80598108A776");
		    adRequest.addTestDevice("9FD37715C6DA55A3678A019DE29AEDD1");
	    }

		// The view is added right after the load is requested, without waiting for an ad to
		// arrive.
		bannerAd.loadAd(adRequest.build());
		
		adLayout.addView(bannerAd);
	}
	
	public static void loadInterstitial(Context activity)
	{
		if(!adsEnabled || interstitialAd != null)
    		return;
		
		interstitialAd = new InterstitialAd(activity);
		interstitialAd.setAdUnitId(Constants.GetADIDFULL());

	    //interstitial
	    AdRequest.Builder iadRequest = new AdRequest.Builder();
	    
	    if(testMode)
	    {
	    	iadRequest.addTestDevice("C70134E809074F5C1DEBFA74E08B7E63");
		    iadRequest.addTestDevice("5E466E89792D6BA3C0ACB592A68530E3");
		    iadRequest.addTestDevice("BFE0AFC75031BEB792AF759F8EA10D2B");
		    iadRequest.addTestDevice("DE739E8F5E0C7C88E06D80598108A776");
		    iadRequest.addTestDevice("9FD37715C6DA55A3678A019DE29AEDD1");
	    }
	    
	    interstitialAd.loadAd(iadRequest.build());
	}
}

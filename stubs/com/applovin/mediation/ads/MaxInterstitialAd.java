// Stand-in for the ad SDK's interstitial: there is no ad network here, so every load fails unless
// a test's own call sets network (see README).
package com.applovin.mediation.ads;

import android.app.Activity;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;

public class MaxInterstitialAd
{
	public static boolean network = false;
	
	private final String adUnitId;
	private MaxAdListener listener;
	private boolean ready;
	
	public MaxInterstitialAd(String adUnitId, Activity activity)
	{
		this.adUnitId = adUnitId;
	}
	
	public void setListener(MaxAdListener listener)
	{
		this.listener = listener;
	}
	
	public void loadAd()
	{
		ready = network;
		if (ready) listener.onAdLoaded(new MaxAd() {});
		else listener.onAdLoadFailed(adUnitId, new MaxError() {});
	}
	
	public boolean isReady()
	{
		return ready;
	}
	
	public void showAd()
	{
		MaxAd ad = new MaxAd() {};
		ready = false;
		listener.onAdDisplayed(ad);
		listener.onAdHidden(ad);
	}
}

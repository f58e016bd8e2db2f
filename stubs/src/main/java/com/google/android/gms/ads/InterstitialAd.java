// Stand-in for Google Mobile Ads' InterstitialAd (com.google.android.gms.ads), which no registry
// serves. No ad is ever shown: loading never succeeds, so the listener gets no callback, and show()
// does nothing.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd
{
	private final Context context;
	private String adUnitId;
	private AdListener adListener;

	public InterstitialAd(Context context)
	{
		this.context = context;
	}

	public void setAdUnitId(String adUnitId)
	{
		this.adUnitId = adUnitId;
	}

	public void setAdListener(AdListener adListener)
	{
		this.adListener = adListener;
	}

	/** Asks for nothing: there is no ad server, so onAdLoaded is never called. */
	public void loadAd(AdRequest request)
	{
	}

	/** Shows nothing, since no ad is ever loaded. */
	public void show()
	{
	}
}

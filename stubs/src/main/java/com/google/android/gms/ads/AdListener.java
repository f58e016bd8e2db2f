// Stand-in for Google Mobile Ads' AdListener (com.google.android.gms.ads), which no registry serves.
// Ads never load here, so no callback is ever made.
package com.google.android.gms.ads;

public abstract class AdListener
{
	/** Called when an ad has loaded; the stand-in never loads one. */
	public void onAdLoaded()
	{
	}
}

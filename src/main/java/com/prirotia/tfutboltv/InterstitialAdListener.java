package com.prirotia.tfutboltv;

import com.google.android.gms.ads.AdListener;

class InterstitialAdListener extends AdListener
{
	final EMLSlidingMenuSwitcher switcher;
	
	InterstitialAdListener( EMLSlidingMenuSwitcher s)
	{
		switcher = s;
	}
	
	@Override
	public void onAdLoaded() 
	{
	    super.onAdLoaded();
	    // Shows the interstitial only while the switcher is not finishing.
	    if (!switcher.isFinishing()) switcher.interstitial.show();
	}	
}

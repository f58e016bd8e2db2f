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
	public void a() 
	{
	    super.a();
	    // Calls interstitial.a() only while the switcher is not finishing.
	    if (!switcher.isFinishing()) switcher.interstitial.a();
	}	
}

// Stand-in for Google Mobile Ads' AdRequest (com.google.android.gms.ads), which no registry serves.
// A request carries nothing: the stand-in never asks for an ad.
package com.google.android.gms.ads;

public class AdRequest
{
	AdRequest()
	{
	}

	public static class Builder
	{
		public AdRequest build()
		{
			return new AdRequest();
		}
	}
}

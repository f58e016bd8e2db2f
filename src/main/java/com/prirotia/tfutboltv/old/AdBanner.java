package com.prirotia.tfutboltv.old;

import android.view.View;

/**
 * The banner slot of a screen. No banner is added, so the screen keeps its whole height.
 */
public class AdBanner {

	final View root;

	public AdBanner(View root) {
		this.root = root;
	}
}

/*
 * Reacts to codes sent to EmlPagerFragment.handler, but only while EmlPagerFragment.instance is
 * set. 501 hides the activity's indeterminate progress spinner. 1511 also clears the fragment's
 * loading flag and shows a long no-internet toast before hiding the spinner. Any other code is
 * ignored.
 */
package com.prirotia.tfutboltv.old.tabs;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.prirotia.tfutboltv.R;

class PagerMessageHandler extends Handler {

	@Override
	public void handleMessage(Message msg) {
		if (EmlPagerFragment.instance != null)
			switch (msg.what) {
				case 501:
					EmlPagerFragment.instance.getSherlockActivity()
							.setSupportProgressBarIndeterminateVisibility(false);
					break;
				case 1511:
					EmlPagerFragment.instance.loading = false;
					Toast.makeText(
							EmlPagerFragment.instance.getActivity(),
							EmlPagerFragment.instance
									.getString(R.string.error_no_internet),
							Toast.LENGTH_LONG).show();
					EmlPagerFragment.instance.getSherlockActivity()
							.setSupportProgressBarIndeterminateVisibility(false);
					break;
			}
	}

}

package com.prirotia.tfutboltv.old.tabs;

import android.os.Handler;
import android.os.Message;

/**
 * Every message is ignored while TablesFragment.instance is null.
 */
class TablesMessageHandler extends Handler {

	@Override
	public void handleMessage(Message msg) {
		if (TablesFragment.instance != null)
			switch (msg.what) {
			// show the downloaded data waiting in pendingData
			case 501:
				// Empty pendingData skips loadTables, but the spinner is still hidden.
				if (TablesFragment.instance.pendingData.length() > 0)
					TablesFragment.instance
							.loadTables(TablesFragment.instance.pendingData);

				TablesFragment.instance.getSherlockActivity()
						.setSupportProgressBarIndeterminateVisibility(false);
				break;
			// Starts a new download with withoutRound set.
			case 11111:
				TablesFragment.instance.fetchTables(true);
				break;
			}
	}

}

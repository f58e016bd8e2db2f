package com.prirotia.tfutboltv.old.ontv;

import android.os.Handler;
import android.os.Message;

/**
 * Handles messages only while a fragment is registered in OnTvListFragment.instances at this index.
 */
class OnTvHandler extends Handler {

    int index = 0;

    public void setIndex(int index) {
        this.index = index;
    }

    @Override
    public void handleMessage(Message msg0) {
        if (OnTvListFragment.instances[index] != null) {
            int message = msg0.what;

            switch (message) {
                default:
                    super.handleMessage(msg0);
                    break;
            }
        }

    }

}

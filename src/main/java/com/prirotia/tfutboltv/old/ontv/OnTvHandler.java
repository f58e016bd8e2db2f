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
    public void handleMessage(Message msg) {
        if (OnTvListFragment.instances[index] != null) {
            switch (msg.what) {
                default:
                    super.handleMessage(msg);
                    break;
            }
        }

    }

}

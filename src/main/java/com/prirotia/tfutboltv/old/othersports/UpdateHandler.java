/*
 * Handles the messages sent to OtherSportsFragment.handler, dispatching on msg.what. Message 501
 * ends a refresh and either reloads every tab's list or shows a download error toast. Message 1511
 * ends a refresh with a no-internet toast, and 11111 calls loadData again. Every message is
 * dropped while either static instance is null.
 */
package com.prirotia.tfutboltv.old.othersports;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.prirotia.tfutboltv.EMLSlidingMenuSwitcher;
import com.prirotia.tfutboltv.R;

class UpdateHandler extends Handler
{
    public void handleMessage(Message msg)
    {
      if ((EMLSlidingMenuSwitcher.instance == null) || (OtherSportsFragment.instance == null))
        return;
      switch (msg.what)
      {
      case 501:
        OtherSportsFragment.instance.refreshing = false;
        // arg1 313 marks the reload posted alongside a pending download in setupPager; it reloads
        // the lists like 0 does but keeps the spinner on. Any other value shows the download
        // error.
        if ((msg.arg1 == 0) || (msg.arg1 == 313))
        {
          for (int i = 0; i < OtherSportsFragment.instance.tabs.getTabCount(); i++)
          {
            ((SportsListFragment) OtherSportsFragment.instance.pagerAdapter
              .getFragment(OtherSportsFragment.instance.tabs.indexOfType(i))).refreshList();
          }
        }
        else
          Toast.makeText(OtherSportsFragment.instance.getActivity(), OtherSportsFragment.instance.getString(R.string.error_downloading_json), Toast.LENGTH_LONG)
            .show();
        // The spinner stays on for 313 because the download requested at the same time is still
        // running.
        if (msg.arg1 != 313)
          OtherSportsFragment.instance.getSherlockActivity().setSupportProgressBarIndeterminateVisibility(false);
        break;
      case 1511:
        OtherSportsFragment.instance.refreshing = false;
        Toast.makeText(OtherSportsFragment.instance.getActivity(), OtherSportsFragment.instance.getString(R.string.error_no_internet), Toast.LENGTH_LONG)
          .show();
        OtherSportsFragment.instance.getSherlockActivity().setSupportProgressBarIndeterminateVisibility(false);
        break;
      case 11111:
        OtherSportsFragment.instance.loadData(1);
        break;
      }
    }
}

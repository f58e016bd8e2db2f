/*
 * Opens a two-option dialog when a schedule row is tapped, offering to share the event or add it
 * to a calendar. The tapped row's position and view go to DialogOptionListener, which receives the
 * index of the chosen option.
 */
package com.prirotia.tfutboltv.old.othersports;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

import com.prirotia.tfutboltv.R;

import java.util.ArrayList;
import java.util.List;

class EventItemClickListener
  implements AdapterView.OnItemClickListener
{
  final SportsListFragment listFragment;

  EventItemClickListener(SportsListFragment listFragment)
  {
	this.listFragment = listFragment;
  }

  public void onItemClick(AdapterView parent, View view, int position, long id)
  {
    List contextMenuList = new ArrayList();
    contextMenuList.add(this.listFragment.getResources().getString(R.string.old_click_option_share_sport));
    contextMenuList.add(this.listFragment.getResources().getString(R.string.on_tv_popup_menu_add_google_calendar));

    // The order of the additions above fixes the indexes: 0 is the share entry and 1 the calendar
    // entry.
    CharSequence[] items = (CharSequence[])contextMenuList.toArray(new CharSequence[contextMenuList.size()]);

    AlertDialog.Builder builder = new AlertDialog.Builder(this.listFragment.getActivity());
    builder.setTitle(R.string.app_name)
      .setItems(items, new DialogOptionListener(this, position, view));

    builder.create().show();
  }
}

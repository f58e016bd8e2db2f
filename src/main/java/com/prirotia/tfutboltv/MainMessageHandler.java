/*
 * Routes sliding-menu messages to the single activity held in EMLSlidingMenuSwitcher.instance. For
 * a section request, arg1 picks one of seven slots in the static fragments array, and each case
 * runs the same sequence: record the index, set the action bar mode and icon, then either add a
 * newly built fragment under its tag or show the cached one, hiding currentFragment in the same
 * transaction. After that currentFragment is updated, pending transactions run at once, and the
 * menu helper and menu adapter are refreshed so the menu reflects the new section.
 */
package com.prirotia.tfutboltv;

import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;

import com.actionbarsherlock.app.ActionBar;
import com.prirotia.tfutboltv.old.OnTvFragment;
import com.prirotia.tfutboltv.old.tabs.EmlPagerFragment;
import com.prirotia.tfutboltv.old.othersports.OtherSportsFragment;
import com.prirotia.tfutboltv.old.rss.RssTabsFragment;
import com.prirotia.tfutboltv.results.ResultsFragment;
import com.prirotia.tfutboltv.settings.SettingsFragment;
import com.prirotia.tfutboltv.teams.TeamsFragment;

/* Switches the visible section fragment when the sliding menu requests it
 * (13713), and stores the values sent with message 13717.
 **/
class MainMessageHandler extends Handler
{
	@Override
	public void handleMessage (Message msg) 
	{
		// Messages that arrive while no activity instance is registered are ignored and change
		// nothing.
		if (EMLSlidingMenuSwitcher.instance != null)
		{
			// Fetched once before the switch because each section case changes the navigation mode
			// and icon.
			ActionBar actionBar = EMLSlidingMenuSwitcher.instance.getSupportActionBar();
			switch(msg.what)
			{
			case 13713:
				// arg1 is the section index 0 to 6, matching the fragments array slot; any other
				// value reaches the outer break and changes nothing.
				switch (msg.arg1)
				{
				case 0: // on TV
					EMLSlidingMenuSwitcher.instance.currentFragmentIndex = 0;
					actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);
					actionBar.setIcon(R.drawable.old_retro_tv);
					Fragment onTvFragment = EMLSlidingMenuSwitcher.instance.getSupportFragmentManager().findFragmentByTag("f0");
					// A new fragment is built only when neither the static slot nor the manager's
					// "f0" tag holds one; otherwise the cached slot is shown.
					if (EMLSlidingMenuSwitcher.fragments[0] == null && onTvFragment == null)
					{
						EMLSlidingMenuSwitcher.fragments[0] = new OnTvFragment();
						// Hiding the previous section and adding the new one in one transaction
						// leaves only one section visible once it runs; this needs currentFragment
						// to be set before the first switch.
						EMLSlidingMenuSwitcher.instance.getSupportFragmentManager()
							.beginTransaction()
							.hide(EMLSlidingMenuSwitcher.instance.currentFragment)
							.add(R.id.content_frame, EMLSlidingMenuSwitcher.fragments[0], "f0")
							.commit();						
					}
					else 
					{
						EMLSlidingMenuSwitcher.instance.getSupportFragmentManager()
							.beginTransaction()
							.hide(EMLSlidingMenuSwitcher.instance.currentFragment)
							.show(EMLSlidingMenuSwitcher.fragments[0])
							.commit();
						((OnTvFragment)EMLSlidingMenuSwitcher.fragments[0]).updateTouchMode();
					}
					// Recorded so the next request knows which fragment to hide.
					EMLSlidingMenuSwitcher.instance.currentFragment = EMLSlidingMenuSwitcher.fragments[0];

					// commit() only schedules the transaction; running it now means the menu
					// updates below see the new fragment already attached and visible.
					EMLSlidingMenuSwitcher.instance.getSupportFragmentManager().executePendingTransactions();
					// The menu is refreshed only after the transaction has run and the new index
					// has been stored.
					EMLSlidingMenuSwitcher.instance.getMenuHelper().update();
					EMLSlidingMenuSwitcher.instance.menuFragment.refreshAdapter();
					break;
					
				case 1: // results
					EMLSlidingMenuSwitcher.instance.currentFragmentIndex = 1;
					actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);
					actionBar.setIcon(R.drawable.old_small_football);
					// Results live in slot 1 but under tag "f4"; the lookup and the add must use
					// the same tag, not the slot number.
					Fragment resultsFragment = EMLSlidingMenuSwitcher.instance.getSupportFragmentManager().findFragmentByTag("f4");
					if (EMLSlidingMenuSwitcher.fragments[1] == null && resultsFragment == null)
					{
						EMLSlidingMenuSwitcher.fragments[1] = new ResultsFragment();
						EMLSlidingMenuSwitcher.instance.getSupportFragmentManager()
							.beginTransaction()
							.hide(EMLSlidingMenuSwitcher.instance.currentFragment)
							.add(R.id.content_frame, EMLSlidingMenuSwitcher.fragments[1], "f4")
							.commit();
					}
					else 
					{
						EMLSlidingMenuSwitcher.instance.getSupportFragmentManager()
							.beginTransaction()
							.hide(EMLSlidingMenuSwitcher.instance.currentFragment)
							.show(EMLSlidingMenuSwitcher.fragments[1])
							.commit();
						((ResultsFragment)EMLSlidingMenuSwitcher.fragments[1]).updateSwipeLock();
					}
					EMLSlidingMenuSwitcher.instance.currentFragment = EMLSlidingMenuSwitcher.fragments[1];
					
					EMLSlidingMenuSwitcher.instance.getSupportFragmentManager().executePendingTransactions();
					EMLSlidingMenuSwitcher.instance.getMenuHelper().update();
					EMLSlidingMenuSwitcher.instance.menuFragment.refreshAdapter();
					break;
					
				case 2: // other sports
					EMLSlidingMenuSwitcher.instance.currentFragmentIndex = 2;
					actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);
					actionBar.setIcon(R.drawable.statusbar_other_sports_icon);
					// Other sports lives in slot 2 under tag "f1".
					Fragment otherSportsFragment = EMLSlidingMenuSwitcher.instance.getSupportFragmentManager().findFragmentByTag("f1");
					// Unlike the other cases, the add-or-show choice rests only on the tag lookup:
					// with no "f1" fragment in the manager, the slot's fragment is reused if
					// present or built new, and then added.
					if (otherSportsFragment == null)
					{
						if (EMLSlidingMenuSwitcher.fragments[2] == null) EMLSlidingMenuSwitcher.fragments[2] = new OtherSportsFragment();
						EMLSlidingMenuSwitcher.instance.getSupportFragmentManager()
							.beginTransaction()
							.hide(EMLSlidingMenuSwitcher.instance.currentFragment)
							.add(R.id.content_frame, EMLSlidingMenuSwitcher.fragments[2], "f1")
							.commit();
					}
					else
					{
						EMLSlidingMenuSwitcher.instance.getSupportFragmentManager()
							.beginTransaction()
							.hide(EMLSlidingMenuSwitcher.instance.currentFragment)
							.show(EMLSlidingMenuSwitcher.fragments[2])
							.commit();
						((OtherSportsFragment)EMLSlidingMenuSwitcher.fragments[2]).updateTouchMode();
					}
					EMLSlidingMenuSwitcher.instance.currentFragment = EMLSlidingMenuSwitcher.fragments[2];

					EMLSlidingMenuSwitcher.instance.getSupportFragmentManager().executePendingTransactions();
					EMLSlidingMenuSwitcher.instance.getMenuHelper().update();
					EMLSlidingMenuSwitcher.instance.menuFragment.refreshAdapter();
					break;
					
				case 3: // news
					EMLSlidingMenuSwitcher.instance.currentFragmentIndex = 3;
					actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);
					actionBar.setIcon(R.drawable.statusbar_rss_icon);
					// News lives in slot 3 under tag "f2".
					Fragment newsFragment = EMLSlidingMenuSwitcher.instance.getSupportFragmentManager().findFragmentByTag("f2");
					if (EMLSlidingMenuSwitcher.fragments[3] == null && newsFragment == null)
					{
						EMLSlidingMenuSwitcher.fragments[3] = new RssTabsFragment();
						EMLSlidingMenuSwitcher.instance.getSupportFragmentManager()
							.beginTransaction()
							.hide(EMLSlidingMenuSwitcher.instance.currentFragment)
							.add(R.id.content_frame, EMLSlidingMenuSwitcher.fragments[3], "f2")
							.commit();				
					}
					else 
					{
						EMLSlidingMenuSwitcher.instance.getSupportFragmentManager()
							.beginTransaction()
							.hide(EMLSlidingMenuSwitcher.instance.currentFragment)
							.show(EMLSlidingMenuSwitcher.fragments[3])
							.commit();
						((RssTabsFragment)EMLSlidingMenuSwitcher.fragments[3]).updateSlidingMenuMode();
					}
					EMLSlidingMenuSwitcher.instance.currentFragment = EMLSlidingMenuSwitcher.fragments[3];

					EMLSlidingMenuSwitcher.instance.getSupportFragmentManager().executePendingTransactions();
					EMLSlidingMenuSwitcher.instance.getMenuHelper().update();			
					EMLSlidingMenuSwitcher.instance.menuFragment.refreshAdapter();
					break;
					
				case 4: // fixtures
					EMLSlidingMenuSwitcher.instance.currentFragmentIndex = 4;
					actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);
					actionBar.setIcon(R.drawable.statusbar_fixture_icon);
					// Fixtures live in slot 4 under tag "f3".
					Fragment fixturesFragment = EMLSlidingMenuSwitcher.instance.getSupportFragmentManager().findFragmentByTag("f3");
					if (EMLSlidingMenuSwitcher.fragments[4] == null && fixturesFragment == null)
					{
						EMLSlidingMenuSwitcher.fragments[4] = new EmlPagerFragment();
						EMLSlidingMenuSwitcher.instance.getSupportFragmentManager()
							.beginTransaction()
							.hide(EMLSlidingMenuSwitcher.instance.currentFragment)
							.add(R.id.content_frame, EMLSlidingMenuSwitcher.fragments[4], "f3")
							.commit();						
					}
					else 
					{
						EMLSlidingMenuSwitcher.instance.getSupportFragmentManager()
							.beginTransaction()
							.hide(EMLSlidingMenuSwitcher.instance.currentFragment)
							.show(EMLSlidingMenuSwitcher.fragments[4])
							.commit();
						( (EmlPagerFragment) EMLSlidingMenuSwitcher.fragments[4]).updateTouchMode();
					}
					EMLSlidingMenuSwitcher.instance.currentFragment = EMLSlidingMenuSwitcher.fragments[4];

					EMLSlidingMenuSwitcher.instance.getSupportFragmentManager().executePendingTransactions();
					EMLSlidingMenuSwitcher.instance.getMenuHelper().update();
					EMLSlidingMenuSwitcher.instance.menuFragment.refreshAdapter();
					break;
					
				case 5: // teams
					EMLSlidingMenuSwitcher.instance.currentFragmentIndex = 5;
					// Teams and settings set the menu's touch mode here and switch off tabs; their
					// re-show branches below call no update method on the fragment.
					EMLSlidingMenuSwitcher.slidingMenu.setTouchModeAbove(1); // full screen
					actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD);
					actionBar.setIcon(R.drawable.old_escudo_ttv);
					Fragment teamsFragment = EMLSlidingMenuSwitcher.instance.getSupportFragmentManager().findFragmentByTag("f5");
					if (EMLSlidingMenuSwitcher.fragments[5] == null && teamsFragment == null)
					{
						EMLSlidingMenuSwitcher.fragments[5] = new TeamsFragment();
						EMLSlidingMenuSwitcher.instance.getSupportFragmentManager()
							.beginTransaction()
							.hide(EMLSlidingMenuSwitcher.instance.currentFragment)
							.add(R.id.content_frame, EMLSlidingMenuSwitcher.fragments[5], "f5")
							.commit();
					}
					else 
					{
						EMLSlidingMenuSwitcher.instance.getSupportFragmentManager()
							.beginTransaction()
							.hide(EMLSlidingMenuSwitcher.instance.currentFragment)
							.show(EMLSlidingMenuSwitcher.fragments[5])
							.commit();
					}
					// Stored before the transaction is flushed; the hide in the next request
					// relies on it.
					EMLSlidingMenuSwitcher.instance.currentFragment = EMLSlidingMenuSwitcher.fragments[5];

					EMLSlidingMenuSwitcher.instance.getSupportFragmentManager().executePendingTransactions();
					EMLSlidingMenuSwitcher.instance.getMenuHelper().update();
					EMLSlidingMenuSwitcher.instance.menuFragment.refreshAdapter();
					break;
					
				case 6: // settings
					EMLSlidingMenuSwitcher.instance.currentFragmentIndex = 6;
					// Same touch mode and standard navigation as teams; settings lives in slot 6
					// under tag "f6".
					EMLSlidingMenuSwitcher.slidingMenu.setTouchModeAbove(1); // full screen
					actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD);
					actionBar.setIcon(R.drawable.old_ic_action_settings);
					Fragment settingsFragment = EMLSlidingMenuSwitcher.instance.getSupportFragmentManager().findFragmentByTag("f6");
					if (EMLSlidingMenuSwitcher.fragments[6] == null && settingsFragment == null)
					{
						EMLSlidingMenuSwitcher.fragments[6] = new SettingsFragment();
						EMLSlidingMenuSwitcher.instance.getSupportFragmentManager()
							.beginTransaction()
							.hide(EMLSlidingMenuSwitcher.instance.currentFragment)
							.add(R.id.content_frame, EMLSlidingMenuSwitcher.fragments[6], "f6")
							.commit();
					}
					else 
					{
						EMLSlidingMenuSwitcher.instance.getSupportFragmentManager()
							.beginTransaction()
							.hide(EMLSlidingMenuSwitcher.instance.currentFragment)
							.show(EMLSlidingMenuSwitcher.fragments[6])
							.commit();
					}
					EMLSlidingMenuSwitcher.instance.currentFragment = EMLSlidingMenuSwitcher.fragments[6];
					
					EMLSlidingMenuSwitcher.instance.getSupportFragmentManager().executePendingTransactions();
					EMLSlidingMenuSwitcher.instance.getMenuHelper().update();
					EMLSlidingMenuSwitcher.instance.menuFragment.refreshAdapter();
					break;
				}
				// Without this break, 13713 would fall through and overwrite the search
				// values.
				break;
				
			// Only stores arg1 and arg2 as search values on the activity; no fragment switch or
			// menu refresh happens here.
			case 13717:
				EMLSlidingMenuSwitcher.instance.searchArg1 = msg.arg1;
				EMLSlidingMenuSwitcher.instance.searchTab = msg.arg2;
				break;
			}
		}
	}
};

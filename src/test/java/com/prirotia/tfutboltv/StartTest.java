/*
 * Robolectric tests that start the launcher activity through AppHarness, then open sections from
 * the sliding menu and check which section fragment is visible after each tap. The @After step
 * tears down the activity and the service and clears the service's static lists, so each test
 * launches fresh.
 */
package com.prirotia.tfutboltv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.widget.ListView;

import com.prirotia.tfutboltv.old.service.emlService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@After
	public void stop() {
		AppHarness.finish();
	}

	private static void tap(ListView list, int position) {
		// The row's view, position and id are passed as a user tap would deliver them; the idle
		// lets the section switch run on the main looper.
		list.performItemClick(list.getChildAt(position), position, list.getItemIdAtPosition(position));
		AppHarness.idle(300);
	}

	/**
	 * Only the fragment at the section index may be visible; any other slot of the seven is either
	 * never created (null) or hidden.
	 */
	private static void shows(EMLSlidingMenuSwitcher activity, int section) {
		for (int i = 0; i < 7; i++) {
			Fragment fragment = EMLSlidingMenuSwitcher.fragments[i];
			if (i == section) {
				assertNotNull(fragment);
				assertTrue(fragment.isVisible());
			} else if (fragment != null) {
				assertFalse("section " + i + " hidden", fragment.isVisible());
			}
		}
		assertEquals(section, EMLSlidingMenuSwitcher.getCurrentFragmentIndex());
	}

	@Test
	public void startsOnResultsWithTheServiceBoundAndSwitchesEverySectionFromTheMenu() {
		// With "co" set to "ES" before launch the menu is expected to hold 6 entries; the next
		// test, without it, expects 5.
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putString("co", "ES").commit();
		EMLSlidingMenuSwitcher activity = AppHarness.launch(true);
		assertNotNull(emlService.instance);
		assertEquals(emlService.instance, EMLSlidingMenuSwitcher.service);
		shows(activity, 1);

		ListView menu = activity.menuFragment.getListView();
		assertEquals(6, menu.getCount());
		// Here each menu position opens the section of the same index, and the walk visits every
		// entry, ending back at 0.
		int[] sections = { 0, 2, 3, 4, 5, 1, 0 };
		int[] positions = { 0, 2, 3, 4, 5, 1, 0 };
		for (int i = 0; i < sections.length; i++) {
			EMLSlidingMenuSwitcher.slidingMenu.showMenu();
			tap(menu, positions[i]);
			shows(activity, sections[i]);
			assertFalse(EMLSlidingMenuSwitcher.slidingMenu.isMenuShowing());
		}
		// Settings sits outside the menu list and is reached only through this button, as section
		// 6.
		activity.findViewById(R.id.sliding_settings_button).performClick();
		AppHarness.idle(300);
		shows(activity, 6);
	}

	@Test
	public void englishMenuHasNoOtherSports() {
		EMLSlidingMenuSwitcher activity = AppHarness.launch(false);
		ListView menu = activity.menuFragment.getListView();
		assertEquals(5, menu.getCount());
		// In the five-entry menu, position 2 opens section 3, so positions no longer equal section
		// indexes.
		tap(menu, 2);
		shows(activity, 3);
	}
}

/*
 * Shows scheduled matches in a ViewPager of list fragments, one for each tab in OnTvTabConfig,
 * with action bar tabs kept in step with the pager in both directions. Other threads post message
 * codes to the static handler, which reaches the live fragment through the static current field;
 * onCreateView sets that field and onDestroy clears it. Data refreshes are requested by sending
 * messages to emlService's handler, and pollData retries later while the schedule database is
 * locked. The options menu handles search filtering, manual refresh and the date-in-title setting,
 * which is stored under the "otasd" preference.
 */
package com.prirotia.tfutboltv.old;

import android.annotation.SuppressLint;
import android.app.SearchManager;
import android.app.SearchableInfo;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupMenu;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockFragment;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;
import com.actionbarsherlock.widget.SearchView;
import com.prirotia.tfutboltv.EMLSlidingMenuSwitcher;
import com.prirotia.tfutboltv.R;
import com.prirotia.tfutboltv.a.Bookmark;
import com.prirotia.tfutboltv.a.ScheduleDatabase;
import com.prirotia.tfutboltv.old.ontv.OnTvItem;
import com.prirotia.tfutboltv.old.ontv.OnTvListFragment;
import com.prirotia.tfutboltv.old.othersports.OtherSportsFragment;
import com.prirotia.tfutboltv.old.service.emlService;

/**
 * Fragmento que muestra todos los partidos programados.
 */
public class OnTvFragment extends SherlockFragment {

	private static final String TAG = OnTvFragment.class.getSimpleName();

	// ROOT VIEW
	private View rootView;

	// CONTROLS
	public static ProgressBar progressBar = null;

	// CONTROL
	boolean hidden = false;
	/**
	 * Mirrors the "otasd" preference: setupViews loads it, onCreateOptionsMenu shows it as the
	 * checked state, and the menu toggle writes it back.
	 */
	private boolean showDateInTitle;

	/**
	 * Counts consecutive locked-database retries in pollData and is reset to 0 once a request is
	 * actually sent.
	 */
	private int retryCount = 0;

	// VIEW PAGER
	ViewPager viewPager;

	// VIEW PAGER ADAPTER
	OnTvPagerAdapter pagerAdapter;

	// TABS
	OnTvTabConfig tabConfig;

	// SELECTED TAB ID
	int selectedTab;

	// SEARCH
	SearchView searchView;
	/**
	 * Assigned in onCreateOptionsMenu; onPageSelected calls searchItem, so it relies on the menu
	 * having been created first.
	 */
	MenuItem searchItem;
	MenuItem refreshItem;

	// CURRENT
	public static OnTvFragment current;

	/**
	 * Handler para mensajes que provienen de threads externos al UI thread.
	 */
	public static Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			// Drops messages that arrive before onCreateView has set current or after onDestroy
			// has cleared it.
			if (current == null)
				return;
			switch (msg.what) {
			case 11111:
				// Volver a consultar los datos
				current.pollData(1);
				break;
			case 1357:
				// Ya tenemos nuevos partidos, hay que actualizar. El indice de
				// la pestaña que se tiene en el arg1 del mensaje.
				OnTvListFragment fragment = (OnTvListFragment) current.pagerAdapter.getFragment(current.tabConfig
						.indexOfTab(msg.arg1));
				fragment.refreshList();
				// The extra check applies only to tab id 2. If arg2 is 0, data is polled again
				// when the "lrts" timestamp is older than 8 hours (28800000 ms); for example, a
				// stamp 9 hours old shows the spinner and polls. If arg2 is nonzero, the current
				// time is stored as "lrts" and the spinner is hidden.
				if (msg.arg2 == 0) {
					if (msg.arg1 == 2) {
						SharedPreferences prefs = PreferenceManager
								.getDefaultSharedPreferences(current.getActivity());
						// A missing "lrts" reads as 0, so the first run always polls.
						if (prefs.getLong("lrts", 0) < System.currentTimeMillis() - 28800000L) {
							progressBar.setVisibility(View.VISIBLE);
							current.pollData(1);
						} else {
							progressBar.setVisibility(View.GONE);
						}
					}
				} else {
					if (msg.arg1 == 2) {
						progressBar.setVisibility(View.GONE);
						PreferenceManager.getDefaultSharedPreferences(current.getActivity()).edit()
								.putLong("lrts", System.currentTimeMillis()).commit();
					}
				}
				break;
			case 501:
				// Error en la descarga
				if (msg.arg1 != 0) {
					Toast.makeText(current.getActivity(), current.getString(R.string.error_downloading_json),
							Toast.LENGTH_LONG).show();
				}
				progressBar.setVisibility(View.GONE);
				break;
			case 1511:
				// Sin conexion a internet
				Toast.makeText(current.getActivity(), current.getString(R.string.error_no_internet),
						Toast.LENGTH_LONG).show();
				progressBar.setVisibility(View.GONE);
				break;
			case 11117:
				// Comienza la descarga
				progressBar.setVisibility(View.VISIBLE);
				break;
			case 13719:
				// Filtrar la lista de la pestaña arg1 por el elemento arg2
				Bookmark bookmark = emlService.getMatchStore().findBookmark(msg.arg2);
				((OnTvListFragment) current.pagerAdapter.getFragment(msg.arg1)).applyFilter(bookmark);
				current.searchView.clearFocus();
				// Passing false only shows the bookmark text in the box; it does not submit it as
				// a new search.
				current.searchView.setQuery(bookmark.getText(), false);
				break;
			}
		}
	};

	/**
	 * Tab listener.
	 */
	private ActionBar.TabListener tabListener = new ActionBar.TabListener() {

		@Override
		public void onTabSelected(ActionBar.Tab tab, FragmentTransaction ft) {
			// While the fragment is hidden, tab events are ignored, so a screen that shares the
			// action bar cannot move this pager.
			if (!hidden) {
				viewPager.setCurrentItem(tab.getPosition());
				selectedTab = tab.getPosition();
				getSherlockActivity().supportInvalidateOptionsMenu();
			}
		}

		@Override
		public void onTabUnselected(ActionBar.Tab tab, FragmentTransaction ft) {
		}

		@Override
		public void onTabReselected(ActionBar.Tab tab, FragmentTransaction ft) {
		}

	};

	/**
	 * This static listener is shared by list rows. Each clicked view must carry its OnTvItem as
	 * its tag, and both actions go through current.
	 */
	public static View.OnClickListener popupClickListener = new View.OnClickListener() {

		@SuppressLint("NewApi")
		public void onClick(final View v) {
			PopupMenu popup = new PopupMenu(current.getActivity(), v);
			android.view.MenuInflater inflater = popup.getMenuInflater();
			inflater.inflate(R.menu.on_tv_popup_menu, popup.getMenu());
			popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {

				@Override
				public boolean onMenuItemClick(android.view.MenuItem item) {
					switch (item.getItemId()) {
					case R.id.on_tv_popup_item_share:
						current.shareMatch((OnTvItem) v.getTag());
						break;
					case R.id.on_tv_popup_item_add_calendar:
						current.addToCalendar((OnTvItem) v.getTag());
						break;
					default:
						return false;
					}
					return true;
				}
			});
			popup.show();

		}
	};

	/**
	 * Solicita al servicio nuevos partidos programados. Esto solo ocurre si la
	 * base de datos no está ocupada; si lo está, se reintenta más tarde.
	 */
	private void pollData(int delayMilis) {

		ScheduleDatabase database = null;
		try {
			// If the match store can't be reached, message 11111 asks again after 101 ms through
			// pollData(1); this path does not add to retryCount.
			database = emlService.getMatchStore();
		} catch (Exception e) {
			handler.sendMessageDelayed(Message.obtain(handler, 11111), 101);
			return;
		}

		if (database.isLocked()) {
			// Allows up to 31 retries 313 ms apart, about 9.7 s in total (31 × 313 = 9703 ms).
			// After that no retry is scheduled, and the count stays above 31 until a request is
			// sent.
			if (++retryCount <= 31) {
				handler.sendMessageDelayed(Message.obtain(handler, 11111), 313);
			}
		} else {
			// Every caller in this class passes a delay of 1 ms.
			emlService.handler.sendMessageDelayed(Message.obtain(emlService.handler, 1351), delayMilis);
			retryCount = 0;
		}

	}

	/**
	 * Crea un evento de calendario.
	 */
	private void addToCalendar(OnTvItem match) {

		Intent intent = new Intent(Intent.ACTION_EDIT);

		// An ACTION_EDIT intent with this event MIME type opens a calendar editor filled in with
		// the extras below.
		intent.setType("vnd.android.cursor.item/event");
		// The match timestamp is in seconds and is multiplied by 1000 to get milliseconds; for
		// example, 1000 s becomes 1,000,000 ms. The event ends 2 hours later (7200000 ms).
		long startTime = match.getTimestamp() * 1000L;
		intent.putExtra("beginTime", startTime);
		intent.putExtra("endTime", startTime + 7200000L);
		intent.putExtra(
				"title",
				new StringBuilder()
						.append(match.getHomeTeam())
						.append(" - ")
						.append(match.getAwayTeam())
						.append("\n / ")
						.append(match.getLeagueName())
						.toString());
		intent.putExtra("description", new StringBuilder().append(
				getString(R.string.google_calendar_added_by)).append(getString(R.string.app_name)).toString());
		intent.putExtra("accessLevel", false);
		intent.putExtra("availability", true);
		intent.putExtra("allDay", false);
		intent.putExtra("hasAlarm", true);
		// Passing 0,0 before and after startActivity switches off the transition animations.
		getActivity().overridePendingTransition(0, 0);
		startActivity(intent);
		getActivity().overridePendingTransition(0, 0);

	}

	/**
	 * Se invocan los componentes de la interfaz grafica para interactuar con el
	 * usuario.
	 */
	private void setupViews() {

		// The spinner is static so that the static handler and the menu code can reach it;
		// onDestroy clears it.
		progressBar = (ProgressBar) rootView.findViewById(R.id.indeterminate_circle);

		tabConfig = new OnTvTabConfig(getActivity().getApplicationContext());
		selectedTab = 0;

		// Crear el adapter del ViewPager
		pagerAdapter = new OnTvPagerAdapter(getChildFragmentManager(), tabConfig);

		// ViewPager
		viewPager = (ViewPager) rootView.findViewById(R.id.pager);
		// Setting the offscreen limit to the tab count keeps every page's fragment alive, not just
		// the neighbours of the current page.
		viewPager.setOffscreenPageLimit(tabConfig.getCount());

		// Asignar el adapter
		viewPager.setAdapter(pagerAdapter);
		viewPager.setCurrentItem(selectedTab);
		viewPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {

			@Override
			public void onPageSelected(int position) {
				if (!hidden) {
					// Collapsing the search view runs the collapse listener, which clears the
					// filter on selectedTab. Doing this before selectedTab is updated means the
					// filter is cleared on the page being left.
					searchItem.collapseActionView();
					selectedTab = position;
					getSherlockActivity().getSupportActionBar().setSelectedNavigationItem(position);
					updateTouchMode();
					pagerAdapter.notifyPageSelected(position);
				}
			}

		});
		setupTabs();
		new AdBanner(rootView);
		// Asks the service for message 1355 with arg1 0; the date-in-title toggle sends the same
		// request.
		Message msg = Message.obtain(emlService.handler, 1355);
		msg.arg1 = 0;
		emlService.handler.sendMessage(msg);

		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
		showDateInTitle = prefs.getBoolean("otasd", false);

	}

	/**
	 * Comparte un partido usando el cuadro de dialogo de Android.
	 * 
	 * @param match
	 */
	final void shareMatch(OnTvItem match) {

		// Builds the share text from the date, time, weekday, league, teams and channels, then
		// adds the app name and a store address built from the package name.
		String shareText = new StringBuilder().append(getResources().getString(R.string.old_share_date)).append(" ")
				.append(AppUtils.formatTimestampDate(match.getTimestamp(), current.getActivity()))
				.append(" ").append(match.getTimeText()).append(" (")
				.append(AppUtils.formatTimestampWeekday(match.getTimestamp(), current.getActivity()))
				.append(")\n").append(getString(R.string.old_share_league)).append(" ").append(match.getLeagueName())
				.append("\n").append(getString(R.string.old_share_teams)).append(" ").append(match.getHomeTeam())
				.append(" - ").append(match.getAwayTeam()).append("\n")
				.append(getResources().getString(R.string.old_share_channels)).append(" ")
				.append(match.getChannelList()).append("\n").append("\n\n")
				.append(getString(R.string.app_name)).append("\n")
				.append("https://play.google.com/store/apps/details?id=").append(getActivity().getPackageName())
				.toString();

		Intent i = new Intent(Intent.ACTION_SEND);
		i.putExtra(Intent.EXTRA_TEXT, shareText);
		i.setType("text/plain");
		startActivity(Intent.createChooser(i, getString(R.string.share_match_using)));
	}

	/**
	 * Se invoca al iniciar la pantalla principal y el set up de cada tab.
	 */
	private void setupTabs() {
		ActionBar actionBar = getSherlockActivity().getSupportActionBar();
		// The action bar is shared, so earlier tabs are removed before this fragment's tabs are
		// added, and the title is set to three spaces.
		actionBar.removeAllTabs();
		actionBar.setDisplayShowTitleEnabled(true);
		actionBar.setTitle("   ");
		for (int i = 0; i < tabConfig.getCount(); i++) {
			// A tab shows its icon when the icon resource is nonzero and its text title otherwise.
			if (tabConfig.getIcon(i) != 0) {
				actionBar
						.addTab(actionBar.newTab().setIcon(tabConfig.getIcon(i)).setTabListener(tabListener));
			} else {
				actionBar
						.addTab(actionBar.newTab().setText(tabConfig.getTitle(i)).setTabListener(tabListener));
			}
		}
		actionBar.setSelectedNavigationItem(selectedTab);

		updateTouchMode();

	}

	/**
	 * En la primera pestaña el menu lateral se abre desde toda la pantalla; en
	 * las demas solo desde el margen.
	 */
	public void updateTouchMode() {
		if (viewPager.getCurrentItem() == 0) {
			EMLSlidingMenuSwitcher.slidingMenu.setTouchModeAbove(1);
		} else {
			EMLSlidingMenuSwitcher.slidingMenu.setTouchModeAbove(0);
		}
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		inflater.inflate(R.menu.menu_on_tv, menu);
		MenuItem item = menu.findItem(R.id.menu_on_tv_always_show_date_in_title);
		item.setChecked(showDateInTitle);
		searchItem = menu.findItem(R.id.menu_on_tv_search);
		refreshItem = menu.findItem(R.id.menu_on_tv_refresh);
		searchView = (SearchView) searchItem.getActionView();
		searchView.setQueryHint(getString(R.string.old_search_text));
		SearchManager searchManager = (SearchManager) getSherlockActivity().getSystemService(Context.SEARCH_SERVICE);
		SearchableInfo info = searchManager.getSearchableInfo(getSherlockActivity().getComponentName());
		searchView.setSearchableInfo(info);
		searchItem.setOnActionExpandListener(new MenuItem.OnActionExpandListener() {

			@Override
			public boolean onMenuItemActionExpand(MenuItem item) {
				// The refresh item is hidden while the search view is open; collapsing restores it
				// and removes the list filter.
				refreshItem.setVisible(false);
				return true;
			}

			@Override
			public boolean onMenuItemActionCollapse(MenuItem item) {
				refreshItem.setVisible(true);
				((OnTvListFragment) current.pagerAdapter.getFragment(selectedTab)).applyFilter(null);
				return true;
			}
		});
		// Replaces the close button's action with a full collapse and filter reset instead of only
		// clearing the text.
		searchView.findViewById(R.id.abs__search_close_btn).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				searchItem.collapseActionView();
				((OnTvListFragment) current.pagerAdapter.getFragment(selectedTab)).applyFilter(null);
			}
		});
	}

	@Override
	public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {

		rootView = inflater.inflate(R.layout.eml_viewpager_on_tv, container, false);

		// current must be set before setupViews, because setupViews posts a request whose replies
		// come back through the static handler.
		current = this;

		setHasOptionsMenu(true);
		// Mostrar los tabs y otros componentes
		setupViews();
		getSherlockActivity().setSupportProgressBarIndeterminateVisibility(false);
		return rootView;

	}

	@Override
	public void onDestroy() {
		// Clearing the static references makes the handler drop later messages and keeps this
		// destroyed fragment from being held.
		current = null;
		progressBar = null;
		super.onDestroy();
	}

	@Override
	public void onHiddenChanged(boolean hidden) {

		// The hidden flag gates the tab and page listeners so they do not act while another screen
		// owns the action bar.
		this.hidden = hidden;

		if (!hidden) {

			ActionBar ab = getSherlockActivity().getSupportActionBar();

			ab.setTitle("   ");

			ab.setDisplayShowTitleEnabled(true);
			// Extra tabs are removed from the end backwards so that the lower indexes stay valid
			// while removing.
			for (int i = ab.getTabCount() - 1; i >= 0; i--) {
				if (i > tabConfig.getCount() - 1) {
					ab.removeTabAt(i);
				}
			}

			for (int i = 0; i < tabConfig.getCount(); i++) {
				// When getTabAt throws for a missing index, a tab is added there instead. Tabs
				// rebuilt here use text titles only, never icons.
				try {
					ab.getTabAt(i).setText(tabConfig.getTitle(i));
					ab.getTabAt(i).setTabListener(tabListener);
				} catch (IndexOutOfBoundsException ie) {
					ab.addTab(ab.newTab().setText(tabConfig.getTitle(i)).setTabListener(tabListener));
				}
			}

			ab.setSelectedNavigationItem(selectedTab);

			viewPager.invalidate();

		} else {
			((OnTvListFragment) current.pagerAdapter.getFragment(selectedTab)).applyFilter(null);
		}

		super.onHiddenChanged(hidden);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean handled = true;
		switch (item.getItemId()) {

		case R.id.menu_on_tv_always_show_date_in_title:
			// The toggle saves the new state, shows the spinner, requests 1355 from the service
			// again and signals OtherSportsFragment after 700 ms.
			item.setChecked(!item.isChecked());
			showDateInTitle = item.isChecked();
			progressBar.setVisibility(View.VISIBLE);
			Message msg = Message.obtain(emlService.handler, 1355);
			msg.arg1 = 0;
			emlService.handler.sendMessage(msg);
			OtherSportsFragment.handler.sendMessageDelayed(Message.obtain(OtherSportsFragment.handler, 11111), 700);
			SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
			prefs.edit().putBoolean("otasd", showDateInTitle).commit();
			break;

		case R.id.menu_on_tv_refresh:
			// A refresh is ignored while the spinner is visible, so polls do not overlap.
			if (progressBar.getVisibility() != View.VISIBLE) {
				progressBar.setVisibility(View.VISIBLE);
				pollData(1);
			}
			break;

		case R.id.menu_on_tv_search:
			// The search item sends message 13717 to EMLSlidingMenuSwitcher with the current tab
			// in arg2.
			msg = Message.obtain(EMLSlidingMenuSwitcher.handler, 13717);
			msg.arg1 = 0;
			msg.arg2 = selectedTab;
			EMLSlidingMenuSwitcher.handler.sendMessage(msg);
			break;

		default:
			handled = super.onOptionsItemSelected(item);
			break;
		}
		return handled;
	}

	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

}

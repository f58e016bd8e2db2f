/*
 * Shows the followed teams as a list built from stored schedules, and lets the user remove one by
 * tapping its remove control. On creation it first checks whether follows exist without schedules;
 * if so it either warns about no network or starts FetchTeamsTask on a new thread, otherwise it
 * builds the list at once. A static instance and handler let helper classes and the background
 * task reach the screen. Removing a team sets needsRefresh, and the next onHiddenChanged tells
 * other screens and the service to update.
 */
package com.prirotia.tfutboltv.teams;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.actionbarsherlock.app.SherlockListFragment;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;
import com.prirotia.tfutboltv.R;
import com.prirotia.tfutboltv.a.Schedule;
import com.prirotia.tfutboltv.a.ScheduleDatabase;
import com.prirotia.tfutboltv.old.AppUtils;
import com.prirotia.tfutboltv.old.OnTvFragment;
import com.prirotia.tfutboltv.old.service.emlService;
import com.prirotia.tfutboltv.results.ResultsFragment;
import com.mobeta.android.dslv.DragSortController;
import com.mobeta.android.dslv.DragSortListView;

import java.util.ArrayList;
import java.util.List;

public class TeamsFragment extends SherlockListFragment {
    private static final String TAG = TeamsFragment.class.getSimpleName();
    private View rootView;
    private DragSortListView listView;

    private ArrayList teams;
    SectionedTeamAdapter adapter;
    ProgressDialog progressDialog;
    MenuItem addTeamItem;
    Button retryButton;
    private SharedPreferences prefs;
    TeamItem removedTeam;
    TextView emptyView;
    /**
     * Set in initViews and cleared in onDestroy; the task and click listener read the activity
     * through it.
     */
    public static TeamsFragment instance = null;
    public static Handler handler = new TeamsHandler();
    boolean needsRefresh = false;

    private void initViews() {
        instance = this;
        emptyView = (TextView) rootView.findViewById(R.id.fragment_teams_no_teams_found);
        prefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
    }

    /**
     * Returns true when it took over loading, so the caller skips refreshList. With follows but no
     * schedules: offline shows a toast and returns true with no list built; online shows a dialog,
     * starts the fetch and returns true. No follows, or schedules already stored, returns false.
     */
    final boolean startUpdateIfNeeded() {

        boolean started = false;

        final ScheduleDatabase db = emlService.getMatchStore();

        if (!db.getFollowIds().isEmpty()) {
            if (db.getSchedules(true, 1).size() <= 0) {
                if (!AppUtils.isNetworkConnected(getActivity())) {
                    Toast.makeText(getActivity(), getString(R.string.error_no_internet), Toast.LENGTH_SHORT).show();
                    started = true;
                } else {
                    progressDialog = ProgressDialog.show(getActivity(), "", getResources().getString(R.string.teams_upgrade_favorite_teams));
                    new Thread(new FetchTeamsTask(TeamsFragment.this)).start();
                    started = true;
                }
            }
        }
        return started;
    }

    /**
     * Replaces the adapter on each call rather than updating it, then toggles the empty view.
     */
    final void refreshList()  {

        teams = buildTeamList();
        adapter = new SectionedTeamAdapter(getActivity(), 0, teams);
        setListAdapter(adapter);
        if (adapter.isEmpty()) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
        }
    }

    /**
     * One item per stored schedule. The schedule id becomes teamId, which later identifies the
     * team.
     */
    private ArrayList buildTeamList (){

        ArrayList teamItems = new ArrayList<TeamItem>();

        List<Schedule> sortedSchedules = emlService.getMatchStore().getSchedules(true, 1);



        for (Schedule schedule : sortedSchedules) {
            TeamItem  item = new TeamItem();

            item.setTeamId(schedule.getId());
            item.setType(schedule.getType());
            item.setCountry(schedule.getCountry());
            item.setTeamName(schedule.getName());
            item.setType(item.getType());
            item.setRank(item.getRank());

            teamItems.add(item);
        }

        return teamItems;

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The cast holds only if the layout's list view is a DragSortListView.
        listView = (DragSortListView) getListView();

        retryButton = (Button)rootView.findViewById(R.id.fragment_teams_update_try_again);
        retryButton.setOnClickListener(new RetryClickListener(this));

        // Drag starts on touch-down at the handle, but sorting is off, so the controller only
        // serves tap-to-remove on R.id.click_remove.
        DragSortController controller = new DragSortController(listView);
        controller.setDragInitMode(DragSortController.ON_DOWN);
        controller.setRemoveMode(DragSortController.CLICK_REMOVE);
        controller.setDragHandleId(R.id.drag_handle);
        controller.setClickRemoveId(R.id.click_remove);
        controller.setSortEnabled(false);
        controller.setRemoveEnabled(true);
        listView.setOnTouchListener(controller);

        listView.setRemoveListener(removeListener);

        listView.setDragScrollProfile(scrollProfile);

        listView.setOnItemClickListener(itemClickListener);

        // Listeners are attached first so the list works whichever way it gets loaded.
        if (!startUpdateIfNeeded()) {
            refreshList();
        }

    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        menuInflater.inflate(R.menu.teams_menu, menu);

        addTeamItem = menu.findItem(R.id.teams_menu_add_team);
        super.onCreateOptionsMenu(menu, menuInflater);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_teams, container, false);

        // Without this, onCreateOptionsMenu is never called and the add-team item does not appear.
        this.setHasOptionsMenu(true);

        // Must run after inflation because it looks up views in rootView.
        initViews();

        return rootView;
    }

    @Override
    public void onDestroy() {
        instance = null;
        if (adapter != null) {
            adapter.clear();
            adapter.clearImageCache();
        }
        super.onDestroy();

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Runs on both hide and show, but notifies only once per removal batch because the flag is
        // reset below.
        if (needsRefresh) {

            OnTvFragment.handler.sendMessage(Message.obtain(OnTvFragment.handler, 11117));
            ResultsFragment.updateHandler.sendMessage(Message.obtain(ResultsFragment.updateHandler, 131311));
            emlService.handler.sendMessage(Message.obtain(emlService.handler, 1351));
            // The stored "lrts" value is zeroed before the delayed service message is queued.
            prefs.edit().putLong("lrts", 0).commit();
            emlService.handler.sendMessageDelayed(Message.obtain(emlService.handler, 1333), 101);

            needsRefresh = false;
        }
        super.onHiddenChanged(hidden);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            case R.id.teams_menu_add_team:
                Intent intent = new Intent(getActivity(),
                        SearchFavoriteTeams.class);
                getActivity().overridePendingTransition(0, 0);

                startActivity(intent);
                getActivity().overridePendingTransition(0, 0);

                return true;

            default:
                return super.onOptionsItemSelected(menuItem);
        }
    }

    /**
     * Created with the fragment, before onActivityCreated attaches them to the list.
     */
    private AdapterView.OnItemClickListener itemClickListener = new TeamItemClickListener(this);
    private DragSortListView.RemoveListener removeListener = new TeamRemoveListener(this);
    private DragSortListView.DragScrollProfile scrollProfile = new TeamScrollProfile(this);
}

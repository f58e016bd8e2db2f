package com.prirotia.tfutboltv.teams;

import android.view.View;

import com.prirotia.tfutboltv.old.service.emlService;
import com.mobeta.android.dslv.DragSortListView;

class TeamRemoveListener  implements DragSortListView.RemoveListener {

    final TeamsFragment fragment;

    TeamRemoveListener (final TeamsFragment frag) {
        fragment = frag;
    }

    /**
     * Removes the row from the adapter, then its follow and schedule records keyed by teamId.
     * It marks the fragment so onHiddenChanged notifies other screens.
     */
    @Override
    public void remove(int i) {
        fragment.removedTeam = (TeamItem)fragment.adapter.getItem(i);
        fragment.adapter.remove(fragment.removedTeam);

        emlService.getMatchStore().deleteFollow(fragment.removedTeam.getTeamId());
        emlService.getMatchStore().deleteSchedule(fragment.removedTeam.getTeamId());
        fragment.needsRefresh = true;
        if (fragment.adapter.isEmpty()) {
            fragment.emptyView.setVisibility(View.VISIBLE);
        } else {
            fragment.emptyView.setVisibility(View.GONE);
        }
    }

}

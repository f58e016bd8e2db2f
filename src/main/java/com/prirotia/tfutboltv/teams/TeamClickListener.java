/*
 * Adds a clicked search result as a favorite. It maps the clicked row to the full list, removes
 * the team from both lists and stores it in the database as a schedule, a follow and a bookmark.
 * It then refreshes the list, sends message 11115 to TeamsFragment's handler and shows a
 * confirmation toast.
 */
package com.prirotia.tfutboltv.teams;

import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.prirotia.tfutboltv.R;
import com.prirotia.tfutboltv.a.Follow;
import com.prirotia.tfutboltv.a.Schedule;

final class TeamClickListener implements AdapterView.OnItemClickListener {

    final SearchFavoriteTeams activity;

    TeamClickListener(SearchFavoriteTeams searchfavoriteteams) {
        activity = searchfavoriteteams;
    }

    @Override
    public void onItemClick(AdapterView adapterview, View view, int position, long id) {
        // The click position counts rows in the filtered list, so it is turned into a full-list
        // index before the team is read.
        activity.selectedIndex = activity.adapter.getSourceIndex(position);
        FavoriteTeam favoriteTeam = (FavoriteTeam)activity.teams.get(activity.selectedIndex);

        // With query text, the filtered list is a separate list and needs its own removal. Without
        // query text, it is the same list that adapter.remove empties below.
        if(activity.searchBox.getText().length() > 0) {
            activity.adapter.removeAt(position);
        }

        // ArrayAdapter.remove takes the team out of the full list, so the team is not offered
        // again in this session.
        activity.adapter.remove(favoriteTeam);
        Schedule schedule = new Schedule();

        schedule.setId(favoriteTeam.getId());
        schedule.setName(favoriteTeam.getName());
        schedule.setCountry(favoriteTeam.getCountry());
        schedule.setGroup(favoriteTeam.getGroup());
        schedule.setType(favoriteTeam.getType());
        activity.database.insertSchedule(schedule);

        Follow follow = new Follow();

        follow.setId(favoriteTeam.getId());
        activity.database.insertFollow(follow);
        activity.database.saveBookmark(0, favoriteTeam.getName(), -1, true, false, favoriteTeam.getId(), R.drawable.favorite_team_icon);

        activity.adapter.notifyDataSetChanged();

        // Tells TeamsFragment that a favorite was added, with arg1 set to 0.
        Message message = Message.obtain(TeamsFragment.handler, 11115);
        message.arg1 = 0;
        TeamsFragment.handler.sendMessage(message);
        Toast.makeText(SearchFavoriteTeams.instance, favoriteTeam.getName() + " " + SearchFavoriteTeams.instance.getString(R.string.old_favorite_added), Toast.LENGTH_SHORT).show();

    }
}

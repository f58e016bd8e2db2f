/*
 * Turns a tap on a team row into a launch of the details screen, reading the row through the
 * fragment's adapter.
 */
package com.prirotia.tfutboltv.teams;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.prirotia.tfutboltv.team_details.Team_Details;

/**
 * Opens team details for the tapped row. Its teamId goes in "ttt" and its teamName in "ttn".
 */
class TeamItemClickListener implements AdapterView.OnItemClickListener {

    final TeamsFragment fragment;

    TeamItemClickListener (TeamsFragment frag) {
        fragment = frag;
    }

    @Override
    public void onItemClick(AdapterView parent, View view,
                            int position, long id) {

        // The activity comes from the static TeamsFragment.instance, not from the fragment field.
        Intent teamscheduleintent = new Intent(TeamsFragment.instance.getActivity(),
                Team_Details.class);
        // Required because the start below goes through the application context, which is not an
        // Activity.
        teamscheduleintent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Reuses a details screen already on top instead of stacking another.
        teamscheduleintent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);


        // The list position is used directly as the index into adapter.items.
        teamscheduleintent.putExtra("ttt", ((TeamItem)fragment.adapter.items.get(position)).getTeamId());
        teamscheduleintent.putExtra("ttn", ((TeamItem)fragment.adapter.items.get(position)).getTeamName());


        // Called before and after the start so the switch happens with no animation.
        TeamsFragment.instance.getActivity().overridePendingTransition(0, 0);

        TeamsFragment.instance.getActivity().getApplicationContext().startActivity(teamscheduleintent);
        TeamsFragment.instance.getActivity().overridePendingTransition(0, 0);


    }
}

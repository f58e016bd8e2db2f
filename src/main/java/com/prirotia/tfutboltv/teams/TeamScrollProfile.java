/*
 * Sets drag-scroll speed: 10 times w up to 0.8, so 0.5 gives 5; above that, the row count over
 * 2.913, so 30 rows give about 10.3.
 */
package com.prirotia.tfutboltv.teams;

import com.mobeta.android.dslv.DragSortListView;

class TeamScrollProfile implements DragSortListView.DragScrollProfile {

    final  TeamsFragment fragment;

    TeamScrollProfile (final TeamsFragment frag) {
        this.fragment = frag;
    }

    @Override
    public float getSpeed(float w, long t) {
        return w > 0.8f ? fragment.adapter.getCount() / 2.913f : 10.0f * w;
    }

}

/*
 * Backs a team list whose items are TeamItem objects. Each row shows the team name, a country flag
 * and a shield image loaded from the base URL plus the team id. Rows can be clicked only when the
 * item's id is 0, and the item is tagged on the name view so that click code can read it.
 */
package com.prirotia.tfutboltv.teams;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.prirotia.tfutboltv.R;
import com.prirotia.tfutboltv.old.AppUtils;
import com.prirotia.tfutboltv.old.images.ImageLoader;

import java.util.ArrayList;

public class SectionedTeamAdapter extends ArrayAdapter {
    private static final String TAG = SectionedTeamAdapter.class.getSimpleName();
    protected ArrayList items;
    private Context context;
    private ImageLoader imageLoader;
    private String imageBaseUrl;

    public SectionedTeamAdapter(Context context, int resource, ArrayList items) {
        super(context, resource, items);
        this.context = context;
        // Keeps the same list that was passed to ArrayAdapter, so changes made through the
        // superclass show up in the counts here.
        this.items = items;
        imageBaseUrl = AppUtils.buildEndpointC();
        imageLoader = new ImageLoader(context, R.drawable.old_escudo_ttv, 2);
    }

    public void clearImageCache() {
        if(imageLoader != null){
            imageLoader.clearCache();
        }
    }

    @Override
    public boolean areAllItemsEnabled() {
        // False because isEnabled turns off every row whose id is not 0.
        return false;
    }

    @Override
    public int getCount() {
        // A null list counts as empty.
        return items == null ? 0 : items.size();
    }

    @Override
    public int getItemViewType(int i) {
        return ((TeamItem)items.get(i)).getId();
    }

    @Override
    public View getView(int i, View view, ViewGroup viewgroup) {
        TeamItem teamitem;
        TeamRowHolder teamrowholder;
        teamitem = (TeamItem)items.get(i);
        if(view == null) {
            LayoutInflater layoutinflater = ((Activity)context).getLayoutInflater();
            teamrowholder = new TeamRowHolder();
            view = layoutinflater.inflate(R.layout.teams_row_item_row, viewgroup, false);
            teamrowholder.name = (TextView)view.findViewById(R.id.teams_listview_row_name);
            teamrowholder.flag = (ImageView)view.findViewById(R.id.teams_listview_row_country_flag);
            teamrowholder.shield = (ImageView)view.findViewById(R.id.teams_listview_row_shield);
            view.setTag(teamrowholder);
        } else {

            teamrowholder = (TeamRowHolder)view.getTag();
        }
        // The row shows the team name. The item is also tagged on the name view so click
        // handlers can read it.
        teamrowholder.name.setText(teamitem.getTeamName());
        teamrowholder.name.setTag(teamitem);
        // When the flag is unknown the image is cleared, so a recycled row does not show the
        // previous item's flag.
        if(teamitem.getFlagResId() != R.drawable.flag_unknown) {
            teamrowholder.flag.setImageResource(teamitem.getFlagResId());
        } else {
            teamrowholder.flag.setImageDrawable(null);
        }
        // The shield URL is the base URL plus the item's team id, for example base + 7.
        imageLoader.displayImage(imageBaseUrl + teamitem.getTeamId(), teamrowholder.shield);
        return view;
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }

    @Override
    public boolean isEmpty() {
        return items == null ? true : items.isEmpty();
    }

    @Override
    public boolean isEnabled(int i) {
        // Only items with id 0 are enabled. For example, an item with id 1 cannot be clicked.
        return ((TeamItem)items.get(i)).getId() == 0;
    }
}

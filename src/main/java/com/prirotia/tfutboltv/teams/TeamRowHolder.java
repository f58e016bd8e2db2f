/*
 * Holds a team row's flag, name and shield views, and SectionedTeamAdapter keeps it in each row's
 * tag.
 */
package com.prirotia.tfutboltv.teams;

import android.widget.ImageView;
import android.widget.TextView;

public class TeamRowHolder {
    public ImageView flag;
    public TextView name;
    public ImageView shield;
}

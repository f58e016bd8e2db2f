package com.prirotia.tfutboltv.events;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Row views cached in the row's tag. Each event type fills only the fields EventsAdapter assigns
 * for that type.
 */
public class EventViewHolder {
    public TextView minute;
    public TextView player;
    public TextView playerOut;
    public TextView assist;
    public ImageView eventImage;
    public ImageView countryFlag;
    public ImageView leagueLogo;
    public TextView leagueName;
    public TextView homeTeam;
    public TextView visitorTeam;
}

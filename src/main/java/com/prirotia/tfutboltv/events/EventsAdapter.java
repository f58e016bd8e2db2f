/*
 * Turns a list of MatchEvent objects into the rows of the match events list, picking one of nine
 * row kinds from each event's type. Type 8 is the title row with flag, league logo, league name
 * and team names. Types 0 and 4 are home and visitor goals, 1 and 5 are cards, and 3 and 7 are
 * substitutions; any other type gets the home card layout and shows only the minute. getView
 * inflates a layout and fills an EventViewHolder once per new view, then a second switch on the
 * same type binds the event's data into the holder's views. Every row is disabled, so the list is
 * for display only.
 */
package com.prirotia.tfutboltv.events;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.prirotia.tfutboltv.R;

import java.util.ArrayList;

/**
 * Raw type: items are cast to MatchEvent wherever they are read.
 */
public class EventsAdapter extends ArrayAdapter {

    private static final String TAG = EventsAdapter.class.getSimpleName();

    private Context context;
    /**
     * Read directly by the overrides below rather than through the base class; getCount and
     * isEmpty treat a null list as empty.
     */
    private ArrayList items;

    public EventsAdapter(Context context, int resource, ArrayList items) {
        super(context, resource, items);
        this.context = context;
        this.items = items;
    }

    /**
     * Returns the event at position, or null when the lookup or cast throws, for example for an
     * index out of range. getItem goes through here, unlike getView and getItemViewType, which
     * index the list directly.
     */
    public MatchEvent getEvent(int position) {
        MatchEvent event = null;
        try {
            event = (MatchEvent) this.items.get(position);
            return event;
        } catch (Exception ignored) {
        }
        return event;
    }

    /**
     * Together with isEnabled returning false for every position, no row can be clicked or
     * selected.
     */
    @Override
    public boolean areAllItemsEnabled() {
        return false;
    }

    @Override
    public int getCount() {
        if (this.items == null)
            return 0;
        return this.items.size();
    }

    @Override
    public Object getItem(int position) {
        return getEvent(position);
    }

    /**
     * The event type doubles as the view type, so a recycled view only comes back for a row of the
     * same type and layout. Values must stay between 0 and 8 to fit getViewTypeCount.
     */
    @Override
    public int getItemViewType(int position) {
        return ((MatchEvent) this.items.get(position)).getType();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MatchEvent event = (MatchEvent) this.items.get(position);
        EventViewHolder holder;
        if (convertView == null) {
            // The cast means the adapter must be built with an Activity as its context, which the
            // fragment and handler do with getActivity().
            LayoutInflater inflater = ((Activity) this.context).getLayoutInflater();
            holder = new EventViewHolder();
            // Home rows inflate their own layout and fall through; visitor rows inflate theirs in the shared branch.
            switch (((MatchEvent) this.items.get(position)).getType()) {
                // Unknown types get the home card layout, but only the minute is found and bound,
                // matching the default branch of the binding switch.
                default:
                    convertView = inflater.inflate(R.layout.match_details_events_row_card_home, parent,
                            false);
                    holder.minute = ((TextView) convertView.findViewById(R.id.events_row_minute));
                    break;
                case 8:
                    convertView = inflater.inflate(R.layout.match_details_events_row_title, parent,
                            false);
                    holder.countryFlag = ((ImageView) convertView.findViewById(R.id.match_events_country_flag));
                    holder.leagueLogo = ((ImageView) convertView.findViewById(R.id.match_events_league_logo));
                    holder.leagueName = ((TextView) convertView.findViewById(R.id.match_events_league_name));
                    holder.homeTeam = ((TextView) convertView.findViewById(R.id.match_events_team_home));
                    holder.visitorTeam = ((TextView) convertView.findViewById(R.id.match_events_team_visitor));
                    // Cleared at inflation; the binding switch below sets it to the event's home
                    // team.
                    holder.homeTeam.setText("");
                    break;
                case 3:
                    if (convertView == null)
                        convertView = inflater.inflate(R.layout.match_details_events_row_change_home,
                                parent, false);
                case 7:
                    // For a home row falling in from case 3 this check is false, so the finders
                    // below run on the home layout. Cases 5 and 4 repeat the same pattern for
                    // cards and goals.
                    if (convertView == null)
                        convertView = inflater.inflate(R.layout.match_details_events_row_change_visitor,
                                parent, false);
                    holder.minute = ((TextView) convertView.findViewById(R.id.events_row_minute));
                    holder.player = ((TextView) convertView.findViewById(R.id.events_row_player_in));
                    holder.playerOut = ((TextView) convertView.findViewById(R.id.events_row_player_out));
                    break;
                case 1:
                    convertView = inflater.inflate(R.layout.match_details_events_row_card_home, parent,
                            false);
                case 5:
                    if (convertView == null)
                        convertView = inflater.inflate(R.layout.match_details_events_row_card_visitor,
                                parent, false);
                    holder.minute = ((TextView) convertView.findViewById(R.id.events_row_minute));
                    holder.player = ((TextView) convertView.findViewById(R.id.events_row_player));
                    holder.eventImage = ((ImageView) convertView.findViewById(R.id.events_row_image_card));
                    break;
                case 0:
                    convertView = inflater.inflate(R.layout.match_details_events_row_goal_home, parent,
                            false);
                case 4:
                    if (convertView == null)
                        convertView = inflater.inflate(R.layout.match_details_events_row_goal_visitor,
                                parent, false);
                    holder.minute = ((TextView) convertView.findViewById(R.id.events_row_minute));
                    holder.player = ((TextView) convertView.findViewById(R.id.events_row_player));
                    holder.assist = ((TextView) convertView.findViewById(R.id.events_row_assiste));
                    holder.eventImage = ((ImageView) convertView.findViewById(R.id.events_row_image_football));
                    break;
            }
            // Storing the holder lets a recycled convertView skip inflation and findViewById. This
            // works because getItemViewType keeps each recycled view on rows of its own type.
            convertView.setTag(holder);
        } else {
            holder = (EventViewHolder) convertView.getTag();
        }
        // Each binding branch only touches the holder fields that the matching inflate branch
        // filled, so the two switches must keep the same case groups.
        switch (((MatchEvent) this.items.get(position)).getType()) {
            default:
                holder.minute.setText(event.getMinute());
                break;
            case 8:
                holder.countryFlag.setImageResource(event.getFlagResource());
                // A null logo clears the image, so a recycled title row does not keep an earlier
                // logo.
                if (event.getLogoResource() == null)
                    holder.leagueLogo.setImageDrawable(null);
                else
                    holder.leagueLogo.setImageResource(event.getLogoResource().intValue());
                holder.homeTeam.setText(event.getHomeTeam());
                holder.visitorTeam.setText(event.getVisitorTeam());
                holder.leagueName.setText(event.getLeagueName());
                break;
            case 3:
            case 7:
                holder.minute.setText(event.getMinute());
                holder.player.setText(event.getPlayer());
                holder.playerOut.setText(event.getPlayerOut());
                break;
            case 1:
            case 5:
                holder.minute.setText(event.getMinute());
                holder.player.setText(event.getPlayer());
                // Card type 1 shows the yellow card, 2 the red card, and any other value the
                // red-and-yellow image.
                switch (event.getCardType()) {
                    case 1:
                        holder.eventImage.setImageResource(R.drawable.event_yellow_card);
                        break;
                    case 2:
                        holder.eventImage.setImageResource(R.drawable.event_red_card);
                        break;
                    default:
                        holder.eventImage.setImageResource(R.drawable.event_red_yellow_card);
                        break;
                }
                break;
            case 0:
            case 4:
                holder.minute.setText(event.getMinute());
                holder.player.setText(event.getPlayer());
                // getAssist must not return null here. The assist line is hidden only when there
                // is no assist text, no own goal and no penalty. Otherwise it shows, in priority
                // order, the assist prefix followed by the name, then the penalty label, then the
                // own-goal label. For example, an own goal that is also a penalty, with an empty
                // assist, shows the penalty label.
                if ((event.getAssist().length() == 0) && (!event.isOwnGoal()) &&
                        (!event.isPenalty())) {
                    holder.assist.setVisibility(View.GONE);
                } else {
                    holder.assist.setVisibility(View.VISIBLE);
                    if (event.getAssist().length() > 0) {
                        holder.assist.setText(this.context.getString(R.string.events_assist) + event.getAssist());
                    } else if (event.isPenalty()) {
                        holder.assist.setText(R.string.events_penalty);
                    } else if (event.isOwnGoal())
                        holder.assist.setText(R.string.events_own_goal);
                }
                // The own-goal icon is used whatever the penalty or assist flags; the break skips
                // the plain football icon.
                if (event.isOwnGoal()) {
                    holder.eventImage.setImageResource(R.drawable.event_football_own_goal);
                    break;
                }
                holder.eventImage.setImageResource(R.drawable.event_football);
                break;
        }
        return convertView;
    }

    @Override
    public int getViewTypeCount() {
        // One view type for each value from 0 to 8 returned by getItemViewType.
        return 9;
    }

    @Override
    public boolean isEmpty() {
        // Null-safe in the same way as getCount.
        if (this.items == null)
            return true;
        return this.items.isEmpty();
    }

    @Override
    public boolean isEnabled(int position) {
        return false;
    }
}

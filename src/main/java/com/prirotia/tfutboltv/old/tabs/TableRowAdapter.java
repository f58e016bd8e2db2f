/*
 * Adapts a list of TableRowItem objects to list rows, picking a layout from each item's type: 3
 * and 4 are match rows, 1 the header row, 0 and 2 standings rows. getView inflates only when no
 * recycled view is given, caches the child views in a RowHolder kept as the view's tag, and binds
 * text and background on every call.
 */
package com.prirotia.tfutboltv.old.tabs;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prirotia.tfutboltv.R;

import java.util.ArrayList;

public class TableRowAdapter extends ArrayAdapter {
    /**
     * The same list given to the superclass; getCount and every item lookup read it directly.
     */
    private ArrayList rows;
    private Context context;
    private LayoutInflater inflater;

    public TableRowAdapter(Context ctx, int textViewResourceId, ArrayList objects) {
        super(ctx, textViewResourceId, objects);
        this.rows = objects;
        this.context = ctx;
        this.inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return this.rows.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Returns the item's own type, which has to fall in 0 to 4 to match getViewTypeCount.
     */
    @Override
    public int getItemViewType(int position) {
        return ((TableRowItem) this.rows.get(position)).getType();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = convertView;
        RowHolder holder;
        // A view is built only when the list has nothing to recycle; a recycled convertView
        // already carries a holder for this position's view type.
        if (v == null) {
            holder = new RowHolder(this);
            // types 3 and 4 are matches, the others are table rows
            if (getItemViewType(position) == 3 || getItemViewType(position) == 4) {
                v = this.inflater.inflate(R.layout.old_tables_match, null);
                holder.teams = (TextView) v.findViewById(R.id.teams);
                holder.scores = (TextView) v.findViewById(R.id.scores);
                holder.date = (TextView) v.findViewById(R.id.datum);
                holder.currentScore = (TextView) v.findViewById(R.id.current_score);
                holder.rowLayout = (RelativeLayout) v.findViewById(R.id.tablesMatches);
                holder.videoButton = (ImageView) v.findViewById(R.id.showvideos);
                holder.videoButton.setId(position);
            } else {
                // Types 0 and 2 share the standings layout and differ only in background; type 1
                // uses the title layout, and the holder lookups below run on either.
                switch (getItemViewType(position)) {
                    case 0:
                    case 2:
                        v = this.inflater.inflate(R.layout.old_tables_row, null);
                        break;
                    case 1:
                        v = this.inflater.inflate(R.layout.old_tables_row_title, null);
                        break;
                }
                holder.position = (TextView) v.findViewById(R.id.pos);
                holder.team = (TextView) v.findViewById(R.id.team);
                holder.played = (TextView) v.findViewById(R.id.pj);
                holder.wins = (TextView) v.findViewById(R.id.g);
                holder.draws = (TextView) v.findViewById(R.id.e);
                holder.losses = (TextView) v.findViewById(R.id.p);
                holder.points = (TextView) v.findViewById(R.id.points);
                holder.rowLayout = (RelativeLayout) v.findViewById(R.id.tablesTitle);
            }
            // The tag lets later calls reuse the looked-up children instead of searching the view
            // again.
            v.setTag(holder);
        } else {
            holder = (RowHolder) v.getTag();
        }
        if (getItemViewType(position) == 3 || getItemViewType(position) == 4) {
            holder.teams.setText(((TableRowItem) this.rows.get(position)).getTeams());
            holder.scores.setText(((TableRowItem) this.rows.get(position)).getScores());
            holder.date.setText(((TableRowItem) this.rows.get(position)).getDate());
            // With a score and a half-time the text is the score, "( ", the half-time label, the
            // half-time value and ")"; with no score the line is hidden.
            if (((TableRowItem) this.rows.get(position)).getScore().length() > 0) {
                if (((TableRowItem) this.rows.get(position)).getHalfTime().length() > 0) {
                    holder.currentScore.setText(new StringBuilder(String.valueOf(((TableRowItem) this.rows.get(position)).getScore())).append("( ").append(this.context.getString(R.string.old_halftime)).append(((TableRowItem) this.rows.get(position)).getHalfTime()).append(")").toString());
                } else {
                    holder.currentScore.setText(((TableRowItem) this.rows.get(position)).getScore());
                }
                holder.currentScore.setVisibility(View.VISIBLE);
            } else {
                holder.currentScore.setVisibility(View.GONE);
            }
            // Type 4 takes the item's own color; other matches stripe by position, even indexes
            // tinted with 0x22222200 and odd ones transparent, e.g. positions 0 and 2 tinted, 1
            // and 3 clear.
            if (getItemViewType(position) == 4) {
                holder.rowLayout.setBackgroundColor(((TableRowItem) this.rows.get(position)).getColor());
            } else if (position % 2 == 0) {
                holder.rowLayout.setBackgroundColor(0x22222200);
            } else {
                holder.rowLayout.setBackgroundColor(Color.TRANSPARENT);
            }
            // Hidden and cleared on every bind, so a recycled view never keeps an earlier row's
            // button state.
            holder.videoButton.setVisibility(View.GONE);
            holder.videoButton.setOnClickListener(null);
        } else {
            String pos;
            // The header row shows the fixed text Pos.; other rows append a dot to the item's
            // position, so "3" shows as "3.".
            if (getItemViewType(position) == 1) {
                pos = "Pos.";
            } else {
                pos = new StringBuilder(String.valueOf(((TableRowItem) this.rows.get(position)).getPosition())).append(".").toString();
            }
            // Type 2 takes the item's color, as type 4 does for matches; other table rows use the
            // same even/odd striping.
            if (getItemViewType(position) == 2) {
                holder.rowLayout.setBackgroundColor(((TableRowItem) this.rows.get(position)).getColor());
            } else if (position % 2 == 0) {
                holder.rowLayout.setBackgroundColor(0x22222200);
            } else {
                holder.rowLayout.setBackgroundColor(Color.TRANSPARENT);
            }
            holder.position.setText(pos);
            holder.team.setText(((TableRowItem) this.rows.get(position)).getTeam());
            holder.played.setText(((TableRowItem) this.rows.get(position)).getPlayed());
            holder.wins.setText(((TableRowItem) this.rows.get(position)).getWins());
            holder.draws.setText(((TableRowItem) this.rows.get(position)).getDraws());
            holder.losses.setText(((TableRowItem) this.rows.get(position)).getLosses());
            holder.points.setText(((TableRowItem) this.rows.get(position)).getPoints());
        }
        return v;
    }

    /**
     * Five types, 0 to 4, so the list only hands back a convertView inflated for the same type,
     * which the holder casts above rely on.
     */
    @Override
    public int getViewTypeCount() {
        return 5;
    }
}

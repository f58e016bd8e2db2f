/*
 * Binds the On TV list rows to two layouts: date headers (view type 0) and game rows (view type
 * 1). getView inflates a layout and caches its child views in a ViewHolder only when no recycled
 * view is passed, then fills the row from the OnTvItem at that position. items is the list
 * currently shown and allItems is the full list; OnTvFilter reads allItems and swaps items, and
 * every count, lookup and bind goes through items. Header rows are reported as disabled so only
 * game rows can be clicked.
 */
package com.prirotia.tfutboltv.old.ontv;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.TableRow;
import android.widget.TextView;

import com.prirotia.tfutboltv.R;
import com.prirotia.tfutboltv.old.OnTvFragment;

import java.util.ArrayList;

/**
 * Array adapter for OnTv fragment
 * List of Games
 */
public class OnTvAdapter extends ArrayAdapter {

    private static final String TAG = OnTvAdapter.class.getSimpleName();
    private Context context;
    private boolean alternate = false;
    /**
     * Both fields start as the same list object given to the constructor, so adding to it changes
     * both; a published filter result later replaces only items.
     */
    ArrayList items;
    ArrayList allItems;
    /**
     * -1 means no row is highlighted; the value is reset to -1 when that row is bound, so the
     * highlight runs on one bind only.
     */
    private int highlightPosition = -1;

    /**
     * 1 marks the original flag width as not yet known; the first row without a flag records the
     * real layout width here before shrinking its flag view.
     */
    private int flagWidth = 1;


    public OnTvAdapter(Context context, int resource, ArrayList objects) {
        super(context, resource, objects);
        this.context = context;
        this.items = objects;
        this.allItems = objects;
    }

    /**
     * Returns null instead of throwing when the position is out of range or the element is not an
     * OnTvItem; getItem delegates here.
     */
    public OnTvItem getItemAt(int position) {
        OnTvItem item;
        try {
            item = (OnTvItem) items.get(position);
        } catch (final Exception e) {
            item = null;
        }
        return item;
    }

    /**
     * False because header rows are disabled by isEnabled below.
     */
    @Override
    public boolean areAllItemsEnabled() {
        return false;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, as in isEmpty.
        return items == null ? 0 : items.size();
    }

    @Override
    public Filter getFilter() {
        return new OnTvFilter(this);
    }

    @Override
    public Object getItem(int position) {
        return getItemAt(position);
    }

    @Override
    public int getItemViewType(int position) {
        // The returned type must lie in 0..getViewTypeCount()-1, so that ListView only passes back
        // a recycled view of the same layout.
        return ((OnTvItem) items.get(position)).getViewType();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder vh;

        OnTvItem currentItem = (OnTvItem) items.get(position);
        View view = convertView;
        // A recycled view already carries its ViewHolder in its tag, so the layout is inflated and
        // its views looked up only for new views.
        if (view == null) {
            LayoutInflater vi = ((Activity) context).getLayoutInflater();
            vh = new ViewHolder();
            switch (((OnTvItem) items.get(position)).getViewType()) {
                case 0:
                    // Date header type
                    view = vi.inflate(R.layout.on_tv_row_header, parent, false);
                    vh.dateTimeText = (TextView) view.findViewById(R.id.on_tv_row_date);
                    break;
                case 1:
                    // Game type
                    view = vi.inflate(R.layout.on_tv_row, parent, false);

                    vh.dateTimeText = (TextView) view.findViewById(R.id.on_tv_row_time);
                    vh.leagueName = (TextView) view.findViewById(R.id.on_tv_row_league_name);
                    vh.teamNames = (TextView) view.findViewById(R.id.on_tv_row_team_names);
                    vh.channelsText = (TextView) view.findViewById(R.id.on_tv_row_channels_text);
                    vh.popupButton = (ImageView) view.findViewById(R.id.on_tv_row_popup_button);
                    vh.countryFlag = (ImageView) view.findViewById(R.id.on_tv_row_country_flag);
                    vh.leagueLogo = (ImageView) view.findViewById(R.id.on_tv_row_league_logo);
                    vh.channelImg1 = (ImageView) view.findViewById(R.id.on_tv_row_channel_img1);
                    vh.channelImg2 = (ImageView) view.findViewById(R.id.on_tv_row_channel_img2);
                    vh.channelImg3 = (ImageView) view.findViewById(R.id.on_tv_row_channel_img3);
                    vh.channelImg4 = (ImageView) view.findViewById(R.id.on_tv_row_channel_img4);
                    vh.channelImg5 = (ImageView) view.findViewById(R.id.on_tv_row_channel_img5);
                    vh.tableRow = (TableRow) view.findViewById(R.id.on_tv_row_tableRow1);

                    // The popup listener is attached only on API 11 and later; on older versions
                    // the button is hidden.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                        vh.popupButton.setOnClickListener(OnTvFragment.popupClickListener);
                    } else {
                        vh.popupButton.setVisibility(View.GONE);
                    }
                    break;
            }
            view.setTag(vh);
        } else {
            vh = (ViewHolder) view.getTag();
        }

        // Set data
        switch (((OnTvItem) items.get(position)).getViewType()) {
            case 0:
                alternate = false;
                vh.dateTimeText.setText(currentItem.getDateText());
                break;
            case 1:
                // Set time
                vh.dateTimeText.setText(currentItem.getTimeText());

                vh.teamNames.setText(currentItem.getHomeTeam() + " - "
                        + currentItem.getAwayTeam());

                vh.leagueName.setText(currentItem.getLeagueName());
                vh.channelsText.setText(currentItem.getMissingChannels());

                // Set it as tag for the popup button
                vh.popupButton.setTag(currentItem);

                // The logo is cleared when there is none, or a recycled row would keep the
                // previous game's logo.
                if (currentItem.getLogoResId() != null) {
                    vh.leagueLogo.setImageResource(currentItem.getLogoResId());
                } else {
                    vh.leagueLogo.setImageDrawable(null);
                }
                // Example: the first flagless row has a 24 px flag view, so flagWidth becomes 24
                // and the view shrinks to 1 px; a later flagged row in a recycled view is set back
                // to 24. If a flagged row is bound before any flagless row, flagWidth is still 1
                // and the width is left as inflated.
                if (currentItem.getFlagResId() != 0) {
                    vh.countryFlag.setVisibility(View.VISIBLE);
                    vh.countryFlag.setImageResource(currentItem.getFlagResId());
                    if (flagWidth != 1) {
                        vh.countryFlag.getLayoutParams().width = this.flagWidth;
                    }
                } else {
                    if (flagWidth == 1) {
                        this.flagWidth = vh.countryFlag.getLayoutParams().width;
                    }
                    vh.countryFlag.getLayoutParams().width = 1;
                    vh.countryFlag.setImageDrawable(null);
                }

                // The highlighted row gets a tinted background and one 1.5 s linear spin of its
                // logo around its own center; other rows get the normal background selector back.
                if (position == highlightPosition) {

                    highlightPosition = -1;

                    vh.tableRow.setBackgroundColor(0x9988AA11);

                    RotateAnimation rotate = new RotateAnimation(0, 360,
                            Animation.RELATIVE_TO_SELF, 0.5f,
                            Animation.RELATIVE_TO_SELF, 0.5f);
                    rotate.setInterpolator(new LinearInterpolator());
                    rotate.setDuration(1500);
                    rotate.setRepeatCount(0);

                    if (vh.leagueLogo != null) {
                        vh.leagueLogo.startAnimation(rotate);
                    } else if (vh.countryFlag != null) {
                        vh.countryFlag.startAnimation(rotate);
                    }
                } else {
                    // Set different background selector
                    vh.tableRow.setBackgroundResource(R.drawable.button_on_tv_background);
                }

                alternate = !alternate;

                // Each of the five slots uses -1 for no icon and hides its view; VISIBLE is set
                // again in the other branch because a recycled view may have been hidden.
                if (currentItem.getChannelCode(0) == -1) {
                    vh.channelImg1.setVisibility(View.GONE);
                } else {
                    vh.channelImg1.setVisibility(View.VISIBLE);
                    vh.channelImg1.setImageResource(currentItem.getChannelCode(0));
                }
                if (currentItem.getChannelCode(1) == -1) {
                    vh.channelImg2.setVisibility(View.GONE);
                } else {
                    vh.channelImg2.setVisibility(View.VISIBLE);
                    vh.channelImg2.setImageResource(currentItem.getChannelCode(1));
                }
                if (currentItem.getChannelCode(2) == -1) {
                    vh.channelImg3.setVisibility(View.GONE);
                } else {
                    vh.channelImg3.setVisibility(View.VISIBLE);
                    vh.channelImg3.setImageResource(currentItem.getChannelCode(2));
                }
                if (currentItem.getChannelCode(3) == -1) {
                    vh.channelImg4.setVisibility(View.GONE);
                } else {
                    vh.channelImg4.setVisibility(View.VISIBLE);
                    vh.channelImg4.setImageResource(currentItem.getChannelCode(3));
                }
                if (currentItem.getChannelCode(4) == -1) {
                    vh.channelImg5.setVisibility(View.GONE);
                } else {
                    vh.channelImg5.setVisibility(View.VISIBLE);
                    vh.channelImg5.setImageResource(currentItem.getChannelCode(4));
                }
                break;
        }
        return view;
    }

    @Override
    public int getViewTypeCount() {
        // Matches the two cases in getView: 0 for headers, 1 for games.
        return 2;
    }

    @Override
    public boolean isEmpty() {
        return this.items == null ? true : this.items.isEmpty();
    }

    @Override
    public boolean isEnabled(int position) {
        // Only game rows are clickable; date headers are not.
        if (((OnTvItem) items.get(position)).getViewType() != 0) {
            return true;
        }
        return false;
    }
}

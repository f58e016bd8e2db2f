package com.prirotia.tfutboltv.old.ontv;

import android.content.Context;
import android.preference.PreferenceManager;

import com.prirotia.tfutboltv.a.Alert;
import com.prirotia.tfutboltv.a.ScheduleDatabase;
import com.prirotia.tfutboltv.old.AppUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads list of matches from DB
 */
public class OnTvLoader {

    private static final String TAG = OnTvLoader.class.getSimpleName();

    // Database repository
    private ScheduleDatabase repository;

    // App context
    private Context context;

    private boolean loaded;
    private boolean showDateInTitle;

    /**
     * Create a loader instance
     */
    public OnTvLoader(Context context, ScheduleDatabase repository) {
        this.context = context;
        this.repository = repository;
        this.loaded = false;
        // The preference is read once, here, and selects the header date format used in
        // OnTvItem.setTime.
        this.showDateInTitle = PreferenceManager
                .getDefaultSharedPreferences(context).getBoolean("otasd", false);

    }

    /**
     * Transform list of items to OnTvItems used in fragment
     *
     * @param items List of items loaded from DB
     * @return List of OnTv items
     */
    private ArrayList buildItems(List items) {
        ArrayList onTvItems = new ArrayList();
        String currentDay = "";
        if (items != null) {
            for (Alert item : (List<Alert>) items) {
                OnTvItem newItem = new OnTvItem(1);

                String incomingDay = AppUtils.formatTimestampWithPattern(
                        item.getTime(), "yyyy-MM-dd");
                if (!incomingDay.equals(currentDay)) {
                    OnTvItem header = new OnTvItem(0);
                    // The header's date text comes from the first game of that day.
                    header.setTime(item.getTime(), this.context, this.showDateInTitle);
                    onTvItems.add(header);
                    currentDay = incomingDay;
                }

                newItem.setCompetition(item.getLeagueName());
                newItem.setChannelNames(item.getChannelNames());
                newItem.setImage(item.getImage());
                newItem.setChannelIds(item.getChannelIds());
                // Must follow setChannelNames and setChannelIds, because it parses both.
                newItem.parseChannels();
                newItem.setCountryCode(item.getLocation());
                newItem.setIds(item.getLeagueId(), item.getLeagueSportId());
                newItem.setHomeTeamId(item.getHomeTeamId());
                newItem.setTitle(item.getLeagueName());
                newItem.setLeagueName(item.getLeagueName());
                newItem.setHomeTeam(item.getHomeName());
                newItem.setAwayTeam(item.getAwayName());
                newItem.setAwayTeamId(item.getAwayTeamId());
                newItem.setTime(item.getTime(), this.context, this.showDateInTitle);
                newItem.setRowIndex(item.getRowIndex());

                // Find logo if there is a league id present
                if (newItem.getLeagueId() != null) {
                    newItem.setLogoResId(AppUtils.getLeagueLogo(newItem
                            .getLeagueId()));
                }

                onTvItems.add(newItem);
            }
        }
        return onTvItems;
    }

    /**
     * Load OnTvItems from DB
     *
     * @return ArrayList of OnTv items for adapter
     */
    public ArrayList loadItems(int tabType, String countryCode) {
        List items = null;
        // Only tab types 0, 1 and 2 query the database. Any other type gives an empty list.
        switch (tabType) {
            case 0:
                items = repository.getAlerts(tabType, countryCode);
                break;
            case 1:
                items = repository.getAlerts(tabType, countryCode);
                break;
            case 2:
                items = repository.getAlerts(tabType, countryCode);
                break;
        }
        return buildItems(items);
    }
}

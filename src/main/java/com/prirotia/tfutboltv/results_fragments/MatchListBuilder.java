/*
 * Turns the match records that ScheduleDatabase returns for a chosen day range into the flat list
 * of MatchItem rows that the results list shows. loadMatches picks the date condition and the
 * grouping mode, then hands the records to appendRows. appendRows groups them under league headers
 * or, for the multi-day ranges, date headers, orders the rows inside each group, lifts
 * favourite-team matches into a group of their own at the top, and finally copies live, alert and
 * finished flags up to each header. The constructor reads the country code and the
 * favourites-first switch from the default shared preferences once, so a later change to them
 * needs a new builder.
 */
package com.prirotia.tfutboltv.results_fragments;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.format.DateUtils;

import com.prirotia.tfutboltv.R;
import com.prirotia.tfutboltv.a.Match;
import com.prirotia.tfutboltv.a.ScheduleDatabase;
import com.prirotia.tfutboltv.old.AppUtils;

import java.text.Collator;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class MatchListBuilder {
    private Context context;
    private ScheduleDatabase repository;
    private String country;
    private boolean favoritesFirst;
    private boolean labelMissing;
    private Collator collator;
    private static final String TAG = MatchListBuilder.class.getSimpleName();

    public MatchListBuilder(Context context, ScheduleDatabase repository) {
        this.context = context;
        this.repository= repository;
        // At primary strength the US collator compares only base letters, ignoring case and
        // accents, and canonical decomposition makes precomposed and combined accents compare
        // alike; home team names such as "Évian" and "evian" therefore tie when rows are ordered.
        collator = Collator.getInstance(Locale.US);
        collator.setDecomposition(Collator.CANONICAL_DECOMPOSITION);
        collator.setStrength(Collator.PRIMARY);
        labelMissing=false;
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(context);
        // "co" falls back to "EN" and is passed to hasAlert with each match id; "ruf" falls back
        // to true.
        this.country = sharedPref.getString("co","EN");
        this.favoritesFirst = sharedPref.getBoolean("ruf", true);
    }
    /**
     * Clears and refills itemList in place, so the caller keeps the same list object. Ranges 0, 1
     * and 2 are today, yesterday and tomorrow; 3 is every day before yesterday and 4 every day
     * after tomorrow. Any other range leaves matches null, and the list ends up empty.
     */
    public void loadMatches(int range, int competitionId, ArrayList itemList) {
        List matches = null;
        // Only the past ranges (1 and 3) keep isPast true, and it reaches appendRows as reverse.
        // The open-ended ranges 3 and 4 span many days, so they are grouped by date instead of by
        // league.
        boolean isPast =true;
        boolean showDate =false;
        itemList.clear();
        switch (range) {
            case 0:
                // Each first argument is a comparison completed with SQLite's DATE function on
                // local time, so the day boundaries follow the device's local clock.
                matches = repository.getMatchesForDate("= DATE('now', 'localtime') ", false, false);
                isPast=false;
                break;
            case 1:
                matches = repository.getMatchesForDate("= DATE('now', 'localtime', '-1 day') ", false, true);
                break;
            case 2:
                matches = repository.getMatchesForDate("= DATE('now', 'localtime', '+1 day') ", false, false);
                isPast=false;
                break;
            case 3:
                matches = repository.getMatchesForDate("< DATE('now', 'localtime' , '-1 day') ", true, true);
                showDate=true;
                break;
            case 4:
                matches = repository.getMatchesForDate("> DATE('now', 'localtime', '+1 day') ", true, false);
                isPast=false;
                showDate=true;
                break;
            default:
                isPast=false;
                break;
        }
        appendRows(matches, isPast, showDate, itemList);
    }
    /**
     * orderedList buffers the rows of the current group and is flushed into itemList just before
     * the next header, so each header is followed by its own sorted rows; favoritesList gathers
     * favourite-team rows from all groups. currentDate and the two last ids hold the key of the
     * last header made.
     */
    private void appendRows(List matches, boolean reverse, boolean showDate, ArrayList itemList) {
        String currentDate="";
        int lastStageId=0;
        int lastSportId=0;
        ArrayList orderedList = new ArrayList();
        ArrayList favoritesList = new ArrayList();
        if (matches!=null) {
            for (Object element : matches) {
                Match match = (Match) element;
                MatchItem currentMatchItem = new MatchItem();
                currentMatchItem.setMatchId(match.getId());
                currentMatchItem.setAwayTeamId(match.getAwayTeamId());
                currentMatchItem.setHomeTeamId(match.getHomeTeamId());
                currentMatchItem.setTime(match.getTimestamp());
                currentMatchItem.setCountryCode(match.getCountryCode());
                currentMatchItem.setMinute(match.getMinute());
                // Past matches skip the alert lookup and never have an alert.
                if (reverse)
                    currentMatchItem.setAlert(false);
                else
                    currentMatchItem.setAlert(repository.hasAlert(match.getId(),country));


                if (showDate) {
                    // A new separator starts whenever this match's yyyy-MM-dd day differs from the
                    // previous match's, so a day that comes back after another day gets a second
                    // separator.
                    String formattedDate = AppUtils.formatTimestampWithPattern(currentMatchItem.getTime(), "yyyy-MM-dd");
                    if (!currentDate.equals(formattedDate)) {
                        long date = currentMatchItem.getTime() * 1000L;
                        if (orderedList.size() > 0) {
                            itemList.addAll(orderedList);
                            orderedList.clear();
                        }
                        currentDate=AppUtils.formatDateWithPattern(date,"yyyy-MM-dd");
                        // A match more than six days after the current moment gets an empty
                        // dateStr and so shows a relative day text plus its weekday in
                        // parentheses; anything sooner, including every past match, shows the
                        // weekday alone. A match 10 days ahead gives 10 - 6 > 0 and the relative
                        // form, while one 3 days ahead shows only its weekday.
                        String dateStr =date - System.currentTimeMillis() - 6*86400000L > 0? "": DateUtils.formatDateTime(context, date, DateUtils.FORMAT_SHOW_WEEKDAY);
                        MatchItem separatorRow = new MatchItem();
                        separatorRow.setViewType(1);
                        if (dateStr.equals("")) {
                            separatorRow.setDateText(AppUtils.formatRelativeDay(date, context,0));
                            separatorRow.setWeekdayText("(" + DateUtils.formatDateTime(context, date, DateUtils.FORMAT_SHOW_WEEKDAY) + ")");
                        } else {
                            separatorRow.setWeekdayText("");
                            separatorRow.setDateText(dateStr);
                        }
                        itemList.add(separatorRow);
                    }
                } else {
                    // Both ids start at 0, so a first match with stage 0 and sport 0 gets no
                    // league header.
                    if (lastStageId != match.getLeagueId() || lastSportId != match.getLeagueSportId()) {
                        if (orderedList.size() > 0) {
                            itemList.addAll(orderedList);
                            orderedList.clear();
                        }
                        // A null title means the stage has no label; lastStageId is then not
                        // updated, so every further match of that stage repeats the lookup and is
                        // skipped too.
                        String leagueName = repository.getStageTitle(match.getLeagueId(), match.getLeagueSportId(), " - ");
                        if (leagueName!=null) {
                            lastStageId = match.getLeagueId();
                            lastSportId = match.getLeagueSportId();
                            // orderedList was just flushed, so a league header still at the end of
                            // itemList has no rows, as happens when all its matches went to
                            // favoritesList; it is dropped before the new header is added.
                            int lastIndex = itemList.size() - 1;
                            if (lastIndex >= 0 && ((MatchItem) itemList.get(lastIndex)).getViewType() == 0) {
                                itemList.remove(lastIndex);
                            }
                            MatchItem row = new MatchItem();
                            row.setViewType(0);
                            row.setCompetition(leagueName);
                            row.setCountryCode(match.getCountryCode());
                            // setViewType(0) must come before setLeague, or the header gets no
                            // league logo.
                            row.setLeague(match.getLeagueId(), match.getLeagueSportId());
                            itemList.add(row);
                        }
                        else {
                            labelMissing=true;
                            // matches of a stage without a title are left out
                            continue;
                        }
                    }
                }

                // Only upcoming matches in date mode (range 4) become view type 4; past date-mode
                // matches of range 3 and all league-mode matches become 2 or 3 depending on
                // whether any score is known.
                if (!showDate||reverse)
                {
                    if (match.getHomeScore() == null && match.getAwayScore() == null && match.getHomeExtraTimeScore() == null && match.getHomePenaltyScore() == null)
                        currentMatchItem.setViewType(3);
                    else
                        currentMatchItem.setViewType(2);
                }
                else
                    currentMatchItem.setViewType(4);


                currentMatchItem.setCompetition(match.getTitle());
                currentMatchItem.setHomeTeam(match.getHomeName());
                currentMatchItem.setAwayTeam(match.getAwayName());
                currentMatchItem.setFinished(match.isTimeConfirmed());
                currentMatchItem.setLive(match.getStatus());
                // Relies on setTime above, since the kickoff time may be formatted from it;
                // likewise setViewType above must come before setLeague so that type 4 rows load a
                // logo.
                currentMatchItem.setTimeText(match.getTimeText(), context);
                currentMatchItem.setLeague(match.getLeagueId(), match.getLeagueSportId());
                // Scores are copied only when the home full-time score is known; otherwise the row
                // keeps null scores and dataLoaded stays false.
                if (match.getHomeScore()!=null) {
                    currentMatchItem.setHomeScore(match.getHomeScore());
                    currentMatchItem.setHomeHalfTimeScore(match.getHomeHalfTimeScore());
                    currentMatchItem.setHomeExtraTimeScore(match.getHomeExtraTimeScore());
                    currentMatchItem.setHomePenaltyScore(match.getHomePenaltyScore());
                    currentMatchItem.setAwayScore(match.getAwayScore());
                    currentMatchItem.setAwayHalfTimeScore(match.getAwayHalfTimeScore());
                    currentMatchItem.setAwayExtraTimeScore(match.getAwayExtraTimeScore());
                    currentMatchItem.setAwayPenaltyScore(match.getAwayPenaltyScore());
                    // Only called once the stats are set, since its failure path unboxes the
                    // full-time scores.
                    currentMatchItem.parseScorers(match.getScorers());
                }

                // Favourites are split out only in league mode with the "ruf" preference on.
                // Upcoming matches are placed by ascending time and then by home team name, an
                // equal name going after the existing ones; for past matches the loop never
                // advances, so each goes to the front and the input order is reversed, for example
                // A, B, C becomes C, B, A.
                if (!showDate&&favoritesFirst&&match.isFavoriteTeam()) {
                    int size=  favoritesList.size();
                    int insertPos=0;
                    while(insertPos< size&&(!reverse&&currentMatchItem.getTime()>((MatchItem)favoritesList.get(insertPos)).getTime()||
                            !reverse&&currentMatchItem.getTime()==((MatchItem)favoritesList.get(insertPos)).getTime()&&
                            collator.compare(currentMatchItem.getHomeTeam(),((MatchItem)favoritesList.get(insertPos)).getHomeTeam()) >=0))
                        insertPos++;
                    favoritesList.add(insertPos,currentMatchItem);
                }
                else
                {
                    // For past matches the condition holds at every index, so rows are appended in
                    // input order. For upcoming matches the scan passes every row whose time
                    // differs and stops only at a row with the same time whose home team sorts
                    // after this one, so rows keep their input time order and only matches sharing
                    // a kickoff are ordered by name.
                    int size= orderedList.size();
                    int insertPos=0;
                    while(insertPos<size&&(!reverse&&currentMatchItem.getTime()>((MatchItem)orderedList.get(insertPos)).getTime()||reverse
                            ||currentMatchItem.getTime()!=((MatchItem)orderedList.get(insertPos)).getTime()||
                            collator.compare(currentMatchItem.getHomeTeam(),((MatchItem)orderedList.get(insertPos)).getHomeTeam()) >=0))
                        insertPos++;
                    orderedList.add(insertPos,currentMatchItem);
                }
             }
        }
        // Flushes the last group, then drops a final league header that was left without rows.
        itemList.addAll(orderedList);
        int lastIndex = itemList.size() - 1;
        if (lastIndex >= 0 && ((MatchItem) itemList.get(lastIndex)).getViewType() == 0) {
            itemList.remove(lastIndex);
        }
        // The rows are inserted at index 0 first and the header then in front of them, so the
        // favourite group leads the list. Its header gets country code "##" and league ids 0 and
        // 0, and as a type 0 row it asks AppUtils for the logo of league 0.
        if (favoritesList.size()>0)
        {
            MatchItem row = new MatchItem();
            row.setViewType(0);
            row.setCompetition(context.getString(R.string.favorite_league_name));
            row.setCountryCode("##");
            row.setLeague(0,0);
            itemList.addAll(0,favoritesList);
            itemList.add(0,row);
        }

        // Each header takes on its rows' state: any live, alerted or finished match flags the
        // header before it. Every match row must follow a header, or lastLeagueItem is null.
        MatchItem lastLeagueItem=null;
        for (Object element: itemList){
            MatchItem item = (MatchItem)element;
            if (item.getViewType()==0||item.getViewType()==1)
                lastLeagueItem = item;
            else
            {
                // Flags are only raised, never cleared, so a header stays live once any of its
                // rows is; setLive(1) turns the row's boolean into the int the setter takes.
                if (item.isLive())
                    lastLeagueItem.setLive(1);

                if (item.hasAlert())
                    lastLeagueItem.setAlert(true);

                if (item.isFinished())
                    lastLeagueItem.setFinished(true);

            }
        }
    }

}

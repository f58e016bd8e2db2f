/*
 * Shows a league's match results for one round and its standings in a list, with league, round and
 * year spinners and previous/next buttons. Data comes as one string split on "|elin|" into at
 * least five parts, in this order: standings JSON, round count, years JSON, matches JSON and
 * leagues JSON. loadTables parses them into the static tableRows list and then rebuilds the
 * spinners and the buttons from the year and round the parse found. fetchTables starts a
 * DataFetcher thread, and TablesMessageHandler later passes pendingData to loadTables. League,
 * year and round survive recreation through the saved-state bundle.
 */
package com.prirotia.tfutboltv.old.tabs;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.Toast;

import com.prirotia.tfutboltv.EMLSlidingMenuSwitcher;
import com.prirotia.tfutboltv.R;
import com.prirotia.tfutboltv.old.AppUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class TablesFragment extends RefreshListFragment {

    /**
     * Set in onCreateView and cleared in onDestroy; refresh() and TablesMessageHandler reach the
     * fragment through it.
     */
    static TablesFragment instance;
    /**
     * Recreated in initViews and shared with the adapter, so rebuilding it in place and calling
     * notifyDataSetChanged is enough to redraw. Row order is match rows, a title row, standing
     * rows, then another title row.
     */
    public static ArrayList tableRows;
    public static Handler handler = new TablesMessageHandler();
    /**
     * lastLeagueId, lastYear and lastRound hold the values from the end of the previous
     * loadTables. They decide whether the current adapter can be kept.
     */
    int lastLeagueId;
    int lastYear;
    /**
     * 0 means no league chosen yet; loadTables(null) then reads preference "llr", defaulting to 4.
     */
    int leagueId = 0;
    int lastRound;
    String[] parts;

    private View rootView;
    private ListView listView; // table rows
    /**
     * Read by TablesMessageHandler on message 501, which shows it only when it is non-empty.
     */
    String pendingData = "";
    private Button prevButton;
    private Button nextButton;
    /**
     * Assigned only in refresh(), and only when it is still null.
     */
    SharedPreferences prefs;
    private Spinner leagueSpinner;
    Spinner roundSpinner;
    private Spinner yearSpinner;
    private int defaultItemSelected = 0;
    private TableRowAdapter rowAdapter;
    /**
     * Parallel to the league spinner entries: index i holds the id for spinner position i.
     */
    int[] leagueIds;
    /**
     * Season start years in the order the years JSON lists them.
     */
    int[] years;
    /**
     * Round numbers are 1-based. selectPreviousRound sets -1 when it steps back to an earlier
     * year.
     */
    int currentRound;
    int year;
    /**
     * Arrays.binarySearch needs ascending order. Reversing years gives that when the JSON lists
     * the newest year first.
     */
    private int[] sortedYears = new int[0];
    /**
     * Parsed from the round count. It is 0 when that count is not a number, and then
     * updateNextButton always takes its year-search branch.
     */
    private int maxRounds = 0;

    View.OnClickListener prevClickListener = new PrevRoundListener(this);
    View.OnClickListener nextClickListener = new NextRoundListener(this);

    /*
     * Shows the "|elin|"-separated table data; with null the stored data is
     * used instead.
     */
    void loadTables(String data) {

        // -1 never equals a list size, so with no list yet the check at the end always builds a
        // new adapter.
        final int previousTableRowsSize = (tableRows != null)?tableRows.size():-1;

        if (data == null) {
            if (leagueId == 0) leagueId = prefs.getInt("llr", 4);
            parts = EMLSlidingMenuSwitcher.dataStore.getData(4).split("\\|elin\\|");
        } else {
            parts = data.split("\\|elin\\|");
        }
        // With too few parts only a toast appears. The last* fields below are still overwritten.
        if (parts.length < 5) {
            Toast.makeText(
                    getActivity(),
                    getResources().getString(R.string.old_error_table),
                    Toast.LENGTH_LONG).show();
        } else {
            // Order matters: addStandingRows sets year and currentRound, and setupLeagueSpinner
            // may change leagueId. The round and year spinners read these values to choose their
            // selection.
            parseTables(parts[3], parts[0]); // matches & standings
            // build league drop down selection
            setupLeagueSpinner(parts[4]);
            // round and year selection

            setupRoundSpinner(parts[1]);
            // This also rebuilds sortedYears, which updatePrevButton and updateNextButton search.
            setupYearSpinner(parts[2]);

            // Same row count, league, round and year means the adapter already wraps this list, so
            // a notify is enough. Any change, such as round 5 becoming 6 with equal row counts,
            // builds a new adapter.
            if (previousTableRowsSize == TablesFragment.tableRows.size()
                    && leagueId == lastLeagueId && currentRound == lastRound && year == lastYear) {
                rowAdapter.notifyDataSetChanged();
            } else {
                rowAdapter = new TableRowAdapter(this.getActivity(), R.layout.old_tables_row,
                        TablesFragment.tableRows);
                listView.setAdapter(rowAdapter);
            }
            listView.setVisibility(View.VISIBLE);

            updatePrevButton();
            updateNextButton();
        }

        // Recorded even when parsing failed, for the next call's comparison.
        lastRound = currentRound;
        lastYear = year;
        lastLeagueId = leagueId;
        // Only the stored-data path hides the spinner here. For downloaded data,
        // TablesMessageHandler hides it after this call returns.
        if (data == null)
            getSherlockActivity()
                    .setSupportProgressBarIndeterminateVisibility(false);
    }

    /**
     * Rebuilds tableRows as the match rows followed by the standings. Teams whose "ti" cannot be
     * read get team id -1.
     */
    private void parseTables(String jsonMatches, String jsonTables) {

        // teamIds and teams are parallel arrays built from the standings. addMatchRows uses them
        // to turn match team ids into names.
        int[] teamIds;
        String[] teams;
        try {
            JSONArray standings = new JSONArray(jsonTables);
            teamIds = new int[standings.length()];
            teams = new String[teamIds.length];

            for (int i = 0; i < standings.length(); i++) {
                JSONObject json_data = standings.getJSONObject(i);
                teams[i] = json_data.getString("tt");
                try {
                    teamIds[i] = Integer.valueOf(json_data.getString("ti"));
                } catch (Exception e) {
                    teamIds[i] = -1;
                }
            }
        } catch (Exception e) {
            // Any standings parse error leaves one-element arrays. That fails the length check
            // below, so tableRows keeps its old rows.
            Log.e("Fragment_Tables", "eml: Error 1003");
            teamIds = new int[1];
            teams = new String[1];
        }
        // Fewer than three standings entries leaves tableRows untouched. For example, two teams
        // rebuild nothing.
        if (teamIds.length >= 3) {
            // Cleared first so the list holds only this load's match rows followed by its
            // standings.
            tableRows.clear();

            addMatchRows(jsonMatches, teamIds, teams);
            addStandingRows(jsonTables);
        }
    }

    /**
     * Adds one type-3 row per match, naming teams by looking up "hi" and "ai" in teamIds. A missing
     * or bad field ends the loop, and rows added before it stay.
     */
    private void addMatchRows(String jsonMatches, final int[] teamIds,
                              final String[] teams) {
        try {
            JSONObject json_data;
            JSONArray jArray = new JSONArray(jsonMatches);
            String matchTeams;
            for (int i = 0; i < jArray.length(); i++) {
                json_data = jArray.getJSONObject(i);
                TableRowItem rowItem = new TableRowItem(getActivity());
                rowItem.setType(3);
                int homeId;

                // Stays -1 when "hi" is missing or not a number.
                homeId = -1;

                try {

                    homeId = Integer.valueOf(json_data.getString("hi"));

                } catch (Exception e) {
                }
                rowItem.setHomeTeamId(homeId);

                matchTeams = "";
                // Linear search where the first equal id wins. For example, home 12 named "A" and
                // away 7 named "B" give "A - B"; an unknown home id drops the " - " and gives just
                // "B".
                for (int j = 0; j < teamIds.length; j++) {

                    if (teamIds[j] == homeId) {

                        matchTeams = teams[j] + " - ";
                        break;

                    }
                }
                int awayId = -1;
                try {
                    awayId = Integer.valueOf(json_data.getString("ai"));
                } catch (Exception e) {
                }
                rowItem.setAwayTeamId(awayId);

                for (int j = 0; j < teamIds.length; j++) {
                    if (teamIds[j] == awayId) {
                        matchTeams += teams[j];
                        break;
                    }
                }
                rowItem.setTeams(matchTeams);
                // For example, hs "2" and as "1" give "2 - 1".
                String scores = json_data.getString("hs") + " - "
                        + json_data.getString("as");
                rowItem.setScores(scores);
                rowItem.setDate(json_data.getInt("unix"));
                rowItem.setScore(json_data.getString("hr"));
                // Half-time and status text is wrapped in parentheses only when non-empty. For
                // example, ht "1-0" becomes "(1-0)"; an empty value leaves the row's field unset.
                if (json_data.getString("ht").length() > 0) {
                    rowItem.setHalfTime("(" + json_data.getString("ht") + ")");
                }
                if (json_data.getString("ho").length() > 0) {
                    rowItem.setMatchStatus("(" + json_data.getString("ho") + ")");
                }
                tableRows.add(rowItem);

            }
        } catch (Exception e) {
        }
    }

    /**
     * Shows the spinner, then downloads on a new thread. With no network the spinner goes off again
     * and a toast is shown.
     */
    void fetchTables(boolean withoutRound) {
        getSherlockActivity().setSupportProgressBarIndeterminateVisibility(true);
        if (!AppUtils.isNetworkConnected(this.getActivity())) {
            getSherlockActivity().setSupportProgressBarIndeterminateVisibility(false);

            Toast.makeText(TablesFragment.this.getActivity(),
                    this.getString(R.string.error_no_internet),
                    Toast.LENGTH_SHORT).show();
        } else {
            // The download runs off the calling thread, with withoutRound passed through to
            // DataFetcher.
            new Thread(new DataFetcher(this, withoutRound)).start();
        }
    }

    /**
     * Brackets the standings with title rows built by loadTableTitles. Every field is read with
     * getString, so a missing one ends the loop while keeping the rows added so far.
     */
    private void addStandingRows(String jsonTables) {
        tableRows.add(new TableRowItem(getActivity()));
        ((TableRowItem) tableRows.get(tableRows.size() - 1)).loadTableTitles();
        try {
            JSONObject json_data;
            JSONArray jArray = new JSONArray(jsonTables);
            for (int i = 0; i < jArray.length(); i++) {
                json_data = jArray.getJSONObject(i);
                TableRowItem rowItem = new TableRowItem(getActivity());
                rowItem.setPosition(json_data.getString("n"));
                rowItem.setTeam(json_data.getString("tt"));
                rowItem.setPlayed(json_data.getString("pj"));
                rowItem.setWins(json_data.getString("g"));
                rowItem.setDraws(json_data.getString("e"));
                rowItem.setLosses(json_data.getString("p"));
                rowItem.setGoalsFor(json_data.getString("gf"));
                rowItem.setGoalsAgainst(json_data.getString("gc"));
                rowItem.setGoalDiff(json_data.getString("mm"));
                rowItem.setPoints(json_data.getString("ps"));
                try {
                    rowItem.setTeamId(Integer.valueOf(json_data.getString("ti")));
                } catch (Exception e) {
                    rowItem.setTeamId(-1);
                }
                tableRows.add(rowItem);

                // Rows that carry "y" set year and currentRound, and the last such row wins. For
                // example, "y":"2012" with "rr":"7" gives year 2012, round 7.
                if (json_data.has("y")) {
                    if (Integer.valueOf(json_data.getString("y")) != year) {
                        year = Integer.valueOf(json_data.getString("y"));
                    }
                    currentRound = Integer.valueOf(json_data.getString("rr"));
                }
            }
        } catch (Exception e) {
            Log.e("Fragment_Tables", "eml: Error 1000");
        }
        // The closing title row is added even after a parse error, because it sits outside the
        // try.
        tableRows.add(new TableRowItem(getActivity()));
        ((TableRowItem) tableRows.get(tableRows.size() - 1)).loadTableTitles();
    }

    /**
     * Labels come from "ll" and ids from "id". An entry with an "eml" key becomes the selection
     * and sets leagueId, with a later one overriding an earlier one. With no such entry, position
     * 0 is selected and leagueId is unchanged.
     */
    private void setupLeagueSpinner(String jsonLeague) {
        List<String> spinnerArray = new ArrayList<String>();
        int selected;
        try {
            JSONObject json_data;
            JSONArray jArray = new JSONArray(jsonLeague);
            leagueIds = new int[jArray.length()];
            selected = 0;
            for (int i = 0; i < leagueIds.length; i++) {
                json_data = jArray.getJSONObject(i);
                spinnerArray.add(json_data.getString("ll"));
                leagueIds[i] = Integer.valueOf(json_data.getString("id"));
                if (json_data.has("eml")) {
                    leagueId = leagueIds[i];
                    selected = i;
                }
            }

        } catch (Exception e) {
            // On failure the list holds a single id of 0 and the spinner is disabled. Its previous
            // adapter and listener stay in place.
            leagueIds = new int[1];
            leagueIds[0] = 0;
            leagueSpinner.setEnabled(false);
            Log.e("Fragment_Tables", "eml: Error 1004");
            return;
        }
        ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>(
                this.getActivity(), R.layout.old_spinner_default_item, spinnerArray);
        leagueSpinner.setEnabled(true);
        leagueSpinner.setAdapter(spinnerArrayAdapter);

        leagueSpinner.setSelection(selected, false);
        leagueSpinner.setOnItemSelectedListener(new LeagueSelectedListener(this));
    }

    private void initViews() {

        // A new list each time the view is created. Any adapter still holding the old list must be
        // replaced, which the size check in loadTables does.
        tableRows = new ArrayList<TableRowItem>();

        prevButton = (Button) rootView.findViewById(R.id.btnOnPrevClick);
        nextButton = (Button) rootView.findViewById(R.id.btnOnNextClick);

        prevButton.setOnClickListener(prevClickListener);
        nextButton.setOnClickListener(nextClickListener);

        listView = (ListView) rootView.findViewById(R.id.emlListView);
        yearSpinner = (Spinner) rootView.findViewById(R.id.year_spinner);
        roundSpinner = (Spinner) rootView.findViewById(R.id.round_spinner);
        leagueSpinner = (Spinner) rootView.findViewById(R.id.league_spinner);

        // onActivityCreated runs after onCreateView, so restored bundle values replace these
        // zeros.
        year = 0;
        currentRound = 0;

        setOnRefreshListener(new RefreshCallback(this));

    }

    /**
     * Builds labels from the old_round string plus 1 to maxRounds. An unparsable count sets
     * maxRounds to 0 and leaves the spinner as it was.
     */
    private void setupRoundSpinner(String roundCount) {

        List<String> roundsList = new ArrayList<String>();

        try {
            maxRounds = Integer.valueOf(roundCount);

        } catch (Exception e) {
            maxRounds = 0;
            return;
        }

        for (int i = 1; i <= maxRounds; i++) {

            roundsList.add(getResources().getString(R.string.old_round) + " "
                    + i);
        }
        ArrayAdapter<String> spinnerArrayAd = new ArrayAdapter<String>(
                this.getActivity(), R.layout.old_spinner_default_item_center,
                roundsList);
        roundSpinner.setAdapter(spinnerArrayAd);

        roundSpinner
                .setOnItemSelectedListener(new RoundSelectedListener(this));
        // Rounds are 1-based and spinner positions 0-based, so round 7 selects position 6.
        roundSpinner.setSelection(currentRound - 1, false);
    }

    /**
     * At round 1 or below, the button is enabled only when one of the ten years before year is
     * listed. Above round 1 it is enabled.
     */
    private void updatePrevButton() {
        // From round 1 or below it looks for year-1 down to year-10 in sortedYears. For example,
        // year 2012 with {2008, 2010, 2012} finds 2010 and enables the button.
        if (currentRound <= 1) {
            int myYear = year;
            Boolean yearExist = false;
            for (int i = 0; i < 10; i++) {
                myYear--;
                if (Arrays.binarySearch(this.sortedYears, myYear) >= 0) {
                    yearExist = true;
                }
            }
            prevButton.setEnabled(yearExist);
        } else {
            prevButton.setEnabled(true);
        }
    }

    /**
     * Each label is "y/(y+1)", e.g. "2012/2013". If any entry fails to parse, the spinner is
     * hidden and sortedYears keeps its previous contents.
     */
    private void setupYearSpinner(String years) {

        int length = 0;
        List<String> yearList = new ArrayList<String>();

        try {
            JSONArray yearArray = new JSONArray(years);
            length = yearArray.length();
            yearSpinner.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            Log.e("Fragment_Tables", "eml: Error 1006");
            yearSpinner.setVisibility(View.GONE);
            return;
        }
        this.years = new int[length];
        // Defaults to the last entry; an entry equal to year overrides it.
        int selected = length - 1;
        for (int i = 0; i < length; i++) {
            try {
                JSONArray yearArray = new JSONArray(years);
                JSONObject jsonYear = yearArray.getJSONObject(i);
                int y = Integer.valueOf(jsonYear.getString("y"));
                yearList.add(jsonYear.getString("y") + "/" + String.valueOf(y + 1));
                this.years[i] = y;
                if (this.year == y) {
                    selected = i;
                }
            } catch (Exception e) {
                Log.e("Fragment_Tables", "eml: Error 1005");
                yearSpinner.setVisibility(View.GONE);
                return;
            }
        }

        // the years in reverse order, used for the binary searches
        sortedYears = new int[this.years.length];
        int k = 0;
        // Reverse copy: years {2013, 2012, 2011} gives sortedYears {2011, 2012, 2013}.
        for (int i = this.years.length - 1; i >= 0; i--) {
            sortedYears[i] = this.years[k++];
        }

        ArrayAdapter<String> spinnerAdapter = new ArrayAdapter<String>(
                this.getActivity(), R.layout.old_spinner_default_item_center,
                yearList);
        yearSpinner.setAdapter(spinnerAdapter);
        yearSpinner.setSelection(selected, false);
        yearSpinner.setOnItemSelectedListener(new OptionSelectedListener(this));

    }

    /**
     * At or past maxRounds, the button is enabled only when one of the next ten years is listed.
     * Below it, the button is enabled.
     */
    private void updateNextButton() {

        // Mirrors updatePrevButton, searching year+1 to year+10. For example, round 38 of 38 in
        // 2012, with 2013 listed, stays enabled.
        if (currentRound >= maxRounds) {
            int myYear = this.year;
            Boolean yearExist = false;
            for (int i = 0; i < 10; i++) {
                myYear++;
                if (Arrays.binarySearch(this.sortedYears, myYear) >= 0) {
                    yearExist = true;
                }
            }
            nextButton.setEnabled(yearExist);
        } else {
            nextButton.setEnabled(true);
        }

    }

    /**
     * Only moves year and currentRound; reloading is left to the caller. From round 1 or below it
     * steps back until a listed year is found, ending ten years back if none is. For example, year
     * 2012 with {2010, 2012} gives year 2010, round -1. Otherwise the round drops by one.
     */
    final void selectPreviousRound() {
        int myYear = this.year;
        int myRound = this.currentRound;
        if (myRound <= 1) {
            for (int i = 0; i < 10; i++) {
                myYear--;
                if (Arrays.binarySearch(this.sortedYears, myYear) >= 0) {
                    break;
                }
            }
            this.year = myYear;
            myRound = -1;
        } else {
            myRound--;
        }
        this.currentRound = myRound;
    }

    /**
     * Runs only while the list has no adapter yet, so once a table has loaded, refresh does
     * nothing.
     */
    @Override
    public void refresh() {

        if (listView.getAdapter() == null) {
            if (prefs == null) {
                prefs = PreferenceManager
                        .getDefaultSharedPreferences(TablesFragment.instance
                                .getActivity());
            }
            // Resets the league to the saved preference, defaulting to 4, before a download with
            // withoutRound set.
            leagueId = prefs.getInt("llr", 4);
            fetchTables(true);
        }

    }

    /**
     * Mirrors selectPreviousRound. At or past maxRounds it moves to the first listed year within
     * ten years ahead (or ten years ahead) and round 1. For example, round 38 of 38 in 2012, with
     * 2013 listed, gives 2013, round 1. Otherwise the round rises by one.
     */
    public void selectNextRound() {

        int myYear = this.year;
        int myRound = this.currentRound;
        if (myRound >= this.maxRounds) {
            for (int i = 0; i < 10; i++) {
                myYear++;
                if (Arrays.binarySearch(this.sortedYears, myYear) >= 0) {
                    break;
                }
            }
            this.year = myYear;
            myRound = 1;
        } else {
            myRound++;
        }
        this.currentRound = myRound;

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Keys match onSaveInstanceState. The last* fields, years and sortedYears are not restored
        // and get rebuilt by the next loadTables.
        if (savedInstanceState != null) {
            maxRounds = savedInstanceState.getInt("MaxRounds");
            leagueId = savedInstanceState.getInt("leagueID");
            year = savedInstanceState.getInt("yearInUse");
            currentRound = savedInstanceState.getInt("currentRound");
            leagueIds = savedInstanceState.getIntArray("leagueids");
            defaultItemSelected = savedInstanceState
                    .getInt("defaultItemSelected");

        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        setContent(R.layout.old_fragment_tables, this);
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        instance = this;

        // initViews needs rootView, which is only available after super.onCreateView.
        initViews();

        // load the tables once the view is laid out
        rootView.post(new RefreshRunnable(this));

        return rootView;
    }

    // Cleared like EmlPagerFragment's, so TablesMessageHandler ignores messages once the view is gone.
    @Override
    public void onDestroy() {
        instance = null;
        super.onDestroy();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // These keys must match the ones read back in onActivityCreated.
        outState.putInt("leagueID", leagueId);
        outState.putInt("yearInUse", year);
        outState.putInt("currentRound", currentRound);
        outState.putInt("MaxRounds", maxRounds);
        outState.putIntArray("leagueids", leagueIds);
        outState.putInt("defaultItemSelected", defaultItemSelected);

    }
}

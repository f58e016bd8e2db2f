/*
 * Shows the timeline of one match's events in a list, keeping a static reference to the live
 * instance so EventsHandler can update it. onCreateView restores any saved state and queues the
 * saved JSON back through the handler. setupViews then reads the match details from the activity's
 * intent, sends message 1373 to the service handler, and shows a list holding only the title row.
 * parseEvents turns a JSON array into MatchEvent rows, always led by a title row built from the
 * league found in the match store. onSaveInstanceState and onDestroy keep the saved keys and the
 * static instance in step with the fragment's lifecycle.
 */
package com.prirotia.tfutboltv.events;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.prirotia.tfutboltv.R;
import com.prirotia.tfutboltv.a.League;
import com.prirotia.tfutboltv.match_details.MatchFragment;
import com.prirotia.tfutboltv.old.AppUtils;
import com.prirotia.tfutboltv.old.service.emlService;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class MatchEventsFragment extends MatchFragment {

    private static final String TAG = MatchEventsFragment.class.getSimpleName();
    /**
     * Set in onCreateView and cleared in onDestroy. EventsHandler and setupViews reach the
     * fragment through it, so only one events fragment is served at a time.
     */
    static MatchEventsFragment instance = null;

    /**
     * Created when the class loads and shared by every instance; it reaches the fragment through
     * instance instead of holding its own reference.
     */
    public static Handler handler = new EventsHandler();

    private View rootView;
    EventsAdapter adapter;
    ArrayList events;
    ListView listView;
    ProgressBar progressBar;
    TextView emptyText;

    int matchId;
    private int leagueId;
    private int gameId;
    private int homeId;
    private int visitorId;
    boolean ongoing;
    private String homeName;
    private String visitorName;

    /**
     * Last JSON received from the service, kept so a recreated fragment can replay it.
     */
    String json = "";

    /**
     * Index 0 of the result is always a type-8 title row, followed by one event for each
     * recognised JSON entry. A null jsonText gives just the title row. Any exception, such as
     * malformed JSON or a missing key, discards the partial list and returns null, which
     * EventsHandler replaces with a list holding only the title row.
     */
    final ArrayList parseEvents(String jsonText) {
        ArrayList list = new ArrayList();

        MatchEvent event = new MatchEvent(8, -1);
        event.setLeagueAndGameIds(this.leagueId, this.gameId);
        // If the store has no such stage, the title row gets no flag, logo, league name or team
        // names.
        League league = emlService.getMatchStore().findStage(event.getLeagueId(), event.getGameId());
        if (league != null) {
            event.setFlagResource(AppUtils.getCountryFlagIcon(league.getLocation()));
            event.setLogoResource(AppUtils.getLeagueLogo(league.getId()));
            // A non-empty phase goes on a second line under the league name in the title row.
            if (league.getPhase().length() > 0)
                event.setLeagueName(league.getName() + "\n" + league.getPhase());
            else
                event.setLeagueName(league.getName());
            event.setHomeTeam(this.homeName);
            event.setVisitorTeam(this.visitorName);
        }
        list.add(event);
        if (jsonText != null) {
            try {
                JSONArray jsonArray = new JSONArray(jsonText);
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    boolean home = false;
                    // An ht value of 1 means home; any other value puts the event on the visitor
                    // side.
                    if (jsonObject.getInt("ht") == 1)
                        home = true;
                    int eventType = jsonObject.getInt("t");
                    // Maps the JSON type to a view type, home first and then visitor: 1, 2 or 3
                    // become 1 or 5, 17 becomes 3 or 7, and 0 becomes 0 or 4. For example,
                    // {"ht":0,"t":17,"m":"60","p1":"A","p2":"B"} becomes a type-7 visitor
                    // substitution with A in and B out.
                    switch (eventType) {
                        case 1:
                        case 2:
                        case 3:
                            if (home)
                                event = new MatchEvent(1, eventType);
                            else
                                event = new MatchEvent(5, eventType);
                            break;
                        case 17:
                            if (home)
                                event = new MatchEvent(3, eventType);
                            else
                                event = new MatchEvent(7, eventType);
                            event.setPlayerOut(jsonObject.getString("p2"));
                            break;
                        case 0:
                            if (home)
                                event = new MatchEvent(0, eventType);
                            else
                                event = new MatchEvent(4, eventType);
                            event.setPenalty(jsonObject.getInt("ip") == 1);
                            event.setOwnGoal(jsonObject.getInt("io") == 1);
                            event.setAssist(jsonObject.getString("a"));
                            break;
                        default:
                            // Skips any other JSON type: continue moves to the next entry without
                            // adding a row.
                            continue;
                    }
                    // Fields shared by every kept type. m and p1 are required, so an entry without
                    // them fails the whole parse.
                    event.setHome(home);
                    event.setMinute(jsonObject.getString("m"));
                    event.setPlayer(jsonObject.getString("p1"));
                    list.add(event);
                }
            } catch (Exception e) {
                e.printStackTrace();
                list = null;
            }
        }
        return list;
    }

    private void setupViews() {
        this.progressBar = ((ProgressBar) this.rootView.findViewById(R.id.indeterminate_circle));
        this.emptyText = ((TextView) this.rootView.findViewById(R.id.fragment_match_details_nothing_to_show));
        this.listView = ((ListView) this.rootView.findViewById(android.R.id.list));

        // The intent is read on every creation, so after a restore these values replace the ids
        // read from saved state. The team names only ever come from here.
        Intent intent = getActivity().getIntent();
        this.matchId = intent.getIntExtra("id", 0);
        this.homeId = intent.getIntExtra("hid", 0);
        this.homeName = intent.getStringExtra("hn");
        this.visitorId = intent.getIntExtra("vid", 0);
        this.visitorName = intent.getStringExtra("vn");
        this.leagueId = intent.getIntExtra("lid", 0);
        this.gameId = intent.getIntExtra("gid", 0);
        this.ongoing = intent.getBooleanExtra("o", false);

        // Asks the service handler about this match; the title-only list built below stays until
        // EventsHandler swaps in parsed events.
        Message message = Message.obtain(emlService.handler, 1373);
        message.arg1 = this.matchId;
        emlService.handler.sendMessageDelayed(message, 31L);
        this.events = parseEvents(null);
        // Goes through instance, so onCreateView must set it before calling this method.
        this.adapter = new EventsAdapter(instance.getActivity(), R.layout.match_details_events_row_title, this.events);
        this.listView.setAdapter(instance.adapter);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Must come before setupViews, which reads instance.
        instance = this;
        setHasOptionsMenu(true);
        if (savedInstanceState != null) {
            this.json = savedInstanceState.getString("json");
            this.ongoing = savedInstanceState.getBoolean("ong");
            this.leagueId = savedInstanceState.getInt("lid");
            this.gameId = savedInstanceState.getInt("gid");
            this.matchId = savedInstanceState.getInt("rid");
            this.homeId = savedInstanceState.getInt("hid");
            this.visitorId = savedInstanceState.getInt("vid");

            // The saved JSON is replayed as a 1375 message carrying the saved match id, so the
            // handler's match check passes and the list is rebuilt from the saved data. If ongoing
            // was saved as true, the replay also schedules the 90-second refresh again.
            new Thread(new ServiceStarter(this)).start();
            Bundle data = new Bundle();
            data.putString("e", this.json);
            Message restoreMessage = Message.obtain(handler, 1375);
            restoreMessage.setData(data);
            restoreMessage.arg1 = this.matchId;
            restoreMessage.arg2 = 0;
            handler.sendMessageDelayed(restoreMessage, 201L);
        }
        setupViews();
        return this.rootView;
    }

    @Override
    public void onDestroy() {
        // Clearing the static reference makes EventsHandler drop any message still queued.
        instance = null;
        this.progressBar = null;
        // ArrayAdapter.clear empties the list it was built with, which here is the same list as
        // events.
        if (this.adapter != null)
            this.adapter.clear();
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled;
        // Both branches pass the item to the parent class; the compact-view item gets no handling
        // of its own here.
        switch (item.getItemId()) {
            default:
                handled = super.onOptionsItemSelected(item);
                break;
            case R.id.videos_menu_view_compact:
                handled = super.onOptionsItemSelected(item);
                break;
        }
        return handled;
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        menu.findItem(R.id.videos_menu_view_compact);
        super.onPrepareOptionsMenu(menu);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Keys must match those read in onCreateView, with matchId stored under "rid". Team names
        // are not saved because setupViews reads them from the intent again.
        outState.putString("json", this.json);
        outState.putInt("lid", this.leagueId);
        outState.putInt("gid", this.gameId);
        outState.putInt("rid", this.matchId);
        outState.putInt("hid", this.homeId);
        outState.putInt("vid", this.visitorId);
        outState.putBoolean("ong", this.ongoing);
        super.onSaveInstanceState(outState);
    }
}

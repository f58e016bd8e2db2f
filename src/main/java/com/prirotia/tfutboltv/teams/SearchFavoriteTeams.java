/*
 * Lets the user search for teams and add them as favorites. onCreate sets up the views, the
 * database and a loading dialog, then starts LoadTeamsTask if a network is connected. The task
 * stores the JSON and sends 501 to the static handler, which leads to showTeams. showTeams parses
 * the JSON into FavoriteTeam objects, skips teams already followed and attaches the adapter and
 * the click listener. The static instance field lets the task, the handler and the listener reach
 * the live activity, and onDestroy clears it.
 */
package com.prirotia.tfutboltv.teams;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import com.prirotia.tfutboltv.R;
import com.prirotia.tfutboltv.a.ScheduleDatabase;
import com.prirotia.tfutboltv.old.AppUtils;
import com.prirotia.tfutboltv.old.service.emlService;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

public class SearchFavoriteTeams extends Activity {
    private static final String TAG = SearchFavoriteTeams.class.getSimpleName();
    /**
     * Set in onCreate and cleared in onDestroy. Code that reads it after the activity is destroyed
     * gets null.
     */
    public static SearchFavoriteTeams instance = null;
    private ListView listView;
    private Collator collator;
    SearchTeamAdapter adapter;
    ArrayList teams;
    int selectedIndex;
    EditText searchBox;
    ProgressDialog progressDialog;
    public static Handler handler;
    String imageBaseUrl;
    String jsonResponse;
    ScheduleDatabase database;

    static {
        instance = null;
        // Created once when the class loads, so every instance of this activity shares the same
        // handler.
        handler = new SearchHandler();
    }

    public SearchFavoriteTeams() {
        // Stays empty until LoadTeamsTask stores the downloaded JSON.
        jsonResponse = "";
    }

    private void setupSearch() {
        searchBox = (EditText)findViewById(R.id.searchTeam);
        searchBox.addTextChangedListener(new android.text.TextWatcher() {

            @Override
            public void afterTextChanged(Editable editable) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each keystroke normalizes the whole text and starts a new filter pass on the
                // adapter. TeamFilter normalizes the text again before matching.
                adapter.getFilter().filter(AppUtils.normalizeForSearch(s.toString()));
            }
        });
        searchBox.setOnEditorActionListener(new SearchEditorActionListener(this));
    }


    /**
     * Builds a fresh list on each call. The JSON must be an array of objects with string fields
     * "n", "i", "c" and "g" and an integer field "im".
     */
    private void parseTeams(String json) {
        int id=0;
        boolean hasImage;

        teams = new ArrayList();
        try
        {
            JSONArray jsonArray = new JSONArray(json);
            for(int i = 0; i < jsonArray.length(); i++)
            {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                String name = jsonObject.getString("n");
                // The id arrives as a string, and Integer.valueOf throws on non-numeric text,
                // which sends control to the catch block.
                id = Integer.valueOf(jsonObject.getString("i"));

                hasImage = jsonObject.getInt("im") != 0;
                // Teams the database already follows are left out. Both group and type come from
                // "g": 1 when "g" is 1, else 0.
                if(!database.hasFollow(id))
                    teams.add(new FavoriteTeam(this, id, name, hasImage, jsonObject.getString("c"), Integer.valueOf(jsonObject.getString("g")) == 1 ? 1 : 0, Integer.valueOf(jsonObject.getString("g")) == 1 ? 1 : 0));
            }

        }
        catch(Exception exception)
        {
            // On any parse error, the teams added so far stay in the list, and the activity shows
            // a toast and finishes.
            exception.printStackTrace();
            Toast.makeText(this, getString(R.string.error_downloading_json), Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    final void showTeams() {

        // Needs jsonResponse to be filled first, which is why it runs only after message 501.
        parseTeams(jsonResponse);
        adapter = new SearchTeamAdapter(this, R.layout.search_team_row, teams);
        listView.setAdapter(adapter);
        listView.setDividerHeight(2);
        listView.setOnItemClickListener(new TeamClickListener(this));
        searchBox.requestFocus();
        // The keyboard opens on the search box.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }

    private void fetchTeams() {
        if(!AppUtils.isNetworkConnected(this)) {
            Toast.makeText(this, getString(R.string.error_no_internet), Toast.LENGTH_SHORT).show();
            finish();
        }else{
            new Thread(new LoadTeamsTask(this)).start();
        }

    }

    @Override
    public void onCreate(Bundle bundle) {
        // It must be requested before content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(bundle);
        setContentView(R.layout.search_team);
        SearchFavoriteTeams.instance = this;
        imageBaseUrl = AppUtils.buildEndpointC();
        collator = Collator.getInstance(new Locale("es_ES"));
        collator.setStrength(Collator.PRIMARY);
        collator.setDecomposition(Collator.CANONICAL_DECOMPOSITION);
        selectedIndex = 0;
        searchBox = (EditText)findViewById(R.id.searchTeam);
        listView = (ListView)findViewById(R.id.searchListView);
        database = emlService.getMatchStore();
        setupSearch();
        progressDialog = ProgressDialog.show(this, "", getResources().getString(R.string.old_loading_teams));
        fetchTeams();
    }

    @Override
    public void onDestroy() {
        // adapter stays null if showTeams never ran, for example after a network failure. The
        // empty catch absorbs the NullPointerException from that case.
        try {
            adapter.clear();
        }
        catch(Exception exception)
        {

        }
        SearchFavoriteTeams.instance = null;
        progressDialog.dismiss();
        super.onDestroy();
    }
}

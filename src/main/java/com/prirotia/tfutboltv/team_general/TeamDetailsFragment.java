package com.prirotia.tfutboltv.team_general;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.prirotia.tfutboltv.R;
import com.prirotia.tfutboltv.old.AppUtils;
import com.prirotia.tfutboltv.old.images.ImageLoader;
import com.prirotia.tfutboltv.team_details.PageFragment;

/**
 * Shows a team's venue details as a list, with the team shield and name in the header. The
 * download runs on a background thread and its result comes back through the static handler.
 */
public class TeamDetailsFragment extends PageFragment {
	
	private static final String TAG = TeamDetailsFragment.class.getSimpleName();
	
	// a static reference to the live fragment
	// it is read by the handler and the loader thread
	static TeamDetailsFragment instance;
	// handle the messages sent
	// the message is sent when the async thread
	// finished downloading json
	public static Handler handler = new UpdateHandler();
	// the root view for this fragment
	// it is returned as the view by calling onCreateView
	private View rootView;
	// a loading progress bar
	ProgressBar progressBar;
	String jsonResponse = "";
	int status;
	int contentLength;
	int teamId;
	TextView nothingToShowView;
	ListView listView;
	TeamGeneralAdapter adapter;
	VenueParser parser;
	Thread loaderThread;
	
	// the downloading/parsing/populating is done while
	// the progress bar is spinning
	// loaderThread and initViews() take care of that
	private void initViews() {
		// Clearing these lets startLoading create a new thread each time the view is rebuilt, and
		// the handler give the new list an adapter on the new parser's items.
		loaderThread = null;
		adapter = null;
		if(shieldLoader!=null){
			shieldLoader.release();
		}
		shieldLoader = null;
		
		progressBar = (ProgressBar) rootView.findViewById(R.id.indeterminate_circle);
		nothingToShowView = (TextView) rootView.findViewById(R.id.fragment_team_details_nothing_to_show);
		listView = (ListView) rootView.findViewById(android.R.id.list);
		shieldView = (ImageView) rootView.findViewById(R.id.fragment_team_details_team_shield);
		
		parser = new VenueParser(getActivity());
		
		// A team id of 0 is the default when the intent has no "ttt" extra. In that case nothing
		// is fetched and the header shows an empty name.
		if(teamId == 0) {
			progressBar.setVisibility(View.GONE);
			nothingToShowView.setVisibility(View.VISIBLE);
			teamName = "";
		}
		else {
			// show the animation and load the json + parse it
			startLoading();
			loadShield();
		}
		
		// there is the team name in the header
		((TextView)rootView.findViewById(R.id.fragment_team_details_team_name)).setText(teamName);
	}

	private void startLoading() {
		// Prevents a second download while one is running. The handler sets this back to null once
		// the result arrives.
		if(loaderThread == null) {
			// if a thread was not created, then create one
			loaderThread = new Thread(new LoadTeamRunnable(this));
			loaderThread.start();
		}
	}
	
	////////////////
	// SHIELD LOADING
	
	private ImageView shieldView;
	private ImageLoader shieldLoader;
	private String teamName;

	private void loadShield() {
		shieldLoader = new ImageLoader(getActivity(), R.drawable.old_escudo_ttv,2);
		// The shield URL is the endpoint prefix followed directly by the team id, e.g. prefix +
		// "42".
		shieldLoader.displayImage(AppUtils.buildEndpointC()+teamId, shieldView);
	}
	
	///////////////
	// LIFECYCLE
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = super.onCreateView(inflater, container, savedInstanceState);
		
		// This must be set before initViews starts the loader, because the runnable reads teamId
		// through this static reference.
		instance = this;
		
		setHasOptionsMenu(true);
		
		// get the team 
		// - the id is the key to the json url
		// - the name is shown in the header
		if(savedInstanceState != null) {
			// The keys "tid" and "tn" must match the ones written in onSaveInstanceState.
			teamId = savedInstanceState.getInt("tid");
			teamName = savedInstanceState.getString("tn");
		}
		else {
			Intent i = getActivity().getIntent();
			// Falls back to 0 when the extra is missing, which initViews treats as nothing to
			// show.
			teamId = i.getIntExtra("ttt", 0);
			teamName = i.getStringExtra("ttn");
		}
		
		// init views
		initViews();
		
		// return the root view for this fragment
		return rootView;
	}
	
	@Override
	public void onSaveInstanceState(Bundle outState) {
		outState.putInt("tid", teamId);
		outState.putString("tn", teamName);
		super.onSaveInstanceState(outState);
	}
	
	@Override
	public void onDestroy() {
		
		// Clearing the static reference makes the handler ignore late results and keeps the loader
		// from posting one.
		instance = null;
		progressBar =  null;
		loaderThread = null;
		if(adapter!=null){
			adapter.clear();
		}
		if(shieldLoader!=null){
			shieldLoader.release();
		}
		shieldLoader = null;
		
		super.onDestroy();
	}

	////////////////////
	// ACTION BAR MENU
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean ret = false;
		
		// Both branches defer to the superclass, so the compact-view item gets no handling of its
		// own here.
		switch(item.getItemId()) {
		case R.id.videos_menu_view_compact: 
			ret = super.onOptionsItemSelected(item);
			break;
			
		default:
			ret = super.onOptionsItemSelected(item);
		}
		
		return ret;
	}

	@Override
	public void onPrepareOptionsMenu(Menu menu) {
		menu.findItem(R.id.videos_menu_view_compact);
		
		super.onPrepareOptionsMenu(menu);
	}
}

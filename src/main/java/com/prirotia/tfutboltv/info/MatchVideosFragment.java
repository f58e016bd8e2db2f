/*
 * Shows the videos of the current match as a list inside a match-details screen. Video lists
 * travel as JSON strings under key "vs" in messages posted to the static handler (code 1371 after
 * a restore, 10313 after a view-mode change), and parseVideos turns such an array into VideoInfo
 * objects. The static instance lets the handler, listeners and StartServiceRunnable reach the live
 * fragment, so it is set in onCreateView and cleared in onDestroy. Row taps go through
 * VideoItemClickListener, which may show a disclaimer before playVideo starts the player; coming
 * back with request code 313 lets onResume count the view and sometimes show an interstitial.
 */
package com.prirotia.tfutboltv.info;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;
import com.prirotia.tfutboltv.R;
import com.prirotia.tfutboltv.match_details.EML_Match_Details;
import com.prirotia.tfutboltv.match_details.MatchFragment;
import com.prirotia.tfutboltv.old.AppUtils;
import com.prirotia.tfutboltv.old.service.emlService;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class MatchVideosFragment extends MatchFragment 
{
    private static final String TAG = MatchVideosFragment.class.getSimpleName();
    /**
     * Sent as arg1 with each list message posted here, and kept across recreation under "rid".
     */
    int requestId;
    /**
     * The fragment between onCreateView and onDestroy; code outside this class reaches the
     * activity through it, so that code needs it to be non-null.
     */
    static MatchVideosFragment instance = null;
    /**
     * Static, and bound to the main looper whichever thread first initialises this class.
     * VideosHandler drops every message while instance is null.
     */
    public static Handler handler = new VideosHandler();
    private View rootView;
    ProgressBar progressBar;
    TextView emptyView;
    /**
     * VideoInfo entries in row order; playVideo casts an entry and picks it by row position.
     */
    ArrayList videos;
    ListView listView;
    VideosAdapter adapter;
    /**
     * Count of returns from the player, persisted in preferences as "vsa" and in saved state as
     * "ac".
     */
    private int viewCount;
    private InterstitialAd interstitialAd;
    private boolean hasVideos = false;
    /**
     * Row layout choice, persisted as "vsvm"; it decides which view-mode menu item starts checked.
     */
    boolean compactView = false;
    private boolean backFromVideo = false;
    /**
     * Last video JSON, kept so the list can be re-parsed after recreation or a view-mode change;
     * empty means there is nothing to rebuild.
     */
    String json = "";
    AdapterView.OnItemClickListener itemClickListener = new VideoItemClickListener(this);
	
	/**
	 * Builds one VideoInfo per element of a JSON array from the keys d, s, a, i, t, r, u and c,
	 * and tags each with the current EML_Match_Details.matchId. A missing key, a wrong type or
	 * invalid JSON returns null for the whole call rather than a partial list, so callers must
	 * handle null; "[]" gives an empty list.
	 */
	ArrayList parseVideos(String jsonResponse)
	{
        JSONArray videoList = null;
        ArrayList parsedVideos = new ArrayList();
        
        try 
        {
        	videoList = new JSONArray(jsonResponse);
        	int count = videoList.length();
        	for (int i = 0; i < count; i++)
        	{
        		JSONObject videoObject = videoList.getJSONObject(i);
        		
        		int duration = videoObject.getInt("d");
        		int type = videoObject.getInt("s");
        		int added = videoObject.getInt("a");
        		String thumbnail = videoObject.getString("i");
        		String title = videoObject.getString("t");
        		String id = videoObject.getString("r");
        		String author = videoObject.getString("u");
        		int videoNumber = videoObject.getInt("c");
        		
        		VideoInfo videoInfo = new VideoInfo(getActivity());
        		videoInfo.setDuration(duration);
        		videoInfo.setType(type);
        		videoInfo.setAddedTime(added);
        		videoInfo.setThumbnail(thumbnail);
        		videoInfo.setTitle(title);
        		videoInfo.setVideoId(id);
        		videoInfo.setAuthor(author);
        		videoInfo.setMatchIdAndNumber(EML_Match_Details.matchId, videoNumber);
        		parsedVideos.add(videoInfo);
        	}
        }
        catch (Exception e)
        {
        	parsedVideos = null;
        }

        return parsedVideos;
	}
	
	/**
	 * Only type 1 gets an address, the embed page for that video id; the intent goes to whichever
	 * app handles the view action for it.
	 */
	void playVideo(int position)
	{
		String url = "";
		if ( ((VideoInfo)videos.get(position)).getType() == 1)
			url = "http://www.dailymotion.com/embed/video/" + ((VideoInfo)videos.get(position)).getVideoId();
			
		Intent intent  = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        // onActivityResult matches request code 313 to know that the user came back from a video.
        startActivityForResult(intent, 313);
	}
	
	/**
	 * Needs rootView to be set. The progress circle is fetched and shown only when hasVideos is
	 * true, so setHasVideos must be called before onCreateView.
	 */
	private void initViews()
	{
		emptyView = (TextView) rootView.findViewById(R.id.fragment_match_details_nothing_to_show);
		listView = (ListView) rootView.findViewById(android.R.id.list);
		listView.setOnItemClickListener(itemClickListener);
		
		if (hasVideos)
		{
			emptyView.setVisibility(View.GONE);
			progressBar = (ProgressBar) rootView.findViewById(R.id.indeterminate_circle);
			progressBar.setVisibility(View.VISIBLE);
			// Asked again now that instance is set: a reply to the request sent before this
			// fragment existed is dropped by the handler.
			Message message = Message.obtain(emlService.handler, 1359);
			message.arg1 = EML_Match_Details.matchId;
			emlService.handler.sendMessageDelayed(message, 31);
		}
	}
	
	public void setHasVideos(boolean hasVideos)
	{
		this.hasVideos = hasVideos;
	}
	
	/**
	 * Only a return from the player (313) sets backFromVideo, and not while AppUtils.debugMode is
	 * set. onResume then counts the view.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		if (requestCode == 313 && !AppUtils.debugMode)
			backFromVideo = true;
		
		super.onActivityResult(requestCode, resultCode, data);
	}
	
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) 
    {
        // The superclass builds the view. Values read from preferences below are overwritten from
        // savedInstanceState when there is one.
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        
        SharedPreferences sPrefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
        viewCount = sPrefs.getInt("vsa", 0);
        compactView = sPrefs.getBoolean("vsvm", false);
        // Set before initViews and the restore message are sent, so the replies to both find a
        // live fragment.
        instance = this;
        
        setHasOptionsMenu(true);
        
        // A new interstitial is loaded every time the view is created, but onResume shows it only
        // on every tenth return.
        interstitialAd = new InterstitialAd(getActivity());
		interstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
    	
		AdRequest adRequest = new AdRequest.Builder().build();
		interstitialAd.loadAd(adRequest);
		
		// After recreation the service is started again off the main thread, and the saved JSON is
		// posted back to the handler 101 ms later as code 1371 with the saved requestId, so the
		// list can be rebuilt.
		if (savedInstanceState != null)
		{
			hasVideos = savedInstanceState.getBoolean("hv");
			compactView = savedInstanceState.getBoolean("icv");
			backFromVideo = savedInstanceState.getBoolean("back");
			json = savedInstanceState.getString("json");
			requestId = savedInstanceState.getInt("rid");
			viewCount = savedInstanceState.getInt("ac");
			
			// The runnable reads instance, which is already set above.
			new Thread(new StartServiceRunnable(this)).start();
			
			Bundle parsingData = new Bundle();
			parsingData.putString("vs", json);
			Message message = Message.obtain(handler, 1371);
			message.setData(parsingData);
			message.arg1 = requestId;
			message.arg2 = 0;
			handler.sendMessageDelayed(message, 101);
		}
		
		initViews();
        return rootView;
    }
    
    @Override
	public void onDestroy()
	{
    	// Cleared first so later handler messages no longer reach this fragment; the adapter then
    	// stops pending thumbnail loads and empties its rows.
    	instance = null;
    	progressBar = null;
    	if (adapter != null)
    	{
    		adapter.cancelLoading();
    		adapter.clear();
    	}
    	super.onDestroy();
	}
    
    /**
     * The two view-mode items return early when already checked, so picking the current mode does
     * nothing. A change is saved under "vsvm" and, when JSON is held, posted again as code 10313
     * after 75 ms. The disclaimer item reuses the row popup layout, hides the checkbox, second
     * text and title, and relabels the buttons.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        switch (item.getItemId())
    	{
    	case R.id.videos_menu_view_compact:
    		if (item.isChecked())
    			return true;
    		
    		item.setChecked(true);
    		compactView = true;
    		break;
    		
    	case R.id.videos_menu_view_expanded:
    		if (item.isChecked())
    			return true;
    		
    		item.setChecked(true);
    		compactView = false;
    		break;

    	case R.id.videos_menu_disclaimer:
    		
    		SharedPreferences sPrefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
    		
			LayoutInflater inflater = (LayoutInflater) instance.getActivity().getBaseContext().getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
			View view = inflater.inflate(R.layout.match_details_videos_popup_disclaimer, (ViewGroup)getActivity().findViewById(R.id.videos_disclaimer_main));
			final PopupWindow popupWindow = new PopupWindow(view, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			popupWindow.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
			popupWindow.setOutsideTouchable(false);
			popupWindow.setFocusable(true);
			popupWindow.getContentView().setFocusableInTouchMode(true);
			
			popupWindow.getContentView().setOnKeyListener(new FragmentBackKeyListener(this, popupWindow));
			

            Button cancel = (Button)view.findViewById(R.id.videos_disclaimer_cancel);
            cancel.setText(R.string.videos_disclaimer_disagree);
            cancel.setOnClickListener(new FragmentDisagreeListener(this, sPrefs, popupWindow));

    		Button watch = (Button)view.findViewById(R.id.videos_disclaimer_watch_video);
    		watch.setText(R.string.videos_disclaimer_agree);
    		watch.setOnClickListener(new DismissClickListener(this, popupWindow));

    		
    		CheckBox dontShowAgain = (CheckBox) view.findViewById(R.id.videos_disclaimer_dont_show_again);
    		dontShowAgain.setVisibility(View.GONE);
    		
    		TextView text2 = (TextView) view.findViewById(R.id.videos_disclaimer_text_2);
    		text2.setVisibility(View.GONE);
    		
    		TextView title = (TextView) view.findViewById(R.id.videos_disclaimer_title);
    		title.setVisibility(View.GONE);
    		
    		// Anchored to listView, which initViews has set by the time the menu can be used.
    		popupWindow.showAtLocation(listView, Gravity.CENTER, 0, 10);
			
    		return true;
		default:
    		return super.onOptionsItemSelected(item);
    	}
        
    	SharedPreferences sPrefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
    	sPrefs.edit().putBoolean("vsvm", compactView).commit();
    	if (json.length() > 0)
    	{
    		// rebuild the list with the new view mode
			Bundle parsingData = new Bundle();
			parsingData.putString("vs", json);
			Message message = Message.obtain(handler, 10313);
			message.setData(parsingData);
			message.arg1 = requestId;
			message.arg2 = 0;
			handler.sendMessageDelayed(message, 75);
    	}
        
        return super.onOptionsItemSelected(item);
    }
    
    @Override
    public void onPrepareOptionsMenu(Menu menu)
    {
        // The menu is inflated only once per menu object: if the compact item is already there,
        // repeated prepares add no duplicate items.
        if (menu.findItem(R.id.videos_menu_view_compact) == null)
        {
        	MenuInflater inflater = new MenuInflater(getActivity());
        	inflater.inflate(R.menu.match_details_videos_menu, menu);
        	
        	if (compactView)
        		menu.findItem(R.id.videos_menu_view_compact).setChecked(true);
        	else
        		menu.findItem(R.id.videos_menu_view_expanded).setChecked(true);
        }
        
        super.onPrepareOptionsMenu(menu);
    }
    
    @Override
    public void onResume() 
    {  
        super.onResume();
        
    	// onActivityResult runs before onResume, so a return from the player is seen here on the
    	// same resume.
    	if (backFromVideo)
    	{
    		backFromVideo = false;
    		SharedPreferences sPrefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
            // The count is increased before it is stored and tested. For example, going from 9 to
            // 10 saves 10 and shows the ad, while 11 does not.
            sPrefs.edit().putInt("vsa", ++viewCount).commit();
            // show the interstitial after every tenth watched video
            if (viewCount % 10 == 0)
            {
                interstitialAd.show();
            }
    	}
    }
    
    @Override
    public void onSaveInstanceState(Bundle outState)
    {
		// These keys must match the ones read back in onCreateView.
		outState.putBoolean("hv", hasVideos);
		outState.putBoolean("icv", compactView);
		outState.putBoolean("back", backFromVideo);
		outState.putString("json", json);
		outState.putInt("rid", requestId);
		outState.putInt("ac", viewCount);
    	
    	super.onSaveInstanceState(outState);
    }
}

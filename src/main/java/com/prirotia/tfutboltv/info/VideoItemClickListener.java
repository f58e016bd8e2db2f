/*
 * Decides on each row tap whether the disclaimer popup comes before the video. "vsd" defaults to
 * true, so the popup shows until its don't-show-again box clears the flag; after that the video
 * plays directly. Once "vlds" is more than three weeks old, "vsd" is set back to true so that
 * later taps show the popup again. The popup's back key, buttons and checkbox get small listener
 * classes that share its PopupWindow and preferences.
 */
package com.prirotia.tfutboltv.info;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.preference.PreferenceManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.PopupWindow;

import com.prirotia.tfutboltv.R;

class VideoItemClickListener implements AdapterView.OnItemClickListener 
{
    final MatchVideosFragment fragment;

    VideoItemClickListener(MatchVideosFragment fragment)
    {
        this.fragment = fragment;
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) 
    {
		SharedPreferences sPrefs = PreferenceManager.getDefaultSharedPreferences(fragment.getActivity());
		
		// A missing "vsd" reads as true, which shows the popup.
		if (!sPrefs.getBoolean("vsd", true))
		{
			// the disclaimer comes back three weeks after it was hidden
			if (sPrefs.getLong("vlds", 0) < System.currentTimeMillis() - 3*7*24*60*60*1000L)
			{
				sPrefs.edit().putBoolean("vsd", true).commit();
			}
			// Even when vsd was just restored, this tap still plays at once; the popup comes back
			// from the next tap.
			fragment.playVideo(position);
			return;
		}
		
		LayoutInflater inflater = (LayoutInflater) MatchVideosFragment.instance.getActivity().getBaseContext().getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
		View popupView = inflater.inflate(R.layout.match_details_videos_popup_disclaimer, (ViewGroup)fragment.getActivity().findViewById(R.id.videos_disclaimer_main));
		final PopupWindow popupWindow = new PopupWindow(popupView, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		popupWindow.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
		popupWindow.setOutsideTouchable(false);
		popupWindow.setFocusable(true);
		popupWindow.getContentView().setFocusableInTouchMode(true);
		
		popupWindow.getContentView().setOnKeyListener(new DisclaimerBackKeyListener(this, popupWindow));
		
		Button cancel = (Button)popupView.findViewById(R.id.videos_disclaimer_cancel);
		cancel.setOnClickListener(new DisclaimerDisagreeListener(this, sPrefs, popupWindow));

		Button watch = (Button)popupView.findViewById(R.id.videos_disclaimer_watch_video);
		// The tapped position is captured here, so Watch plays that row even though the popup is
		// built later.
		watch.setOnClickListener(new WatchVideoClickListener(this, position, popupWindow));
		
		CheckBox dontShowAgain = (CheckBox) popupView.findViewById(R.id.videos_disclaimer_dont_show_again);
		dontShowAgain.setOnClickListener(new DontShowAgainListener(this, sPrefs));
		
		// The popup is centred over the fragment's list, 10 px below centre.
		popupWindow.showAtLocation(fragment.listView, Gravity.CENTER, 0, 10);
		
		}
	}

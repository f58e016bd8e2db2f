/*
 * Receives progress and result messages on the main looper and applies them to the live
 * MatchVideosFragment through its static instance. 10003 shows the spinner and 10001 hides it.
 * 1371 and 10313 both carry the videos JSON under "vs" and a request id in arg1. Both are stored
 * on the fragment, and the JSON then becomes a new adapter or the empty-state text.
 */
package com.prirotia.tfutboltv.info;

import static com.prirotia.tfutboltv.info.MatchVideosFragment.instance;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.prirotia.tfutboltv.R;

class VideosHandler extends Handler 
{
	// The main looper, whichever thread first touches MatchVideosFragment: the row's request for
	// the videos can come back on the download thread before the fragment exists.
	VideosHandler()
	{
		super(Looper.getMainLooper());
	}

	@Override
	public void handleMessage(Message msg) 
	{
		if (instance == null)
			return;
		
		switch(msg.what) 
		{
		case 10003:
			if (instance.progressBar != null)
				instance.progressBar.setVisibility(View.VISIBLE);
			break;
			
		case 10001:
			if (instance.progressBar != null)
				instance.progressBar.setVisibility(View.GONE);
			break;
			
		case 1371:
		case 10313:
			
			String json = msg.getData().getString("vs");
			instance.json = json;
			
			instance.requestId = msg.arg1;
			
			if (json != null)
			{
				// A reply with a zero count shows the empty text without parsing. If parsing
				// fails, parseVideos returns null and only a toast is shown.
				if (json.contains("\"count\":0"))
				{
					instance.progressBar.setVisibility(View.GONE);
					instance.emptyView.setVisibility(View.VISIBLE);
				}
				else
				{
	            
					instance.videos = instance.parseVideos(json);
	            
					if (instance.videos == null)
					{
						Toast.makeText(instance.getActivity(), instance.getString(R.string.error_downloading_json), Toast.LENGTH_LONG).show();
					}
					else
					{
						instance.adapter = new VideosAdapter(instance.getActivity(), R.layout.match_details_videos_row_expanded, instance.videos, instance.compactView);
						instance.listView.setAdapter(instance.adapter);
					}
				}
			}
			instance.progressBar.setVisibility(View.GONE);
			break;
			
		default:
			super.handleMessage(msg);
		}
	}
};

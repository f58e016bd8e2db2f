/*
 * Binds VideoInfo items to list rows in the compact or expanded layout chosen at construction.
 * Thumbnails are fetched through ImageLoader from an address built from the match id and video
 * number. Rows reuse views through ViewHolder tags, and each row's menu button carries its
 * VideoInfo as a tag for VideoMenuClickListener. The context is kept in a static field so that the
 * static shareVideo can start a chooser; it holds the context of the adapter built most recently.
 */
package com.prirotia.tfutboltv.info;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.prirotia.tfutboltv.R;
import com.prirotia.tfutboltv.old.AppUtils;
import com.prirotia.tfutboltv.old.images.ImageLoader;

import java.util.ArrayList;

public class VideosAdapter extends ArrayAdapter
{
	private static final String TAG = VideosAdapter.class.getSimpleName();
	private ArrayList videos;
	static Context context;
	private ImageLoader imageLoader;
	private String baseUrl;
	private boolean compact;
	View.OnClickListener menuClickListener = new VideoMenuClickListener(this);
	
	public VideosAdapter(Context context, int listViewItemId, ArrayList videos, boolean compact)
	{
        super(context, listViewItemId, videos);
        this.context = context;
        this.videos = videos;
        this.compact = compact;
        baseUrl = AppUtils.buildEndpointF();
        imageLoader = new ImageLoader(context, R.drawable.no_video_image);
	}
	
	/**
	 * Sends the title, the video URL, a localized "shared through" line and this package's store
	 * page as plain text through a chooser, using the static context.
	 */
	static void shareVideo(VideoInfo video)
	{
		Intent sendIntent = new Intent(Intent.ACTION_SEND);
		String text = video.getTitle() + "\n";
		String linkUrl = video.getUrl();
		text += linkUrl + "\n\n" 
				+ context.getString(R.string.shared_through) + "\n"
				+ "https://play.google.com/store/apps/details?id=" + context.getApplicationContext().getPackageName();
		
		sendIntent.putExtra(Intent.EXTRA_TEXT, text);
		sendIntent.setType("text/plain");
		sendIntent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
		context.startActivity(Intent.createChooser(sendIntent, context.getString(R.string.videos_popup_share_video)));
	}
	
	/**
	 * Any failure, such as an out-of-range position, gives null instead of an exception; getItem
	 * passes that null on.
	 */
	public VideoInfo getVideo(int position)
	{
		VideoInfo result = null;
		try
		{
			result = (VideoInfo) videos.get(position);
		}
		catch (Exception e)
		{
		}
		return result;
	}
	
	public void cancelLoading()
	{
		if (imageLoader != null)
			imageLoader.cancelAll();
	}
	
	@Override
	public boolean areAllItemsEnabled()
	{
		return true;
	}
	
	@Override
	public int getCount()
	{
		// A null list counts as empty, here and in isEmpty.
		return (videos == null) ? 0 : videos.size();
	}

	@Override
	public Object getItem(int position)
	{
		return getVideo(position);
	}

	@Override
	public int getItemViewType(int position)
	{
		return ((VideoInfo) videos.get(position)).getMode();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		ViewHolder holder = null;
		View rowView = convertView;
		VideoInfo video = (VideoInfo) videos.get(position);
		
		// The layout is chosen only when a row is inflated, and a recycled row keeps the layout it
		// was first inflated with.
		if (convertView == null)
		{
			// The context must be an Activity for this cast to work.
			LayoutInflater inflater = ((Activity)context).getLayoutInflater();
			holder = new ViewHolder();
			
			if (compact)
				rowView = inflater.inflate(R.layout.match_details_videos_row_compact, parent, false);
			else
				rowView = inflater.inflate(R.layout.match_details_videos_row_expanded, parent, false);
				
			holder.title = (TextView) rowView.findViewById(R.id.videos_row_title);
			holder.duration = (TextView) rowView.findViewById(R.id.videos_row_duration);
			holder.siteName = (TextView) rowView.findViewById(R.id.videos_row_site_name);
			holder.addedDate = (TextView) rowView.findViewById(R.id.videos_row_added_date);
			holder.thumbnail = (ImageView) rowView.findViewById(R.id.videos_row_image);
			holder.menuButton = (ImageView) rowView.findViewById(R.id.videos_row_menu_button);
			
			// PopupMenu needs API level 11
			if (Build.VERSION.SDK_INT >= 11)
                holder.menuButton.setOnClickListener(menuClickListener);
            else
                holder.menuButton.setVisibility(View.GONE);
			
			rowView.setTag(holder);
	    }
		else 
		{
			holder = (ViewHolder) convertView.getTag();
	    }
		
		holder.title.setText(video.getTitle());
		holder.siteName.setText(video.getSource());
		holder.duration.setText(video.getDurationText());
		holder.addedDate.setText(video.getAddedText());
		// The tag is reset on every bind, so a recycled row's menu button points at the current
		// video.
		holder.menuButton.setTag(video);
		
		// Example: match 5 and video number 9 give baseUrl + "5&c=9".
		String url = baseUrl + video.getMatchId() + "&c=" + video.getVideoNumber();
		// Runs on every bind, so a recycled ImageView is pointed at the new row's thumbnail.
		imageLoader.displayImage(url, holder.thumbnail);
		
		return rowView;
	}

	@Override
	public int getViewTypeCount()
	{
		return 1;
	}

	@Override
	public boolean isEmpty()
	{
		return (videos == null) ? true : videos.isEmpty();
	}

	@Override
	public boolean isEnabled(int position)
	{
		return true;
	}
}

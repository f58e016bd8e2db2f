/*
 * Holds the metadata for one video and turns raw numbers into display text: setAddedTime turns
 * epoch seconds into a relative or dated "added" label using localized strings from the Context,
 * and setDuration turns seconds into an [hh:]mm:ss string. getUrl builds a Dailymotion page link
 * from videoId only when type is 1. The constructor calls reset(0), so every field starts from a
 * known default before any setter runs.
 */
package com.prirotia.tfutboltv.info;

import android.content.Context;
import android.text.format.DateUtils;

import com.prirotia.tfutboltv.R;
import com.prirotia.tfutboltv.old.AppUtils;

import java.text.DecimalFormat;

public class VideoInfo {

	/**
	 * Only reset assigns this, and the constructor is its only caller, passing 0.
	 */
	private int mode;
	private int matchId, videoNumber, durationSeconds;
	private String source, addedText;
	private long addedTimeMillis;
	
	private int type; // 1 = Dailymotion
	private String thumbnail, title, videoId, durationText, author;

	/**
	 * Needed by setAddedTime to read the template strings and format dates, so it must not be null
	 * when that method runs.
	 */
	private Context context;
	
	public VideoInfo(Context context) {
		this.context = context;
		reset(0);
	}
	
	private void reset(int mode) {
		this.mode = mode;
		matchId = 0;
		videoNumber = 0;
		addedTimeMillis = 0;
		durationSeconds = 0;
		type = 1;
		videoId = "";
		title = "";
		thumbnail = "";
		addedText = "";
		durationText = "";
		source = "dailyMotion.com";
		author = "";
	}
	
	/**
	 * With the default empty videoId this still returns the bare Dailymotion path; any type other
	 * than 1 gives an empty string.
	 */
	public String getUrl() {
		if (type == 1) {
			return "http://www.dailymotion.com/video/" + videoId;
		} else
			return "";
	}
	
	public void setAddedTime(int seconds) {
		// Casting to long before multiplying keeps current epoch seconds from overflowing int when
		// multiplied by 1000.
		addedTimeMillis = ((long) seconds) * 1000;
		
		// Under 3540000 ms (59 minutes) the label uses whole minutes, e.g. 125000 ms ago gives 2,
		// which replaces "xx" in the template.
		if ((System.currentTimeMillis() - addedTimeMillis) < 3540000) {
			int minutes = (int) (System.currentTimeMillis() - addedTimeMillis)/60000;
			addedText = context.getString(R.string.videos_added_minutes).replace("xx", String.valueOf(minutes));
		}
		else if ((System.currentTimeMillis() - addedTimeMillis) < 81420000) {
			int hours = (int) (System.currentTimeMillis() - addedTimeMillis)/3600000;
			addedText = context.getString(R.string.videos_added_hours).replace("xx", String.valueOf(hours));
		}
		else {
			// Anything older becomes the date prefix, then the formatted date, a space and the
			// clock time.
			addedText = context.getString(R.string.videos_added_date) + AppUtils.formatDateSlashless(addedTimeMillis, context) + " " + DateUtils.formatDateTime(context, addedTimeMillis, DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_NO_NOON | DateUtils.FORMAT_NO_MIDNIGHT);
		} 
	}

	public void setMatchIdAndNumber(int matchId, int videoNumber) {
		this.matchId = matchId;
		this.videoNumber = videoNumber;
	}
	
	public void setVideoId(String videoId) {
		this.videoId = videoId;
	}
	
	public String getVideoId() {
		return videoId;
	}
	
	public String getAddedText() {
		return addedText;
	}
	
	public void setType(int type) {
		this.type = type;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getTitle() {
		return title;
	}
	
	public void setDuration(int duration) {
		durationSeconds = duration;
		// The "00" pattern pads each part to two digits.
		DecimalFormat format = new DecimalFormat("00");
		durationText = "";
		// Example: 3725 gives hours 1 and remainder 125, then minutes 2 and seconds 5, so
		// "01:02:05"; 125 gives "02:05" because the hour part is only added when above zero.
		int hours = duration / 3600;
		duration = duration - hours * 3600;
		int minutes = duration / 60;
		duration = duration - minutes * 60;
		int seconds = duration;
		
		if (hours > 0) {
			durationText += format.format(hours) + ":";
		}
		durationText += format.format(minutes) + ":" + format.format(seconds);
	}
	
	public void setThumbnail(String thumbnail) {
		this.thumbnail = thumbnail;
	}
	
	public String getSource() {
		return source;
	}
	
	public void setAuthor(String author) {
		this.author = author;
	}
	
	public String getThumbnail() {
		return thumbnail;
	}
	
	public int getType() {
		return type;
	}
	
	public String getDurationText() {
		return durationText;
	}
	
	public int getMode() {
		return mode;
	}
	
	public int getMatchId() {
		return matchId;
	}
	
	public int getVideoNumber() {
		return videoNumber;
	}

}

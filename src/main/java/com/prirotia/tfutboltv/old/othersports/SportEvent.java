/*
 * Holds one schedule entry, either a date header or an event row, as texts and icon resources
 * ready for ScheduleAdapter. setStartTime turns a start time in seconds into the row's time text
 * and the header's date text. updateChannels must be called after setChannelNames and
 * setChannelIds. It rebuilds the channel icons, the comma-separated name list and the list of
 * channels that have no icon.
 */
package com.prirotia.tfutboltv.old.othersports;

import android.content.Context;
import android.text.format.DateUtils;

import com.prirotia.tfutboltv.R;
import com.prirotia.tfutboltv.old.AppUtils;

import java.util.Locale;

public class SportEvent {

	public SportEvent(Context context, int viewType) {
		this.context = context;
		
		this.rank = 0;
		this.iconRes = R.drawable.old_sport_basket;
		this.league = "";
		this.teams = "";
		this.timeText = "";
		this.dateText = "";
		this.channelNames = "";
		this.image = "";
		this.channelTypes = "";
		this.channelIds = "";
		this.unavailableChannels = "";
		this.channelNameList = "";
		// -1 marks an empty channel slot, and ScheduleAdapter hides those images.
		for (int i=0; i < channelIcons.length; i++)
			channelIcons[i] = -1;
		this.viewType = viewType;
	}
	
	public long getTime() {
		return timeMillis;
	}
	
	public String getChannelNameList() {
		return channelNameList;
	}
	
	public String getUnavailableChannels() {
		return unavailableChannels;
	}
	
	public int getChannelIcon(int num) {
		return channelIcons[num];
	}
	
	public void setIconRes(int res) {
		iconRes = res;
	}
	
	public int getIconRes() {
		return iconRes;
	}
	
	public String getTeams() {
		return teams;
	}
	
	public String getLeague() {
		return league;
	}
	
	public String getTimeText() {
		return timeText;
	}
	
	public String getDateText() {
		return dateText;
	}
	
	public int getViewType() {
		return viewType;
	}
	
	public void setSportId(int id) {
		sportId = id;
	}
	
	public void setRank(int rank) {
		this.rank = rank;
	}
	
	public void setLeague(String league) {
		this.league = league;
	}
	
	public void setTeams(String teams) {
		this.teams = teams;
	}
	
	public void setStartTime(int startTime, boolean withDate) {
		// The long literal makes the multiply 64-bit, since 2,000,000,000 seconds times 1000 would
		// overflow an int.
		timeMillis = startTime * 1000l;
		String formattedTime = DateUtils.formatDateTime(context, timeMillis, DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_NO_NOON | DateUtils.FORMAT_NO_MIDNIGHT);
		timeText = formattedTime.toLowerCase(Locale.UK);
		// Without an am/pm marker the clock is 24-hour, so a single-digit hour such as 9:05 is
		// padded to 09:05.
		if (!timeText.contains("m") && formattedTime.substring(1, 2).equals(":"))
			timeText = "0" + timeText;
		// With a date, the header shows the slashless date and the weekday; otherwise it uses a
		// relative day text, passing six days as the range.
		if (withDate)
			dateText = AppUtils.formatDateSlashless(timeMillis, context) + " - " + DateUtils.formatDateTime(context, timeMillis, DateUtils.FORMAT_SHOW_WEEKDAY);
		else
			dateText = AppUtils.formatRelativeDay(timeMillis, context, DateUtils.DAY_IN_MILLIS * 6);
	}
	
	public void setImage(String image) {
		this.image = image;
	}
	
	public void setChannelTypes(String channelTypes) {
		this.channelTypes = channelTypes;
	}
	
	public void setChannelIds(String ids) {
		channelIds = ids;
	}
	
	public void setChannelNames(String names) {
		channelNames = names;
	}
	
	public void updateChannels() {
		String[] names = channelNames.split(",");
		String[] ids = channelIds.split(",");
		unavailableChannels = "";
		channelNameList = "";
		
		for (int i=0; i < channelIcons.length; i++)
			channelIcons[i] = -1;
		
		int k = 0;
		for (String name : names) {
			// Names and ids pair by index, so ids must hold at least as many numeric entries as
			// names or this throws. More than four names overflow channelIcons with
			// ArrayIndexOutOfBoundsException.
			channelIcons[k] = AppUtils.getChannelIcon(Integer.valueOf(ids[k]));
			channelNameList += name + ", ";
			if (channelIcons[k] == -1) {
				unavailableChannels += name + "\n";
			}
			++k;
		}
		
		unavailableChannels = unavailableChannels.trim();
		channelNameList = channelNameList.trim();
		// Drops the comma left after trimming: "A, B, " trims to "A, B," and becomes "A, B".
		if (channelNameList.length() > 0)
			channelNameList = channelNameList.substring(0, channelNameList.length()-1);
	}
	
	private Context context;
	private long timeMillis;
	private int viewType;
	
	private String dateText;
	private String timeText;
	private String league;
	private String teams;
	private int iconRes;
	private int sportId;
	private int rank;
	private String image;
	private String channelTypes;
	private String channelIds;
	private String channelNames;
	private int[] channelIcons = new int[4];
	private String unavailableChannels;
	private String channelNameList;
	
	private static final String logTag = SportEvent.class.getSimpleName();
}

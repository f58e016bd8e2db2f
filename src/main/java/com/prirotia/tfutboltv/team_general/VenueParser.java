/*
 * Turns a JSON array of venue objects into GeneralItem rows sorted by a fixed display order. load
 * parses the text and refills the items list in place, and getItems hands out that same list. A
 * parse failure keeps the previous contents.
 */
package com.prirotia.tfutboltv.team_general;

import android.content.Context;

import com.prirotia.tfutboltv.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VenueParser {
	
	private static final String TAG = VenueParser.class.getSimpleName();
	private ArrayList items;
	private ArrayList sortedVenue;
	private Context context;
	
	public VenueParser(Context c) {
		context = c;
		items = new ArrayList();
	}
	
	private ArrayList parseVenue(JSONArray venueArray) {
        JSONObject venue;
        
        // The list is rebuilt on every parse. It must exist before the loop, because addVenueField
        // appends to it.
        sortedVenue = new ArrayList();
        
        try {
        	// obtain the venue object
        	for (int i = 0; i < venueArray.length(); i++) {
        		venue = venueArray.getJSONObject(i);
            	// The order arguments fix the display sequence: country 0, city 1, name 3, surface
            	// 4, capacity 5. Fields from every object in the array go into one list and are
            	// sorted together.
            	addVenueField(venue, "co", R.string.team_details_general_venue_country, 0);
            	addVenueField(venue, "vn", R.string.team_details_general_venue_name, 3);
            	addVenueField(venue, "vv", R.string.team_details_general_venue_capacity, 5);
            	addVenueField(venue, "vc", R.string.team_details_general_venue_city, 1);
            	addVenueField(venue, "vs", R.string.team_details_general_venue_surface, 4);
            	
        	}
        }
        catch (JSONException e) {
        	// on fail, throw the results
        	sortedVenue.clear();
        	sortedVenue =  null;
        	e.printStackTrace();
        }
        
        // order the venue
        if (sortedVenue != null) {
        	Collections.sort(sortedVenue);
        }
        
        return sortedVenue;
	}
	
	private void addVenueField(JSONObject venue, String key, int titleId, int order) throws JSONException {
		// A missing key adds no row. A key that is present but holds a non-string value is read
		// through getString.
		if(venue.has(key)) {
			GeneralItem item = new GeneralItem(0);
			item.setOrder(order);
			item.setName(context.getString(titleId));
			String value = venue.getString(key);
			// Only the surface values "grass" and "artificial turf" are translated. Any other
			// surface, for example "hybrid", returns early and produces no row.
			if(order == 4) {
				if(value.equals("grass")) {
					item.setValue(context.getString(R.string.team_details_general_venue_surface_grass));
				}
				else if(value.equals("artificial turf")) {
					item.setValue(context.getString(R.string.team_details_general_venue_surface_artificial));
				}
				else 
					return;
			}
			else
				item.setValue(value);
			sortedVenue.add(item);
		}
	}
	
	public ArrayList getItems() {
		return items;
	}
	
	public boolean load(String json) {
		
		// Only null returns false. Invalid JSON is caught below, and load still returns true with
		// items unchanged.
		if(json == null) return false;
		
		ArrayList venueItems = null;
		
		try {
			venueItems = parseVenue(new JSONArray(json));
			
			if(venueItems != null) {
				// Items are cleared only after a successful parse, and are refilled rather than
				// replaced. An adapter built on getItems therefore keeps seeing the current list.
				items.clear();
				Iterator<GeneralItem> i = venueItems.iterator();
				while(i.hasNext()) {
					items.add(i.next()); 
				}
				venueItems.clear();
			}
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		return true;
	}
	
}

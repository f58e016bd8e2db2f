/*
 * Turns a JSON array of venue objects into labelled GeneralItem rows for the team details list.
 * Each object can add up to five rows, and their order numbers decide where each row is placed.
 * load refills one long-lived items list in place, so an adapter built on getItems shows new data
 * after notifyDataSetChanged.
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
	
	/**
	 * Rows from every object in the array are gathered together and sorted. Any JSONException
	 * discards all of them and returns null.
	 */
	private ArrayList parseVenue(JSONArray venueArray) {
        JSONObject val;
        
        sortedVenue = new ArrayList();
        
        try {
        	// obtain the venue object
        	for (int i = 0; i < venueArray.length(); i++) {
        		val = (JSONObject) venueArray.getJSONObject(i);
            	// The orders are country 0, city 1, name 3, surface 4 and capacity 5. Order 0 also
            	// tells the adapter to show a flag.
            	addVenueField(val, "co", R.string.team_details_general_venue_country, 0);
            	addVenueField(val, "vn", R.string.team_details_general_venue_name, 3);
            	addVenueField(val, "vv", R.string.team_details_general_venue_capacity, 5);
            	addVenueField(val, "vc", R.string.team_details_general_venue_city, 1);
            	addVenueField(val, "vs", R.string.team_details_general_venue_surface, 4);
            	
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
	
	private void addVenueField(JSONObject jo, String tag, int id, int order) throws JSONException {
		if(jo.has(tag)) {
			GeneralItem g = new GeneralItem(0);
			g.setOrder(order);
			g.setName(context.getString(id));
			String val = jo.getString(tag);
			// Only "grass" and "artificial turf" become translated rows. Any other surface value
			// adds no row at all.
			if(order == 4) {
				if(val.equals("grass")) {
					g.setValue(context.getString(R.string.team_details_general_venue_surface_grass));
				}
				else if(val.equals("artificial turf")) {
					g.setValue(context.getString(R.string.team_details_general_venue_surface_artificial));
				}
				else 
					return;
			}
			else
				g.setValue(val);
			sortedVenue.add(g);
		}
	}
	
	public ArrayList getItems() {
		return items;
	}
	
	/**
	 * Returns false only for null input. When parsing fails, it still returns true and keeps the
	 * previous items.
	 */
	public boolean load(String json) {
		
		if(json == null) return false;
		
		ArrayList venueArray = null;
		
		try {
			JSONArray jsonObj = new JSONArray(json); 
			venueArray = parseVenue(jsonObj);
			
			if(venueArray != null) {
				// Clears and refills the list in place rather than replacing it, because the
				// adapter holds this same list object.
				items.clear();
				Iterator<GeneralItem> i = venueArray.iterator();
				while(i.hasNext()) {
					items.add(i.next()); 
				}
				venueArray.clear();
			}
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		return true;
	}
	
}

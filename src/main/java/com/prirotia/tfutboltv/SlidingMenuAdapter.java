/*
 * Adapter for the sliding menu list, filled with SlidingMenuItem rows by SlidingMenuFragment. It
 * compares each item's menu id with EMLSlidingMenuSwitcher.getCurrentFragmentIndex() both to style
 * the row and to decide whether it accepts taps. A notifyDataSetChanged after a section switch
 * therefore updates both.
 */
package com.prirotia.tfutboltv;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/** Sliding menu adapter - builds the rows of the sliding menu and highlights
 * (and disables) the row of the section currently shown.
 */
public class SlidingMenuAdapter extends ArrayAdapter<SlidingMenuItem> {

    final SlidingMenuFragment fragment;
    
	public SlidingMenuAdapter(SlidingMenuFragment m, Context context) {
		// Resource 0 is passed because getView inflates its own row layout and never uses the base
		// class's.
		super(context, 0);
		fragment = m;		
	}

    @Override
    public boolean areAllItemsEnabled() {
        // Returning false makes the list consult isEnabled for each row, so the current section's
        // row ignores taps and cannot resend a switch to the section already shown.
        return false;
    }
    
    @Override
    public boolean isEnabled(int position) {
    	return EMLSlidingMenuSwitcher.getCurrentFragmentIndex() != getItem(position).getMenuId();
    }
    
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
        	// A recycled row is reused as it is, and every field below, including text color and
        	// background, is set again, so no styling carries over from the row's previous
        	// position.
        	convertView = LayoutInflater.from(getContext()).inflate(R.layout.sliding_menu_list_row, null);
        }
        ((ImageView)convertView.findViewById(R.id.sliding_menu_row_icon)).setImageResource(getItem(position).iconRes);
        
    	TextView row_title =  (TextView)convertView.findViewById(R.id.sliding_menu_row_title);
    	row_title.setText(getItem(position).title);
        
        LinearLayout ll_main = (LinearLayout) convertView.findViewById(R.id.sliding_menu_ll_main);
        
        if (EMLSlidingMenuSwitcher.getCurrentFragmentIndex() == getItem(position).getMenuId())
        {
        	row_title.setTextColor(Color.parseColor("#111111"));
        	ll_main.setBackgroundResource(R.drawable.button_black_inverse);
        }
        else 
        {
        	row_title.setTextColor(Color.parseColor("#d8d8d8"));
        	ll_main.setBackgroundResource(R.drawable.button_black);
        }
        
        return convertView;
    }

}

/*
 * List fragment for the sliding menu. onCreateView inflates the layout, records the static
 * instance and wires the Settings button. onActivityCreated then builds two adapters that share
 * the same item objects and picks one by language. The Spanish list holds six sections (ids 0 to
 * 5); the English one holds five and lacks other sports (id 2). Settings, id 6, is reached only
 * through the button, and refreshAdapter redraws the rows after MainMessageHandler switches
 * sections.
 */
package com.prirotia.tfutboltv;

import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.ListFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;

/** The sliding menu - a list of the sections plus a Settings button.
 * Spanish users also get the "other sports" section.
 */
public class SlidingMenuFragment extends ListFragment {

    private static SlidingMenuAdapter spanishAdapter;
    private static SlidingMenuAdapter englishAdapter;
    /**
     * SlidingMenuItemClickListener reads this to map a tapped position to a menu id, so it has to
     * be the adapter currently set on the list.
     */
    static SlidingMenuAdapter currentAdapter; //TODO private
    private static SlidingMenuFragment instance;
    
    @SuppressWarnings("rawtypes")
	AdapterView.OnItemClickListener itemClickListener = new SlidingMenuItemClickListener(this);
    
	/**
	 * Relies on instance from onCreateView and on the adapters from onActivityCreated, so it can
	 * run only after both. The preference "co" defaults to "EN", and any value other than "ES"
	 * selects the English list.
	 */
	public static void applyLanguageAdapter()
	{
		if (PreferenceManager.getDefaultSharedPreferences(instance.getActivity()).getString("co", "EN").equals("ES"))
			currentAdapter = spanishAdapter;
		else
			currentAdapter = englishAdapter;
		instance.setListAdapter(currentAdapter);
		currentAdapter.notifyDataSetChanged();
	}
	
	public void refreshAdapter()
	{
		currentAdapter.notifyDataSetChanged();
	}
	
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        
        spanishAdapter = new SlidingMenuAdapter(this, getActivity());
        englishAdapter = new SlidingMenuAdapter(this, getActivity());
        
        // The last argument is the menu id sent as arg1 of message 13713. It must match the case
        // numbers in MainMessageHandler; the item's position in each list does not matter.
        SlidingMenuItem on_tv = new SlidingMenuItem(this, getString(R.string.slidemenu_title_on_tv), R.drawable.old_retro_tv, 0);
        spanishAdapter.add(on_tv);
        englishAdapter.add(on_tv);
        
        SlidingMenuItem results = new SlidingMenuItem(this, getString(R.string.slidemenu_title_results), R.drawable.old_retro_tv, 1);
        spanishAdapter.add(results);
        englishAdapter.add(results);
        
        SlidingMenuItem other_sports = new SlidingMenuItem(this, getString(R.string.slidemenu_title_other_sports), R.drawable.old_retro_tv, 2);
        spanishAdapter.add(other_sports);
        
        SlidingMenuItem news = new SlidingMenuItem(this, getString(R.string.slidemenu_title_news), R.drawable.old_retro_tv, 3);
        spanishAdapter.add(news);
        englishAdapter.add(news);

        SlidingMenuItem fixtures = new SlidingMenuItem(this, getString(R.string.slidemenu_title_fixtures), R.drawable.old_retro_tv, 4);
        spanishAdapter.add(fixtures);
        englishAdapter.add(fixtures);
        
        SlidingMenuItem teams = new SlidingMenuItem(this, getString(R.string.slidemenu_title_teams), R.drawable.old_retro_tv, 5);
        spanishAdapter.add(teams);
        englishAdapter.add(teams);
        
        
        applyLanguageAdapter();
        
    	getListView().setOnItemClickListener(itemClickListener);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) 
    {
    	View view = inflater.inflate(R.layout.sliding_menu_list, (ViewGroup)container.findViewById(R.id.sliding_menu_list_main));
    	instance = this;
    	((Button) view.findViewById(R.id.sliding_settings_button)).setOnClickListener(new SettingsClickListener(this));
    	return view;
    }
}

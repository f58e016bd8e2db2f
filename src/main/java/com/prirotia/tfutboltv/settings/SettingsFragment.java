/*
 * Builds the settings screen: it wires the country flags, feedback mail, about dialog, favourite
 * leagues, share and rate entries to their listeners. The chosen country is stored in the default
 * shared preferences under "co", and the country field keeps the value seen when the fragment was
 * last shown. When the fragment is hidden, a different stored country or a visit to favourite
 * leagues sends refresh messages to other fragments' handlers and to the service.
 */
package com.prirotia.tfutboltv.settings;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.actionbarsherlock.app.SherlockFragment;
import com.prirotia.tfutboltv.R;
import com.prirotia.tfutboltv.SlidingMenuFragment;
import com.prirotia.tfutboltv.old.OnTvFragment;
import com.prirotia.tfutboltv.old.service.emlService;
import com.prirotia.tfutboltv.old.tabs.TablesFragment;
import com.prirotia.tfutboltv.results.ResultsFragment;

public class SettingsFragment extends SherlockFragment {

	/**
	 * Set in onCreateView and cleared in onDestroy; sendFeedbackMail reaches the activity through
	 * it.
	 */
	public static SettingsFragment instance = null;
	/**
	 * The country when the fragment was last shown, compared with the stored value on hide.
	 */
	private String country;

	private static final String TAG = SettingsFragment.class.getSimpleName();
	private View rootView;
	/**
	 * Set by FavoriteLeaguesClickListener and reset at the end of every onHiddenChanged call.
	 */
	boolean favoriteLeaguesOpened = false;

	View.OnClickListener flagClickListener = new CountryFlagClickListener(this);
	View.OnClickListener rateUsClickListener = new RateUsClickListener(this);
	View.OnClickListener shareClickListener = new ShareClickListener( this );
	View.OnClickListener favoriteLeaguesClickListener = new FavoriteLeaguesClickListener( this );
	View.OnClickListener sendMailClickListener = new SendMailClickListener(this);
	View.OnClickListener aboutClickListener = new AboutClickListener(this);

	private ImageView spainFlag, britainFlag, italyFlag;
	
	private void setupViews( ) {
		britainFlag = (ImageView) rootView.findViewById( R.id.settings_country_gb );
		spainFlag = (ImageView) rootView.findViewById( R.id.settings_country_es );
		italyFlag = (ImageView) rootView.findViewById( R.id.settings_country_it );
		britainFlag.setOnClickListener( flagClickListener );
		spainFlag.setOnClickListener( flagClickListener );
		italyFlag.setOnClickListener( flagClickListener );
	
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences( getActivity() );
		// Defaults to EN when nothing is stored; selectCountry then writes the value back, so the
		// key exists after the first view is built.
		country = prefs.getString("co", "EN");

		selectCountry(country);
		
		LinearLayout v = (LinearLayout) rootView.findViewById(R.id.settings_send_mail);
		v.setOnClickListener(sendMailClickListener);

		v = (LinearLayout) rootView.findViewById(R.id.settings_information);
		v.setOnClickListener(aboutClickListener);
		
		v = (LinearLayout) rootView.findViewById( R.id.settings_add_favorite_leagues );
		v.setOnClickListener( favoriteLeaguesClickListener );
		
		v = (LinearLayout) rootView.findViewById(R.id.settings_share_app );
		v.setOnClickListener( shareClickListener );
		
		v = (LinearLayout) rootView.findViewById(R.id.settings_rate_us);
		v.setOnClickListener( rateUsClickListener );
	}
	
	/**
	 * Stores the code, then shows that country's flag in colour and the other two in grey. A code
	 * other than ES, EN or IT is still stored but leaves the flags unchanged. The flag views must
	 * already be found by setupViews.
	 */
	final void selectCountry( String country )
	{
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences( getActivity() );
		// commit writes before returning, so a later onHiddenChanged reads the new value.
		prefs.edit().putString("co", country).commit();

		if (country.equals("ES")) {
			spainFlag.setImageResource(R.drawable.flag_es);
			britainFlag.setImageResource(R.drawable.flag_gb_grey);
			italyFlag.setImageResource(R.drawable.flag_it_grey);
		}
		if (country.equals("EN")) {
			britainFlag.setImageResource(R.drawable.flag_gb);
			spainFlag.setImageResource(R.drawable.flag_es_grey);
			italyFlag.setImageResource(R.drawable.flag_it_grey);
		}
		if (country.equals("IT")) {
			italyFlag.setImageResource(R.drawable.flag_it);
			spainFlag.setImageResource(R.drawable.flag_es_grey);
			britainFlag.setImageResource(R.drawable.flag_gb_grey);
		}

		// Runs on every selection, including the first one from setupViews.
		SlidingMenuFragment.applyLanguageAdapter();
	}


	
	final void sendFeedbackMail()
	{
		Intent i = new Intent(android.content.Intent.ACTION_SENDTO);

		String mailto = "mailto:info@feedback.example" +
						"?subject=" + getResources().getString(R.string.old_mail_subject) + 
						"&body=" + getResources().getString(R.string.old_mail_body);
		// Spaces in the assembled URI, including those from the subject and body strings, become
		// %20 before parsing.
		String uriString = mailto.replace( " ",  "%20" );
		i.setData( Uri.parse( uriString ) );

		instance.getActivity().overridePendingTransition( 0, 0 );

		// A chooser lets the user pick which app handles the mail intent, with transition
		// animations turned off on both sides.
		startActivity( Intent.createChooser( i, getResources().getString( R.string.old_send_mail_title ) ) );
		
		instance.getActivity().overridePendingTransition( 0, 0 );
	}
	

	@Override
	public void onActivityResult( int requestCode, int resultCode, Intent data )
	{
		// Only delegates; the return from favourite leagues is handled in onHiddenChanged through
		// favoriteLeaguesOpened.
		super.onActivityResult( requestCode, resultCode, data );
	}	
	
	@Override
	public View onCreateView( LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState ) {
		rootView = inflater.inflate(R.layout.fragment_settings, container, false);
		
		instance = this;
		
		// Runs after inflation because setupViews looks up its views in rootView.
		setupViews();

		return rootView;
	}
	

	@Override
	public void onDestroy()
	{
		instance = null;
		super.onDestroy();
	}
	
	
	@Override
	public void onHiddenChanged( boolean hidden )
	{
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences( getActivity() );
		String storedCountry = prefs.getString("co", "EN");
		if (hidden) {
			// favoriteLeaguesOpened is set after opening FavoriteLeagues, so returning from there
			// triggers the same refresh without a language change.
			if (favoriteLeaguesOpened || !country.equals( storedCountry )) {
				// Messages go to the on-TV and results handlers, then to the service; lrts is set
				// to 0 before service message 1333, which is sent after 101 ms.
				Message msg = Message.obtain( OnTvFragment.handler, 11117 );
				OnTvFragment.handler.sendMessage( msg );
				msg = Message.obtain( ResultsFragment.updateHandler, 131311 );
				ResultsFragment.updateHandler.sendMessage( msg );
				msg = Message.obtain( emlService.handler, 1351 );
				emlService.handler.sendMessage( msg );
				prefs.edit().putLong( "lrts", 0 ).commit();
				msg = Message.obtain( emlService.handler, 1333 );
				emlService.handler.sendMessageDelayed( msg, 101 );
			}
			// Tables are refreshed only when the country changes, not after a favourites visit
			// alone.
			if (!country.equals( storedCountry )) {
				Message msg = Message.obtain( TablesFragment.handler, 11111 );
				TablesFragment.handler.sendMessage( msg );
			}
		} else {
			// When the fragment is shown, the stored country becomes the baseline for the next
			// hide.
			this.country = storedCountry;
		}
		// Reset on both show and hide, so one favourites visit triggers at most one refresh.
		favoriteLeaguesOpened = false;
		super.onHiddenChanged(hidden);
	}

}

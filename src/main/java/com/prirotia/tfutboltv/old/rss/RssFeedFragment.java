/*
 * Shows the news items of one RSS channel in an animated grid, with a spinner to choose among the
 * channels for the fragment's language. selectLanguage picks "ES" or "EN" from the category,
 * restores the remembered channel and fills the spinner; refresh, reloadSelectedFeed or a spinner
 * change start a download on a new thread. The result goes through RssDownloadHandler to
 * parseFeed, which rebuilds items, the adapter and the click listener. The package's listeners and
 * handler read and write the package-private fields directly, so selectedFeed, feeds, items,
 * progressBar and gridView make up state they share with this class.
 */
package com.prirotia.tfutboltv.old.rss;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import com.prirotia.tfutboltv.R;
import com.prirotia.tfutboltv.a.Channel;
import com.prirotia.tfutboltv.old.AppUtils;
import com.prirotia.tfutboltv.old.service.emlService;
import com.nhaarman.listviewanimations.appearance.simple.SwingBottomInAnimationAdapter;

import java.io.StringReader;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

public class RssFeedFragment extends RssFragment {

	@SuppressWarnings("unused")
	private static final String TAG = RssFeedFragment.class.getSimpleName();
	private View rootView;

	/**
	 * "ES" for category 1, "EN" otherwise; set by selectLanguage.
	 */
	String currentLanguage;

	RssFeedAdapter adapter;
	GridView gridView;
	ProgressBar progressBar;

	List<Channel> feeds;

	/**
	 * Index into feeds and the spinner; the value saved under "cf" is replaced by the preference
	 * that selectLanguage reads.
	 */
	int selectedFeed = 0;
	private Spinner feedSpinner;

	/**
	 * Set in onCreateView and cleared in onDestroy; the handler and the listeners check or use it
	 * to reach the activity.
	 */
	RssFeedFragment instance;
	Handler downloadHandler;

	/**
	 * Read by position from the popup listeners, so it must match what the grid shows.
	 */
	public ArrayList<RssItem> items;

	// Returns the src of the first <img> tag in the description (found in lower case, returned as
	// written), or ""
	private String extractImageUrl(String desc) {
		String s = "";
		String needle = "src=";
		String image = "<img ";
		Locale lc = new Locale("es", "ES");
		// Indices found in this lowercase copy are applied to the original trimmed text below,
		// which assumes lowercasing keeps each character's position.
		s = desc.trim().toLowerCase(lc);
		if (s.contains(image)) {
			// Example: for `<img src="x.png">` the loop finds "src=" at 5, the quote at 9 moves
			// first to 10, the next quote stops last at 15, and "x.png" is returned.
			for (int i = image.length(); i < (s.length() - image.length() - 5); i++) {
				String point = s.substring(i, i + 4);
				if (point.equals(needle)) {
					// Skips the four characters of "src=" and an opening quote; the value ends at
					// the closing quote, or unquoted at a space or '>'.
					int first = i + 4;
					String ends = " >";
					if (s.charAt(first) == '"' || s.charAt(first) == '\'') {
						ends = String.valueOf(s.charAt(first++));
					}
					int last = first;
					while (last < s.length() && ends.indexOf(s.charAt(last)) < 0) {
						last++;
					}
					s = desc.trim().substring(first, last);
					s = s.trim();
					return s;
				}
			}
		}
		return "";
	}

	private void populateFeedSpinner(String language) {
		List<String> urls = new ArrayList<String>();
		// On a null or empty list the spinner is left unchanged and feeds stays empty, so refresh
		// and reloadSelectedFeed start nothing.
		feeds = emlService.getMatchStore().getChannels(false, language);
		if (feeds == null || feeds.isEmpty()) {
			return;
		}
		for (Channel c : feeds) {
			// Each label reads as the channel source, " - ", then its name.
			urls.add(String.valueOf(c.getSource()) + " - " + c.getName());
		}
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(), R.layout.old_spinner_default_item, urls);
		feedSpinner.setEnabled(true);
		feedSpinner.setAdapter(adapter);
		// The restored choice is selected before the listener is attached.
		feedSpinner.setSelection(selectedFeed, false);
		feedSpinner.setOnItemSelectedListener(new FeedSpinnerListener(this));
		TextView spinnerText = (TextView) feedSpinner.getChildAt(0);
		spinnerText.setTextColor(Color.parseColor("#eeeeee"));
	}

	final void downloadFeed(String feedUrl) {
		// Each call starts its own thread, so downloads can overlap; the handler keeps only the
		// one whose URL matches the selected feed.
		new Thread(new FeedDownloadTask(this, feedUrl)).start();
	}

	private String formatPubDate(String pubDate) {
		Date date = null;
		try {
			// The usual RSS pubDate layout is tried with English names first, then with Spanish
			// ones; if both fail the date shows as "".
			SimpleDateFormat dateReader = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss zzz", Locale.ENGLISH);
			date = dateReader.parse(pubDate);
		} catch (ParseException e) {
			try {
				Locale locale = new Locale("es", "ES");
				SimpleDateFormat dateReader = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss zzz", locale);
				date = dateReader.parse(pubDate);
			} catch (Exception s) {
				s.printStackTrace();
			}
		}
		String parsedDate = "";
		if (date != null) {
			parsedDate = AppUtils.formatDateSlashless(date.getTime(), instance.getActivity());
		}
		return parsedDate;
	}

	private void initViews() {
		items = new ArrayList<RssItem>();

		// The handler is created here, on the thread running onCreateView, so download results are
		// delivered on that thread.
		downloadHandler = new RssDownloadHandler(this);
		((RssDownloadHandler) downloadHandler).setTabIndex(getCategory());

		feedSpinner = (Spinner) rootView.findViewById(R.id.rss_spinner);
		gridView = (GridView) rootView.findViewById(R.id.rss_gridView);
		progressBar = (ProgressBar) rootView.findViewById(R.id.indeterminate_circle);

		// Must run after the views are found, since populateFeedSpinner uses feedSpinner.
		selectLanguage();
	}

	@Override
	public void refresh() {
		// Downloads only while the grid has no adapter, so a page already loaded is not fetched
		// again, and only when the language has feeds.
		if (gridView.getAdapter() == null && feeds != null && !feeds.isEmpty()) {
			progressBar.setVisibility(View.VISIBLE);
			downloadFeed(feeds.get(selectedFeed).getUrl());
		}
	}

	public void parseFeed(String data) {
		RssItem item = null;

		String text = "";
		boolean inItem = false;
		String currentTag = "";
		String lastDescription = "";

		// The list the current adapter shows is cleared before the new items are parsed into it.
		items.clear();

		try {
			XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
			factory.setNamespaceAware(false);
			XmlPullParser xpp = factory.newPullParser();

			xpp.setInput(new StringReader(data));
			int eventType = xpp.getEventType();
			while (eventType != XmlPullParser.END_DOCUMENT) {
				switch (eventType) {
				case XmlPullParser.START_DOCUMENT:
					break;
				case XmlPullParser.START_TAG:
					// currentTag is cleared after the first non-blank text, so later text nodes
					// under the same tag do not overwrite the field.
					currentTag = xpp.getName();
					// Image sources are tried in order: media thumbnail or content, then
					// enclosure, then the first <img> in the description.
					// Tags outside an item, as in the channel header, are skipped.
					if (inItem && (currentTag.equals("media:thumbnail") || currentTag.equals("media:content"))) {
						if (xpp.getAttributeCount() > 0) {
							int attrNo = xpp.getAttributeCount();
							for (int i = 0; i < attrNo; i++) {
								// Only attribute values longer than 9 characters that end in .jpg,
								// .jpeg or .png are taken; for example type="image/jpeg" is
								// skipped because it has no dot before jpeg.
								if (xpp.getAttributeValue(i).length() > 9) {
									String lowerValue = xpp.getAttributeValue(i).toLowerCase(Locale.UK);
									if (lowerValue.endsWith(".jpg") || lowerValue.endsWith(".jpeg") || lowerValue.endsWith(".png")) {
										item.setImageUrl(xpp.getAttributeValue(i));
										break;
									}
								}
							}
						}
					}
					// An enclosure is used only when no media tag has set an image, while a later
					// media tag replaces an earlier one.
					if (inItem && currentTag.equals("enclosure") && item.getImageUrl().length() == 0) {
						if (xpp.getAttributeCount() > 0) {
							int attrNo = xpp.getAttributeCount();
							for (int i = 0; i < attrNo; i++) {
								if (xpp.getAttributeValue(i).length() > 9) {
									String lowerValue = xpp.getAttributeValue(i).toLowerCase(Locale.UK);
									if (lowerValue.endsWith(".jpg") || lowerValue.endsWith(".jpeg") || lowerValue.endsWith(".png")) {
										item.setImageUrl(xpp.getAttributeValue(i));
										break;
									}
								}
							}
						}
					}
					if (currentTag.equals("item")) {
						item = new RssItem();
						inItem = true;
					}
					break;
				case XmlPullParser.END_TAG:
					if (xpp.getName().equals("item")) {

						if (item.getImageUrl().equals("")) {
							String media_url = this.extractImageUrl(lastDescription);
							if (!media_url.equals("")) {
								item.setImageUrl(media_url);
							}
						}

						items.add(item);
						inItem = false;
						// Reset so the next item does not fall back to this item's description
						// image.
						lastDescription = "";
					}
					break;
				case XmlPullParser.TEXT:
					if (inItem) {
						// Text made only of spaces between tags is skipped.
						if (!xpp.getText().replace(" ", "").isEmpty() && xpp.getText().replace(" ", "").length() > 0) {
							if (currentTag.equals("title")) {
								item.setTitle(xpp.getText());
							}
							if (currentTag.equals("link")) {
								item.setLink(xpp.getText());
							}
							if (currentTag.equals("pubDate")) {
								item.setDate(formatPubDate(xpp.getText()));
							}
							if (currentTag.equals("description")) {
								lastDescription = xpp.getText();
								// Markup is removed, and the U+FFFC character left where an image
								// stood becomes a space.
								text = Html.fromHtml(xpp.getText()).toString().replace('\uFFFC', ' ').trim();
								if (text.endsWith("Leer")) {
									text = text.substring(0, text.length() - 4).trim();
								}
								// Longer text is cut to 200 characters plus "...", so 250
								// characters become 203.
								if (text.length() > 200) {
									item.setDescription(text.substring(0, 200) + "...");
								} else {
									item.setDescription(text);
								}
							}
							currentTag = "";
						}
					}
					break;
				}
				eventType = xpp.next();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Reached even after a parse error, so items parsed up to that point are still shown.
		adapter = new RssFeedAdapter(getActivity(), R.layout.rss_row, items);
		SwingBottomInAnimationAdapter swingAdapter = new SwingBottomInAnimationAdapter(adapter);
		swingAdapter.setAbsListView(gridView);
		assert swingAdapter.getViewAnimator() != null;
		// The swing-in animation of the first rows starts after 300 ms.
		swingAdapter.getViewAnimator().setInitialDelayMillis(300);
		gridView.setAdapter(swingAdapter);
		adapter.notifyDataSetChanged();

		gridView.setOnItemClickListener(new FeedItemClickListener(this));

		progressBar.setVisibility(View.GONE);
	}

	public void selectLanguage() {
		// Category 1 selects Spanish feeds; any other category selects English ones.
		switch (getCategory()) {
		case 1:
			currentLanguage = "ES";
			break;
		default:
			currentLanguage = "EN";
		}
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
		selectedFeed = prefs.getInt("rlfr" + currentLanguage, 0);
		populateFeedSpinner(currentLanguage);
	}

	public void reloadSelectedFeed() {
		// Unlike refresh, this downloads again even when the grid already has an adapter.
		if (feeds == null || feeds.isEmpty()) {
			return;
		}
		progressBar.setVisibility(View.VISIBLE);
		downloadFeed(feeds.get(selectedFeed).getUrl());
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		setContent(R.layout.fragment_rss, this);
		rootView = super.onCreateView(inflater, container, savedInstanceState);

		if (savedInstanceState != null) {
			selectedFeed = savedInstanceState.getInt("cf");
		}

		// Set before initViews, since formatPubDate and the listeners reach the activity through
		// instance.
		instance = this;

		initViews();

		return rootView;
	}

	@Override
	public void onDestroy() {
		// Drops pending download results, and with instance cleared later ones too, so parseFeed
		// does not run after destroy.
		instance = null;
		downloadHandler.removeCallbacksAndMessages(null);
		// adapter stays null until the first parse; the empty catch absorbs the failure in that
		// case.
		try {
			adapter.clear();
		} catch (Exception e) {
		}
		super.onDestroy();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// The selected feed index is stored under "cf", the key read in onCreateView.
		outState.putInt("cf", selectedFeed);
	}
}

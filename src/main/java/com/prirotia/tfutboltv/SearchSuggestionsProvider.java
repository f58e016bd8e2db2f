package com.prirotia.tfutboltv;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import com.prirotia.tfutboltv.a.ScheduleDatabase;

/**
 * Suggestions of the On TV search (res/xml/searchable.xml): the bookmarks whose text contains the
 * typed text, which searchSuggestSelection passes as the first selection argument.
 */
public class SearchSuggestionsProvider extends ContentProvider {

	private ScheduleDatabase database;

	@Override
	public boolean onCreate() {
		database = new ScheduleDatabase(getContext());
		return true;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		// Bookmarks are saved under sport 0.
		return database.searchBookmarks(0, selectionArgs[0]);
	}

	@Override
	public String getType(Uri uri) {
		return null;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		return null;
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		return 0;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		return 0;
	}
}

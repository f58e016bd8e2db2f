// Stand-in for com.tjerkw.slideexpandable.library.ActionSlideExpandableListView, which no registry
// serves: a ListView whose rows open and close their part with id "expandable" when their view with
// id "expandable_toggle_button" is tapped. Rows without both views stay plain. The ids are looked up
// by name in the app's resources.
package com.tjerkw.slideexpandable.library;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.util.SparseBooleanArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.WrapperListAdapter;

public class ActionSlideExpandableListView extends ListView
{
	// Positions of the rows that are open
	private final SparseBooleanArray openRows = new SparseBooleanArray();

	public ActionSlideExpandableListView(Context context)
	{
		super(context);
	}

	public ActionSlideExpandableListView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	@Override
	public void setAdapter(ListAdapter adapter)
	{
		openRows.clear();
		super.setAdapter(new ExpandableAdapter(adapter));
	}

	private int idOf(String name)
	{
		return getResources().getIdentifier(name, "id", getContext().getPackageName());
	}

	/** Hands every call on to the given adapter and wires each row's toggle to its expandable part. */
	private class ExpandableAdapter implements WrapperListAdapter
	{
		private final ListAdapter adapter;
		private final int toggleId = idOf("expandable_toggle_button");
		private final int expandableId = idOf("expandable");

		ExpandableAdapter(ListAdapter adapter)
		{
			this.adapter = adapter;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent)
		{
			View row = adapter.getView(position, convertView, parent);
			View toggle = row.findViewById(toggleId);
			final View expandable = row.findViewById(expandableId);
			if (toggle != null && expandable != null)
			{
				expandable.setVisibility(openRows.get(position) ? View.VISIBLE : View.GONE);
				toggle.setOnClickListener(new View.OnClickListener()
				{
					@Override
					public void onClick(View v)
					{
						openRows.put(position, !openRows.get(position));
						expandable.setVisibility(openRows.get(position) ? View.VISIBLE : View.GONE);
					}
				});
			}
			return row;
		}

		@Override public ListAdapter getWrappedAdapter() { return adapter; }
		@Override public boolean areAllItemsEnabled() { return adapter.areAllItemsEnabled(); }
		@Override public boolean isEnabled(int position) { return adapter.isEnabled(position); }
		@Override public void registerDataSetObserver(DataSetObserver observer) { adapter.registerDataSetObserver(observer); }
		@Override public void unregisterDataSetObserver(DataSetObserver observer) { adapter.unregisterDataSetObserver(observer); }
		@Override public int getCount() { return adapter.getCount(); }
		@Override public Object getItem(int position) { return adapter.getItem(position); }
		@Override public long getItemId(int position) { return adapter.getItemId(position); }
		@Override public boolean hasStableIds() { return adapter.hasStableIds(); }
		@Override public int getItemViewType(int position) { return adapter.getItemViewType(position); }
		@Override public int getViewTypeCount() { return adapter.getViewTypeCount(); }
		@Override public boolean isEmpty() { return adapter.isEmpty(); }
	}
}

// Stand-in for eu.erikw.PullToRefreshListView, which no registry serves: a ListView that calls its
// OnRefreshListener when the list, scrolled to its top, is pulled down and let go.
package eu.erikw;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;

public class PullToRefreshListView extends ListView
{
	public interface OnRefreshListener
	{
		void onRefresh();
	}

	// How far (in dp) the finger must move down for a pull
	private static final int PULL_DISTANCE_DP = 80;

	private OnRefreshListener onRefreshListener;
	// Where the pull started, or -1 when the touch did not start at the top of the list
	private float pullStartY = -1;

	public PullToRefreshListView(Context context)
	{
		super(context);
	}

	public PullToRefreshListView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	public void setOnRefreshListener(OnRefreshListener onRefreshListener)
	{
		this.onRefreshListener = onRefreshListener;
	}

	// dispatchTouchEvent sees every event, also those a row consumes before the list scrolls
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev)
	{
		switch (ev.getActionMasked())
		{
		case MotionEvent.ACTION_DOWN:
			pullStartY = isAtTop() ? ev.getY() : -1;
			break;
		case MotionEvent.ACTION_UP:
			if (pullStartY >= 0 && ev.getY() - pullStartY > PULL_DISTANCE_DP * getResources().getDisplayMetrics().density
					&& onRefreshListener != null)
			{
				onRefreshListener.onRefresh();
			}
			pullStartY = -1;
			break;
		case MotionEvent.ACTION_CANCEL:
			pullStartY = -1;
			break;
		}
		return super.dispatchTouchEvent(ev);
	}

	private boolean isAtTop()
	{
		return getChildCount() == 0 || (getFirstVisiblePosition() == 0 && getChildAt(0).getTop() >= getPaddingTop());
	}
}

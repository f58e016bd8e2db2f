// Stand-in for the sliding menu library the app was built with, which no registry serves: a small
// wrapper that hands on to support-v4's DrawerLayout, with the menu as the start drawer.
package com.slidingmenu.stub;

import android.app.Activity;
import android.content.Context;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

public class SlidingMenu
{
	private final DrawerLayout drawer;
	private final View menu;
	// 1: a swipe to the right anywhere on the content opens the menu; 0: only DrawerLayout's own
	// swipe from the left margin does
	private int touchModeAbove = 1;

	/** Puts content and menu (240dp wide, on the start side) into a DrawerLayout; see getView(). */
	public SlidingMenu(Activity activity, View content, View menu)
	{
		this.menu = menu;
		drawer = new MenuDrawer(activity);
		drawer.addView(content, new DrawerLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		int width = (int) (240 * activity.getResources().getDisplayMetrics().density);
		drawer.addView(menu, new DrawerLayout.LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.START));
	}

	/** The DrawerLayout holding content and menu, for the activity's setContentView. */
	public View getView()
	{
		return drawer;
	}

	public void setTouchModeAbove(int mode)
	{
		touchModeAbove = mode;
	}

	public void toggle()
	{
		if (isMenuShowing()) showContent();
		else showMenu();
	}

	public void showMenu()
	{
		drawer.openDrawer(menu);
	}

	public void showContent()
	{
		drawer.closeDrawer(menu);
	}

	public boolean isMenuShowing()
	{
		return drawer.isDrawerOpen(menu);
	}

	/** Adds the full-screen swipe, which DrawerLayout (margin swipe only) does not have. */
	private class MenuDrawer extends DrawerLayout
	{
		private final int touchSlop;
		private float downX;
		private float downY;

		MenuDrawer(Context context)
		{
			super(context);
			touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		}

		@Override
		public boolean onInterceptTouchEvent(MotionEvent ev)
		{
			if (touchModeAbove == 1 && !isDrawerOpen(menu))
			{
				if (ev.getActionMasked() == MotionEvent.ACTION_DOWN)
				{
					downX = ev.getX();
					downY = ev.getY();
				}
				else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE)
				{
					float dx = ev.getX() - downX;
					if (dx > touchSlop && dx > Math.abs(ev.getY() - downY))
					{
						openDrawer(menu);
						return true;
					}
				}
			}
			return super.onInterceptTouchEvent(ev);
		}
	}
}

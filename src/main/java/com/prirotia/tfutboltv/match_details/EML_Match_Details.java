package com.prirotia.tfutboltv.match_details;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.widget.Toast;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.prirotia.tfutboltv.R;
import com.prirotia.tfutboltv.events.MatchEventsFragment;
import com.prirotia.tfutboltv.info.MatchVideosFragment;
import com.prirotia.tfutboltv.old.AdBanner;
import com.prirotia.tfutboltv.old.service.emlService;

/**
 * Activity showing one match in two tabs over a pager: its events and its videos. The extras come
 * from the results list: "id" the match, "v" whether it has videos, "o" whether it is ongoing.
 * The static instance lets the static handler reach the live screen.
 */
public class EML_Match_Details extends SherlockFragmentActivity implements ActionBar.TabListener {

    public static int matchId;
    public static EML_Match_Details instance = null;
    public static Handler handler;
    ViewPager pager;
    int retryCount;

    static {
        matchId = 0;
        handler = new MatchDetailsHandler();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        EML_Match_Details.instance = this;
        setContentView(R.layout.eml_viewpager_match_details);
        new AdBanner(findViewById(R.id.mainview));
        EML_Match_Details.matchId = getIntent().getIntExtra("id", 0);
        retryCount = 0;
        final boolean hasVideos = getIntent().getBooleanExtra("v", false);
        pager = (ViewPager) findViewById(R.id.pager);
        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return 2;
            }

            // Tab 0 waits for the events it asks for; tab 1 waits only when the match has videos.
            @Override
            public Fragment getItem(int i) {
                if (i == 0) {
                    MatchEventsFragment eventsFragment = new MatchEventsFragment();
                    eventsFragment.setLoading(true);
                    return eventsFragment;
                }
                MatchVideosFragment videosFragment = new MatchVideosFragment();
                videosFragment.setLoading(false);
                videosFragment.setHasVideos(hasVideos);
                return videosFragment;
            }
        });
        pager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int i) {
                getSupportActionBar().setSelectedNavigationItem(i);
            }
        });
        ActionBar actionBar = getSupportActionBar();
        actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);
        actionBar.setTitle("");
        actionBar.addTab(actionBar.newTab().setText(R.string.TAB_TITLE_MATCH_DETAILS_EVENTS).setTabListener(this));
        actionBar.addTab(actionBar.newTab().setText(R.string.TAB_TITLE_MATCH_DETAILS_VIDEOS).setTabListener(this));
    }

    @Override
    public void onDestroy() {
        // Cleared so MatchDetailsHandler stops acting on a destroyed activity.
        EML_Match_Details.instance = null;
        super.onDestroy();
    }

    @Override
    public void onTabSelected(ActionBar.Tab tab, FragmentTransaction fragmentTransaction) {
        pager.setCurrentItem(tab.getPosition());
        // Lets the options menu be rebuilt for the newly selected tab.
        supportInvalidateOptionsMenu();
    }

    @Override
    public void onTabUnselected(ActionBar.Tab tab, FragmentTransaction fragmentTransaction) {
    }

    @Override
    public void onTabReselected(ActionBar.Tab tab, FragmentTransaction fragmentTransaction) {
    }

    /**
     * emlService sends 1511 when it is offline, with arg1 the failed request: 1373 events or 1359
     * videos. The tab's progress circle goes, and while fewer than ten failures have been counted
     * it comes back 15 s later together with the same request.
     */
    static final class MatchDetailsHandler extends Handler {
        @Override
        public void handleMessage(Message message) {
            if (instance == null) return;

            switch (message.what) {
                case 1511:
                    Handler tabHandler = (message.arg1 == 1373) ? MatchEventsFragment.handler : MatchVideosFragment.handler;
                    tabHandler.sendMessage(Message.obtain(tabHandler, 10001));
                    int failures = ++instance.retryCount;
                    if (failures == 1 || failures == 7)
                        Toast.makeText(instance, instance.getString(R.string.error_no_internet), Toast.LENGTH_LONG).show();
                    if (failures < 10 && matchId != 0) {
                        tabHandler.sendMessageDelayed(Message.obtain(tabHandler, 10003), 15000L);
                        Message retry = Message.obtain(emlService.handler, message.arg1);
                        retry.arg1 = matchId;
                        emlService.handler.sendMessageDelayed(retry, 15000L);
                    }
                    break;
            }
        }
    }
}

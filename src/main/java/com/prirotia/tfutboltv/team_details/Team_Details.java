/*
 * Activity that shows one team's details as a ViewPager with action-bar tabs taken from TabConfig.
 * The team id from the launching intent, the running instance and a message handler are kept in
 * static fields. TeamDetailsHandler and other screens read them through these fields. onCreate has
 * to set the instance before it builds the pager, and onDestroy clears it so that late messages
 * are ignored.
 */
package com.prirotia.tfutboltv.team_details;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.prirotia.tfutboltv.R;
import com.prirotia.tfutboltv.old.AdBanner;

public class Team_Details extends SherlockFragmentActivity {

    private static final String TAG = Team_Details.class.getSimpleName();
    private ActionBar.TabListener tabListener;
    private TabConfig tabConfig;
    /**
     * Read by TeamDetailsHandler when it queues a reload, and 0 means no team and no reload.
     */
    public static int teamId;
    TeamPagerAdapter pagerAdapter;
    ViewPager pager;
    public static Team_Details instance = null;
    /**
     * Number of load failures counted by TeamDetailsHandler since setupPager last reset it.
     */
    int retryCount;
    int selectedTab;
    public static Handler handler;

    static {
        teamId = 0;
        instance = null;
        // Built once when the class loads, so it outlives each activity and reaches the current
        // screen only through instance.
        handler = new TeamDetailsHandler();
    }

    public Team_Details() {
        tabListener = new TeamTabListener(this);
    }

    private void setupPager() {
        com.actionbarsherlock.app.ActionBar actionBar;

        // A missing "ttt" extra leaves teamId at 0, and the handler then schedules no reload.
        Team_Details.teamId = getIntent().getIntExtra("ttt", 0);
        retryCount = 0;
        tabConfig = new TabConfig(this);
        pagerAdapter = new TeamPagerAdapter(getSupportFragmentManager(), tabConfig);
        this.pager = (ViewPager) findViewById(R.id.pager);
        // Keeps one page on each side of the current page alive.
        this.pager.setOffscreenPageLimit(1);
        this.pager.setAdapter(pagerAdapter);
        this.pager.setOnPageChangeListener(new TeamPageChangeListener(this));
        // Reads the action bar through the static instance, which onCreate sets to this before it
        // calls setupPager.
        actionBar = Team_Details.instance.getSupportActionBar();
        actionBar.setNavigationMode(com.actionbarsherlock.app.ActionBar.NAVIGATION_MODE_TABS);
        actionBar.setTitle("");
        for (int i = 0; i < this.tabConfig.getTabCount(); i++) {
            actionBar.addTab(actionBar.newTab()
                    .setText(this.tabConfig.getTabTitle(i))
                    .setTabListener(this.tabListener));
        }
        // Takes the first tab's type, which is 0, as the starting position for both the pager and
        // the tab bar.
        this.selectedTab = this.tabConfig.getTabType(0);
        this.pager.setCurrentItem(this.selectedTab);
        actionBar.setSelectedNavigationItem(this.selectedTab);

    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Must come before setupPager, which dereferences Team_Details.instance.
        Team_Details.instance = this;
        setContentView(R.layout.eml_viewpager_match_details);
        new AdBanner(findViewById(R.id.mainview));
        setupPager();
    }

    @Override
    public void onDestroy() {
        Team_Details.instance = null;
        super.onDestroy();
    }
}

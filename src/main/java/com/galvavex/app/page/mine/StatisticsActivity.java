/*
 * Shows a statistics screen with three tabs, each backed by a fragment that stays inside
 * fl_content and is switched by hiding and showing, never by replacing. onCreate takes up any
 * fragments the fragment manager restored and selects tab 0. It then sets up the DataCenter
 * callback and requests the statistics. When data arrives, it is kept in statisticsData and every
 * tab fragment created so far is told to update. onDestroy calls deInit to pair with the init made
 * in onCreate.
 */
package com.galvavex.app.page.mine;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galvavex.app.DataCenter;
import com.galvavex.app.R;
import com.galvavex.app.api.response.data.StatisticsData;
import com.galvavex.app.page.BaseActivity;
import com.galvavex.app.page.BaseFragment;
import com.galvavex.app.view.XToolbar;

public class StatisticsActivity extends BaseActivity {
    @BindView(R.id.xtoolbar)
    XToolbar xtoolbar;

    @BindView(R.id.iv_tab0)
    ImageView ivTab0;
    @BindView(R.id.fl_tab0)
    FrameLayout flTab0;
    @BindView(R.id.iv_tab1)
    ImageView ivTab1;
    @BindView(R.id.fl_tab1)
    FrameLayout flTab1;
    @BindView(R.id.iv_tab2)
    ImageView ivTab2;
    @BindView(R.id.fl_tab2)
    FrameLayout flTab2;
    @BindView(R.id.fl_content)
    FrameLayout flContent;

    /**
     * Each stays null until its tab is first selected or it is found again after a restore.
     */
    private StasTab0Fragment tab0Fragment;
    private StasTab1Fragment tab1Fragment;
    private StasTab2Fragment tab2Fragment;
    /**
     * The fragment visible now, which the next tabSelect hides before it shows or adds the new
     * one.
     */
    private BaseFragment showFragment;
    /**
     * Package-visible, so code in this package can read the latest result.
     */
    StatisticsData statisticsData;
    private DataCenter dataCenter= new DataCenter();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_statistics);
        ButterKnife.bind(this);
        xtoolbar.setTitle(getString(R.string.activity_mine_statistics_text0));
        // After a restore the fragment manager has brought the tabs back: they are taken up again,
        // and the one that was showing is hidden when tab 0 is selected.
        tab0Fragment = (StasTab0Fragment) getSupportFragmentManager().findFragmentByTag(StasTab0Fragment.class.getName());
        tab1Fragment = (StasTab1Fragment) getSupportFragmentManager().findFragmentByTag(StasTab1Fragment.class.getName());
        tab2Fragment = (StasTab2Fragment) getSupportFragmentManager().findFragmentByTag(StasTab2Fragment.class.getName());
        // If more than one restored fragment is not hidden, the last one in the order 0, 1, 2
        // wins.
        for (BaseFragment tab : new BaseFragment[]{tab0Fragment, tab1Fragment, tab2Fragment})
            if (tab != null && !tab.isHidden()) showFragment = tab;
        // After a restore this still returns the user to tab 0 rather than to the tab that was
        // open.
        tabSelect(0);
        // The callback is set up before getStatisticsData is called below.
        dataCenter.init(new DataCenter.CallbackAdapter() {
            @Override
            public void getStatisticsData(StatisticsData statisticsData) {
                super.getStatisticsData(statisticsData);
                StatisticsActivity.this.statisticsData=statisticsData;
                // Tabs never opened have no fragment yet, so the null checks skip them and they
                // get no update call.
                if (tab0Fragment!=null) tab0Fragment.update();
                if (tab1Fragment!=null) tab1Fragment.update();
                if (tab2Fragment!=null) tab2Fragment.update();
            }
        });
        dataCenter.getStatisticsData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        dataCenter.deInit();
    }

    @OnClick({R.id.fl_tab0, R.id.fl_tab1, R.id.fl_tab2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fl_tab0:
                tabSelect(0);
                break;
            case R.id.fl_tab1:
                tabSelect(1);
                break;
            case R.id.fl_tab2:
                tabSelect(2);
                break;
        }
    }

    /**
     * Paints the tab strip first, then swaps fragments in one transaction; any position other than
     * 0 or 1 is handled as 2.
     */
    private void tabSelect(int position){
        // The selected tab gets the bg_tab_white drawable and its selected icon. A neighbour gets
        // a blue drawable whose side faces it. For position 1, both outer frames turn white and
        // use bg_tab_blue_right and bg_tab_blue_left. For positions 0 and 2, the far tab is
        // painted plain black.
        if (position==0) {
            flTab0.setBackgroundColor(getResources().getColor(R.color.black));
            ivTab0.setBackground(getResources().getDrawable(R.drawable.bg_tab_white));
            flTab1.setBackgroundColor(Color.WHITE);
            ivTab1.setBackground(getResources().getDrawable(R.drawable.bg_tab_blue_left));
            flTab2.setBackgroundColor(getResources().getColor(R.color.black));
            ivTab2.setBackgroundColor(getResources().getColor(R.color.black));
            ivTab0.setImageResource(R.mipmap.icon_stis_table0_selected);
            ivTab1.setImageResource(R.mipmap.icon_stis_table1_normal);
            ivTab2.setImageResource(R.mipmap.icon_stis_table2_normal);
        }else if (position==1){
            flTab0.setBackgroundColor(getResources().getColor(R.color.white));
            ivTab0.setBackground(getResources().getDrawable(R.drawable.bg_tab_blue_right));
            flTab1.setBackgroundColor(getResources().getColor(R.color.black));
            ivTab1.setBackground(getResources().getDrawable(R.drawable.bg_tab_white));
            flTab2.setBackgroundColor(getResources().getColor(R.color.white));
            ivTab2.setBackground(getResources().getDrawable(R.drawable.bg_tab_blue_left));
            ivTab0.setImageResource(R.mipmap.icon_stis_table0_normal);
            ivTab1.setImageResource(R.mipmap.icon_stis_table1_selected);
            ivTab2.setImageResource(R.mipmap.icon_stis_table2_normal);
        }else {
            flTab0.setBackgroundColor(getResources().getColor(R.color.black));
            ivTab0.setBackgroundColor(getResources().getColor(R.color.black));
            flTab1.setBackgroundColor(Color.WHITE);
            ivTab1.setBackground(getResources().getDrawable(R.drawable.bg_tab_blue_right));
            flTab2.setBackgroundColor(getResources().getColor(R.color.black));
            ivTab2.setBackground(getResources().getDrawable(R.drawable.bg_tab_white));
            ivTab0.setImageResource(R.mipmap.icon_stis_table0_normal);
            ivTab1.setImageResource(R.mipmap.icon_stis_table1_normal);
            ivTab2.setImageResource(R.mipmap.icon_stis_table2_selected);
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Re-selecting the current tab hides and then shows the same fragment in one transaction,
        // so it stays visible.
        if (showFragment != null) transaction.hide(showFragment);
        if (position==0){
            if (tab0Fragment == null) {
                tab0Fragment = StasTab0Fragment.newInstance();
                // The class-name tag is the same one onCreate uses with findFragmentByTag to
                // recover this fragment after a restore.
                transaction.add(R.id.fl_content, tab0Fragment,StasTab0Fragment.class.getName());
            } else {
                transaction.show(tab0Fragment);
            }
            showFragment=tab0Fragment;
        }else if (position==1){
            if (tab1Fragment == null) {
                tab1Fragment = StasTab1Fragment.newInstance();
                transaction.add(R.id.fl_content, tab1Fragment,StasTab1Fragment.class.getName());
            } else {
                transaction.show(tab1Fragment);
            }
            showFragment=tab1Fragment;
        }else {
            if (tab2Fragment == null) {
                tab2Fragment = StasTab2Fragment.newInstance();
                transaction.add(R.id.fl_content, tab2Fragment,StasTab2Fragment.class.getName());
            } else {
                transaction.show(tab2Fragment);
            }
            showFragment=tab2Fragment;
        }
        // Lets the switch go through even after the activity's state has been saved, at the cost
        // that such a change may not survive a restore.
        transaction.commitAllowingStateLoss();
    }
}

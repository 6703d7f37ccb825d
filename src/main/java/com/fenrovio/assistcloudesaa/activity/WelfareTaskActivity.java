/*
 * Builds two tab pages, one WelfareTaskFragment per task type, each paired with a title string at
 * the same index. The arrays go into a CardPackageTicketPagerAdapter on the ViewPager, and the
 * TabLayout takes its labels from that adapter.
 */
package com.fenrovio.assistcloudesaa.activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.fenrovio.assistcloudesaa.R;
import com.fenrovio.assistcloudesaa.adapter.CardPackageTicketPagerAdapter;
import com.fenrovio.assistcloudesaa.base.BaseActivity;
import com.fenrovio.assistcloudesaa.fragment.WelfareTaskFragment;

///福利任务：新手任务、每日任务两个标签页
public class WelfareTaskActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welfare_task);
        // Index 0 is the newbie task and index 1 the daily task; the titles array below must keep
        // the same order.
        Fragment[] fragments = {WelfareTaskFragment.newInstance(WelfareTaskFragment.TYPE_NEWER_TASK),
                WelfareTaskFragment.newInstance(WelfareTaskFragment.TYPE_DAILY_TASK)};
        CharSequence[] titles = {getString(R.string.newbie_task), getString(R.string.daily_task)};
        ViewPager viewPager = findViewById(R.id.vp_welfare_task);
        viewPager.setAdapter(new CardPackageTicketPagerAdapter(getSupportFragmentManager(), fragments, titles));
        TabLayout tabLayout = findViewById(R.id.tl_welfare_task);
        // Called after setAdapter, so the tabs are built from this adapter's page titles.
        tabLayout.setupWithViewPager(viewPager);
    }
}

/*
 * Shows three order lists in a swipeable pager, one GoodsOrdersFragment per stage. The fragments
 * are created once in onCreate, and the inner adapter serves them by position, so page i holds
 * newInstance(i + 1) and carries the matching title.
 */
package com.fenrovio.assistcloudesaa.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenrovio.assistcloudesaa.R;
import com.fenrovio.assistcloudesaa.base.BaseFragment;
import com.fenrovio.assistcloudesaa.fragment.GoodsOrdersFragment;

import java.util.ArrayList;

public class GoodsOrdersActivity extends AppCompatActivity {
    @BindView(R.id.vp_goods)
    ViewPager mViewPager;
    /**
     * Backs the adapter, and its size sets the page count. Adding a fragment here adds a page,
     * which also needs a title case below.
     */
    private ArrayList<BaseFragment> mFragmentList;
    private BaseFragment mCurrentFragment;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_orders);
        ButterKnife.bind(this);
        mFragmentList = new ArrayList<>();
        mFragmentList.add(GoodsOrdersFragment.newInstance(1));
        mFragmentList.add(GoodsOrdersFragment.newInstance(2));
        mFragmentList.add(GoodsOrdersFragment.newInstance(3));
        // Starts as the first page, matching the pager's initial position.
        mCurrentFragment = mFragmentList.get(0);
        MyFragmentAdapter adapter = new MyFragmentAdapter(getSupportFragmentManager());
        // The list must be filled before this call, because the adapter reads it for both the
        // count and the items.
        mViewPager.setAdapter(adapter);

    }
    private class MyFragmentAdapter extends FragmentPagerAdapter {

        public MyFragmentAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            switch (position) {
                case 0:
                    return getString(R.string.wait_for_paying);
                case 1:
                    return getString(R.string.wait_for_sending);
                case 2:
                // Position 2 and any higher position fall through to the receiving title, so a
                // fourth page would reuse it.
                default:
                    return getString(R.string.wait_for_receiving);

            }
        }
    }
}

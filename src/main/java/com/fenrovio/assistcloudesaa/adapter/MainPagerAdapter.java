/*
 * Supplies a fixed list of fragments to a ViewPager and pairs each page with a title from a
 * parallel string array. The three-argument constructor must be used, since getCount, getItem and
 * getPageTitle all read fields that the one-argument form leaves null.
 */
package com.fenrovio.assistcloudesaa.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.fenrovio.assistcloudesaa.base.BaseFragment;

import java.util.ArrayList;

public class MainPagerAdapter extends FragmentPagerAdapter {

    private ArrayList<BaseFragment> mFragments;
    private String[] mIndicatorText;

    public MainPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    public MainPagerAdapter(FragmentManager fm, ArrayList<BaseFragment> fragments, String[] arr) {
        this(fm);
        this.mFragments = fragments;
        this.mIndicatorText = arr;
    }

    @Override
    public Fragment getItem(int position) {

        // The modulo wraps a position past the end; because getCount equals the list size,
        // positions 0..size-1 map to themselves.
        return mFragments.get(position % mFragments.size());

    }

    @Override
    public int getCount() {
        return mFragments.size();
    }


    @Override
    public CharSequence getPageTitle(int position) {
        //Indicator标题
        return mIndicatorText[position];
    }

}

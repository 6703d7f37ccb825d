/*
 * A FragmentPagerAdapter over two parallel arrays: page i is fragments[i] and its title is
 * titles[i]. The page count comes from fragments alone, so titles must be at least as long, or
 * getPageTitle throws ArrayIndexOutOfBoundsException.
 */
package com.fenrovio.assistcloudesaa.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

/**
 * Pages come from fragments, and titles come from titles at the same index.
 */
public class CardPackageTicketPagerAdapter extends FragmentPagerAdapter {

    private Fragment[] mFragments;
    private CharSequence[] mTitles;

    public CardPackageTicketPagerAdapter(FragmentManager fm, Fragment[] fragments, CharSequence[] titles) {
        super(fm);
        // Keeps the caller's array references as given.
        this.mFragments = fragments;
        this.mTitles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments[position];
    }

    @Override
    public int getCount() {
        return mFragments.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTitles[position];
    }
}

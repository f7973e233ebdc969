/*
 * Supplies the pages and tab titles for a pager: position 0 gets a new AllStatusFragment and every
 * other position gets a new HowItWorksFragment, while the page count and titles come from the
 * caller.
 */
package com.solmetix.statusdownloader.adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.solmetix.statusdownloader.fragments.AllStatusFragment;
import com.solmetix.statusdownloader.fragments.HowItWorksFragment;

public class HomePagerAdapter extends FragmentPagerAdapter {

    CharSequence titles[];
    int pageCount;

    public HomePagerAdapter(FragmentManager fm, CharSequence titles[], int pageCount) {
        super(fm);

        this.titles = titles;
        this.pageCount = pageCount;
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return new AllStatusFragment();

            default:
                return new HowItWorksFragment();
        }
    }

    @Override
    public int getCount() {
        return pageCount;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Throws if position is not below titles.length, so the caller must pass at least
        // pageCount titles.
        return titles[position];
    }
}

package com.solmetix.statusdownloader.adapters;

import android.support.v4.b.o;
import android.support.v4.b.t;
import android.support.v4.b.y;

import com.solmetix.statusdownloader.fragments.AllStatusFragment;
import com.solmetix.statusdownloader.fragments.HowItWorksFragment;

/**
 * Every position other than 0 gets a new HowItWorksFragment. titles needs at least pageCount
 * entries, because titles[position] is read without a bounds check.
 */
public class HomePagerAdapter extends y {

    CharSequence titles[];
    int pageCount;

    public HomePagerAdapter(t fm, CharSequence titles[], int pageCount) {
        super(fm);

        this.titles = titles;
        this.pageCount = pageCount;
    }

    @Override
    public o a(int position) {
        switch (position) {
            case 0:
                return new AllStatusFragment();

            default:
                return new HowItWorksFragment();
        }
    }

    @Override
    public int b() {
        return pageCount;
    }

    @Override
    public CharSequence b(int position) {
        return titles[position];
    }
}

/*
 * Hosts a two-tab pager: HomePagerAdapter supplies the status grid for the first tab and the
 * how-it-works page for the second, and SlidingTabLayout draws the tabs from the same titles. The
 * adapter is given the child fragment manager, so the page fragments belong to this fragment
 * rather than to the activity.
 */
package com.solmetix.statusdownloader.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.solmetix.statusdownloader.R;
import com.solmetix.statusdownloader.SlidingTabLayout;
import com.solmetix.statusdownloader.adapters.HomePagerAdapter;

public class HomeFragment extends Fragment {

    ViewPager pager;
    HomePagerAdapter pagerAdapter;
    SlidingTabLayout tabs;

    CharSequence titles[] = {"Status", "How It Works"};
    /**
     * Must not exceed titles.length, because getPageTitle indexes titles by page position.
     */
    int tabCount = 2;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.home, container, false);

        pagerAdapter = new HomePagerAdapter(getChildFragmentManager(), titles, tabCount);
        pager = view.findViewById(R.id.pager);
        pager.setAdapter(pagerAdapter);

        tabs = view.findViewById(R.id.tabs);
        tabs.setDistributeEvenly(true);
        tabs.setSmoothScrollingEnabled(false);

        tabs.setViewPager(pager);
        tabs.setCustomTabColorizer(new SlidingTabLayout.TabColorizer() {

            @Override
            public int getIndicatorColor(int position) {
                // Each tab gets the same indicator color, whatever position is passed.
                return getResources().getColor(R.color.button_material_light);
            }

        });
        return view;
    }

    @Override
    public void onResume() {
        Log.e("DEBUG", "onResume of LoginFragment");
        if(pagerAdapter != null)
            pagerAdapter.notifyDataSetChanged();
        super.onResume();
    }

    @Override
    public void onPause() {
        Log.e("DEBUG", "OnPause of loginFragment");
        super.onPause();
    }
}

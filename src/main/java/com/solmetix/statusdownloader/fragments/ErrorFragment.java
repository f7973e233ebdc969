/*
 * Shows the errorfragment layout and binds no data or listeners; the view is inflated without
 * attaching it to the container, which is left to the fragment manager.
 */
package com.solmetix.statusdownloader.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.solmetix.statusdownloader.R;

public class ErrorFragment extends Fragment {

    String testUrl="www.google.com";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.errorfragment,container,false);



        return view;
    }
}

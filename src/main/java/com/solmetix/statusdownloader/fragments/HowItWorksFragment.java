/*
 * Shows three instruction texts in a custom font loaded from the app's assets. Each time the view
 * is built, the font is loaded again and stored in the shared StatusStore.regularTypeface,
 * replacing any earlier value, before it is applied to the three text views.
 */
package com.solmetix.statusdownloader.fragments;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.solmetix.statusdownloader.CustomTextView;
import com.solmetix.statusdownloader.R;
import com.solmetix.statusdownloader.StatusStore;

public class HowItWorksFragment extends Fragment {

    CustomTextView step1Text,step2Text,step3Text;
    Activity activity;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.howitworks, container, false);
        activity = getActivity();

        step1Text = view.findViewById(R.id.text1);
        step2Text = view.findViewById(R.id.text2);
        step3Text = view.findViewById(R.id.text3);
        // createFromAsset throws if the font file is not found in assets, so the page would fail
        // to open.
        StatusStore.regularTypeface = Typeface.createFromAsset(getActivity().getAssets(),
                "fonts/maiden_orange_regular.ttf");
        step1Text.setTypeface(StatusStore.regularTypeface);
        step2Text.setTypeface(StatusStore.regularTypeface);
        step3Text.setTypeface(StatusStore.regularTypeface);
        return view;
    }

}

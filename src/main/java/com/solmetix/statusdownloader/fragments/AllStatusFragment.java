/*
 * Shows the saved statuses from the shared StatusStore in a staggered grid and opens a details
 * screen for the tapped one. The adapter wraps StatusStore.savedBitmaps and savedNames directly,
 * so later edits to those lists show once refresh() or onResume() calls notifyDataSetChanged. A
 * tap copies both lists into StatusStore.downloadedNames and downloadedBitmaps, then starts
 * StatusDetailsActivity with the tapped name and the page type "all".
 */
package com.solmetix.statusdownloader.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Toast;

import com.solmetix.statusdownloader.R;
import com.solmetix.statusdownloader.StatusDetailsActivity;
import com.solmetix.statusdownloader.StatusStore;
import com.solmetix.statusdownloader.Util.StaggeredGridView;
import com.solmetix.statusdownloader.adapters.StatusAdapter;

public class AllStatusFragment extends Fragment implements AdapterView.OnItemClickListener {
    StaggeredGridView gridView;
    StatusAdapter adapter;
    Activity activity;
    boolean loaded = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.status_page, container,false);
        activity = getActivity();

        gridView = view.findViewById(R.id.lsv_wall);
        StaggeredGridLayoutManager staggeredGridLayoutManager;

        staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        staggeredGridLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        // The adapter is built only when names exist. Otherwise it stays null, refresh() and onResume()
        // do nothing, and the grid stays empty until this view is built again.
        if (StatusStore.savedNames.size() > 0) {
            adapter = new StatusAdapter(activity, StatusStore.savedBitmaps, StatusStore.savedNames);
            gridView.setAdapter(adapter);
        }else {
            Toast.makeText(getActivity(),"View Your Status in WhatsApp Application",Toast.LENGTH_LONG).show();
        }



        gridView.setOnItemClickListener(this);
        return view;
    }

    /**
     * Call after the saved lists in StatusStore change; it notifies the adapter and then forces
     * the grid to redraw the cells it already shows.
     */
    public void refresh(){
        if(adapter!=null) {
            adapter.notifyDataSetChanged();
            gridView.invalidateViews();
            gridView.refreshDrawableState();
        }
    }

    @Override
    public void onResume() {
        // Runs on each return to this screen, so edits made to the shared lists while the fragment
        // was paused show up.
        if(adapter!=null)
            adapter.notifyDataSetChanged();
        super.onResume();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Copy the current lists so the details screen can page through them
        StatusStore.downloadedBitmaps.clear();
        StatusStore.downloadedNames.clear();
        // The lists were cleared first, so after the loops the downloaded lists are in-order
        // copies with the same lengths as the saved lists, and an index means the same entry in
        // both.
        for(int i=0;i<StatusStore.savedNames.size();i++){
            StatusStore.downloadedNames.add(StatusStore.savedNames.get(i));
        }
        for(int i=0;i<StatusStore.savedBitmaps.size();i++){
            StatusStore.downloadedBitmaps.add(StatusStore.savedBitmaps.get(i));
        }
        Intent intent = new Intent(getActivity(), StatusDetailsActivity.class);
        // position indexes savedNames directly, which matches the grid because the adapter is
        // built on this same list.
        intent.putExtra("image_name", StatusStore.savedNames.get(position));
        intent.putExtra("page_type", "all");

        startActivity(intent);
    }

    @Override
    public void onPause() {
        Log.e("DEBUG", "OnPause of loginFragment");
        super.onPause();
    }
}

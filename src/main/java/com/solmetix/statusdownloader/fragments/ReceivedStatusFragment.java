/*
 * Shows received statuses from the shared StatusStore in a staggered grid and opens a details
 * screen for the tapped one. The adapter wraps StatusStore.sharedBitmaps and sharedNames directly,
 * so edits other code makes to them appear once refresh() or onResume() calls
 * notifyDataSetChanged. A tap copies both lists into StatusStore.downloadedNames and
 * downloadedBitmaps and starts StatusDetailsActivity with the tapped name and the page type
 * "received".
 */
package com.solmetix.statusdownloader.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.StaggeredGridLayoutManager;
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

public class ReceivedStatusFragment extends Fragment implements AdapterView.OnItemClickListener {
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
        // Without names no adapter is made, and refresh() and onResume() do nothing until the view is
        // rebuilt.
        if (StatusStore.sharedNames.size() > 0) {
            adapter = new StatusAdapter(activity, StatusStore.sharedBitmaps, StatusStore.sharedNames);
            gridView.setAdapter(adapter);
        }
        else {
            Toast.makeText(getActivity(),"No Data",Toast.LENGTH_LONG).show();
        }

        gridView.setOnItemClickListener(this);
        return view;
    }

    /**
     * Call after sharedNames or sharedBitmaps change; it notifies the adapter, then makes the grid
     * redraw the cells already on screen.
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
        // Notifying on each resume shows edits made to the shared lists while this screen was in
        // the background.
        if(adapter!=null)
            adapter.notifyDataSetChanged();
        super.onResume();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Copy the current lists so the details screen can page through them
        StatusStore.downloadedBitmaps.clear();
        StatusStore.downloadedNames.clear();
        // After the clears these loops leave the downloaded lists as in-order copies of the shared
        // ones, so a name and its bitmap keep the same index.
        for(int i=0;i<StatusStore.sharedNames.size();i++){
            StatusStore.downloadedNames.add(StatusStore.sharedNames.get(i));
        }
        for(int i=0;i<StatusStore.sharedBitmaps.size();i++){
            StatusStore.downloadedBitmaps.add(StatusStore.sharedBitmaps.get(i));
        }
        Intent intent = new Intent(getActivity(), StatusDetailsActivity.class);
        // position is valid in sharedNames because the grid's adapter was built on this same list.
        intent.putExtra("image_name", StatusStore.sharedNames.get(position));
        intent.putExtra("page_type", "received");
        startActivity(intent);
    }


}

/*
 * Binds two parallel lists, preview bitmaps and entry names, to grid cells, pairing them by index.
 * getView inflates item_status only when no recycled cell is given and keeps its two image views
 * in a ViewHolder stored as the view tag, so reused cells skip the lookups. The lists are held by
 * reference, so another class's changes to them appear after notifyDataSetChanged.
 */
package com.solmetix.statusdownloader.adapters;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.solmetix.statusdownloader.R;

import java.util.ArrayList;

public class StatusAdapter extends BaseAdapter {

    private Activity activity;
    ArrayList<Bitmap> bitmaps;
    ArrayList<String> paths;


    public StatusAdapter(Activity activity, ArrayList<Bitmap> bitmaps, ArrayList<String> paths){
        this.activity = activity;
        this.bitmaps = bitmaps;
        this.paths = paths;
    }

    @Override
    public int getCount() {
        // The count follows bitmaps, so paths must hold at least as many entries or getView throws
        // at the extra positions.
        return bitmaps.size();
    }

    @Override
    public Object getItem(int position) {
        return bitmaps.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder vh;
        // A null convertView means no cell can be reused; otherwise the holder saved by setTag
        // below is read back.
        if (convertView == null) {
            vh = new ViewHolder();
            LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.item_status, null);

            vh.image = convertView.findViewById(R.id.image_walllist);
            vh.videoIcon = convertView.findViewById(R.id.video_icon);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        // Entries named "Sent" or with no name show no preview
        if (paths.get(position).equalsIgnoreCase("Sent") || paths.get(position).isEmpty()){
            vh.image.setVisibility(View.GONE);
            vh.videoIcon.setVisibility(View.GONE);
        }
        else {
            vh.image.setVisibility(View.VISIBLE);
            // Only a name ending in lowercase .mp4 shows the video badge; both visibilities are
            // set in every branch because a recycled cell still carries the previous item's state.
            if (paths.get(position).endsWith(".mp4")){
                vh.videoIcon.setVisibility(View.VISIBLE);
            }else vh.videoIcon.setVisibility(View.GONE);
            vh.image.setImageBitmap(bitmaps.get(position));
        }
        return convertView;
    }

    public class ViewHolder {
        public ImageView image;
        public ImageView videoIcon;
    }
}

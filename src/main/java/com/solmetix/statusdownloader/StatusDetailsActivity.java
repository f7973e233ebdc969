/*
 * Opens a ViewPager over the shared StatusStore.downloaded lists, which must be filled before this
 * screen starts, and turns to the page whose name matches the image_name extra.
 */
package com.solmetix.statusdownloader;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;

import com.solmetix.statusdownloader.adapters.StatusPagerAdapter;

/**
 * <h1>StatusDetailsActivity</h1>
 * <p>
 * Pages through StatusStore.downloadedNames, opened at the status named by the extra image_name;
 * the extra page_type picks the source folder.
 */
public class StatusDetailsActivity extends AppCompatActivity {

    ViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.status_details);

        String imageName = getIntent().getStringExtra("image_name");
        String pageType = getIntent().getStringExtra("page_type");
        // The media type is chosen once from the opened status: "v.mp4" gives video, and "a.jpg"
        // or any other name gives image, even if the user later pages to another kind.
        String mediaType = imageName.endsWith(".mp4") ? "video" : "image";

        viewPager = findViewById(R.id.status_pager);
        viewPager.setAdapter(new StatusPagerAdapter(this, StatusStore.downloadedBitmaps, StatusStore.downloadedNames, viewPager, mediaType, pageType));
        viewPager.setCurrentItem(StatusStore.downloadedNames.indexOf(imageName));
    }
}

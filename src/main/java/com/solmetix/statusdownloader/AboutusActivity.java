/*
 * Shows the about-us layout and closes itself when the back_arrow row is tapped, returning to
 * whichever screen started it (the drawer's About us item, in the tests).
 */
package com.solmetix.statusdownloader;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.LinearLayout;

/**
 * <h1>AboutusActivity</h1>
 * <p>
 * This class shows what this app is about.
 */

public class AboutusActivity extends AppCompatActivity {

    LinearLayout backArrow;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aboutus);
        backArrow = findViewById(R.id.back_arrow);
        backArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // finish() alone is enough here, because no result is set for the caller.
                finish();
            }
        });
    }

}

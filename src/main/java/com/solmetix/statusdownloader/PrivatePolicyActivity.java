/*
 * Shows the privacy policy layout and closes itself when the back_arrow view is tapped, returning
 * to the screen that started it.
 */
package com.solmetix.statusdownloader;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.LinearLayout;

/**
 * <h1>PrivatePolicyActivity</h1>
 * <p>
 * This class shows the privacy policy details of this app.
 */

public class PrivatePolicyActivity extends AppCompatActivity {

    LinearLayout backArrow;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.privatepolicy);
        backArrow = findViewById(R.id.back_arrow);
        // finish pops this activity, so the back arrow acts like the system back key.
        backArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

}

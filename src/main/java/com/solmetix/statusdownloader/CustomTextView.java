/*
 * Adds only the two-argument constructor, so this view is built from layout XML and otherwise
 * behaves as a plain TextView.
 */
package com.solmetix.statusdownloader;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * TextView used in layouts whose typeface is set by the screen that shows it.
 */
public class CustomTextView extends TextView {

    public CustomTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

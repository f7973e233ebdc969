/*
 * Forces two columns after the superclass has read the layout attributes, so any numColumns set in
 * XML is overridden.
 */
package com.solmetix.statusdownloader.Util;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * The status grid: two columns of the adapter's items.
 */
public class StaggeredGridView extends GridView {

    public StaggeredGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setNumColumns(2);
    }
}

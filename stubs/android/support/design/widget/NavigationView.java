// Stand-in for the design library's NavigationView: one row per item of the menu named in its layout
// (app:menu); a tap on a row hands that item to the listener.
package android.support.design.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.solmetix.statusdownloader.R;

public class NavigationView extends LinearLayout {

    public interface a_2 {
        boolean a(MenuItem menuItem);
    }

    private a_2 listener;

    public NavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.NavigationView);
        Menu menu = new PopupMenu(context, this).getMenu();
        new android.view.MenuInflater(context).inflate(array.getResourceId(R.styleable.NavigationView_menu, 0), menu);
        array.recycle();
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < menu.size(); i++) {
            final MenuItem item = menu.getItem(i);
            TextView row = new TextView(context);
            row.setText(item.getTitle());
            row.setTextSize(16);
            row.setPadding(padding, padding, padding, padding);
            row.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.a(item);
                    }
                }
            });
            addView(row);
        }
    }

    public void setNavigationItemSelectedListener(a_2 listener) {
        this.listener = listener;
    }
}

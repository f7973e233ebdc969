// Stand-in for the support library's ActionBarDrawerToggle: the toolbar's menu button opens the drawer
// and closes it when open.
package android.support.v7.app;

import android.app.Activity;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.Toolbar;

public class c {

    private final DrawerLayout drawerLayout;
    private final Toolbar toolbar;

    public c(Activity activity, DrawerLayout drawerLayout, Toolbar toolbar, int openDescription, int closeDescription) {
        this.drawerLayout = drawerLayout;
        this.toolbar = toolbar;
    }

    // The drawer opened.
    public void a(View drawerView) {
    }

    // The drawer closed.
    public void b(View drawerView) {
    }

    // Sync: puts the menu button on the toolbar.
    public void a() {
        toolbar.setNavigationIcon(android.R.drawable.ic_menu_sort_by_size);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (drawerLayout.isDrawerOpen()) {
                    drawerLayout.b();
                } else {
                    drawerLayout.openDrawer();
                }
            }
        });
    }
}

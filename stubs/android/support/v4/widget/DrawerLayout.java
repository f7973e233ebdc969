// Stand-in for the support library's DrawerLayout: the content, and a drawer (the child with
// layout_gravity start) that stays hidden until it is opened.
package android.support.v4.widget;

import android.content.Context;
import android.support.v7.app.c;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

public class DrawerLayout extends FrameLayout {

    private View drawer;
    private c listener;

    public DrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (((LayoutParams) child.getLayoutParams()).gravity == Gravity.START) {
                drawer = child;
                drawer.setVisibility(GONE);
            }
        }
    }

    public void setDrawerListener(c listener) {
        this.listener = listener;
    }

    public boolean isDrawerOpen() {
        return drawer != null && drawer.getVisibility() == VISIBLE;
    }

    public void openDrawer() {
        if (drawer != null && !isDrawerOpen()) {
            drawer.setVisibility(VISIBLE);
            if (listener != null) {
                listener.a(drawer);
            }
        }
    }

    // Closes all drawers.
    public void b() {
        if (isDrawerOpen()) {
            i(drawer);
        }
    }

    // Closes that drawer.
    public void i(View drawerView) {
        drawerView.setVisibility(GONE);
        if (listener != null) {
            listener.b(drawerView);
        }
    }
}

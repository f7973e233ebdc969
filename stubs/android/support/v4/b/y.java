// Stand-in for the support library's FragmentPagerAdapter: each page is a fragment put into the pager
// through the fragment manager given to it.
package android.support.v4.b;

import android.app.Fragment;
import android.app.FragmentTransaction;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

public abstract class y extends PagerAdapter {

    private final t fragmentManager;
    private FragmentTransaction transaction;

    public y(t fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    // The page's fragment.
    public abstract o a(int position);

    // The page count.
    public abstract int b();

    // The page's title.
    public CharSequence b(int position) {
        return null;
    }

    // The data changed.
    public void c() {
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return b();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return b(position);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        if (transaction == null) {
            transaction = fragmentManager.manager.beginTransaction();
        }
        String tag = "android:switcher:" + container.getId() + ":" + position;
        Fragment fragment = fragmentManager.manager.findFragmentByTag(tag);
        if (fragment != null) {
            transaction.attach(fragment);
        } else {
            fragment = a(position);
            transaction.add(container.getId(), fragment, tag);
        }
        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        if (transaction == null) {
            transaction = fragmentManager.manager.beginTransaction();
        }
        transaction.detach((Fragment) object);
    }

    @Override
    public void finishUpdate(View container) {
        if (transaction != null) {
            transaction.commitNowAllowingStateLoss();
            transaction = null;
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return ((Fragment) object).getView() == view;
    }
}

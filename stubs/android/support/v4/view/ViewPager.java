// Stand-in for the support library's ViewPager: shows the adapter's page at the current item; a
// horizontal swipe or setCurrentItem changes the page.
package android.support.v4.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

public class ViewPager extends ViewGroup {

    public interface OnPageChangeListener {
        void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

        void onPageSelected(int position);

        void onPageScrollStateChanged(int state);
    }

    private PagerAdapter adapter;
    private OnPageChangeListener listener;
    private int currentItem;
    private Object shownObject;
    private int shownPosition = -1;
    private float downX;
    private final int touchSlop;

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setAdapter(PagerAdapter adapter) {
        this.adapter = adapter;
        adapter.viewPager = this;
        requestLayout();
    }

    public PagerAdapter getAdapter() {
        return adapter;
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int item) {
        item = Math.max(0, Math.min(item, adapter.getCount() - 1));
        if (item == currentItem) {
            return;
        }
        currentItem = item;
        populate();
        adapter.onPageSelected(item);
        if (listener != null) {
            listener.onPageSelected(item);
        }
    }

    public void setOnPageChangeListener(OnPageChangeListener listener) {
        this.listener = listener;
    }

    void dataSetChanged() {
        currentItem = Math.max(0, Math.min(currentItem, adapter.getCount() - 1));
        if (shownObject != null && adapter.getItemPosition(shownObject) == PagerAdapter.POSITION_NONE) {
            removePage();
        }
        populate();
    }

    private void removePage() {
        if (shownObject != null) {
            adapter.startUpdate(this);
            adapter.destroyItem(this, shownPosition, shownObject);
            adapter.finishUpdate(this);
            shownObject = null;
            shownPosition = -1;
        }
    }

    private void populate() {
        if (adapter == null || (shownObject != null && shownPosition == currentItem)) {
            return;
        }
        removePage();
        if (currentItem < adapter.getCount()) {
            adapter.startUpdate(this);
            shownObject = adapter.instantiateItem(this, currentItem);
            shownPosition = currentItem;
            adapter.finishUpdate(this);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        populate();
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));
        int width = MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY);
        int height = MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(width, height);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).layout(0, 0, r - l, b - t);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
        }
        return event.getAction() == MotionEvent.ACTION_MOVE && Math.abs(event.getX() - downX) > touchSlop;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
        } else if (event.getAction() == MotionEvent.ACTION_UP && adapter != null) {
            float dx = event.getX() - downX;
            if (Math.abs(dx) > touchSlop) {
                setCurrentItem(currentItem + (dx < 0 ? 1 : -1));
            }
        }
        return true;
    }
}

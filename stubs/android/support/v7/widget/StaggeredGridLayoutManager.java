// Stand-in for the support library's StaggeredGridLayoutManager: keeps its settings; nothing attaches it.
package android.support.v7.widget;

public class StaggeredGridLayoutManager {

    final int spanCount;
    final int orientation;
    int gapStrategy;

    public StaggeredGridLayoutManager(int spanCount, int orientation) {
        this.spanCount = spanCount;
        this.orientation = orientation;
    }

    // Sets the gap handling strategy.
    public void e(int gapStrategy) {
        this.gapStrategy = gapStrategy;
    }
}

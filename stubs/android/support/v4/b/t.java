// Stand-in for the support library's FragmentManager, handing on to the framework's FragmentManager.
package android.support.v4.b;

import android.app.FragmentManager;

public class t {

    final FragmentManager manager;

    public t(FragmentManager manager) {
        this.manager = manager;
    }

    // Begins a transaction.
    public z a() {
        return new z(manager.beginTransaction());
    }

    // The fragment in that container.
    public o a(int containerId) {
        return (o) manager.findFragmentById(containerId);
    }
}

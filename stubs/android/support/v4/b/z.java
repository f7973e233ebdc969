// Stand-in for the support library's FragmentTransaction, handing on to the framework's FragmentTransaction.
package android.support.v4.b;

import android.app.FragmentTransaction;

public class z {

    final FragmentTransaction transaction;

    z(FragmentTransaction transaction) {
        this.transaction = transaction;
    }

    // Replaces the fragment in that container.
    public z b(int containerId, o fragment) {
        transaction.replace(containerId, fragment);
        return this;
    }

    // Commits.
    public int b() {
        return transaction.commit();
    }
}

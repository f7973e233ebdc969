// Stand-in for the support library's AppCompatActivity, handing on to the framework's Activity.
package android.support.v7.app;

import android.app.Activity;
import android.support.v4.b.t;

public class g extends Activity {

    // The fragment manager of this activity.
    public t e() {
        return new t(getFragmentManager());
    }
}

// Plain stand-in for the crash reporter's starter (Fabric): nothing is recorded or sent.
package a.a.a.a;

import android.content.Context;

import com.a.a.a_2;

public class c {

    public static c a(Context context, a_2... kits) {
        return new c();
    }
}

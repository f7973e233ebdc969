// Plain stand-in for the crash reporter's starter (Fabric): nothing is recorded or sent.
package io.fabric.sdk.android;

import android.content.Context;

import com.crashlytics.android.Crashlytics;

public class Fabric {

    public static Fabric with(Context context, Crashlytics... kits) {
        // Starts no kits, unlike the real Fabric.
        return new Fabric();
    }
}

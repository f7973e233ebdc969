// Plain stand-in for the ads SDK's AdListener: nothing calls it.
package com.google.android.gms.ads;

public abstract class a_2 {

    // The ad failed to load.
    public void a(int errorCode) {
    }

    // The ad was closed.
    public void c() {
    }
}

// Plain stand-in for the ads SDK's InterstitialAd: nothing loads or shows, and the listener is never called.
package com.google.android.gms.ads;

import android.content.Context;

public class h {

    public h(Context context) {
    }

    // Sets the ad unit.
    public void a(String adUnitId) {
    }

    // Loads an ad.
    public void a(c_2 request) {
    }

    // Whether an ad is loaded.
    public boolean a() {
        return false;
    }

    // Shows the ad.
    public void b() {
    }

    // Sets the listener.
    public void a(a_2 listener) {
    }
}

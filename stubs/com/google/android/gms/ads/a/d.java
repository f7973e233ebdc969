// Plain stand-in for the ads SDK's banner request (PublisherAdRequest).
package com.google.android.gms.ads.a;

public class d {

    public static class a_2 {
        public d a() {
            return new d();
        }
    }
}

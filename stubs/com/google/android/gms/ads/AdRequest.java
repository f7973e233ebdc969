// Plain stand-in for the ads SDK's AdRequest: nothing is requested.
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}

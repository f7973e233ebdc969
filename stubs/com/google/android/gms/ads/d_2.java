// Plain stand-in for the ads SDK's AdSize.
package com.google.android.gms.ads;

public class d_2 {

    public static final d_2 g = new d_2();
}

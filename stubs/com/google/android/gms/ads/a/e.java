// Plain stand-in for the ads SDK's banner view (PublisherAdView): an empty view; nothing loads.
package com.google.android.gms.ads.a;

import android.content.Context;
import android.view.View;

import com.google.android.gms.ads.d_2;

public class e extends View {

    public e(Context context) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), 0);
    }

    public void setAdSizes(d_2... sizes) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    // Loads an ad.
    public void a(d request) {
    }
}

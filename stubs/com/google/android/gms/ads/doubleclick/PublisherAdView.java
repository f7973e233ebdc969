// Plain stand-in for the ads SDK's banner view (PublisherAdView): an empty view; nothing loads.
package com.google.android.gms.ads.doubleclick;

import android.content.Context;
import android.view.View;

import com.google.android.gms.ads.AdSize;

public class PublisherAdView extends View {

    public PublisherAdView(Context context) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Always 0 high here; the SDK's view sizes to its ad.
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), 0);
    }

    public void setAdSizes(AdSize... sizes) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void loadAd(PublisherAdRequest request) {
    }
}

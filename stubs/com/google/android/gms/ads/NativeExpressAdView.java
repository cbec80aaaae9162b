package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Stand-in for the Google Mobile Ads SDK's native express ad view (ad service, not served here):
 * an empty view that loads no ad.
 */
public class NativeExpressAdView extends View {

    public NativeExpressAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Ignored here, whereas the SDK applies these options to video ads.
     */
    public void setVideoOptions(VideoOptions videoOptions) {
    }

    public void loadAd(AdRequest adRequest) {
    }
}

package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.reward.RewardedVideoAd;

/**
 * Stand-in for the Google Mobile Ads SDK's entry point (ad service, not served here).
 */
public class MobileAds {

    public static void initialize(Context context, String applicationCode) {
    }

    /**
     * Gives a new instance per call, unlike the SDK's shared singleton.
     */
    public static RewardedVideoAd getRewardedVideoAdInstance(Context context) {
        return new RewardedVideoAd();
    }
}

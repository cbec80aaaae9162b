package com.google.android.gms.ads.reward;

/**
 * Stand-in for the Google Mobile Ads SDK's reward (ad service, not served here).
 */
public interface RewardItem {
}

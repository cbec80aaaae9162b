package com.google.android.gms.ads;

/**
 * Stand-in for the Google Mobile Ads SDK's ad request (ad service, not served here).
 */
public class AdRequest {

    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}

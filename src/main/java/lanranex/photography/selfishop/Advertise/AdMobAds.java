/*
 * Loads a muted native express AdMob ad into a view of the given activity, found by the id passed
 * to the constructor. The constructor only stores the activity and id; loadAds does all the work.
 */
package lanranex.photography.selfishop.Advertise;

import android.app.Activity;

import lanranex.photography.selfishop.R;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.NativeExpressAdView;
import com.google.android.gms.ads.VideoOptions;

public class AdMobAds {

    private NativeExpressAdView adView;
    private Activity activity;
    private int layoutResID;

    public AdMobAds(Activity activity, int layoutResID){
        this.activity=activity;
        this.layoutResID=layoutResID;
    }

    /**
     * Call after the activity has set its layout, or findViewById finds no view; each call
     * initializes MobileAds again with the app id from string resources.
     */
    public void loadAds(){
        MobileAds.initialize(this.activity,activity.getString(R.string.admob_app_id));
        adView=activity.findViewById(this.layoutResID);
        /*
        To start a video muted
        */
        adView.setVideoOptions(new VideoOptions.Builder()
                .setStartMuted(true)
                .build());
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    public void loadVideoAds(){

    }
}

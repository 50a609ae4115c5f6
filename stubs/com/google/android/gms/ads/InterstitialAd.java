// Stand-in for the ad SDK's interstitial: nothing is fetched or drawn. loadAd makes an ad ready at
// once; show uses it up until the next loadAd. Both are logged under the tag "Ads".
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public class InterstitialAd {
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    /**
     * The id is dropped; the SDK's loadAd requires one set first.
     */
    public void setAdUnitId(String adUnitId) {
    }

    public void loadAd(AdRequest request) {
        Log.i("Ads", "interstitial loadAd");
        loaded = true;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        Log.i("Ads", "interstitial show" + (loaded ? "" : ": none loaded"));
        loaded = false;
    }
}

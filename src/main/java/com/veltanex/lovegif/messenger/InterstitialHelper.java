package com.veltanex.lovegif.messenger;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

/**
 * Holds one process-wide interstitial that the activity and the fragments share.
 */
public class InterstitialHelper {

    private static InterstitialAd interstitialAd;

    /**
     * Replaces any earlier ad, loaded or not, with a new one bound to the application context, so
     * the shared ad keeps no activity alive.
     */
    public static void loadInterstitial(Context context) {
        interstitialAd = new InterstitialAd(context.getApplicationContext());
        interstitialAd.setAdUnitId(context.getResources().getString(R.string.interestial_id));
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
    }

    public static boolean isInterstitialLoaded() {
        return interstitialAd != null && interstitialAd.isLoaded();
    }

    /**
     * An ad is shown at most once per load. Clearing the field makes isInterstitialLoaded return
     * false until loadInterstitial runs again.
     */
    public static void showInterstitial() {
        if (interstitialAd != null) {
            interstitialAd.show();
            interstitialAd = null;  // Prevent reuse
        }
    }

    @Override
    public boolean equals(Object o) {
        return super.equals(o);
    }

    @Override
    public int hashCode() {
        return super.hashCode();
    }

    @Override
    public String toString() {
        return super.toString();
    }
}

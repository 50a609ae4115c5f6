// Stand-in for the ad SDK's banner view: a plain View that layouts inflate. loadAd fetches nothing;
// it only logs the request under the tag "Ads".
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

public class AdView extends View {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Needs no ad size or unit id, unlike the SDK.
     */
    public void loadAd(AdRequest request) {
        Log.i("Ads", "banner loadAd");
    }
}

// Stand-in for Google's ads library (not served by any registry; ad services are not rebuilt here):
// loadAd makes the ad loaded at once; show logs that it was shown and counts it as closed at once.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public class InterstitialAd {
    private String adUnitId;
    private boolean loaded;
    private AdListener adListener;

    /**
     * The context is ignored; the library's constructor keeps it to display the ad.
     */
    public InterstitialAd(Context context) {
    }

    /**
     * Can be set any number of times here, whereas the library rejects a second ad unit ID.
     */
    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest request) {
        loaded = true;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        Log.i("InterstitialAd", "interstitial shown: " + adUnitId);
        loaded = false;
        // onAdClosed runs inside show, before it returns; the library calls it only after the user
        // dismisses the full-screen ad.
        if (adListener != null)
            adListener.onAdClosed();
    }
}

// Stand-in for Google's ads library (not served by any registry; ad services are not rebuilt here).
package com.google.android.gms.ads;

/** Receives the ad's events; only the close is used. */
public abstract class AdListener {
    /**
     * The only callback here; the library's AdListener also has load, open and failure callbacks.
     */
    public void onAdClosed() {
    }
}

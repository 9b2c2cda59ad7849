// Stand-in for Google's ads library (not served by any registry; ad services are not rebuilt here).
package com.google.android.gms.ads;

/** An ad request; it carries nothing. */
public class AdRequest {
    public static class Builder {
        /**
         * Builds an empty request; the library's builder also takes keywords and test devices.
         */
        public AdRequest build() {
            return new AdRequest();
        }
    }
}

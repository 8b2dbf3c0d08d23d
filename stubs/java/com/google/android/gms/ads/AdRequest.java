// Stand-in for the Google Mobile Ads SDK, which no registry serves: only the members the app
// calls, no network and no real ads. Callbacks arrive on the main looper, as the real SDK's do.
package com.google.android.gms.ads;

public class AdRequest {
    private AdRequest() {}

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}

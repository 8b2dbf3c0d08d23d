// Stand-in for the Google Mobile Ads SDK, which no registry serves: only the members the app
// calls, no network and no real ads. Callbacks arrive on the main looper, as the real SDK's do.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MobileAds {
    private MobileAds() {}

    public static void initialize(Context context) {
        initialize(context, null);
    }

    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        if (listener != null) {
            FullScreenAd.post(() -> listener.onInitializationComplete(new InitializationStatus()));
        }
    }
}

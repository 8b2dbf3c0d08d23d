// Stand-in for the Google Mobile Ads SDK, which no registry serves: only the members the app
// calls, no network and no real ads. Callbacks arrive on the main looper, as the real SDK's do.
package com.google.android.gms.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/** What the interstitial, rewarded and app-open stand-ins share: loading and showing. */
public abstract class FullScreenAd {
    private static boolean noFill = false;
    private FullScreenContentCallback callback;

    /** Only a test's own call makes loads fail, as they do when no ad is there to serve. */
    public static void setNoFill(boolean none) {
        noFill = none;
    }

    public static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    /**
     * The new ad reaches the callback on the main looper, or, under setNoFill(true) when it is
     * delivered, a failure does.
     */
    protected static <T> void deliver(T ad, AdLoadCallback<T> callback) {
        post(() -> {
            if (noFill) {
                callback.onAdFailedToLoad(new LoadAdError("No fill"));
            } else {
                callback.onAdLoaded(ad);
            }
        });
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    /** Reports the ad shown, then, once the reward step has run, dismissed. */
    protected void present(Activity activity, Runnable whileShown) {
        post(() -> {
            FullScreenContentCallback shown = callback;
            if (shown != null) {
                shown.onAdShowedFullScreenContent();
                shown.onAdImpression();
            }
            whileShown.run();
            if (shown != null) {
                shown.onAdDismissedFullScreenContent();
            }
        });
    }
}

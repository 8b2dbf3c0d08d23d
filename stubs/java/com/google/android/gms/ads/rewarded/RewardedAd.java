// Stand-in for the Google Mobile Ads SDK, which no registry serves: only the members the app
// calls, no network and no real ads. Callbacks arrive on the main looper, as the real SDK's do.
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenAd;
import com.google.android.gms.ads.OnUserEarnedRewardListener;

/**
 * Watching never earns the reward by itself: it gates locked wallpapers. Only a test's own call
 * to setUserEarnsReward(true) makes the next shows grant it.
 */
public class RewardedAd extends FullScreenAd {
    private static boolean userEarnsReward = false;

    public static void setUserEarnsReward(boolean earns) {
        userEarnsReward = earns;
    }

    public static void load(Context context, String adUnitId, AdRequest request, RewardedAdLoadCallback callback) {
        deliver(new RewardedAd(), callback);
    }

    public void show(Activity activity, OnUserEarnedRewardListener listener) {
        present(activity, () -> {
            if (userEarnsReward) {
                listener.onUserEarnedReward(new RewardItem() {});
            }
        });
    }
}

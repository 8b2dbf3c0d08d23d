// Stand-in for the Google Mobile Ads SDK, which no registry serves: only the members the app
// calls, no network and no real ads. Callbacks arrive on the main looper, as the real SDK's do.
package com.google.android.gms.ads;

import com.google.android.gms.ads.rewarded.RewardItem;

public interface OnUserEarnedRewardListener {
    void onUserEarnedReward(RewardItem rewardItem);
}

/*
 * Stand-in for the Google Mobile Ads SDK, which is not served here: no ad network is reached.
 */
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnUserEarnedRewardListener;

/**
 * A rewarded ad grants tokens, so none loads unless a test's own call has set its reward with
 * setRewardForTests.
 */
public class RewardedAd {
    private static RewardItem rewardForTests;
    private final RewardItem reward;

    private RewardedAd(RewardItem reward) {
        this.reward = reward;
    }

    public static void setRewardForTests(RewardItem reward) {
        rewardForTests = reward;
    }

    public static void load(Context context, String adUnitId, AdRequest request, RewardedAdLoadCallback callback) {
        if (rewardForTests == null) {
            callback.onAdFailedToLoad(new LoadAdError("No ad network here: no rewarded ad to load."));
        } else {
            callback.onAdLoaded(new RewardedAd(rewardForTests));
        }
    }

    public void show(Activity activity, OnUserEarnedRewardListener listener) {
        listener.onUserEarnedReward(reward);
    }
}

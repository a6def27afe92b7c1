package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.StandInAd;

/**
 * Stand-in for AdMob's rewarded ad (see StandInAd): a show hands the listener one reward.
 */
public class RewardedAd extends StandInAd {
    private RewardedAd(String adUnitId) {
        super(adUnitId);
    }

    public static void load(Context context, String adUnitId, AdRequest adRequest, RewardedAdLoadCallback loadCallback) {
        load(new RewardedAd(adUnitId), loadCallback);
    }

    public void show(Activity activity, final OnUserEarnedRewardListener listener) {
        present(new Runnable() {
            @Override
            public void run() {
                listener.onUserEarnedReward(new RewardItem() {
                    @Override
                    public int getAmount() {
                        return 1;
                    }

                    @Override
                    public String getType() {
                        return "reward";
                    }
                });
            }
        });
    }
}

package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.StandInAd;

/**
 * Stand-in for AdMob's interstitial ad (see StandInAd).
 */
public class InterstitialAd extends StandInAd {
    private InterstitialAd(String adUnitId) {
        super(adUnitId);
    }

    public static void load(Context context, String adUnitId, AdRequest adRequest, InterstitialAdLoadCallback loadCallback) {
        load(new InterstitialAd(adUnitId), loadCallback);
    }

    public void show(Activity activity) {
        present(null);
    }
}

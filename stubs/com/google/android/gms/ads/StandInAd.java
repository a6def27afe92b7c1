package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

/**
 * Stand-in for the Google Mobile Ads SDK (AdMob): what its full-screen ads share. A load answers on
 * the main looper after load returns, with an ad while MobileAds.fill is on; a show calls the
 * content callbacks (shown, then dismissed), and an ad shows once.
 */
public abstract class StandInAd {
    static final String TAG = "AdMob";
    private final String adUnitId;
    private FullScreenContentCallback callback = new FullScreenContentCallback() {};
    private boolean shown = false;

    protected StandInAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    protected static <T extends StandInAd> void load(final T ad, final AdLoadCallback<T> loadCallback) {
        Log.i(TAG, "load " + ((StandInAd) ad).adUnitId);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (MobileAds.fill) {
                    loadCallback.onAdLoaded(ad);
                } else {
                    loadCallback.onAdFailedToLoad(new LoadAdError(3, "No fill."));
                }
            }
        });
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    /** Shows the ad; whileShown runs between shown and dismissed. */
    protected void present(Runnable whileShown) {
        if (shown) {
            callback.onAdFailedToShowFullScreenContent(new AdError(1, "The ad has already been shown."));
            return;
        }
        shown = true;
        Log.i(TAG, "show " + adUnitId);
        callback.onAdShowedFullScreenContent();
        callback.onAdImpression();
        if (whileShown != null) {
            whileShown.run();
        }
        callback.onAdDismissedFullScreenContent();
    }
}

package com.ironsource.mediationsdk;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.model.Placement;
import com.ironsource.mediationsdk.sdk.LevelPlayInterstitialListener;
import com.ironsource.mediationsdk.sdk.LevelPlayRewardedVideoListener;

import java.util.Arrays;

/**
 * Stand-in for the IronSource mediation SDK. A rewarded video is available after an init with
 * REWARDED_VIDEO; loadInterstitial makes an interstitial ready on the main looper after it returns;
 * a show opens and closes the ad through the listener. Both need the network to have ads (fill).
 */
public class IronSource {
    private static final String TAG = "IronSource";
    /** Whether the ad network has ads to give; on, as with a network that fills every request. */
    public static boolean fill = true;
    private static boolean interstitialReady = false;
    private static boolean rewardedVideoAvailable = false;
    private static LevelPlayInterstitialListener interstitialListener;
    private static LevelPlayRewardedVideoListener rewardedVideoListener;

    public enum AD_UNIT { REWARDED_VIDEO, INTERSTITIAL, OFFERWALL, BANNER }

    public static void init(Activity activity, String appKey, AD_UNIT... adUnits) {
        Log.i(TAG, "init " + appKey + " " + Arrays.toString(adUnits));
        if (Arrays.asList(adUnits).contains(AD_UNIT.REWARDED_VIDEO)) {
            rewardedVideoAvailable = fill;
        }
    }

    public static void setLevelPlayInterstitialListener(LevelPlayInterstitialListener listener) {
        interstitialListener = listener;
    }

    public static void setLevelPlayRewardedVideoListener(LevelPlayRewardedVideoListener listener) {
        rewardedVideoListener = listener;
    }

    public static void loadInterstitial() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                interstitialReady = fill;
                if (interstitialListener == null) {
                    return;
                }
                if (fill) {
                    interstitialListener.onAdReady(new AdInfo());
                } else {
                    interstitialListener.onAdLoadFailed(new IronSourceError(509, "No ads to show"));
                }
            }
        });
    }

    public static boolean isInterstitialReady() {
        return interstitialReady;
    }

    public static void showInterstitial(String placementName) {
        if (!interstitialReady) {
            interstitialListener.onAdShowFailed(new IronSourceError(509, "No ads to show"), null);
            return;
        }
        interstitialReady = false;
        Log.i(TAG, "showInterstitial " + placementName);
        AdInfo adInfo = new AdInfo();
        interstitialListener.onAdOpened(adInfo);
        interstitialListener.onAdShowSucceeded(adInfo);
        interstitialListener.onAdClosed(adInfo);
    }

    public static boolean isRewardedVideoAvailable() {
        return rewardedVideoAvailable;
    }

    public static void showRewardedVideo(String placementName) {
        if (!rewardedVideoAvailable) {
            rewardedVideoListener.onAdShowFailed(new IronSourceError(509, "No ads to show"), null);
            return;
        }
        Log.i(TAG, "showRewardedVideo " + placementName);
        AdInfo adInfo = new AdInfo();
        rewardedVideoListener.onAdOpened(adInfo);
        rewardedVideoListener.onAdRewarded(new Placement(placementName), adInfo);
        rewardedVideoListener.onAdClosed(adInfo);
    }

    public static void shouldTrackNetworkState(Context context, boolean track) {
    }

    public static void onResume(Activity activity) {
    }

    public static void onPause(Activity activity) {
    }
}

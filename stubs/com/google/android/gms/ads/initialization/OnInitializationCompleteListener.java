package com.google.android.gms.ads.initialization;

/**
 * Stand-in for AdMob's initialization listener (see StandInAd).
 */
public interface OnInitializationCompleteListener {
    void onInitializationComplete(InitializationStatus initializationStatus);
}

/*
 * Loads and shows one app-open ad when the app returns to the foreground. The constructor
 * registers for activity callbacks, which track the host activity, and for process lifecycle
 * events. Each ON_START runs onStart, which tries to show a cached ad or else starts a load, and
 * then stamps the start time. A load that completes within 2.1 seconds of that stamp is shown at
 * once. Showing needs CJni.startAdShowed to be 0 and sets it to 1, so after one show nothing more
 * is shown until that field is reset. A cached ad counts as stale after four hours.
 */
package org.cocos2dx.cpp;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.appopen.AppOpenAd;

import java.util.Date;

public class AppOpenAdManager implements LifecycleObserver, Application.ActivityLifecycleCallbacks {

    private final MyApplication application;
    private AppOpenAd appOpenAd = null;
    private AppOpenAd.AppOpenAdLoadCallback loadCallback;
    private Activity currentActivity;
    /**
     * Static, so it is shared by all instances. It becomes true only when the SDK reports the ad
     * on screen, and false again on dismissal.
     */
    private static boolean isShowingAd = false;

    /** Constructor. */
    public AppOpenAdManager(MyApplication myApplication) {
        this.application = myApplication;
        this.application.registerActivityLifecycleCallbacks(this);
        // Through this observer, ON_START of the whole process calls onStart; the generated
        // adapter routes it there.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    private static final String LOG_TAG = "fff";


    /**
     * Read once at class initialisation, so later changes to AdConfig.appOpenAdUnitId do not reach
     * load requests.
     */
    private static final String AD_UNIT_ID = AdConfig.appOpenAdUnitId;


    /** Keep track of the time an app open ad is loaded to ensure you don't show an expired ad. */
    private long loadTime = 0;
    /**
     * Wall-clock ms of the last onStart. It stays 0 until the first start, and then isTimeLessThan
     * returns false for any current clock.
     */
    private long lastStartTime = 0;

    /**
     * Called when the app has moved to the foreground.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        // Publishes this instance so that Game's ANDROID_MSG_SHOW_START_AD case can call
        // showAdIfAvailable.
        CJni.appOpenAdManager = this;
        showAdIfAvailable();
        Date currentDate = new Date();
        // The stamp is taken after the show attempt. A load started there completes later, so its
        // callback measures against this new stamp.
        lastStartTime = currentDate.getTime();
        Log.e("fff","onStart");
    }

    private boolean isTimeLessThan(float seconds)
    {
        Date currentDate = new Date();
        // Example: last start at 10_000 ms and now at 11_500 ms gives 1500, which is below 1000 ×
        // 2.1 = 2100, so the result is true.
        long dateDifference = currentDate.getTime() - lastStartTime;
        Log.e("fff","#############dateDifference = "+dateDifference);
        return (dateDifference < 1000 * seconds);
    }

    /** Request an ad. */
    public void loadAd() {
        // No request is made while a fresh ad is cached, so at most one ad is held. An ad older
        // than four hours fails this check and is replaced when the new load completes.
        if (isAdAvailable()) {
            return;
        }



        // A new callback is made for each request. Only onAdLoaded is overridden, so a failed load
        // leaves appOpenAd and loadTime as they were.
        loadCallback =
                new AppOpenAd.AppOpenAdLoadCallback() {
                    /**
                     * Called when an app open ad has loaded.
                     *
                     * @param ad the loaded app open ad.
                     */
                    @Override
                    public void onAdLoaded(AppOpenAd ad) {
                        appOpenAd = ad;
                        // This is the timestamp that isAdAvailable compares against the four-hour
                        // limit.
                        loadTime = (new Date()).getTime();

                        Log.e("fff","#############AppOpen ad loaded");
                        // Shows the ad right away only if it loaded within 2.1 s of the last
                        // foregrounding; showAdIfAvailable sets the flag when it shows.
                        if (isTimeLessThan(2.1f) )
                        {
                            Log.e("fff","#####1 startAdShowed ="+CJni.startAdShowed);
                            showAdIfAvailable();
                        }

                        // Tells native code that an app-open ad has finished loading.
                        CJni.startAdReady = 1;
                        Log.e("fff","#####1 startAdReady ="+CJni.startAdReady);

                    }


                };
        AdRequest request = createAdRequest();
        // The result arrives asynchronously in loadCallback. The request uses the application
        // context, portrait orientation and the unit id fixed at class initialisation.
        AppOpenAd.load(
                application, AD_UNIT_ID, request, AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, loadCallback);
    }

    private AdRequest createAdRequest() {
        return new AdRequest.Builder().build();
    }

    private boolean isLoadTimeWithinHours(long numHours) {
        // Example: an ad loaded 3 h ago gives 10_800_000, which is below 3_600_000 × 4 =
        // 14_400_000, so it is still fresh. With loadTime 0 the difference is the whole epoch
        // time, so the result is false.
        long dateDifference = (new Date()).getTime() - this.loadTime;
        long numMillisecondsPerHour = 3600000;
        return (dateDifference < (numMillisecondsPerHour * numHours));
    }

    public boolean isAdAvailable() {
        Log.e("fff","isAdAvailable appOpenAd= "+appOpenAd);
        Log.e("fff","isAdAvailable isLoadTimeWithinHours= "+isLoadTimeWithinHours(4));
        // Both parts are needed. A non-null ad older than four hours counts as unavailable.
        return appOpenAd != null && isLoadTimeWithinHours(4);
    }


    /** ActivityLifecycleCallback methods. */
    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {}

    @Override
    public void onActivityStarted(Activity activity) {
        // Tracks the most recently started or resumed activity. It is the host passed to show().
        currentActivity = activity;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityStopped(Activity activity) {}

    @Override
    public void onActivityPaused(Activity activity) {}

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {}

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Cleared when any activity is destroyed, whichever it is. The next start or resume sets
        // it again.
        currentActivity = null;
    }

    /** Shows the ad if one isn't already showing. */
    public void showAdIfAvailable() {

        Log.e("fff","showAdIfAvailable");
        Log.e("fff","isShowingAd = "+isShowingAd);

        // There are three gates: no ad on screen, a fresh cached ad, and native code not yet
        // marked as having shown a start ad. If any gate fails, the else branch requests a load.
        if (!isShowingAd && isAdAvailable() && CJni.startAdShowed == 0) {
            Log.e("fff","#####Will show ad.");
            // These flags are set before show(), so a second call arriving before the SDK
            // callbacks fails the startAdShowed check.
            CJni.startAdReady = 0;
            CJni.startAdShowed = 1;
            FullScreenContentCallback fullScreenContentCallback =
                    new FullScreenContentCallback() {
                        @Override
                        public void onAdDismissedFullScreenContent() {
                            // Set the reference to null so isAdAvailable() returns false.
                            appOpenAd = null;
                            isShowingAd = false;
                            // Starts loading the next ad as soon as this one is dismissed.
                            loadAd();
                        }

                        @Override
                        public void onAdFailedToShowFullScreenContent(AdError adError) {}

                        @Override
                        public void onAdShowedFullScreenContent() {

                            // The flag is raised here, in the SDK callback, not when show() is
                            // called.
                            isShowingAd = true;
                        }
                    };
            appOpenAd.setFullScreenContentCallback(fullScreenContentCallback);
            appOpenAd.show(currentActivity);

            Log.e("fff","##################currentActivity "+currentActivity);

        } else {
            Log.e("fff","Can not show ad.");
            // This also covers a fresh ad that is blocked by a flag. In that case loadAd returns
            // early because an ad is already cached.
            loadAd();
        }
    }
}

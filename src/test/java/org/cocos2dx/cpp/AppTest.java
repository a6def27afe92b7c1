package org.cocos2dx.cpp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.util.Log;

import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwnerInitializer;

import com.android.billingclient.api.BillingClient;
import com.google.android.gms.ads.MobileAds;
import com.ironsource.mediationsdk.IronSource;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/**
 * Starts the app as Android does (the lifecycle provider, then the manifest's launcher activity,
 * then what it starts) and, after each test, ends the process-wide state the way a new process
 * would.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    private final List<ActivityController<? extends Activity>> started = new ArrayList<>();

    /** Starts the app and runs it until Game has been open for the given seconds. */
    Game startApp(int seconds) throws Exception {
        // This runs first, as Android does, so ProcessLifecycleOwner sees the activities and the
        // app open manager can follow the foreground.
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class);
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity splash = start(intent);
        // The 200 ms lets the splash activity start Game.
        run(200);
        Game game = (Game) start(shadowOf(splash).getNextStartedActivity());
        run(seconds * 1000L);
        return game;
    }

    private Activity start(Intent intent) throws Exception {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
        // Every controller is kept so endProcess can take each activity down.
        started.add(controller);
        return controller.get();
    }

    /** Lets the app's main looper run for the given milliseconds. */
    static void run(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    static List<String> log(String tag) {
        List<String> lines = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            lines.add(item.msg);
        }
        return lines;
    }

    /** Closes the app and ends its process: static state goes back to what a new process has. */
    @After
    public void endProcess() throws Exception {
        for (ActivityController<? extends Activity> controller : started) {
            controller.pause().stop().destroy();
        }
        started.clear();
        // These private androidx fields are set to their fresh-process values by name; renaming
        // any of them makes reflection throw NoSuchFieldException.
        ProcessLifecycleOwner owner = (ProcessLifecycleOwner) ProcessLifecycleOwner.get();
        set(owner, "mRegistry", new LifecycleRegistry(owner));
        set(owner, "mStartedCounter", 0);
        set(owner, "mResumedCounter", 0);
        set(owner, "mPauseSent", true);
        set(owner, "mStopSent", true);
        // Clearing this flag lets the provider set up in the next startApp register its activity
        // callbacks again.
        Field dispatcher = Class.forName("androidx.lifecycle.LifecycleDispatcher").getDeclaredField("sInitialized");
        dispatcher.setAccessible(true);
        ((AtomicBoolean) dispatcher.get(null)).set(false);

        // Every static the app writes must be reset here; otherwise it carries into the next test,
        // which would not match a new process.
        CJni.game = null;
        CJni.showOurAppGame = false;
        CJni.appOpenAdManager = null;
        CJni.startAdReady = 0;
        CJni.startAdShowed = 0;
        AdConfig.adsEnabled = true;
        AdConfig.noAds = false;
        AdConfig.startTimes = 0;
        AdConfig.currentLevel = 1;
        AdNetworkActivity.admobHiInterstitial = null;
        AdNetworkActivity.admobMidInterstitial = null;
        AdNetworkActivity.interstitial = null;
        AdNetworkActivity.nTapAdCount = 0;
        PurchaseActivity.currentItem = 1;
        MobileAds.fill = true;
        IronSource.fill = true;
        // The stub store's state is static and outlives the app, so it is reset too.
        BillingClient.approvesPurchases = false;
        BillingClient.unconsumedPurchases.clear();
    }

    private static void set(Object target, String name, Object value) throws Exception {
        Field field = target.getClass().getDeclaredField(name);
        field.setAccessible(true);
        field.set(target, value);
    }
}

package org.cocos2dx.cpp;

import android.app.Application;

/**
 * The app's Application: creates the AppOpenAdManager, which follows the process into the
 * foreground.
 */
public class MyApplication extends Application {
    /**
     * Tests expect CJni.appOpenAdManager to be this same instance, so it is created once per
     * process here.
     */
    AppOpenAdManager appOpenAdManager;

    @Override
    public void onCreate() {
        super.onCreate();
        appOpenAdManager = new AppOpenAdManager(this);
    }
}

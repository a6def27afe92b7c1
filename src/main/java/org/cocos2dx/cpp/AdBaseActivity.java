/*
 * Base activity over Cocos2dxActivity that gives default answers to ad queries. Every readiness
 * check and every tryShow method returns false, so callers see no ad as ready or shown, and
 * videoAdWatched only logs. Game overrides videoAdWatched and calls this version first.
 */
package org.cocos2dx.cpp;

import android.os.Bundle;
import android.util.Log;

import org.cocos2dx.lib.Cocos2dxActivity;

public class AdBaseActivity extends Cocos2dxActivity {
    private final String TAG = "AdBaseActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    public void videoAdWatched()
    {
        // The tag is an empty string. Game reaches this line through super.videoAdWatched before
        // it notifies native code.
        Log.e("","videoAdWatched");
    }

    public boolean isFacebookAdReady()
    {
        return false;
    }

    public boolean isFacebookAdReadyMid()
    {
        return false;
    }

    public boolean isFacebookAdReadyLow()
    {
        return false;
    }

    public boolean isBannerReady()
    {
        return false;
    }

    public boolean isVideoReady()
    {
        return false;
    }

    public boolean isRewardVideoReady()
    {
        return false;
    }
    public boolean tryShowFacebookAd()
    {
        return false;
    }
    public boolean tryShowFacebookAdLow()
    {
        return false;
    }

    public boolean tryShowFacebookAdMid()
    {
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }
}

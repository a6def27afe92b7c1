/*
 * Adds ad entry points on top of AdBaseActivity for full-screen video, reward, interstitial,
 * banner and third ads. Each body here is empty, except that the reward path forwards to
 * loadRewardVideo.
 */
package org.cocos2dx.cpp;

import android.os.Bundle;

public class AdActivity extends AdBaseActivity {

    public String TAG = "fff";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    public void loadFullScreenVideoAd()
    {

    }

    public void showFullScreenVideoAd()
    {

    }


    private void loadRewardVideo() {

    }


    /**
     * This public entry only delegates to the private loader, so the reward load step lives in one
     * place.
     */
    public void loadRewardAd() {
        loadRewardVideo();
    }


    public void showThirdAd() {

    }


    void loadInterstitialAd()
    {

    }



    public void loadBannerAd()
    {

    }

    public void showRewardAd()
    {

    }


}

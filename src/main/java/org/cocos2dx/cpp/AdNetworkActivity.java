/*
 * Serves full-screen ads for the game from two networks, Google Mobile Ads (AdMob) and IronSource,
 * and reports each attempt to TalkingData. onCreate starts both SDKs and registers the IronSource
 * listeners, while loadAdmobAds fills three AdMob interstitial slots and three AdMob rewarded
 * slots. Each slot is a nullable field: its load callback sets it, and dismissal or a failed show
 * clears it. The loaders only request empty slots, so loadAdmobAds has to be called again to
 * refill them. The show methods try the high slot, then the mid slot, then make a weighted random
 * choice between the plain AdMob slot and IronSource, and showInterstitialAd asks Game for the
 * game's own ad when no network ad can be shown.
 */
package org.cocos2dx.cpp;

import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.ironsource.adapters.supersonicads.SupersonicConfig;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo;
import com.ironsource.mediationsdk.integration.IntegrationHelper;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.model.Placement;
import com.ironsource.mediationsdk.sdk.LevelPlayInterstitialListener;
import com.ironsource.mediationsdk.sdk.LevelPlayRewardedVideoListener;
import com.tendcloud.tenddata.TalkingDataSDK;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

/**
 * Inherits TAG, the three isFacebookAdReady checks and the activity lifecycle from AdActivity. The
 * overrides below call super before adding the IronSource hooks.
 */
public class AdNetworkActivity extends AdActivity {

    /**
     * The three rewarded slots in the order showVideoAd tries them: hi, then mid, then the plain
     * rewardedAd. A slot is null while it is empty, while its load is still in flight and after
     * its ad has been used. These are instance fields, so a recreated activity starts with all
     * three empty.
     */
    private RewardedAd rewardedHiAd = null;
    private RewardedAd rewardedAd = null;
    private RewardedAd rewardedMidAd = null;
    /**
     * Incremented once at the end of every showVideoAd call, even when no source had an ad to
     * show.
     */
    static int nTapAdCount = 0;

    /**
     * Interstitial slots in priority order: hi, mid, then the plain one. They are static, so
     * unlike the rewarded slots a loaded ad is shared by every instance of the activity and
     * outlives a recreated activity.
     */
    static InterstitialAd admobHiInterstitial;
    static InterstitialAd admobMidInterstitial;
    static InterstitialAd interstitial;
    /**
     * Counts the showInterstitialAd calls that got past the adsEnabled and noAds checks, whether a
     * network ad or the game's own ad was shown.
     */
    int interstitialCount = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A failure to initialise AdMob is only logged, so onCreate carries on and IronSource
        // still starts. The completion listener is empty and nothing waits on it, so ad loads are
        // not tied to the end of initialisation.
        try {
            MobileAds.initialize(this, new OnInitializationCompleteListener() {
                @Override
                public void onInitializationComplete(InitializationStatus initializationStatus) {

                }
            });
        }
        catch (Exception e) {
            Log.e("fff", e.toString());
        }

        // This IronSource configuration is set before IronSource.init below, so it is already in
        // place when the SDK starts.
        SupersonicConfig.getConfigObj().setClientSideCallbacks(true);
        // Starts IronSource with the app key from AdConfig for the interstitial, rewarded video
        // and banner ad units.
        IronSource.init(this, AdConfig.appKey, IronSource.AD_UNIT.INTERSTITIAL, IronSource.AD_UNIT.REWARDED_VIDEO, IronSource.AD_UNIT.BANNER);
        IronSource.init(this, AdConfig.appKey, IronSource.AD_UNIT.REWARDED_VIDEO);
        IronSource.init(this, AdConfig.appKey, IronSource.AD_UNIT.INTERSTITIAL);
        IronSource.init(this, AdConfig.appKey, IronSource.AD_UNIT.BANNER);
        // Runs IronSource's integration check, which logs whether the SDK and its adapters are set
        // up.
        IntegrationHelper.validateIntegration(this);


        // Only onAdRewarded does anything here. It routes an IronSource reward through
        // videoAdWatched, the same path the AdMob reward callbacks use, so both networks record a
        // watched video in the same way.
        IronSource.setLevelPlayRewardedVideoListener(new LevelPlayRewardedVideoListener() {
            @Override
            public void onAdAvailable(AdInfo adInfo) {
            }

            @Override
            public void onAdUnavailable() {
            }

            @Override
            public void onAdOpened(AdInfo adInfo) {
            }

            @Override
            public void onAdShowFailed(IronSourceError error, AdInfo adInfo) {

            }

            @Override
            public void onAdClicked(Placement placement, AdInfo adInfo) {
            }

            @Override
            public void onAdRewarded(Placement placement, AdInfo adInfo) {
                videoAdWatched();
            }

            @Override
            public void onAdClosed(AdInfo adInfo) {
            }
        });

        // Only onAdClosed acts: each IronSource interstitial that closes triggers a request for
        // the next one. A failed load triggers nothing here, so after a failure the interstitial
        // stays not ready until a later loadInterstitial call.
        IronSource.setLevelPlayInterstitialListener(new LevelPlayInterstitialListener() {
            @Override
            public void onAdReady(AdInfo adInfo) {
            }

            @Override
            public void onAdLoadFailed(IronSourceError error) {
            }

            @Override
            public void onAdOpened(AdInfo adInfo) {
            }

            @Override
            public void onAdShowSucceeded(AdInfo adInfo) {
            }

            @Override
            public void onAdShowFailed(IronSourceError error, AdInfo adInfo) {
            }

            @Override
            public void onAdClicked(AdInfo adInfo) {
            }

            @Override
            public void onAdClosed(AdInfo adInfo) {
                // Requests the next interstitial as soon as the current one closes, so
                // IronSource.isInterstitialReady can be true again by the next showInterstitialAd
                // call.
                IronSource.loadInterstitial();
            }
        });

        // The first IronSource interstitial request. Later requests come only from the onAdClosed
        // handler above, so this call starts the cycle.
        IronSource.loadInterstitial();
        // Lets IronSource track changes in network connectivity for this activity.
        IronSource.shouldTrackNetworkState(this, true);
    }


    /**
     * 加载admob广告
     */
    public void loadAdmobAds() {
        // Each loader skips a slot that is already filled, so calling this again only requests the
        // empty slots. A slot whose load is still in flight is also null, so calling this twice
        // before a load finishes sends a second request for that slot.
        loadAdmobHiInterstitial();
        loadAdmobMidInterstitial();
        loadAdmobInterstitial();
        loadRewardedVideoAd();
    }

    /**
     * Runs three independent load blocks, one for each rewarded slot: hi, mid and plain. Each
     * sends a request only when its slot is null. A successful load stores the ad and attaches a
     * callback that empties the slot again after a dismiss or a failed show. A failed load leaves
     * the slot null and nothing retries it until loadAdmobAds is called again.
     */
    private void loadRewardedVideoAd() {
        if (rewardedHiAd == null) {
            AdRequest adRequest = new AdRequest.Builder().build();
            RewardedAd.load(this, AdConfig.rewardHiAdUnitId,
                    adRequest, new RewardedAdLoadCallback() {
                        @Override
                        public void onAdLoaded(RewardedAd ad) {
                            // The slot is filled before the full-screen callback is attached. From
                            // this point isVideoAdReady reports true and showVideoAd can pick this
                            // ad.
                            rewardedHiAd = ad;
                            Log.d(TAG, "Ad was loaded.");

                            rewardedHiAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                                @Override
                                public void onAdShowedFullScreenContent() {
                                    // Called when ad is shown.
                                    Log.d(TAG, "Ad showed fullscreen content.");
                                }

                                @Override
                                public void onAdFailedToShowFullScreenContent(AdError adError) {
                                    // Called when ad fails to show.
                                    Log.e(TAG, "Ad failed to show fullscreen content.");
                                    // An ad that failed to show is dropped, not retried. Emptying
                                    // the slot lets the next loadAdmobAds call request a fresh
                                    // one.
                                    rewardedHiAd = null;
                                }

                                @Override
                                public void onAdImpression() {
                                    // Called when an impression is recorded for an ad.
                                    Log.d(TAG, "Ad recorded an impression.");
                                }

                                @Override
                                public void onAdClicked() {
                                    // Called when ad is clicked.
                                    Log.d(TAG, "Ad was clicked.");
                                }

                                @Override
                                public void onAdDismissedFullScreenContent() {
                                    // Called when ad is dismissed.
                                    Log.d(TAG, "Ad dismissed fullscreen content.");
                                    // A rewarded ad is used once, so after dismissal the slot is
                                    // emptied and showVideoAd moves on to the next source until
                                    // the slot is reloaded.
                                    rewardedHiAd = null;
                                }
                            });
                        }

                        @Override
                        public void onAdFailedToLoad(LoadAdError adError) {
                            Log.d(TAG, adError.toString());
                            rewardedHiAd = null;
                        }
                    });
        }

        // The mid slot follows the same pattern as the hi slot, using AdConfig.rewardMidAdUnitId.
        if (rewardedMidAd == null) {
            AdRequest adRequest = new AdRequest.Builder().build();
            RewardedAd.load(this, AdConfig.rewardMidAdUnitId,
                    adRequest, new RewardedAdLoadCallback() {
                        @Override
                        public void onAdLoaded(RewardedAd ad) {
                            rewardedMidAd = ad;
                            Log.d(TAG, "Ad was loaded.");

                            rewardedMidAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                                @Override
                                public void onAdShowedFullScreenContent() {
                                    // Called when ad is shown.
                                    Log.d(TAG, "Ad showed fullscreen content.");
                                }

                                @Override
                                public void onAdFailedToShowFullScreenContent(AdError adError) {
                                    // Called when ad fails to show.
                                    Log.e(TAG, "Ad failed to show fullscreen content.");
                                    rewardedMidAd = null;
                                }

                                @Override
                                public void onAdImpression() {
                                    // Called when an impression is recorded for an ad.
                                    Log.d(TAG, "Ad recorded an impression.");
                                }

                                @Override
                                public void onAdClicked() {
                                    // Called when ad is clicked.
                                    Log.d(TAG, "Ad was clicked.");
                                }

                                @Override
                                public void onAdDismissedFullScreenContent() {
                                    // Called when ad is dismissed.
                                    Log.d(TAG, "Ad dismissed fullscreen content.");
                                    rewardedMidAd = null;
                                }
                            });
                        }

                        @Override
                        public void onAdFailedToLoad(LoadAdError adError) {
                            Log.d(TAG, adError.toString());
                            rewardedMidAd = null;
                        }
                    });
        }

        // The plain slot follows the same pattern, using AdConfig.rewardAdUnitId. showVideoAd only
        // reaches it when both the hi and mid slots are empty.
        if (rewardedAd == null) {
            AdRequest adRequest = new AdRequest.Builder().build();
            RewardedAd.load(this, AdConfig.rewardAdUnitId,
                    adRequest, new RewardedAdLoadCallback() {
                        @Override
                        public void onAdLoaded(RewardedAd ad) {
                            rewardedAd = ad;
                            Log.d(TAG, "Ad was loaded.");

                            rewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                                @Override
                                public void onAdShowedFullScreenContent() {
                                    // Called when ad is shown.
                                    Log.d(TAG, "Ad showed fullscreen content.");
                                }

                                @Override
                                public void onAdFailedToShowFullScreenContent(AdError adError) {
                                    // Called when ad fails to show.
                                    Log.e(TAG, "Ad failed to show fullscreen content.");
                                    rewardedAd = null;
                                }

                                @Override
                                public void onAdImpression() {
                                    // Called when an impression is recorded for an ad.
                                    Log.d(TAG, "Ad recorded an impression.");
                                }

                                @Override
                                public void onAdClicked() {
                                    // Called when ad is clicked.
                                    Log.d(TAG, "Ad was clicked.");
                                }

                                @Override
                                public void onAdDismissedFullScreenContent() {
                                    // Called when ad is dismissed.
                                    Log.d(TAG, "Ad dismissed fullscreen content.");
                                    rewardedAd = null;
                                }
                            });
                        }

                        @Override
                        public void onAdFailedToLoad(LoadAdError adError) {
                            Log.d(TAG, adError.toString());
                            rewardedAd = null;
                        }
                    });
        }
    }

    /**
     * 观看视频广告成功
     **/
    @Override
    public void videoAdWatched() {
        // Records one TalkingData "video_watched" event with step "1" and a value of 0.0. It runs
        // from every AdMob reward callback and from the IronSource onAdRewarded listener, so there
        // is one event per earned reward and none for a video that was only opened.
        Map<String, Object> talkingDataEvMap = new HashMap<String, Object>();
        talkingDataEvMap.put("step", "1");
        TalkingDataSDK.onEvent(this, "video_watched", 0.0, talkingDataEvMap);
    }

    /**
     * 展示视频广告
     **/
    public void showVideoAd() {
        // A single map serves every branch, and at most one branch puts a "type" into it. That
        // type is "admob" or "iron", according to the network that was asked to show.
        Map<String, Object> map = new HashMap<String, Object>();

        // The hi and mid slots are tried first, ahead of any random choice. While either one is
        // loaded, IronSource is never used for rewarded video.
        if (rewardedHiAd != null) {
            rewardedHiAd.show(this, new OnUserEarnedRewardListener() {
                @Override
                public void onUserEarnedReward(RewardItem rewardItem) {
                    // The reward arrives here, asynchronously, once the user finishes the ad. The
                    // "show_video_ad" event below is logged right after show() is called, so it
                    // counts show requests, not completed views.
                    Log.d(TAG, "The user earned the reward.");
                    int rewardAmount = rewardItem.getAmount();
                    String rewardType = rewardItem.getType();
                    videoAdWatched();
                }
            });
            map.put("type", "admob");
            TalkingDataSDK.onEvent(this, "show_video_ad", 0.0, map);
        } else if (rewardedMidAd != null) {
            rewardedMidAd.show(this, new OnUserEarnedRewardListener() {
                @Override
                public void onUserEarnedReward(RewardItem rewardItem) {
                    Log.d(TAG, "The user earned the reward.");
                    int rewardAmount = rewardItem.getAmount();
                    String rewardType = rewardItem.getType();
                    videoAdWatched();
                }
            });
            map.put("type", "admob");
            TalkingDataSDK.onEvent(this, "show_video_ad", 0.0, map);
        } else {
            // nextInt(100) gives 0 to 99. Values 0 to 69 (70%) try the plain AdMob slot first,
            // values 70 to 89 (20%) try IronSource first, and values 90 to 99 (10%) behave like
            // the first band. For example, 75 shows IronSource if it is available, otherwise
            // rewardedAd. When neither source is available, nothing is shown and no event is
            // logged.
            int adType = new Random().nextInt(100);
            if (adType < 70) {
                if (rewardedAd != null) {
                    rewardedAd.show(this, new OnUserEarnedRewardListener() {
                        @Override
                        public void onUserEarnedReward(RewardItem rewardItem) {
                            Log.d(TAG, "The user earned the reward.");
                            int rewardAmount = rewardItem.getAmount();
                            String rewardType = rewardItem.getType();
                            videoAdWatched();
                        }
                    });
                    map.put("type", "admob");
                    TalkingDataSDK.onEvent(this, "show_video_ad", 0.0, map);
                } else if (IronSource.isRewardedVideoAvailable()) {
                    // IronSource shows the "DefaultRewardedVideo" placement. The reward comes
                    // later through the onAdRewarded listener set in onCreate, not through this
                    // call.
                    IronSource.showRewardedVideo("DefaultRewardedVideo");
                    map.put("type", "iron");
                    TalkingDataSDK.onEvent(this, "show_video_ad", 0.0, map);
                }
            } else if (adType < 90) {
                // This is the only band where IronSource comes before the plain AdMob slot.
                if (IronSource.isRewardedVideoAvailable()) {
                    IronSource.showRewardedVideo("DefaultRewardedVideo");
                    map.put("type", "iron");
                    TalkingDataSDK.onEvent(this, "show_video_ad", 0.0, map);
                } else if (rewardedAd != null) {
                    rewardedAd.show(this, new OnUserEarnedRewardListener() {
                        @Override
                        public void onUserEarnedReward(RewardItem rewardItem) {
                            Log.d(TAG, "The user earned the reward.");
                            int rewardAmount = rewardItem.getAmount();
                            String rewardType = rewardItem.getType();
                            videoAdWatched();
                        }
                    });
                    map.put("type", "admob");
                    TalkingDataSDK.onEvent(this, "show_video_ad", 0.0, map);
                }
            } else {
                // In this band the order is the same as in the first one: the plain AdMob slot,
                // then IronSource.
                if (rewardedAd != null) {
                    rewardedAd.show(this, new OnUserEarnedRewardListener() {
                        @Override
                        public void onUserEarnedReward(RewardItem rewardItem) {
                            Log.d(TAG, "The user earned the reward.");
                            int rewardAmount = rewardItem.getAmount();
                            String rewardType = rewardItem.getType();
                            videoAdWatched();
                        }
                    });
                    map.put("type", "admob");
                    TalkingDataSDK.onEvent(this, "show_video_ad", 0.0, map);
                } else if (IronSource.isRewardedVideoAvailable()) {
                    IronSource.showRewardedVideo("DefaultRewardedVideo");
                    map.put("type", "iron");
                    TalkingDataSDK.onEvent(this, "show_video_ad", 0.0, map);
                }

            }
        }
        // Incremented on every call, including calls where no source had an ad.
        nTapAdCount++;
    }

    public void showInterstitialAd() {
        // If adsEnabled is false or noAds is true, the method returns before any ad, analytics
        // event or counter update, and the game's own ad is not requested either.
        Log.e("fff", "##### showInterstitialAd ad");
        if (!AdConfig.adsEnabled) return;
        if (AdConfig.noAds) {
            return;
        }
        Log.e("fff", "##### showInterstitialAd 1");

        // Stays false only when all three interstitial slots are null and IronSource has no
        // interstitial ready. In that case the game's own ad is shown instead of nothing.
        boolean canShow = false;
        Map<String, Object> map = new HashMap<String, Object>();
        // The "type" tag tells the sources apart in analytics: admob1 is the hi slot, admob2 is
        // the mid slot, admob3 is the plain slot, iron is IronSource and our is the game's own ad.
        if (admobHiInterstitial != null) {
            admobHiInterstitial.show(this);
            Log.e("fff", "##### showInterstitialAd admob1");
            canShow = true;
            map.put("type", "admob1");
            TalkingDataSDK.onEvent(this, "show_in_ad", 0.0, map);
        } else if (admobMidInterstitial != null) {
            admobMidInterstitial.show(this);
            Log.e("fff", "##### showInterstitialAd admob2");
            canShow = true;
            map.put("type", "admob2");
            TalkingDataSDK.onEvent(this, "show_in_ad", 0.0, map);
        } else {
            // Uses the same 70/20/10 split as showVideoAd, with the plain interstitial slot in
            // place of the plain rewarded slot. For example, 95 tries the plain slot first and
            // then IronSource.
            int adType = new Random().nextInt(100);
            if (adType < 70) {
                if (interstitial != null) {
                    interstitial.show(this);
                    canShow = true;
                    map.put("type", "admob3");
                    TalkingDataSDK.onEvent(this, "show_in_ad", 0.0, map);
                } else if (IronSource.isInterstitialReady()) {
                    // Shows the "DefaultInterstitial" placement. When it closes, the listener from
                    // onCreate requests the next one.
                    IronSource.showInterstitial("DefaultInterstitial");
                    canShow = true;
                    map.put("type", "iron");
                    TalkingDataSDK.onEvent(this, "show_in_ad", 0.0, map);
                }
            } else if (adType < 90) {
                // This is the only band where IronSource is tried before the plain AdMob
                // interstitial.
                if (IronSource.isInterstitialReady()) {
                    IronSource.showInterstitial("DefaultInterstitial");
                    canShow = true;
                    map.put("type", "iron");
                    TalkingDataSDK.onEvent(this, "show_in_ad", 0.0, map);
                } else if (interstitial != null) {
                    interstitial.show(this);
                    canShow = true;
                    map.put("type", "admob3");
                    TalkingDataSDK.onEvent(this, "show_in_ad", 0.0, map);
                }
            } else {
                if (interstitial != null) {
                    interstitial.show(this);
                    canShow = true;
                    map.put("type", "admob3");
                    TalkingDataSDK.onEvent(this, "show_in_ad", 0.0, map);
                } else if (IronSource.isInterstitialReady()) {
                    IronSource.showInterstitial("DefaultInterstitial");
                    canShow = true;
                    map.put("type", "iron");
                    TalkingDataSDK.onEvent(this, "show_in_ad", 0.0, map);
                }
            }
        }
        // Calls Game.notifyShowOurBigAd with 0 and logs the "our" type. The map reaching this
        // point has no type yet, because every branch that puts one also sets canShow.
        if (!canShow) {
            Game.notifyShowOurBigAd(0);
            Log.e("fff", "############our_ad_showed###########");
            map.put("type", "our");
            TalkingDataSDK.onEvent(this, "show_in_ad", 0.0, map);
        }
        // Counts every call that passed the flag checks, whether a network ad or the game's own ad
        // was shown.
        interstitialCount++;
    }

    /**
     * AdMob-only variant of showInterstitialAd: same priority order, but no flag checks, no
     * IronSource, no fallback ad and no analytics. If all three slots are null, nothing is shown.
     */
    public void showAdmobInterstitial() {
        Log.e("fff", "showAdmobInterstitial");
        if (admobHiInterstitial != null) {
            admobHiInterstitial.show(this);
        } else if (admobMidInterstitial != null) {
            admobMidInterstitial.show(this);
        } else {
            // The plain slot is the last resort here. With no IronSource fallback, an empty plain
            // slot means nothing is shown.
            if (interstitial != null) {
                interstitial.show(this);
            }
        }
    }

    /**
     * Loads the plain interstitial only when AdConfig.interstitialAdUnitId is non-null and longer
     * than five characters. A null or shorter ID keeps the slot permanently empty, so
     * showInterstitialAd falls through to IronSource or the game's own ad. Unlike the hi and mid
     * loaders, it requests nothing while the slot is filled.
     */
    public void loadAdmobInterstitial() {
        if (AdConfig.interstitialAdUnitId != null && AdConfig.interstitialAdUnitId.length() > 5) {
            if (interstitial == null) {
                AdRequest adRequest = new AdRequest.Builder().build();
                InterstitialAd.load(this, AdConfig.interstitialAdUnitId, adRequest,
                        new InterstitialAdLoadCallback() {
                            @Override
                            public void onAdLoaded(InterstitialAd interstitialAd) {
                                // The slot is static, so once this assignment runs the ad is
                                // visible to every instance of the activity.
                                interstitial = interstitialAd;
                                Log.e("fff", "####################### admob onAdLoaded");

                                interstitial.setFullScreenContentCallback(new FullScreenContentCallback() {
                                    @Override
                                    public void onAdShowedFullScreenContent() {
                                        // Called when ad is shown.
                                        Log.d(TAG, "Ad showed fullscreen content.");
                                    }

                                    @Override
                                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                                        // Called when ad fails to show.
                                        Log.e(TAG, "Ad failed to show fullscreen content.");
                                        // A failed show empties the slot, so the next
                                        // loadAdmobInterstitial call requests a replacement.
                                        interstitial = null;
                                    }

                                    @Override
                                    public void onAdImpression() {
                                        // Called when an impression is recorded for an ad.
                                        Log.d(TAG, "Ad recorded an impression.");
                                    }

                                    @Override
                                    public void onAdClicked() {
                                        // Called when ad is clicked.
                                        Log.d(TAG, "Ad was clicked.");
                                    }

                                    @Override
                                    public void onAdDismissedFullScreenContent() {
                                        // Called when ad is dismissed.
                                        Log.d(TAG, "Ad dismissed fullscreen content.");
                                        // An interstitial is used once. After dismissal the slot
                                        // is emptied, and it stays empty until
                                        // loadAdmobInterstitial runs again.
                                        interstitial = null;
                                    }
                                });
                            }

                            @Override
                            public void onAdFailedToLoad(LoadAdError adError) {
                                Log.d(TAG, adError.toString());
                                // A failed load leaves the slot null, and nothing here retries it.
                                interstitial = null;
                            }
                        });
            }
        }
    }

    /**
     * Loads the first-priority interstitial. showInterstitialAd and showAdmobInterstitial try this one
     * before any other.
     */
    public void loadAdmobHiInterstitial() {
        Log.e("", "###### loadAdmobHiInterstitial");
        // Sends a request only when the slot is empty. A second call while a load is still in
        // flight also sees null and sends another request.
        if (admobHiInterstitial == null) {
            AdRequest adRequest = new AdRequest.Builder().build();
            InterstitialAd.load(this, AdConfig.interstitialHiAdUnitId, adRequest,
                    new InterstitialAdLoadCallback() {
                        @Override
                        public void onAdLoaded(InterstitialAd interstitialAd) {
                            admobHiInterstitial = interstitialAd;
                            Log.e("fff", "####################### admob hi onAdLoaded");
                            // As with the other slots, the callback empties the slot after
                            // dismissal or a failed show, so the next loadAdmobAds call reloads
                            // it.
                            admobHiInterstitial.setFullScreenContentCallback(new FullScreenContentCallback() {
                                @Override
                                public void onAdShowedFullScreenContent() {
                                    // Called when ad is shown.
                                    Log.d(TAG, "Ad showed fullscreen content.");
                                }

                                @Override
                                public void onAdFailedToShowFullScreenContent(AdError adError) {
                                    // Called when ad fails to show.
                                    Log.e(TAG, "Ad failed to show fullscreen content.");
                                    admobHiInterstitial = null;
                                }

                                @Override
                                public void onAdImpression() {
                                    // Called when an impression is recorded for an ad.
                                    Log.d(TAG, "Ad recorded an impression.");
                                }

                                @Override
                                public void onAdClicked() {
                                    // Called when ad is clicked.
                                    Log.d(TAG, "Ad was clicked.");
                                }

                                @Override
                                public void onAdDismissedFullScreenContent() {
                                    // Called when ad is dismissed.
                                    Log.d(TAG, "Ad dismissed fullscreen content.");
                                    admobHiInterstitial = null;
                                }
                            });
                        }

                        @Override
                        public void onAdFailedToLoad(LoadAdError adError) {
                            Log.d(TAG, adError.toString());
                            admobHiInterstitial = null;
                        }
                    });
        }
    }

    /**
     * Fills the second-priority interstitial slot, which is used only when the hi slot is empty.
     * It follows the same pattern as the hi loader, using AdConfig.interstitialMidAdUnitId.
     */
    public void loadAdmobMidInterstitial() {
        Log.e("", "###### loadAdmobMidInterstitial");
        if (admobMidInterstitial == null) {
            AdRequest adRequest = new AdRequest.Builder().build();
            InterstitialAd.load(this, AdConfig.interstitialMidAdUnitId, adRequest,
                    new InterstitialAdLoadCallback() {
                        @Override
                        public void onAdLoaded(InterstitialAd interstitialAd) {
                            admobMidInterstitial = interstitialAd;
                            Log.e("fff", "####################### admob hi onAdLoaded");
                            admobMidInterstitial.setFullScreenContentCallback(new FullScreenContentCallback() {
                                @Override
                                public void onAdShowedFullScreenContent() {
                                    // Called when ad is shown.
                                    Log.d(TAG, "Ad showed fullscreen content.");
                                }

                                @Override
                                public void onAdFailedToShowFullScreenContent(AdError adError) {
                                    // Called when ad fails to show.
                                    Log.e(TAG, "Ad failed to show fullscreen content.");
                                    // A failed show empties the mid slot, so later show calls fall
                                    // back to the plain slot or IronSource.
                                    admobMidInterstitial = null;
                                }

                                @Override
                                public void onAdImpression() {
                                    // Called when an impression is recorded for an ad.
                                    Log.d(TAG, "Ad recorded an impression.");
                                }

                                @Override
                                public void onAdClicked() {
                                    // Called when ad is clicked.
                                    Log.d(TAG, "Ad was clicked.");
                                }

                                @Override
                                public void onAdDismissedFullScreenContent() {
                                    // Called when ad is dismissed.
                                    Log.d(TAG, "Ad dismissed fullscreen content.");
                                    // Emptied after dismissal, so the mid ad is shown at most
                                    // once.
                                    admobMidInterstitial = null;
                                }
                            });
                        }

                        @Override
                        public void onAdFailedToLoad(LoadAdError adError) {
                            Log.d(TAG, adError.toString());
                            admobMidInterstitial = null;
                        }
                    });
        }
    }

    /**
     * Always returns false, to match the empty showOfferwall below.
     */
    public boolean isOfferwallReady() {
        return false;
    }


    /**
     * Checks every source without stopping early, so each ready source writes its own log line. It
     * also counts the three Facebook checks from AdActivity, which showVideoAd here does not use.
     * When only a Facebook ad is loaded, this returns true but showVideoAd finds no AdMob or
     * IronSource ad to show.
     */
    public boolean isVideoAdReady() {
        boolean isReady = false;
        if (rewardedAd != null) {
            Log.e("fff", "admob is Ready");
            isReady = true;
        }
        if (rewardedHiAd != null) {
            Log.e("fff", "admob hi is Ready");
            isReady = true;
        }
        if (rewardedMidAd != null) {
            Log.e("fff", "admob mid is Ready");
            isReady = true;
        }

        if (IronSource.isRewardedVideoAvailable()) {
            Log.e("fff", "IronSource is Ready");
            isReady = true;

        }

        if (isFacebookAdReady()) {
            Log.e("fff", "faceook is Ready");
            isReady = true;
        }

        if (isFacebookAdReadyMid()) {
            Log.e("fff", "faceook is Ready");
            isReady = true;
        }
        if (isFacebookAdReadyLow()) {
            Log.e("fff", "faceook is Ready");
            isReady = true;
        }

        return isReady;
    }

    @Override
    public void onStart() {

        // Only forwards to AdActivity.
        super.onStart();

    }

    @Override
    protected void onResume() {
        // Both calls share one try block and any exception is swallowed. If super.onResume throws,
        // IronSource.onResume is skipped for that resume.
        try {
            super.onResume();
            IronSource.onResume(this);
        } catch (Exception e) {
        }
    }

    @Override
    public void onPause() {
        // Paired with IronSource.onResume above, so IronSource follows the activity's foreground
        // state.
        super.onPause();
        IronSource.onPause(this);
    }

    @Override
    public void onStop() {

        // Only forwards to AdActivity.
        super.onStop();

    }

    @Override
    public void onDestroy() {

        // Only forwards to AdActivity. The static interstitial slots are not cleared here, so
        // loaded ads remain after the activity is destroyed.
        super.onDestroy();


    }

    @Override
    public void onBackPressed() {

        // Back handling is left entirely to AdActivity.
        super.onBackPressed();
    }

    /**
     * Does nothing when called, which matches isOfferwallReady always returning false.
     */
    public void showOfferwall() {

    }

    /**
     * Does nothing when called.
     */
    public void showMore() {

    }

    /**
     * Shows only an IronSource interstitial, and only when ads are allowed and the no-ads flag
     * is false. Nothing falls back when IronSource is not ready.
     */
    public void showIronSourceInterstitial() {
        if (!AdConfig.adsEnabled) return;
        // When noAds is true, the empty branch makes the method return without showing anything.
        if (AdConfig.noAds) {
        } else {
            if (IronSource.isInterstitialReady()) {
                IronSource.showInterstitial("DefaultInterstitial");
            }
        }
    }

    /**
     * Does nothing when called. nTapAdCount is updated only by showVideoAd.
     */
    public void showTapAd() {

    }
}

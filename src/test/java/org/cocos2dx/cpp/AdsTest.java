package org.cocos2dx.cpp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.google.android.gms.ads.MobileAds;
import com.ironsource.mediationsdk.IronSource;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class AdsTest extends AppTest {
    /**
     * App open loads and shows are also logged under AdMob, so the interstitial and reward checks
     * filter this unit out.
     */
    private static final String APP_OPEN = "YOUR_APP_OPEN_AD_UNIT_ID";

    private static List<String> lines(String tag, String start) {
        return log(tag).stream().filter(line -> line.startsWith(start)).collect(Collectors.toList());
    }

    /**
     * The 100 ms lets work the code posts on the main looper run before the test asserts.
     */
    private static void send(int code) {
        CJni.cocosSendMessage(code);
        run(100);
    }

    @Test
    public void appOpenAdLoadedSoonAfterComingToTheForegroundShowsAtOnce() throws Exception {
        // Robolectric attaches its first window slowly (0.7 s idle, 2 s busy), inside the app's
        // 2.1 s rule; a throwaway one first keeps that host cost out of the measure.
        Robolectric.buildActivity(Activity.class).setup().destroy();
        startApp(0);

        assertSame(((MyApplication) RuntimeEnvironment.getApplication()).appOpenAdManager, CJni.appOpenAdManager);
        assertEquals(List.of("show " + APP_OPEN), lines("AdMob", "show"));
        // Key 2 answers 1 once the app open ad has been shown.
        assertEquals(1, CJni.cocosGetValue(2));
    }

    @Test
    public void code35ShowsTheHeldAppOpenAdOnce() throws Exception {
        MobileAds.fill = false;
        startApp(1);
        assertEquals(0, CJni.cocosGetValue(0));
        MobileAds.fill = true;
        // This is a wall-clock sleep, not looper time, so more than the 2.1 s rule has passed when
        // the ad arrives. The ad is then held for code 35 instead of being shown at once.
        Thread.sleep(2200);

        send(35);
        assertEquals(1, CJni.cocosGetValue(0));
        assertEquals(0, CJni.cocosGetValue(2));
        // The held ad is used only once, so further 35s show nothing.
        send(35);
        send(35);

        assertEquals(1, CJni.cocosGetValue(2));
        assertEquals(List.of("show " + APP_OPEN), lines("AdMob", "show"));
    }

    @Test
    public void code201LoadsIronSourceWhenNotReadyAndEachEmptyAdmobSlotOnce() throws Exception {
        IronSource.fill = false;
        startApp(1);
        IronSource.fill = true;

        send(201);
        // The second 201 loads no AdMob slot again. Slots load hi, mid, then plain, interstitials
        // before rewards, but loadAds is logged on both calls.
        send(201);

        assertTrue(IronSource.isInterstitialReady());
        List<String> loads = lines("AdMob", "load").stream().filter(line -> !line.endsWith(APP_OPEN)).collect(Collectors.toList());
        assertEquals(List.of("load YOUR_INTERSTITIAL_HI_AD_UNIT_ID", "load YOUR_INTERSTITIAL_MID_AD_UNIT_ID", "load YOUR_INTERSTITIAL_AD_UNIT_ID",
                "load YOUR_REWARD_HI_AD_UNIT_ID", "load YOUR_REWARD_MID_AD_UNIT_ID", "load YOUR_REWARD_AD_UNIT_ID"), loads);
        assertEquals(2, log("fff").stream().filter(line -> line.contains("loadAds")).count());
    }

    @Test
    public void code3ShowsInterstitialsInOrderAtMostOncePer20Ticks() throws Exception {
        startApp(1);
        send(201);

        // Calls land at about 0, 0.1, 20.2, 21.3 and 42.4 s. Only the first, third and fifth show,
        // in order admob1, admob2, then admob3 or iron.
        send(3);
        send(3);
        run(20000);
        send(3);
        run(1000);
        send(3);
        run(21000);
        send(3);

        List<String> shows = lines("TalkingData", "onEvent show_in_ad");
        assertEquals(3, shows.size());
        assertEquals("onEvent show_in_ad 0.0 {type=admob1}", shows.get(0));
        assertEquals("onEvent show_in_ad 0.0 {type=admob2}", shows.get(1));
        assertTrue(shows.get(2).endsWith("{type=admob3}") || shows.get(2).endsWith("{type=iron}"));
    }

    @Test
    public void code9SharesTheInterstitialRateLimit() throws Exception {
        startApp(1);
        send(201);

        // Code 9 logs no show_in_ad itself, yet it starts the same limit that blocks the following
        // 3.
        send(9);
        send(3);

        assertTrue(lines("TalkingData", "onEvent show_in_ad").isEmpty());
    }

    @Test
    public void withNothingReadyCode3ShowsTheGamesOwnAd() throws Exception {
        MobileAds.fill = false;
        IronSource.fill = false;
        startApp(1);
        send(201);

        send(3);

        assertEquals(List.of("notifyShowOurBigAd 0"), lines("MyGame", "notifyShowOurBigAd"));
        assertEquals(List.of("onEvent show_in_ad 0.0 {type=our}"), lines("TalkingData", "onEvent show_in_ad"));
    }

    @Test
    public void interstitialsStayOffWhenAdsAreOffOrBoughtOff() throws Exception {
        Game game = startApp(1);
        send(201);

        // Each flag alone blocks all three ways of showing an interstitial.
        AdConfig.adsEnabled = false;
        game.showInterstitialAd();
        AdConfig.adsEnabled = true;
        AdConfig.noAds = true;
        game.showInterstitialAd();
        game.showIronSourceInterstitial();

        assertTrue(lines("TalkingData", "onEvent show_in_ad").isEmpty());
        assertTrue(lines("MyGame", "notifyShowOurBigAd").isEmpty());
        assertTrue(lines("IronSource", "show").isEmpty());
    }

    @Test
    public void code8ShowsARewardedVideoOnTheNextTickAndTheRewardReachesTheGame() throws Exception {
        startApp(1);
        send(201);

        // The reward is not shown within 100 ms; it is shown after the next tick.
        send(8);
        assertTrue(lines("TalkingData", "onEvent video_watched").isEmpty());
        run(1000);

        assertEquals(List.of("show YOUR_REWARD_HI_AD_UNIT_ID"), lines("AdMob", "show YOUR_REWARD_HI"));
        assertEquals(List.of("onEvent video_watched 0.0 {step=1}"), lines("TalkingData", "onEvent video_watched"));
        assertEquals(List.of("sendVideoWatched "), lines("MyGame", "sendVideoWatched"));
    }

    @Test
    public void ironSourceRewardTakesTheSameWay() throws Exception {
        // With AdMob unfilled the reward comes from IronSource and still reaches the game as
        // sendVideoWatched.
        MobileAds.fill = false;
        startApp(1);

        send(8);
        run(1000);

        assertEquals(List.of("showRewardedVideo DefaultRewardedVideo"), lines("IronSource", "show"));
        assertEquals(List.of("onEvent show_video_ad 0.0 {type=iron}"), lines("TalkingData", "onEvent show_video_ad"));
        assertEquals(List.of("sendVideoWatched "), lines("MyGame", "sendVideoWatched"));
    }

    @Test
    public void videoStatusTurnsToOneOnceARewardedSourceIsReady() throws Exception {
        IronSource.fill = false;
        // At tick 5 nothing is ready. After 201 and 3 s more, tick 8 reports video 1, while the
        // offerwall stays 0.
        startApp(5);
        assertEquals(List.of("sendVideoStatus 0", "sendOfferwallStatus 0"), log("MyGame"));

        send(201);
        run(3000);

        assertEquals(List.of("sendVideoStatus 0", "sendOfferwallStatus 0", "sendVideoStatus 1", "sendOfferwallStatus 0"), log("MyGame"));
    }

    @Test
    public void showAdmobInterstitialAndShowIronSourceInterstitialShowWhatTheySay() throws Exception {
        Game game = startApp(1);
        send(201);

        for (int i = 0; i < 4; i++) {
            // These are called back to back yet three show, so direct AdMob calls skip the 20-tick
            // limit. The fourth call finds every slot used, and none of them logs show_in_ad.
            game.showAdmobInterstitial();
        }
        game.showIronSourceInterstitial();

        assertEquals(List.of("show YOUR_INTERSTITIAL_HI_AD_UNIT_ID", "show YOUR_INTERSTITIAL_MID_AD_UNIT_ID", "show YOUR_INTERSTITIAL_AD_UNIT_ID"),
                lines("AdMob", "show").stream().filter(line -> !line.endsWith(APP_OPEN)).collect(Collectors.toList()));
        assertTrue(lines("TalkingData", "onEvent show_in_ad").isEmpty());
        assertEquals(List.of("showInterstitial DefaultInterstitial"), lines("IronSource", "show"));
    }
}

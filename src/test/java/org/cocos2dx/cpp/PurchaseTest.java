package org.cocos2dx.cpp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;

import org.junit.Test;

public class PurchaseTest extends AppTest {
    private static int noAds(Context context) {
        // Items 42, 7 and 5 all set this to 10000 in these tests; a missing key reads 0.
        return context.getSharedPreferences("config", 0).getInt("no_ads", 0);
    }

    @Test
    public void approvedPurchaseIsGrantedConsumedAndTurnsAdsOff() throws Exception {
        Game game = startApp(1);
        BillingClient.approvesPurchases = true;

        // Code 50 + n buys item n.
        CJni.cocosSendMessage(50 + 42);
        run(100);

        assertTrue(log("MyGame").contains("notifyItemBought 42"));
        assertTrue(BillingClient.unconsumedPurchases.isEmpty());
        assertTrue(log("TalkingData").contains("onPay user order42 1 USD google play coin42 1"));
        assertEquals(10000, noAds(game));
        assertTrue(AdConfig.noAds);
        // With ads bought off, code 3 logs no interstitial.
        CJni.cocosSendMessage(3);
        run(100);
        assertFalse(log("TalkingData").stream().anyMatch(line -> line.startsWith("onEvent show_in_ad")));
    }

    @Test
    public void item50IsSoldThoughItsCodeAlsoMeansShowOurApp() throws Exception {
        startApp(1);
        BillingClient.approvesPurchases = true;

        CJni.cocosSendMessage(50 + 50);
        run(100);

        assertTrue(log("MyGame").contains("notifyItemBought 50"));
    }

    @Test
    public void unpaidPurchaseGrantsNothing() throws Exception {
        Game game = startApp(1);

        // Without approval the flow is launched but answers canceled, so nothing is granted or
        // stored.
        CJni.cocosSendMessage(51);
        run(100);

        assertTrue(log("Billing").contains("launchBillingFlow []"));
        assertFalse(log("MyGame").stream().anyMatch(line -> line.startsWith("notifyItemBought")));
        assertEquals(0, noAds(game));
        assertFalse(AdConfig.noAds);
    }

    @Test
    public void itemsOutsideOneToFiftyNineAreNotSold() throws Exception {
        Game game = startApp(1);
        BillingClient.approvesPurchases = true;

        // Items 0 and 60 are outside 1 to 59, so no billing flow starts.
        game.buyItem(0);
        game.buyItem(60);
        run(100);

        assertTrue(log("Billing").isEmpty());
    }

    @Test
    public void startRestoresPurchasedButNotPendingPurchases() throws Exception {
        // The PURCHASED entry is restored and consumed; the PENDING one stays on the store.
        BillingClient.unconsumedPurchases.add(new Purchase("cn7", "t7", Purchase.PurchaseState.PURCHASED));
        BillingClient.unconsumedPurchases.add(new Purchase("cn8", "t8", Purchase.PurchaseState.PENDING));

        Game game = startApp(1);

        assertEquals(1, log("MyGame").stream().filter(line -> line.startsWith("notifyItemBought")).count());
        assertTrue(log("MyGame").contains("notifyItemBought 7"));
        assertEquals(1, BillingClient.unconsumedPurchases.size());
        assertEquals(10000, noAds(game));
    }

    @Test
    public void adFreeStateLastsToTheNextStart() throws Exception {
        startApp(1);
        BillingClient.approvesPurchases = true;
        CJni.cocosSendMessage(55);
        run(100);
        // endProcess puts AdConfig.noAds back to false, so true after the restart must come from
        // stored state.
        endProcess();

        startApp(1);

        assertTrue(AdConfig.noAds);
    }
}

/*
 * Adds Google Play in-app purchasing to the ad-enabled activity. On create it connects a
 * BillingClient and, once setup succeeds, replays purchases the account still owns; buyItem(n)
 * looks up product "cn"+n and opens the purchase sheet. Every purchase, whether from the purchase
 * listener or the startup query, goes through handlePurchase. handlePurchase maps each product id
 * back to its index in the static currentItem, tells Game about it, then consumes the purchase.
 * After a successful consume it records a TalkingData payment and persists the no_ads value that
 * SplashActivity reads on the next launch.
 */
package org.cocos2dx.cpp;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchasesParams;
import com.google.firebase.crashlytics.buildtools.reloc.com.google.common.collect.ImmutableList;
import com.tendcloud.tenddata.TalkingDataSDK;

import java.util.ArrayList;
import java.util.List;

public class PurchaseActivity extends AdNetworkActivity implements PurchasesUpdatedListener {
    /**
     * Log tag shared by every log call in this class.
     */
    public static final String TAG = "9fff";
    /**
     * Product ids cn1 to cn59. handlePurchase compares incoming ids against each constant to
     * recover the numeric index, so ids must keep the same "cn" plus number form that
     * launchPurchaseFlow builds.
     */
    static final String PRODUCT_1 = "cn1";
    static final String PRODUCT_2 = "cn2";
    static final String PRODUCT_3 = "cn3";
    static final String PRODUCT_4 = "cn4";
    static final String PRODUCT_5 = "cn5";
    static final String PRODUCT_6 = "cn6";
    static final String PRODUCT_7 = "cn7";
    static final String PRODUCT_8 = "cn8";
    static final String PRODUCT_9 = "cn9";
    static final String PRODUCT_10 = "cn10";
    static final String PRODUCT_11 = "cn11";
    static final String PRODUCT_12 = "cn12";
    static final String PRODUCT_13 = "cn13";
    static final String PRODUCT_14 = "cn14";
    static final String PRODUCT_15 = "cn15";
    static final String PRODUCT_16 = "cn16";
    static final String PRODUCT_17 = "cn17";
    static final String PRODUCT_18 = "cn18";
    static final String PRODUCT_19 = "cn19";
    static final String PRODUCT_20 = "cn20";
    static final String PRODUCT_21 = "cn21";
    static final String PRODUCT_22 = "cn22";
    static final String PRODUCT_23 = "cn23";
    static final String PRODUCT_24 = "cn24";
    static final String PRODUCT_25 = "cn25";
    static final String PRODUCT_26 = "cn26";
    static final String PRODUCT_27 = "cn27";
    static final String PRODUCT_28 = "cn28";
    static final String PRODUCT_29 = "cn29";
    static final String PRODUCT_30= "cn30";
    static final String PRODUCT_31 = "cn31";
    static final String PRODUCT_32 = "cn32";
    static final String PRODUCT_33 = "cn33";
    static final String PRODUCT_34 = "cn34";
    static final String PRODUCT_35 = "cn35";
    static final String PRODUCT_36 = "cn36";
    static final String PRODUCT_37 = "cn37";
    static final String PRODUCT_38 = "cn38";
    static final String PRODUCT_39 = "cn39";
    static final String PRODUCT_40 = "cn40";
    static final String PRODUCT_41 = "cn41";
    static final String PRODUCT_42 = "cn42";
    static final String PRODUCT_43 = "cn43";
    static final String PRODUCT_44 = "cn44";
    static final String PRODUCT_45 = "cn45";
    static final String PRODUCT_46 = "cn46";
    static final String PRODUCT_47 = "cn47";
    static final String PRODUCT_48 = "cn48";
    static final String PRODUCT_49 = "cn49";
    static final String PRODUCT_50 = "cn50";
    static final String PRODUCT_51 = "cn51";
    static final String PRODUCT_52 = "cn52";
    static final String PRODUCT_53 = "cn53";
    static final String PRODUCT_54 = "cn54";
    static final String PRODUCT_55 = "cn55";
    static final String PRODUCT_56 = "cn56";
    static final String PRODUCT_57 = "cn57";
    static final String PRODUCT_58 = "cn58";
    static final String PRODUCT_59 = "cn59";
    /**
     * Static index of the product being bought or handled. buyItem sets it before the details
     * query, and handlePurchase overwrites it for each matched product. The consume callback reads
     * whatever value it holds at the moment that callback runs.
     */
    public static int currentItem = 1;
    /**
     * Refers to this activity; launchPurchaseFlow casts it back to Activity to pass to
     * launchBillingFlow.
     */
    private Context context = this;
    private BillingFlowParams[] flowParams = new BillingFlowParams[59];
    /**
     * Built once in initBillingClient during onCreate and reused by every query, purchase flow and
     * consume call in this class.
     */
    private BillingClient billingClient;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Billing setup starts as soon as the superclass is created, so the owned-purchase query
        // runs asynchronously while the rest of startup continues.
        initBillingClient();
    }

    /**
     * Entry point for buying by index. For example, buyItem(7) sets currentItem to 7 and then
     * queries product cn7.
     */
    public void buyItem(int type) {
        // Valid indices are 1 through 59, matching the cn1..cn59 ids; 0, negatives and values of
        // 60 or more return without touching currentItem.
        if (type > 59 || type <= 0) return;
        currentItem = type;

        launchPurchaseFlow();
    }

    /**
     * Registers this activity as the PurchasesUpdatedListener, so results of launched flows arrive
     * in onPurchasesUpdated. enablePendingPurchases lets the library report purchases still
     * awaiting payment; handlePurchase skips those because their state is not PURCHASED.
     */
    private void initBillingClient() {
        billingClient = BillingClient.newBuilder(this)
                .setListener(this)
                .enablePendingPurchases()
                .build();

        if (billingClient != null) {
            // The connection is asynchronous. Only an OK setup result triggers the owned-purchase
            // query, and a disconnect is only logged.
            billingClient.startConnection(new BillingClientStateListener() {
                @Override
                public void onBillingServiceDisconnected() {
                    Log.i(TAG, "onBillingServiceDisconnected");
                }

                @Override
                public void onBillingSetupFinished(BillingResult billingResult) {
                    int responseCode = billingResult.getResponseCode();
                    if (responseCode == BillingClient.BillingResponseCode.OK) {
                        // 计费客户端设置完成，查询现有购买。
                        queryExistingPurchases();
                    }
                }
            });
        }
    }

    /**
     * Fetches in-app purchases the account still owns, which includes any purchase whose consume
     * never completed. Each one is fed to handlePurchase, so it is granted to Game and consumed.
     */
    public void queryExistingPurchases() {
        if (billingClient == null) {
            return;
        }
        billingClient.isReady();

        billingClient.queryPurchasesAsync(
                QueryPurchasesParams.newBuilder()
                        .setProductType(BillingClient.ProductType.INAPP)
                        .build(),
                new PurchasesResponseListener() {
                    @Override
                    public void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> purchases) {
                        // A failed query or a null list is ignored; an empty list simply loops
                        // zero times.
                        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && purchases != null) {
                            for (Purchase purchase : purchases) {
                                handlePurchase(purchase);
                            }
                        }
                    }
                }
        );

    }

    public void launchPurchaseFlow() {
        // The id is rebuilt from currentItem, so currentItem must already hold the wanted index;
        // for example, 12 gives "cn12".
        String productId = "cn" + currentItem;
        ImmutableList<QueryProductDetailsParams.Product> productList = ImmutableList.of(
                QueryProductDetailsParams.Product.newBuilder()
                        .setProductId(productId)
                        .setProductType(BillingClient.ProductType.INAPP)
                        .build());
        QueryProductDetailsParams params = QueryProductDetailsParams.newBuilder()
                .setProductList(productList)
                .build();

        // The details lookup is asynchronous, and the billing sheet is opened from its callback
        // rather than from this method.
        billingClient.queryProductDetailsAsync(
                params,
                new ProductDetailsResponseListener() {
                    @Override
                    public void onProductDetailsResponse(BillingResult billingResult,
                                                         List<ProductDetails> productDetailsList) {
                        // 处理 productDetailsList。
                        if (productDetailsList != null && productDetailsList.size() > 0) {
                            // Only one product is requested, so this normally runs once. Each
                            // details entry gets its own flow params holding that single product.
                            for (ProductDetails productDetail : productDetailsList) {
                                List<BillingFlowParams.ProductDetailsParams> productDetailsParamsList =
                                        new ArrayList<>();
                                productDetailsParamsList.add(
                                        BillingFlowParams.ProductDetailsParams.newBuilder()
                                                .setProductDetails(productDetail)
                                                .build()
                                );

                                BillingFlowParams params = BillingFlowParams.newBuilder()
                                        .setProductDetailsParamsList(productDetailsParamsList)
                                        .build();

                                // The outcome of the flow is not returned here; it arrives later
                                // in onPurchasesUpdated.
                                billingClient.launchBillingFlow((Activity) context, params);
                            }
                        }
                    }
                }
        );
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The connection is closed only when the client reports it is ready.
        if (billingClient.isReady()) {
            billingClient.endConnection();
        }
    }

    /**
     * Writes to the same "config" preferences file that SplashActivity reads. commit writes
     * synchronously, so the value is stored before the method returns.
     */
    public void saveIntPreference(String key, int value) {
        SharedPreferences sp = getSharedPreferences("config", MODE_PRIVATE);
        SharedPreferences.Editor edit = sp.edit();
        edit.putInt(key, value);
        edit.commit();
    }

    /**
     * Receives results from launchBillingFlow. Cancellations and errors come with non-OK codes and
     * are dropped; only an OK result with a list reaches handlePurchase.
     */
    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        if (billingResult == null) {
            return;
        }

        int responseCode = billingResult.getResponseCode();

        if (responseCode == BillingClient.BillingResponseCode.OK && purchases != null) {
            for (Purchase purchase : purchases) {
                handlePurchase(purchase);
            }
        }
    }

    /**
     * Grants and consumes one purchase. Consuming lets the same product be bought again later.
     */
    private void handlePurchase(Purchase purchase) {
        // Pending or unspecified purchases return here, neither granted nor consumed, until a
        // later callback or the startup query reports them as PURCHASED.
        if (purchase.getPurchaseState() != Purchase.PurchaseState.PURCHASED) {
            return;
        }
        // The token identifies this exact purchase for the consumeAsync call at the end of the
        // method.
        ConsumeParams consumeParams =
                ConsumeParams.newBuilder()
                        .setPurchaseToken(purchase.getPurchaseToken())
                        .build();
        List<String> products = purchase.getProducts();
        if (products != null) {
            // Each product id is checked against all 59 constants, and a match sets currentItem to
            // its index; for example, "cn23" gives 23. An id that matches none leaves currentItem
            // at its earlier value.
            for (int i = 0; i < products.size(); i++) {
                Log.e(TAG, "######## " + (products.get(i)));
                String productId = products.get(i);
                if (PRODUCT_1.equals(productId)) {
                    currentItem = 1;
                }
                if (PRODUCT_2.equals(productId)) {
                    currentItem = 2;
                }
                if (PRODUCT_3.equals(productId)) {
                    currentItem = 3;
                }
                if (PRODUCT_4.equals(productId)) {
                    currentItem = 4;
                }
                if (PRODUCT_5.equals(productId)) {
                    currentItem = 5;
                }
                if (PRODUCT_6.equals(productId)) {
                    currentItem = 6;
                }
                if (PRODUCT_7.equals(productId)) {
                    currentItem = 7;
                }
                if (PRODUCT_8.equals(productId)) {
                    currentItem = 8;
                }
                if (PRODUCT_9.equals(productId)) {
                    currentItem = 9;
                }
                if (PRODUCT_10.equals(productId)) {
                    currentItem = 10;
                }
                if (PRODUCT_11.equals(productId)) {
                    currentItem = 11;
                }
                if (PRODUCT_12.equals(productId)) {
                    currentItem = 12;
                }
                if (PRODUCT_13.equals(productId)) {
                    currentItem = 13;
                }
                if (PRODUCT_14.equals(productId)) {
                    currentItem = 14;
                }
                if (PRODUCT_15.equals(productId)) {
                    currentItem = 15;
                }
                if (PRODUCT_16.equals(productId)) {
                    currentItem = 16;
                }
                if (PRODUCT_17.equals(productId)) {
                    currentItem = 17;
                }
                if (PRODUCT_18.equals(productId)) {
                    currentItem = 18;
                }
                if (PRODUCT_19.equals(productId)) {
                    currentItem = 19;
                }
                if (PRODUCT_20.equals(productId)) {
                    currentItem = 20;
                }
                if (PRODUCT_21.equals(productId)) {
                    currentItem = 21;
                }
                if (PRODUCT_22.equals(productId)) {
                    currentItem = 22;
                }
                if (PRODUCT_23.equals(productId)) {
                    currentItem = 23;
                }
                if (PRODUCT_24.equals(productId)) {
                    currentItem = 24;
                }
                if (PRODUCT_25.equals(productId)) {
                    currentItem = 25;
                }
                if (PRODUCT_26.equals(productId)) {
                    currentItem = 26;
                }
                if (PRODUCT_27.equals(productId)) {
                    currentItem = 27;
                }
                if (PRODUCT_28.equals(productId)) {
                    currentItem = 28;
                }
                if (PRODUCT_29.equals(productId)) {
                    currentItem = 29;
                }
                if (PRODUCT_30.equals(productId)) {
                    currentItem = 30;
                }
                if (PRODUCT_31.equals(productId)) {
                    currentItem = 31;
                }
                if (PRODUCT_32.equals(productId)) {
                    currentItem = 32;
                }
                if (PRODUCT_33.equals(productId)) {
                    currentItem = 33;
                }
                if (PRODUCT_34.equals(productId)) {
                    currentItem = 34;
                }
                if (PRODUCT_35.equals(productId)) {
                    currentItem = 35;
                }
                if (PRODUCT_36.equals(productId)) {
                    currentItem = 36;
                }
                if (PRODUCT_37.equals(productId)) {
                    currentItem = 37;
                }
                if (PRODUCT_38.equals(productId)) {
                    currentItem = 38;
                }
                if (PRODUCT_39.equals(productId)) {
                    currentItem = 39;
                }
                if (PRODUCT_40.equals(productId)) {
                    currentItem = 40;
                }
                if (PRODUCT_41.equals(productId)) {
                    currentItem = 41;
                }
                if (PRODUCT_42.equals(productId)) {
                    currentItem = 42;
                }
                if (PRODUCT_43.equals(productId)) {
                    currentItem = 43;
                }
                if (PRODUCT_44.equals(productId)) {
                    currentItem = 44;
                }
                if (PRODUCT_45.equals(productId)) {
                    currentItem = 45;
                }
                if (PRODUCT_46.equals(productId)) {
                    currentItem = 46;
                }
                if (PRODUCT_47.equals(productId)) {
                    currentItem = 47;
                }
                if (PRODUCT_48.equals(productId)) {
                    currentItem = 48;
                }
                if (PRODUCT_49.equals(productId)) {
                    currentItem = 49;
                }
                if (PRODUCT_50.equals(productId)) {
                    currentItem = 50;
                }
                if (PRODUCT_51.equals(productId)) {
                    currentItem = 51;
                }
                if (PRODUCT_52.equals(productId)) {
                    currentItem = 52;
                }
                if (PRODUCT_53.equals(productId)) {
                    currentItem = 53;
                }
                if (PRODUCT_54.equals(productId)) {
                    currentItem = 54;
                }
                if (PRODUCT_55.equals(productId)) {
                    currentItem = 55;
                }
                if (PRODUCT_56.equals(productId)) {
                    currentItem = 56;
                }
                if (PRODUCT_57.equals(productId)) {
                    currentItem = 57;
                }
                if (PRODUCT_58.equals(productId)) {
                    currentItem = 58;
                }
                if (PRODUCT_59.equals(productId)) {
                    currentItem = 59;
                }

                // Game is notified once per product, before consumption is requested, so the grant
                // does not wait for the consume to succeed. It is still called when no constant
                // matched, using whatever currentItem already held.
                Game.notifyItemBought(currentItem);
            }
        }

        // Runs asynchronously after consumption. It uses the static currentItem as it stands then:
        // normally the last index matched above, unless another purchase has changed it in the
        // meantime.
        ConsumeResponseListener listener = new ConsumeResponseListener() {
            @Override
            public void onConsumeResponse(BillingResult responseCode, String purchaseToken) {
                if (responseCode.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    Log.e(TAG, "onConsumeResponse currentItem " + currentItem);
                    // Reports a payment of 1 in USD to TalkingData. The order and item names are
                    // built from currentItem, for example "order5" and "coin5".
                    TalkingDataSDK.onPay("user", "order" + currentItem, 1, "USD", "google play", "coin" + currentItem, 1);

                    // Stores 10000 under no_ads. SplashActivity turns ads off on a later launch
                    // only when it reads exactly this value, and the next line applies the same
                    // setting to the running session.
                    saveIntPreference("no_ads", 10000);
                    AdConfig.noAds = true;
                }
            }
        };
        // If the consume fails, the purchase stays owned. The startup query will then return it
        // again, which repeats the Game notification and the consume attempt.
        billingClient.consumeAsync(consumeParams, listener);
    }
}

package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Stand-in for Google Play Billing and the store behind it. Answers come on the main looper after
 * the call returns: the connection is OK; product details come back for each product asked; a
 * purchase flow answers USER_CANCELED with no purchase unless a test has set approvesPurchases;
 * querying purchases returns those not yet consumed; consume answers OK.
 */
public class BillingClient {
    private static final String TAG = "Billing";
    /** Whether the store's buyer pays: off, so nothing is bought unless a test turns it on. */
    public static boolean approvesPurchases = false;
    /** The store's purchases not yet consumed; they outlive the app, as on the store's side. */
    public static final List<Purchase> unconsumedPurchases = new ArrayList<>();
    private static int orders = 0;

    private final PurchasesUpdatedListener listener;
    private boolean ready = false;

    private BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public static class Builder {
        private PurchasesUpdatedListener listener;

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder enablePendingPurchases() {
            return this;
        }

        /**
         * This build() takes a null listener and a builder without enablePendingPurchases; the
         * library's build() throws IllegalArgumentException for either.
         */
        public BillingClient build() {
            return new BillingClient(listener);
        }
    }

    public static final class BillingResponseCode {
        public static final int OK = 0;
        public static final int USER_CANCELED = 1;
    }

    public static final class ProductType {
        public static final String INAPP = "inapp";
    }

    private static void answer(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    private static BillingResult result(int responseCode) {
        return new BillingResult(responseCode);
    }

    public void startConnection(final BillingClientStateListener stateListener) {
        answer(new Runnable() {
            @Override
            public void run() {
                ready = true;
                stateListener.onBillingSetupFinished(result(BillingResponseCode.OK));
            }
        });
    }

    public boolean isReady() {
        return ready;
    }

    public void endConnection() {
        ready = false;
    }

    public void queryPurchasesAsync(QueryPurchasesParams params, final PurchasesResponseListener responseListener) {
        final List<Purchase> purchases = new ArrayList<>(unconsumedPurchases);
        answer(new Runnable() {
            @Override
            public void run() {
                responseListener.onQueryPurchasesResponse(result(BillingResponseCode.OK), purchases);
            }
        });
    }

    public void queryProductDetailsAsync(QueryProductDetailsParams params, final ProductDetailsResponseListener responseListener) {
        final List<ProductDetails> details = new ArrayList<>();
        for (QueryProductDetailsParams.Product product : params.getProductList()) {
            details.add(new ProductDetails(product.getProductId()));
        }
        answer(new Runnable() {
            @Override
            public void run() {
                responseListener.onProductDetailsResponse(result(BillingResponseCode.OK), details);
            }
        });
    }

    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        final List<Purchase> purchases = new ArrayList<>();
        if (approvesPurchases) {
            for (BillingFlowParams.ProductDetailsParams item : params.getProductDetailsParamsList()) {
                purchases.add(new Purchase(item.getProductDetails().getProductId(), "token" + (++orders), Purchase.PurchaseState.PURCHASED));
            }
            unconsumedPurchases.addAll(purchases);
        }
        Log.i(TAG, "launchBillingFlow " + purchases);
        answer(new Runnable() {
            @Override
            public void run() {
                if (purchases.isEmpty()) {
                    listener.onPurchasesUpdated(result(BillingResponseCode.USER_CANCELED), null);
                } else {
                    listener.onPurchasesUpdated(result(BillingResponseCode.OK), purchases);
                }
            }
        });
        return result(BillingResponseCode.OK);
    }

    public void consumeAsync(final ConsumeParams params, final ConsumeResponseListener responseListener) {
        for (Iterator<Purchase> it = unconsumedPurchases.iterator(); it.hasNext(); ) {
            if (it.next().getPurchaseToken().equals(params.getPurchaseToken())) {
                it.remove();
            }
        }
        answer(new Runnable() {
            @Override
            public void run() {
                responseListener.onConsumeResponse(result(BillingResponseCode.OK), params.getPurchaseToken());
            }
        });
    }
}

package com.android.billingclient.api;

/**
 * Stand-in for a Play Billing listener (see BillingClient).
 */
public interface BillingClientStateListener {
    void onBillingSetupFinished(BillingResult billingResult);

    void onBillingServiceDisconnected();
}

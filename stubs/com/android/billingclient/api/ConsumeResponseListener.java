package com.android.billingclient.api;

/**
 * Stand-in for a Play Billing listener (see BillingClient).
 */
public interface ConsumeResponseListener {
    void onConsumeResponse(BillingResult billingResult, String purchaseToken);
}

package com.ironsource.adqualitysdk.sdk.i;

/**
 * Stand-in for an IronSource ad-quality internal: a task with one step.
 */
interface ao {
    void ｋ();
}

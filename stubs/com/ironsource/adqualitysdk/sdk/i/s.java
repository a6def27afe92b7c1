package com.ironsource.adqualitysdk.sdk.i;

/**
 * Stand-in for an IronSource ad-quality internal: the owner whose private step s$5$2 reaches
 * through access$33500; it counts those steps.
 */
final class s {
    int steps = 0;

    static void access$33500(s owner) {
        owner.steps++;
    }
}

package com.ironsource.adqualitysdk.sdk.i;

/**
 * Stand-in for an IronSource ad-quality internal: the task that s$5$2 belongs to, bound to its
 * owner s.
 */
final class s$5 {
    final s this$0;

    s$5(s owner) {
        this.this$0 = owner;
    }
}

package com.ironsource.adqualitysdk.sdk.i;

/**
 * Stand-in for an IronSource ad-quality internal: the state and steps that s$5$2's string
 * decoding uses. It is no decoder: the key schedule does nothing and the round function hands its
 * input back, so the strings it yields are not the hidden ones.
 */
final class a {
    static final Object ﻐ = new Object();
    static int ﾒ;
    static int ｋ;
    static int ﻛ;

    static int ﻐ(int half) {
        return half;
    }

    static void ﻛ(int[] keys) {
    }
}

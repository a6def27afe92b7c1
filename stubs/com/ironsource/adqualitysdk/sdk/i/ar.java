package com.ironsource.adqualitysdk.sdk.i;

import java.util.HashSet;
import java.util.Set;

/**
 * Stand-in for an IronSource ad-quality internal: a process-wide record whose check accepts a
 * value given under a name once it has been checked before.
 */
final class ar {
    private static final ar sInstance = new ar();
    private final Set<String> checked = new HashSet<>();

    static ar ﻛ() {
        return sInstance;
    }

    synchronized boolean ﻐ(String name, String value) {
        return !checked.add(name + '\u0000' + value);
    }
}

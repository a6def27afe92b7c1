package com.ironsource.mediationsdk.integration;

import android.app.Activity;
import android.util.Log;

/**
 * Stand-in for IronSource's integration check (see IronSource): it has no adapters to check.
 */
public class IntegrationHelper {
    public static void validateIntegration(Activity activity) {
        Log.i("IronSource", "validateIntegration");
    }
}

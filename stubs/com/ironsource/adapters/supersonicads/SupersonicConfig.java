package com.ironsource.adapters.supersonicads;

/**
 * Stand-in for IronSource's own network settings (see IronSource): the stand-in always calls
 * rewards back on the device, whatever is set here.
 */
public class SupersonicConfig {
    private static final SupersonicConfig sInstance = new SupersonicConfig();
    private boolean clientSideCallbacks = false;

    public static SupersonicConfig getConfigObj() {
        return sInstance;
    }

    public void setClientSideCallbacks(boolean clientSideCallbacks) {
        this.clientSideCallbacks = clientSideCallbacks;
    }
}

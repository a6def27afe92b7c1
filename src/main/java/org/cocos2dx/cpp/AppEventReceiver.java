package org.cocos2dx.cpp;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class AppEventReceiver extends BroadcastReceiver {
    public AppEventReceiver() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {

    }
}

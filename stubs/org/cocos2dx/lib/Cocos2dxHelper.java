package org.cocos2dx.lib;

import android.app.Activity;
import android.util.Log;

/**
 * Stand-in for the cocos2d-x engine's helper: init keeps the activity the engine runs in.
 */
public class Cocos2dxHelper {
    private static Activity sActivity;

    public static void init(Activity activity) {
        sActivity = activity;
        Log.i("Cocos2dxHelper", "init " + activity.getClass().getSimpleName());
    }
}

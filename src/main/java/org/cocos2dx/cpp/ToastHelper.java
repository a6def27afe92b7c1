/*
 * Static toast helpers. The two-argument show forwards to the three-argument form with
 * LENGTH_SHORT, and obtainToast rebuilds the cached Toast from the application context.
 */
package org.cocos2dx.cpp;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

public final class ToastHelper {
    private static Toast cachedToast;

    public static void show(Context context, String message) {
        show(context, message, Toast.LENGTH_SHORT);
    }

    // Only logs the message; no toast is shown.
    public static void show(Context context, String message, int duration) {
        Log.e("TToast", "toast msg: " + message);
    }

    /**
     * 通过context获取toast实例
     */
    private static Toast obtainToast(Context context) {
        // With a null context it returns the last cached toast instead of creating one.
        if (context == null) {
            return cachedToast;
        }
        cachedToast = Toast.makeText(context.getApplicationContext(), "", Toast.LENGTH_SHORT);
        return cachedToast;
    }

    /**
     * 释放toast实例
     */
    public static void reset() {
        // After this, obtainToast with a null context returns null until it is called again with a
        // non-null context.
        cachedToast = null;
    }
}

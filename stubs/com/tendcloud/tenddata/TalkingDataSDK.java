package com.tendcloud.tenddata;

import android.content.Context;
import android.util.Log;

import java.util.Map;

/**
 * Stand-in for the TalkingData analytics SDK: each call writes its name and arguments to the
 * Android log, tag TalkingData, instead of sending them.
 */
public class TalkingDataSDK {
    private static final String TAG = "TalkingData";

    public static void onEvent(Context context, String eventId, double value, Map<String, Object> params) {
        Log.i(TAG, "onEvent " + eventId + " " + value + " " + params);
    }

    public static void onLevelPass(String profileId, String levelId) {
        Log.i(TAG, "onLevelPass " + profileId + " " + levelId);
    }

    public static void onPageBegin(Context context, String pageName) {
        Log.i(TAG, "onPageBegin " + pageName);
    }

    public static void onPageEnd(Context context, String pageName) {
        Log.i(TAG, "onPageEnd " + pageName);
    }

    public static void getOAID(Context context) {
        Log.i(TAG, "getOAID");
    }

    public static void onPay(String profileId, String orderId, int amount, String currencyType, String paymentType, String itemId, int itemCount) {
        Log.i(TAG, "onPay " + profileId + " " + orderId + " " + amount + " " + currencyType + " " + paymentType + " " + itemId + " " + itemCount);
    }
}

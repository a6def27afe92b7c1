/*
 * Shows the splash layout, loads the stored no-ads value and launch count into AdConfig, and uses
 * two delayed handler messages. After 200 ms it starts Game with a fade transition, and after 3500
 * ms it finishes itself. It also stores the launch time and the incremented launch count in the
 * "config" preferences. Back presses do nothing, so the splash cannot be dismissed early.
 */
package org.cocos2dx.cpp;

import aladdin.mahjong.connect.master.tiles.R;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import java.util.Calendar;

public class SplashActivity extends Activity {
    LaunchHandler launchHandler;
    FinishHandler finishHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // When an existing task is brought to the front, the splash finishes at once instead of
        // starting Game again.
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
            return;
        }

        setContentView(R.layout.splash);
        if (!isGooglePlayServicesAvailable(this)) {
            AlertDialog dialog = new AlertDialog.Builder(this).setTitle("Alert").setMessage("You need to install Google Play service").setPositiveButton("OK", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    finish();
                }
            }).show();
            return;
        }
        SharedPreferences sp = getSharedPreferences("config", MODE_PRIVATE);

        int no_ads = sp.getInt("no_ads", 0);
        // Only the exact value 10000, as written by PurchaseActivity, turns ads off; any other
        // stored number leaves noAds as it was.
        if (no_ads == 10000) {
            AdConfig.noAds = true;
        }

        // Read before the increment below, so startTimes counts earlier launches: 0 on the first
        // run, 1 on the second.
        AdConfig.startTimes = sp.getInt("start_times", 0);

        Message msg = new Message();
        msg.what = 0;
        launchHandler = new LaunchHandler();
        launchHandler.sendMessageDelayed(msg, 200);

        Message finishMsg = new Message();
        finishMsg.what = 0;
        finishHandler = new FinishHandler();
        // The finish delay is longer than the 200 ms launch delay, so Game has been started before
        // the splash closes.
        finishHandler.sendMessageDelayed(finishMsg, 3500);

        long curTime = Calendar.getInstance().getTimeInMillis();
        sp = getSharedPreferences("config", MODE_PRIVATE);
        SharedPreferences.Editor edit = sp.edit();
        edit.putLong("start_time", curTime);
        edit.commit();

        sp = getSharedPreferences("config", MODE_PRIVATE);
        edit = sp.edit();
        // Stores the value read above plus one; for example, a stored 3 becomes 4.
        edit.putInt("start_times", AdConfig.startTimes + 1);
        edit.commit();
    }

    @Override
    public void onBackPressed() {

    }

    public static boolean isGooglePlayServicesAvailable(Context activity) {

        return true;
    }

    class LaunchHandler extends Handler {
        public LaunchHandler() {
            super();
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Intent intent = new Intent(SplashActivity.this, Game.class);
            startActivity(intent);
            overridePendingTransition(R.anim.animation_fade, R.anim.animation_fade);
        }
    }

    class FinishHandler extends Handler {
        public FinishHandler() {
            super();
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            finish();
        }
    }
}

/*
 * Main game activity. onCreate covers the screen with a splash image, starts a one-second
 * heartbeat on CheckJniHandler, publishes itself as CJni.game, creates a notification channel,
 * saves the launch time and schedules a daily alarm broadcast. Native code posts numeric command
 * codes through cppMsgSendToJava, and the handler runs each one on the UI thread: store and share
 * intents, ads, purchases and ad loading. The heartbeat tick count drives startup (helper init at
 * tick 3, splash hidden at ticks 4–5, ads loaded at tick 5), readiness reports every third tick,
 * and the spacing between interstitial and tap ads.
 */
package org.cocos2dx.cpp;

import aladdin.mahjong.connect.master.tiles.R;

import android.app.AlarmManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.ironsource.mediationsdk.IronSource;
import com.tendcloud.tenddata.TalkingDataSDK;

import java.util.Calendar;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.cocos2dx.lib.Cocos2dxHelper;

public class Game extends PurchaseActivity {

    /**
     * Added over the content in onCreate. hideSplash only sets it GONE, so the view stays in the
     * hierarchy.
     */
    private ImageView splashView = null;

    /**
     * Only logs the value; nothing is sent anywhere.
     */
    public static void sendStatistics(String value)
    {
        Log.e("fff","sendStatistics"+value);
    }

    public void winLevel(int index)
    {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        showSplash();
        super.onCreate(savedInstanceState);
        // The no-argument Handler binds to the looper of the creating thread. Because onCreate
        // runs on the UI thread, every message this handler receives runs there too.
        handler = new CheckJniHandler();
        Message message = new Message();
        // 20000 is the heartbeat id; handleMessage reposts it every second, so this first post
        // starts a loop that runs until onDestroy removes it.
        message.what = 20000;
        handler.sendMessageDelayed(message,1000);
        // Static reference that the handler passes to Cocos2dxHelper.init at tick 3.
        CJni.game = this;

        init();

        createNotificationChannel();

        Calendar ca = Calendar.getInstance();
        long lastTime = ca.getTimeInMillis();
        // commit writes synchronously on the UI thread, unlike apply.
        SharedPreferences.Editor mEditor = getSharedPreferences("config", MODE_PRIVATE).edit();
        // Saved under config/start_time as epoch milliseconds.
        mEditor.putLong("start_time", lastTime);
        mEditor.commit();



        // Chooses the first alarm time. Before 08:00 it is 10:00 today; from 08:00 on it is 20:00
        // today. Example: opening at 07:30 gives 10:00 the same day. Opening at 21:15 gives 20:00
        // today, which is already past, so the alarm is due at once. Milliseconds are not cleared,
        // so the trigger keeps the current millisecond part.
        if(ca.get(Calendar.HOUR_OF_DAY) < 8)
        {
            ca.set(Calendar.HOUR_OF_DAY, 10);
            ca.set(Calendar.MINUTE, 0);
            ca.set(Calendar.SECOND, 0);
        }
        else
        {
            ca.set(Calendar.HOUR_OF_DAY, 20);
            ca.set(Calendar.MINUTE, 0);
            ca.set(Calendar.SECOND, 0);
        }

        Intent intent = new Intent(getApplicationContext(), AppEventReceiver.class);
        // With the default subtype this action is 9_NOTIFICATION_MESSAGE.
        intent.setAction(AdConfig.subtype + "_NOTIFICATION_MESSAGE");
        // Request code 0 and an equal intent mean each launch gets the same PendingIntent. Setting
        // the repeating alarm with it replaces the earlier alarm instead of adding a second one.
        // FLAG_IMMUTABLE is required on newer Android versions.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        ((AlarmManager) getSystemService(Context.ALARM_SERVICE)).setRepeating(AlarmManager.RTC_WAKEUP, ca.getTimeInMillis(), AlarmManager.INTERVAL_DAY, pendingIntent);
    }

    private void showSplash()
    {
        splashView = new ImageView(this);

        // FIT_XY stretches the bg drawable to the full window and ignores its aspect ratio.
        splashView.setImageResource(R.drawable.bg);
        splashView.setScaleType(ImageView.ScaleType.FIT_XY);

        addContentView(splashView,
                new WindowManager.LayoutParams(
                        WindowManager.LayoutParams.MATCH_PARENT,
                        WindowManager.LayoutParams.MATCH_PARENT));
    }

    public void hideSplash()
    {
        // Does nothing before showSplash has run. Calling it again only sets GONE again.
        if (splashView != null)
        {
            splashView.setVisibility(View.GONE);
        }
    }

    //创建通知渠道
    private void createNotificationChannel() {
        //8.0以上才需要设置通道
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            // The channel id, name and description are all the app name string. Anything posting
            // to this channel must pass that same string as the channel id.
            String name = getString(R.string.app_name);
            String description = getString(R.string.app_name);
            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            NotificationChannel channel = new NotificationChannel(getString(R.string.app_name), name, importance);

            channel.setDescription(description);
            NotificationManager notificationManager = getSystemService(NotificationManager.class);
            // Creating a channel whose id already exists does not add a second channel, so this
            // can run on every launch.
            notificationManager.createNotificationChannel(channel);
        }
    }

    public void videoAdWatched()
    {
        // The base class logs first; then native code is told with an empty placement string.
        super.videoAdWatched();
        Log.e("videoAdWatched","videoAdWatched");
        sendVideoWatched("");
    }


    public void openMarketPage(String packageName)
    {
        //open market page
        Intent goMarket = new Intent(Intent.ACTION_VIEW);
        // startActivity throws ActivityNotFoundException if no installed app handles the market
        // scheme.
        Uri uri = Uri.parse("market://details?id="+packageName);
        goMarket.setData(uri);
        startActivity(goMarket);
    }

    public Cocos2dxGLSurfaceView onCreateView() {
        // The EGL arguments request RGB565 colour with no alpha, a 16-bit depth buffer and an
        // 8-bit stencil buffer.
        Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);
        // TestCpp should create stencil buffer
        glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);

        return glSurfaceView;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // Removes every pending message, including the repeating heartbeat. Otherwise the handler
        // would keep running against a destroyed activity.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    //C++消息转发到主线程处理
    public void cppMsgSendToJava(int what)
    {
        // Can be called from any thread, because the message is queued to the UI-thread handler. A
        // code of 20000 would enter the heartbeat branch and start a second repost loop, which
        // doubles the tick rate.
        Message message = new Message();
        message.what = what;
        handler.sendMessage(message);
    }

    public static native void notifyItemBought(int index); //通知c++ 商品购买成功

    public static native void notifyOfferwallCoinsGot(int coins); //通知c++ 领取到的金币

    /**
     * videoAdWatched passes an empty placement string here.
     */
    public static native void sendVideoWatched(String placement);

    /**
     * 1 when isVideoAdReady is true, otherwise 0. It is sent on ticks 5, 8, 11 and so on.
     */
    public static native void sendVideoStatus(int status); //通知c++
    public static native void sendOfferwallStatus(int status); //通知c++ offerwall是否准备好

    public static native void notifyShowOurBigAd(int id); //通知c++ 完成或者关闭了本地的大广告


    /**
     * 把以像素为单位的尺寸转换成以dp为单位的尺寸
     * */
    public static int pxToDp(Context context,float pxValue) {
        // Divides by display density and rounds half up by adding 0.5 before truncating. Example:
        // 300 px at density 2.0 gives 150.5, which truncates to 150; 301 px gives 151. Negative
        // input truncates toward zero instead.
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }




    public void hideNativeAd()
    {
        Log.e("fff", "############# hideNative ");
    }

    public void showNativeAd()
    {
    }


    public static void notifyInventItem(int  index)
    {
        Log.e("fff","#####notifyInventItem = "+index);
        // Static bridge: the index goes to native code unchanged.
        notifyItemBought(index);
    }

    public static void notifyGameCoinsGot(int coins)
    {
        Log.e("fff","#####notifyGameCoinsGot = "+coins);
        // The coin count is forwarded unchanged to the native offerwall callback.
        notifyOfferwallCoinsGot(coins);
    }


    /**
     * Asks for full-screen video, reward and banner ads, in that order. It runs at tick 5 and on
     * every ANDROID_MSG_LOAD_ADS.
     */
    public void loadAds()
    {
        Log.e("fff","#############################loadAds#######################");
        loadFullScreenVideoAd();

        loadRewardAd();

        loadBannerAd();
    }


    /**
     * Assigned in onCreate. It carries both the heartbeat and the commands from native code.
     */
    CheckJniHandler handler;
    /**
     * Heartbeat ticks since onCreate, about one per second. It is also the clock used for ad
     * spacing.
     */
    int count = 0;
    /**
     * Tick of the last interstitial or tap ad; 0 means none yet. Both ad types share it, so each
     * one delays the other.
     */
    int lastShowAd = 0;
    /**
     * Set by ANDROID_MSG_SHOW_VIDEO_AD and consumed on the next tick, so the video ad appears up
     * to about a second after the request.
     */
    boolean showVideo = false;

    public void loadIndependentAd()
    {

    }


    /**
     * Non-static inner class, so it reaches the activity's fields and methods through Game.this.
     */
    class CheckJniHandler extends Handler {

        public CheckJniHandler() {
        }
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Exceptions are swallowed. In the heartbeat branch, an exception also skips the
            // repost at the end, which stops the loop.
            try {
                // process incoming messages here
                if (msg.what == 20000) {

                    count++;
                    // True on ticks 4 and 5. The second call only repeats the first.
                    if (count > 3 && count <= 5)
                    {
                        hideSplash();
                    }



                    // Runs about three seconds after onCreate. A failure here is ignored, and tick
                    // 5 still loads ads.
                    if (count == 3)
                    {
                        try
                        {
                            Cocos2dxHelper.init(CJni.game);
                            TalkingDataSDK.getOAID(Game.this);
                        }
                        catch (Exception e)
                        {

                        }
                    }

                    if (count == 5)
                    {
                        loadAds();
                    }


                    // True on ticks 5, 8, 11 and so on, because count % 3 == 2 from 5 onward,
                    // which is roughly every three seconds.
                    if (count % 3 == 2 && count >= 5)
                    {

                        if( isVideoAdReady()) {
                            sendVideoStatus(1);
                        }
                        else sendVideoStatus(0);


                        if (isOfferwallReady())
                        {
                            sendOfferwallStatus(1);
                        }
                        else sendOfferwallStatus(0);
                    }


                    if (showVideo)
                    {
                        // Cleared before showing, so one request produces at most one show.
                        showVideo = false;
                        showVideoAd();
                    }

                    // Posts the next tick one second ahead. This is the only place that keeps the
                    // loop going.
                    Message message = new Message();
                    message.what = 20000;
                    handler.sendMessageDelayed(message,1000);
                }
                else
                {
                    switch (msg.what) {
                        case  CJni.ANDROID_MSG_GOOD:
                        {
                            Log.e("fff","##### show good");
                            // Opens this app's own store page, the same as
                            // openMarketPage(getPackageName()).
                            String packageName = getPackageName();
                            Intent goMarket = new Intent(Intent.ACTION_VIEW);
                            Uri uri = Uri.parse("market://details?id="+packageName);
                            goMarket.setData(uri);
                            startActivity(goMarket);
                        }
                        break;
                        case  CJni.ANDROID_MSG_SHARE:
                        {
                            Intent sendIntent = new Intent();
                            sendIntent.setAction(Intent.ACTION_SEND);
                            sendIntent.setType("text/plain");
                            sendIntent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.subject));
                            // The body is the content string, the app name and a store link built
                            // from the package name.
                            sendIntent.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.content) + " " + getResources().getString(R.string.app_name) + " \n https://play.google.com/store/apps/details?id=" + getPackageName());
                            startActivity(Intent.createChooser(sendIntent,getResources().getString(R.string.title)));
                        }
                        break;
                        case CJni.ANDROID_MSG_SHOW_DIALOG:
                        {
                            // Ends the activity; onDestroy then stops the heartbeat.
                            finish();
                        }
                        break;
                        case CJni.ANDROID_MSG_SHOW_AD:
                            Log.e("fff","##### show ad");
                            // Shows only if more than 20 ticks have passed since the last
                            // interstitial or tap ad, or if none has been recorded. Example: last
                            // at 30 and request at 50 gives 20, which is not above 20, so it is
                            // skipped; at 51 it is shown. Ads shown before the first tick record
                            // 0, so the next request still passes.
                            if (count - lastShowAd > 20 || lastShowAd == 0)
                            {
                                showInterstitialAd();
                                lastShowAd = count;
                            }

                            break;
                        case CJni.ANDROID_MSG_SHOW_RATE:
                        {
                            Log.e("fff","##### show rate");
                        }
                        break;
                        case CJni.ANDROID_MSG_SHOW_MORE:
                            Log.e("fff","##### show more");
                            showMore();
                            break;
                        case CJni.ANDROID_MSG_SHOW_VIDEO_AD:
                        {
                            Log.e("fff","##### show video ad");
                            // Deferred to the next heartbeat tick rather than shown here.
                            showVideo = true;

                        }
                        break;
                        case  CJni.ANDROID_MSG_SHOW_START_AD:
                        {

                            Log.e("fff","##### ANDROID_MSG_SHOW_START_AD");
                            // Null until AppOpenAdManager.onStart has run at least once.
                            if (CJni.appOpenAdManager != null)
                            {
                                CJni.appOpenAdManager.showAdIfAvailable();
                            }

                        }
                        break;
                        case  CJni.ANDROID_MSG_GOTO_RATE:
                        {
                            String packageName = getPackageName();
                            Intent goMarket = new Intent(Intent.ACTION_VIEW);
                            Uri uri = Uri.parse("market://details?id="+packageName);
                            goMarket.setData(uri);
                            startActivity(goMarket);
                        }
                        break;
                        case CJni.ANDROID_MSG_SHOW_OFFWALL:
                        {
                            Log.e("fff","#####  ANDROID_MSG_SHOW_OFFWALL");
                        }
                        break;

                        case CJni.ANDROID_MSG_SHOW_TAP_AD:
                        {

                            // Uses the same 20-tick rule and the same lastShowAd as the
                            // interstitial case.
                            if ( count - lastShowAd > 20 || lastShowAd == 0)
                            {
                                showTapAd();
                                lastShowAd = count;
                            }



                        }


                        break;

                        case CJni.ANDROID_MSG_BUY_ITEM1:
                            // Codes ITEM1 to ITEM39 each map to the item number in their name.
                            buyItem(1);
                            break;
                        case CJni.ANDROID_MSG_BUY_ITEM2:
                            buyItem(2);
                            break;
                        case CJni.ANDROID_MSG_BUY_ITEM3:
                            buyItem(3);
                            break;
                        case CJni.ANDROID_MSG_BUY_ITEM4:
                            buyItem(4);
                            break;
                        case CJni.ANDROID_MSG_BUY_ITEM5:
                            buyItem(5);
                            break;
                        case CJni.ANDROID_MSG_BUY_ITEM6:
                            buyItem(6);
                            break;

                        case CJni.ANDROID_MSG_BUY_ITEM7:
                            buyItem(7);
                            break;
                        case CJni.ANDROID_MSG_BUY_ITEM8:
                            buyItem(8);
                            break;

                        case CJni.ANDROID_MSG_BUY_ITEM9:
                            buyItem(9);
                            break;
                        case CJni.ANDROID_MSG_BUY_ITEM10:
                            buyItem(10);
                            break;
                        case CJni.ANDROID_MSG_BUY_ITEM11:
                            buyItem(11);
                            break;

                        case CJni.ANDROID_MSG_BUY_ITEM12:
                            buyItem(12);
                            break;

                        case CJni.ANDROID_MSG_BUY_ITEM13:
                            buyItem(13);
                            break;

                        case CJni.ANDROID_MSG_BUY_ITEM14:
                            buyItem(14);
                            break;
                        case CJni.ANDROID_MSG_BUY_ITEM15:
                            buyItem(15);
                            break;

                        case CJni.ANDROID_MSG_BUY_ITEM16:
                            buyItem(16);
                            break;

                        case CJni.ANDROID_MSG_BUY_ITEM17:
                            buyItem(17);
                            break;

                        case CJni.ANDROID_MSG_BUY_ITEM18:
                            buyItem(18);
                            break;
                        case CJni.ANDROID_MSG_BUY_ITEM19:
                            buyItem(19);
                            break;

                        case CJni.ANDROID_MSG_BUY_ITEM20:
                            buyItem(20);
                            break;

                        case CJni.ANDROID_MSG_BUY_ITEM21:
                            buyItem(21);
                            break;
                        case CJni.ANDROID_MSG_BUY_ITEM22:
                            buyItem(22);
                            break;

                        case CJni.ANDROID_MSG_BUY_ITEM23:
                            buyItem(23);
                            break;

                        case CJni.ANDROID_MSG_BUY_ITEM24:
                            buyItem(24);
                            break;
                        case CJni.ANDROID_MSG_BUY_ITEM25:
                            buyItem(25);
                            break;

                        case CJni.ANDROID_MSG_BUY_ITEM26:
                            buyItem(26);
                            break;

                        case CJni.ANDROID_MSG_BUY_ITEM27:
                            buyItem(27);
                            break;

                        case CJni.ANDROID_MSG_BUY_ITEM28:
                            buyItem(28);
                            break;

                        case CJni.ANDROID_MSG_BUY_ITEM29:
                            buyItem(29);
                            break;

                        case CJni.ANDROID_MSG_BUY_ITEM30:
                            buyItem(30);
                            break;
                        case CJni.ANDROID_MSG_BUY_ITEM31:
                            buyItem(31);
                            break;
                        case CJni.ANDROID_MSG_BUY_ITEM32:
                            buyItem(32);
                            break;

                        case CJni.ANDROID_MSG_BUY_ITEM33:
                            buyItem(33);
                            break;

                        case CJni.ANDROID_MSG_BUY_ITEM34:
                            buyItem(34);
                            break;
                        case CJni.ANDROID_MSG_BUY_ITEM35:
                            buyItem(35);
                            break;

                        case CJni.ANDROID_MSG_BUY_ITEM36:
                            buyItem(36);
                            break;

                        case CJni.ANDROID_MSG_BUY_ITEM37:
                            buyItem(37);
                            break;

                        case CJni.ANDROID_MSG_BUY_ITEM38:
                            buyItem(38);
                            break;

                        case CJni.ANDROID_MSG_BUY_ITEM39:
                            buyItem(39);
                            break;

                        case CJni.ANDROID_MSG_BUY_ITEM40:
                        case CJni.ANDROID_MSG_BUY_ITEM41:
                        case CJni.ANDROID_MSG_BUY_ITEM42:
                        case CJni.ANDROID_MSG_BUY_ITEM43:
                        case CJni.ANDROID_MSG_BUY_ITEM44:
                        case CJni.ANDROID_MSG_BUY_ITEM45:
                        case CJni.ANDROID_MSG_BUY_ITEM46:
                        case CJni.ANDROID_MSG_BUY_ITEM47:
                        case CJni.ANDROID_MSG_BUY_ITEM48:
                        case CJni.ANDROID_MSG_BUY_ITEM49:
                        case CJni.ANDROID_MSG_BUY_ITEM50:
                        case CJni.ANDROID_MSG_BUY_ITEM51:
                        case CJni.ANDROID_MSG_BUY_ITEM52:
                        case CJni.ANDROID_MSG_BUY_ITEM53:
                        case CJni.ANDROID_MSG_BUY_ITEM54:
                        case CJni.ANDROID_MSG_BUY_ITEM55:
                        case CJni.ANDROID_MSG_BUY_ITEM56:
                        case CJni.ANDROID_MSG_BUY_ITEM57:
                        case CJni.ANDROID_MSG_BUY_ITEM58:
                        case CJni.ANDROID_MSG_BUY_ITEM59:
                            // Maps by offset from ANDROID_MSG_BUY_ITEM40, so it yields 40–59 only
                            // if these codes are consecutive. For example, the code ITEM40 + 5
                            // becomes item 45.
                            buyItem(msg.what + 40 - CJni.ANDROID_MSG_BUY_ITEM40);
                            break;
                        case CJni.ANDROID_MSG_LOAD_ADS:
                        {

                            loadAds();

                            Log.e("fff","#####  ANDROID_MSG_LOAD_ADS?????????????");


                            // Requests an IronSource interstitial only when none is ready, after
                            // the loadAds chain has started.
                            if (!IronSource.isInterstitialReady()) {
                                IronSource.loadInterstitial();
                            }


                            loadAdmobAds();
                        }

                        break;

                    }
                }
            }
            catch(Exception ignored){

            }

        }
    }

}

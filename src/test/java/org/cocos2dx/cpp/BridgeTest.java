package org.cocos2dx.cpp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;

import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlarmManager;

public class BridgeTest extends AppTest {
    private static final String STORE_PAGE = "market://details?id=aladdin.mahjong.connect.master.tiles";

    private static void send(int code) {
        CJni.cocosSendMessage(code);
        run(100);
    }

    @Test
    public void cocosSendMessageRoutesEachCode() throws Exception {
        Game game = startApp(1);
        ShadowActivity shadow = shadowOf(game);

        // Codes 0 and 30 both open the same store page.
        send(0);
        assertEquals(STORE_PAGE, shadow.getNextStartedActivity().getDataString());
        send(30);
        assertEquals(STORE_PAGE, shadow.getNextStartedActivity().getDataString());
        send(1);
        Intent chooser = shadow.getNextStartedActivity();
        assertEquals("Share with", chooser.getStringExtra(Intent.EXTRA_TITLE).toString());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("A mahjong tile game", share.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("Come and match tiles with me in Mahjong Tiles \n https://play.google.com/store/apps/details?id=aladdin.mahjong.connect.master.tiles",
                share.getStringExtra(Intent.EXTRA_TEXT));
        // None of these codes starts an activity, including the ends of the 20000 to 29999 range.
        for (int code : new int[] {6, 10, 7, 20000, 29999, 40000, 50000}) {
            send(code);
        }
        assertNull(shadow.getNextStartedActivity());
        // 100 sets showOurAppGame. As 50 + 50 it also launches a billing flow for item 50, which
        // is the first of the two logged below.
        send(100);
        assertTrue(CJni.showOurAppGame);
        // 30012 logs onLevelPass with 0012.
        send(30012);
        assertEquals(List.of("onLevelPass  0012"), log("TalkingData"));
        send(55);
        assertEquals(List.of("launchBillingFlow []", "launchBillingFlow []"), log("Billing"));
        assertFalse(game.isFinishing());
        send(2);
        assertTrue(game.isFinishing());
    }

    @Test
    public void screenLongerThan17To9AnswersOne() throws Exception {
        // 760 / 360 is about 2.11, longer than 17 / 9 (about 1.89), so the answer is 1. At 640 /
        // 360 (about 1.78) it is 0. The value is read anew on each call, not kept from start.
        RuntimeEnvironment.setQualifiers("w360dp-h760dp");
        startApp(0);
        assertEquals(1, CJni.cocosGetValue(1));

        RuntimeEnvironment.setQualifiers("w360dp-h640dp");
        assertEquals(0, CJni.cocosGetValue(1));
    }

    @Test
    public void phoneLanguageAnswersItsNumberAndUnknownKeysAnswerMinusOne() throws Exception {
        startApp(0);

        // Each key 3 read logs a lang event, the unknown language included, which makes four.
        RuntimeEnvironment.setQualifiers("en-rUS");
        assertEquals(0, CJni.cocosGetValue(3));
        RuntimeEnvironment.setQualifiers("ja");
        assertEquals(5, CJni.cocosGetValue(3));
        RuntimeEnvironment.setQualifiers("my");
        assertEquals(29, CJni.cocosGetValue(3));
        RuntimeEnvironment.setQualifiers("sw");
        assertEquals(-1, CJni.cocosGetValue(3));
        assertEquals(4, log("TalkingData").stream().filter(line -> line.startsWith("onEvent lang 0.0 {")).count());
        assertEquals(-1, CJni.cocosGetValue(4));
    }

    @Test
    public void analyticsCallsReachTalkingData() throws Exception {
        Game game = startApp(0);

        // An empty type logs nothing. In onEventNew, '#' separates pairs and '@' a key from its
        // value. sendStatistics logs nothing to TalkingData, while sendStatisticsNew logs an empty
        // map.
        CJni.onEvent("empty", "");
        CJni.onEvent("buy", "coins");
        CJni.onEventNew("pairs", "a@1#b@2");
        CJni.sendStatistics("plain");
        CJni.sendStatisticsNew("named");
        CJni.onPageBegin("shop");
        CJni.onPageEnd("shop");
        CJni.setCurrentLevel(12);
        CJni.onExchange("coin", 3);
        CJni.onUse("hint", 1);
        CJni.onReward("daily", 5);
        CJni.openUrl("https://example.org/help");

        assertEquals(List.of("onEvent buy 0.0 {type=coins}", "onEvent pairs 0.0 {a=1, b=2}", "onEvent named 0.0 {}",
                "onPageBegin shop", "onPageEnd shop"), log("TalkingData"));
        assertEquals(12, AdConfig.currentLevel);
        // onUse logs the count, while onExchange and onReward log the name.
        assertTrue(log("fff").containsAll(List.of("onExchange  coin", "onUse  1", "onReward  daily")));
        Intent view = shadowOf(game).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://example.org/help", view.getDataString());
    }

    private ShadowAlarmManager.ScheduledAlarm reminderSetAt(int localHour) throws Exception {
        // This moves the default zone so that local time now falls in the given hour. For example,
        // at 15 UTC, local 3 gives (3 − 15) mod 24 = 12, so GMT+12. Local 12 gives 21, mapped to
        // −3, so GMT-03:00.
        int offset = Math.floorMod(localHour - Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY), 24);
        TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%+03d:00", offset > 12 ? offset - 24 : offset)));
        startApp(0);
        return shadowOf(RuntimeEnvironment.getApplication().getSystemService(AlarmManager.class)).getNextScheduledAlarm();
    }

    @Test
    public void reminderIsAtTenBeforeEightAndAtTwentyAfter() throws Exception {
        TimeZone zone = TimeZone.getDefault();
        try {
            // Starting at 3 local, the reminder is set for 10 that day; starting at 12, for 20.
            for (int[] hours : new int[][] {{3, 10}, {12, 20}}) {
                ShadowAlarmManager.ScheduledAlarm alarm = reminderSetAt(hours[0]);
                Calendar now = Calendar.getInstance();
                Calendar reminder = Calendar.getInstance();
                reminder.setTimeInMillis(alarm.getTriggerAtMs());
                assertEquals(now.get(Calendar.DAY_OF_YEAR), reminder.get(Calendar.DAY_OF_YEAR));
                assertEquals(hours[1] + ":0:0", reminder.get(Calendar.HOUR_OF_DAY) + ":" + reminder.get(Calendar.MINUTE) + ":" + reminder.get(Calendar.SECOND));
                assertEquals(AlarmManager.INTERVAL_DAY, alarm.getIntervalMs());
                // Each round needs a fresh process; @After then runs once more on the emptied
                // state.
                endProcess();
            }
        } finally {
            // The default zone is JVM-wide, so it is restored even if an assertion fails.
            TimeZone.setDefault(zone);
        }
    }

    @Test
    public void dailyReminderPostsANotificationOnTheGamesChannel() throws Exception {
        startApp(0);
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(RuntimeEnvironment.getApplication().getSystemService(AlarmManager.class)).getNextScheduledAlarm();

        alarm.operation.send();
        // run(0) lets the receiver the alarm targets handle the broadcast.
        run(0);

        List<Notification> posted = shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class)).getAllNotifications();
        assertEquals(1, posted.size());
        assertEquals("Mahjong Tiles", posted.get(0).getChannelId());
        assertEquals("Come and match tiles with me in", posted.get(0).extras.getString(Notification.EXTRA_TEXT));
    }

    @Test
    public void smallPublicCallsDoWhatTheySay() throws Exception {
        RuntimeEnvironment.setQualifiers("xxhdpi");
        Game game = startApp(0);

        ToastHelper.show(game, "saved");
        Game.notifyInventItem(4);
        Game.notifyGameCoinsGot(250);
        game.openMarketPage("com.example.other");

        assertEquals(List.of("toast msg: saved"), log("TToast"));
        // xxhdpi is density 3. 100 px is 33.3 and gives 33, while 101 px is 33.67 and gives 34, so
        // the result is rounded to the nearest dp.
        assertEquals(33, Game.pxToDp(game, 100));
        assertEquals(34, Game.pxToDp(game, 101));
        assertEquals(List.of("notifyItemBought 4", "notifyOfferwallCoinsGot 250"), log("MyGame"));
        assertEquals("market://details?id=com.example.other", shadowOf(game).getNextStartedActivity().getDataString());
    }
}

package org.cocos2dx.cpp;

import android.content.Intent;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.util.Log;

import com.tendcloud.tenddata.TalkingDataSDK;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Static bridge between the cocos2d-x native side and Java; CJni.game must be set before most calls,
 * and several methods use it without a null check.
 */
public class CJni
{

    public static Game game;
	public static boolean showOurAppGame = false;
	public static AppOpenAdManager appOpenAdManager= null;
	static boolean ex_YipSlowly = false;

	public static int startAdReady;
	public static int startAdShowed;

	

	/**
	 * These codes are compared in cocosSendMessage; ANDROID_MSG_SHOW_OUR_APP_GAME and
	 * ANDROID_MSG_BUY_ITEM50 are both 100, so that code sets showOurAppGame and is also
	 * forwarded, where Game buys item 50.
	 */
	final static int ANDROID_MSG_GOOD = 0;
	final static int ANDROID_MSG_SHARE = 1;
	final static int ANDROID_MSG_SHOW_DIALOG = 2;
	final static int ANDROID_MSG_SHOW_AD = 3;
	final static int ANDROID_MSG_SHOW_RATE = 6;
	final static int ANDROID_MSG_GOTO_RATE = 30;
	final static int ANDROID_MSG_SHOW_OFFWALL = 10;
	final static int ANDROID_MSG_QUIT = 11;
	final static int ANDROID_MSG_SHOW_MORE = 7;
	final static int ANDROID_MSG_SHOW_VIDEO_AD = 8;
	final static int ANDROID_MSG_SHOW_TAP_AD = 9;

	final static int ANDROID_MSG_SHOW_OUR_APP_GAME = 100;

	final static int ANDROID_MSG_SHOW_START_AD = 35;

	
	 //广告接口
	 final  static int ANDROID_MSG_SHOW_NATIVE_AD_MID = 20;
	 final  static int ANDROID_MSG_HIDE_NATIVE_AD_MID = 21;

	 final  static int ANDROID_MSG_SHOW_NATIVE_AD_LEFT = 22;

	 final  static int ANDROID_MSG_HIDE_NATIVE_AD_LEFT = 23;

	 final  static int ANDROID_MSG_SHOW_NATIVE_AD_SMALL = 24;

	 final  static int ANDROID_MSG_HIDE_NATIVE_AD_SMALL = 25;

	 final  static int ANDROID_MSG_LOAD_ADS = 201;
	 final  static int ANDROID_MSG_SHOW_LEADERBOARDS = 202;


	///IAP
	final static int ANDROID_MSG_BUY_ITEM1 = 51;
	final static int ANDROID_MSG_BUY_ITEM2 = 52;
	final static int ANDROID_MSG_BUY_ITEM3 = 53;
	final static int ANDROID_MSG_BUY_ITEM4 = 54;
	final static int ANDROID_MSG_BUY_ITEM5 = 55;
	final static int ANDROID_MSG_BUY_ITEM6 = 56;
	final static int ANDROID_MSG_BUY_ITEM7 = 57;
	final static int ANDROID_MSG_BUY_ITEM8 = 58;
	final static int ANDROID_MSG_BUY_ITEM9 = 59;
	final static int ANDROID_MSG_BUY_ITEM10 = 60;
	final static int ANDROID_MSG_BUY_ITEM11 = 61;
	final static int ANDROID_MSG_BUY_ITEM12 = 62;
	final static int ANDROID_MSG_BUY_ITEM13 = 63;
	final static int ANDROID_MSG_BUY_ITEM14 = 64;
	final static int ANDROID_MSG_BUY_ITEM15 = 65;
	final static int ANDROID_MSG_BUY_ITEM16 = 66;
	final static int ANDROID_MSG_BUY_ITEM17 = 67;
	final static int ANDROID_MSG_BUY_ITEM18 = 68;
	final static int ANDROID_MSG_BUY_ITEM19 = 69;
	final static int ANDROID_MSG_BUY_ITEM20 = 70;
	final static int ANDROID_MSG_BUY_ITEM21 = 71;
	final static int ANDROID_MSG_BUY_ITEM22 = 72;
	final static int ANDROID_MSG_BUY_ITEM23 = 73;
	final static int ANDROID_MSG_BUY_ITEM24 = 74;
	final static int ANDROID_MSG_BUY_ITEM25 = 75;
	final static int ANDROID_MSG_BUY_ITEM26 = 76;
	final static int ANDROID_MSG_BUY_ITEM27 = 77;
	final static int ANDROID_MSG_BUY_ITEM28 = 78;
	final static int ANDROID_MSG_BUY_ITEM29 = 79;
	final static int ANDROID_MSG_BUY_ITEM30 = 80;
	final static int ANDROID_MSG_BUY_ITEM31 = 81;
	final static int ANDROID_MSG_BUY_ITEM32 = 82;
	final static int ANDROID_MSG_BUY_ITEM33 = 83;
	final static int ANDROID_MSG_BUY_ITEM34 = 84;
	final static int ANDROID_MSG_BUY_ITEM35 = 85;
	final static int ANDROID_MSG_BUY_ITEM36 = 86;
	final static int ANDROID_MSG_BUY_ITEM37 = 87;
	final static int ANDROID_MSG_BUY_ITEM38 = 88;
	final static int ANDROID_MSG_BUY_ITEM39 = 89;
	final static int ANDROID_MSG_BUY_ITEM40 = 90;
	final static int ANDROID_MSG_BUY_ITEM41 = 91;
	final static int ANDROID_MSG_BUY_ITEM42 = 92;
	final static int ANDROID_MSG_BUY_ITEM43 = 93;
	final static int ANDROID_MSG_BUY_ITEM44 = 94;
	final static int ANDROID_MSG_BUY_ITEM45 = 95;
	final static int ANDROID_MSG_BUY_ITEM46 = 96;
	final static int ANDROID_MSG_BUY_ITEM47 = 97;
	final static int ANDROID_MSG_BUY_ITEM48 = 98;
	final static int ANDROID_MSG_BUY_ITEM49 = 99;
	final static int ANDROID_MSG_BUY_ITEM50 = 100;
	final static int ANDROID_MSG_BUY_ITEM51 = 101;
	final static int ANDROID_MSG_BUY_ITEM52 = 102;
	final static int ANDROID_MSG_BUY_ITEM53 = 103;
	final static int ANDROID_MSG_BUY_ITEM54 = 104;
	final static int ANDROID_MSG_BUY_ITEM55 = 105;
    final static int ANDROID_MSG_BUY_ITEM56 = 106;
    final static int ANDROID_MSG_BUY_ITEM57 = 107;
    final static int ANDROID_MSG_BUY_ITEM58 = 108;
    final static int ANDROID_MSG_BUY_ITEM59 = 109;


	/**
	 * Keys for cocosGetValue, not message codes; their numbers overlap the message codes but go
	 * through a different call.
	 */
	final static int VALUE_START_AD_READY = 0;																									// 启动广告准备好了
	final static int VALUE_SCREEN_LONG = 1;																										// 屏幕比较长
	final static int VALUE_START_AD_SHOWED = 2;																									// 启动广告已经显示过了
	final static int VALUE_PHONE_LANG = 3;																										// 手机语言



	/**
	 * Returns -1 for an unknown key, or when CJni.game is null for the language or screen keys.
	 */
	public static  int cocosGetValue(int p_key)
    {
        int value = -1;
        if(p_key == CJni.VALUE_START_AD_READY)
        {
            value = startAdReady;
            Log.e("fff", "################# startAdReady =" + value);
        }
        if(p_key == CJni.VALUE_START_AD_SHOWED)
        {
            value = startAdShowed;
            Log.e("fff", "################# startAdShowed =" + value);
        }

		//中文 英文 法文 德文  西班牙  ar,bn,de,en,es,fa,fr,hi,hu,id,hy,it,ja,ko,ms,my,nl,pl,pt,ro,ru,sv,th,tl,tr,uk,ur,vi,zh,el
		if(p_key == CJni.VALUE_PHONE_LANG)
		{
			//获取语言


			if(game != null)
			{
                Locale locale = game.getResources().getConfiguration().locale;
				String  lan = locale.getLanguage();

				// Languages get 0 to 29; any language not listed leaves the result at -1, and the
				// lang event is still reported.
				if (lan.equals("en"))
					value = 0;
				if (lan.equals("pt"))
					value = 1;
				if (lan.equals("es"))
					value = 2;
				if (lan.equals("fr"))
					value = 3;
				if (lan.equals("ar"))
					value = 4;
				if (lan.equals("ja"))
					value = 5;
				if (lan.equals("de"))
					value = 6;
				if (lan.equals("ko"))
					value = 7;
				if (lan.equals("hi"))
					value = 8;
				if (lan.equals("zh"))
					value = 9;
				if (lan.equals("ru"))
					value = 10;
				if (lan.equals("fa"))
					value = 11;
				if (lan.equals("tl"))
					value = 12;
				if (lan.equals("nl"))
					value = 13;
				if (lan.equals("ms"))
					value = 14;
				if (lan.equals("bn"))
					value = 15;
				if (lan.equals("th"))
					value = 16;
				if (lan.equals("tr"))
					value = 17;
				if (lan.equals("ur"))
					value = 18;
				if (lan.equals("uk"))
					value = 19;
				if (lan.equals("hu"))
					value = 20;
				if (lan.equals("it"))
					value = 21;
				if (lan.equals("id"))
					value = 22;
				if (lan.equals("vi"))
					value = 23;
				if (lan.equals("pl"))
					value = 24;
				if (lan.equals("ro"))
					value = 25;
				if (lan.equals("sv"))
					value = 26;
				if (lan.equals("el"))
					value = 27;
				if (lan.equals("hy"))
					value = 28;
				if (lan.equals("my"))
					value = 29;

				String local = Locale.getDefault().toString();
				String country = game.getResources().getConfiguration().locale.getCountry();
				Map<String, Object> param = new HashMap<String, Object>();
				param.put("lang",lan);
				param.put("local",local);
				param.put("country",country);
				// Every language query also sends a "lang" event with the language, default locale
				// and country.
				TalkingDataSDK.onEvent(game, "lang", 0.0, param);


			}
		}
        if(p_key == CJni.VALUE_SCREEN_LONG)
        {

            if(game != null)
            {
               DisplayMetrics dm = game.getResources().getDisplayMetrics();
               float width = dm.widthPixels;
               float height = dm.heightPixels;
                Log.e("fff", "##### heigth = " + height);
                Log.e("fff", "##### heigth = " + width);

                // Threshold is about 17:9 in pixels, e.g. 2340x1080 gives 2.17 and returns 1,
                // while 1920x1080 gives 1.78 and returns 0; a landscape screen gives a ratio below
                // 1 and always returns 0.
                if (height/width > 1.8888888F)
				{
					Log.e("fff", "##### long");
                    value = 1;
				}
				else
				{
					Log.e("fff", "##### short");
					value = 0;
				}

            }
        }
        
        return value;
    }

    /**
     * Every code not handled here, including purchases and the native ad small codes, falls to the
     * final else and goes to CJni.game.cppMsgSendToJava.
     */
    public static void  cocosSendMessage(int p_key)
    {
        Log.e("fff", "##### cocosSendMessage " + p_key);
        if( p_key == CJni.ANDROID_MSG_GOOD )
        {
            game.cppMsgSendToJava(p_key);
            Log.e("fff", "##### ANDROID_MSG_GOOD");
        }
        else if( p_key == CJni.ANDROID_MSG_SHARE  )
        {
            game.cppMsgSendToJava(p_key);
            Log.e("fff", "##### ANDROID_MSG_SHARE");
        }
        else if(p_key == CJni.ANDROID_MSG_SHOW_AD )
        {

            game.cppMsgSendToJava(p_key);
            Log.e("fff", "##### ANDROID_MSG_SHOW_AD");
        }
        else if(p_key == CJni.ANDROID_MSG_SHOW_RATE )
        {
        	game.cppMsgSendToJava(p_key);
            Log.e("fff", "##### ANDROID_MSG_SHOW_RATE");
        }
		else if(p_key == CJni.ANDROID_MSG_SHOW_MORE )
		{
            game.cppMsgSendToJava(p_key);
            Log.e("fff", "##### ANDROID_MSG_SHOW_MORE");
		}
		else if(p_key == CJni.ANDROID_MSG_SHOW_DIALOG )
		{
            game.cppMsgSendToJava(p_key);
            Log.e("fff", "##### ANDROID_MSG_SHOW_DIALOG");
		}
		else if(p_key == CJni.ANDROID_MSG_SHOW_VIDEO_AD )
		{
            game.cppMsgSendToJava(p_key);
            Log.e("fff", "##### ANDROID_MSG_SHOW_VIDEO_AD");
		}
		else if (p_key == CJni.ANDROID_MSG_SHOW_TAP_AD)
		{
            game.cppMsgSendToJava(p_key);
		}
		else if (p_key == CJni.ANDROID_MSG_SHOW_OUR_APP_GAME)
		{
            showOurAppGame = true;
            game.cppMsgSendToJava(p_key);
		}
		else if(p_key == CJni.ANDROID_MSG_SHOW_NATIVE_AD_MID)
		{
            game.cppMsgSendToJava(p_key);
            Log.e("fff", "##### ANDROID_MSG_SHOW_NATIVE_AD_MID");
		}
		else if(p_key == CJni.ANDROID_MSG_HIDE_NATIVE_AD_MID)
		{
            Log.e("fff", "##### ANDROID_MSG_HIDE_NATIVE_AD_MID");
            game.cppMsgSendToJava(p_key);
		}
		else if(p_key == CJni.ANDROID_MSG_SHOW_NATIVE_AD_LEFT)
		{
            Log.e("fff", "##### ANDROID_MSG_SHOW_NATIVE_AD_LEFT");
            game.cppMsgSendToJava(p_key);
		}
		else if(p_key == CJni.ANDROID_MSG_HIDE_NATIVE_AD_LEFT)
		{
            Log.e("fff", "##### ANDROID_MSG_HIDE_NATIVE_AD_LEFT");
            game.cppMsgSendToJava(p_key);
		}
		else if (p_key >= 20000 && p_key <= 50000)
		{
			if (p_key < 30000)
			{
			}
			else if (p_key < 40000)//赢了
			{
				game.winLevel(p_key - 30000);
				TalkingDataSDK.onLevelPass("", String.format("%04d", p_key - 30000));

			}
			else if (p_key < 50000)
			{
			}
		}
        else
        {
           game.cppMsgSendToJava(p_key);
        }
    }

	/**
	 * Only stores the level in AdConfig; nothing is sent.
	 */
	public static void setCurrentLevel(int level)
	{
		Log.e("fff", "setCurrentLevel " + level);

		AdConfig.currentLevel = level;
	}
	
	/**
	 * onExchange, onUse and onReward only write to the log.
	 */
	public static void onExchange(String goodsName, int goodsCount)
	{
		Log.e("fff", "onExchange  " + goodsName);
		Log.e("fff", "onExchange  " + goodsCount);
	}
	
	public static void onUse(String goodsName, int goodsCount)
	{
		Log.e("fff", "onUse  " + goodsName);
		Log.e("fff", "onUse  " + goodsCount);
	}
	
	public static void onReward(String reasonName, int rewardCount)
	{
		Log.e("fff", "onReward  " + reasonName);
		Log.e("fff", "onReward  " + rewardCount);
	}	
	

	
	/**
	 * Nothing is sent when p_param is empty; a null p_param throws.
	 */
	public static void onEvent(String event, String p_param)
	{
		Log.e("fff", "onEvent"  + event + p_param);

		if(game != null)
		{
			if(p_param.length() > 0)
			{
				Map<String, Object> param = new HashMap<String, Object>();
				param.put("type", p_param);
				TalkingDataSDK.onEvent(game, event, 0.0, param);
			}
		}
	}


	/**
	 * Format is key@value pairs joined by #, e.g. "a@1#b@2" gives {a=1, b=2}; pieces without @ are
	 * skipped, text after a second @ is dropped, and a repeated key keeps its last value.
	 */
	public static void onEventNew(String event, String p_param)
	{
		Log.e("fff", "onEventNew event " + event);
		Log.e("fff", "onEventNew param = " + p_param);

		 //param@xwx#key2@yyy#key3@zzz
		if(game != null)
		{
			if(p_param.length() > 0)
			{
				Map<String, Object> param = new HashMap<String, Object>();
				String [] splits = p_param.split("#");
				if (splits.length > 0)
				{
					for (int i = 0 ; i < splits.length; i++)
					{
						String[] specials = splits[i].split("@");
						if (specials.length >= 2)
						{
							Log.e("fff", "onEventNew key " + specials[0]);
							Log.e("fff", "onEventNew v " + specials[1]);
							param.put(specials[0], specials[1]);
						}
					}
				}

				// Sent even when no piece parsed, with an empty map.
				TalkingDataSDK.onEvent(game, event, 0.0, param);

			}
		}
	}


	public static void openUrl(String url)
	{
		// Any failure, such as no app to handle the URI, is swallowed, and nothing opens when
		// game is null.
		try
		{
			Uri uri = Uri.parse(url);
			Intent it = new Intent(Intent.ACTION_VIEW, uri);
			if(game != null)
			{
				game.startActivity(it);
				Log.e("openUrl",url);
			}
		}
		catch (Exception e)
		{

		}


	}



	
	public static void sendStatistics(String p_str)
	{
		Log.e("fff", "sendStatistics"  + p_str);
		if(game != null)
		{
			Game.sendStatistics(p_str);
		}
	}


	/**
	 * Forwards to Game.sendStatistics and also logs a TalkingData event named by the string, with
	 * no parameters.
	 */
	public static void sendStatisticsNew(String p_str)
	{
		Log.e("fff", "sendStatistics"  + p_str);



		if(game != null)
		{
			if(p_str.length() > 0)
			{
				Game.sendStatistics(p_str);
				Map<String, Object> param = new HashMap<String, Object>();
				TalkingDataSDK.onEvent(game, p_str, 0.0, param);

			}
		}
	}


	public static void onPageBegin(String pageName)
	{
		Log.e("fff", "onPageBegin"  + pageName);
		if(game != null)
		{
				TalkingDataSDK.onPageBegin(game, pageName);
		}
	}

	public static void onPageEnd(String pageName)
	{
		Log.e("fff", "onPageEnd"  + pageName);
		if(game != null)
		{
			TalkingDataSDK.onPageEnd(game, pageName);
		}
	}

}

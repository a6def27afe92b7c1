/*
 * Holds process-wide settings as public static fields that are not final: ad switches and
 * counters, ad unit and app identifiers, and assorted string values. Any class can change a value
 * at runtime. AppOpenAdManager copies appOpenAdUnitId into its own static constant once, when that
 * class initialises, so later edits of the field are not seen there. Game builds its daily alarm
 * action from subtype.
 */
package org.cocos2dx.cpp;

public class AdConfig {

    public static boolean adsEnabled = true;
    public static boolean iterate = false;
    public static int sessionCount = 0;
    public static int metadataValue = 2;
    public static int currentLevel = 1;

    /**
     * Prefix of the alarm broadcast action in Game.onCreate. With "9" the action becomes
     * 9_NOTIFICATION_MESSAGE.
     */
    public static String subtype = "9";
    public static String efficientList = "";
    public static String appKey = "YOUR_APP_KEY";

    public static String interstitialAdUnitId = "YOUR_INTERSTITIAL_AD_UNIT_ID";
    public static String bannerAdUnitId = "YOUR_BANNER_AD_UNIT_ID";
    public static String rewardAdUnitId = "YOUR_REWARD_AD_UNIT_ID";
    public static String appOpenAdUnitId = "YOUR_APP_OPEN_AD_UNIT_ID";

    public static String interstitialHiAdUnitId = "YOUR_INTERSTITIAL_HI_AD_UNIT_ID";

    public static String interstitialMidAdUnitId = "YOUR_INTERSTITIAL_MID_AD_UNIT_ID";

    public static String rewardHiAdUnitId = "YOUR_REWARD_HI_AD_UNIT_ID";

    public static String rewardMidAdUnitId = "YOUR_REWARD_MID_AD_UNIT_ID";

    public static String testDeviceId = "YOUR_TEST_DEVICE_ID";
    public static int equalValue = 0;
    public static String getterOverloaded = "";
    public static String cornerValue = "";
    public static String dbmsValue = "";
    public static String mixupBoardId = "YOUR_MIXUP_BOARD_ID";

    public  static int startTimes = 0;
    public  static int theUnitedStates = 0;

    public  static boolean noAds = false;


    public static String primitiveDog = "";
    public static String laserValue = "";


    public static boolean turnCompiler = false;
    public static String earthThreadSafeValue = "";


    /**
     * Starts with the same text as bannerAdUnitId but is a separate field, so assigning one leaves
     * the other unchanged.
     */
    public static String id = "YOUR_BANNER_AD_UNIT_ID";

    public static String everyLongId = "YOUR_EVERY_LONG_ID";
    public static String farmConnectId = "YOUR_FARM_CONNECT_ID";
    public static String inManagerOrdinaryId = "YOUR_IN_MANAGER_ORDINARY_ID";
}

/*
 * Maps the running app's package name to the platform app id, app key and ad slot ids for one of
 * four builds. init stores the package name once, and every getter then compares it against the
 * same four package names in the same order. A package outside that set gets an empty string from
 * every getter. The poker build's interstitial id is drawn at random from a pool on each call
 * instead of read from a single constant.
 */
package com.garrino.game.mypay;

import android.content.Context;

import com.garrino.game.web.util.Debug;

import java.util.Random;

/**
 * Holds only static state, so the package name recorded by init is shared by every caller in the
 * process.
 */
public class MyConfig {
    private static final String cnchess_app_key = "YOUR_CNCHESS_APP_KEY";
    private static final String cnchess_appid = "YOUR_CNCHESS_APP_ID";
    /**
     * The chess and space builds use identical banner and video id values, so those two builds
     * request the same slots.
     */
    private static final String cnchess_mob_bannerid =  "YOUR_BANNER_ID_A";
    private static final String cnchess_mob_instlid =  "YOUR_INSTL_ID_CNCHESS";
    private static final String cnchess_mob_splashid =  "YOUR_SPLASH_ID_CNCHESS";
    private static final String cnchess_mob_videoid =  "YOUR_VIDEO_ID_A";
    private static final String space_app_key = "YOUR_SPACE_APP_KEY";
    private static final String space_appid = "YOUR_SPACE_APP_ID";
    private static final String space_mob_bannerid =  "YOUR_BANNER_ID_A";
    private static final String space_mob_instlid =  "YOUR_INSTL_ID_SPACE";
    private static final String space_mob_splashid =  "YOUR_SPLASH_ID_SPACE";
    private static final String space_mob_videoid =  "YOUR_VIDEO_ID_A";
    private static final String poker_app_key = "YOUR_POKER_APP_KEY";
    private static final String poker_appid = "YOUR_POKER_APP_ID";
    private static final String poker_mob_bannerid =  "00000000000000";
    private static final String poker_mob_instlid =  "YOUR_INSTL_ID_POKER";
    private static final String poker_mob_splashid =  "YOUR_SPLASH_ID_POKER";
    private static final String poker_mob_videoid =  "YOUR_VIDEO_ID_POKER";
    private static final String homeburger_app_key = "YOUR_HOMEBURGER_APP_KEY";
    private static final String homeburger_appid = "YOUR_HOMEBURGER_APP_ID";
    private static final String homeburger_mob_bannerid =  "00000000000000";
    private static final String homeburger_mob_instlid =  "YOUR_INSTL_ID_HOMEBURGER";
    private static final String homeburger_mob_splashid =  "YOUR_SPLASH_ID_HOMEBURGER";
    private static final String homeburger_mob_videoid =  "YOUR_VIDEO_ID_HOMEBURGER";
    /**
     * Public and mutable, and empty until init runs, so any getter called earlier falls through
     * every branch and returns "".
     */
    public static String pkgName = "";

    /**
     * Read only by getPokerRandomInstlId; adding or removing entries changes the pick range
     * automatically because the index is bounded by the array length.
     */
    private static final String[] poker_random_mob_instlids =
            { "YOUR_POKER_INSTL_ID_1",
                    "YOUR_POKER_INSTL_ID_2",
                    "YOUR_POKER_INSTL_ID_3",
                    "YOUR_POKER_INSTL_ID_4",
                    "YOUR_POKER_INSTL_ID_5",
                    "YOUR_POKER_INSTL_ID_6",
                    "YOUR_POKER_INSTL_ID_7",
                    "YOUR_POKER_INSTL_ID_8",
                    "YOUR_POKER_INSTL_ID_9",
                    "YOUR_POKER_INSTL_ID_10"
            };

    /**
     * Stores the package name that every getter in this class branches on; it must be called
     * before those getters, as MyApplication.onCreate does.
     */
    public static void init(Context context) {
        pkgName = context.getPackageName();
    }

    /**
     * Returns the app id for whichever of the four package names matches. For example, with the
     * chess package recorded, the first comparison fails and the second returns cnchess_appid; any
     * other package returns "".
     */
    public static String getAppId() {
        String appid = "";
        if (pkgName.equals("com.reawake.game.llpoker")) {
            appid = poker_appid;
        } else if(pkgName.equals("com.garrino.game.chess.mi")){
            appid = cnchess_appid;
        } else if(pkgName.equals("com.garrino.game.space.mi")){
            appid = space_appid;
        } else if(pkgName.equals("com.garrino.game.homeburger.mi")){
            appid = homeburger_appid;
        }
        return appid;
    }

    /**
     * Chooses the key with the same package branches as getAppId and logs it through Debug before
     * returning it.
     */
    public static String getAppKey() {
        String appkey = "";
        if (pkgName.equals("com.reawake.game.llpoker")) {
            appkey = poker_app_key;
        } else if(pkgName.equals("com.garrino.game.chess.mi")){
            appkey = cnchess_app_key;
        } else if(pkgName.equals("com.garrino.game.space.mi")){
            appkey = space_app_key;
        } else if(pkgName.equals("com.garrino.game.homeburger.mi")){
            appkey = homeburger_app_key;
        }
        Debug.print("appkey = " + appkey);
        return appkey;
    }

    /**
     * Returns the splash slot for the current package, or "" when the package is not one of the
     * four.
     */
    public static String getMobSplashId() {
        String id = "";
        if (pkgName.equals("com.reawake.game.llpoker")) {
            id = poker_mob_splashid;
        } else if(pkgName.equals("com.garrino.game.chess.mi")){
            id = cnchess_mob_splashid;
        } else if(pkgName.equals("com.garrino.game.space.mi")){
            id = space_mob_splashid;
        } else if(pkgName.equals("com.garrino.game.homeburger.mi")){
            id = homeburger_mob_splashid;
        }
        return id;
    }

    /**
     * Returns the banner slot for the current package, or "" when the package is not one of the
     * four.
     */
    public static String getMobBannerId() {
        String id = "";
        if (pkgName.equals("com.reawake.game.llpoker")) {
            id = poker_mob_bannerid;
        } else if(pkgName.equals("com.garrino.game.chess.mi")){
            id = cnchess_mob_bannerid;
        } else if(pkgName.equals("com.garrino.game.space.mi")){
            id = space_mob_bannerid;
        } else if(pkgName.equals("com.garrino.game.homeburger.mi")){
            id = homeburger_mob_bannerid;
        }
        return id;
    }

    /**
     * The poker branch calls getPokerRandomInstlId instead of returning a constant, so two calls
     * in a row may return different ids; the other builds always get their fixed id.
     */
    public static String getMobInstlId() {
        String id = "";
        if (pkgName.equals("com.reawake.game.llpoker")) {
            id = getPokerRandomInstlId();
        } else if(pkgName.equals("com.garrino.game.chess.mi")){
            id = cnchess_mob_instlid;
        } else if(pkgName.equals("com.garrino.game.space.mi")){
            id = space_mob_instlid;
        } else if(pkgName.equals("com.garrino.game.homeburger.mi")){
            id = homeburger_mob_instlid;
        }
        return id;
    }

    private static String getPokerRandomInstlId() {
        // nextInt(length) gives 0 to length-1, 0 to 9 for the ten entries, so the index is always
        // in range; a new Random is created on each call.
        int index = new Random().nextInt(poker_random_mob_instlids.length);
        return poker_random_mob_instlids[index];
    }

    /**
     * Returns the rewarded-video slot with the same package branches as the other getters.
     */
    public static String getMobVideoId() {
        String id = "";
        if (pkgName.equals("com.reawake.game.llpoker")) {
            id = poker_mob_videoid;
        } else if(pkgName.equals("com.garrino.game.chess.mi")){
            id = cnchess_mob_videoid;
        } else if(pkgName.equals("com.garrino.game.space.mi")){
            id = space_mob_videoid;
        } else if(pkgName.equals("com.garrino.game.homeburger.mi")){
            id = homeburger_mob_videoid;
        }
        return id;
    }
}

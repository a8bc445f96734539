/*
 * Checks MyApplication's start-up under Robolectric. The manifest's application initialises the
 * game-center and ad SDKs, a package that MyConfig does not know gets empty ids and a failed ad
 * start, and each known package name selects its own ids. The helper logged searches ShadowLog
 * messages, and MyPayTest reuses it.
 */
package com.garrino.game.mypay;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.xiaomi.gamecenter.sdk.MiCommplatform;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class MyApplicationTest {

    /** A game whose package MyConfig doesn't know. */
    public static class OtherGame extends MyApplication {
        @Override
        public String getPackageName() {
            return "com.other.game";
        }
    }

    /**
     * Returns true if any log line so far has exactly this message, and a partial match does not
     * count.
     */
    static boolean logged(String msg) {
        return ShadowLog.getLogs().stream().anyMatch(log -> log.msg.equals(msg));
    }

    /**
     * Returns the six ids in the same order that the tables below list them after the package
     * name, so index 4 is the Instl id.
     */
    private static String[] ids() {
        return new String[]{MyConfig.getAppId(), MyConfig.getAppKey(), MyConfig.getMobSplashId(),
                MyConfig.getMobBannerId(), MyConfig.getMobInstlId(), MyConfig.getMobVideoId()};
    }

    @Test
    public void startsFromManifestAndInitsTheSdks() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof MyApplication);
        assertEquals("com.garrino.game.chess.mi", app.getPackageName());
        assertEquals(app.getPackageName(), MyConfig.pkgName);
        // getInstance is non-null only because MiCommplatform.Init ran during application
        // start-up.
        assertNotNull(MiCommplatform.getInstance());
        // MimoSdk reports success only when the app id, key and token are all non-empty.
        assertTrue(logged("onSdkInitSuccess"));
    }

    @Test
    @Config(application = OtherGame.class)
    public void unknownPackageGetsEmptyIdsAndNoAds() {
        // The ad start fails because the ids it receives are empty.
        assertTrue(logged("onSdkInitFailed"));
        // Unknown packages get empty strings, not nulls.
        assertArrayEquals(new String[]{"", "", "", "", "", ""}, ids());
    }

    @Test
    public void eachGameGetsItsOwnIds() {
        String[][] games = {
                {"com.garrino.game.chess.mi", "YOUR_CNCHESS_APP_ID", "YOUR_CNCHESS_APP_KEY", "YOUR_SPLASH_ID_CNCHESS",
                        "YOUR_BANNER_ID_A", "YOUR_INSTL_ID_CNCHESS", "YOUR_VIDEO_ID_A"},
                {"com.garrino.game.space.mi", "YOUR_SPACE_APP_ID", "YOUR_SPACE_APP_KEY", "YOUR_SPLASH_ID_SPACE",
                        "YOUR_BANNER_ID_A", "YOUR_INSTL_ID_SPACE", "YOUR_VIDEO_ID_A"},
                {"com.garrino.game.homeburger.mi", "YOUR_HOMEBURGER_APP_ID", "YOUR_HOMEBURGER_APP_KEY",
                        "YOUR_SPLASH_ID_HOMEBURGER", "00000000000000", "YOUR_INSTL_ID_HOMEBURGER", "YOUR_VIDEO_ID_HOMEBURGER"},
                {"com.reawake.game.llpoker", "YOUR_POKER_APP_ID", "YOUR_POKER_APP_KEY", "YOUR_SPLASH_ID_POKER",
                        "00000000000000", null, "YOUR_VIDEO_ID_POKER"},
        };
        for (String[] game : games) {
            // Sets the static pkgName directly, and the getters pick their ids from it on each
            // call, which lets one test cover four games without restarting.
            MyConfig.pkgName = game[0];
            String[] ids = ids();
            // A null Instl entry marks the poker game, whose Instl id varies, so it must match
            // YOUR_POKER_INSTL_ID_ followed by 1 to 10. For example, _7 passes while _0 or _11
            // fails, and the id is then nulled so that the array comparison skips it.
            if (game[5] == null) {
                assertTrue(ids[4], ids[4].matches("YOUR_POKER_INSTL_ID_([1-9]|10)"));
                ids[4] = null;
            }
            // copyOfRange(game, 1, 7) drops the package name and leaves the six expected ids,
            // while the package name serves as the failure message.
            assertArrayEquals(game[0], java.util.Arrays.copyOfRange(game, 1, 7), ids);
        }
    }
}

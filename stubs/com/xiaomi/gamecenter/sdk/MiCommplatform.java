// Stand-in for Xiaomi's game-center SDK, which can't be had here: a guest login, no payment, a confirmed exit.
package com.xiaomi.gamecenter.sdk;

import android.app.Activity;
import android.content.Context;

import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo;

import java.util.Random;

public class MiCommplatform {
    private static MiCommplatform instance;
    private static MiAppInfo appInfo;
    private static MiAccountInfo guest;

    protected MiCommplatform() {
    }

    public static void Init(Context context, MiAppInfo info) {
        appInfo = info;
        instance = new MiCommplatform();
    }

    public static MiCommplatform getInstance() {
        return instance;
    }

    /**
     * There is no real account here, as one random guest made once per process is reused, unlike
     * the real SDK, which signs in the player's own account.
     */
    public void miLogin(Activity activity, OnLoginProcessListener listener) {
        if (appInfo.getAppId().isEmpty() || appInfo.getAppKey().isEmpty()) {
            listener.finishLoginProcess(-102, null);
            return;
        }
        if (guest == null) {
            long uid = 1 + new Random().nextInt(Integer.MAX_VALUE);
            guest = new MiAccountInfo(uid, "guest" + uid);
        }
        listener.finishLoginProcess(0, guest);
    }

    public void miUniPay(Activity activity, MiBuyInfo buyInfo, OnPayProcessListener listener) {
        // Always fails, and no payment is made.
        listener.finishPayProcess(-18003);
    }

    public void miAppExit(Activity activity, OnExitListner listener) {
        listener.onExit(10001);
    }
}

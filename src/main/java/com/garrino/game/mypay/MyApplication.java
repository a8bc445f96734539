/*
 * Sets up the game-center platform and the ad SDK once per process when the Application starts.
 * MyConfig.init must run first, because the app id and key passed to both SDKs are chosen from the
 * package name it records.
 */
package com.garrino.game.mypay;

import android.app.Application;

import com.miui.zeus.mimo.sdk.MimoSdk;
import com.miui.zeus.mimo.sdk.api.IMimoSdkListener;
import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;
import com.xiaomi.gamecenter.sdk.entry.MiAppType;
import com.garrino.game.web.util.Debug;

public class MyApplication extends Application {

    private static final String APP_KEY = "fake_app_key";
    private static final String APP_TOKEN = "fake_app_token";

    @Override
    public void onCreate() {
        super.onCreate();

        // Must come before the getters below; until it runs, pkgName is empty and every MyConfig
        // lookup returns an empty string.
        MyConfig.init(this);

        MiAppInfo appInfo = new MiAppInfo();
        appInfo.setAppId(MyConfig.getAppId());
        appInfo.setAppKey(MyConfig.getAppKey());
        appInfo.setAppType(MiAppType.offline);
        MiCommplatform.Init(this, appInfo);

        // The ad SDK gets the per-package app id but this class's fixed key and token, not
        // MyConfig's key; the listener only logs the outcome.
        MimoSdk.init(this, MyConfig.getAppId(), APP_KEY, APP_TOKEN, new IMimoSdkListener() {
            @Override
            public void onSdkInitSuccess() {
                Debug.print("onSdkInitSuccess");
            }

            @Override
            public void onSdkInitFailed() {
                Debug.print("onSdkInitFailed");
            }
        });
    }
}

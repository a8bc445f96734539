/*
 * Runs one scripted game session under Robolectric and prints each callback the billing module
 * makes. It builds an Activity, creates MyPay with a handler that prints purchases, user info and
 * errors, and registers two products. It then buys one product by id and one from a ready
 * MyPayInfo, and exits.
 */
package com.garrino.game.mypay;

import android.app.Activity;

import com.garrino.game.web.model.MyPayInfo;
import com.garrino.game.web.model.Order;
import com.garrino.game.web.model.PayResult;
import com.garrino.game.web.model.User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** Not a test: plays a game's part once (mvn -B test -Dtest=GameStart), printing what the module does. */
@RunWith(RobolectricTestRunner.class)
public class GameStart {
    @Test
    public void play() {
        // Prints the logs already written during application start-up, such as the SDK start
        // messages, and the next line then sends later logs straight to stdout.
        ShadowLog.getLogs().forEach(log -> System.out.println(log.tag + ": " + log.msg));
        ShadowLog.stream = System.out;
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MyPay pay = new MyPay(activity, new MyPay.IBillingHandler() {
            public void onProductPurchased(PayResult payResult) {
                System.out.println("game: paid " + payResult.id);
            }

            public void onProductPurchased(Order order) {
                System.out.println("game: order " + order.getOrderId());
            }

            public void onGetUserInfo(User user) {
                System.out.println("game: user " + user.getUserId() + " " + user.getUserName());
            }

            public void onBillingError(int code) {
                System.out.println("game: billing error " + code);
            }
        }, "mi", true);
        // The four arrays are matched by index, so gold costs "1" and gem costs "6".
        pay.setPayInfos(new String[]{"gold", "gem"}, new String[]{"1", "6"},
                new String[]{"Gold", "Gem"}, new String[]{"100 gold", "10 gems"});
        pay.startPay("gem");
        // A ready MyPayInfo needs no entry in the lists registered above.
        pay.startPay(new MyPayInfo("vip", "VIP", "all levels", "30"));
        // With MiCommplatform as shown, the exit is confirmed, so MyPay finishes the activity and
        // kills the process, which MyPayTest.exitFinishesAndKills checks.
        pay.exitApp();
    }
}

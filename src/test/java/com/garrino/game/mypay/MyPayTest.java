/*
 * Drives MyPay against MiCommplatform and records every game callback in got, in arrival order, so
 * each test can assert the exact sequence. The User from the login at construction comes first,
 * followed by an Order and a PayResult per paid purchase, or an Integer error code. MiCommplatform
 * as shown never pays, so tests that need a paid purchase swap in a subclass through reflection on
 * its static instance field. loggedOut clears MyPay's static openId so that the next startPay must
 * log in first.
 */
package com.garrino.game.mypay;

import static com.garrino.game.mypay.MyApplicationTest.logged;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Process;

import com.garrino.game.web.model.MyPayInfo;
import com.garrino.game.web.model.Order;
import com.garrino.game.web.model.PayResult;
import com.garrino.game.web.model.Product;
import com.garrino.game.web.model.User;
import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.OnExitListner;
import com.xiaomi.gamecenter.sdk.OnPayProcessListener;
import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowProcess;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MyPayTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    /**
     * Holds User, Order, PayResult and Integer values mixed together in call order, and tests cast
     * them by index.
     */
    private final List<Object> got = new ArrayList<>();
    private final MyPay.IBillingHandler game = new MyPay.IBillingHandler() {
        public void onProductPurchased(PayResult payResult) { got.add(payResult); }
        public void onProductPurchased(Order order) { got.add(order); }
        public void onGetUserInfo(User user) { got.add(user); }
        public void onBillingError(int code) { got.add(code); }
    };

    /**
     * Constructing MyPay logs in, so got already holds the User at index 0 before any purchase,
     * and gold costs "1" while gem costs "6".
     */
    private MyPay newPay() {
        MyPay pay = new MyPay(activity, game, "mi", false);
        pay.setPayInfos(new String[]{"gold", "gem"}, new String[]{"1", "6"},
                new String[]{"Gold", "Gem"}, new String[]{"100 gold", "10 gems"});
        return pay;
    }

    /**
     * Replaces the object that getInstance returns, so every later SDK call goes to standIn until
     * the next MiCommplatform.Init replaces it.
     */
    private static void answerWith(MiCommplatform standIn) throws Exception {
        Field instance = MiCommplatform.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, standIn);
    }

    /** Test code alone makes the stand-in answer paid. */
    private static void payIsMade() throws Exception {
        // Reports code 0 at once, which MyPay treats as paid, so an Order and then a PayResult
        // follow.
        answerWith(new MiCommplatform() {
            @Override
            public void miUniPay(Activity activity, MiBuyInfo buyInfo, OnPayProcessListener listener) {
                listener.finishPayProcess(0);
            }
        });
    }

    /**
     * Empties MyPay's static openId, after which the next startPay logs in again before paying and
     * adds a second User to got.
     */
    private static void loggedOut() throws Exception {
        Field openId = MyPay.class.getDeclaredField("openId");
        openId.setAccessible(true);
        openId.set(null, "");
    }

    /**
     * Checks the Order at index at and the PayResult right after it. The order id must be
     * non-empty and equal to the request id, the user must match the first User in got, the market
     * must be "mi", errmsg must be "0" and the product fields must be as given. For example, at =
     * 1 means got[1] is the Order and got[2] is its PayResult.
     */
    private void assertPurchase(int at, String id, String name, String desc, String price) {
        Order order = (Order) got.get(at);
        assertFalse(order.getOrderId().isEmpty());
        assertEquals(order.getOrderId(), order.getRequestId());
        assertEquals(((User) got.get(0)).getUserId(), order.getUserId());
        assertEquals("mi", order.getMarket());
        assertEquals("0", order.getErrmsg());
        Product product = order.getProduct();
        String[] expected = {id, name, desc, price};
        String[] actual = {product.getProductId(), product.getProductName(), product.getProductDesc(), product.getProductPrice()};
        assertEquals(List.of(expected), List.of(actual));
        PayResult result = (PayResult) got.get(at + 1);
        assertEquals(id, result.id);
        assertEquals(PayResult.OK, result.result);
    }

    @Test
    public void logsInOnCreation() {
        MiAccountInfo[] account = new MiAccountInfo[1];
        // Logs in first to learn the account that MyPay will get, which works because
        // MiCommplatform reuses one guest, so both logins see the same uid.
        MiCommplatform.getInstance().miLogin(activity, (code, info) -> account[0] = info);
        newPay();
        // Only the User is recorded, since construction logs in but buys nothing.
        assertEquals(1, got.size());
        User user = (User) got.get(0);
        // The uid is a long, and User holds it as decimal text.
        assertEquals(String.valueOf(account[0].getUid()), user.getUserId());
        assertEquals(account[0].getNikename(), user.getUserName());
        assertEquals("mi", user.getMarket());
        assertEquals("true", user.getIsRealNameVerified());
    }

    /**
     * OtherGame gets empty ids, so MiCommplatform's login answers -102 with no account. MyPay then
     * calls back nothing and logs 登录失败 (login failed).
     */
    @Test
    @Config(application = MyApplicationTest.OtherGame.class)
    public void refusedLoginHandsOnNoUser() {
        newPay();
        assertTrue(got.isEmpty());
        assertTrue(logged("登录失败"));
    }

    @Test
    public void unpaidCodeHandsOnTheError() {
        newPay().startPay("gold");
        // -18003 boxes to an Integer, which equals the code that onBillingError added, and no
        // Order appears.
        assertEquals(List.of(got.get(0), -18003), got);
        assertTrue(logged("pay failed"));
    }

    @Test
    public void paidCodeHandsOnOrderThenResult() throws Exception {
        MyPay pay = newPay();
        payIsMade();
        // After two purchases, got holds User, Order, PayResult, Order, PayResult, which is why
        // the checks use indexes 1 and 3.
        pay.startPay("gem");
        pay.startPay("gold");
        assertPurchase(1, "gem", "Gem", "10 gems", "6");
        assertPurchase(3, "gold", "Gold", "100 gold", "1");
        // Each purchase gets a fresh order id.
        assertNotEquals(((Order) got.get(1)).getOrderId(), ((Order) got.get(3)).getOrderId());
    }

    @Test
    public void payBeforeLoginLogsInThenPays() throws Exception {
        MyPay pay = newPay();
        loggedOut();
        payIsMade();
        pay.startPay("gem");
        // got holds the User from construction, then the User from the login that startPay makes,
        // so the purchase starts at index 2.
        assertTrue(got.get(1) instanceof User);
        assertPurchase(2, "gem", "Gem", "10 gems", "6");
    }

    @Test
    public void paidInfoCarriesItsCallback() throws Exception {
        // Built without setPayInfos, since a MyPayInfo purchase needs no registered list.
        MyPay pay = new MyPay(activity, game, "mi", false);
        payIsMade();
        MyPayInfo info = new MyPayInfo("vip", "VIP", "all levels", "30");
        info.callbackobj = "Shop";
        info.callbackfun = "OnPaid";
        pay.startPay(info);
        assertPurchase(1, "vip", "VIP", "all levels", "30");
        // The callback names travel from the MyPayInfo into its PayResult.
        PayResult result = (PayResult) got.get(2);
        assertEquals("Shop", result.callbackobj);
        assertEquals("OnPaid", result.callbackfun);
        // A later purchase by id gets a null callbackobj, so the earlier MyPayInfo's callback does
        // not carry over, and got[4] is that PayResult.
        pay.setPayInfos(new String[]{"gold"}, new String[]{"1"}, new String[]{"Gold"}, new String[]{"100 gold"});
        pay.startPay("gold");
        assertNull(((PayResult) got.get(4)).callbackobj);
    }

    @Test
    public void infoPaidBeforeLoginKeepsItsInfo() throws Exception {
        // Checks that the MyPayInfo survives the extra login, so the Order still shows vip.
        MyPay pay = new MyPay(activity, game, "mi", false);
        loggedOut();
        payIsMade();
        pay.startPay(new MyPayInfo("vip", "VIP", "all levels", "30"));
        assertTrue(got.get(1) instanceof User);
        assertPurchase(2, "vip", "VIP", "all levels", "30");
    }

    @Test
    public void exitFinishesAndKills() {
        // MiCommplatform as shown confirms the exit with 10001, so MyPay finishes the activity and
        // kills the process, which ShadowProcess only records.
        newPay().exitApp();
        assertTrue(activity.isFinishing());
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void declinedExitKeepsTheGame() throws Exception {
        // Answering 10002 instead leaves the activity open and the process alive.
        answerWith(new MiCommplatform() {
            @Override
            public void miAppExit(Activity activity, OnExitListner listener) {
                listener.onExit(10002);
            }
        });
        newPay().exitApp();
        assertFalse(activity.isFinishing());
        assertFalse(ShadowProcess.wasKilled(Process.myPid()));
    }
}

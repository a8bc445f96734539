/*
 * Handles login, in-app purchase and exit through the game-center platform SDK and reports each
 * outcome to an IBillingHandler. The constructor logs in at once. A purchase asked for before
 * login succeeds is remembered in productId or myPayInfo and restarted from the login callback. A
 * purchase either looks up its code, name, description and price in the maps filled by
 * setPayInfos, or takes them from a MyPayInfo. startRealPay then sends a one-unit order. The pay
 * callback turns the SDK result code into an Order plus PayResult on success, an onBillingError
 * call on failure or cancel, or a fresh login when the SDK reports a login problem.
 */
package com.garrino.game.mypay;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.OnExitListner;
import com.xiaomi.gamecenter.sdk.OnLoginProcessListener;
import com.xiaomi.gamecenter.sdk.OnPayProcessListener;
import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo;
import com.garrino.game.web.model.MyPayInfo;
import com.garrino.game.web.model.Order;
import com.garrino.game.web.model.PayResult;
import com.garrino.game.web.model.Product;
import com.garrino.game.web.model.User;
import com.garrino.game.web.util.Debug;
import com.garrino.game.web.util.OrderUtil;

import java.util.HashMap;
import java.util.Map;

public class MyPay {

    // region 本地变量.
    private String LOG_TAG = MyPay.class.getSimpleName();

    private static final int LOGIN = 0;
    /**
     * A Handler built with no Looper argument handles messages on the thread that created this
     * object; a message whose what equals LOGIN reruns login().
     */
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            if (msg.what == LOGIN) {
                login();
            }
        }
    };


    /**
     * These purchase details are written by startPay and read later inside the asynchronous pay
     * callback, so they describe the most recent purchase started.
     */
    private String productId = "";
    private String requestId = "";
    private String market = "";
    private String name = "";
    private String desc = "";
    private String price = "";

    /**
     * Non-null only for a purchase started from a MyPayInfo; the login callback uses it to decide
     * which startPay overload to resume.
     */
    private MyPayInfo myPayInfo = null;

    /**
     * Static, so one login is shared by every instance; an empty value means no login has
     * succeeded yet, and both startPay overloads call login instead of paying.
     */
    private static String openId = "";
    // endregion

    /**
     * 调试模式.
     */
    private boolean debugMode;

    // region 外部变量.

    private Activity context;

    private IBillingHandler billingHandler;

    // endregion

/////////////////////////////////////////////////////////////////////
    // region 带前缀的外部定义的变量.
    private Map<String, String> codes;
    /**
     * All four maps are keyed by product code and stay null until setPayInfos runs.
     */
    private Map<String, String> names;
    private Map<String, String> descs;
    private Map<String, String> prices;
    private String code = "";
    // endregion

    public MyPay(Activity context, IBillingHandler billingHandler, String market, boolean debugMode) {
        this.context = context;
        this.billingHandler = billingHandler;
        this.market = market;
        this.debugMode = debugMode;

        login();
    }

    private void login() {
        MiCommplatform.getInstance().miLogin(context, new OnLoginProcessListener() {
            public void finishLoginProcess(int code, MiAccountInfo accountInfo) {
                Debug.print("login result: = " + code);
                switch (code) {
                    case 0: { // 登陆成功.

                        // The account uid becomes openId; it marks the user as logged in and is
                        // later sent with every purchase as the user info.
                        openId = String.valueOf(accountInfo.getUid());
                        User user = new User();
                        user.setUserId(openId);
                        user.setUserName(accountInfo.getNikename());
                        user.setMarket(market);
                        user.setIsRealNameVerified("true");
                        billingHandler.onGetUserInfo(user);

                        // myPayInfo is checked first because startPay(MyPayInfo) also sets
                        // productId; checking productId first would resume a MyPayInfo purchase
                        // through the map lookup and lose its callback fields.
                        if (myPayInfo != null) {
                            startPay(myPayInfo);
                        } else if (productId != "") {
                            startPay(productId);
                        }
                        break;
                    }
                    // This result is only logged; no retry and no error callback follow.
                    case -18006: {
                        Debug.print("正在登录");
                        break;
                    }
                    // Other failures are only logged, so a pending purchase stays stored and
                    // starts again on the next successful login.
                    default: {
                        Debug.print("登录失败");
                        break;
                    }
                }
            }
        });
    }

    /**
     * The arrays are parallel and walked by p_codes' length; for example, codes {"a","b"} with
     * prices {"1","2"} map "a" to "1" and "b" to "2". A shorter companion array throws
     * ArrayIndexOutOfBoundsException, and a repeated code keeps its last values.
     */
    public void setPayInfos(String[] p_codes, String[] p_prices, String[] p_names, String[] p_descs) {
        // 外部直接指定了计费点信息，则使用外部有的计费点信息
        prices = new HashMap<>();
        names = new HashMap<>();
        codes = new HashMap<>();
        descs = new HashMap<>();

        for (int i = 0; i < p_codes.length; ++i) {
            prices.put(p_codes[i], p_prices[i]);
            names.put(p_codes[i], p_names[i]);
            codes.put(p_codes[i], p_codes[i]);
            descs.put(p_codes[i], p_descs[i]);
        }
    }

    /**
     * Clearing myPayInfo makes a resume after login take this map-lookup path. Once logged in,
     * setPayInfos must already have run, or the lookup on the null maps fails; an unknown id
     * leaves code, name, desc and price null.
     */
    public void startPay(String p_productId) {
        productId = p_productId;
        myPayInfo = null;
        if (openId.equals("")) {
            login();
        } else {
            code = codes.get(p_productId);
            name = names.get(p_productId);
            desc = descs.get(p_productId);
            price = prices.get(p_productId);
            startRealPay();
        }
    }

    /**
     * Takes the code, name, description and price straight from the object, so setPayInfos is not
     * needed on this path.
     */
    public void startPay(MyPayInfo p_myPayInfo) {
        myPayInfo = p_myPayInfo;
        productId = p_myPayInfo.getId();
        if (openId.equals("")) {
            login();
        } else {
            code = p_myPayInfo.getId();
            name = p_myPayInfo.getName();
            desc = p_myPayInfo.getDesc();
            price = p_myPayInfo.getPrice();
            startRealPay();
        }
    }

    private void startRealPay() {

        // A new request id is made for every attempt; it is used as the platform's order id here
        // and as both order and request id in the success report.
        requestId = OrderUtil.getRequestId();

        final MiBuyInfo miBuyInfo = new MiBuyInfo();
        miBuyInfo.setCpOrderId(requestId);
        miBuyInfo.setCpUserInfo(openId);
        miBuyInfo.setProductCode(code);
        miBuyInfo.setCount(1);//设置购买数量
        try {
            MiCommplatform.getInstance().miUniPay(context, miBuyInfo, new OnPayProcessListener() {
                // This parameter hides the code field, so inside the callback code is the SDK
                // result, not the product code.
                public void finishPayProcess(int code) {
                    switch (code) {
                        case 0: {//购买成功逻辑
                            Debug.print("pay success");
                            Order order = new Order();
                            order.setOrderId(requestId);
                            order.setRequestId(requestId);
                            order.setUserId(openId);
                            order.setErrmsg("0");
                            order.setMarket(market);

                            Product product = new Product();
                            product.setProductPrice(price);
                            product.setProductDesc(desc);
                            product.setProductName(name);
                            product.setProductId(productId);

                            order.setProduct(product);
                            // The handler is told twice on success, first with the Order and then
                            // with the PayResult that carries the MyPayInfo callback fields when
                            // that path was used.
                            billingHandler.onProductPurchased(order);

                            PayResult payResult = new PayResult();
                            payResult.id = productId;
                            payResult.result = PayResult.OK;
                            if (myPayInfo != null) {
                                payResult.callbackobj = myPayInfo.callbackobj;
                                payResult.callbackfun = myPayInfo.callbackfun;
                            }
                            billingHandler.onProductPurchased(payResult);
                            break;
                        }
                        // Both of these result codes count as a user cancel and reach the handler
                        // as an error with the raw code.
                        case -12:
                        case -18004: {//取消购买逻辑
                            Debug.print("pay cancel");
                            billingHandler.onBillingError(code);
                            break;
                        }
                        case -18003: {//支付失败
                            Debug.print("pay failed");
                            billingHandler.onBillingError(code);
                            break;
                        }
                        // Starts login again; because productId and myPayInfo are still set, a
                        // successful login restarts the same purchase with a new request id.
                        case -102: {
                            Debug.print("login fail");
                            login();
                            break;
                        }
                        case -18006:{
                            Debug.print("pay is executing");
                        }
                        default: {
                            break;
                        }
                    }
                }
            });
        } catch (Exception ex) {
        }

    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }

    public void moreApp() {

    }

    /**
     * The process is killed only when the exit callback returns 10001; any other code leaves the
     * activity running.
     */
    public void exitApp() {
        Debug.print("exitApp");
        MiCommplatform.getInstance().miAppExit(context, new OnExitListner() {
            @Override
            public void onExit(int code) {
                if (code == 10001) {
                    Debug.print("exit context");
                    context.finish();
                    android.os.Process.killProcess(android.os.Process.myPid());
                }
            }
        });
    }

    /**
     * Implemented by the caller to receive login results, purchase successes and billing error
     * codes.
     */
    public interface IBillingHandler {
        void onProductPurchased(PayResult payResult);
        void onProductPurchased(Order order);
        void onGetUserInfo(User user);

        void onBillingError(int code);
    }

}

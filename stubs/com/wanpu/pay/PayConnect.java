/* Stand-in for the billing SDK: takes no money. pay() answers "unpaid" on the UI thread unless a test
 * switched it to paid with setPaid(true). */
package com.wanpu.pay;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import java.util.ArrayList;
import java.util.List;

public final class PayConnect {
    private static PayConnect instance;
    private static boolean paid;

    private final List<String> confirmedOrders = new ArrayList<String>();

    public static PayConnect getInstance(String appKey, String channel, Context context) {
        return getInstance(context);
    }

    public static synchronized PayConnect getInstance(Context context) {
        if (instance == null) {
            instance = new PayConnect();
        }
        return instance;
    }

    /** Test switch: whether pay() reports success; default false. */
    public static void setPaid(boolean isPaid) {
        paid = isPaid;
    }

    public List<String> getConfirmedOrders() {
        return confirmedOrders;
    }

    public String getDeviceId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id != null ? id : "device";
    }

    public void close() {
    }

    public void pay(final Context context, final String orderId, String userId, final float price,
            final String goodsName, String goodsDesc, String extra, final PayResultListener listener) {
        final boolean success = paid;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                listener.onPayFinish(context, orderId, success ? 0 : 1, success ? "支付成功" : "未支付", 0, price,
                        goodsName);
            }
        });
    }

    public void closePayView(Context context) {
    }

    public void confirm(String orderId, int payType) {
        confirmedOrders.add(orderId);
    }
}

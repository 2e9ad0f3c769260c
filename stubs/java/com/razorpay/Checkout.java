/*
 * Billing stand-in for the Razorpay Checkout SDK (com.razorpay.Checkout, not served here): no
 * payment can be made, so open() always answers unpaid. The answer goes to the activity's
 * onPaymentError, posted to the main looper as the SDK does after its checkout screen closes.
 */
package com.razorpay;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

public class Checkout {
    public static final int PAYMENT_CANCELED = 0;

    private String keyId;

    public Checkout() {
    }

    public static void preload(Context context) {
    }

    public void setKeyID(String keyId) {
        this.keyId = keyId;
    }

    public void open(Activity activity, JSONObject options) {
        if (!(activity instanceof PaymentResultWithDataListener)) {
            return;
        }
        PaymentResultWithDataListener listener = (PaymentResultWithDataListener) activity;
        new Handler(Looper.getMainLooper()).post(() -> listener.onPaymentError(PAYMENT_CANCELED,
                "Payment not completed: payments are not available in this build.", new PaymentData()));
    }
}

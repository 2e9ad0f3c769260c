/*
 * Billing stand-in for the Razorpay Checkout SDK: com.razorpay.ExternalWalletListener.
 */
package com.razorpay;

public interface ExternalWalletListener {
    void onExternalWalletSelected(String walletName, PaymentData paymentData);
}

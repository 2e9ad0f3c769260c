/*
 * Billing stand-in for the Razorpay Checkout SDK: com.razorpay.PaymentData, the details handed to
 * the payment callbacks. The stand-in never completes a payment, so every field stays null.
 */
package com.razorpay;

public class PaymentData {
    private String orderId;
    private String paymentId;
    private String signature;
    private String externalWallet;
    private String userContact;
    private String userEmail;

    public String getOrderId() {
        return orderId;
    }

    public String getPaymentId() {
        return paymentId;
    }

    public String getSignature() {
        return signature;
    }

    public String getExternalWallet() {
        return externalWallet;
    }

    public String getUserContact() {
        return userContact;
    }

    public String getUserEmail() {
        return userEmail;
    }
}

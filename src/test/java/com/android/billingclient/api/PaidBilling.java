package com.android.billingclient.api;

/**
 * Test code only: lets a test make the billing stand-in answer paid.
 */
public final class PaidBilling {

    public static void set(boolean paid) {
        BillingClient.paid = paid;
    }
}

package com.android.billingclient.api;

import android.app.Activity;
import android.util.Log;

/**
 * Stand-in for Google Play Billing, which no registry here serves. It bills nothing: every
 * purchase answers USER_CANCELED, unpaid. Only test code in this package can make it answer paid.
 */
public class BillingClient {

    public static final class BillingResponseCode {
        public static final int OK = 0;
        public static final int USER_CANCELED = 1;
    }

    public interface PurchasesUpdatedListener {
        void onPurchasesUpdated(int responseCode, String productId);
    }

    static boolean paid;
    private final PurchasesUpdatedListener listener;

    public BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    public void launchBillingFlow(Activity activity, String productId) {
        Log.i("BillingClient", "purchase of " + productId + (paid ? ": paid" : ": unpaid"));
        listener.onPurchasesUpdated(paid ? BillingResponseCode.OK : BillingResponseCode.USER_CANCELED, productId);
    }
}

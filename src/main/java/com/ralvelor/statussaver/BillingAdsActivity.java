/*
 * Shows a Buy button that starts the purchase of the ad-removal product. The billing client
 * reports back through onPurchasesUpdated. On success it records the removal in shared preferences
 * and closes the screen; otherwise it shows a failure toast and the screen stays open for another
 * try.
 */
package com.ralvelor.statussaver;

import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.billingclient.api.BillingClient;

/**
 * Offers the removal of ads. A paid purchase stores "ads" = true in the preferences that
 * MainActivity.loadAdsState reads; an unpaid one stores nothing.
 */
public class BillingAdsActivity extends AppCompatActivity implements BillingClient.PurchasesUpdatedListener {
    static final String REMOVE_ADS = "remove_ads";
    private BillingClient billingClient;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_billing);
        billingClient = new BillingClient(this);
        findViewById(R.id.buy_button).setOnClickListener(v -> billingClient.launchBillingFlow(this, REMOVE_ADS));
    }

    @Override
    public void onPurchasesUpdated(int responseCode, String productId) {
        // Both the OK code and the matching product id are needed; any other answer, including a
        // paid purchase of a different product, ends in the toast.
        if (responseCode == BillingClient.BillingResponseCode.OK && REMOVE_ADS.equals(productId)) {
            getSharedPreferences("com.example.statussaver", MODE_PRIVATE).edit().putBoolean("ads", true).apply();
            finish();
        } else {
            Toast.makeText(this, R.string.purchase_failed, Toast.LENGTH_LONG).show();
        }
    }
}

/*
 * Runs the ad-removal purchase end to end under Robolectric. The main screen's menu and popup
 * start the billing screen, and the test taps Buy, then checks the toast, whether the billing
 * screen finishes, the stored "ads" flag and whether the popup shows on the next start.
 * PaidBilling switches the billing client between unpaid and paid answers.
 */
package com.ralvelor.statussaver.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.android.billingclient.api.PaidBilling;
import com.ralvelor.statussaver.BillingAdsActivity;
import com.ralvelor.statussaver.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BillingTest {

    /** Opens the billing screen as the intent that MainActivity started asks, and taps Buy. */
    private static BillingAdsActivity buy(Intent intent) {
        BillingAdsActivity billing = Robolectric.buildActivity(BillingAdsActivity.class, intent).setup().get();
        billing.findViewById(R.id.buy_button).performClick();
        return billing;
    }

    @After
    public void unpaid() {
        // Resets to unpaid after each test, so a paid answer cannot carry over into other tests
        // that share the static flag.
        PaidBilling.set(false);
    }

    @Test
    public void unpaidPurchaseStoresNothingAndPaidOneRemovesThePopup() {
        MainActivity activity = MainActivityTest.startAllowed().get();
        shadowOf(activity).clickMenuItem(R.id.item_removeAds);
        // With the default unpaid answer the purchase fails and the billing screen stays open.
        BillingAdsActivity billing = buy(shadowOf(activity).getNextStartedActivity());
        assertEquals(billing.getString(R.string.purchase_failed), ShadowToast.getTextOfLatestToast());
        assertFalse(billing.isFinishing());
        activity.popupDialog.findViewById(R.id.btnfollow).performClick();
        buy(shadowOf(activity).getNextStartedActivity());
        // A second unpaid attempt, made from the popup, also stores nothing, so a fresh main
        // screen still shows the popup.
        assertFalse(MainActivityTest.adsPreferences().contains("ads"));
        activity = MainActivityTest.startAllowed().get();
        assertTrue(activity.popupDialog.isShowing());

        // From here the same flow is paid: the flag is written, the billing screen finishes and
        // the popup stays hidden on the next start.
        PaidBilling.set(true);
        activity.popupDialog.findViewById(R.id.btnfollow).performClick();
        assertTrue(buy(shadowOf(activity).getNextStartedActivity()).isFinishing());
        assertTrue(MainActivityTest.adsPreferences().getBoolean("ads", false));
        assertFalse(MainActivityTest.startAllowed().get().popupDialog.isShowing());
    }
}

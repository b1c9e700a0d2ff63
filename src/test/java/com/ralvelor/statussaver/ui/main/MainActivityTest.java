/*
 * Robolectric checks of the launcher screen. They cover what it shows on start, how it asks for
 * storage access with request code 10, and how it reacts to a grant, to a denial with a rationale
 * and to a lasting denial. They also check where the menu entries lead and when the ad popup
 * appears, which depends on the "ads" flag and the "Datepop" time in the preferences that
 * BillingAdsActivity also writes. startAllowed and adsPreferences are shared with the other test
 * classes in this package.
 */
package com.ralvelor.statussaver.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.ralvelor.statussaver.BillingAdsActivity;
import com.ralvelor.statussaver.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * The read and write storage permissions, passed as the permission list in the result
     * callbacks below.
     */
    static final String[] STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * The number of milliseconds in one day, 86,400,000.
     */
    private static final long DAY = 24 * 60 * 60 * 1000L;

    /** Starts the launcher screen with storage access granted earlier. */
    static ActivityController<MainActivity> startAllowed() {
        // Granting before the activity is built means setup already runs with storage access
        // present.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        return Robolectric.buildActivity(MainActivity.class).setup();
    }

    static SharedPreferences adsPreferences() {
        // The same preference file and mode that BillingAdsActivity writes, so tests can read and
        // seed the "ads" and "Datepop" keys.
        return RuntimeEnvironment.getApplication().getSharedPreferences("com.example.statussaver", Context.MODE_PRIVATE);
    }

    @Test
    public void startShowsFullScreenToolbarAndProgressWhileLoading() {
        // No permission is granted here, so the test expects no tabs and a visible progress bar.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        assertEquals(activity.getString(R.string.sub_title), activity.getSupportActionBar().getSubtitle());
        assertEquals(activity.getString(R.string.app_name), activity.toolbar.getTitle());
        assertEquals(View.VISIBLE, activity.progressBar.getVisibility());
        assertEquals(0, activity.tabLayout.getTabCount());
    }

    @Test
    public void storageAccessIsAskedAgainAfterRationaleAndLoadsTabsWhenAllowed() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // 10 is the storage request code; the later result calls pass the same code back.
        assertEquals(10, request.requestCode);

        // Marks the first permission as needing a rationale, so the denied result is expected to
        // be explained in a dialog rather than treated as final.
        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(STORAGE[0], true);
        activity.onRequestPermissionsResult(10, STORAGE, new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Access required", ((TextView) dialog.findViewById(R.id.alertTitle)).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the posted main-thread work, so the dialog's dismissal and the repeated request
        // have happened before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        // A new request object shows that the dialog's button asked again, and that the first
        // request was not simply left in place.
        assertNotSame(request, shadowOf(activity).getLastRequestedPermission());
        assertEquals(10, shadowOf(activity).getLastRequestedPermission().requestCode);

        // The grant is recorded in the application as well as passed in the results array, as the
        // screen would see it after a real approval.
        shadowOf(activity.getApplication()).grantPermissions(STORAGE);
        activity.onRequestPermissionsResult(10, STORAGE, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        assertEquals(View.GONE, activity.progressBar.getVisibility());
        assertEquals("Recent", activity.tabLayout.getTabAt(0).getText().toString());
        assertEquals("Saved", activity.tabLayout.getTabAt(1).getText().toString());
    }

    @Test
    public void storageDeniedForGoodLeavesTabsUnloadedWithoutDialog() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // No rationale was set, so the denial counts as final: the latest dialog is the ad popup
        // and not an access explanation.
        activity.onRequestPermissionsResult(10, STORAGE, new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});

        assertSame(activity.popupDialog, ShadowDialog.getLatestDialog());
        assertEquals(0, activity.tabLayout.getTabCount());
    }

    @Test
    public void menuOpensBillingSharesAndOpensStorePages() {
        MainActivity activity = startAllowed().get();
        ShadowActivity screen = shadowOf(activity);

        assertTrue(screen.clickMenuItem(R.id.item_removeAds));
        assertEquals(BillingAdsActivity.class.getName(), screen.getNextStartedActivity().getComponent().getClassName());
        screen.clickMenuItem(R.id.item_share);
        Intent share = screen.getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The shared text is expected to end with the store details address for the app's package
        // id.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=com.example.statussaver"));
        screen.clickMenuItem(R.id.item_more);
        assertEquals("https://play.google.com/store/apps/dev?id=1234567890123456789", screen.getNextStartedActivity().getDataString());
        screen.clickMenuItem(R.id.item_star);
        Intent rate = screen.getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.example.statussaver", rate.getDataString());
        // Three log entries under the analytics tag are expected from these four menu taps.
        assertEquals(3, ShadowLog.getLogsForTag("FirebaseAnalytics").size());
    }

    @Test
    public void popupButtonsOpenBillingOrHoldThePopupBack() {
        MainActivity activity = startAllowed().get();
        assertTrue(activity.popupDialog.isShowing());
        // The follow button starts billing but leaves the popup open, so coming back unpaid still
        // shows it; btnfollow3 only closes it.
        activity.popupDialog.findViewById(R.id.btnfollow).performClick();
        assertEquals(BillingAdsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.popupDialog.isShowing());
        activity.popupDialog.findViewById(R.id.btnfollow3).performClick();
        assertFalse(activity.popupDialog.isShowing());

        activity = startAllowed().get();
        assertTrue(activity.popupDialog.isShowing());
        // btnfollow2 closes the popup and stores the current time under Datepop, which keeps it
        // hidden on the next start.
        activity.popupDialog.findViewById(R.id.btnfollow2).performClick();
        assertFalse(activity.popupDialog.isShowing());
        assertTrue(System.currentTimeMillis() - adsPreferences().getLong("Datepop", 0) < DAY);
        assertFalse(startAllowed().get().popupDialog.isShowing());
    }

    @Test
    public void popupReturnsAfterSevenDaysUnlessAdsAreRemoved() {
        // 7 days 23 hours 59 minutes ago counts as 7 whole days and keeps the popup hidden;
        // exactly 8 days ago counts as 8 and shows it.
        adsPreferences().edit().putLong("Datepop", System.currentTimeMillis() - 8 * DAY + 60_000).apply();
        assertFalse(startAllowed().get().popupDialog.isShowing());
        adsPreferences().edit().putLong("Datepop", System.currentTimeMillis() - 8 * DAY).apply();
        assertTrue(startAllowed().get().popupDialog.isShowing());
        // The ads flag outweighs the date: with the 8-day-old Datepop still stored, the popup
        // stays hidden.
        adsPreferences().edit().putBoolean("ads", true).apply();
        assertFalse(startAllowed().get().popupDialog.isShowing());
    }

    @Test
    public void daysBetweenCountsWholeDaysAndNeverGoesBelowZero() {
        // Created with new rather than through Robolectric, because daysBetween needs no started
        // activity.
        MainActivity activity = new MainActivity();
        Date now = new Date();

        // 36 hours back is cut to 1 whole day and 23 hours to 0; a second date in the future gives
        // 0 instead of a negative count, and a null date gives 0.
        assertEquals(1, activity.daysBetween(now, new Date(now.getTime() - 36 * 60 * 60 * 1000L)));
        assertEquals(0, activity.daysBetween(now, new Date(now.getTime() - 23 * 60 * 60 * 1000L)));
        assertEquals(0, activity.daysBetween(now, new Date(now.getTime() + 3 * DAY)));
        assertEquals(0, activity.daysBetween(null, now));
    }
}

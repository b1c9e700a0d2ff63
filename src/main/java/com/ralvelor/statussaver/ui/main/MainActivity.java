/*
 * Runs the main screen: a toolbar menu, a two-tab pager of recent and saved items, and a popup
 * offering ad removal. onCreate injects the presenter, binds views, attaches itself as the
 * MainView and shows the progress bar. Tabs are built only once read-storage permission is held,
 * either at once or from onRequestPermissionsResult, through MainPresenter.loadTabs calling back
 * initTabs, which hides the progress bar. loadAdsState reads flags and timestamps from shared
 * preferences into static fields, wires the popup's three buttons and shows the popup when due.
 * Every popup button and most menu actions log a Firebase Analytics select-content event before
 * acting.
 */
package com.ralvelor.statussaver.ui.main;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralvelor.statussaver.BillingAdsActivity;
import com.ralvelor.statussaver.R;
import com.ralvelor.statussaver.base.mvp.BaseActivity;
import com.ralvelor.statussaver.util.DialogUtils;
import com.ralvelor.statussaver.util.PermissionUtils;
import com.ralvelor.statussaver.ui.imageslider.ImageSliderActivity;
import com.ralvelor.statussaver.ui.main.recentscreen.RecentPicsFragment;
import com.ralvelor.statussaver.ui.main.saved.SavedPicsFragment;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.Date;

public class MainActivity extends BaseActivity implements MainView {
    private static final String TAG = ImageSliderActivity.class.getSimpleName();
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    /**
     * These three are static, so the values loadAdsState computes live at class level rather than
     * per activity instance; noAds is set only from the stored "ads" preference.
     */
    public static boolean noAds;
    public static boolean noAdsTwoDays;
    public static boolean popupAds;
    FirebaseCrashlytics crashlytics;
    MainPresenter presenter;
    TabPagerAdapter pagerAdapter;
    /**
     * Created in onCreate before loadAdsState runs, because loadAdsState sets its layout, wires
     * its buttons and may show it.
     */
    Dialog popupDialog;
    private FirebaseAnalytics analytics;

    /**
     * Logs the select-content event first and then opens the billing screen.
     */
    private void openBilling(View v) {
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "OpenBilling");
        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "Billing");
        analytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);
        startActivity(new Intent(this, BillingAdsActivity.class));
    }

    private void shareApp() {

        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "ShareApp");
        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "ShareApp");
        analytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        // Sends a plain-text ACTION_SEND, and the system chooses the receiving app.
        shareIntent.putExtra(Intent.EXTRA_TEXT,
                "أسرع تطبيق لتحميل الحالات للوتساب والمشاركة بالصور والفيديوهات في جوجل بلاي https://play.google.com/store/apps/details?id=com.example.statussaver");
        shareIntent.setType("text/plain");
        startActivity(shareIntent);
    }

    /**
     * Works like launchWebpage under a different event name; startActivity throws
     * ActivityNotFoundException if no app handles the URI.
     */
    private void launchStar(String url) {

        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "launchStar");
        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "launchStar");
        analytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);

        Uri u = Uri.parse(url);

        Intent i = new Intent(Intent.ACTION_VIEW, u);
        startActivity(i);
    }

    private void launchWebpage(String url) {
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "launchWebpage");
        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "launchWebpage");
        analytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);
        Uri u = Uri.parse(url);
        Intent i = new Intent(Intent.ACTION_VIEW, u);
        startActivity(i);
    }

    /**
     * Decides the ad-related flags and whether to show the removal popup, from three booleans and
     * two millisecond timestamps in the private preferences file. Missing timestamps default to 0,
     * the epoch, so daysBetween returns thousands of days for them.
     */
    private void loadAdsState() {
        SharedPreferences preferences = getSharedPreferences("com.example.statussaver", Context.MODE_PRIVATE);
        noAds = preferences.getBoolean("ads", false);
        noAdsTwoDays = preferences.getBoolean("noAds2Dayes", false);
        popupAds = preferences.getBoolean("popup", true);
        Date dayNoAds = new Date(preferences.getLong("Date", 0));
        Date dayPopup = new Date(preferences.getLong("Datepop", 0));
        Date curr = new Date(System.currentTimeMillis());
        long diffNoAds = daysBetween(curr, dayNoAds);
        long diffPopup = daysBetween(curr, dayPopup);

        // While ads are not removed, noAdsTwoDays holds only when under one whole day has passed
        // since "Date". A timestamp saved just now gives 0, so it is true; a missing one gives
        // thousands of days, so it is false.
        if (!noAds) {
            if (diffNoAds > 0) {
                noAdsTwoDays = false;
                popupAds = true;
            } else {
                noAdsTwoDays = true;
                popupAds = false;
            }
            // popupAds is reassigned here from diffPopup alone, replacing the value set just
            // above. It needs more than 7 whole days since "Datepop": 7.5 days truncates to 7 and
            // keeps it off, 8 days turns it on, and a Datepop that was never saved turns it on.
            if (diffPopup > 7) {
                popupAds = true;
            } else {
                popupAds = false;
            }
        } else {
            // With ads removed, the popup never shows, whatever the timestamps say.
            popupAds = false;
        }
        Log.d(TAG, "Loaded noAds diff: " + diffNoAds);
        Log.d(TAG, "Loaded data: noAds= " + noAds);
        Log.d(TAG, "Loaded data: popupAds= " + popupAds);
        Log.d(TAG, "Loaded data: noAds2Dayes= " + noAdsTwoDays);
        // The layout must be set before the findViewById calls below, or they would return null.
        popupDialog.setContentView(R.layout.custompopup);

        Button removeAds = popupDialog.findViewById(R.id.btnfollow);
        Button laterAfterWeek = popupDialog.findViewById(R.id.btnfollow2);
        Button later = popupDialog.findViewById(R.id.btnfollow3);
        // Saving the current time as Datepop holds the popup back until more than 7 whole days
        // have passed.
        laterAfterWeek.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "Later_after_week");
                bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "Billing");
                analytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);
                savePopupDate();
                popupDialog.dismiss();
            }
        });
        // Dismisses without saving a date, so the popup appears again on the next loadAdsState
        // call while Datepop is still over 7 days old.
        later.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "later");
                bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "Billing");
                analytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);
                popupDialog.dismiss();
            }
        });
        // Opens billing without dismissing the popup.
        removeAds.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "OpenBillingPup");
                bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "Billing");
                analytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);
                openBilling(v);
            }
        });
        // popupAds is already false whenever noAds is true, so the second test only repeats that
        // rule; the window background is made transparent so only the custom layout draws.
        if (popupAds && !noAds) {
            Log.d(TAG, "Loaded data: popupAds show= ");
            popupDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            popupDialog.show();
        }


    }

    /**
     * Asks for read and write storage together under request code 10, the code
     * onRequestPermissionsResult checks for.
     */
    private void requestStoragePermission() {
        PermissionUtils.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 10);
    }

    /**
     * apply writes to disk asynchronously, but the in-memory preferences see the new Datepop at
     * once.
     */
    private void savePopupDate() {
        SharedPreferences preferences = getSharedPreferences("com.example.statussaver", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putLong("Datepop", System.currentTimeMillis());
        editor.apply();
    }

    /**
     * Called back through MainPresenter.updateLoading: with true during onCreate and with false
     * from initTabs.
     */
    @Override
    public void setLoading(boolean isLoading) {
        progressBar.setVisibility(isLoading ? View.VISIBLE : View.GONE);
    }

    /**
     * Returns the whole days from earlierDate up to laterDate, truncated toward zero. A later
     * earlierDate gives 0.
     * Example: 36 hours apart gives 1; 23 hours gives 0. A null date throws inside the try and
     * also returns 0.
     */
    public long daysBetween(Date laterDate, Date earlierDate) {
        long difference = 0;
        try {
            long secondsInMilli = 1000;
            long minutesInMilli = secondsInMilli * 60;
            long hoursInMilli = minutesInMilli * 60;
            long daysInMilli = hoursInMilli * 24;

            difference = (laterDate.getTime() - earlierDate.getTime()) / daysInMilli;

            if (difference < 0)
                difference = 0;
        } catch (Exception e) {
        }
        return difference;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The presenter must be injected before the first try block calls attachView, and
        // setContentView must come before ButterKnife.bind so the bound views exist.
        getAppComponent().activityComponent().inject(this);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);

        // Each of the three blocks catches on its own, so a failure in one is logged to
        // Crashlytics and the later steps still run.
        try {
            analytics = FirebaseAnalytics.getInstance(this);
            FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true);
            crashlytics = FirebaseCrashlytics.getInstance();
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

            toolbar.setSubtitle(getResources().getString(R.string.sub_title));
            setSupportActionBar(toolbar);
            presenter.attachView(this);
            // The progress bar stays visible until initTabs hides it.
            presenter.updateLoading(true);
        } catch (Exception e) {
            crashlytics.log("E/TAG: "+e);
        }

        try {
            popupDialog = new Dialog(this);
            // Only read permission is checked; if it is already held the tabs load at once,
            // otherwise loading waits for onRequestPermissionsResult.
            if (!PermissionUtils.hasPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                requestStoragePermission();
            } else presenter.loadTabs();
        } catch (Exception e) {
            crashlytics.log("E/TAG: "+e);
        }

        try {
            // Runs after popupDialog has been created, which loadAdsState relies on.
            loadAdsState();
        } catch (Exception e) {
            crashlytics.log("E/TAG: "+e);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Returns true for every item, including ids not listed here, so the selection always counts
     * as handled; item_removeAds starts billing without the analytics event that openBilling logs.
     */
    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        switch (item.getItemId()) {
            case R.id.item_removeAds:
                startActivity(new Intent(this, BillingAdsActivity.class));
                break;
            case R.id.item_share:
                shareApp();
                break;
            case R.id.item_more:
                launchWebpage("https://play.google.com/store/apps/dev?id=1234567890123456789");
                break;
            case R.id.item_star:
                launchStar("https://play.google.com/store/apps/details?id=com.example.statussaver");
                break;
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only the first result decides, which is read storage given the request order. On denial
        // with a rationale allowed, confirming the dialog requests again; otherwise nothing
        // happens, so the tabs are not built and the progress bar stays shown.
        if (requestCode == 10)
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                presenter.loadTabs();
            } else if (PermissionUtils.shouldShowRationale(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                DialogUtils.buildAlertDialog(this, "Access required",
                        "Permission to access local files is required for the app to perform as intended.", (dialog, which) -> {
                            dialog.dismiss();
                            requestStoragePermission();
                        }).show();
            }
    }

    /**
     * Reached only through presenter.loadTabs after permission is confirmed; each call makes a new
     * adapter on the activity's fragment manager, and setupWithViewPager takes the tab labels from
     * getPageTitle.
     */
    @Override
    public void initTabs() {
        presenter.updateLoading(false);
        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
    }

    public class TabPagerAdapter extends FragmentPagerAdapter {
        /**
         * Its length sets the page count, and each index must have a matching case in getItem.
         */
        private String[] titles = {"Recent", "Saved"};

        public TabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return titles.length;
        }

        @Override
        public Fragment getItem(int position) {
            // Position 0 gives the recent fragment and 1 the saved one; any other position returns
            // null, which a count of 2 keeps the pager from asking for.
            switch (position) {
                case 0:
                    return RecentPicsFragment.newInstance();
                case 1:
                    return SavedPicsFragment.newInstance();
            }
            return null;
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }
    }



}

/*
 * Receives the item list and the start position as intent extras and builds one detail page per
 * item through a state pager adapter. Save copies whichever page is current through the
 * application's MediaRepository and reports either success or the exception message in a toast.
 */
package com.ralvelor.statussaver.ui.imageslider;

import android.os.Bundle;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.ralvelor.statussaver.R;
import com.ralvelor.statussaver.base.mvp.BaseActivity;
import com.ralvelor.statussaver.data.model.MediaItem;
import com.ralvelor.statussaver.ui.imageslider.imagedetails.ImageDetailsFragment;

import java.io.IOException;
import java.util.ArrayList;

/**
 * Pages through a tab's items, one ImageDetailsFragment each, starting at the tapped one; Save
 * copies the shown item into the saved folder.
 */
public class ImageSliderActivity extends BaseActivity {
    public static final String EXTRA_ITEMS = "items";
    public static final String EXTRA_POSITION = "position";

    ViewPager viewPager;
    private ArrayList<MediaItem> items;

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_slider);
        // The list comes in the grid adapter's order, so a page index equals the tapped grid
        // position; getCount and save read this field directly.
        items = (ArrayList<MediaItem>) getIntent().getSerializableExtra(EXTRA_ITEMS);
        viewPager = findViewById(R.id.view_pager);
        // Only the current page is resumed, and the others stay merely started; this state pager
        // adapter keeps the saved state of pages that scroll away.
        viewPager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager(),
                FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public int getCount() {
                return items.size();
            }

            @NonNull
            @Override
            public Fragment getItem(int position) {
                return ImageDetailsFragment.newInstance(items.get(position));
            }
        });
        // Called after the adapter is set, so the pager knows how many pages exist; with position
        // 1 of three items the slider opens on the second page, and a missing extra opens the
        // first.
        viewPager.setCurrentItem(getIntent().getIntExtra(EXTRA_POSITION, 0));
        findViewById(R.id.save_button).setOnClickListener(v -> save());
    }

    private void save() {
        try {
            // The copy keeps the file name, so saving the same item twice overwrites the earlier
            // copy.
            getAppComponent().mediaRepository().save(items.get(viewPager.getCurrentItem()));
            Toast.makeText(this, R.string.saved, Toast.LENGTH_SHORT).show();
        } catch (IOException e) {
            Toast.makeText(this, e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }
}

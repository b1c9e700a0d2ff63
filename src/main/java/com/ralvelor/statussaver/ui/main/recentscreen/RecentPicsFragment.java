/*
 * Builds a three-column GridView in code. On each resume it lists the folder that getFolder
 * returns through the application's MediaRepository and replaces both the item list and the
 * adapter. A tap sends the whole current list and the tapped position to ImageSliderActivity, so
 * page indexes and grid indexes line up. Subclasses change only the folder.
 */
package com.ralvelor.statussaver.ui.main.recentscreen;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.ralvelor.statussaver.base.mvp.BaseActivity;
import com.ralvelor.statussaver.data.model.MediaItem;
import com.ralvelor.statussaver.data.repository.MediaRepository;
import com.ralvelor.statussaver.ui.imageslider.ImageSliderActivity;

import java.io.File;
import java.util.ArrayList;

/**
 * A grid of the pictures and videos in the messenger's statuses folder, listed again each time it
 * comes into view. A tap opens the slider on them at the tapped item. SavedPicsFragment shows the
 * saved folder the same way.
 */
public class RecentPicsFragment extends Fragment {

    private GridView gridView;
    /**
     * Replaced on each resume, and the click listener reads this field at tap time, so a tap sends
     * the list that the last resume loaded.
     */
    private ArrayList<MediaItem> items = new ArrayList<>();

    public static RecentPicsFragment newInstance() {
        return new RecentPicsFragment();
    }

    /**
     * The override point for subclasses; this tab reads the messenger's statuses folder.
     */
    protected File getFolder(MediaRepository repository) {
        return repository.getStatusesFolder();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        gridView = new GridView(inflater.getContext());
        gridView.setNumColumns(3);
        gridView.setOnItemClickListener((parent, view, position, id) -> startActivity(
                new Intent(getContext(), ImageSliderActivity.class)
                        .putExtra(ImageSliderActivity.EXTRA_ITEMS, items)
                        .putExtra(ImageSliderActivity.EXTRA_POSITION, position)));
        return gridView;
    }

    @Override
    public void onResume() {
        super.onResume();
        MediaRepository repository = ((BaseActivity) requireActivity()).getAppComponent().mediaRepository();
        // Listing here rather than in onCreateView means files saved from the slider appear when
        // this tab comes back into view.
        items = repository.getItems(getFolder(repository));
        // Converts 120 dp to pixels; at a density of 2.0 each cell is 240 px tall.
        int cellHeight = (int) (120 * getResources().getDisplayMetrics().density);
        gridView.setAdapter(new ArrayAdapter<MediaItem>(requireContext(), 0, items) {
            @NonNull
            @Override
            public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
                // A recycled cell is reused, and its bitmap is replaced below; resource id 0 is
                // never inflated because getView is overridden.
                ImageView imageView = convertView != null ? (ImageView) convertView : new ImageView(parent.getContext());
                imageView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, cellHeight));
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                imageView.setBackgroundColor(Color.DKGRAY);
                // A sample size of 4 decodes a picture at a quarter of its width and height: a
                // 1080 by 1920 picture becomes 270 by 480, which is enough for a 120 dp cell.
                imageView.setImageBitmap(repository.preview(getItem(position), 4));
                return imageView;
            }
        });
    }
}

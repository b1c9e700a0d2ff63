/*
 * Each page reads its item from its arguments, injects a fresh presenter, binds the layout views
 * and hands the item to the presenter as a possible picture and as a possible video. The view
 * callbacks showImage and showVideo both decode a full-size preview through the application's
 * repository. A video page also shows a play shape that passes the file to another app through a
 * content URI.
 */
package com.ralvelor.statussaver.ui.imageslider.imagedetails;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ralvelor.statussaver.R;
import com.ralvelor.statussaver.base.mvp.BaseActivity;
import com.ralvelor.statussaver.data.model.MediaItem;

/**
 * One page of the slider: a picture, or a video's first frame with a play shape that opens the
 * video in a player app.
 */
public class ImageDetailsFragment extends Fragment implements ImageDetailsView {
    private static final String ARG_ITEM = "item";
    @BindView(R.id.image_view)
    ImageView imageView;
    @BindView(R.id.play_image_view)
    ImageView playImageView;
    ImageDetailsPresenter presenter;
    private MediaItem item;
    private Unbinder unbinder;

    /**
     * Keeping the item in the arguments bundle rather than in a field lets the system recreate the
     * page with the same item after a state restore.
     */
    public static ImageDetailsFragment newInstance(MediaItem item) {
        Bundle args = new Bundle();
        args.putSerializable(ARG_ITEM, item);
        ImageDetailsFragment fragment = new ImageDetailsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        ((BaseActivity) requireActivity()).getAppComponent().activityComponent().inject(this);
        View view = inflater.inflate(R.layout.fragment_image_details, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Read before the presenter calls, because showPreview and playVideo both use this field.
        item = (MediaItem) requireArguments().getSerializable(ARG_ITEM);
        // attachView has to come before handleImage and handleVideo, since the presenter reaches
        // this screen through getView.
        presenter.attachView(this);
        presenter.handleImage(item);
        presenter.handleVideo(item);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings; the bound view fields must not be used again until
        // the next onCreateView binds them.
        unbinder.unbind();
    }

    @Override
    public void showImage() {
        showPreview();
        playImageView.setVisibility(View.GONE);
    }

    @Override
    public void showVideo() {
        showPreview();
        playImageView.setVisibility(View.VISIBLE);
        playImageView.setOnClickListener(v -> playVideo());
    }

    private void showPreview() {
        // A sample size of 1 decodes a picture at full size, unlike the grid's quarter-size cells;
        // for a video the size is ignored and the first frame is used, or no bitmap if the
        // platform gives none.
        imageView.setImageBitmap(((BaseActivity) requireActivity()).getAppComponent().mediaRepository().preview(item, 1));
    }

    private void playVideo() {
        // The authority, the package name plus ".fileprovider", has to match a FileProvider that
        // the app declares; the read-grant flag lets the player open the content URI.
        Uri uri = FileProvider.getUriForFile(requireContext(), requireContext().getPackageName() + ".fileprovider", item.getFile());
        startActivity(new Intent(Intent.ACTION_VIEW).setDataAndType(uri, "video/*")
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION));
    }
}

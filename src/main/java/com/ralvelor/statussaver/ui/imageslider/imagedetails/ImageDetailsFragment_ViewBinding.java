package com.ralvelor.statussaver.ui.imageslider.imagedetails;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvelor.statussaver.R;

/**
 * Fills the target's view fields from source by id; the fields must stay non-private for this
 * direct assignment.
 */
public class ImageDetailsFragment_ViewBinding implements Unbinder {
  public ImageDetailsFragment_ViewBinding(ImageDetailsFragment target, View source) {
    target.imageView = Utils.c(source, R.id.image_view, "field 'imageView'", ImageView.class);
    target.playImageView = Utils.c(source, R.id.play_image_view, "field 'playImageView'", ImageView.class);
  }

}

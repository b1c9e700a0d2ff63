/*
 * Looks up the fragment's image and play-button views by id in the given root view and stores them
 * on its fields; unbind releases them again.
 */
package com.ralvelor.statussaver.ui.imageslider.imagedetails;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvelor.statussaver.R;

public class ImageDetailsFragment_ViewBinding implements Unbinder {
  private ImageDetailsFragment target;

  public ImageDetailsFragment_ViewBinding(ImageDetailsFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when a view with this id is absent or of another type, so a
    // layout missing either id fails at bind time.
    target.imageView = Utils.findRequiredViewAsType(source, R.id.image_view, "field 'imageView'", ImageView.class);
    target.playImageView = Utils.findRequiredViewAsType(source, R.id.play_image_view, "field 'playImageView'", ImageView.class);
  }

  @Override
  public void unbind() {
    ImageDetailsFragment target = this.target;
    // Clearing target before nulling the fields makes a second unbind throw instead of silently
    // repeating, and the fragment no longer holds the views afterwards.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.playImageView = null;
  }

}

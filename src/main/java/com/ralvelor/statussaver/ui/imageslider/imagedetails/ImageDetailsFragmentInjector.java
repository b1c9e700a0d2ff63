/*
 * Assigns an ImageDetailsPresenter directly to the fragment's presenter field, with no setter or
 * constructor involved.
 */
package com.ralvelor.statussaver.ui.imageslider.imagedetails;

public final class ImageDetailsFragmentInjector {

  public static void injectPresenter(ImageDetailsFragment target, ImageDetailsPresenter presenter) {
    target.presenter = presenter;
  }

}

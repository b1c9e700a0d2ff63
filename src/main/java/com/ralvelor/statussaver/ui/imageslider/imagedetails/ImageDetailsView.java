/*
 * Callbacks ImageDetailsPresenter uses to put the details screen into image or video mode.
 */
package com.ralvelor.statussaver.ui.imageslider.imagedetails;

import com.ralvelor.statussaver.base.mvp.BaseView;

public interface ImageDetailsView extends BaseView {
    void showImage();
    void showVideo();
}

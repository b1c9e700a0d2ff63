/*
 * Switches the attached ImageDetailsView between image and video display according to how
 * MediaRepository classifies a MediaItem.
 */
package com.ralvelor.statussaver.ui.imageslider.imagedetails;

import com.ralvelor.statussaver.data.repository.MediaRepository;
import com.ralvelor.statussaver.data.model.MediaItem;
import com.ralvelor.statussaver.base.mvp.BasePresenter;

public class ImageDetailsPresenter extends BasePresenter<ImageDetailsView> {

    private final MediaRepository mediaRepository;

    public ImageDetailsPresenter(MediaRepository mediaRepository) {
        this.mediaRepository = mediaRepository;
    }

    /**
     * Each handler checks only its own type and does nothing when the item does not match; both
     * need a view attached first, since they call getView directly.
     */
    void handleImage(MediaItem item) {
        if (mediaRepository.isImage(item)) getView().showImage();
    }

    void handleVideo(MediaItem item) {
        if (mediaRepository.isVideo(item)) getView().showVideo();
    }
}

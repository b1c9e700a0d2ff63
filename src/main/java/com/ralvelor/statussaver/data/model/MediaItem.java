package com.ralvelor.statussaver.data.model;

import java.io.File;
import java.io.Serializable;

/**
 * One status file: a picture or a video.
 */
public class MediaItem implements Serializable {

    private final File file;

    public MediaItem(File file) {
        this.file = file;
    }

    public File getFile() {
        return file;
    }
}

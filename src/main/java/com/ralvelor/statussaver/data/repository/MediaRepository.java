package com.ralvelor.statussaver.data.repository;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.os.Environment;
import android.provider.MediaStore;

import com.ralvelor.statussaver.data.model.MediaItem;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Locale;

/**
 * The statuses that the messenger leaves in shared storage, and the ones saved in the app's folder.
 */
public class MediaRepository {

    private static final String[] IMAGE_ENDINGS = {".jpg", ".jpeg", ".png", ".gif", ".webp"};
    private static final String[] VIDEO_ENDINGS = {".mp4", ".3gp", ".mkv", ".webm"};

    public File getStatusesFolder() {
        return new File(Environment.getExternalStorageDirectory(), "WhatsApp/Media/.Statuses");
    }

    public File getSavedFolder() {
        return new File(Environment.getExternalStorageDirectory(), "StatusSaver");
    }

    /** The pictures and videos in folder, newest first; a missing folder has none. */
    public ArrayList<MediaItem> getItems(File folder) {
        ArrayList<MediaItem> items = new ArrayList<>();
        File[] files = folder.listFiles();
        if (files == null) return items;
        for (File file : files) {
            MediaItem item = new MediaItem(file);
            if (isImage(item) || isVideo(item)) items.add(item);
        }
        items.sort((a, b) -> Long.compare(b.getFile().lastModified(), a.getFile().lastModified()));
        return items;
    }

    public boolean isImage(MediaItem item) {
        return hasEnding(item, IMAGE_ENDINGS);
    }

    public boolean isVideo(MediaItem item) {
        return hasEnding(item, VIDEO_ENDINGS);
    }

    private boolean hasEnding(MediaItem item, String[] endings) {
        String name = item.getFile().getName().toLowerCase(Locale.ROOT);
        for (String ending : endings) {
            if (name.endsWith(ending)) return true;
        }
        return false;
    }

    /** Copies item into the saved folder and returns the copy. */
    public File save(MediaItem item) throws IOException {
        File folder = getSavedFolder();
        folder.mkdirs();
        File copy = new File(folder, item.getFile().getName());
        try (InputStream in = new FileInputStream(item.getFile()); OutputStream out = new FileOutputStream(copy)) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) > 0) out.write(buffer, 0, read);
        }
        return copy;
    }

    /**
     * A picture decoded at 1/sampleSize of its width and height, or a video's first frame where
     * the platform gives one (null otherwise).
     */
    public Bitmap preview(MediaItem item, int sampleSize) {
        String path = item.getFile().getPath();
        if (isVideo(item)) return ThumbnailUtils.createVideoThumbnail(path, MediaStore.Images.Thumbnails.MINI_KIND);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sampleSize;
        return BitmapFactory.decodeFile(path, options);
    }
}

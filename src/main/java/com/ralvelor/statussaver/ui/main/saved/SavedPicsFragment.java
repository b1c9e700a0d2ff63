/*
 * Reuses the Recent grid, its reload on resume and its tap into the slider, and points getFolder
 * at the saved folder, where the slider's Save copies land.
 */
package com.ralvelor.statussaver.ui.main.saved;

import com.ralvelor.statussaver.data.repository.MediaRepository;
import com.ralvelor.statussaver.ui.main.recentscreen.RecentPicsFragment;

import java.io.File;

/**
 * The Recent tab's grid over the app's saved folder.
 */
public class SavedPicsFragment extends RecentPicsFragment {

    public static SavedPicsFragment newInstance() {
        return new SavedPicsFragment();
    }

    @Override
    protected File getFolder(MediaRepository repository) {
        return repository.getSavedFolder();
    }
}

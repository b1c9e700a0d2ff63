/*
 * Holds one MediaRepository for the life of the component and builds activity components that give
 * each screen a fresh presenter. MainActivity gets a MainPresenter, and each ImageDetailsFragment
 * gets an ImageDetailsPresenter bound to that shared repository.
 */
package com.ralvelor.statussaver.di;

import com.ralvelor.statussaver.data.repository.MediaRepository;
import com.ralvelor.statussaver.ui.imageslider.imagedetails.ImageDetailsFragment;
import com.ralvelor.statussaver.ui.imageslider.imagedetails.ImageDetailsFragmentInjector;
import com.ralvelor.statussaver.ui.imageslider.imagedetails.ImageDetailsPresenter;
import com.ralvelor.statussaver.ui.main.MainActivity;
import com.ralvelor.statussaver.ui.main.MainActivityInjector;
import com.ralvelor.statussaver.ui.main.MainPresenter;

/**
 * The application's single MediaRepository, and the injection of each screen's presenter.
 */
public class AppComponent {

    private final MediaRepository mediaRepository = new MediaRepository();

    public MediaRepository mediaRepository() {
        return mediaRepository;
    }

    public ActivityComponent activityComponent() {
        return new ActivityComponent();
    }

    /**
     * An inner class, so its inject methods can read the outer mediaRepository; each inject call
     * creates a new presenter, so two fragments never share one.
     */
    public class ActivityComponent {

        public void inject(MainActivity activity) {
            MainActivityInjector.injectPresenter(activity, new MainPresenter());
        }

        public void inject(ImageDetailsFragment fragment) {
            ImageDetailsFragmentInjector.injectPresenter(fragment, new ImageDetailsPresenter(mediaRepository));
        }
    }
}

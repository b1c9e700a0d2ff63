/*
 * Fills the statuses and saved folders with small files that have chosen modification times, then
 * starts the main screen. The tests check what each tab's grid lists, that a tap opens the slider
 * at the tapped position, how picture and video pages look, and that Save in the slider adds the
 * item to the Saved tab once the main screen resumes. Helpers find a tab's grid by the fragment
 * tag the pager uses, and find the slider's page by which fragment is resumed.
 */
package com.ralvelor.statussaver.ui.main;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.ralvelor.statussaver.R;
import com.ralvelor.statussaver.data.model.MediaItem;
import com.ralvelor.statussaver.data.repository.MediaRepository;
import com.ralvelor.statussaver.ui.imageslider.ImageSliderActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class MediaTabsTest {
    /**
     * A separate instance from the application's, used here only to build the same folder paths.
     */
    private final MediaRepository repository = new MediaRepository();

    /**
     * Each file's content is just its name; the tests depend only on the name, its ending and the
     * modification time, which sets the newest-first order.
     */
    private static void put(File folder, String name, long modified) throws IOException {
        folder.mkdirs();
        File file = new File(folder, name);
        Files.write(file.toPath(), name.getBytes());
        file.setLastModified(modified);
    }

    static GridView tab(MainActivity activity, int position) {
        // "android:switcher:" plus the pager id plus the position is the tag a
        // FragmentPagerAdapter gives its fragments, so position 0 is Recent and 1 is Saved.
        return (GridView) activity.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.view_pager + ":" + position).getView();
    }

    static String[] names(GridView grid) {
        String[] names = new String[grid.getAdapter().getCount()];
        for (int i = 0; i < names.length; i++) names[i] = ((MediaItem) grid.getAdapter().getItem(i)).getFile().getName();
        return names;
    }

    /** Taps the item at position in the tab and starts the slider that the tap asks for. */
    private static ImageSliderActivity open(MainActivity activity, int tab, int position) {
        // Calls the grid's item listener as a real tap would; the null view is harmless because
        // the listener ignores it.
        tab(activity, tab).performItemClick(null, position, position);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(position, intent.getIntExtra(ImageSliderActivity.EXTRA_POSITION, -1));
        return Robolectric.buildActivity(ImageSliderActivity.class, intent).setup().get();
    }

    private static View shownPage(ImageSliderActivity slider) {
        // Idling lets the pager settle and resume the current page before the search for the
        // resumed fragment.
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment page : slider.getSupportFragmentManager().getFragments()) {
            if (page.isResumed()) return page.getView();
        }
        throw new AssertionError("no page is shown");
    }

    @Test
    public void recentTabListsPicturesAndVideosNewestFirstAndOpensSliderAtTap() throws IOException {
        File statuses = repository.getStatusesFolder();
        // The upper-case ending tests the lower-casing in the ending check; .nomedia and notes.txt
        // match no ending and are left out even though they are the newest files.
        put(statuses, "old.JPG", 1_000_000);
        put(statuses, "new.mp4", 3_000_000);
        put(statuses, "mid.png", 2_000_000);
        put(statuses, ".nomedia", 4_000_000);
        put(statuses, "notes.txt", 5_000_000);
        MainActivity activity = MainActivityTest.startAllowed().get();

        // 3,000,000 is newer than 2,000,000, which is newer than 1,000,000, giving new, mid, old.
        assertArrayEquals(new String[]{"new.mp4", "mid.png", "old.JPG"}, names(tab(activity, 0)));
        assertEquals(0, tab(activity, 1).getAdapter().getCount());
        // Position 1 is mid.png, and the pager has to open on page 1 to match it.
        ImageSliderActivity slider = open(activity, 0, 1);
        assertEquals(1, ((ViewPager) slider.findViewById(R.id.view_pager)).getCurrentItem());
    }

    @Test
    public void savedTabListsSavedItemsAndOpensSliderAtTap() throws IOException {
        put(repository.getSavedFolder(), "kept.jpg", 1_000_000);
        put(repository.getSavedFolder(), "kept.mp4", 2_000_000);
        MainActivity activity = MainActivityTest.startAllowed().get();

        assertArrayEquals(new String[]{"kept.mp4", "kept.jpg"}, names(tab(activity, 1)));
        open(activity, 1, 0);
    }

    @Test
    public void sliderShowsPicturePageAndPlaysVideoPage() throws IOException {
        put(repository.getStatusesFolder(), "picture.jpg", 2_000_000);
        put(repository.getStatusesFolder(), "clip.mp4", 1_000_000);
        MainActivity activity = MainActivityTest.startAllowed().get();

        // picture.jpg is newer, so clip.mp4 sits at position 1 and the slider opens on the video
        // page.
        ImageSliderActivity slider = open(activity, 0, 1);
        View video = shownPage(slider);
        assertEquals(View.VISIBLE, video.findViewById(R.id.play_image_view).getVisibility());
        video.findViewById(R.id.play_image_view).performClick();
        Intent player = shadowOf(slider).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, player.getAction());
        assertEquals("video/*", player.getType());
        // The content scheme shows that the video was passed through FileProvider rather than as a
        // file path.
        assertEquals("content", player.getData().getScheme());

        ((ViewPager) slider.findViewById(R.id.view_pager)).setCurrentItem(0);
        View picture = shownPage(slider);
        assertEquals(View.GONE, picture.findViewById(R.id.play_image_view).getVisibility());
        assertNotNull(((ImageView) picture.findViewById(R.id.image_view)).getDrawable());
    }

    @Test
    public void savedItemFromSliderShowsInSavedTab() throws IOException {
        put(repository.getStatusesFolder(), "status.jpg", 1_000_000);
        ActivityController<MainActivity> main = MainActivityTest.startAllowed();
        assertEquals(0, tab(main.get(), 1).getAdapter().getCount());
        // Pausing first means the later resume runs RecentPicsFragment.onResume again, which lists
        // the saved folder anew.
        main.pause();
        ImageSliderActivity slider = open(main.get(), 0, 0);

        // Save copies status.jpg into the saved folder under the same name.
        slider.findViewById(R.id.save_button).performClick();
        assertEquals(slider.getString(R.string.saved), ShadowToast.getTextOfLatestToast());
        main.resume();
        // The copy shows up only because the resume listed the folder again.
        assertArrayEquals(new String[]{"status.jpg"}, names(tab(main.get(), 1)));
    }
}

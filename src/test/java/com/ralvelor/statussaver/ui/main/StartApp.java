/*
 * Seeds the emulated statuses folder from a directory named by the "statuses" system property,
 * then launches MainActivity under Robolectric and grants any permissions it requested. It prints
 * the toolbar, tabs and popup state and renders the window to a PNG. The files are copied before
 * the activity is built, and the main looper is idled only after the permission callback.
 */
package com.ralvelor.statussaver.ui.main;

import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.ralvelor.statussaver.data.repository.MediaRepository;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Arrays;

/**
 * The start, not a test: Robolectric is the phone. `mvn -q test -Dtest=StartApp -Dstatuses=DIR`
 * copies DIR's files into the emulated storage's statuses folder, starts the launcher screen, taps
 * Allow when the app asks for storage access, prints what the screen shows and draws it into
 * target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        File statuses = new MediaRepository().getStatusesFolder();
        statuses.mkdirs();
        // Without -Dstatuses the working directory is used; the isFile filter skips
        // subdirectories, and a null result (path not a readable directory) is treated as no
        // files.
        File[] files = new File(System.getProperty("statuses", ".")).listFiles(File::isFile);
        for (File file : files == null ? new File[0] : files) {
            // Without REPLACE_EXISTING, a same-named file already in the statuses folder makes
            // Files.copy throw FileAlreadyExistsException.
            Files.copy(file.toPath(), new File(statuses, file.getName()).toPath(), StandardCopyOption.COPY_ATTRIBUTES);
        }

        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Null when the activity asked for no permission during setup.
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        if (request != null) {
            // The shadow application is granted the permissions so later checks pass, and the
            // callback gets GRANTED for each one, as a tap on Allow would.
            int[] allowed = new int[request.requestedPermissions.length];
            Arrays.fill(allowed, PackageManager.PERMISSION_GRANTED);
            shadowOf(activity.getApplication()).grantPermissions(request.requestedPermissions);
            activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, allowed);
        }
        // Runs work posted to the main thread during setup and the callback before any view is
        // read.
        shadowOf(Looper.getMainLooper()).idle();

        System.out.println("toolbar: " + activity.toolbar.getTitle() + " | " + activity.toolbar.getSubtitle());
        for (int i = 0; i < activity.tabLayout.getTabCount(); i++) {
            // Only the current page's item names are listed.
            boolean shown = i == activity.viewPager.getCurrentItem();
            System.out.println("tab: " + activity.tabLayout.getTabAt(i).getText() + (shown ? " (shown): "
                    + String.join(", ", MediaTabsTest.names(MediaTabsTest.tab(activity, i))) : ""));
        }
        System.out.println("remove-ads popup up: " + activity.popupDialog.isShowing());

        View screen = activity.getWindow().getDecorView();
        // 720×1280 px matches the 360×640 dp qualifier at xhdpi's 2x density, measured and laid
        // out explicitly so the view has that size before draw.
        screen.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        screen.layout(0, 0, 720, 1280);
        Bitmap shot = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(shot));
        // The path is relative to the working directory; try-with-resources closes the stream even
        // if compress throws.
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen: target/screen.png");
    }
}

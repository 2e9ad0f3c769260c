/*
 * Prepares storage the way the my-design tab reads it, then checks both of its sub-tabs. Saved
 * designs are rows in the saved_frames table whose JSON names a background file and a frame.
 * Finished posters are PNGs in FestivalUtils.saveDirectory. The first sub-tab must open a design
 * in PosterMakerActivity with its background and full frame URL. The second must list posters
 * newest first, open one in ImageSaveActivity and share it through a chooser.
 */
package com.jallezo.brandpost.browse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;

import com.jallezo.brandpost.AppRun;
import com.jallezo.brandpost.activity.DashBroadActivity;
import com.jallezo.brandpost.activity.ImageSaveActivity;
import com.jallezo.brandpost.database.ProfileRepository;
import com.jallezo.brandpost.fragments.ImageGalleryFragment;
import com.jallezo.brandpost.fragments.SavedDesignFragment;
import com.jallezo.brandpost.fragments.TabbedFragment;
import com.jallezo.brandpost.poster.activity.PosterMakerActivity;
import com.jallezo.brandpost.util.FestivalUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;

/** The my-design tab: the designs saved for editing and the finished images, opened and shared. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MyDesignsTest {
    @Rule
    public final AppRun.Server server = new AppRun.Server();

    /**
     * Writes a 90 by 120 PNG filled with one colour, creating the folder if it is missing, and
     * returns the file.
     */
    private static File png(File folder, String name, int color) throws Exception {
        folder.mkdirs();
        File file = new File(folder, name);
        Bitmap bitmap = Bitmap.createBitmap(90, 120, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    @Test
    public void savedDesignsAndImagesOpenAndShare() throws Exception {
        File folder = new File(FestivalUtils.saveDirectory);
        // as on a device, the public Pictures folder lies under the external storage root
        ShadowEnvironment.setExternalStorageDirectory(folder.getParentFile().getParentFile().toPath());
        for (int i = 0; i < 2; i++) {
            // Colours differ with i so the images are told apart: 0xFF3F51B5 and 0xFF3F71B5 for
            // the designs, 0xFFFF9800 and 0xFFFF7800 for the posters.
            File background = png(AppRun.app().getFilesDir(), "design" + i + ".png", 0xFF3F51B5 + i * 0x2000);
            ContentValues row = new ContentValues();
            // Type 10 rows go straight into saved_frames. The frame path is relative, and the
            // editor intent must receive it prefixed with FestivalUtils.getBaseUrl.
            row.put("type", 10);
            row.put("data", "{\"backgroundJson\":{\"backgroundImage\":\"" + background.getPath() + "\"},"
                    + "\"frameJson\":{\"frameImage\":\"images/frame/1.png\"},\"width\":1080,\"height\":1080}");
            new ProfileRepository(AppRun.app()).getWritableDatabase().insert("saved_frames", null, row);
            // Modified times of 1,000,000 ms and 2,000,000 ms make poster1 the newer file, and the
            // gallery must list it first.
            png(folder, "poster" + i + ".png", 0xFFFF9800 - i * 0x2000).setLastModified(1_000_000L * (i + 1));
        }
        DashBroadActivity dashboard = BrowseRun.dashboard();
        dashboard.binding.bottomBar.tabMyDesign.performClick();
        AppRun.waitFor("the my design tab", 5, () -> dashboard.myDesignFragment != null && dashboard.myDesignFragment.binding != null);
        TabbedFragment tabs = dashboard.myDesignFragment;

        AppRun.waitFor("the editable posts", 10, () -> tabs.getChildFragmentManager().getFragments().size() > 0);
        // Child fragment 0 is taken as the saved-design list, and index 1 appears only once the
        // second tab is selected.
        SavedDesignFragment saved = (SavedDesignFragment) tabs.getChildFragmentManager().getFragments().get(0);
        BrowseRun.waitForCount("the saved designs", saved.binding.designRecycler, 2);
        AppRun.record(dashboard, new File("target/browse"), "my-design-editable");
        // Row 1 must open design1.png with isposter set.
        BrowseRun.tapItem(dashboard, saved.binding.designRecycler, 1);
        Intent edit = AppRun.started(PosterMakerActivity.class, 10);
        assertTrue(edit.getBooleanExtra("isposter", false));
        assertTrue(edit.getStringExtra("filepath").endsWith("design1.png"));
        assertEquals(FestivalUtils.getBaseUrl(dashboard) + "images/frame/1.png", edit.getStringExtra("frameImage"));

        tabs.binding.tabCategory.getTabAt(1).select();
        AppRun.waitFor("the festival posts", 10, () -> tabs.getChildFragmentManager().getFragments().size() > 1);
        ImageGalleryFragment gallery = (ImageGalleryFragment) tabs.getChildFragmentManager().getFragments().get(1);
        BrowseRun.waitForCount("the saved images", gallery.binding.designRecycler, 2);
        assertTrue(gallery.imagePaths.get(0).endsWith("poster1.png"));
        AppRun.record(dashboard, new File("target/browse"), "my-design-festival");
        BrowseRun.tapItem(dashboard, gallery.binding.designRecycler, 0);
        // started returns only the intent, so the image screen is launched from it to test
        // sharing.
        ImageSaveActivity image = AppRun.launch(AppRun.started(ImageSaveActivity.class, 10));
        assertTrue(image.filePath.endsWith("poster1.png"));
        image.binding.btnShareImage.performClick();
        Intent chooser = AppRun.nextStarted(5);
        // The share must start a chooser whose wrapped EXTRA_INTENT is an ACTION_SEND intent.
        assertEquals(Intent.ACTION_SEND, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
    }
}

/*
 * Follows custom posts from a signed-in start. The categories that SelectCustomPostActivity lists
 * are filtered by search and open a category's posters, and a poster's frame with the user's photo
 * under it is saved to a file. The full list's first row leads into the custom post editor
 * instead. pickPicture, which PostEditorsTest shares, writes a PNG to the cache directory and
 * answers the gallery chooser with it. The test runs as one chain, because each step launches the
 * intent that the step before it started.
 */
package com.jallezo.brandpost.assets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;

import com.jallezo.brandpost.AppRun;
import com.jallezo.brandpost.R;
import com.jallezo.brandpost.activity.CustomPostActivity;
import com.jallezo.brandpost.activity.CustomPostWithFrameActivity;
import com.jallezo.brandpost.database.ProfileRepository;
import com.jallezo.brandpost.model.BusinessProfile;
import com.jallezo.brandpost.activity.ImageSaveActivity;
import com.jallezo.brandpost.activity.SelectCustomPostActivity;
import com.jallezo.brandpost.activity.SelectPosterActivity;
import com.jallezo.brandpost.fragments.CustomPostFragment;
import com.jallezo.brandpost.util.FestivalUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/** Custom posts: the categories the start stored, a category's posters, and a design of one's own. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.LEGACY)
public class CustomPostJobsTest {
    @Rule
    public final AppRun.Server server = new AppRun.Server();

    /** A picture on the device, handed to the screen as the gallery would. */
    static void pickPicture(Activity screen) throws Exception {
        // A solid 60x40 PNG of rgb(200, 80, 40). PostEditorsTest.PHOTO is the same colour, so it
        // can count this photo's pixels in a saved post.
        File picture = new File(AppRun.app().getCacheDir(), "photo.png");
        Bitmap bitmap = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.rgb(200, 80, 40));
        try (FileOutputStream out = new FileOutputStream(picture)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Skips any other started intents until the chooser comes. Each nextStarted waits up to 5
        // and fails the test if nothing starts, so a chooser that never opens ends the test.
        Intent gallery = AppRun.nextStarted(5);
        while (!Intent.ACTION_CHOOSER.equals(gallery.getAction())) {
            gallery = AppRun.nextStarted(5);
        }
        // Delivers the file URI as the result for the chooser intent, with RESULT_OK, the way a
        // gallery pick comes back.
        shadowOf(screen).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
    }

    @Test
    public void categoryOpensItsPostersAndOwnDesignIsSaved() throws Exception {
        Context context = AppRun.app();
        AppRun.signedIn("1", "demo-session-1");
        // as the featured row "custom posts" opens it
        SelectCustomPostActivity screen = AppRun.launch(new Intent(context, SelectCustomPostActivity.class));

        CustomPostFragment categories = screen.fragment;
        AppRun.waitFor("the categories", 15, () -> categories.adapter != null);
        // The server has 5 categories. Setting the search text alone filters them, to 0 for "zzz"
        // and to 1 for "logo", with no submit needed.
        assertEquals(5, categories.adapter.getItemCount());
        categories.binding.searchEditText.setText("zzz");
        assertEquals(0, categories.filteredCategories.size());
        categories.binding.searchEditText.setText("logo");
        assertEquals(1, categories.filteredCategories.size());
        // Row 0 of the filtered list is the category with id 104. Its posters intent carries type
        // 1000 and stores is_type 2 in the main prefs. startedPassingOver skips other started
        // intents until one for the named screen comes.
        StickerJobsTest.tap(categories.binding.categoriesRecyclerView, 0);
        Intent posters = AppRun.startedPassingOver(SelectPosterActivity.class, 15);
        assertEquals("104", posters.getStringExtra("categoryId"));
        assertEquals(1000, posters.getIntExtra("type", 0));
        assertEquals(2, FestivalUtils.getIntFromMainPrefs(context, "is_type", 0));
        // a poster of the category in its frame, with a photo of one's own under it
        BusinessProfile profile = new BusinessProfile();
        // A type 1 profile and image read permission are in place before the poster screen opens,
        // so "use template" can go on to the frame screen.
        profile.setProfile_type(1);
        new ProfileRepository(context).insertProfile(profile);
        shadowOf(AppRun.app()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        SelectPosterActivity posterScreen = AppRun.launch(posters);
        AppRun.waitFor("the posters", 15, () -> posterScreen.posterAdapter != null);
        posterScreen.binding.btnUseTemplate.performClick();
        CustomPostWithFrameActivity framed = AppRun.launch(AppRun.startedPassingOver(CustomPostWithFrameActivity.class, 15));
        // The frame screen exposes its loaded frame through the static frameBitmap. The pick
        // button opens the chooser that pickPicture answers.
        AppRun.waitFor("the frame", 15, () -> CustomPostWithFrameActivity.frameBitmap != null);
        framed.pickButton.performClick();
        pickPicture(framed);
        AppRun.waitFor("the photo in the frame", 15, () -> framed.photoBitmap != null);
        framed.findViewById(R.id.btnEditorSave).performClick();
        // Saving hands ImageSaveActivity the path of the written post, which must not be empty.
        assertTrue(new File(AppRun.startedPassingOver(ImageSaveActivity.class, 15).getStringExtra("filepath")).length() > 0);

        // With the search cleared, row 0 is the first of all the categories. That row opens the
        // custom post editor with selectType 1 instead of a poster list.
        categories.binding.searchEditText.setText("");
        StickerJobsTest.tap(categories.binding.categoriesRecyclerView, 0);
        // the editor itself: PostEditorsTest
        assertEquals(1, AppRun.startedPassingOver(CustomPostActivity.class, 15).getIntExtra("selectType", 0));
    }
}

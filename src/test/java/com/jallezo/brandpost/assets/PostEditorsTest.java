/*
 * Runs the post editors end to end and checks their saved images by counting pixels. A known
 * background or photo colour has to fill the design area. The business profile's logo colour,
 * white name text and the frame's border colour have to land where the stub data's frame places
 * them. businessProfile() stores the profile with a solid-colour logo. savedPost() waits for the
 * canvas, records a screenshot in target/editors, saves the post and decodes the written file.
 * assertProfileOnFrame() checks the regions, scaled to the design's width. The custom post test
 * then walks to Saved Frames, checks the frame listed there and reopens it in the editor.
 */
package com.jallezo.brandpost.assets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.view.View;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import com.jallezo.brandpost.AppRun;
import com.jallezo.brandpost.R;
import com.jallezo.brandpost.activity.CustomPostActivity;
import com.jallezo.brandpost.activity.CustomPostWithFrameActivity;
import com.jallezo.brandpost.activity.DashBroadActivity;
import com.jallezo.brandpost.activity.ImageSaveActivity;
import com.jallezo.brandpost.activity.JalleZoActivity;
import com.jallezo.brandpost.activity.PostEditorActivity;
import com.jallezo.brandpost.activity.SelectBackgroundActivity;
import com.jallezo.brandpost.activity.SelectPosterActivity;
import com.jallezo.brandpost.database.ProfileRepository;
import com.jallezo.brandpost.login.MyProfileActivity;
import com.jallezo.brandpost.model.BusinessProfile;
import com.jallezo.brandpost.poster.activity.NewTabCategoryPosterActivity;
import com.jallezo.brandpost.poster.activity.PosterEditViewActivity;
import com.jallezo.brandpost.profile.SavedFramesActivity;
import com.jallezo.brandpost.profile.SelectTypeActivity;
import com.jallezo.brandpost.profiles.StartIfNeededShadow;
import com.jallezo.brandpost.sticker.Sticker;
import com.jallezo.brandpost.text.TextSticker;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The post editors from the start: the festival post, the custom post in a poster's frame, the
 * custom post whose frame Saved Frames lists and brings back, and the poster view. Each saved post
 * shows the user's picture under the frame and the primary profile on it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h720dp", shadows = StartIfNeededShadow.class)
public class PostEditorsTest {
    /**
     * rgb(220, 20, 60) fills the whole logo bitmap, so pixels of exactly this colour in a post can
     * only come from the profile's logo.
     */
    static final int LOGO = Color.rgb(220, 20, 60);
    /** The photo CustomPostJobsTest.pickPicture hands over. */
    static final int PHOTO = Color.rgb(200, 80, 40);
    /** The border of the stub data's frame1.png. */
    static final int FRAME = Color.rgb(0x00, 0x79, 0x6B);
    @Rule
    public final AppRun.Server server = new AppRun.Server();
    private final Context context = AppRun.app();
    /**
     * Screenshots from record() go here, one per named step.
     */
    private final File shots = new File("target/editors");

    /** A business profile with a logo of the user's own, as the profile form keeps it. */
    private void businessProfile() throws Exception {
        // A 120x100 logo of one colour is saved as a PNG in filesDir. The profile keeps its
        // absolute path.
        Bitmap logo = Bitmap.createBitmap(120, 100, Bitmap.Config.ARGB_8888);
        logo.eraseColor(LOGO);
        File logoFile = new File(context.getFilesDir(), "logo.png");
        try (FileOutputStream out = new FileOutputStream(logoFile)) {
            logo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        BusinessProfile profile = new BusinessProfile();
        // The tests answer the type dialog with row 0 (business) and expect this profile on the
        // post, so row 0 and type 1 go together.
        profile.setProfile_type(1);
        profile.setName("Sharma Sweets");
        profile.setfMobile("98765 43210");
        profile.setFilepath(logoFile.getAbsolutePath());
        new ProfileRepository(context).insertProfile(profile);
        shadowOf(AppRun.app()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
    }

    /** Answers the profile type dialog with a row (0 business ... 3 NGO). */
    private static void chooseProfileType(int row) {
        // Waits until the latest dialog is a showing AlertDialog with a list. The click below then
        // hits the type list and not some other dialog.
        AppRun.waitFor("the profile type dialog", 15, () -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && ShadowDialog.getLatestDialog().isShowing() && ((AlertDialog) ShadowDialog.getLatestDialog()).getListView() != null);
        ListView types = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // Passes the row as the clicked view's position and as its id.
        types.performItemClick(types.getChildAt(row), row, row);
    }

    /** The poster categories screen, then a category's posters as it opens them. */
    private SelectPosterActivity openCategory(String name) {
        NewTabCategoryPosterActivity screen = AppRun.launch(new Intent(context, NewTabCategoryPosterActivity.class));
        AppRun.waitFor("the categories", 5, () -> !screen.categoryFragment.allCategories.isEmpty());
        for (int i = 0; i < screen.categoryFragment.allCategories.size(); i++) {
            if (screen.categoryFragment.allCategories.get(i).getName().equals(name)) {
                // Category i of allCategories opens at position i + 1 on this screen, so the
                // match's index is shifted by one.
                screen.openCategoryAt(i + 1);
            }
        }
        // The poster screen's intent is caught and launched here, since nothing starts it by
        // itself.
        SelectPosterActivity select = AppRun.launch(AppRun.nextStarted(5));
        AppRun.waitFor("the posters", 15, () -> select.posterAdapter != null);
        return select;
    }

    /** Saves the post once the design is on the canvas, and reads back the image it wrote. */
    private Bitmap savedPost(PostEditorActivity editor, String name) throws Exception {
        // Both flags have to be set; a save made before them would write a post without the design
        // or without the frame.
        AppRun.waitFor("the design and its frame on the canvas", 15, () -> editor.designLaid && editor.frameShown);
        // The screenshot is taken before the save, so it shows the canvas as the user left it.
        AppRun.record(editor, shots, name);
        editor.findViewById(R.id.btnEditorSave).performClick();
        File file = new File(AppRun.startedPassingOver(ImageSaveActivity.class, 10).getStringExtra("filepath"));
        try (FileInputStream in = new FileInputStream(file)) {
            return BitmapFactory.decodeStream(in);
        }
    }

    /** Where the frame of the data (design s times 540 px wide) shows the logo, the name and its border. */
    private static void assertProfileOnFrame(Bitmap post, int s) {
        // s is 1 for a 540 px post and 2 for the 1080 px framed post. The boxes scale by s and the
        // pixel counts by s * s. For example, the logo box from (24, 452) to (114, 528) holds 90 x
        // 76 = 6840 pixels at s = 1 and needs more than 2000; at s = 2 it holds 27360 and needs
        // more than 8000.
        assertEquals(540 * s, post.getWidth());
        assertTrue("logo", AppRun.count(post, LOGO, 24 * s, 452 * s, 114 * s, 528 * s) > 2000 * s * s);
        assertTrue("name", AppRun.count(post, Color.WHITE, 130 * s, 452 * s, 520 * s, 488 * s) > 100 * s * s);
        // The frame's border is checked along the left edge: 12 x 300 = 3600 pixels at s = 1, of
        // which more than 3000 must match.
        assertTrue("frame", AppRun.count(post, FRAME, 0, 100 * s, 12 * s, 400 * s) > 3000 * s * s);
    }

    @Test
    public void festivalPostShowsTheBackgroundWithTheProfile() throws Exception {
        AppRun.signedIn("1", "demo-session-1");
        businessProfile();
        // as CategoryAdapter2 opens a festival's backgrounds
        SelectBackgroundActivity backgrounds = AppRun.launch(new Intent(context, SelectBackgroundActivity.class)
                .putExtra("data", "{\"id\":\"1\",\"name\":\"Diwali\"}").putExtra("pos", 0).putExtra("title", "Diwali")
                .putExtra("categoryId", "1"));
        AppRun.waitFor("the backgrounds", 15, () -> backgrounds.adapter != null && !backgrounds.frames.isEmpty());
        // Binds the rows so that findViewHolderForAdapterPosition(0) is not null.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // Two clicks on row 0, as in BackgroundJobsTest, bring up the profile type dialog.
        backgrounds.binding.rvBg.findViewHolderForAdapterPosition(0).itemView.performClick();
        backgrounds.binding.rvBg.findViewHolderForAdapterPosition(0).itemView.performClick();
        chooseProfileType(0);
        JalleZoActivity editor = AppRun.launch(AppRun.startedPassingOver(JalleZoActivity.class, 15));
        AppRun.waitFor("the background", 15, () -> JalleZoActivity.bitmap != null);

        Bitmap post = savedPost(editor, "festival-post");
        // The box from (20, 20) to (520, 430) lies above the profile strip and holds 500 x 410 =
        // 205000 pixels. More than 150000 of them must show the background colour.
        assertTrue("background", AppRun.count(post, Color.rgb(242, 157, 157), 20, 20, 520, 430) > 150000);
        assertProfileOnFrame(post, 1);
    }

    @Test
    public void framedCustomPostShowsThePhotoUnderThePosterFrame() throws Exception {
        AppRun.signedIn("1", "demo-session-1");
        businessProfile();
        SelectPosterActivity select = openCategory("Good Morning");
        select.binding.btnUseTemplate.performClick();
        chooseProfileType(0);
        // This route waits up to 20 for the frame screen, longer than the other routes.
        CustomPostWithFrameActivity framed = AppRun.launch(AppRun.startedPassingOver(CustomPostWithFrameActivity.class, 20));
        AppRun.waitFor("the frame", 15, () -> CustomPostWithFrameActivity.frameBitmap != null);
        framed.pickButton.performClick();
        CustomPostJobsTest.pickPicture(framed);
        AppRun.waitFor("the photo", 15, () -> framed.photoBitmap != null);

        Bitmap post = savedPost(framed, "framed-post");
        // At the 1080 px scale, the box from (40, 40) to (1040, 860) holds 1000 x 820 = 820000
        // pixels, of which more than 600000 must be the photo. The profile is then checked with s
        // = 2.
        assertTrue("photo", AppRun.count(post, PHOTO, 40, 40, 1040, 860) > 600000);
        assertProfileOnFrame(post, 2);
    }

    @Test
    public void customPostFrameIsSavedListedAndBroughtBack() throws Exception {
        DashBroadActivity dashboard = AppRun.demoDashboard(Manifest.permission.READ_MEDIA_IMAGES);
        businessProfile();
        AppRun.waitFor("the home page", 10, () -> dashboard.homeFragment != null && dashboard.homeFragment.binding != null);
        dashboard.homeFragment.binding.imgCustom.performClick();
        chooseProfileType(0);
        CustomPostActivity editor = AppRun.launch(AppRun.startedPassingOver(CustomPostActivity.class, 10));
        editor.pickButton.performClick();
        CustomPostJobsTest.pickPicture(editor);
        // The editor exposes the picked photo through the static resultBitmap.
        AppRun.waitFor("the photo", 15, () -> CustomPostActivity.resultBitmap != null);
        Bitmap post = savedPost(editor, "custom-post");
        assertTrue("photo", AppRun.count(post, PHOTO, 20, 20, 520, 430) > 150000);
        assertProfileOnFrame(post, 1);

        // My Profile, My Profiles, Business, Saved Frames: the frame with the profile on it
        MyProfileActivity profile = AppRun.launch(new Intent(context, MyProfileActivity.class));
        profile.findViewById(R.id.btnMyProfiles).performClick();
        chooseProfileType(0);
        // The type dialog is answered with row 0 again, so the list shows business profiles, whose
        // Saved Frames holds the frame from the save above.
        SelectTypeActivity list = AppRun.launch(AppRun.startedPassingOver(SelectTypeActivity.class, 5));
        list.binding.savedFramesButton.performClick();
        SavedFramesActivity frames = AppRun.launch(AppRun.startedPassingOver(SavedFramesActivity.class, 5));
        assertEquals(1, frames.frames.size());
        // The saved frame comes back with 3 stickers. Its text stickers, in order, are the
        // profile's name and then its mobile number.
        AppRun.waitFor("the frame", 10, () -> frames.binding.stickerView.stickers.size() == 3);
        List<String> texts = new ArrayList<>();
        for (Sticker sticker : frames.binding.stickerView.stickers) {
            if (sticker instanceof TextSticker) {
                texts.add(((TextSticker) sticker).getRawText());
            }
        }
        assertEquals(java.util.Arrays.asList("Sharma Sweets", "98765 43210"), texts);
        AppRun.record(frames, shots, "saved-frames");

        // its create button brings the saved frame back into the editor, which saves no copy of it
        frames.binding.createButton.performClick();
        CustomPostActivity again = AppRun.launch(AppRun.startedPassingOver(CustomPostActivity.class, 10));
        // A frame brought back is not a new frame, so saving it must not store a copy. The saved
        // frames count for type 1 has to stay at 1 after the second save.
        AppRun.waitFor("the saved frame", 15, () -> again.designLaid);
        assertFalse(again.newFrame);
        // The design takes the saved frame's width and all 3 of its stickers.
        assertEquals(frames.frames.get(0).getWidth(), again.design.getWidth());
        assertEquals(3, again.stickerView.getStickers().size());
        again.pickButton.performClick();
        CustomPostJobsTest.pickPicture(again);
        AppRun.waitFor("the photo", 15, () -> CustomPostActivity.resultBitmap != null);
        savedPost(again, "custom-post-again");
        assertEquals(1, new ProfileRepository(context).getSavedFrames(1).size());
    }

    @Test
    public void posterViewButtonsShowAndWork() throws Exception {
        // This test starts the app without storing a session first.
        AppRun.start();
        SelectPosterActivity select = openCategory("Motivational Quotes");
        // onStatus(0) is called directly for the first poster, in place of a tap on its row.
        select.onStatus(0);
        PosterEditViewActivity view = AppRun.launch(AppRun.startedPassingOver(PosterEditViewActivity.class, 10));
        AppRun.waitFor("the poster", 15, () -> view.posterBitmap != null);
        AppRun.record(view, shots, "poster-view");
        // After layout, each of the four buttons must measure more than 0 in both directions; a
        // 0x0 button draws nothing and cannot be tapped.
        for (View button : new View[]{view.binding.imgBack, view.binding.imgAppShare, view.binding.imgPremium,
                view.binding.imgRating}) {
            assertTrue("a button measures 0x0", button.getWidth() > 0 && button.getHeight() > 0);
        }
        // Share leads to ImageSaveActivity, and back finishes the poster view.
        view.binding.imgAppShare.performClick();
        AppRun.startedPassingOver(ImageSaveActivity.class, 5);
        view.binding.imgBack.performClick();
        assertTrue(view.isFinishing());
    }
}

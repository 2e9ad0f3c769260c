/*
 * Covers backgrounds from the server to the screen that asked for them. A festival's backgrounds
 * are paged, narrowed by a language tag and opened in the editor, and an empty category shows its
 * retry button. A premium user's template is merged and saved, private DNS stops a free user, and
 * the gradient list and the colour picker hand their choice back. Each test first calls start(),
 * which sets the server's DNS check, stores a session, starts the app and grants image read
 * permission. It then launches the screen with an intent built the way the app builds it. The
 * screen size and legacy graphics mode apply to every test in the class.
 */
package com.jallezo.brandpost.assets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.jallezo.brandpost.AppRun;
import com.jallezo.brandpost.R;
import com.jallezo.brandpost.activity.ImageSaveActivity;
import com.jallezo.brandpost.activity.JalleZoActivity;
import com.jallezo.brandpost.activity.PickColorActivity;
import com.jallezo.brandpost.activity.SelectBackgroundActivity;
import com.jallezo.brandpost.database.ProfileRepository;
import com.jallezo.brandpost.fragments2.GradientFragment;
import com.jallezo.brandpost.model.BusinessProfile;
import com.jallezo.brandpost.poster.activity.BackgroundActivity;
import com.jallezo.brandpost.util.FestivalUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

/** Backgrounds of a festival, gradients and colours, from the server to the screen that asked. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.LEGACY)
@Config(qualifiers = "w360dp-h400dp")
public class BackgroundJobsTest {
    @Rule
    public final AppRun.Server server = new AppRun.Server();
    private final Context context = AppRun.app();

    /** A real start of a signed-in user (1 free, 2 premium), with the server's DNS check. */
    private void start(String userId, String session, String dnsCheck) throws Exception {
        // Only privateDnsStopsAFreeUser passes "1" here; the other tests keep the check off with
        // "0".
        server.get().setAppConfig("is_dns_check", dnsCheck);
        FestivalUtils.saveLoginSession(context, "user@mail.example", userId, "gl", session, "{}", 0);
        AppRun.start();
        // Granted after the start, so the background and frame screens can read images without
        // stopping at a permission request.
        shadowOf(AppRun.app()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
    }

    /** The intent CategoryAdapter2 builds for a festival category. */
    private Intent festival(String id) {
        // The category id goes both into the JSON in "data" and into categoryId. isVideo false
        // asks for image backgrounds. Id "99" is the category with no backgrounds.
        return new Intent(context, SelectBackgroundActivity.class).putExtra("data", "{\"id\":\"" + id + "\",\"name\":\"Diwali\"}")
                .putExtra("pos", 0).putExtra("title", "Diwali").putExtra("categoryId", id).putExtra("isVideo", false);
    }

    private static void clickRow(RecyclerView list, int position) {
        // Idling the main looper first binds the rows; otherwise findViewHolderForAdapterPosition
        // can return null and the click would throw.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    @Test
    public void backgroundByLanguageOpensTheEditor() throws Exception {
        start("1", "demo-session-1", "0");
        // A business profile (type 1) is stored before the screen opens, so that choosing a
        // background can go on to the editor.
        BusinessProfile profile = new BusinessProfile();
        profile.setName("Shop");
        profile.setProfile_type(1);
        new ProfileRepository(context).insertProfile(profile);

        SelectBackgroundActivity screen = AppRun.launch(festival("1"));
        // The first page gives 4 frames and 4 language tags. Scrolling 600 px down asks for the
        // next page, which brings the total to 5.
        AppRun.waitFor("the first page", 15, () -> screen.adapter != null && screen.frames.size() == 4);
        assertEquals(4, screen.binding.tags.getChildCount());
        screen.binding.rvBg.scrollBy(0, 600);
        AppRun.waitFor("the second page", 15, () -> screen.frames.size() == 5);

        // The tag at index 2 replaces the list with the 2 Hindi backgrounds; the new adapter is
        // awaited before any row is clicked.
        screen.binding.tags.getChildAt(2).performClick();
        AppRun.waitFor("the Hindi backgrounds", 15, () -> screen.adapter != null && screen.frames.size() == 2);
        // Row 1 is clicked twice, and only then does the profile type dialog show; its entry 0 is
        // picked next.
        clickRow(screen.binding.rvBg, 1);
        clickRow(screen.binding.rvBg, 1);
        AlertDialog types = (AlertDialog) ShadowDialog.getLatestDialog();
        types.getListView().performItemClick(null, 0, 0);
        Intent editor = AppRun.nextStarted(15);
        assertEquals(JalleZoActivity.class.getName(), editor.getComponent().getClassName());
        // The chosen background reaches the editor through the "url" key in the main prefs, not
        // through the intent. Row 1 of the Hindi page is bg05.png.
        assertTrue(FestivalUtils.getMainPrefsString(context, "url").endsWith("images/background/bg05.png"));
        AppRun.launch(editor);
        AppRun.waitFor("the background in the editor", 15, () -> JalleZoActivity.bitmap != null);

        // Category 99 returns no frames, so the error view's retry button becomes visible and
        // frames stays empty.
        SelectBackgroundActivity empty = AppRun.launch(festival("99"));
        AppRun.waitFor("the empty category", 15, () -> empty.binding.error.retryButton.getVisibility() == View.VISIBLE);
        assertEquals(0, empty.frames.size());
    }

    @Test
    public void premiumTemplateIsMergedAndSaved() throws Exception {
        // The premium user gets a template picker dialog as soon as the screen opens, instead of
        // the background rows.
        start("2", "premium-session-2", "0");
        SelectBackgroundActivity screen = AppRun.launch(festival("2"));
        AppRun.waitFor("the template picker", 15, () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().isShowing());
        RecyclerView templates = ShadowDialog.getLatestDialog().findViewById(R.id.rv_custom_frame);
        // Lets the dialog's list bind its rows before row 0 is tapped.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        StickerJobsTest.tap(templates, 0);
        // Picking a template switches the screen into template mode. Next then merges and saves,
        // and the ImageSaveActivity intent names a file that is not empty.
        assertTrue(screen.isTemplateMode);
        screen.binding.txtNext.performClick();
        Intent saved = AppRun.nextStarted(15);
        assertEquals(ImageSaveActivity.class.getName(), saved.getComponent().getClassName());
        assertTrue(new File(saved.getStringExtra("filepath")).length() > 0);
    }

    @Test
    public void privateDnsStopsAFreeUser() throws Exception {
        start("1", "demo-session-1", "1");
        // The DNS check from the config and the static privateDnsActive flag together make a
        // blocked device. The finally block clears the static flag so that it cannot stop the
        // tests that run after this one.
        FestivalUtils.privateDnsActive = true;
        try {
            SelectBackgroundActivity screen = AppRun.launch(festival("1"));
            assertTrue(AppRun.screenText(screen).contains("Private DNS ON"));
            // A free user sees the premium button as the way past the block. Closing the dialog
            // finishes the screen before any frame is loaded.
            assertEquals(View.VISIBLE, ShadowDialog.getLatestDialog().findViewById(R.id.premium_button).getVisibility());
            ShadowDialog.getLatestDialog().findViewById(R.id.close_button).performClick();
            assertTrue(screen.isFinishing());
            assertEquals(0, screen.frames.size());
        } finally {
            FestivalUtils.privateDnsActive = false;
        }
    }

    @Test
    public void gradientColourAndPickedColourReachTheirCaller() throws Exception {
        start("1", "demo-session-1", "0");
        BackgroundActivity backgrounds = AppRun.launch(new Intent(context, BackgroundActivity.class));
        // The first fragment of BackgroundActivity is the gradient list. The server has 3
        // gradients, and tapping index 1 returns g2.png to the caller.
        GradientFragment gradients = (GradientFragment) backgrounds.getSupportFragmentManager().getFragments().get(0);
        AppRun.waitFor("the gradients", 15, () -> gradients.adapter != null);
        assertEquals(3, gradients.adapter.getItemCount());
        StickerJobsTest.tap(gradients.binding.gradientList, 1);
        assertEquals("g2.png", StickerJobsTest.returnedFile(backgrounds).getName());

        // the eyedropper: the colour under the finger
        Bitmap picture = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        // One colour fills all 40x40 pixels, so any touch inside gives rgb(51, 102, 204): 51 is
        // 0x33, 102 is 0x66 and 204 is 0xCC, which gives "#3366CC".
        picture.eraseColor(Color.rgb(51, 102, 204));
        // The picker takes its image from the static previewBitmap rather than from the intent, so
        // the image is set before the launch.
        FestivalUtils.previewBitmap = picture;
        PickColorActivity picker = AppRun.launch(new Intent(context, PickColorActivity.class));
        // ACTION_DOWN at (10, 10), with down time, event time and meta state all 0, lies inside
        // the 40x40 picture.
        picker.binding.imagePreview.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 10, 10, 0));
        assertEquals("Color Code : #3366CC", picker.binding.colorCode.getText().toString());
        picker.binding.btnDone.performClick();
        // Done sets RESULT_OK and leaves the picked colour's int in lastSelectedIndex.
        assertEquals(android.app.Activity.RESULT_OK, shadowOf(picker).getResultCode());
        assertEquals(Color.rgb(51, 102, 204), FestivalUtils.lastSelectedIndex);
    }
}

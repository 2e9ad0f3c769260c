/*
 * Drives three poster tools under Robolectric against the server that AppRun.Server supplies: the
 * brand kit screen, the logo library and the shape crop screen. Each test launches a screen with
 * AppRun.launch and works it through its bindings or dialogs. It then checks what the screen
 * stored or handed back as its activity result. Picture picking reuses
 * CustomPostJobsTest.pickPicture, and results are read through StickerJobsTest.returnedFile, so
 * the tests share those helpers' waits and checks. The crop tests set FestivalUtils.sourceBitmap
 * before the launch, because the crop screen gets no extras and its output is compared with that
 * bitmap's colour.
 */
package com.jallezo.brandpost.assets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;

import com.jallezo.brandpost.AppRun;
import com.jallezo.brandpost.logo.LogoListFragment;
import com.jallezo.brandpost.poster.addlogo.AddLogoActivity;
import com.jallezo.brandpost.poster.brandkit.BrandKitActivity;
import com.jallezo.brandpost.poster.shapecrop.ShapeCropActivity;
import com.jallezo.brandpost.util.FestivalUtils;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

/** Brand kit, logo library and shape crop, each handing its result to the screen that opened it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.LEGACY)
public class PosterToolJobsTest {
    @Rule
    public final AppRun.Server server = new AppRun.Server();
    private final Context context = AppRun.app();

    @Before
    public void start() throws Exception {
        // Runs before each test, so every test starts from whatever AppRun.start prepares.
        AppRun.start();
    }

    /** Chooses "Gallery" in the picker dialog, then hands a picture back. */
    private static void pickFromGallery(Activity screen) throws Exception {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        // Item 0 of the latest dialog is taken to be Gallery, and the picture itself comes from
        // the helper shared with CustomPostJobsTest.
        CustomPostJobsTest.pickPicture(screen);
    }

    /**
     * Searches the whole view tree of the latest dialog, so the button is found however deep the
     * layout nests it, and null comes back when no button has that text.
     */
    private static Button dialogButton(String text) {
        return findButton((ViewGroup) ShadowDialog.getLatestDialog().getWindow().getDecorView(), text);
    }

    private static Button findButton(ViewGroup group, String text) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            // contentEquals compares the characters, so a label held as another CharSequence type
            // still matches the plain String.
            if (child instanceof Button && text.contentEquals(((Button) child).getText())) return (Button) child;
            // Depth-first: a nested group that holds a match returns it before later siblings are
            // looked at.
            if (child instanceof ViewGroup && findButton((ViewGroup) child, text) != null) return findButton((ViewGroup) child, text);
        }
        // Null when neither this group nor anything below it holds a button with the text.
        return null;
    }

    @Test
    public void brandKitKeepsColoursAndLogos() throws Exception {
        BrandKitActivity kit = AppRun.launch(new Intent(context, BrandKitActivity.class));
        kit.binding.businessNameInput.setText("Sun Traders");
        kit.binding.addColorButton.performClick();
        // Accepts the colour dialog as it opens, and the reopened kit is expected to list #000000
        // as its first colour.
        dialogButton("Pick").performClick();
        // Two rounds of add-then-pick give the kit two logos, and both the list and the reloaded
        // kit must show them.
        for (int i = 0; i < 2; i++) {
            kit.binding.addLogoButton.performClick();
            pickFromGallery(kit);
        }
        // Lets queued main-thread work run so the recycler lays out its rows, because
        // getChildCount counts laid-out rows, not adapter items.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(2, kit.binding.logoRecyclerView.getChildCount());
        kit.binding.saveButton.performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(kit).getResultCode());

        // A fresh launch must restore the name, the colour and both logos, which proves the save
        // wrote them out, and the second logo path must name a file that exists.
        BrandKitActivity again = AppRun.launch(new Intent(context, BrandKitActivity.class));
        assertEquals("Sun Traders", again.binding.businessNameInput.getText().toString());
        assertEquals("#000000", again.colorList.get(0));
        assertEquals(2, again.logoPaths.size());
        assertTrue(new File(again.logoPaths.get(1)).exists());
    }

    @Test
    public void addedLogoIsHandedBack() throws Exception {
        AddLogoActivity logos = AppRun.launch(new Intent(context, AddLogoActivity.class));
        LogoListFragment list = logos.contentFragment;
        assertEquals(0, list.logos.size());
        logos.findViewById(com.jallezo.brandpost.R.id.btn_add_logo).performClick();
        pickFromGallery(logos);
        assertEquals(1, list.logos.size());
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // Tapping the first row hands that logo back, and it must be the same file the library
        // holds at index 0.
        list.logoList.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(list.logos.get(0), StickerJobsTest.returnedFile(logos));
    }

    /** The first shape, the circle, keeps the picture's middle and clears its corners. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void circleCropKeepsTheMiddle() {
        // A 300 by 300 opaque green square, drawn in NATIVE mode so pixels are really rendered. A
        // circle keeps the green middle, while pixels 3 in from the top-left and 4 in from the
        // bottom-right lie outside any inscribed circle and must be fully transparent.
        Bitmap picture = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.rgb(30, 140, 70));
        // The crop screen is launched with no extras, so its picture is the one left in this
        // static field, which has to be set first.
        FestivalUtils.sourceBitmap = picture;
        ShapeCropActivity crop = AppRun.launch(new Intent(context, ShapeCropActivity.class));
        // Waits until cropBitmap is filled, which the test treats as the first shape's result.
        AppRun.waitFor("the circle", 15, () -> crop.cropBitmap != null);
        // Lays the window out (BrowseRun.tapItem relies on the same call for this) before saving.
        AppRun.screenshot(crop);
        crop.binding.btnSave.performClick();
        Bitmap saved = android.graphics.BitmapFactory.decodeFile(StickerJobsTest.returnedFile(crop).getPath());
        // The middle pixel must keep the exact source colour, so the crop neither tints nor blends
        // it.
        assertEquals(Color.rgb(30, 140, 70), saved.getPixel(saved.getWidth() / 2, saved.getHeight() / 2));
        assertEquals(0, Color.alpha(saved.getPixel(3, 3)));
        assertEquals(0, Color.alpha(saved.getPixel(saved.getWidth() - 4, saved.getHeight() - 4)));
    }

    @Test
    public void pictureIsCutToAShapeAndFilled() {
        // A 200 by 100 picture, wider than it is tall. After launch the change_ratio preference is
        // expected to read "true".
        Bitmap picture = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.rgb(30, 140, 70));
        FestivalUtils.sourceBitmap = picture;
        ShapeCropActivity crop = AppRun.launch(new Intent(context, ShapeCropActivity.class));
        AppRun.waitFor("the first shape", 15, () -> crop.cropBitmap != null);
        assertEquals(3, crop.shapeList.size());
        assertEquals("true", FestivalUtils.getMainPrefsString(context, "change_ratio"));

        crop.binding.tabGradients.performClick();
        AppRun.waitFor("the gradients", 15, () -> crop.gradientAdapter != null);
        StickerJobsTest.tap(crop.binding.rvGradients, 1);
        // Both conditions are checked together, so the wait ends only once the preview shows and
        // the mask has become 128 pixels wide.
        AppRun.waitFor("the gradient fill", 15, () -> crop.binding.imgFillPreview.getVisibility() == View.VISIBLE
                && crop.maskBitmap.getWidth() == 128);

        crop.binding.tabPatterns.performClick();
        // The patterns load asynchronously; two are expected, and position 1 must be the one named
        // Dots.
        AppRun.waitFor("the patterns", 15, () -> crop.patternList.size() == 2);
        StickerJobsTest.tap(crop.binding.rvPatterns, 1);
        assertEquals("Dots", crop.selectedPattern.getName());

        crop.binding.btnSave.performClick();
        File saved = StickerJobsTest.returnedFile(crop);
        // The handed-back file is expected in a folder named .Images.
        assertTrue(saved.getParentFile().getName().equals(".Images"));
    }
}

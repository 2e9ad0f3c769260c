/*
 * Opens the background eraser and the photo editor from the profile forms, works them through
 * their own bindings and touch events, and then checks what the form holds and uploads. Pictures
 * are written to the cache directory as PNGs: a red and blue split for the eraser, and seeded
 * noise large enough to be scaled down. editFirstProfile takes a profile the dashboard has synced
 * from the test server, opens its form from the list screen, runs the editor for a result, and
 * returns the form for checks.
 */
package com.jallezo.brandpost.profiles;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.bravonex.ui.activity.EditPhotoActivity;
import com.jallezo.brandpost.AppRun;
import com.jallezo.brandpost.R;
import com.jallezo.brandpost.profile.AddBusinessProfileActivity;
import com.jallezo.brandpost.profile.AddPoliticalProfileActivity;
import com.jallezo.brandpost.profile.SelectTypeActivity;
import com.jallezo.brandpost.database.ProfileRepository;
import android.content.Intent;
import com.jallezo.brandpost.cutout.EraserActivity;
import com.jallezo.brandpost.profile.AddNGOProfileActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

/**
 * The picture tools the profile screens open on a picked picture: the background eraser and the
 * photo editor, their results handed back to the profile screen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = StartIfNeededShadow.class)
public class EditorsTest {
    @Rule
    public final AppRun.Server server = new AppRun.Server();

    /** A picture with a red left half and a blue right half. */
    private static Uri halves(String name) throws Exception {
        // Blue fills all 200 by 200 pixels and red then covers x 0 to 100, so x below 100 is red
        // and x 100 and above is blue.
        Bitmap bitmap = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        Paint red = new Paint();
        red.setColor(Color.RED);
        new Canvas(bitmap).drawRect(0, 0, 100, 200, red);
        File file = new File(AppRun.app().getCacheDir(), name + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(file);
    }

    /** A finger along the bitmap points given (x, y pairs), with the offsets the eraser applies for its tool. */
    private static void drag(EraserActivity eraser, float yOffset, float... points) {
        // Worked example: at zoom 2 with an image offset of (10, 30) and a yOffset of 5, bitmap
        // point (120, 20) is sent at (250, 75).
        float zoom = eraser.getZoom();
        float dx = eraser.getImageTransform().x;
        float dy = eraser.getImageTransform().y + yOffset;
        long time = SystemClock.uptimeMillis();
        for (int i = 0; i < points.length; i += 2) {
            // The first pair is the down and every later pair is a move, each stamped i ms after
            // the start so that times increase.
            int action = i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE;
            eraser.binding.canvasView.dispatchTouchEvent(MotionEvent.obtain(time, time + i, action,
                    points[i] * zoom + dx, points[i + 1] * zoom + dy, 0));
        }
        // The up repeats the last point, so points must hold at least one pair.
        int last = points.length - 2;
        eraser.binding.canvasView.dispatchTouchEvent(MotionEvent.obtain(time, time + points.length, MotionEvent.ACTION_UP,
                points[last] * zoom + dx, points[last + 1] * zoom + dy, 0));
        AppRun.waitFor("the stroke", 1, () -> true);
    }

    private static void record(android.app.Activity activity, String name) {
        try {
            AppRun.record(activity, new File("target/profiles"), name);
        } catch (java.io.IOException e) {
            // The capture is wrapped so that it can be called from the lambdas passed to
            // editFirstProfile, whose Consumer cannot throw a checked exception; a failed capture
            // fails the test.
            throw new AssertionError(e);
        }
    }

    private static int alpha(EraserActivity eraser, int x, int y) {
        // This reads the alpha of one work bitmap pixel, where 0 means erased and 255 means fully
        // kept.
        return Color.alpha(eraser.workBitmap.getPixel(x, y));
    }

    /** A photo of noise: as PNG it is over 1 MB, which the profile screens scale down. */
    private static Uri noise(String name) throws Exception {
        // A fixed seed gives the same 800 by 800 picture on every run. Each pixel is opaque with
        // random RGB, which PNG cannot compress much, so the 800 × 800 × 3 bytes of colour keep
        // the file well over 1 MB.
        java.util.Random random = new java.util.Random(7);
        int[] pixels = new int[800 * 800];
        for (int i = 0; i < pixels.length; i++) {
            pixels[i] = 0xFF000000 | random.nextInt(0xFFFFFF);
        }
        File file = new File(AppRun.app().getCacheDir(), name + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(pixels, 800, 800, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(file);
    }

    /** Opens the list of one kind, edits its first profile, and runs the photo editor from the photo's sheet. */
    private static <T extends android.app.Activity> T editFirstProfile(int selectType, Class<T> screen,
            java.util.function.Function<T, android.view.View> photo, int editButton,
            java.util.function.Consumer<EditPhotoActivity> edit) {
        // select_type picks which kind of profile the list shows, and the title extra is set
        // alongside it.
        Intent intent = new Intent(AppRun.app(), SelectTypeActivity.class);
        intent.putExtra("select_type", selectType);
        intent.putExtra("title", "Profiles");
        SelectTypeActivity list = AppRun.launch(intent);
        AppRun.waitFor("the list", 5, () -> list.binding.profileRecycler.getAdapter() != null);
        ProfileRun.tapRow(list.binding.profileRecycler, 0);
        // Tapping the first row starts the form, which startedPassingOver catches and launch
        // brings up.
        T form = AppRun.launch(AppRun.startedPassingOver(screen, 5));
        photo.apply(form).performClick();
        ProfileRun.clickInDialog(editButton);
        // The editor runs for its result. The wait on previewBitmap lets the photo load before the
        // caller's edits, and save hands the result back to the form.
        ProfileRun.runForResult(form, (EditPhotoActivity editor) -> {
            AppRun.waitFor("the photo", 5, () -> editor.previewBitmap != null);
            edit.accept(editor);
            editor.binding.save.performClick();
        });
        // The form is returned so that the caller can read its profile after the result arrives.
        return form;
    }

    @Test
    public void photoEditorResultBecomesTheProfilePhoto() throws Exception {
        ProfileRun.serverProfile(server.get(), 1, "Sunrise Bakery", 1, new File(noise("shop").getPath()));
        AppRun.demoDashboard(Manifest.permission.READ_MEDIA_IMAGES);
        ProfileRepository store = new ProfileRepository(AppRun.app());
        AppRun.waitFor("the profile", 10, () -> store.getProfilesByType(1).size() == 1);
        // The local path of the synced photo is kept so the test can show that the edit replaces
        // it with a new file.
        String picked = store.getProfilesByType(1).get(0).getProfilePhoto();
        assertTrue(new File(picked).isFile());

        AddBusinessProfileActivity business = editFirstProfile(1, AddBusinessProfileActivity.class,
                form -> form.binding.imgProfilePhoto, R.id.btn_edit_photo, editor -> {
                    // The taps go tool row 0 then filter row 1, then tool row 1 then filter row 3;
                    // the two picks are expected at entries 0 and 2 of filterConfigs.
                    ProfileRun.tapRow(editor.binding.rvConstraintTools, 0);
                    ProfileRun.tapRow(editor.binding.rvFilterView, 1);
                    ProfileRun.tapRow(editor.binding.rvConstraintTools, 1);
                    ProfileRun.tapRow(editor.binding.rvFilterView, 3);
                    assertEquals("@adjust lut filter/lomo1.webp 0.90", editor.filterConfigs.get(0));
                    assertEquals("#unpack @krblend sr dust/dust_3.webp 100.00", editor.filterConfigs.get(2));
                    record(editor, "editor");
                });

        String edited = business.profile.getProfilePhoto();
        assertNotEquals(picked, edited);
        // The edited photo comes back 720 wide, down from the 800 pixel noise.
        assertEquals(720, BitmapFactory.decodeStream(new FileInputStream(edited)).getWidth());
        // The uploaded photo value is read before the save, so the test can show that the update
        // sends a different one.
        String uploaded = server.get().profiles().get(0).get("profile_photo").getAsString();
        business.binding.btnSave.performClick();
        AppRun.waitFor("the update", 10, business::isFinishing);
        assertNotEquals(uploaded, server.get().profiles().get(0).get("profile_photo").getAsString());
    }

    /** An edited photo over 1 MB is scaled down from the editor's file (the editor hands back no data). */
    @Test
    public void largeEditedPhotosReachThePoliticalAndNgoProfiles() throws Exception {
        // One noise file seeds both a political profile (type 3) and an NGO profile (type 4), and
        // the wait is on the NGO one.
        File photo = new File(noise("big").getPath());
        ProfileRun.serverProfile(server.get(), 3, "People's Progress Party", 1, photo);
        ProfileRun.serverProfile(server.get(), 4, "Green Earth", 1, photo);
        AppRun.demoDashboard(Manifest.permission.READ_MEDIA_IMAGES);
        ProfileRepository store = new ProfileRepository(AppRun.app());
        AppRun.waitFor("the profiles", 10, () -> store.getProfilesByType(4).size() == 1);

        AddPoliticalProfileActivity political = editFirstProfile(3, AddPoliticalProfileActivity.class,
                form -> form.binding.ivProfile, R.id.edit_image_option, editor -> { });
        assertNotEquals(store.getProfilesByType(3).get(0).getFilepath(), political.profile.getFilepath());
        assertEquals(720, BitmapFactory.decodeStream(new FileInputStream(political.profile.getFilepath())).getWidth());

        AddNGOProfileActivity ngo = editFirstProfile(4, AddNGOProfileActivity.class,
                form -> form.binding.imgProfilePhoto, R.id.btn_edit, editor -> { });
        assertNotEquals(store.getProfilesByType(4).get(0).getFilepath(), ngo.profile.getFilepath());
        assertEquals(720, BitmapFactory.decodeStream(new FileInputStream(ngo.profile.getFilepath())).getWidth());
    }

    @Test
    public void eraserCutsTheLogoOut() throws Exception {
        // A new NGO form is opened from the dashboard, and item 0 of its logo sheet after the pick
        // leads to the eraser.
        AddNGOProfileActivity ngo = ProfileRun.openFromDashboard(AppRun.demoDashboard(Manifest.permission.READ_MEDIA_IMAGES), 3, AddNGOProfileActivity.class);
        ngo.binding.imgLogo.performClick();
        ProfileRun.pick(ngo, halves("logo"));
        ProfileRun.clickDialogItem(0);
        ProfileRun.runForResult(ngo, (EraserActivity eraser) -> {
            AppRun.waitFor("the picture", 5, () -> eraser.workBitmap != null);
            // brush: a stroke across the blue half, then undo and redo it
            drag(eraser, eraser.eraserSize, 120, 20, 140, 20, 160, 20, 180, 20);
            assertEquals(0, alpha(eraser, 150, 20));
            // Clicking redoButton brings the erased pixel back to full alpha, and undoButton
            // erases it again, which is the order these assertions expect.
            eraser.binding.redoButton.performClick();
            assertEquals(255, alpha(eraser, 150, 20));
            eraser.binding.undoButton.performClick();
            assertEquals(0, alpha(eraser, 150, 20));
            // tap fill: the red half goes, the blue stays
            eraser.binding.restoreModeButton.performClick();
            drag(eraser, eraser.dpOffset, 50, 100);
            // The fill does not finish at once, so the wait needs both the tapped pixel cleared
            // and the progress layout gone before further checks.
            AppRun.waitFor("the fill", 5, () -> alpha(eraser, 50, 100) == 0
                    && eraser.binding.progressLayout.getVisibility() != android.view.View.VISIBLE);
            // Point (5, 190) lies in the red half far from the tap, so the fill reached all of the
            // connected red, while (150, 100) in the blue half stays.
            assertEquals(0, alpha(eraser, 5, 190));
            assertEquals(255, alpha(eraser, 150, 100));
            // restore brush: paints the red back along its path
            eraser.binding.maskModeButton.performClick();
            drag(eraser, eraser.eraserSize, 20, 150, 40, 150, 60, 150, 80, 150);
            assertEquals(Color.RED, eraser.workBitmap.getPixel(50, 150));
            // lasso: keeps what is inside the loop
            eraser.binding.eraseModeButton.performClick();
            // The loop starts and ends at (110, 110), closing a square from 110 to 190 on both
            // axes. Point (150, 60) lies outside it and is cleared, while (150, 150) inside stays
            // blue.
            drag(eraser, eraser.eraserSize, 110, 110, 190, 110, 190, 190, 110, 190, 110, 110);
            assertEquals(0, alpha(eraser, 150, 60));
            assertEquals(Color.BLUE, eraser.workBitmap.getPixel(150, 150));
            record(eraser, "eraser");
            eraser.binding.exportButton.performClick();
        });
        // Exporting returns the picture to the form, which still runs its crop before keeping the
        // logo.
        ProfileRun.crop(ngo);

        Bitmap logo = BitmapFactory.decodeStream(new FileInputStream(ngo.profile.getBusinessId()));
        // The kept logo file is checked at a quarter and at three quarters of its size: the
        // top-left point must be transparent and the bottom-right point opaque.
        assertEquals(0, Color.alpha(logo.getPixel(logo.getWidth() / 4, logo.getHeight() / 4)));
        assertNotEquals(0, Color.alpha(logo.getPixel(logo.getWidth() * 3 / 4, logo.getHeight() * 3 / 4)));
    }
}

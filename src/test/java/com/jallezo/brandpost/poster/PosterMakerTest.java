/*
 * Walks the poster editor from a signed-in start. A business profile with a generated logo is
 * stored, the poster categories screen opens a category's posters, and "use template" launches
 * PosterMakerActivity with the template's texts and image box filled from the profile. The tests
 * edit stickers on that canvas, answer the screens it opens for a result with RESULT_OK intents,
 * save into FestivalUtils.saveDirectory while checking pixel regions of the written file, and
 * reopen a saved design from its stored JSON. Further tests check the sign-in and premium gates on
 * a template, a political profile's sticker screen and a framed category poster that is saved and
 * shared. setUp and tearDown keep the shared gallery folder in place and empty.
 */
package com.jallezo.brandpost.poster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.jallezo.brandpost.AppRun;
import com.jallezo.brandpost.activity.PickColorActivity;
import com.jallezo.brandpost.activity.PoliticalStickerActivity;
import com.jallezo.brandpost.activity.SelectPosterActivity;
import com.jallezo.brandpost.activity.StickerActivity;
import com.jallezo.brandpost.database.ProfileRepository;
import com.jallezo.brandpost.fonts.FontsActivity;
import com.jallezo.brandpost.model.BackgroundPreview;
import com.jallezo.brandpost.model.BusinessProfile;
import com.jallezo.brandpost.login.LoginActivity;
import com.jallezo.brandpost.poster.activity.BackgroundActivity;
import com.jallezo.brandpost.poster.activity.ImagePreviewActivity;
import com.jallezo.brandpost.poster.addlogo.AddLogoActivity;
import com.jallezo.brandpost.poster.brandkit.BrandKitActivity;
import com.jallezo.brandpost.poster.shapecrop.ShapeCropActivity;
import com.jallezo.brandpost.poster.tools.ToolsActivity;
import com.jallezo.brandpost.profiles.StartIfNeededShadow;
import com.jallezo.brandpost.poster.activity.ImageSaveActivity;
import com.jallezo.brandpost.poster.activity.NewTabCategoryPosterActivity;
import com.jallezo.brandpost.poster.activity.PosterEditViewActivity;
import com.jallezo.brandpost.poster.activity.PosterMakerActivity;
import com.jallezo.brandpost.poster.activity.TagPosterActivity;
import com.jallezo.brandpost.sticker.Sticker;
import com.jallezo.brandpost.sticker.StickerView;
import com.jallezo.brandpost.text.EditableSticker;
import com.jallezo.brandpost.text.TextSticker;
import com.jallezo.brandpost.util.FestivalUtils;
import com.welrovo.PaymentActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Making a poster from the start: a brand poster template chosen in its category, shown on the
 * canvas with the primary profile's name and logo, edited, saved and reopened from My Designs.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h720dp", shadows = StartIfNeededShadow.class)
public class PosterMakerTest {
    /**
     * Fill of the generated logo. The saved poster must contain more than 2000 pixels of it in the
     * logo's region.
     */
    static final int LOGO_COLOR = Color.rgb(220, 20, 60);
    @Rule
    public final AppRun.Server server = new AppRun.Server();
    private Context context;
    /**
     * Folder for the screens that AppRun.record writes in these tests.
     */
    private final File shots = new File("target/poster");

    @Before
    public void setUp() throws Exception {
        // The external storage root is set to the gallery folder's grandparent: for a save
        // directory a/b/c the root is a.
        context = AppRun.app();
        // As on a device, the public Pictures folder (the gallery folder) lies in external storage,
        // which the file provider shares from.
        ShadowEnvironment.setExternalStorageDirectory(
                new File(FestivalUtils.saveDirectory).getParentFile().getParentFile().toPath());
    }

    @After
    public void tearDown() {
        // the gallery folder is a static path that outlives the test: empty it again
        File[] saved = new File(FestivalUtils.saveDirectory).listFiles();
        // listFiles returns null when the folder does not exist, as when a test saved nothing, and
        // the loop then does nothing.
        for (int i = 0; saved != null && i < saved.length; i++) {
            saved[i].delete();
        }
    }

    /** The real start of a signed-in user, then a business profile with a logo of the user's own. */
    private void startWithProfile() throws Exception {
        // Signs in as user "1" with a session token, as the template screens require before "use
        // template" opens the canvas.
        AppRun.signedIn("1", "demo-session-1");
        // A solid 120×100 bitmap written as logo.png. Its path becomes the profile's filepath, so
        // the canvas's image box can be found by that file name.
        Bitmap logo = Bitmap.createBitmap(120, 100, Bitmap.Config.ARGB_8888);
        logo.eraseColor(LOGO_COLOR);
        File logoFile = new File(context.getFilesDir(), "logo.png");
        try (FileOutputStream out = new FileOutputStream(logoFile)) {
            logo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        BusinessProfile profile = new BusinessProfile();
        // Profile type 1 here; the political test below uses type 3.
        profile.setProfile_type(1);
        profile.setName("Sharma Sweets");
        profile.setfMobile("98765 43210");
        profile.setFilepath(logoFile.getAbsolutePath());
        // Stored through ProfileRepository so the canvas reads this profile's name, mobile and
        // logo when the template loads.
        new ProfileRepository(context).insertProfile(profile);
    }

    /** The poster categories screen, then a category's posters as it opens them. */
    private SelectPosterActivity openCategory(String name) {
        NewTabCategoryPosterActivity screen = AppRun.launch(new Intent(context, NewTabCategoryPosterActivity.class));
        // allCategories is filled after launch; the loop below needs it non-empty.
        AppRun.waitFor("the categories", 5, () -> !screen.categoryFragment.allCategories.isEmpty());
        for (int i = 0; i < screen.categoryFragment.allCategories.size(); i++) {
            if (screen.categoryFragment.allCategories.get(i).getName().equals(name)) {
                // The position passed is the list index plus one. A name matching several
                // categories opens each of them, and nextStarted below takes the intent that is
                // returned first.
                screen.openCategoryAt(i + 1);
            }
        }
        SelectPosterActivity select = AppRun.launch(AppRun.nextStarted(5));
        // posterAdapter stays null until the first page of posters arrives, so posters and
        // onStatus are used only after this wait.
        AppRun.waitFor("the first page of posters", 15, () -> select.posterAdapter != null);
        return select;
    }

    /** Chooses the poster at position, presses "use template" and opens the canvas it asks for. */
    private PosterMakerActivity useTemplate(SelectPosterActivity select, int position) {
        // measure(0, 0) passes UNSPECIFIED specs (MeasureSpec value 0) to the grid before a poster
        // is selected.
        select.binding.rvPosters.measure(0, 0);
        select.onStatus(position);
        select.binding.btnUseTemplate.performClick();
        // The template's click must start PosterMakerActivity; templateLoaded then marks the
        // template's stickers as placed.
        Intent next = AppRun.nextStarted(20);
        assertEquals(PosterMakerActivity.class.getName(), next.getComponent().getClassName());
        PosterMakerActivity maker = AppRun.launch(next);
        AppRun.waitFor("the template on the canvas", 10, () -> maker.templateLoaded);
        return maker;
    }

    /**
     * Returns the first TextSticker whose raw text equals the given string exactly, embedded
     * newlines included, or null when none does, so assertNotNull checks presence.
     */
    private static TextSticker textSaying(StickerView view, String text) {
        for (Sticker sticker : view.getStickers()) {
            if (sticker instanceof TextSticker && text.equals(((TextSticker) sticker).getRawText())) {
                return (TextSticker) sticker;
            }
        }
        return null;
    }

    /**
     * Matches on the end of the image path, so a file name finds the sticker wherever the file is
     * stored; null when no sticker matches.
     */
    private static EditableSticker imageOf(StickerView view, String fileName) {
        for (Sticker sticker : view.getStickers()) {
            if (sticker instanceof EditableSticker && ((EditableSticker) sticker).getImagePath().endsWith(fileName)) {
                return (EditableSticker) sticker;
            }
        }
        return null;
    }

    /** The canvas's stickers from the bottom up: a text by its words, an image by its file's name. */
    private static List<String> layers(StickerView view) {
        List<String> layers = new ArrayList<>();
        for (Sticker sticker : view.getStickers()) {
            layers.add(sticker instanceof TextSticker ? ((TextSticker) sticker).getRawText()
                    : new File(((EditableSticker) sticker).getImagePath()).getName());
        }
        return layers;
    }

    private static float[] center(StickerView view, Sticker sticker) {
        // Averages the x,y pairs at indexes 0–1 and 6–7 of the sticker's eight corner values,
        // taken as opposite corners. Corners (10,20) and (110,80) give the centre (60,50).
        float[] points = view.getStickerPoints(sticker);
        return new float[]{(points[0] + points[6]) / 2, (points[1] + points[7]) / 2};
    }

    /**
     * Sends one touch gesture: down at from, four moves at quarter steps 20 ms apart, and up at
     * the full offset after 120 ms. A dx of 40 moves to +10, +20, +30 and +40.
     */
    private static void drag(StickerView view, float[] from, float dx, float dy) {
        long down = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, from[0], from[1], 0));
        for (int step = 1; step <= 4; step++) {
            view.dispatchTouchEvent(MotionEvent.obtain(down, down + step * 20, MotionEvent.ACTION_MOVE,
                    from[0] + dx * step / 4, from[1] + dy * step / 4, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(down, down + 120, MotionEvent.ACTION_UP, from[0] + dx, from[1] + dy, 0));
    }

    @Test
    public void templateFromTheStartIsEditedSavedAndReopened() throws Exception {
        startWithProfile();
        SelectPosterActivity select = openCategory("Brand Posters");
        // The first page of "Brand Posters" holds four posters and the category has no tags.
        assertEquals(4, select.posters.size());
        assertTrue(select.categoryTags.isEmpty());
        PosterMakerActivity maker = useTemplate(select, 0);
        StickerView canvas = maker.stickerView;
        AppRun.record(maker, shots, "1-template");

        // the template's name and mobile texts show the profile; its image box shows the logo
        assertNotNull(textSaying(canvas, "Sharma Sweets"));
        assertNotNull(textSaying(canvas, "98765 43210"));
        // "Happy Diwali" is the template's own headline, and poster_star.png is its image that is
        // dragged and reordered below.
        assertNotNull(textSaying(canvas, "Happy Diwali"));
        assertNotNull(imageOf(canvas, "logo.png"));
        EditableSticker star = imageOf(canvas, "poster_star.png");
        assertNotNull(star);

        // a text is added and styled
        maker.binding.lnrMain.btnAddText.performClick();
        // The add-text dialog is the latest one shown; its first EditText, found depth-first,
        // takes the words.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        findEditText(dialog).setText("Open till 9 pm");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppRun.waitFor("the new text", 5, () -> textSaying(canvas, "Open till 9 pm") != null);
        TextSticker added = textSaying(canvas, "Open till 9 pm");
        // The new text becomes the current sticker, so the text panel's buttons below act on it.
        assertEquals(added, canvas.getCurrentSticker());
        maker.textPanel.btnBoldFont.performClick();
        maker.textPanel.rvTextColorText.measure(0, 0);
        // The colour list is measured before the colour is set, the same way the grid is measured
        // before a poster is selected.
        maker.setTextColor(Color.parseColor("#FFEB3B"));
        maker.textPanel.txtStrokeEnable.performClick();
        maker.textPanel.btnShadowRight.performClick();
        maker.textPanel.imgTextRight.performClick();
        assertTrue(added.isBold());
        assertEquals(Color.parseColor("#FFEB3B"), added.getTextColor());
        assertTrue(added.isOutlined());
        assertTrue(added.isShadowEnabled());
        // imgTextRight is the step that brings the curve angle to 30.
        assertEquals(30, added.curveAngle);
        // layEdit reopens the dialog filled with the current sticker's text. The change must reach
        // curvedText as well as the raw text.
        maker.textPanel.layEdit.performClick();
        AlertDialog edit = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Open till 9 pm", findEditText(edit).getText().toString());
        findEditText(edit).setText("Open till 10 pm");
        edit.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppRun.waitFor("the changed text", 5, () -> "Open till 10 pm".equals(added.getRawText()));
        assertEquals("Open till 10 pm", added.curvedText.toString());
        maker.textPanel.txtShadow.performClick();
        AppRun.record(maker, shots, "2-text");

        // the star is dragged; undo puts it back, redo moves it again
        float[] before = center(canvas, star);
        // The drag starts on the star's centre and moves it by 40,30; its new centre must be
        // within 1 px of that offset.
        drag(canvas, before, 40, 30);
        float[] moved = center(canvas, star);
        assertEquals(before[0] + 40, moved[0], 1);
        assertEquals(before[1] + 30, moved[1], 1);
        maker.binding.btnUndo.performClick();
        // After undo the star is looked up again rather than reused. The redo check below works on
        // this looked-up sticker.
        star = imageOf(canvas, "poster_star.png");
        assertEquals(before[0], center(canvas, star)[0], 1);
        assertEquals(before[1], center(canvas, star)[1], 1);
        maker.binding.btnRedo.performClick();
        assertEquals(moved[0], center(canvas, star)[0], 1);
        AppRun.record(maker, shots, "2-edited");

        // the preview shows the poster without the selection
        maker.binding.btnPreview.performClick();
        ImagePreviewActivity preview = AppRun.launch(AppRun.nextStarted(5));
        // The preview bitmap is 540 px wide, the same width as the saved poster checked below.
        assertEquals(540, ((BitmapDrawable) preview.binding.previewImage.getDrawable()).getBitmap().getWidth());
        preview.finish();

        // the headline goes under the pictures
        canvas.setCurrentSticker(textSaying(canvas, "Happy Diwali"));
        // Two presses of back-layer bring the headline to index 0, the bottom of the stack.
        maker.binding.stickerEdit.btnBackLayer.performClick();
        maker.binding.stickerEdit.btnBackLayer.performClick();
        assertEquals(0, canvas.getStickers().indexOf(textSaying(canvas, "Happy Diwali")));
        // Snapshot of the stack after the reorder; the reopened design must restore exactly this
        // order.
        List<String> layers = layers(canvas);

        // a draft, then saving, which writes the poster into the gallery folder and keeps the
        // design in My Designs once
        maker.binding.btndraft.performClick();
        // A draft is kept first, then save writes the image. The design list must still hold one
        // entry, so the save did not add a second copy of the draft.
        maker.binding.btnSave.performClick();
        Intent saved = AppRun.nextStarted(5);
        assertEquals(ImageSaveActivity.class.getName(), saved.getComponent().getClassName());
        File image = new File(saved.getStringExtra("filepath"));
        // The written image must sit directly in FestivalUtils.saveDirectory, the gallery folder
        // that tearDown empties.
        assertEquals(new File(FestivalUtils.saveDirectory).getAbsolutePath(), image.getParentFile().getAbsolutePath());
        Bitmap poster;
        try (FileInputStream in = new FileInputStream(image)) {
            poster = BitmapFactory.decodeStream(in);
        }
        assertEquals(540, poster.getWidth());
        // Each check counts one colour inside one rectangle of the 540-wide image against a floor
        // rather than an exact number. The four rectangles check the background, the logo, the
        // white name and the frame edge.
        assertTrue("background", AppRun.count(poster, Color.rgb(0xE6, 0x51, 0x00), 0, 20, 100, 100) > 5000);
        assertTrue("logo", AppRun.count(poster, LOGO_COLOR, 24, 452, 114, 528) > 2000);
        assertTrue("name", AppRun.count(poster, Color.WHITE, 130, 452, 520, 488) > 100);
        assertTrue("frame", AppRun.count(poster, Color.rgb(0x3F, 0x51, 0xB5), 0, 100, 12, 400) > 3000);
        ArrayList<BackgroundPreview> designs = new ProfileRepository(context).getSavedFrames(PosterMakerActivity.DESIGN_TYPE_POSTER);
        assertEquals(1, designs.size());
        ImageSaveActivity share = AppRun.launch(saved);
        AppRun.record(share, shots, "3-saved");
        share.binding.shareFileButton.performClick();
        assertSharesImage(AppRun.nextStarted(5));

        // My Designs opens the design on the canvas again, as SavedDesignFragment starts it
        BackgroundPreview design = designs.get(0);
        // The design's JSON goes into the main prefs under "poster", and the extras carry the
        // background image path and the frame's full URL built from the base URL.
        FestivalUtils.putMainPrefsString(context, "poster", new com.google.gson.Gson().toJson(design));
        Intent reopen = new Intent(context, PosterMakerActivity.class);
        reopen.putExtra("isposter", true);
        reopen.putExtra("filepath", design.getBackgroundJson().getBackgroundImage());
        reopen.putExtra("frameImage", FestivalUtils.getBaseUrl(context) + design.getFrameJson().getFrameImage());
        PosterMakerActivity again = AppRun.launch(reopen);
        AppRun.waitFor("the saved design", 10, () -> again.templateLoaded);
        // The reopened canvas must match the saved one in layer order, the added text's size,
        // boldness, curve and colour, and the star's centre within 2 px.
        assertEquals(layers, layers(again.stickerView));
        TextSticker addedAgain = textSaying(again.stickerView, "Open till 10 pm");
        assertNotNull(addedAgain);
        assertTrue(addedAgain.isBold());
        assertEquals(added.getTextSize(), addedAgain.getTextSize());
        assertEquals(30, addedAgain.curveAngle);
        assertEquals(Color.parseColor("#FFEB3B"), addedAgain.getTextColor());
        float[] movedAgain = center(again.stickerView, imageOf(again.stickerView, "poster_star.png"));
        assertEquals(moved[0], movedAgain[0], 2);
        assertEquals(moved[1], movedAgain[1], 2);
        AppRun.record(again, shots, "4-reopened");
        // A non-zero width shows the reopened canvas was laid out, not only filled with stickers.
        assertNotEquals(0, again.stickerView.getWidth());

        // saved again, the design takes the place of the one it was opened from
        again.stickerView.setCurrentSticker(addedAgain);
        // Deleting the added text and saving a draft again must leave one design whose text and
        // sticker entries number one fewer than the layers saved before.
        again.binding.btnDelete.performClick();
        again.binding.btndraft.performClick();
        designs = new ProfileRepository(context).getSavedFrames(PosterMakerActivity.DESIGN_TYPE_POSTER);
        assertEquals(1, designs.size());
        assertEquals(layers.size() - 1, designs.get(0).getTextJson().size() + designs.get(0).getStickerJson().size());
    }

    /**
     * Writes a solid 80×60 PNG into the files folder; the same name overwrites the earlier file.
     */
    private File picture(String name, int color) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(80, 60, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        File file = new File(context.getFilesDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** Presses a button of the canvas and answers the screen it opens with RESULT_OK and data. */
    private static void answer(PosterMakerActivity maker, View button, Class<?> screen, Intent data) {
        // The click must start exactly the given screen for a result. receiveResult then hands
        // RESULT_OK and data back to the canvas under that request, without running the screen
        // itself.
        button.performClick();
        ShadowActivity.IntentForResult request = shadowOf(maker).getNextStartedActivityForResult();
        assertEquals(screen.getName(), request.intent.getComponent().getClassName());
        shadowOf(maker).receiveResult(request.intent, Activity.RESULT_OK, data);
    }

    @Test
    public void stickerActionsAndTheScreensTheCanvasOpens() throws Exception {
        startWithProfile();
        PosterMakerActivity maker = useTemplate(openCategory("Brand Posters"), 0);
        StickerView canvas = maker.stickerView;
        // Baseline sticker count for the duplicate, delete and add checks below.
        int count = canvas.getStickerCount();

        // the headline's font came from the server into the fonts folder, and the headline uses it
        File font = new File(FestivalUtils.getAppSubDirectory(context, "fonts"), "dejavuserif-bold.ttf");
        assertTrue(font.exists());
        assertEquals(font.getAbsolutePath(), textSaying(canvas, "Happy Diwali").getLabel());

        // the eyedropper takes the headline's colour off the poster's background
        TextSticker headline = textSaying(canvas, "Happy Diwali");
        canvas.setCurrentSticker(headline);
        maker.textPanel.btnPickColorText.performClick();
        ShadowActivity.IntentForResult pick = shadowOf(maker).getNextStartedActivityForResult();
        PickColorActivity eyedropper = AppRun.launch(pick.intent);
        // A touch at (30,60) on the eyedropper's preview picks the colour there. Its result code
        // and intent are relayed to the canvas by hand, and the headline must take the
        // background's colour.
        eyedropper.binding.imagePreview.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 30, 60, 0));
        AppRun.record(eyedropper, shots, "5-eyedropper");
        eyedropper.binding.btnDone.performClick();
        shadowOf(maker).receiveResult(pick.intent, shadowOf(eyedropper).getResultCode(), shadowOf(eyedropper).getResultIntent());
        assertEquals(Color.rgb(0xE6, 0x51, 0x00), headline.getTextColor());

        // copy, layer order, delete with undo, lock
        canvas.setCurrentSticker(imageOf(canvas, "poster_star.png"));
        // The duplicate becomes the current sticker. Back-layer lowers its index by one and
        // btnLayer returns it to where it was.
        maker.binding.stickerEdit.btnDuplicate.performClick();
        assertEquals(count + 1, canvas.getStickerCount());
        Sticker copy = canvas.getCurrentSticker();
        int index = canvas.getStickers().indexOf(copy);
        maker.binding.stickerEdit.btnBackLayer.performClick();
        assertEquals(index - 1, canvas.getStickers().indexOf(copy));
        maker.binding.btnLayer.performClick();
        assertEquals(index, canvas.getStickers().indexOf(copy));
        maker.binding.btnDelete.performClick();
        assertEquals(count, canvas.getStickerCount());
        // Undo must restore the same copy object, not an equal new one.
        maker.binding.btnUndo.performClick();
        assertTrue(canvas.getStickers().contains(copy));
        // Lock is pressed twice, so the canvas is left unlocked for the steps that follow.
        maker.binding.stickerEdit.btnLock.performClick();
        assertTrue(canvas.isLocked());
        maker.binding.stickerEdit.btnLock.performClick();
        count = canvas.getStickerCount();

        // a list from the tools becomes a list text, a QR code an image sticker
        Intent list = new Intent();
        list.putExtra("text", "Tea\nCoffee");
        list.putExtra("bulletType", "1.");
        list.putExtra("isCheckList", false);
        list.putExtra("checkListType", 0);
        list.putIntegerArrayListExtra("checklistStatus", new ArrayList<>());
        answer(maker, maker.binding.lnrMain.btnTools, ToolsActivity.class, list);
        TextSticker listText = textSaying(canvas, "Tea\nCoffee");
        assertEquals("1.", listText.getBulletText());
        // The static pendingCount is set before the QR result arrives, and the QR sticker must
        // report it as its features.
        FestivalUtils.pendingCount = 2;
        answer(maker, maker.binding.lnrMain.btnTools, ToolsActivity.class,
                new Intent().setData(Uri.fromFile(picture("qr.png", Color.BLACK))));
        assertEquals(2, imageOf(canvas, "qr.png").getFeatures());

        // a sticker and a logo become image stickers
        answer(maker, maker.binding.lnrMain.btnAddSticker, StickerActivity.class,
                new Intent().setData(Uri.fromFile(picture("sticker.png", Color.GREEN))));
        answer(maker, maker.binding.lnrMain.btnAddLogo, AddLogoActivity.class,
                new Intent().setData(Uri.fromFile(picture("brand.png", Color.BLUE))));
        assertNotNull(imageOf(canvas, "sticker.png"));
        assertNotNull(imageOf(canvas, "brand.png"));
        // Four stickers were added since the baseline: the list, the QR code, the sticker and the
        // logo.
        assertEquals(count + 4, canvas.getStickerCount());

        // a shape crop takes the place of the selected image
        EditableSticker star = imageOf(canvas, "poster_star.png");
        canvas.setCurrentSticker(star);
        float[] where = center(canvas, star);
        // The crop's result replaces the selected star. The star must be gone and the crop must
        // keep its centre x within 2 px.
        answer(maker, maker.textPanel.lnrShapeCrop, ShapeCropActivity.class,
                new Intent().setData(Uri.fromFile(picture("crop.png", Color.MAGENTA))));
        AppRun.waitFor("the cropped picture", 5, () -> imageOf(canvas, "crop.png") != null);
        assertFalse(canvas.getStickers().contains(star));
        assertEquals(where[0], center(canvas, imageOf(canvas, "crop.png"))[0], 2);

        // a new background, undone
        String first = maker.binding.backgroundImg.getFile();
        File other = picture("background.png", Color.CYAN);
        answer(maker, maker.binding.lnrMain.btnBackground, BackgroundActivity.class, new Intent().setData(Uri.fromFile(other)));
        assertEquals(other.getAbsolutePath(), maker.binding.backgroundImg.getFile());
        maker.binding.btnUndo.performClick();
        assertEquals(first, maker.binding.backgroundImg.getFile());

        // the brand kit's logos, with the profile's, after editing the kit
        FestivalUtils.putMainPrefsString(context, "brand_kit",
                "{\"businessName\":\"Sharma Sweets\",\"logoPaths\":[\"" + picture("kit.png", Color.RED).getAbsolutePath() + "\"]}");
        maker.binding.lnrMain.btnBrandKit.performClick();
        maker.binding.brandkit.txtBrandEdit.performClick();
        ShadowActivity.IntentForResult kitRequest = shadowOf(maker).getNextStartedActivityForResult();
        BrandKitActivity kit = AppRun.launch(kitRequest.intent);
        // the kit's fonts screen lists the downloaded font
        kit.binding.headerFontButton.performClick();
        // The kit's header-font button opens FontsActivity for a result, and the downloaded font
        // must be its first entry.
        FontsActivity fonts = AppRun.launch(shadowOf(kit).getNextStartedActivityForResult().intent);
        assertEquals(font, fonts.fonts.get(0));
        shadowOf(maker).receiveResult(kitRequest.intent, Activity.RESULT_OK, new Intent());
        maker.binding.brandkit.txtBrandImage.performClick();
        assertEquals(2, maker.binding.brandkit.rvLogo.getAdapter().getItemCount());
        AppRun.record(maker, shots, "5-results");
    }

    @Test
    public void aPoliticalProfileOnThePosterGetsThePartyStickers() throws Exception {
        AppRun.signedIn("1", "demo-session-1");
        BusinessProfile leader = new BusinessProfile();
        // A type-3 profile with a name and mobile but no logo file. With it, the sticker button
        // must open PoliticalStickerActivity rather than StickerActivity.
        leader.setProfile_type(3);
        leader.setName("R. K. Verma");
        leader.setfMobile("91234 56789");
        new ProfileRepository(context).insertProfile(leader);
        PosterMakerActivity maker = useTemplate(openCategory("Brand Posters"), 0);
        assertNotNull(textSaying(maker.stickerView, "R. K. Verma"));
        answer(maker, maker.binding.lnrMain.btnAddSticker, PoliticalStickerActivity.class,
                new Intent().setData(Uri.fromFile(picture("party.png", Color.rgb(255, 153, 51)))));
        assertNotNull(imageOf(maker.stickerView, "party.png"));
    }

    /** A chooser of an image share whose stream is the file provider's content URI. */
    static void assertSharesImage(Intent chooser) {
        // The share is a chooser wrapping ACTION_SEND, whose stream must be a content URI from the
        // app's file provider rather than a file URI.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", stream.getScheme());
        assertEquals("com.jallezo.brandpost.fileprovider", stream.getAuthority());
    }

    @Test
    public void useTemplateAsksForSignInThenForAPlanForAPremiumPoster() {
        // Without a session, AppRun.start must land on LoginActivity.
        assertEquals(LoginActivity.class.getName(), AppRun.start().getComponent().getClassName());
        SelectPosterActivity select = openCategory("Brand Posters");
        // scrolling to the end of the grid loads the next page
        select.binding.rvPosters.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(150, View.MeasureSpec.EXACTLY));
        select.binding.rvPosters.layout(0, 0, 400, 150);
        select.binding.rvPosters.scrollBy(0, 3000);
        AppRun.waitFor("the second page", 10, () -> select.posters.size() == 6);

        select.onStatus(0);
        select.binding.btnUseTemplate.performClick();
        // Using a template while signed out must start LoginActivity.
        assertEquals(LoginActivity.class.getName(), AppRun.nextStarted(5).getComponent().getClassName());

        // After a session is saved, poster 5 is premium (is_premium 1), and using it must start
        // PaymentActivity.
        FestivalUtils.saveLoginSession(context, "demo@mail.example", "1", "demo-gl", "demo-session-1", "{}", 0);
        select.onStatus(5);
        assertEquals(1, select.posters.get(5).getIs_premium());
        select.binding.btnUseTemplate.performClick();
        assertEquals(PaymentActivity.class.getName(), AppRun.nextStarted(5).getComponent().getClassName());
    }

    @Test
    public void aFramedCategoryPosterIsSavedToTheGalleryAndShared() throws Exception {
        AppRun.start();
        SelectPosterActivity select = openCategory("Motivational Quotes");
        // the category's tags open the posters of a tag
        assertEquals(2, select.tagAdapter.getItemCount());
        select.binding.rvTags.measure(0, 0);
        select.binding.rvTags.layout(0, 0, 400, 60);
        select.binding.rvTags.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent tag = AppRun.nextStarted(5);
        assertEquals(TagPosterActivity.class.getName(), tag.getComponent().getClassName());
        assertEquals("success", tag.getStringExtra("name"));
        // In this category, selecting poster 0 starts PosterEditViewActivity rather than the
        // canvas.
        select.onStatus(0);
        PosterEditViewActivity view = AppRun.launch(AppRun.nextStarted(10));
        AppRun.waitFor("the poster", 15, () -> view.posterBitmap != null);
        view.binding.imgAppShare.performClick();
        Intent saved = AppRun.nextStarted(5);
        // This ImageSaveActivity is the one in the activity package, a different class from the
        // one imported from poster.activity, hence the full name.
        assertEquals(com.jallezo.brandpost.activity.ImageSaveActivity.class.getName(), saved.getComponent().getClassName());
        File image = new File(saved.getStringExtra("filepath"));
        assertEquals(new File(FestivalUtils.saveDirectory).getAbsolutePath(), image.getParentFile().getAbsolutePath());
        try (FileInputStream in = new FileInputStream(image)) {
            Bitmap poster = BitmapFactory.decodeStream(in);
            // The pixel at (10,10) of the shown poster must fill most of the saved image's
            // top-left 40×40 corner: more than 1500 of its pixels.
            assertTrue(AppRun.count(poster, view.posterBitmap.getPixel(10, 10), 0, 0, 40, 40) > 1500);
        }
        com.jallezo.brandpost.activity.ImageSaveActivity share = AppRun.launch(saved);
        share.binding.btnShareImage.performClick();
        assertSharesImage(AppRun.nextStarted(5));
    }

    private static EditText findEditText(AlertDialog dialog) {
        // The first EditText in the dialog's decor view, found depth-first; the cast of a null
        // result gives null when there is none.
        return (EditText) findIn(dialog.getWindow().getDecorView());
    }

    /**
     * Depth-first search returning the view itself when it is an EditText, else the first match
     * among its children in order, else null.
     */
    private static android.view.View findIn(android.view.View view) {
        if (view instanceof EditText) {
            return view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                android.view.View found = findIn(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}

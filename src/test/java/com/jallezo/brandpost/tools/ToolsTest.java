/*
 * Opens each poster tool from the tools menu by its row position, fills its form as a user would
 * and follows the result back: the tool finishes with a result, handBack delivers it to the menu
 * as the system would, and the menu finishes with RESULT_OK carrying the data on to the editor.
 * The content is then checked by decoding the returned image with ZXing, reading the list extras,
 * or comparing a thumbnail's pixel colour, and FestivalUtils.pendingCount is checked for the value
 * each tool sets. openTool stores the menu in the tools field and resultThroughMenu reads it, so a
 * tool's result must be read before the next openTool.
 */
package com.jallezo.brandpost.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.text.Layout;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Reader;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.jallezo.brandpost.AppRun;
import com.jallezo.brandpost.poster.tools.ChooseYouTubeVideoActivity;
import com.jallezo.brandpost.poster.tools.GenerateBarCodeActivity;
import com.jallezo.brandpost.poster.tools.GenerateQRCodeActivity;
import com.jallezo.brandpost.poster.tools.ListActivity;
import com.jallezo.brandpost.poster.tools.ToolsActivity;
import com.jallezo.brandpost.poster.tools.YoutubeActivity;
import com.jallezo.brandpost.profiles.StartIfNeededShadow;
import com.jallezo.brandpost.span.BulletListSpan;
import com.jallezo.brandpost.util.FestivalUtils;
import com.jallezo.brandpost.util.FileDownloader2;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * The poster editor's tools: each one, opened from the tools menu, makes its result from typed
 * input, hands it back through the menu, and marks which tool made it in FestivalUtils.pendingCount.
 */
@RunWith(RobolectricTestRunner.class)
// startActivityIfNeeded, which the tools start each other with, is recorded like startActivityForResult
@Config(shadows = StartIfNeededShadow.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ToolsTest {
    @Rule
    public final AppRun.Server server = new AppRun.Server();
    private Context context;
    /**
     * Set by openTool and read by resultThroughMenu, so it holds the menu that started the most
     * recent tool.
     */
    private ToolsActivity tools;

    @Before
    public void setUp() throws Exception {
        context = AppRun.app();
        // a real start by a signed-in user puts the prefs in place
        AppRun.signedIn("1", "demo-session-1");
    }

    /** Opens the tools menu, taps the row at the position and opens the screen it starts. */
    private <T extends Activity> T openTool(int position) {
        tools = AppRun.launch(new Intent(context, ToolsActivity.class));
        // Idling lets the RecyclerView lay out its rows; before that
        // findViewHolderForAdapterPosition has no holder to return.
        ShadowLooper.idleMainLooper();
        tools.binding.rvTools.findViewHolderForAdapterPosition(position).itemView.performClick();
        // The row starts its tool for a result, so the intent is found among for-result starts,
        // where the shadow config also records startActivityIfNeeded.
        return AppRun.launch(shadowOf(tools).getNextStartedActivityForResult().intent);
    }

    /** Hands the finished screen's result to the one that started it, as the system does. */
    private static void handBack(Activity to, Activity from) {
        // The assertion makes sure the tool ended itself before its result is passed on.
        assertTrue(from.isFinishing());
        // The tool's own start intent tells Robolectric which for-result request the result
        // answers.
        shadowOf(to).receiveResult(from.getIntent(), shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
    }

    /** What the menu hands back to the editor once the tool has finished. */
    private Intent resultThroughMenu(Activity tool) {
        handBack(tools, tool);
        // The menu is expected to finish straight away with RESULT_OK, carrying the tool's data
        // on.
        assertTrue(tools.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(tools).getResultCode());
        return shadowOf(tools).getResultIntent();
    }

    /**
     * Picks the entry whose text matches; if none does the selection is left as it was, and the
     * idle lets the spinner's selection listener run before the form is used.
     */
    private static void select(Spinner spinner, String item) {
        for (int i = 0; i < spinner.getCount(); i++) {
            if (spinner.getItemAtPosition(i).toString().equals(item)) spinner.setSelection(i);
        }
        ShadowLooper.idleMainLooper();
    }

    /**
     * Reads the Uri's path directly, so only file Uris work here; the result is null when the
     * bytes are not an image.
     */
    private static Bitmap load(Uri image) throws Exception {
        byte[] bytes = Files.readAllBytes(Paths.get(image.getPath()));
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    /**
     * Copies the bitmap's ARGB pixels into a luminance source, binarizes it and lets the given
     * reader find a code; ZXing throws when none is found, failing the test.
     */
    private static String decode(Uri image, Reader reader) throws Exception {
        Bitmap bitmap = load(image);
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        RGBLuminanceSource source = new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels);
        return reader.decode(new BinaryBitmap(new HybridBinarizer(source))).getText();
    }

    @Test
    public void qrCodeMadeFromTypedTextDecodesBack() throws Exception {
        String[][] inputs = {{"Text", "Poster day: 50% off"}, {"Website", "https://shop.example/sale"}};
        for (String[] input : inputs) {
            GenerateQRCodeActivity qr = openTool(0);
            select(qr.binding.codeTypeSpinner, input[0]);
            // Comparing array identity runs the refusal checks on the first pass only.
            if (input == inputs[0]) {
                // an empty form is refused with its message
                qr.binding.ccGenerateCodeButton.performClick();
                assertTrue(AppRun.screenText(qr).contains("You must type some text."));
                ShadowDialog.getLatestDialog().dismiss();
            }
            qr.binding.ccUrlTxt.setText(input[1]);
            qr.binding.ccGenerateCodeButton.performClick();
            // The add-image row becomes visible once a code has been made, which is what the wait
            // watches for.
            AppRun.waitFor("the QR code", 20, () -> qr.binding.relAddImage.getVisibility() == View.VISIBLE);
            if (input == inputs[0]) {
                // emptied after a code was made, the form is refused again rather than made anew
                qr.binding.ccUrlTxt.setText("");
                qr.binding.ccGenerateCodeButton.performClick();
                assertTrue(AppRun.screenText(qr).contains("You must type some text."));
                ShadowDialog.getLatestDialog().dismiss();
            }
            qr.binding.relAddImage.performClick();
            // 2 is the value the QR tool leaves, checked before the result travels through the
            // menu.
            assertEquals(2, FestivalUtils.pendingCount);
            assertEquals(input[1], decode(resultThroughMenu(qr).getData(), new QRCodeReader()));
        }
    }

    @Test
    public void barcodeOfTheChosenFormatDecodesBack() throws Exception {
        // the text typed, and what the barcode reads back (EAN-13 adds its check digit)
        String[][] inputs = {{"EAN_13", "590123412345", "5901234123457"}, {"CODE_128", "POSTER 42", "POSTER 42"}};
        for (String[] input : inputs) {
            GenerateBarCodeActivity bar = openTool(1);
            select(bar.binding.codeTypeSpinner, input[0]);
            if (input == inputs[0]) {
                // empty input is refused with its message, and EAN-13 takes no more than 12 digits
                bar.binding.generateCodeButton.performClick();
                // The refusal shows as the field's error; String.valueOf turns a null error into
                // "null", so the wait keeps going until the error is set.
                AppRun.waitFor("the refusal", 10, () -> "Input cannot be empty".equals(String.valueOf(bar.binding.subjectEditText.getError())));
                // Twelve digits plus "99" is 14, two past what EAN-13 takes; the length label then
                // reads 0.
                bar.binding.subjectEditText.setText(input[1] + "99");
                assertEquals("0", bar.binding.lengthTextView.getText().toString());
            }
            bar.binding.subjectEditText.setText(input[1]);
            bar.binding.generateCodeButton.performClick();
            AppRun.waitFor("the barcode", 20, () -> bar.binding.addImageLayout.getVisibility() == View.VISIBLE);
            bar.binding.addImageLayout.performClick();
            assertEquals(3, FestivalUtils.pendingCount);
            // MultiFormatReader is used because the format differs between the two passes.
            assertEquals(input[2], decode(resultThroughMenu(bar).getData(), new MultiFormatReader()));
        }
    }

    /** Types the text a key at a time at the cursor, as the keyboard does. */
    private static void type(EditText editText, String text) {
        // Each character is inserted at the cursor with an idle after it, so whatever reacts to
        // each edit runs before the next key, as it would between real key presses.
        for (char c : text.toCharArray()) {
            editText.getText().insert(editText.getSelectionEnd(), String.valueOf(c));
            ShadowLooper.idleMainLooper();
        }
    }

    @Test
    public void listAndChecklistComeBackAsText() {
        ListActivity list = openTool(2);
        // Saving an empty list is refused with a toast and the screen stays open.
        list.binding.btnSave.performClick();
        assertEquals("Please enter the text", ShadowToast.getTextOfLatestToast());
        assertFalse(list.isFinishing());

        // roman numerals, then two lines typed
        list.binding.rvBullet.scrollToPosition(7);
        ShadowLooper.idleMainLooper();
        list.binding.rvBullet.findViewHolderForAdapterPosition(7).itemView.performClick();
        type(list.binding.edtText, "Milk\nBread");
        // "Milk\n" is five characters, so offsets 5 to 6 fall on the second line, which carries
        // index 2.
        BulletListSpan[] spans = list.binding.edtText.getText().getSpans(5, 6, BulletListSpan.class);
        assertEquals(2, spans[0].listIndex);
        list.binding.btnSave.performClick();
        assertEquals(4, FestivalUtils.pendingCount);
        Bundle extras = resultThroughMenu(list).getExtras();
        assertEquals("Milk\nBread", extras.getString("text"));
        assertEquals("I.", extras.getString("bulletType"));
        assertFalse(extras.getBoolean("isCheckList"));

        // a checklist whose second box is tapped
        ListActivity checklist = openTool(3);
        EditText text = checklist.binding.edtText;
        type(text, "Call Ravi\nPrint flyers");
        Layout layout = text.getLayout();
        float x = text.getTotalPaddingLeft() + 2;
        float y = text.getTotalPaddingTop() + layout.getLineBaseline(1) - 2;
        text.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        text.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, y, 0));
        ShadowLooper.idleMainLooper();
        checklist.binding.btnSave.performClick();
        assertEquals(5, FestivalUtils.pendingCount);
        extras = resultThroughMenu(checklist).getExtras();
        assertEquals("Call Ravi\nPrint flyers", extras.getString("text"));
        assertTrue(extras.getBoolean("isCheckList"));
        // One status per line: the first stays 0 and the tapped second line reads 1.
        assertEquals(Arrays.asList(0, 1), extras.getIntegerArrayList("checklistStatus"));

        // opened again from the canvas to edit it: the ticks stay and a third line is added
        Intent edit = new Intent(context, ListActivity.class).putExtras(extras).putExtra("edit", true);
        ListActivity again = AppRun.launch(edit);
        type(again.binding.edtText, "\nBook hall");
        again.binding.btnSave.performClick();
        extras = shadowOf(again).getResultIntent().getExtras();
        assertTrue(extras.getBoolean("reEdit"));
        assertEquals("Call Ravi\nPrint flyers\nBook hall", extras.getString("text"));
        // The earlier ticks are kept and the added third line starts at 0.
        assertEquals(Arrays.asList(0, 1, 0), extras.getIntegerArrayList("checklistStatus"));
    }

    /** Answers the thumbnail host with a PNG coloured after the video id; any other address is 404. */
    private static void serveYoutubeThumbnails() throws Exception {
        // The static client field is replaced by reflection, which is why set takes null; every
        // later download through it meets this interceptor.
        Field client = FileDownloader2.class.getDeclaredField("client");
        client.setAccessible(true);
        client.set(null, new OkHttpClient.Builder().addInterceptor(chain -> {
            Request request = chain.request();
            Response.Builder response = new Response.Builder().request(request).protocol(Protocol.HTTP_1_1);
            // Any other host gets an empty 404, so a request that leaves the thumbnail host fails.
            if (!request.url().host().equals("img.youtube.com")) {
                return response.code(404).message("Not Found").body(ResponseBody.create(new byte[0], null)).build();
            }
            Bitmap thumb = Bitmap.createBitmap(64, 36, Bitmap.Config.ARGB_8888);
            // Path segment 1 holds the video id; OR-ing 0xFF000000 makes the colour fully opaque,
            // so the PNG round trip keeps the exact ARGB value the test later compares.
            thumb.eraseColor(request.url().pathSegments().get(1).hashCode() | 0xFF000000);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            thumb.compress(Bitmap.CompressFormat.PNG, 100, out);
            return response.code(200).message("OK").body(ResponseBody.create(out.toByteArray(), MediaType.get("image/png"))).build();
        }).build());
    }

    /** Opens the chooser from the YouTube tool; the page reports the video (null: none) and it is taken. */
    private static void chooseVideo(YoutubeActivity youtube, String video) throws Exception {
        youtube.binding.btnChooseVideo.performClick();
        ChooseYouTubeVideoActivity chooser = AppRun.launch(shadowOf(youtube).getNextStartedActivityForResult().intent);
        assertEquals("https://www.youtube.com/", shadowOf(chooser.binding.webView).getLastLoadedUrl());
        if (video != null) {
            // The test calls the page's registered bridge the way the page's script would to
            // report the current video.
            ChooseYouTubeVideoActivity.JavascriptBridge page = (ChooseYouTubeVideoActivity.JavascriptBridge)
                    shadowOf(chooser.binding.webView).getJavascriptInterface("AndroidInterface");
            page.updateVideoUrl(video);
            assertEquals(video, chooser.binding.urlTextView.getText().toString());
        }
        // Copy finishes the chooser with the shown URL, which handBack delivers to the YouTube
        // tool.
        chooser.binding.copyButton.performClick();
        handBack(youtube, chooser);
    }

    @Test
    public void youtubeThumbnailOfThePickedVideoComesBack() throws Exception {
        serveYoutubeThumbnails();
        // The second id mixes an underscore and a hyphen with letters and digits.
        for (String id : new String[] {"abc123", "Zx_9-k"}) {
            YoutubeActivity youtube = openTool(4);
            chooseVideo(youtube, "https://www.youtube.com/watch?v=" + id);
            assertEquals("https://www.youtube.com/watch?v=" + id, youtube.binding.etYoutubeUrl.getText().toString());
            youtube.binding.btnDownload.performClick();
            // The tool's finishing marks that the thumbnail was fetched and handed back.
            AppRun.waitFor("the thumbnail", 20, youtube::isFinishing);
            assertEquals(6, FestivalUtils.pendingCount);
            Bitmap thumbnail = load(resultThroughMenu(youtube).getData());
            // Pixel (5, 5) must carry the colour the interceptor drew for this id, showing the
            // thumbnail of the picked video came back.
            assertEquals(id.hashCode() | 0xFF000000, thumbnail.getPixel(5, 5));
        }
        // taken without a video, the chooser hands back the home page, which has no thumbnail
        YoutubeActivity youtube = openTool(4);
        chooseVideo(youtube, null);
        youtube.binding.btnDownload.performClick();
        // The refusal arrives as a toast, and the tool does not finish.
        AppRun.waitFor("the refusal", 20, () -> "could not download the video thumbnail".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(youtube.isFinishing());
    }
}

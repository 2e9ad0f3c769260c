package com.jallezo.brandpost.profiles;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.jallezo.brandpost.AppRun;
import com.jallezo.brandpost.R;
import com.jallezo.brandpost.activity.DashBroadActivity;
import com.jallezo.brandpost.crop.CropActivity;

import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.function.Consumer;

/**
 * The way the profile tests reach their screens: a real start (splash, signed in, to the
 * dashboard), then the intents the app builds, and pictures picked by answering the picker.
 */
final class ProfileRun {
    private ProfileRun() {
    }

    /**
     * Saves a profile of the demo user on the server (with its photo when one is given), as an
     * earlier install of the app would have.
     */
    static void serverProfile(stubserver.StubServer server, int type, String businessName, int isDefault, File photo)
            throws IOException {
        serverProfile(server, type, businessName, isDefault, photo, null);
    }

    /** The same, with a logo too. */
    static void serverProfile(stubserver.StubServer server, int type, String businessName, int isDefault, File photo, File logo)
            throws IOException {
        okhttp3.MultipartBody.Builder form = new okhttp3.MultipartBody.Builder().setType(okhttp3.MultipartBody.FORM)
                .addFormDataPart("use_id", "0123456789abcdef0123456789abcdef")
                .addFormDataPart("user_id", "1").addFormDataPart("profile_type", String.valueOf(type))
                .addFormDataPart("is_default", String.valueOf(isDefault)).addFormDataPart("name", "Asha Rao")
                .addFormDataPart("business_name", businessName).addFormDataPart("designation", "REG-" + businessName.length())
                .addFormDataPart("mobile1", "9000000001").addFormDataPart("address", "1 Main St");
        if (photo != null) {
            form.addFormDataPart("profile_photo", photo.getName(),
                    okhttp3.RequestBody.create(photo, okhttp3.MediaType.parse("image/png")));
        }
        if (logo != null) {
            form.addFormDataPart("business_logo", logo.getName(),
                    okhttp3.RequestBody.create(logo, okhttp3.MediaType.parse("image/png")));
        }
        try (okhttp3.Response response = new okhttp3.OkHttpClient().newCall(new okhttp3.Request.Builder()
                .url(server.baseUrl() + "save_profile").post(form.build()).build()).execute()) {
            if (!response.isSuccessful()) {
                throw new IOException("save_profile: " + response.code());
            }
        }
    }

    /** The dashboard's profile type dialog, answered with the given row (0 business ... 3 NGO). */
    static <T extends Activity> T openFromDashboard(DashBroadActivity dashboard, int row, Class<T> screen) {
        dashboard.checkLoginThenProfile();
        clickDialogItem(row);
        return AppRun.launch(AppRun.startedPassingOver(screen, 5));
    }

    static void clickDialogItem(int row) {
        AppRun.waitFor("a list dialog", 5, () -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && ShadowDialog.getLatestDialog().isShowing());
        ListView list = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        list.performItemClick(list.getChildAt(row), row, row);
        AppRun.waitFor("the click", 2, () -> true);
    }

    /** A small solid PNG in the app's cache, as a file Uri. */
    static Uri png(String name, int color, int width, int height) throws IOException {
        File file = new File(AppRun.app().getCacheDir(), name + ".png");
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(file);
    }

    /** Runs the screen the activity started for a result, lets act do the user's part, and hands its result back. */
    static <T extends Activity> T runForResult(Activity activity, Consumer<T> act) {
        ShadowActivity.IntentForResult asked = nextForResult(activity);
        T screen = AppRun.launch(asked.intent);
        act.accept(screen);
        AppRun.waitFor(screen.getClass().getSimpleName() + " to finish", 10, screen::isFinishing);
        shadowOf(activity).receiveResult(asked.intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        AppRun.waitFor("the result", 2, () -> true);
        return screen;
    }

    /** The next screen started for a result (a plain start is recorded with request code -1 and skipped). */
    static ShadowActivity.IntentForResult nextForResult(Activity activity) {
        ShadowActivity.IntentForResult[] next = new ShadowActivity.IntentForResult[1];
        AppRun.waitFor("a screen started for a result", 5, () -> {
            ShadowActivity.IntentForResult item;
            while ((item = shadowOf(activity).getNextStartedActivityForResult()) != null) {
                if (item.requestCode != -1 && !"android.content.pm.action.REQUEST_PERMISSIONS".equals(item.intent.getAction())) {
                    next[0] = item;
                    return true;
                }
            }
            return false;
        });
        return next[0];
    }

    /** Chooses the item with this title in the popup menu that is shown. */
    static void clickPopupItem(String title) {
        AppRun.waitFor("a popup menu", 5, () -> shadowOf(AppRun.app()).getLatestPopupWindow() != null
                && shadowOf(AppRun.app()).getLatestPopupWindow().isShowing());
        ListView list = findList(shadowOf(AppRun.app()).getLatestPopupWindow().getContentView());
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (String.valueOf(((MenuItem) list.getAdapter().getItem(i)).getTitle()).equals(title)) {
                list.performItemClick(null, i, i);
                AppRun.waitFor("the click", 1, () -> true);
                return;
            }
        }
        throw new AssertionError("no menu item " + title);
    }

    private static ListView findList(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ListView found = findList(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** Clicks the view with this id in the shown dialog (a sheet or an alert with its own layout). */
    static void clickInDialog(int id) {
        AppRun.waitFor("a dialog", 5, () -> dialog() != null && dialog().isShowing() && dialog().findViewById(id) != null);
        dialog().findViewById(id).performClick();
        AppRun.waitFor("the click", 1, () -> true);
    }

    /** Taps the row at this position in a shown list, as a finger would (down and up on its centre). */
    static void tapRow(RecyclerView list, int position) {
        AppRun.waitFor("row " + position, 10, () -> {
            if (list.getWidth() == 0) {
                View root = list.getRootView();
                root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.AT_MOST));
                root.layout(0, 0, root.getMeasuredWidth(), root.getMeasuredHeight());
            }
            return list.findViewHolderForAdapterPosition(position) != null;
        });
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        float x = row.getLeft() + row.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        AppRun.waitFor("the tap", 1, () -> true);
    }

    /** Picks the picture through the picker the screen opened (the gallery's answer is the Uri). */
    static void pick(Activity activity, Uri picture) {
        shadowOf(activity).receiveResult(nextForResult(activity).intent, Activity.RESULT_OK, new Intent().setData(picture));
        AppRun.waitFor("the result", 2, () -> true);
    }

    /** Runs the crop screen the activity opened and takes its result as it is. */
    static void crop(Activity activity) {
        ProfileRun.<CropActivity>runForResult(activity, c -> c.findViewById(R.id.btnCropDone).performClick());
    }
}

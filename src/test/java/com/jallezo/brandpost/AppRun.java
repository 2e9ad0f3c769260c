package com.jallezo.brandpost;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.request.Request;
import com.jallezo.brandpost.activity.DashBroadActivity;
import com.jallezo.brandpost.util.FestivalUtils;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/**
 * Runs the app under Robolectric the way a user meets it: the stub server on loopback, screens
 * started from intents, the main looper turned while the network answers, screenshots and the
 * text a screen shows.
 */
public final class AppRun {
    private AppRun() {
    }

    /** Starts the stub server on a free port and points the app at it. */
    public static StubServer startServer() throws IOException {
        StubServer server = StubServer.start(0);
        FestivalUtils.serverUrlOverride = server.baseUrl();
        return server;
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** The stub server for each test of a class: started before it (app pointed at it), stopped after. */
    public static final class Server extends ExternalResource {
        private StubServer server;

        @Override
        protected void before() throws IOException {
            server = startServer();
        }

        @Override
        protected void after() {
            server.stop();
        }

        public StubServer get() {
            return server;
        }
    }

    /**
     * Turns the main looper until the condition holds, or fails after the given seconds. The
     * looper's clock moves on with the time waited, so delayed posts (postDelayed) come due as
     * they would on a device.
     */
    public static void waitFor(String what, int seconds, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + seconds * 1000L;
        while (true) {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
    }

    /** The next activity that the app asked to start, waiting for it up to the given seconds. */
    public static Intent nextStarted(int seconds) {
        Intent[] next = new Intent[1];
        waitFor("a started activity", seconds, () -> (next[0] = shadowOf(app()).getNextStartedActivity()) != null);
        return next[0];
    }

    /** The next activity that the app started, checked to be of this class. */
    public static Intent started(Class<?> type, int seconds) {
        Intent next = nextStarted(seconds);
        assertEquals(type.getName(), next.getComponent().getClassName());
        return next;
    }

    /** Waits for the app to start a screen of this class, passing over the screens started before it. */
    public static Intent startedPassingOver(Class<?> type, int seconds) {
        Intent[] found = new Intent[1];
        waitFor(type.getSimpleName() + " to start", seconds, () -> {
            Intent next;
            while ((next = shadowOf(app()).getNextStartedActivity()) != null) {
                if (next.getComponent() != null && next.getComponent().getClassName().equals(type.getName())) {
                    found[0] = next;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    /** The launcher's intent for the app, as the manifest declares it. */
    public static Intent launcher() {
        return app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
    }

    /** Starts the app from the launcher (earlier starts cleared) and returns the screen the splash opens next. */
    public static Intent start() {
        shadowOf(app()).clearNextStartedActivities();
        launch(launcher());
        return nextStarted(15);
    }

    /** Starts the app with the server user of this id and session signed in; returns the dashboard intent. */
    public static Intent signedIn(String userId, String sessionId) {
        FestivalUtils.saveLoginSession(app(), "", userId, "", sessionId, "{}", 0);
        Intent next = start();
        assertEquals(DashBroadActivity.class.getName(), next.getComponent().getClassName());
        return next;
    }

    /**
     * A signed-in start of the server's demo user, with these permissions granted, up to the
     * dashboard it opens (which asks for the notification permission unless it was granted).
     */
    public static DashBroadActivity demoDashboard(String... granted) {
        shadowOf(app()).grantPermissions(granted);
        return launch(signedIn("1", "demo-session-1"));
    }

    private static Activity launched;

    /** The activity that launch() started last. */
    public static Activity launchedActivity() {
        return launched;
    }

    @SuppressWarnings("unchecked")
    public static <T extends Activity> T launch(Intent intent) {
        try {
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
            launched = controller.get();
            return controller.get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The text of every shown TextView under the activity's window and its top dialog. */
    public static String screenText(Activity activity) {
        StringBuilder out = new StringBuilder();
        collectText(activity.getWindow().getDecorView(), out);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            out.append("[dialog]\n");
            collectText(dialog.getWindow().getDecorView(), out);
        }
        return out.toString();
    }

    private static void collectText(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.length() > 0) {
                out.append(text).append('\n');
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectText(group.getChildAt(i), out);
            }
        }
    }

    /**
     * Draws the screen once (Glide starts loading an image when a draw pass gives its view a
     * size), then waits up to the given seconds until no image that Glide loads into a shown view
     * has been loading for a second (lists filled by a late reply get their images too).
     */
    public static void waitForImages(Activity activity, int seconds) {
        screenshot(activity);
        long[] quietSince = {0};
        waitFor("the images", seconds, () -> {
            if (loadingImage(activity.getWindow().getDecorView())) {
                quietSince[0] = 0;
            } else if (quietSince[0] == 0) {
                quietSince[0] = System.currentTimeMillis();
            }
            return quietSince[0] != 0 && System.currentTimeMillis() - quietSince[0] >= 1000;
        });
    }

    private static boolean loadingImage(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return false;
        }
        Object request = view.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag);
        if (request instanceof Request && ((Request) request).isRunning()) {
            return true;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (loadingImage(((ViewGroup) view).getChildAt(i))) {
                return true;
            }
        }
        return false;
    }

    /** Counts the pixels of a colour (within a small tolerance) in a rectangle of the bitmap. */
    public static int count(Bitmap bitmap, int color, int left, int top, int right, int bottom) {
        int found = 0;
        for (int y = top; y < bottom; y++) {
            for (int x = left; x < right; x++) {
                int p = bitmap.getPixel(x, y);
                if (Math.abs(Color.red(p) - Color.red(color)) < 40 && Math.abs(Color.green(p) - Color.green(color)) < 40
                        && Math.abs(Color.blue(p) - Color.blue(color)) < 40) {
                    found++;
                }
            }
        }
        return found;
    }

    /** Draws the activity's window (and its shown dialog on top) into a bitmap. */
    public static Bitmap screenshot(Activity activity) {
        View root = activity.getWindow().getDecorView();
        int width = 720;
        int height = 1280;
        root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        root.draw(canvas);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            View dialogRoot = dialog.getWindow().getDecorView();
            dialogRoot.measure(View.MeasureSpec.makeMeasureSpec(width - 80, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.AT_MOST));
            dialogRoot.layout(0, 0, dialogRoot.getMeasuredWidth(), dialogRoot.getMeasuredHeight());
            canvas.drawColor(0x66000000);
            canvas.save();
            canvas.translate(40, (height - dialogRoot.getMeasuredHeight()) / 2f);
            dialogRoot.draw(canvas);
            canvas.restore();
        }
        return bitmap;
    }

    /** Writes NAME.png and NAME.txt (screenshot and screen text) into the folder. */
    public static void record(Activity activity, File folder, String name) throws IOException {
        folder.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(folder, name + ".png"))) {
            screenshot(activity).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Files.write(new File(folder, name + ".txt").toPath(),
                screenText(activity).getBytes(StandardCharsets.UTF_8));
    }
}

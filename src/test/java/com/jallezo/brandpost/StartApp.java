package com.jallezo.brandpost;

import android.app.Activity;
import android.content.Intent;

import com.jallezo.brandpost.login.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

import stubserver.StubServer;

/**
 * The README's start command: the stub server up, the launcher activity from the manifest, then
 * each screen that the app starts by itself; at the sign-in screen it signs in as a new user. Each
 * screen is drawn and its images loaded before it leaves NN-Screen.png and NN-Screen.txt in target/start.
 * Not a test (surefire runs it only when asked for by name).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Test
    public void start() throws Exception {
        StubServer server = AppRun.startServer();
        try {
            File folder = new File("target/start");
            Intent intent = AppRun.launcher();
            for (int screen = 1; intent != null && intent.getComponent() != null && screen <= 8; screen++) {
                Activity activity = AppRun.launch(intent);
                intent = null;
                try {
                    intent = AppRun.nextStarted(15);
                } catch (AssertionError stays) {
                    // the screen waits for the user
                }
                AppRun.waitForImages(activity, 15);
                String name = String.format("%02d-%s", screen, activity.getClass().getSimpleName());
                AppRun.record(activity, folder, name);
                System.out.println("start: reached " + name + "\n" + AppRun.screenText(activity));
                if (intent == null && activity instanceof LoginActivity) {
                    // signs in as a new user would
                    LoginActivity login = (LoginActivity) activity;
                    login.nameInput.setText("New User");
                    login.emailInput.setText("new.user@mail.example");
                    login.mobileInput.setText("9000000001");
                    login.findViewById(R.id.btnLoginSubmit).performClick();
                    intent = AppRun.nextStarted(15);
                }
            }
        } finally {
            server.stop();
        }
    }
}

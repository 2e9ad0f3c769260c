/*
 * Reads the stored user JSON once in onCreate to show the referral code and points and to choose
 * the text to share. The share button sends shareText through a chooser. The back button and the
 * system back both go through closeScreen, which starts the dashboard before finishing when the
 * screen was opened with isBack.
 */
package com.jallezo.brandpost.login;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.jallezo.brandpost.R;
import com.jallezo.brandpost.activity.DashBroadActivity;
import com.google.gson.Gson;
import com.jallezo.brandpost.model.UserData;
import com.jallezo.brandpost.model.UserResponse;
import com.jallezo.brandpost.util.FestivalUtils;

/**
 * The user's referral code and points from the stored user JSON, and a share button that sends
 * the referral link (or the app's share text when there is none). With the "isBack" extra,
 * closing this screen opens the dashboard.
 */
public class ReferAndEarnActivity extends AppCompatActivity {

    public boolean isBack;
    /**
     * Starts as the app's share text and is replaced by the user's referral link when the JSON
     * holds a non-empty one; share reads whatever it holds at tap time.
     */
    public String shareText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_refer_earn);
        isBack = getIntent().getBooleanExtra("isBack", false);
        findViewById(R.id.btnReferBack).setOnClickListener(v -> closeScreen());
        findViewById(R.id.btnReferShare).setOnClickListener(v -> share());

        shareText = FestivalUtils.getShareText(this);
        // Any failure while reading or walking the JSON is caught and printed; shareText then
        // keeps the app's share text, and views not yet set keep their layout text.
        try {
            UserResponse userResponse = new Gson().fromJson(FestivalUtils.getUserDetailsJson(this), UserResponse.class);
            UserData details = userResponse.getUserData().getUserDetails();
            ((TextView) findViewById(R.id.txtReferCode)).setText(details.getUser_code());
            ((TextView) findViewById(R.id.txtReferPoints)).setText(getString(R.string.screens_refer_points,
                    details.getTotal_point(), details.getRemaining_point(), details.getTotal_refer()));
            // A null or empty link keeps the fallback, so the share never sends empty text.
            if (details.getReferral_link() != null && !details.getReferral_link().equalsIgnoreCase("")) {
                shareText = details.getReferral_link();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void share() {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
        intent.putExtra(Intent.EXTRA_TEXT, shareText);
        startActivity(Intent.createChooser(intent, getString(R.string.screens_share)));
    }

    /**
     * Shared by the back button and onBackPressed, so both paths open the dashboard when isBack is
     * set and then finish.
     */
    public void closeScreen() {
        if (isBack) {
            startActivity(new Intent(this, DashBroadActivity.class));
        }
        finish();
    }

    @Override
    public void onBackPressed() {
        closeScreen();
    }
}

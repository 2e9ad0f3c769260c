/*
 * Wires the buttons in onCreate and fills name, email and mobile in onResume from the stored user
 * JSON, so the values are read again each time the screen comes to the front. After a logout, the
 * next onResume closes the screen. Choosing a profile type opens SelectTypeActivity with that type
 * and its label.
 */
package com.jallezo.brandpost.login;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.jallezo.brandpost.R;
import com.google.gson.Gson;
import com.jallezo.brandpost.model.UserData;
import com.jallezo.brandpost.model.UserResponse;
import com.jallezo.brandpost.profile.SelectTypeActivity;
import com.jallezo.brandpost.util.FestivalUtils;

/**
 * The signed-in user's name, email and mobile, read from the stored user JSON, the user's
 * profiles of a chosen type (SelectTypeActivity) and a logout button. Re-read on every resume, so
 * a logout elsewhere is shown.
 */
public class MyProfileActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_profile);
        findViewById(R.id.btnProfileBack).setOnClickListener(v -> finish());
        findViewById(R.id.btnProfileLogout).setOnClickListener(v -> FestivalUtils.showLogoutDialog(this));
        // The type from the dialog is treated as 1-based: it is passed as select_type, and type -
        // 1 indexes profile_types, e.g. type 2 takes the second label.
        findViewById(R.id.btnMyProfiles).setOnClickListener(v -> FestivalUtils.showProfileTypeDialog(this, type -> {
            Intent intent = new Intent(this, SelectTypeActivity.class);
            intent.putExtra("select_type", type);
            intent.putExtra("title", getResources().getStringArray(R.array.profile_types)[type - 1]);
            startActivity(intent);
        }));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Checked before parsing so a signed-out user never sees old data; the return skips the
        // JSON work after finish.
        if (!FestivalUtils.isLoggedIn(this)) {
            finish();
            return;
        }
        // Any failure here, such as a null result from Gson or a null user_data or user_details,
        // is caught and only printed, and the text views keep what they showed before.
        try {
            UserResponse userResponse = new Gson().fromJson(FestivalUtils.getUserDetailsJson(this), UserResponse.class);
            UserData details = userResponse.getUserData().getUserDetails();
            ((TextView) findViewById(R.id.txtProfileName)).setText(details.getName());
            ((TextView) findViewById(R.id.txtProfileEmail)).setText(details.getEmail());
            ((TextView) findViewById(R.id.txtProfileMobile)).setText(details.getMobile());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

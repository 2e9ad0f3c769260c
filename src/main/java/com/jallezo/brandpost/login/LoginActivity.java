package com.jallezo.brandpost.login;

import android.content.Intent;
import android.os.Bundle;
import android.util.Patterns;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.jallezo.brandpost.R;
import com.jallezo.brandpost.activity.DashBroadActivity;
import com.jallezo.brandpost.chat.ChatActivity;
import com.jallezo.brandpost.dialog.LoadingDialog;
import com.google.gson.Gson;
import com.jallezo.brandpost.model.UserData;
import com.jallezo.brandpost.model.UserResponse;
import com.jallezo.brandpost.util.FestivalUtils;
import com.jallezo.brandpost.util.PosterApi;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * Sign-in stand-in: the user enters name, email and mobile; the server's "login" route finds or
 * creates that user and replies with the user data as the start-up reply carries it
 * ({"login_action", "user_data": {"login_action", "user_details"}}). The reply is saved as the
 * session, so the next start keeps the user signed in. The result is RESULT_OK.
 * Extras: "isFirst" (opened at start-up: the dashboard opens next) and "type" (1000: chat opens
 * next, 10001: refer and earn opens next).
 */
public class LoginActivity extends AppCompatActivity {

    public EditText nameInput;
    public EditText emailInput;
    public EditText mobileInput;
    public boolean isFirst;
    public int type;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        isFirst = getIntent().getBooleanExtra("isFirst", false);
        type = getIntent().getIntExtra("type", 0);
        nameInput = findViewById(R.id.edtLoginName);
        emailInput = findViewById(R.id.edtLoginEmail);
        mobileInput = findViewById(R.id.edtLoginMobile);
        findViewById(R.id.btnLoginSubmit).setOnClickListener(v -> onSubmit());
    }

    /**
     * Only the first failing field gets an error and focus.
     */
    private void onSubmit() {
        FestivalUtils.hideKeyboard(this);
        String name = nameInput.getText().toString().trim();
        String email = emailInput.getText().toString().trim();
        if (name.isEmpty()) {
            nameInput.setError(getString(R.string.screens_enter_name));
            nameInput.requestFocus();
        } else if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            emailInput.setError(getString(R.string.screens_enter_email));
            emailInput.requestFocus();
        } else if (!FestivalUtils.isValidPhoneNumber(mobileInput.getText())) {
            mobileInput.setError(getString(R.string.screens_enter_mobile));
            mobileInput.requestFocus();
        } else {
            HashMap<String, String> params = new HashMap<>();
            params.put("name", name);
            params.put("email", email);
            params.put("mobile", mobileInput.getText().toString().trim());
            LoadingDialog.show(this, "Please Wait...", false);
            PosterApi.post(this, this::onSignedIn, "login", params, 1);
        }
    }

    /**
     * A failed request or a reply without user details leaves the user signed out on this screen.
     */
    private void onSignedIn(JSONObject response, int requestCode) {
        LoadingDialog.dismiss();
        UserResponse user = response == null ? null : new Gson().fromJson(response.toString(), UserResponse.class);
        if (user == null || user.getUserData() == null || user.getUserData().getUserDetails() == null) {
            Toast.makeText(this, R.string.screens_try_again, Toast.LENGTH_LONG).show();
            return;
        }
        UserData details = user.getUserData().getUserDetails();
        FestivalUtils.saveLoginSession(this, details.getEmail(), details.getId(), details.getGlToken(),
                details.getSessionId(), response.toString(), 0);
        openNextScreen();
    }

    private void openNextScreen() {
        setResult(RESULT_OK, new Intent());
        Intent intent = null;
        if (isFirst) {
            intent = new Intent(this, DashBroadActivity.class);
        } else if (type == 1000) {
            intent = new Intent(this, ChatActivity.class);
            intent.putExtra("isFirst", true);
        } else if (type == 10001) {
            intent = new Intent(this, ReferAndEarnActivity.class);
            intent.putExtra("isBack", true);
        }
        if (intent != null) {
            startActivity(intent);
        }
        finish();
    }
}

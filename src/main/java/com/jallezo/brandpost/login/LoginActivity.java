package com.jallezo.brandpost.login;

import android.content.Intent;
import android.os.Bundle;
import android.util.Patterns;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.jallezo.brandpost.R;
import com.jallezo.brandpost.activity.DashBroadActivity;
import com.jallezo.brandpost.chat.ChatActivity;
import com.jallezo.brandpost.json.JsonParser;
import com.jallezo.brandpost.model.UserData;
import com.jallezo.brandpost.util.FestivalUtils;

import java.util.UUID;

import org.json.JSONObject;

/**
 * Sign-in stand-in: the user enters name, email and mobile, and the session is saved on the device
 * in the same shape as the server's user reply ({"login_action", "user_data": {"login_action",
 * "user_details"}}), with a new user id and session id. The result is RESULT_OK.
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
            try {
                saveSession(name, email, mobileInput.getText().toString().trim());
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
            openNextScreen();
        }
    }

    private void saveSession(String name, String email, String mobile) throws Exception {
        UserData details = new UserData();
        details.setId(UUID.randomUUID().toString());
        details.setSessionId(UUID.randomUUID().toString());
        details.setGlToken("");
        details.setName(name);
        details.setEmail(email);
        details.setMobile(mobile);

        JSONObject userData = new JSONObject();
        userData.put("login_action", 1);
        userData.put("user_details", new JSONObject(JsonParser.toJson(details)));
        JSONObject response = new JSONObject();
        response.put("login_action", 1);
        response.put("user_data", userData);

        FestivalUtils.saveLoginSession(this, details.getEmail(), details.getId(), details.getGlToken(),
                details.getSessionId(), response.toString(), 0);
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

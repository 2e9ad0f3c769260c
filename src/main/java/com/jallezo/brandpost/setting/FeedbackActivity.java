/*
 * Collects a name and a feedback text, validates them, and hands them to WhatsApp as a prefilled
 * chat message. onCreate wires the back image to close the screen and the send button to
 * sendFeedback. sendFeedback checks the fields in order and shows a Snackbar for the first failing
 * check. If all checks pass, it builds the message, adds the subscription plan when FestivalUtils
 * reports a purchase, and tries the consumer WhatsApp package before the Business one. The fields
 * are cleared only after a launch returns without throwing.
 */
package com.jallezo.brandpost.setting;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.app.AppCompatActivity;

import com.jallezo.brandpost.R;
import com.jallezo.brandpost.binding.FeedbackBinding;
import com.google.gson.Gson;
import com.jallezo.brandpost.model.SubscriptionPlan;
import com.jallezo.brandpost.model.UserResponse;
import com.jallezo.brandpost.util.FestivalUtils;
import com.google.android.material.snackbar.Snackbar;

import java.net.URLEncoder;

public class FeedbackActivity extends AppCompatActivity {

    public FeedbackBinding binding;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.binding = FeedbackBinding.inflate(getLayoutInflater());
        setContentView(this.binding.getRoot());
        this.binding.imgBack.setOnClickListener(this::onCloseClicked);
        this.binding.btnSend.setOnClickListener(this::sendFeedback);
    }

    private void onCloseClicked(View view) {
        finish();
    }

    private void sendFeedback(View view) {
        // Built only in the final else branch. Both WhatsApp attempts reuse it, so the plan text
        // is added once.
        String message = "";

        // Hiding the keyboard first keeps the Snackbar from being covered. When no view has focus,
        // getCurrentFocus() returns null, and the catch absorbs the resulting exception so
        // validation still runs.
        try {
            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The checks stop at the first failure, so each tap shows at most one Snackbar. The name
        // is tested untrimmed, so a name made only of spaces passes here but is sent empty after
        // trim() below.
        if (binding.etName.getText().toString().equalsIgnoreCase("")) {
            Snackbar.make(binding.etName, "Please enter your name.", Snackbar.LENGTH_LONG).show();
        } else if (binding.etFeedback.getText().toString().equalsIgnoreCase("")) {
            Snackbar.make(binding.etFeedback, "Please enter your feedback or query.", Snackbar.LENGTH_LONG).show();
        } else if (binding.etFeedback.getText().toString().length() < 2) {
            Snackbar.make(binding.etFeedback, "Please enter at least 2 character.", Snackbar.LENGTH_LONG).show();
        } else if (binding.etFeedback.getText().toString().length() > 1000) {
            Snackbar.make(binding.etFeedback, "You can enter maximum 1000 character.", Snackbar.LENGTH_LONG).show();
        } else {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // The asterisks make WhatsApp render the name in bold, e.g. "Hello Team, This is
            // *Sam*".
            message = "Hello Team, This is *" + binding.etName.getText().toString().trim() + "*";
            if (FestivalUtils.isPurchased(this)) {
                String userDetailsJson = FestivalUtils.getUserDetailsJson(this);
                // Each link of the chain is null-checked, so missing or partial stored user JSON
                // just leaves the plan text off instead of throwing.
                UserResponse userResponse = new Gson().fromJson(userDetailsJson, UserResponse.class);
                if (userResponse != null && userResponse.getUserData() != null && userResponse.getUserData().getUserDetails() != null) {
                    if (userResponse.getUserData().getUserDetails().getPlanDetails() != null) {
                        SubscriptionPlan subscriptionPlan = userResponse.getUserData().getUserDetails().getPlanDetails();
                        if (subscriptionPlan != null) {
                            message += ", I am pro user of app having *" + subscriptionPlan.getName() + " " + subscriptionPlan.getDurationName() + "*";
                        }
                    }
                }
            }
            try {
                // The whole text, including the newline before "My query is", is percent-encoded
                // with the charset named in R.string.utf. This keeps it intact as a single query
                // parameter.
                String url = "https://api.whatsapp.com/send?phone=9000000000&text=" + URLEncoder.encode((message + "\nMy query is " + binding.etFeedback.getText().toString().trim()), getString(R.string.utf));
                // Pinning the package makes startActivity throw when that app is absent, which
                // sends control to the Business fallback below.
                intent.setPackage("com.whatsapp");
                intent.setData(Uri.parse(url));
                startActivity(intent);
                binding.etFeedback.setText("");
                binding.etName.setText("");
            } catch (Exception e2) {
                // Fall back to WhatsApp Business
                try {
                    // Retries the same intent targeted at the WhatsApp Business package. A failure
                    // here is logged and a Snackbar tells the user.
                    String url2 = "https://api.whatsapp.com/send?phone=9000000000&text=" + URLEncoder.encode((message + "\nMy query is " + binding.etFeedback.getText().toString().trim()), getString(R.string.utf));
                    intent.setPackage("com.whatsapp.w4b");
                    intent.setData(Uri.parse(url2));
                    startActivity(intent);
                    binding.etFeedback.setText("");
                    binding.etName.setText("");
                } catch (Exception e1) {
                    e1.printStackTrace();
                    Snackbar.make(binding.btnSend, "WhatsApp is not installed on this device.", Snackbar.LENGTH_LONG).show();
                }
            }
        }
    }

}

/*
 * Shows a maintenance notice and lets the user leave the app. The text comes from the
 * "maintenance_msg" preference, falling back to a built-in HTML message when that is empty. The
 * text is converted to plain text, and two clickable spans are laid over the support phone number
 * and the support email address. Tapping the number opens a WhatsApp chat, trying the consumer app
 * before the Business app. Tapping the address calls FestivalUtils.sendSupportEmail. The exit
 * button finishes this activity and the ones below it in the task.
 */
package com.jallezo.brandpost.setting;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.jallezo.brandpost.binding.MaintenanceBinding;
import androidx.core.text.HtmlCompat;
import com.jallezo.brandpost.util.FestivalUtils;

import java.net.URLEncoder;

public class MaintenanceActivity extends AppCompatActivity {

    public MaintenanceBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = MaintenanceBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        String message = FestivalUtils.getMainPrefsString(this, "maintenance_msg");
        // An empty stored value selects the default text. Its <br/> tags become line breaks after
        // fromHtml.
        if (message.equalsIgnoreCase("")) {
            message = "Please be aware that we will be performing routine server maintenance at this time so keep calm and wait for 2 to 3 hours and try again.<br/><br/>For instant help you can Whatsapp us on <br/>+91 9000000000 <br/><br/> Also you can send your query on <br/>support.desk@mail.example";
        }

        // Flag 0 is HtmlCompat.FROM_HTML_MODE_LEGACY.
        Spanned spanned = HtmlCompat.fromHtml(message, 0);
        // Converting to plain text drops the tags, so the indexOf searches below run on the text
        // as displayed. This makes the span offsets line up with what the TextView shows.
        String stringMessage = spanned.toString();

        SpannableString spannableString = new SpannableString(stringMessage);
        ClickableSpan clickableSpanWhatsApp = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent("android.intent.action.VIEW");
                // Open a WhatsApp chat with no preset text, falling back to WhatsApp Business
                try {
                    String url = "https://api.whatsapp.com/send?phone=" + "9000000000" + "&text=" + URLEncoder.encode("", "UTF-8");
                    // Pinning the package makes startActivity throw when that app is missing,
                    // which moves on to the Business package in the catch.
                    intent.setPackage("com.whatsapp");
                    intent.setData(Uri.parse(url));
                    startActivity(intent);
                } catch (Exception e) {
                    try {
                        String url = "https://api.whatsapp.com/send?phone=" + "9000000000" + "&text=" + URLEncoder.encode("", "UTF-8");
                        intent.setPackage("com.whatsapp.w4b");
                        intent.setData(Uri.parse(url));
                        startActivity(intent);
                    } catch (Exception e2) {
                        e2.printStackTrace();
                    }
                }
            }
        };

        ClickableSpan clickableSpanEmail = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                FestivalUtils.sendSupportEmail(view.getContext());
            }
        };

        // A custom maintenance_msg must contain the same number and support address as the default
        // text. Otherwise indexOf returns -1 and setSpan throws. The WhatsApp span covers the
        // whole number; the email span covers the whole address up to the end of the searched
        // domain suffix.
        spannableString.setSpan(clickableSpanWhatsApp, stringMessage.indexOf("+91"), stringMessage.indexOf("9000000000") + "9000000000".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // indexOf takes the first occurrence of each marker, so the span starts at the first
        // "support." in the text.
        spannableString.setSpan(clickableSpanEmail, stringMessage.indexOf("support."), stringMessage.indexOf("@mail.example") + "@mail.example".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        binding.tvMessage.setLinkTextColor(Color.BLUE);
        binding.tvMessage.setText(spannableString);
        // LinkMovementMethod routes taps on the text to the ClickableSpans; without it their
        // onClick methods never run.
        binding.tvMessage.setMovementMethod(LinkMovementMethod.getInstance());
        binding.btnExit.setOnClickListener(this::exitApp);
    }

    private void exitApp(View view) {
        // finishAffinity finishes this activity and every activity below it in the current task
        // that shares its affinity.
        finishAffinity();
    }
}

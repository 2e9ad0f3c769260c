package com.jallezo.brandpost.chat;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.jallezo.brandpost.R;
import com.jallezo.brandpost.activity.DashBroadActivity;

import java.net.URLEncoder;

/**
 * Chat with the support team: the typed message is sent as a WhatsApp chat to the support number
 * that FeedbackActivity also uses. With the "isFirst" extra (opened from a notification at
 * start-up), closing this screen opens the dashboard.
 */
public class ChatActivity extends AppCompatActivity {

    public EditText messageInput;
    public boolean isFirst;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat);
        isFirst = getIntent().getBooleanExtra("isFirst", false);
        messageInput = findViewById(R.id.edtChatMessage);
        findViewById(R.id.btnChatBack).setOnClickListener(v -> closeScreen());
        findViewById(R.id.btnChatSend).setOnClickListener(v -> sendMessage());
    }

    private void sendMessage() {
        String message = messageInput.getText().toString().trim();
        if (message.isEmpty()) {
            messageInput.setError(getString(R.string.screens_chat_hint));
            messageInput.requestFocus();
            return;
        }
        try {
            String url = "https://api.whatsapp.com/send?phone=9000000000&text=" + URLEncoder.encode(message, "UTF-8");
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            messageInput.setText("");
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, R.string.screens_try_again, Toast.LENGTH_LONG).show();
        }
    }

    public void closeScreen() {
        if (isFirst) {
            startActivity(new Intent(this, DashBroadActivity.class));
        }
        finish();
    }

    @Override
    public void onBackPressed() {
        closeScreen();
    }
}

/*
 * Shows a help page in a WebView, taking its URL from the main preferences under
 * "help_center_url". Both the hardware back key and the back image step back through the WebView's
 * history, and close the screen only when no history is left. loadHelpPage configures the WebView
 * and starts the load. The progress bar is hidden when a page finishes.
 */
package com.jallezo.brandpost.setting;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import com.jallezo.brandpost.binding.HelpCenterBinding;
import com.jallezo.brandpost.util.FestivalUtils;

public class HelpCenterActivity extends AppCompatActivity {

    public HelpCenterBinding binding;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.binding = HelpCenterBinding.inflate(getLayoutInflater());
        setContentView(this.binding.getRoot());
        binding.imgBack.setOnClickListener(this::goBackOrFinish);
        loadHelpPage(FestivalUtils.getMainPrefsString(this, "help_center_url"));
    }

    @Override
    public boolean onKeyDown(int i, KeyEvent event) {
        // Only the key-down event of the back key is consumed. Returning true stops the default
        // handling, which would finish the activity while history remains.
        if (event.getAction() == KeyEvent.ACTION_DOWN && i == KeyEvent.KEYCODE_BACK) {

            if (binding.webView.canGoBack()) {
                binding.webView.goBack();
            } else {
                finish();
            }
            return true;
        }
        return super.onKeyDown(i, event);
    }

    private void goBackOrFinish(View view) {
        if (binding.webView.canGoBack()) {
            binding.webView.goBack();
        } else {
            finish();
        }
    }

    /**
     * Loads the help center page into the wrapped WebView.
     *
     * @param pageUrl The URL of the help page to load.
     */
    public final void loadHelpPage(String pageUrl) {
        WebSettings webSettings = binding.webView.getSettings();
        //noinspection SetJavaScriptEnabled
        webSettings.setJavaScriptEnabled(true);
        // Registering the client before loadUrl keeps navigation inside this WebView and lets
        // onPageFinished hide the progress bar.
        binding.webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                binding.progressBar.setVisibility(View.GONE);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // Loading the requested URL here and returning true keeps clicked links in this
                // WebView instead of handing them to an external browser.
                view.loadUrl(request.getUrl().toString());
                return true;
            }
        });
        binding.webView.loadUrl(pageUrl);
    }
}

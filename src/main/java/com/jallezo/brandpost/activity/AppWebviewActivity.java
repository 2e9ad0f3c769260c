/*
 * Shows one web page in a WebView that fills the screen. onCreate decrypts a stored string through
 * FestivalUtils, appends the app's package name and hands the result to loadWebPage. loadWebPage
 * enables JavaScript and keeps link navigation inside the view.
 */
package com.jallezo.brandpost.activity;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import com.jallezo.brandpost.binding.WebviewBinding;
import com.jallezo.brandpost.util.FestivalUtils;

public class AppWebviewActivity extends AppCompatActivity {


    public WebviewBinding binding;

    public final void loadWebPage(String url) {
        // JavaScript and the client are configured before loadUrl, so the first page already runs
        // with both.
        binding.webView.getSettings().setJavaScriptEnabled(true);
        binding.webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
            }

            // Keep every navigation inside this WebView
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                // Returning true tells the WebView the load was handled here, since the URL was
                // already loaded into this same view.
                return true;
            }
        });
        binding.webView.loadUrl(url);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = WebviewBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        String url = FestivalUtils.decryptString(this, "v+eZqpvB6hJXbXb4/Wnn8noP8jeBrdLRb0wctxnVloJ4KBNA0SeqW6ZzEni4zSPL");

        // The decrypted prefix is joined with the package name to form the address that gets
        // loaded.
        loadWebPage(url + getPackageName().replace("http:", "https:"));
    }

}

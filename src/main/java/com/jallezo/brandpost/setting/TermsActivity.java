/*
 * Shows either the privacy policy or the terms page in an in-app WebView, chosen by the integer
 * "type" extra that the settings screen sends. loadPage configures the WebView before loading, and
 * the progress bar stays visible until the first page finishes.
 */
package com.jallezo.brandpost.setting;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import com.jallezo.brandpost.R;
import com.jallezo.brandpost.binding.ActivityTermsBinding;

public class TermsActivity extends AppCompatActivity {

    public ActivityTermsBinding binding;

    private void onBackClick(View view) {
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityTermsBinding.inflate(getLayoutInflater());
        View view = binding.getRoot();
        setContentView(view);
        binding.backButton.setOnClickListener(this::onBackClick);
        // type 1 shows the privacy policy, anything else the terms
        int infoId = getIntent().getIntExtra("type", 1);
        // With no extra, getIntExtra returns the default 1, so the policy is shown; only this
        // branch sets the title, otherwise the layout's own title stays.
        if (infoId == 1) {
            loadPage("https://www.poststudio.example/policy");
            binding.titleText.setText(getString(R.string.privacy_policys));
        } else {
            loadPage("https://www.poststudio.example/terms");
        }
    }

    public final void loadPage(String url) {
        // JavaScript is enabled before any load, so page scripts run from the first request.
        binding.webView.getSettings().setJavaScriptEnabled(true);

        binding.webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                // The bar is hidden after the first page completes and is not shown again for
                // later navigation.
                binding.progressBar.setVisibility(View.GONE);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // Loading the link in the same view and returning true keeps navigation inside
                // this WebView instead of handing links to an outside browser.
                view.loadUrl(request.getUrl().toString());
                return true;
            }

        });

        binding.webView.loadUrl(url);

    }
}

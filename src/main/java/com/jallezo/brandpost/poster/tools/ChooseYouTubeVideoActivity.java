/*
 * Lets the user browse YouTube in a WebView and hands the address of the video being watched back
 * to the calling activity. onCreate loads the homepage through setupWebView, which turns on
 * JavaScript and registers a JavascriptBridge under the name "AndroidInterface". After each page
 * finishes loading, injectVideoUrlScript runs a polling script in the page, and that script
 * reports watch addresses through the bridge. The bridge stores the address in currentUrl and
 * shows it on the label. The copy button returns currentUrl under the "YOUTUBE_URL" extra with
 * RESULT_OK.
 */
package com.jallezo.brandpost.poster.tools;

import android.content.Intent;
import android.os.Bundle;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.jallezo.brandpost.binding.VideoActivityBinding;

public class ChooseYouTubeVideoActivity extends AppCompatActivity {

    /**
     * Address returned to the caller; until a video page reports through the bridge it still holds
     * the homepage, so pressing copy early returns that address.
     */
    public String currentUrl = "https://www.youtube.com/"; // Default YouTube homepage

    public VideoActivityBinding binding;

    /**
     * Static wrapper so the anonymous WebViewClient can call into the activity.
     */
    public static void injectVideoUrlScriptStatic(ChooseYouTubeVideoActivity activity) {
        activity.injectVideoUrlScript();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = VideoActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Show initial URL
        binding.urlTextView.setText(currentUrl);

        // Setup WebView
        setupWebView(currentUrl);

        // Button click to copy final selected video URL
        binding.copyButton.setOnClickListener(view -> {
            // Only an empty address shows the toast; any other value, homepage included, ends the
            // activity with a result.
            if (!currentUrl.isEmpty()) {
                Intent intent = new Intent();
                intent.putExtra("YOUTUBE_URL", currentUrl);
                setResult(RESULT_OK, intent);
                finish();
            } else {
                Toast.makeText(this, "No URL to copy!", Toast.LENGTH_SHORT).show();
            }
        });
    }

    public final void injectVideoUrlScript() {
        String js = "(function() {" +
                "    function getVideoUrl() {" +
                "        var videoId = '';" +
                "        if (window.location.href.includes('watch?v=')) {" +
                "            videoId = window.location.href.split('watch?v=')[1].split('&')[0];" +
                "        }" +
                "        if (videoId) {" +
                "            var videoUrl = 'https://www.youtube.com/watch?v=' + videoId;" +
                "           console.log('🎥 Video URL:', videoUrl);" +
                "           window.AndroidInterface.updateVideoUrl(videoUrl);" +
                "       }" +
                "    }" +
                "    setInterval(getVideoUrl, 2000); " +
                "})();";

        binding.webView.evaluateJavascript(js, null);
    }

    public final void setupWebView(String url) {
        // JavaScript must be on for both the injected script and the bridge calls to run.
        binding.webView.getSettings().setJavaScriptEnabled(true);
        binding.webView.getSettings().setDomStorageEnabled(true);
        binding.webView.setWebChromeClient(new WebChromeClient());

        // Attach Android Bridge to get updated video URL
        binding.webView.addJavascriptInterface(new JavascriptBridge(), "AndroidInterface");

        binding.webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // evaluateJavascript runs in the current document, so the script is injected again
                // after every load to survive document replacement.
                injectVideoUrlScriptStatic(ChooseYouTubeVideoActivity.this);  // Inject after full page load
            }
        });

        binding.webView.loadUrl(url);
    }

    // 🔥 Bridge class to get real-time Video URL inside Page
    public class JavascriptBridge {
        @JavascriptInterface
        public void updateVideoUrl(String videoUrl) {
            // Methods marked @JavascriptInterface are called on a WebView background thread, not
            // the main thread, so the address and the view are updated on the main thread.
            runOnUiThread(() -> {
                currentUrl = videoUrl;
                binding.urlTextView.setText(videoUrl); // Live update your TextView
            });
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // Failures while destroying the WebView are only logged so teardown continues.
            binding.webView.destroy();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

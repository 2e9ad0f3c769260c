/*
 * Lets the user pick a video, previews its thumbnail, downloads that image and returns it to the
 * caller as a file URI. Choosing a video opens a chooser screen, and the URL it returns through
 * onActivityResult is shown in the text field. loadThumbnailPreview then rewrites that URL into
 * the thumbnail image URL held in videoUrl. The download button saves that image under the app's
 * youtube subdirectory, and the downloader's callback is posted to the UI thread, which closes the
 * screen with the file on success. A successful payment result hides the upgrade button and the
 * badge.
 */
package com.jallezo.brandpost.poster.tools;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.jallezo.brandpost.binding.ActivityYoutubeBinding;
import com.jallezo.brandpost.util.AdManager;
import com.jallezo.brandpost.util.FestivalUtils;
import com.jallezo.brandpost.util.FileDownloader2;
import com.jallezo.brandpost.util.ImageLoader;
import com.google.android.gms.ads.AdView;
import com.welrovo.PaymentActivity;

import java.io.File;

public class YoutubeActivity extends AppCompatActivity {

    /**
     * Starts empty so that downloadThumbnail refuses to run until a video has been picked. After a
     * pick it holds the thumbnail URL, not the watch URL.
     */
    public String videoUrl = "";
    public AdView adView;
    public ActivityYoutubeBinding binding;

    /**
     * Static and taking the clicked view so it fits a click-listener method reference. It clears
     * the shared lastMessage, the copy of the original URL saved in loadThumbnailPreview.
     */
    public static void clearSavedUrl(View v) {
        FestivalUtils.lastMessage = "";
    }

    private void openPaymentScreen(View v) {
        startActivityIfNeeded(new Intent(YoutubeActivity.this, PaymentActivity.class), 1001);
    }

    private void pickYouTubeVideo(View v) {
        startActivityIfNeeded(new Intent(this, ChooseYouTubeVideoActivity.class), 1000);
    }

    private void finishWithFile(String file) {
        // The downloader hands back null when nothing was saved (no thumbnail at that address).
        if (file == null) {
            Toast.makeText(YoutubeActivity.this, "could not download the video thumbnail", Toast.LENGTH_LONG).show();
            return;
        }
        // The shared pendingCount is set only when the download succeeds, before the result is
        // returned.
        FestivalUtils.pendingCount = 6;

        Intent intent = new Intent();
        // The caller receives a file URI built from the path the downloader returned.
        intent.setData(Uri.fromFile(new File(file)));
        setResult(RESULT_OK, intent);
        finish();
    }

    private void postFinishWithFile(String filePath) {
        // Posts the callback to the UI thread so the Toast and finish in finishWithFile run there,
        // whichever thread the downloader calls back on.
        runOnUiThread(() -> finishWithFile(filePath));
    }

    private void downloadThumbnail(View v) {
        if (videoUrl == null || videoUrl.equalsIgnoreCase("")) {
            Toast.makeText(YoutubeActivity.this, "please select youtube video url", Toast.LENGTH_LONG).show();

        } else {
            String subDir = FestivalUtils.getAppSubDirectory(YoutubeActivity.this, "youtube");
            // A name of img_ plus currentTimeMillis plus .jpg keeps downloads made in different
            // milliseconds from overwriting each other.
            String fileName = "img_" + System.currentTimeMillis() + ".jpg";
            FileDownloader2.download(videoUrl, fileName, subDir, this::postFinishWithFile);
        }
    }

    public void loadThumbnailPreview() {
        InputMethodManager inputManager = (InputMethodManager)
                getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard is hidden only when some view holds focus, because the window token comes
        // from that view.
        View focus = getCurrentFocus();
        if (focus != null) {
            inputManager.hideSoftInputFromWindow(
                    focus.getWindowToken(), 0);
        }

        // Saves the watch URL to the shared field before videoUrl is rewritten below.
        FestivalUtils.lastMessage = videoUrl;
        // Turn the watch URL into the URL of the video's thumbnail image
        videoUrl = videoUrl.replace("https://www.youtube.com/watch?v=", "https://img.youtube.com/vi/");
        // For a watch URL with id abc, these two steps give the image host path
        // vi/abc/maxresdefault.jpg. A URL without that exact prefix keeps its text and only gains
        // the suffix.
        videoUrl = videoUrl + "/maxresdefault.jpg";

        ImageLoader.load(binding.ivThumbnail, binding.progressLoading, videoUrl);
        // The download button appears only after a preview has been requested.
        binding.btnDownload.setVisibility(View.VISIBLE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1000 is the video chooser, 1001 is the payment screen, and 1010 triggers
        // the download button's click handler.
        if (resultCode == RESULT_OK && requestCode == 1000 && data != null) {
            videoUrl = data.getStringExtra("YOUTUBE_URL");
            binding.etYoutubeUrl.setText(videoUrl);
            loadThumbnailPreview();

        } else if (resultCode == RESULT_OK && requestCode == 1001) {
            binding.btnPremium.setVisibility(View.GONE);
            binding.premiumBadge.setVisibility(View.GONE);

        } else if (resultCode == RESULT_OK && requestCode == 1010) {
            // Runs downloadThumbnail through the button's listener with the current videoUrl.
            binding.btnDownload.performClick();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityYoutubeBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        if (FestivalUtils.isPurchased(this)) {
            binding.btnPremium.setVisibility(View.GONE);
        }

        adView = AdManager.loadBannerAd(this, binding.adContainer.adFrame,  binding.adContainer.adPlaceholder,  binding.adContainer.adLayout);

        binding.btnClear.setOnClickListener(YoutubeActivity::clearSavedUrl);
        binding.btnPremium.setOnClickListener(this::openPaymentScreen);
        binding.btnChooseVideo.setOnClickListener(this::pickYouTubeVideo);
        binding.btnDownload.setOnClickListener(this::downloadThumbnail);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Destroys the banner, if one was created, before the binding is dropped.
        if (adView != null) {
            adView.destroy();
        }
        binding = null;
    }

    @Override
    public void onPause() {
        super.onPause();
        if (adView != null) {
            adView.pause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }
}

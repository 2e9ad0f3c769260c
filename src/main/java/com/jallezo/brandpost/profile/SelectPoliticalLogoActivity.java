/*
 * Shows a three-column grid of logos for the category id passed in the launching intent, downloads
 * the logo the user taps, and hands it back to the caller as a file Uri. onCreate first tries a
 * list cached in preferences under the category id, and falls back to fetchLogos when that list is
 * missing, empty or unparsable. fetchLogos posts a form request with this activity as callback;
 * onResult caches the raw list string under the same key, parses it with Gson and calls
 * populateLogos. A tap runs downloadLogo behind a loading dialog, and returnResult then closes the
 * dialog, sets RESULT_OK with the Uri and finishes.
 */
package com.jallezo.brandpost.profile;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;

import com.jallezo.brandpost.binding.ActivityLogoBinding;
import com.google.gson.Gson;
import com.jallezo.brandpost.model.BackgroundItem;
import com.google.gson.reflect.TypeToken;
import com.jallezo.brandpost.adapter.LogoAdapter;
import com.jallezo.brandpost.util.Analytics;
import com.jallezo.brandpost.util.FestivalUtils;
import com.jallezo.brandpost.util.FileDownloader2;
import com.jallezo.brandpost.util.PosterApi;
import com.jallezo.brandpost.util.RecyclerTapDetector;
import com.jallezo.brandpost.util.ResultCallback;
import com.jallezo.brandpost.dialog.LoadingDialog;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

import org.json.JSONObject;

/**
 * Implements ResultCallback so that the PosterApi request made in fetchLogos delivers its reply to
 * onResult.
 */
public class SelectPoliticalLogoActivity extends AppCompatActivity implements ResultCallback {
        public ActivityLogoBinding binding;
        /**
         * Starts empty and is replaced by each parsed list; populateLogos reverses it in place, so
         * tap positions index the reversed order.
         */
        public ArrayList<BackgroundItem> logos = new ArrayList();
        public LogoAdapter logoAdapter;
        /**
         * Required intent extra that also serves as the preferences key for the cached logo list,
         * so each category keeps its own cache.
         */
        public String categoryId;

        private void returnLocalFile(String localPath) {
            this.returnResult(Uri.fromFile(new File(localPath)));
        }

        private void closeActivity(View view) {
            this.finish();
        }

        /**
         * The tapped position indexes logos directly, which works because the adapter was built
         * from the same reversed list; the download URL is the base URL and the item's image_url
         * joined by plain concatenation.
         */
        private void onLogoClicked(String baseUrl, View view, int position) {
            String directory = FestivalUtils.getAppSubDirectory(this, ".Stickers");
            this.downloadLogo(baseUrl + ((BackgroundItem)this.logos.get(position)).getImage_url(), directory);
        }

        private void onRetryClicked(View view) {
            this.fetchLogos();
        }

        /**
         * The dialog is non-cancelable and stays up until returnResult dismisses it once the
         * downloader reports the local path.
         */
        public void downloadLogo(String url, String directory) {
            LoadingDialog.show(this, "Please Wait...", false);
            FileDownloader2.download(this, directory, url, (localPath) -> {
                this.returnLocalFile(localPath);
            });
        }

        /**
         * Hides the error view and shows progress before the request; the catch only covers
         * exceptions thrown while building or sending the request, and failures in the reply
         * arrive through onResult instead.
         */
        public void fetchLogos() {
            this.binding.errorLayout.errorContainer.setVisibility(View.GONE);
            this.binding.progressBar.setVisibility(View.VISIBLE);

            try {
                HashMap<String, String> params = new HashMap<>();
                params.put("category_id", this.categoryId);
                PosterApi.postForm(this, this, "e1FBopM+injHD5TXKS0jSXmRjgxbpnABsyWK0GY8Bag=", params, 1);
            } catch (Exception e) {
                this.binding.errorLayout.errorContainer.setVisibility(View.VISIBLE);
                this.binding.progressBar.setVisibility(View.GONE);
            }

        }

        @Override
        public void onResult(JSONObject response, int resultCode) {
            if (response != null) {
                try {
                    String resultStr = response.getString("party_logo_list");
                    FestivalUtils.putMainPrefsString(this, categoryId, resultStr);
                    Gson parser = new Gson();
                    TypeToken<ArrayList<BackgroundItem>> token = new TypeToken<ArrayList<BackgroundItem>>() {};
                    Type type = token.getType();
                    this.logos = parser.fromJson(resultStr, type);
                    this.populateLogos();
                } catch (Exception e) {
                    try {
                        e.printStackTrace();
                        this.binding.errorLayout.errorContainer.setVisibility(View.VISIBLE);
                        this.binding.progressBar.setVisibility(View.GONE);
                    } catch (Exception e2) {
                        this.binding.errorLayout.errorContainer.setVisibility(View.VISIBLE);
                        this.binding.progressBar.setVisibility(View.GONE);
                    }
                }
            } else {
                try {
                    this.binding.errorLayout.errorContainer.setVisibility(View.VISIBLE);
                    this.binding.progressBar.setVisibility(View.GONE);
                } catch (Exception e) {
                    this.binding.errorLayout.errorContainer.setVisibility(View.VISIBLE);
                    this.binding.progressBar.setVisibility(View.GONE);
                }
            }

        }

        /**
         * Attaches the tap listener and layout manager on every call. With a null or empty list no
         * adapter is set, yet the progress bar is still hidden, so the grid stays blank with no
         * error view.
         */
        public void populateLogos() {
            try {
                Analytics.logScreen(this, "Political Logo Activity");
                this.binding.logoRecycler.setLayoutManager(new GridLayoutManager(this, 3));
                final String baseURL = FestivalUtils.getBaseUrl(this);
                this.binding.logoRecycler.addOnItemTouchListener(new RecyclerTapDetector(this, (view, position) -> {
                    this.onLogoClicked(baseURL, view, position);
                }));
                if (this.logos != null && this.logos.size() > 0) {
                    // Reverses in place, e.g. a parsed [A, B, C] is shown as C, B, A, and a second
                    // call on the same list would restore the original order.
                    Collections.reverse(this.logos);
                    this.logoAdapter = new LogoAdapter(this.logos, baseURL, FestivalUtils.isPurchased(this));
                    this.binding.logoRecycler.setAdapter(this.logoAdapter);
                }

                this.binding.progressBar.setVisibility(View.GONE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        public void setupListeners() {
            this.binding.errorLayout.retryButton.setOnClickListener((v) -> {
                this.onRetryClicked(v);
            });
            FestivalUtils.setupErrorView(this.binding.errorLayout.errorIcon, this.binding.errorLayout.errorTitle, this.binding.errorLayout.errorMessage, this.binding.errorLayout.retryLabel);
        }

        /**
         * Dismisses the loading dialog before finishing so that it does not outlive the activity.
         */
        public final void returnResult(Uri uri) {
            if (LoadingDialog.isShowing()) {
                LoadingDialog.dismiss();
            }

            Intent intent = new Intent();
            intent.setData(uri);
            this.setResult(RESULT_OK, intent);
            this.finish();
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            this.binding = ActivityLogoBinding.inflate(this.getLayoutInflater());
            this.setContentView(this.binding.getRoot());
            this.setupListeners();
            this.binding.backButton.setOnClickListener((v) -> {
                this.closeActivity(v);
            });
            // Without a categoryId there is no cache key and no request parameter, so the activity
            // shows a long toast and finishes; the return stops the rest of onCreate from running.
            this.categoryId = this.getIntent().getStringExtra("categoryId");
            if (this.categoryId == null) {
                Toast.makeText(this, "Please select political category ", 1).show();
                this.finish();
                return;
            }

            // Use the list cached for this category before asking the server
            String logoString = FestivalUtils.getMainPrefsString(this, this.categoryId);
            // An empty string is treated the same as no cache.
            if (logoString != null && !logoString.equalsIgnoreCase("")) {
                try {
                    Gson parser = new Gson();
                    TypeToken<ArrayList<BackgroundItem>> token = new TypeToken<ArrayList<BackgroundItem>>() {};
                    Type type = token.getType();
                    ArrayList<BackgroundItem> logoJson = parser.fromJson(logoString, type);
                    this.logos = logoJson;
                    // A cached empty list such as "[]" parses to zero items and still triggers a
                    // network fetch.
                    if (this.logos != null && this.logos.size() > 0) {
                        this.populateLogos();
                    } else {
                        this.fetchLogos();
                    }
                } catch (Exception e) {
                    this.fetchLogos();
                }
            } else {
                this.fetchLogos();
            }

        }
}

/*
 * Downloads a list of other apps from the secondary base URL, keyed by this app's package name,
 * and shows them in a two-column grid. fetchApps shows a loading dialog and sends the request on
 * OkHttp's background thread. Results come back to the main thread through runOnUiThread, where
 * the dialog is dismissed and either a toast or a new AppsAdapter appears. The adapter reads the
 * activity's apps list directly, so the list must be assigned before the adapter is set. onDestroy
 * nulls binding and the list, and the response handler checks binding so a late reply leaves the
 * views alone.
 */
package com.jallezo.brandpost.setting;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jallezo.brandpost.binding.ActivityMoreappsBinding;
import com.jallezo.brandpost.binding.AppItemBinding;
import com.jallezo.brandpost.dialog.LoadingDialog;
import com.google.gson.Gson;
import okhttp3.logging.HttpLoggingInterceptor;
import com.jallezo.brandpost.model.AdApp;
import com.jallezo.brandpost.model.AdsResponse;
import com.jallezo.brandpost.util.FestivalUtils;
import com.jallezo.brandpost.util.ImageLoader;

import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class MoreAppsActivity extends AppCompatActivity {

    public ActivityMoreappsBinding binding;
    /**
     * Declared as LinearLayoutManager but holds a GridLayoutManager, which is a subclass, here
     * with a span count of 2.
     */
    public LinearLayoutManager layoutManager;
    public AppsAdapter adapter;
    public ArrayList<AdApp> apps = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityMoreappsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Tells RecyclerView that adapter changes do not change the list's own size, so it can
        // skip a full layout pass.
        binding.recyclerviewMainList.setHasFixedSize(true);
        layoutManager = new GridLayoutManager(this, 2);
        binding.recyclerviewMainList.setLayoutManager(layoutManager);
        binding.imgBack.setOnClickListener(this::onBackClicked);
        fetchApps();
    }

    private void onBackClicked(View view) {
        finish();
    }

    public void fetchApps() {
        LoadingDialog.show(this, "Please Wait...", false);
        // The path is appended with no separator, so the stored base URL has to end in "/".
        Request request = new Request.Builder()
                .url(FestivalUtils.getSecondaryBaseUrl(this) + "getAdsApps/" + getPackageName())
                .build();
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        // BODY level logs headers and the full request and response bodies.
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        // A new client is built for each call, with 30-second connect, read and write timeouts.
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(loggingInterceptor)
                .connectTimeout(30L, TimeUnit.SECONDS)
                .readTimeout(30L, TimeUnit.SECONDS)
                .writeTimeout(30L, TimeUnit.SECONDS)
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException iOException) {
                // onFailure runs on an OkHttp worker thread, so the UI work is posted to the main
                // thread.
                runOnUiThread(this::showError);
            }

            private void showError() {
                if (LoadingDialog.isShowing()) {
                    LoadingDialog.dismiss();
                }
                Toast.makeText(getBaseContext(), "Please try again", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Only 2xx responses reach handleResponse; others end as a failure. The body is
                // read here, off the main thread, because string() does blocking I/O.
                if (response.isSuccessful()) {
                    String string = response.body().string();
                    runOnUiThread(() -> handleResponse(string));
                } else {
                    // Closing the unread response releases its connection back to the client.
                    response.close();
                    runOnUiThread(this::showError);
                }
            }

            private void handleResponse(String responseStr) {
                if (LoadingDialog.isShowing()) {
                    LoadingDialog.dismiss();
                }
                // The reply can arrive after onDestroy has cleared binding. Returning here keeps
                // the handler from touching a destroyed screen's views.
                if (binding == null) {
                    return;
                }
                AdsResponse adsResponse = new Gson().fromJson(responseStr, AdsResponse.class);
                apps = (ArrayList<AdApp>) adsResponse.getAdsData();
                // When the response carries no list, no adapter is set and the grid stays empty.
                if (apps != null) {
                    adapter = new AppsAdapter();
                    binding.recyclerviewMainList.setAdapter(adapter);
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        adapter = null;
        layoutManager = null;
        binding = null;
        if (apps != null) {
            apps.clear();
        }
        apps = null;
    }

    public class AppsAdapter extends RecyclerView.Adapter<AppsAdapter.AppViewHolder> {

        @Override
        public void onBindViewHolder(AppViewHolder appViewHolder, int i) {
            // Positions index directly into the activity's apps list, the same list that
            // getItemCount measures.
            appViewHolder.binding.tvName.setText(apps.get(i).getName());
            ImageLoader.load(appViewHolder.binding.imgIcon,
                    appViewHolder.binding.progressBar,
                    apps.get(i).getIcon());
        }

        @Override
        public AppViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            return new AppViewHolder(AppItemBinding.inflate(LayoutInflater.from(viewGroup.getContext())));
        }

        @Override
        public int getItemCount() {
            return apps.size();
        }

        public class AppViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            public AppItemBinding binding;

            public AppViewHolder(AppItemBinding binding) {
                super(binding.getRoot());
                this.binding = binding;
                // The selected state is what lets a TextView with marquee ellipsizing scroll a
                // long name.
                binding.tvName.setSelected(true);
                binding.getRoot().setOnClickListener(this);
            }

            @Override
            public void onClick(View view) {
                // getAdapterPosition gives the item's current position in the adapter at the
                // moment of the click.
                int adapterPosition = getAdapterPosition();
                // The redirect URL opens in whichever installed app handles ACTION_VIEW for it,
                // such as a browser or an app store.
                startActivity(new Intent("android.intent.action.VIEW", Uri.parse(apps.get(adapterPosition).getRedirectUrl())));
            }
        }
    }

}

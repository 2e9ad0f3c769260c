/*
 * Fetches a list of how-to entries from the server and shows it in a RecyclerView. onCreate reads
 * the "isBack" extra and hooks both the back image and a FestivalUtils back callback to
 * openDashboard. It then starts the request. PosterApi delivers the reply to onResult, which
 * parses it with Gson into data and calls showVideos to dismiss the loading dialog and attach the
 * adapter.
 */
package com.jallezo.brandpost.setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.jallezo.brandpost.activity.DashBroadActivity;
import com.jallezo.brandpost.adapter.HowToUseAdapter;
import com.jallezo.brandpost.binding.HowToUseBinding;
import com.jallezo.brandpost.dialog.LoadingDialog;
import com.google.gson.Gson;
import com.jallezo.brandpost.model.ApiResponse;
import com.jallezo.brandpost.util.FestivalUtils;
import com.jallezo.brandpost.util.PosterApi;
import com.jallezo.brandpost.util.ResultCallback;

import org.json.JSONObject;

public class HowToUseActivity extends AppCompatActivity implements ResultCallback {

    public HowToUseBinding binding;
    /**
     * Read from the "isBack" extra. When true, leaving this screen opens the dashboard before
     * finishing; otherwise it only finishes.
     */
    public boolean fromBack;
    public ApiResponse data;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        binding = HowToUseBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        fromBack = getIntent().getBooleanExtra("isBack", false);
        binding.imgBack.setOnClickListener(this::onBackClicked);
        FestivalUtils.registerBackCallback(this, this::onDialogResult);
        fetchData();
    }

    private void onBackClicked(View view) {
        openDashboard();
    }

    private void onDialogResult(int i) {
        openDashboard();
    }

    public void fetchData() {
        // The loading dialog stays up until onResult runs.
        LoadingDialog.show(this, "Please Wait...", false);
        // This activity is passed as the ResultCallback, so the reply arrives in onResult.
        PosterApi.postForm(this, this, "qAY81i1eYGyd038ViAV0Yy9rqg/CMSf+6u9Sofv9OMU=", null, 1);
    }

    public void openDashboard() {
        if (fromBack) {
            startActivity(new Intent(this, DashBroadActivity.class));
        }
        finish();
    }

    public void showVideos() {
        if (LoadingDialog.isShowing()) {
            LoadingDialog.dismiss();
        }
        binding.rvHowtouse.setLayoutManager(new LinearLayoutManager(this));
        // data is assigned in onResult immediately before this method is called, so it is set by
        // the time the adapter reads it.
        binding.rvHowtouse.setAdapter(new HowToUseAdapter(data.getData()));
    }

    @Override // com.jallezo.brandpost.util.ResultCallback
    public void onResult(JSONObject jSONObject, int i) {
        // On a null result the dialog is closed and no adapter is set, so the list stays empty.
        if (jSONObject == null) {
            LoadingDialog.dismiss();
            return;
        }
        data = new Gson().fromJson(jSONObject.toString(), ApiResponse.class);
        showVideos();
    }
}

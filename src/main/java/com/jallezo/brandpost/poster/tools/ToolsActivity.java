/*
 * Shows a menu of five tools and opens the one the user picks, while also hosting a banner ad and
 * an upgrade button. Menu labels and icons are two parallel lists whose indexes line up with the
 * cases in openTool, so a tap at position n opens the n-th screen with n as its request code. A
 * tool result that carries a URI or extras is copied into a new Intent and handed back to whoever
 * started this screen, which then closes. A successful payment result instead hides the upgrade
 * button and the ad area.
 */
package com.jallezo.brandpost.poster.tools;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.jallezo.brandpost.R;
import com.jallezo.brandpost.adapter.ToolsMenuAdapter;
import com.jallezo.brandpost.binding.ActivityToolsBinding;
import com.jallezo.brandpost.util.AdManager;
import com.jallezo.brandpost.util.FestivalUtils;
import com.google.android.gms.ads.AdView;
import com.welrovo.PaymentActivity;

import java.util.ArrayList;
import java.util.List;

public class ToolsActivity extends AppCompatActivity {

    public ActivityToolsBinding binding;
    public ToolsMenuAdapter menuAdapter;
    public AdView adView;
    /**
     * Reused by every launch, so it holds whichever Intent was built last.
     */
    public Intent intent;



    private void closeScreen(View view) {
        finish();
    }

    private void startErasePayment(View view){
        intent = new Intent(this, PaymentActivity.class);
        // Request code 1000 lies outside the tool positions 0 to 4, so onActivityResult can tell a
        // payment result from a tool result.
        intent.putExtra("isErase", true);
        startActivityIfNeeded(intent, 1000);
    }
    private void openTool(int position) {
        switch (position) {
            case 0:
                intent = new Intent(this, GenerateQRCodeActivity.class);
                break;
            case 1:
                intent = new Intent(this, GenerateBarCodeActivity.class);
                break;
            case 2:
                intent = new Intent(this, ListActivity.class);
                intent.putExtra("isCheckList", false);
                break;
            case 3:
                intent = new Intent(this, ListActivity.class);
                intent.putExtra("isCheckList", true);
                break;
            case 4:
                intent = new Intent(this, YoutubeActivity.class);
                break;
            // Positions outside 0 to 4 open nothing.
            default:
                return;
        }
        startActivityIfNeeded(intent, position);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Checked first so that a payment result is never passed up as a tool result.
        if (resultCode == RESULT_OK && requestCode == 1000) {
            binding.btnPremium.setVisibility(View.GONE);
            binding.adContainer.adLayout.setVisibility(View.GONE);

        } else if (data != null && data.getData() != null) {
            Intent mData = new Intent();
            mData.setData(data.getData());
            setResult(RESULT_OK, mData);
            finish();

        } else if (data != null && data.getExtras() != null) {
            Intent mData = new Intent();
            mData.putExtras(data.getExtras());
            setResult(RESULT_OK, mData);
            finish();
        }
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityToolsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        adView = AdManager.loadBannerAd(this, binding.adContainer.adFrame,  binding.adContainer.adPlaceholder,  binding.adContainer.adLayout);

        binding.btnBack.setOnClickListener(this::closeScreen);
        binding.btnPremium.setOnClickListener(this::startErasePayment);

        if (FestivalUtils.isPurchased(this)){
            binding.btnPremium.setVisibility(View.GONE);
        }

        // The order must match the icons below and the switch in openTool: index 3, for example,
        // is labelled Checklist and opens the list screen with isCheckList true.
        List<String> lst = new ArrayList<>();
        lst.add("QR Code");
        lst.add("Bar Code");
        lst.add("List");
        lst.add("Checklist");
        lst.add("YouTube");

        List<Integer> icons = new ArrayList<>();
        icons.add(R.drawable.ic_qr_code);
        icons.add(R.drawable.barcode);
        icons.add(R.drawable.ic_list);
        icons.add(R.drawable.ic_checklist);
        icons.add(R.drawable.ic_youtube);

        menuAdapter = new ToolsMenuAdapter(lst, icons, this::openTool);
        binding.rvTools.setAdapter(menuAdapter);
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers the case where no banner view was created in onCreate.
        if (adView != null) {
            adView.destroy();
        }
        // Drops the reference so the view tree is not held after the screen is destroyed.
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

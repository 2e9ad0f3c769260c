package com.jallezo.brandpost.poster.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.jallezo.brandpost.R;
import com.jallezo.brandpost.activity.ImageSaveActivity;
import com.jallezo.brandpost.binding.SavedPosterEditViewBinding;
import com.google.gson.Gson;
import com.jallezo.brandpost.model.PosterItem;
import com.jallezo.brandpost.util.FestivalUtils;
import com.jallezo.brandpost.util.FileUtils;
import com.welrovo.PaymentActivity;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Shows the poster template stored in the "template" pref (a PosterItem, written by
 * SelectPosterActivity) and saves it: the share button writes it as a JPEG and opens
 * ImageSaveActivity. A premium template is saved only after a purchase; otherwise the share and
 * premium buttons open PaymentActivity.
 */
public class PosterEditViewActivity extends AppCompatActivity {

    public SavedPosterEditViewBinding binding;
    public PosterItem template;
    public Bitmap posterBitmap;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = SavedPosterEditViewBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.txtTitle.setText(R.string.screens_poster);
        binding.imgBack.setOnClickListener(v -> finish());
        binding.imgAppShare.setOnClickListener(this::onSaveClick);
        binding.imgRating.setOnClickListener(this::onRateClick);
        binding.imgPremium.setOnClickListener(v -> openPayment());
        binding.pBar1.setVisibility(View.GONE);

        try {
            template = new Gson().fromJson(FestivalUtils.getMainPrefsString(this, "template"), PosterItem.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (template != null) {
            loadTemplate(FestivalUtils.getBaseUrl(this) + template.getSampleImage());
        } else {
            binding.pBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // the premium button goes with its word
        ((View) binding.imgPremium.getParent()).setVisibility(FestivalUtils.isPurchased(this) ? View.GONE : View.VISIBLE);
    }

    private void loadTemplate(String url) {
        binding.pBar.setVisibility(View.VISIBLE);
        Glide.with(this).asBitmap().load(url).into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                binding.pBar.setVisibility(View.GONE);
                posterBitmap = resource;
                binding.imgSaved.setImageBitmap(resource);
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                binding.pBar.setVisibility(View.GONE);
                Toast.makeText(getApplicationContext(), R.string.screens_load_failed, Toast.LENGTH_LONG).show();
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        });
    }

    private void onSaveClick(View view) {
        if (posterBitmap == null) {
            return;
        }
        if (template.getIs_premium() == 1 && !FestivalUtils.isPurchased(this)) {
            openPayment();
            return;
        }
        try {
            File savedFile = FileUtils.createOutputFile(1);
            FileOutputStream out = new FileOutputStream(savedFile);
            posterBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.close();
            FestivalUtils.scanImageFile(savedFile, this);
            Intent intent = new Intent(getApplicationContext(), ImageSaveActivity.class);
            intent.putExtra("filepath", savedFile.getAbsolutePath());
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, R.string.screens_try_again, Toast.LENGTH_LONG).show();
        }
    }

    private void openPayment() {
        startActivity(new Intent(this, PaymentActivity.class));
    }

    private void onRateClick(View view) {
        try {
            Intent rateIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName()));
            rateIntent.setPackage("com.android.vending");
            startActivity(rateIntent);
        } catch (Exception e) {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName())));
        }
    }
}

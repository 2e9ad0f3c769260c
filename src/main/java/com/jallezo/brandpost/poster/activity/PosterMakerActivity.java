package com.jallezo.brandpost.poster.activity;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.jallezo.brandpost.binding.ActivityPosterMakerBinding;

/**
 * Poster canvas. For now it shows the poster's background ("filepath") with its frame
 * ("frameImage") on top; the design itself is in the "poster" pref. Extras: isposter,
 * isposterbyfestival, profile_type, filepath, frameImage. The sticker canvas comes later.
 */
public class PosterMakerActivity extends AppCompatActivity {

    public ActivityPosterMakerBinding binding;
    public boolean isPoster;
    public boolean isPosterByFestival;
    public int profileType;
    public String filePath;
    public String frameImage;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityPosterMakerBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        isPoster = getIntent().getBooleanExtra("isposter", false);
        isPosterByFestival = getIntent().getBooleanExtra("isposterbyfestival", false);
        profileType = getIntent().getIntExtra("profile_type", 1);
        filePath = getIntent().getStringExtra("filepath");
        frameImage = getIntent().getStringExtra("frameImage");

        binding.imgBack.setOnClickListener(v -> finish());
        binding.progressBar.setVisibility(View.GONE);
        if (filePath != null && !filePath.equalsIgnoreCase("")) {
            Glide.with(this).load(filePath).into(binding.backgroundImg);
        }
        if (frameImage != null && !frameImage.equalsIgnoreCase("")) {
            Glide.with(this).load(frameImage).into(binding.frameImageView);
        }
    }
}

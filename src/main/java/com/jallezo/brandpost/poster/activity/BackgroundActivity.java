package com.jallezo.brandpost.poster.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import com.azeesoft.lib.colorpicker.ColorPickerDialog;
import com.google.android.gms.ads.AdView;
import com.jallezo.brandpost.R;
import com.jallezo.brandpost.binding.ActivityBackgroundBinding;
import com.jallezo.brandpost.dialog.LoadingDialog;
import com.jallezo.brandpost.fragments2.GradientFragment;
import com.jallezo.brandpost.picker.ImagePickerCallback;
import com.jallezo.brandpost.picker.ImagePickerHelper;
import com.jallezo.brandpost.util.AdManager;
import com.jallezo.brandpost.util.FestivalUtils;
import com.jallezo.brandpost.util.FileDownloader2;
import com.welrovo.PaymentActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

/**
 * A background for the poster: a gradient from the server (GradientFragment), a plain colour
 * (colour button) or a picture from the gallery (gallery button). The choice comes back as
 * RESULT_OK with the image file's Uri as the data. A premium gradient needs a plan: without one
 * the plans screen opens.
 */
public class BackgroundActivity extends AppCompatActivity {
    public ActivityBackgroundBinding binding;
    public AdView adView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityBackgroundBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        ((TextView) findViewById(R.id.txt_screen_title)).setText(R.string.assets_backgrounds);
        binding.imgBack.setOnClickListener(v -> finish());
        binding.btnColor.setOnClickListener(v -> showColorPicker());
        binding.btnGallery.setOnClickListener(v -> ImagePickerHelper.openGallery(this, 0));
        adView = AdManager.loadBannerAd(this, binding.banner.adFrame, binding.banner.adPlaceholder, binding.banner.adLayout);
        binding.viewpager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(),
                FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                return new GradientFragment();
            }

            @Override
            public int getCount() {
                return 1;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return getString(R.string.assets_gradients);
            }
        });
        binding.tabCategory.setupWithViewPager(binding.viewpager);
    }

    /**
     * Downloads the image url into dir and returns it.
     */
    public void openBackground(String url, String dir, int isPremium) {
        if (isPremium == 1 && !FestivalUtils.isPurchased(this)) {
            Toast.makeText(this, R.string.assets_premium, Toast.LENGTH_LONG).show();
            startActivity(new Intent(this, PaymentActivity.class));
            return;
        }
        LoadingDialog.show(this, "Downloading Background", false);
        FileDownloader2.download(this, dir, url, path -> {
            if (LoadingDialog.isShowing()) {
                LoadingDialog.dismiss();
            }
            if (path == null) {
                Toast.makeText(this, R.string.screens_try_again, Toast.LENGTH_LONG).show();
            } else {
                returnBackground(new File(path));
            }
        });
    }

    public void returnBackground(File file) {
        setResult(RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        finish();
    }

    /**
     * A plain colour becomes a square image of that colour under ".Shapes/Colors".
     */
    public void showColorPicker() {
        ColorPickerDialog dialog = ColorPickerDialog.createColorPickerDialog(this);
        dialog.hideOpacityBar();
        dialog.setInitialColor(Color.WHITE);
        dialog.setOnColorPickedListener((color, hex) -> {
            File dir = new File(FestivalUtils.getAppSubDirectory(this, ".Shapes"), "Colors");
            dir.mkdirs();
            File file = new File(dir, String.format("color_%06X.png", 0xFFFFFF & color));
            Bitmap bitmap = Bitmap.createBitmap(1080, 1080, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(color);
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                returnBackground(file);
            } catch (Exception e) {
                Toast.makeText(this, R.string.screens_try_again, Toast.LENGTH_LONG).show();
            }
        });
        dialog.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ImagePickerHelper.handleActivityResult(requestCode, resultCode, data, this, new ImagePickerCallback() {
            @Override
            public void onImagesPicked(List<File> files, ImagePickerHelper.PickerSource source, int type) {
                returnBackground(files.get(0));
            }

            @Override
            public void onImagePickerError(Exception e, ImagePickerHelper.PickerSource source, int type) {
                Toast.makeText(getApplicationContext(), R.string.screens_try_again, Toast.LENGTH_LONG).show();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (adView != null) {
            adView.destroy();
        }
    }
}

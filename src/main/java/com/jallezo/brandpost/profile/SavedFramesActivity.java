/*
 * Lists the saved post or story frames for one content type and previews the selected frame at its
 * own aspect ratio, with the primary profile's details filled into its stickers. onCreate reads
 * the type extra, finds a primary profile, loads the saved frames and, when there are any, fills a
 * horizontal list and calls setupCollageView. Sizing is done with one-shot global layout
 * listeners: setupCollageView stores the measured box, updateCollageLayout fits the frame into
 * that box, and refreshLayout resizes the views, loads the frame image with Glide and rebuilds
 * every sticker. onStatus receives selection changes through StatusCallback and refits the chosen
 * frame into the stored box. The create button goes through profile checks, downloadFonts,
 * PermissionHelper and an interstitial ad before CustomPostActivity opens.
 */
package com.jallezo.brandpost.profile;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.net.Uri;
import android.os.Bundle;
import android.text.Layout;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.Glide;
import com.jallezo.brandpost.R;
import com.jallezo.brandpost.activity.CustomPostActivity;
import com.jallezo.brandpost.activity.DashBroadActivity;
import com.jallezo.brandpost.adapter.FrameAdapter;
import com.jallezo.brandpost.binding.SavedFramesBinding;
import androidx.core.content.ContextCompat;
import com.jallezo.brandpost.database.ProfileRepository;
import com.google.gson.Gson;
import com.jallezo.brandpost.model.BackgroundPreview;
import com.jallezo.brandpost.model.BusinessProfile;
import com.jallezo.brandpost.model.ImageStickerData;
import com.jallezo.brandpost.model.StickerElement;
import com.jallezo.brandpost.model.StickerItem2;
import com.jallezo.brandpost.sticker.StickerChange;
import com.jallezo.brandpost.sticker.Sticker;
import com.jallezo.brandpost.text.TextSticker;
import com.jallezo.brandpost.util.Analytics;
import com.jallezo.brandpost.util.PermissionHelper;
import com.jallezo.brandpost.util.AdManager;
import com.jallezo.brandpost.util.FestivalUtils;
import com.jallezo.brandpost.util.StatusCallback;
import com.google.android.gms.ads.AdView;

import java.io.File;
import java.util.ArrayList;

public class SavedFramesActivity extends AppCompatActivity implements com.jallezo.brandpost.util.StatusCallback {
    /**
     * Pixel size of the selected frame, copied in setupCollageView to compute the collage view's
     * aspect ratio.
     */
    public int frameWidth;
    public int frameHeight;

    public int primaryId;
    /**
     * Index into frames of the frame being previewed. onStatus sets it, with -5 mapped to 0.
     * openProfileEditor and openCustomPost copy it into FestivalUtils.selectedFormatType, and
     * openProfileEditor also stores it as the "pos" preference.
     */
    public int selectedIndex = 0;

    /**
     * Set in onCreate from display metrics. canvasHeight is the screen height minus 104dp
     * converted to pixels.
     */
    public float screenWidth, canvasHeight;

    /**
     * Content type from the "type" intent extra, defaulting to 1. Types 1 and 2 read business
     * profiles, and 2 also changes the button text and padding. Types 5, 6 and 7 read profile
     * types 2, 3 and 4.
     */
    public int type;
    /**
     * Fitted preview size in pixels. onStatus, updateCollageLayout and the layout listeners each
     * overwrite it, and refreshLayout copies it onto the views.
     */
    public float viewWidth, viewHeight;
    /**
     * Collage view size measured once by the setupCollageView listener. onStatus fits every newly
     * selected frame into this fixed box, so the preview does not keep shrinking to the previous
     * frame's fitted size.
     */
    private float boxWidth, boxHeight;
    /**
     * Holds the bitmap most recently decoded by addImageSticker.
     */
    public Bitmap bitmap = null;
    public com.jallezo.brandpost.database.ProfileRepository profileRepository;
    public AdView mAdView;
    public String imageBaseUrl;
    public BusinessProfile primaryProfile;

    /**
     * The frame being previewed, always taken as frames.get(selectedIndex). refreshLayout and
     * addAllStickers read it.
     */
    public BackgroundPreview currentFrame;
    public ArrayList<BackgroundPreview> frames;
    public SavedFramesBinding binding;
    /**
     * Preview pixels per frame pixel. addImageSticker multiplies element sizes by these values, so
     * a 1080-wide frame shown 540 wide gives scaleX 0.5.
     */
    public float scaleY = 1;
    public float scaleX = 1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = SavedFramesBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Stored under "is_type" so other screens can read the current content type.
        type = getIntent().getIntExtra("type", 1);
        profileRepository = new ProfileRepository(this);
        com.jallezo.brandpost.util.FestivalUtils.putMainPrefsInt(this, "is_type", type);
        imageBaseUrl = com.jallezo.brandpost.util.FestivalUtils.getBaseUrl(this);
        binding.backButton.setOnClickListener(this::onBackClicked);
        binding.createButton.setOnClickListener(this::onCreateClicked);
        mAdView = com.jallezo.brandpost.util.AdManager.loadBannerAd(this, binding.adLayout.adFrame, binding.adLayout.adPlaceholder, binding.adLayout.adContainer);
        // Loaded before the visibility choice below, which depends on whether the list is empty.
        frames = profileRepository.getSavedFrames(type);

        // Tapping the empty state opens the dashboard in a fresh task.
        binding.emptyLayout.setOnClickListener(this::openDashboard);

        if (type == 2) {
            binding.createFrameText.setText("+ Create Story Frame");
            binding.frameContainer.setPadding(50, 50, 50, 40);

        }

        Analytics.logScreen(this, type == 2 ? "Story" : "Post", "SavedFrameActivty");
        // Each type has its own preference key for the primary profile id, and 0 means none is
        // set. In that case the first profile of the matching profile type is used. The mapping is
        // type 1 or 2 to 1, 5 to 2, 6 to 3 and 7 to 4.
        if (type == 1 || type == 2) {
            primaryId = com.jallezo.brandpost.util.FestivalUtils.getIntFromMainPrefs(this, "is_primary", 0);

            if (primaryId != 0) {
                primaryProfile = profileRepository.getProfileById(primaryId);
            } else if (!profileRepository.getProfilesByType(1).isEmpty()) {
                primaryProfile = profileRepository.getProfilesByType(1).get(0);
            }
        } else if (type == 5) {
            primaryId = com.jallezo.brandpost.util.FestivalUtils.getIntFromMainPrefs(this, "is_primary_personal", 0);
            if (primaryId != 0) {
                primaryProfile = profileRepository.getProfileById(primaryId);
            } else if (!profileRepository.getProfilesByType(2).isEmpty()) {
                primaryProfile = profileRepository.getProfilesByType(2).get(0);
            }
        } else if (type == 6) {
            primaryId = com.jallezo.brandpost.util.FestivalUtils.getIntFromMainPrefs(this, "is_primary_politics", 0);

            if (primaryId != 0) {
                primaryProfile = profileRepository.getProfileById(primaryId);
            } else if (!profileRepository.getProfilesByType(3).isEmpty()) {
                primaryProfile = profileRepository.getProfilesByType(3).get(0);
            }
        } else if (type == 7) {
            primaryId = com.jallezo.brandpost.util.FestivalUtils.getIntFromMainPrefs(this, "is_primary_ngo", 0);
            if (primaryId != 0) {
                primaryProfile = profileRepository.getProfileById(primaryId);
            } else if (!profileRepository.getProfilesByType(4).isEmpty()) {
                primaryProfile = profileRepository.getProfilesByType(4).get(0);
            }
        }

        // type_ maps the content type to a profile type: 2 becomes 1, and types of 5 or more drop
        // by 3, so 6 gives 3. Calling get(0) on an empty list throws IndexOutOfBoundsException,
        // which is caught here.
        if (primaryProfile == null) {
            // Fall back to the first profile of the matching profile type
            int type_ = type == 2 ? 1 : type;
            if (type >= 5) {
                type_ = type - 3;
            }
            try {
                primaryProfile = profileRepository.getProfilesByType(type_).get(0);
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (primaryProfile == null) {
                try {
                    primaryProfile = profileRepository.getProfilesByType(type_).get(0);
                } catch (Exception e) {
                    finish();
                }
            }
        }
        // Without a profile the screen closes, because addText and addImageSticker read
        // primaryProfile fields.
        if (primaryProfile == null) {
            finish();
        }

        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        screenWidth = displayMetrics.widthPixels;
        float screenHeight = displayMetrics.heightPixels;
        canvasHeight = screenHeight - com.jallezo.brandpost.util.FestivalUtils.dpToPixels(104f);

        // With saved frames, the list and the create button are shown and layout measurement
        // starts. With none, only the empty state is shown.
        if (frames.size() > 0) {
            binding.createButton.setVisibility(View.VISIBLE);
            binding.framesRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
            FrameAdapter adapter = new FrameAdapter(frames, this, type, imageBaseUrl);
            binding.framesRecycler.setAdapter(adapter);
            // Sizing is not done here. It waits for the collage view's first layout pass, and
            // until then viewWidth and viewHeight stay 0.
            setupCollageView();
            binding.emptyLayout.setVisibility(View.GONE);
            binding.contentLayout.setVisibility(View.VISIBLE);
        } else {
            binding.emptyLayout.setVisibility(View.VISIBLE);
            binding.contentLayout.setVisibility(View.GONE);
            binding.createButton.setVisibility(View.GONE);
        }

    }

    private void onBackClicked(View view) {
        finish();
    }

    private void onCreateClicked(View view) {
        openProfileEditor();
    }

    private void openDashboard(View view) {
        Intent intent = new Intent(this, DashBroadActivity.class);
        // NEW_TASK together with CLEAR_TASK starts the dashboard as the only activity of a new
        // task, which removes this screen from the back stack.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    /**
     * Receives the PermissionHelper result. A result of 1 continues to the interstitial ad and
     * then the custom post screen, and any other value shows a toast.
     */
    private void handleResult(int result) {
        if (result == 1) {
            checkStoragePermission();
        } else {
            Toast.makeText(this, "Please try again", Toast.LENGTH_LONG).show();
        }
    }

    private void requestPermission(int requestCode) {
        // Ignores requestCode and hands handleResult to PermissionHelper as its result callback.
        PermissionHelper.requestPermission(this, this::handleResult);
    }

    private void openCustomPost() {
        // The selection is passed to CustomPostActivity through a static field, not through the
        // intent.
        com.jallezo.brandpost.util.FestivalUtils.selectedFormatType = selectedIndex;
        Intent intent = new Intent(getBaseContext(), CustomPostActivity.class);
        // Writes an empty string to the "data" preference before the editor starts.
        com.jallezo.brandpost.util.FestivalUtils.putMainPrefsString(this, "data", "");

        startActivity(intent);

        // Closes this screen, so returning from the editor does not come back here.
        finish();

    }

    @Override
    public void onStatus(int position) {


        try {

            if (position == -1) {
                binding.emptyLayout.setVisibility(View.VISIBLE);
                binding.contentLayout.setVisibility(View.GONE);
                binding.createButton.setVisibility(View.GONE);
            } else {
                if (position == -5) {
                    selectedIndex = 0;
                } else {
                    selectedIndex = position;
                }
                if (frames.size() > 0) {
                    currentFrame = frames.get(selectedIndex);
                    // Clears the old stickers first, because refreshLayout adds the new frame's
                    // stickers on top of whatever is already in the view.
                    binding.stickerView.stickers.clear();

                    // Fits the frame inside the current box and keeps its aspect ratio. For a
                    // 1080x1920 frame in a 1000x1000 box, the ratio 0.5625 is below 1, so
                    // viewWidth becomes (int)(1000 * 0.5625) = 562 and viewHeight stays 1000.
                    // viewWidth and viewHeight start from the measured view size on every call,
                    // so each frame is fitted into the same box.
                    viewWidth = boxWidth;
                    viewHeight = boxHeight;
                    float canvasRatio = (float) currentFrame.getWidth() / (float) currentFrame.getHeight();
                    if (canvasRatio >= viewWidth / viewHeight) {
                        viewHeight = (int) (viewWidth / canvasRatio);
                    } else {
                        viewWidth = (int) (viewHeight * canvasRatio);
                    }

                    // For the 562 by 1000 fit of a 1080 by 1920 frame, scaleX is 562/1080, about
                    // 0.520, and scaleY is 1000/1920, about 0.521.
                    scaleX = viewWidth / (float) currentFrame.getWidth();
                    scaleY = viewHeight / (float) currentFrame.getHeight();

                    // Called directly, without a layout listener, because the box size is already
                    // known from the first measurement.
                    refreshLayout();

                } else {
                    binding.emptyLayout.setVisibility(View.VISIBLE);
                    binding.contentLayout.setVisibility(View.GONE);
                    binding.createButton.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Adds a locked image sticker only when the element's image file exists on disk. The sticker's
     * size is the element's rounded width and height plus 1 on each side.
     */
    public void addSticker(StickerElement element) {

        File file = new File(element.getStickerImage());

        if (file.exists()) {
            BitmapDrawable d;
            Bitmap bitmap = com.jallezo.brandpost.util.FestivalUtils.decodeBitmapFromUri(this, Uri.fromFile(file));

            int width = Math.round(element.getWidth());
            int height = Math.round(element.getHeight());
            d = new BitmapDrawable(getResources(), bitmap);
            Sticker stickerView = new StickerChange(d, width + 1, height + 1);
            stickerView.setRotation(element.getAngle());
            stickerView.setScale(1f);
            stickerView.setStrokeSize(element.getIsSVG());
            Matrix matrix = new Matrix();
            float[] matrixValues = new float[9];

            // Matrix values are stored as one string separated by "xxx"
            String[] matrix_arr = element.getMatrixData().split("xxx");

            for (int i = 0; i < matrix_arr.length; ++i) {
                matrixValues[i] = Float.parseFloat(matrix_arr[i]);
            }

            matrix.setValues(matrixValues);
            stickerView.setMatrix(matrix);
            stickerView.setLocked(true);
            binding.stickerView.addSticker(stickerView);
        }

    }

    /**
     * Builds a locked text sticker from a template item. The item's strokeSize chooses which
     * profile field replaces the template text: 2 is the name, 3 fMobile, 8 sMobile, 4 email, 5
     * website, 6 address, and 9, 10 and 11 the social account getters.
     */
    public void addText(StickerItem2 textItem) {
        TextSticker textStickerView = new TextSticker(SavedFramesActivity.this);

        textStickerView.setStrokeSize(textItem.getStrokeSize());
        textStickerView.setRawText((textItem.getText()));
        textStickerView.setLocked(true);

        // Cases 2 and 3 copy the profile value even when it is null or empty, and the sticker is
        // then dropped by the check below. The other cases keep the template text when the profile
        // value is blank.
        switch (textItem.getStrokeSize()) {
            case 2:
                textStickerView.setRawText(primaryProfile.getName());
                break;
            case 10:
                if (primaryProfile.getSocialeAccountFB() != null && !primaryProfile.getSocialeAccountFB().equalsIgnoreCase("")) {
                    textStickerView.setRawText(primaryProfile.getSocialeAccountFB());
                }
                break;
            case 8:
                if (primaryProfile.getsMobile() != null && !primaryProfile.getsMobile().equalsIgnoreCase("")) {
                    textStickerView.setRawText(primaryProfile.getsMobile());
                }
                break;

            case 3:
                textStickerView.setRawText(primaryProfile.getfMobile());
                break;
            case 4:
                if (primaryProfile.getEmail() != null && !primaryProfile.getEmail().equalsIgnoreCase("")) {
                    textStickerView.setRawText(primaryProfile.getEmail());
                }
                break;
            case 11:
                if (primaryProfile.getSocialeAccountTwitter() != null && !primaryProfile.getSocialeAccountTwitter().equalsIgnoreCase("")) {
                    textStickerView.setRawText(primaryProfile.getSocialeAccountTwitter());
                }
                break;
            case 5:
                if (primaryProfile.getWebsite() != null && !primaryProfile.getWebsite().equalsIgnoreCase("")) {
                    textStickerView.setRawText(primaryProfile.getWebsite());
                }
                break;
            case 9:
                if (primaryProfile.getSocialeAccount() != null && !primaryProfile.getSocialeAccount().equalsIgnoreCase("")) {
                    textStickerView.setRawText(primaryProfile.getSocialeAccount());
                }
                break;
            case 6:
                // The address is trimmed. Unless innerShadowAngle is 2, each line separator
                // becomes a comma and a space, so "A\nB" turns into "A, B".
                if (primaryProfile.getAddress() != null && !primaryProfile.getAddress().equalsIgnoreCase("")) {
                    String AddressResult = primaryProfile.getAddress().trim();
                    if (textItem.getInnerShadowAngle() != 2 && com.jallezo.brandpost.util.FestivalUtils.containsLineBreak(AddressResult)) {
                        AddressResult = primaryProfile.getAddress().trim().replaceAll(System.lineSeparator(), ", ");
                    }
                    textStickerView.setRawText(AddressResult);
                }
                break;
            default:
                textStickerView.setRawText((textItem.getText()));


        }

        // A sticker is added only when it has text that is not empty.
        if (textStickerView.getRawText() != null && !textStickerView.getRawText().equalsIgnoreCase("")) {

            // Black is the default color. Any exception from parseColor, for example on a null or
            // malformed color string, keeps that default.
            int color = ContextCompat.getColor(this, R.color.black);

            try {
                color = Color.parseColor(textItem.getColor());

            } catch (Exception e) {
                e.printStackTrace();
            }
            textStickerView.setTextColor(color);
            // The size is truncated to an int, so 24.9 becomes 24.
            textStickerView.setTextSize((int) textItem.getSize());

            textStickerView.setAlignmentType(textItem.getAlignment());

            // Alignments 1 and 2 both draw ALIGN_NORMAL, and 2 also resets the stored alignment
            // type to 1. Alignment 3 draws ALIGN_OPPOSITE. Any other value leaves the sticker's
            // own default alignment.
            if (textItem.getAlignment() == 1) {
                textStickerView.setTextAlignment(Layout.Alignment.ALIGN_NORMAL); // Left
            } else if (textItem.getAlignment() == 2) {
                textStickerView.setAlignmentType(1);
                textStickerView.setTextAlignment(Layout.Alignment.ALIGN_NORMAL);
            } else if (textItem.getAlignment() == 3) {
                textStickerView.setTextAlignment(Layout.Alignment.ALIGN_OPPOSITE);
            }

            textStickerView.setRotation(textItem.getAngle());
            textStickerView.setScale(1f);

            // The font path is resolved under the app subdirectory. The default typeface and the
            // "default" path are set first, so a missing file or a failed load keeps them.
            File fontFile = new File(FestivalUtils.getAppSubDirectory(this, ""), textItem.getFontPath());
            textStickerView.setTypeface(Typeface.DEFAULT);
            textStickerView.setFontPath("default");
            if (textItem.getIsUnderLine() == 1) {
                textStickerView.setUnderlined(true);
            }
            if (fontFile.exists()) {
                try {
                    textStickerView.setTypeface(Typeface.createFromFile(fontFile));
                    textStickerView.setFontPath(fontFile.getAbsolutePath());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }


            // The first fitText measures the text so that the transparent rectangle can take its
            // width and height as its intrinsic size. The second fitText refits the text against
            // that drawable.
            textStickerView.fitText();

            ShapeDrawable shapeDrawable = new ShapeDrawable(new RectShape());
            shapeDrawable.setIntrinsicWidth((int) textStickerView.getTextWidth());
            shapeDrawable.setIntrinsicHeight((int) textStickerView.getTextHeight());
            shapeDrawable.getPaint().setColor(Color.TRANSPARENT);
            textStickerView.setDrawable(shapeDrawable);
            textStickerView.fitText();

            Matrix matrix = new Matrix();
            float[] floatvalue = new float[9];

            // Uses the same "xxx"-separated, nine-value matrix format as addSticker.
            String[] matrix_arr = textItem.getMatrixData().split("xxx");

            for (int i = 0; i < matrix_arr.length; ++i) {
                floatvalue[i] = Float.parseFloat(matrix_arr[i]);
            }
            matrix.setValues(floatvalue);
            textStickerView.setMatrix(matrix);

            binding.stickerView.addSticker(textStickerView);
        }
    }

    /**
     * Rebuilds the frame's stickers in a fixed order: file-based stickers, then profile image
     * stickers, then text. The whole sticker view is locked afterwards.
     */
    public final void addAllStickers() {


        for (int i = 0; i < currentFrame.getStickerJson().size(); i++) {
            addSticker(currentFrame.getStickerJson().get(i));
        }

        for (int i = 0; i < currentFrame.getImageStickerJson().size(); i++) {
            addImageSticker(currentFrame.getImageStickerJson().get(i));
        }

        for (int i = 0; i < currentFrame.getTextJson().size(); i++) {
            addText(currentFrame.getTextJson().get(i));
        }

        binding.stickerView.setVisibility(View.VISIBLE);
        binding.stickerView.invalidate();
        binding.stickerView.setLocked(true);

    }

    /**
     * element.getAngle() chooses the image source. 2 uses the website field, 4 the business id,
     * and 6 the profile photo with stroke 50. Any other value uses the profile filepath, with
     * stroke 1 for profile type 1 and 50 otherwise. Angle 3 also crops the bitmap to a circle.
     */
    public void addImageSticker(ImageStickerData element) {

        String image = primaryProfile.getFilepath();
        int is_profile_pic = primaryProfile.getProfile_type() == 1 ? 1 : 50;

        if (element.getAngle() == 2) {

            image = primaryProfile.getWebsite();
            is_profile_pic = 1;

        } else if (element.getAngle() == 4) {
            image = primaryProfile.getBusinessId();
            is_profile_pic = 1;
        } else if (element.getAngle() == 6) {
            image = primaryProfile.getProfilePhoto();
            is_profile_pic = 50;
        }

        // A null or empty image path adds nothing. Decode or matrix errors inside the try are
        // printed, and that element is skipped.
        if (image != null && !image.equalsIgnoreCase("")) {
            try {


                bitmap = com.jallezo.brandpost.util.FestivalUtils.decodeBitmapFromUri(this, Uri.fromFile(new File(image)));
                float width = element.getWidth() * scaleX;
                float height = element.getHeight() * scaleY;
                if (element.getAngle() == 3) {
                    bitmap = com.jallezo.brandpost.util.FestivalUtils.makeCircularBitmap(bitmap);
                }
                // The larger scaled side sets the target size. A 400 by 200 element at scale 0.5
                // becomes 200 by 100, so 200 is passed to computeScaledSize, and its two results
                // become the sticker's width and height.
                int[] sizes = com.jallezo.brandpost.util.FestivalUtils.computeScaledSize(bitmap, Math.max(Math.round(width), Math.round(height)));
                BitmapDrawable d = new BitmapDrawable(getResources(), bitmap);
                StickerChange stickerView = new StickerChange(d, sizes[0], sizes[1]);

                stickerView.setRotation(0);

                stickerView.setScale(1f);
                stickerView.setStrokeSize(is_profile_pic);

                // This sticker is left unlocked, unlike the file and text stickers. It also keeps
                // the element's unscaled size, its type and its JSON form through Gson.
                stickerView.setLocked(false);


                stickerView.setOriginalWidth((int) element.getWidth());
                stickerView.setOriginalHeight((int) element.getHeight());
                stickerView.setImageType((int) element.getAngle());
                stickerView.setImagePath(primaryProfile.getFilepath());


                Matrix matrix = new Matrix();
                float[] floatvalue = new float[9];

                String[] matrix_arr = element.getMatrixData().split("xxx");

                for (int i = 0; i < matrix_arr.length; ++i) {
                    floatvalue[i] = Float.parseFloat(matrix_arr[i]);
                }
                matrix.setValues(floatvalue);
                stickerView.setMatrix(matrix);

                stickerView.setStickerData(new Gson().toJson(element));

                binding.stickerView.addSticker(stickerView);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }


    public void checkPermissionAndProceed() {
        // Calls downloadFonts with requestPermission as its callback, which leads on to
        // handleResult.
        FestivalUtils.downloadFonts(this, false, this::requestPermission);
    }

    /**
     * Recreates the repository and saves the selection. It then continues only when a profile of
     * the matching kind exists, or otherwise opens that kind's add-profile screen with isNext set
     * to 2. Types not listed do nothing.
     */
    public void openProfileEditor() {

        profileRepository = new ProfileRepository(this);

        // The chained assignment sets the static selectedFormatType and stores the same value
        // under "pos".
        FestivalUtils.putMainPrefsInt(this, "pos", FestivalUtils.selectedFormatType = selectedIndex);
        // Continue if a profile of this type already exists, otherwise create one first
        if (type == 1 || type == 2) {
            if (profileRepository.hasBusinessProfile()) {
                checkPermissionAndProceed();
            } else {
                Intent businessIntent = new Intent(getBaseContext(), AddBusinessProfileActivity.class);
                businessIntent.putExtra("isNext", 2);

                startActivity(businessIntent);
            }
        } else if (type == 5) {
            if (profileRepository.hasPersonalProfile()) {
                checkPermissionAndProceed();
            } else {
                Intent personalProfile = new Intent(getBaseContext(), AddPersonalProfileActivity.class);
                personalProfile.putExtra("isNext", 2);

                startActivity(personalProfile);
            }
        } else if (type == 6) {
            if (profileRepository.hasPoliticalProfile()) {
                checkPermissionAndProceed();
            } else {
                Intent politicalIntent = new Intent(getBaseContext(), AddPoliticalProfileActivity.class);
                politicalIntent.putExtra("isNext", 2);

                startActivity(politicalIntent);
            }
        } else if (type == 7) {
            if (profileRepository.hasNgoProfile()) {
                checkPermissionAndProceed();
            } else {
                Intent ngoIntent = new Intent(getBaseContext(), AddNGOProfileActivity.class);
                ngoIntent.putExtra("isNext", 2);
                startActivity(ngoIntent);
            }
        }

    }

    /**
     * Fits the frame into the current viewWidth and viewHeight. For a 1000 by 800 box and a 1080
     * by 1080 frame, the ratio 1 is below 1.25, so the width becomes 800 and the size is 800 by
     * 800.
     */
    public void updateCollageLayout() {

        float canvasRatio = (float) currentFrame.getWidth() / (float) currentFrame.getHeight();

        float total_ratio = viewWidth / viewHeight;
        if (canvasRatio >= total_ratio) {
            viewHeight = (int) (viewWidth / canvasRatio);
        } else {
            viewWidth = (int) (viewHeight * canvasRatio);
        }

        scaleX = viewWidth / (float) currentFrame.getWidth();
        scaleY = viewHeight / (float) currentFrame.getHeight();

        // Resizing the collage view causes another layout pass. The listener below reads the size
        // the view actually gets and sizes the overlays from it.
        binding.collageView.getLayoutParams().width = (int) viewWidth;
        binding.collageView.getLayoutParams().height = (int) viewHeight;
        binding.collageView.invalidate();
        binding.collageView.requestLayout();

        ViewTreeObserver observer = binding.collageView.getViewTreeObserver();
        if (observer.isAlive()) {
            observer.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    observer.removeOnGlobalLayoutListener(this); // Remove the listener to avoid multiple calls

                    // Get the width and height after layout is set
                    viewWidth = binding.collageView.getWidth();
                    viewHeight = binding.collageView.getHeight();

                    // Proceed with using width and height to set other views
                    refreshLayout();
                }
            });
        }

    }

    /**
     * Sets the collage view's aspect ratio from the selected frame. After the first layout, the
     * listener records the measured size as the fixed box and calls updateCollageLayout. This runs
     * once, from onCreate.
     */
    public void setupCollageView() {
        currentFrame = frames.get(selectedIndex);
        frameWidth = currentFrame.getWidth();
        frameHeight = currentFrame.getHeight();

        float ratio  = (float) frameWidth / frameHeight;

        binding.collageView.setCollageViewRatio(ratio);

        ViewTreeObserver observer = binding.collageView.getViewTreeObserver();
        if (observer.isAlive()) {
            observer.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    binding.collageView.getViewTreeObserver().removeOnGlobalLayoutListener(this); // Remove the listener to avoid multiple calls

                    // Get the width and height after layout is set
                    viewWidth = binding.collageView.getWidth();
                    viewHeight = binding.collageView.getHeight();

                    // Proceed with using width and height to set other views
                    boxWidth = viewWidth;
                    boxHeight = viewHeight;
                    updateCollageLayout();
                }
            });
        }
    }

    /**
     * Gives the sticker view, frame container and frame image the same fitted size, so that
     * sticker matrices line up with the frame image. It then starts the asynchronous Glide load
     * and adds the stickers straight away.
     */
    public void refreshLayout() {
        binding.stickerView.getLayoutParams().width = (int) viewWidth;
        binding.stickerView.getLayoutParams().height = (int) viewHeight;
        binding.stickerView.invalidate();
        binding.stickerView.requestLayout();

        binding.frameContainer.getLayoutParams().width = (int) viewWidth;
        binding.frameContainer.getLayoutParams().height = (int) viewHeight;
        binding.frameContainer.invalidate();
        binding.frameContainer.requestLayout();

        binding.frameImage.getLayoutParams().width = (int) viewWidth;
        binding.frameImage.getLayoutParams().height = (int) viewHeight;
        binding.frameImage.invalidate();
        binding.frameImage.requestLayout();


        // The frame image URL is imageBaseUrl followed by the frame's image path.
        Glide.with(this).load(imageBaseUrl + currentFrame.getFrameJson().getFrameImage()).into(binding.frameImage);


        addAllStickers();
    }

    /**
     * Passes openCustomPost to showInterstitialAd as the callback that continues to the editor.
     */
    public void checkStoragePermission() {
        AdManager.showInterstitialAd(this, this::openCustomPost);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        try {

            if (mAdView != null)
                mAdView.destroy();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

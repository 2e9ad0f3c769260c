package com.jallezo.brandpost.poster.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.webkit.URLUtil;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.jallezo.brandpost.R;
import com.jallezo.brandpost.database.ProfileRepository;
import com.jallezo.brandpost.model.BackgroundPreview;
import com.jallezo.brandpost.model.BusinessProfile;
import com.jallezo.brandpost.model.ImageStickerData;
import com.jallezo.brandpost.model.StickerElement;
import com.jallezo.brandpost.model.StickerItem2;
import com.jallezo.brandpost.sticker.StickerView;
import com.jallezo.brandpost.text.TextSticker;
import com.jallezo.brandpost.util.FestivalUtils;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * A design (BackgroundPreview) laid on a StickerView with the user's profile, as the poster canvas
 * (PosterMakerActivity) and the post editors (activity.PostEditorActivity) show it: the canvas
 * fitted to the design's proportions, then the design's image stickers, its profile images and its
 * texts. In a template, a text whose strokeSize names a profile field and every image sticker of
 * imageStickerJson (its angle naming the image) show the primary profile of one kind, as the
 * saved-frames screen does. ratioX and ratioY map template pixels to canvas pixels.
 */
public class TemplateLayer {

    public final Context context;
    public final StickerView stickerView;
    public final BusinessProfile profile;
    public float ratioX = 1f;
    public float ratioY = 1f;

    public TemplateLayer(StickerView stickerView, BusinessProfile profile) {
        this.context = stickerView.getContext();
        this.stickerView = stickerView;
        this.profile = profile;
    }

    /**
     * The profile chosen as primary for the kind (1 business, 2 personal, 3 political, 4 NGO), or
     * else the first of that kind; null when the user has none.
     */
    public static BusinessProfile primaryProfile(Context context, int type) {
        ProfileRepository profileRepository = new ProfileRepository(context);
        String key = type == 2 ? "is_primary_personal" : type == 3 ? "is_primary_politics"
                : type == 4 ? "is_primary_ngo" : "is_primary";
        BusinessProfile primary = null;
        int primaryId = FestivalUtils.getIntFromMainPrefs(context, key, 0);
        if (primaryId != 0) {
            primary = profileRepository.getProfileById(primaryId);
        }
        if (primary == null) {
            ArrayList<BusinessProfile> profiles = profileRepository.getProfilesByType(type);
            if (!profiles.isEmpty()) {
                primary = profiles.get(0);
            }
        }
        return primary;
    }

    /**
     * The canvas keeps the design's aspect ratio inside the free area (the canvas's parent, a
     * FrameLayout). whenSized runs only once the sticker view has its final size, because
     * StickerView re-fits every sticker when its size changes.
     */
    public void fitWhenLaidOut(View area, View canvas, BackgroundPreview poster, Runnable whenSized) {
        area.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int width = area.getWidth() - area.getPaddingLeft() - area.getPaddingRight();
                int height = area.getHeight() - area.getPaddingTop() - area.getPaddingBottom();
                if (width <= 0 || height <= 0) {
                    return;
                }
                area.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                int posterWidth = poster != null && poster.getWidth() > 0 ? poster.getWidth() : 1080;
                int posterHeight = poster != null && poster.getHeight() > 0 ? poster.getHeight() : posterWidth;
                float scale = Math.min((float) width / posterWidth, (float) height / posterHeight);
                int canvasWidth = Math.round(posterWidth * scale);
                int canvasHeight = Math.round(posterHeight * scale);
                ratioX = (float) canvasWidth / posterWidth;
                ratioY = (float) canvasHeight / posterHeight;
                canvas.setLayoutParams(new FrameLayout.LayoutParams(canvasWidth, canvasHeight, Gravity.CENTER));
                whenCanvasSized(canvasWidth, canvasHeight, whenSized);
            }
        });
    }

    private void whenCanvasSized(int canvasWidth, int canvasHeight, Runnable whenSized) {
        stickerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (stickerView.getWidth() != canvasWidth || stickerView.getHeight() != canvasHeight) {
                    return;
                }
                stickerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                whenSized.run();
            }
        });
    }

    /**
     * A template's image stickers first, then the profile images, then the texts, so texts end up
     * on top. A saved design (fromLocal) holds its stickers in the canvas's own pixels, a template
     * in its own size, and puts its texts back between its images, each at the layer it was saved
     * at (a text's order, an image's indexOf).
     */
    public void lay(BackgroundPreview poster, boolean fromLocal) {
        float scaleX = fromLocal ? 1f : ratioX;
        float scaleY = fromLocal ? 1f : ratioY;
        List<StickerItem2> texts = poster.getTextJson() != null ? poster.getTextJson() : new ArrayList<>();
        int text = 0;
        if (poster.getStickerJson() != null) {
            for (StickerElement element : poster.getStickerJson()) {
                while (fromLocal && text < texts.size() && texts.get(text).getOrder() < element.getIndexOf()) {
                    loadText(texts.get(text++), fromLocal, scaleX, scaleY);
                }
                stickerView.loadImageSticker(element, fromLocal, scaleX, scaleY, null);
            }
        }
        if (!fromLocal && poster.getImageStickerJson() != null) {
            for (int i = 0; i < poster.getImageStickerJson().size(); i++) {
                addProfileImage(poster.getImageStickerJson().get(i), i);
            }
        }
        for (; text < texts.size(); text++) {
            loadText(texts.get(text), fromLocal, scaleX, scaleY);
        }
    }

    private void loadText(StickerItem2 item, boolean fromLocal, float scaleX, float scaleY) {
        File fontFile = null;
        if (!fromLocal) {
            String profileValue = profileText(item);
            if (profileValue != null) {
                item.setText(profileValue);
            }
            if (item.getFontPath() != null && !item.getFontPath().equalsIgnoreCase("")) {
                fontFile = new File(FestivalUtils.getAppSubDirectory(context, "fonts"),
                        URLUtil.guessFileName(item.getFontPath().toLowerCase(), null, null));
            }
        }
        TextSticker textSticker = new TextSticker(context,
                ContextCompat.getDrawable(context, R.drawable.sticker_transparent_background));
        stickerView.loadTextSticker(item, textSticker, fromLocal, scaleX, scaleY, null, fontFile);
    }

    /**
     * The profile field a template text stands for, by its strokeSize: 2 name, 3 first mobile, 4
     * email, 5 website, 6 address, 8 second mobile, 9 social account, 10 Facebook, 11 Twitter.
     * Null keeps the template's text (no profile, another number, or an empty optional field).
     */
    public String profileText(StickerItem2 item) {
        if (profile == null) {
            return null;
        }
        String value;
        switch (item.getStrokeSize()) {
            case 2:
                return profile.getName();
            case 3:
                return profile.getfMobile();
            case 4:
                value = profile.getEmail();
                break;
            case 5:
                value = profile.getWebsite();
                break;
            case 6:
                value = profile.getAddress() == null ? null : profile.getAddress().trim();
                if (value != null && item.getInnerShadowAngle() != 2 && value.contains(System.lineSeparator())) {
                    value = value.replaceAll(System.lineSeparator(), ", ");
                }
                break;
            case 8:
                value = profile.getsMobile();
                break;
            case 9:
                value = profile.getSocialeAccount();
                break;
            case 10:
                value = profile.getSocialeAccountFB();
                break;
            case 11:
                value = profile.getSocialeAccountTwitter();
                break;
            default:
                return null;
        }
        return value == null || value.equalsIgnoreCase("") ? null : value;
    }

    /**
     * A profile image placed in the template's box (angle 2 website/political logo, 4 businessId/NGO
     * logo, 6 profile photo, else the logo file), shrunk to keep the image's proportions.
     */
    public void addProfileImage(ImageStickerData element, int position) {
        if (profile == null) {
            return;
        }
        String image = profile.getFilepath();
        if (element.getAngle() == 2) {
            image = profile.getWebsite();
        } else if (element.getAngle() == 4) {
            image = profile.getBusinessId();
        } else if (element.getAngle() == 6) {
            image = profile.getProfilePhoto();
        }
        if (image == null || !new File(image).exists()) {
            return;
        }
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        try (FileInputStream in = new FileInputStream(image)) {
            BitmapFactory.decodeStream(in, null, bounds);
        } catch (Exception e) {
            e.printStackTrace();
        }
        float boxWidth = element.getWidth();
        float boxHeight = element.getHeight();
        if (bounds.outWidth > 0 && bounds.outHeight > 0) {
            float fit = Math.min(boxWidth / bounds.outWidth, boxHeight / bounds.outHeight);
            boxWidth = bounds.outWidth * fit;
            boxHeight = bounds.outHeight * fit;
        }
        Gson gson = new Gson();
        JsonObject data = gson.toJsonTree(element).getAsJsonObject();
        data.addProperty("stickerImage", image);
        data.addProperty("width", boxWidth);
        data.addProperty("height", boxHeight);
        data.addProperty("scale", 1f);
        JsonArray values = new JsonArray();
        float[] matrix = {1, 0, element.getXPos() * ratioX, 0, 1, element.getYPos() * ratioY, 0, 0, 1};
        for (float value : matrix) {
            values.add(value);
        }
        data.add("values", values);
        stickerView.addImageSticker(gson.fromJson(data, ImageStickerData.class), position, ratioX, ratioY,
                ratioX, ratioY, null, true, true);
    }

    /**
     * The canvas as the user sees it, without the selection frame, at the design's own size.
     */
    public Bitmap render(View canvasView, BackgroundPreview poster) {
        stickerView.clearCurrentSticker();
        int width = poster != null && poster.getWidth() > 0 ? poster.getWidth() : canvasView.getWidth();
        int height = poster != null && poster.getHeight() > 0 ? poster.getHeight() : canvasView.getHeight();
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        canvas.scale((float) width / canvasView.getWidth(), (float) height / canvasView.getHeight());
        canvasView.draw(canvas);
        return bitmap;
    }
}

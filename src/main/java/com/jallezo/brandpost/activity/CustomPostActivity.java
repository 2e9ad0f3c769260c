package com.jallezo.brandpost.activity;

import android.graphics.Bitmap;
import android.os.Bundle;

import com.bumptech.glide.request.RequestListener;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.jallezo.brandpost.R;
import com.jallezo.brandpost.database.ProfileRepository;
import com.jallezo.brandpost.model.BackgroundPreview;
import com.jallezo.brandpost.util.FestivalUtils;

/**
 * Custom post editor: a photo the user picks (kept in resultBitmap) under the user's frame of the
 * chosen type, with the primary profile on it. selectType is that design type (1 business post, 2
 * story, 5 personal, 6 political, 7 NGO): the dashboard's extra, else the "is_type" pref that the
 * dashboard and Saved Frames write. A frame chosen in Saved Frames comes back as it was saved; a new
 * one is saved under selectType with the post, so that Saved Frames lists it.
 */
public class CustomPostActivity extends PostEditorActivity {

    public static Bitmap resultBitmap;
    public int selectType;
    public boolean newFrame;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setEditorTitle(R.string.screens_custom_post);
        selectType = getIntent().getIntExtra("selectType", FestivalUtils.getIntFromMainPrefs(this, "is_type", 1));
        resultBitmap = null;
        BackgroundPreview frame = frameOfType(selectType);
        newFrame = !frame.isComeDb();
        // Profile types by design type: 1 and 2 business, 5 personal, 6 political, 7 NGO.
        showDesign(frame, FestivalUtils.getBaseUrl(this) + frame.getFrameJson().getFrameImage(), null,
                selectType <= 2 ? 1 : selectType - 3);
    }

    @Override
    public RequestListener<Bitmap> getPhotoListener() {
        return new BitmapLoadListener(this);
    }

    /**
     * BitmapLoadListener has already kept the photo in resultBitmap.
     */
    @Override
    public void onPhotoLoaded(Bitmap photo) {
        photoImage.setImageBitmap(resultBitmap);
    }

    @Override
    public boolean hasPicture() {
        return resultBitmap != null;
    }

    @Override
    public void onPostSaved() {
        if (newFrame) {
            new ProfileRepository(this).saveFrame(savedFrame(), selectType);
        }
    }

    /**
     * The frame as Saved Frames reads it: in this canvas's pixels, each text and profile image also
     * placed by its matrixData ("xxx"-joined matrix values).
     */
    public String savedFrame() {
        JsonObject frame = new Gson().toJsonTree(design).getAsJsonObject();
        frame.addProperty("width", canvas.getWidth());
        frame.addProperty("height", canvas.getHeight());
        for (String list : new String[]{"textJson", "imageStickerJson"}) {
            for (JsonElement element : frame.getAsJsonArray(list)) {
                JsonObject item = element.getAsJsonObject();
                float x = item.get("xPos").getAsFloat() * layer.ratioX;
                float y = item.get("yPos").getAsFloat() * layer.ratioY;
                item.addProperty("xPos", Math.round(x));
                item.addProperty("yPos", Math.round(y));
                item.addProperty("width", item.get("width").getAsFloat() * layer.ratioX);
                item.addProperty("height", item.get("height").getAsFloat() * layer.ratioY);
                if (item.has("size")) {
                    item.addProperty("size", item.get("size").getAsFloat() * layer.ratioY);
                }
                item.addProperty("matrixData", "1xxx0xxx" + x + "xxx0xxx1xxx" + y + "xxx0xxx0xxx1");
            }
        }
        return frame.toString();
    }
}

package com.jallezo.brandpost.text;

import android.view.MotionEvent;

import com.jallezo.brandpost.sticker.StickerView;

/**
 * The edit (text) or replace (image) handle: lifting the finger on it tells the listener that the
 * selected sticker is to be edited.
 */
public class EditHandler implements StickerHandle.ActionHandler {

    @Override
    public void onActionDown(StickerView stickerView, MotionEvent event) {
    }

    @Override
    public void onActionMove(StickerView stickerView, MotionEvent event) {
    }

    @Override
    public void onActionUp(StickerView stickerView, MotionEvent event) {
        stickerView.notifyStickerEdited(stickerView.getCurrentSticker());
    }
}

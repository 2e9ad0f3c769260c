package com.jallezo.brandpost.text;

import android.view.MotionEvent;

import com.jallezo.brandpost.sticker.StickerView;

/**
 * The delete handle: lifting the finger on it removes the selected sticker.
 */
public class DeleteHandler implements StickerHandle.ActionHandler {

    @Override
    public void onActionDown(StickerView stickerView, MotionEvent event) {
    }

    @Override
    public void onActionMove(StickerView stickerView, MotionEvent event) {
    }

    @Override
    public void onActionUp(StickerView stickerView, MotionEvent event) {
        stickerView.removeCurrentSticker();
    }
}

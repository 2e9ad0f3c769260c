package com.jallezo.brandpost.sticker;

import android.view.MotionEvent;

import com.jallezo.brandpost.text.StickerHandle;

/**
 * The rotate handle: dragging it turns the selected sticker about its center, snapping near
 * multiples of 45 degrees; lifting the finger reports the sticker as updated.
 */
public class RotateHandler implements StickerHandle.ActionHandler {

    @Override
    public void onActionDown(StickerView stickerView, MotionEvent event) {
    }

    @Override
    public void onActionMove(StickerView stickerView, MotionEvent event) {
        stickerView.handleRotateTouch(event);
    }

    @Override
    public void onActionUp(StickerView stickerView, MotionEvent event) {
        if (stickerView.getOnStickerOperationListener() != null) {
            stickerView.getOnStickerOperationListener().onStickerUpdated(stickerView.getCurrentSticker());
        }
    }
}

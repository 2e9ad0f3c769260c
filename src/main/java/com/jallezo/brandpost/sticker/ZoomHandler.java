package com.jallezo.brandpost.sticker;

import android.view.MotionEvent;

import com.jallezo.brandpost.text.StickerHandle;

/**
 * The zoom handle: dragging it scales the selected sticker about its center; lifting the finger
 * reports the zoom as finished.
 */
public class ZoomHandler implements StickerHandle.ActionHandler {

    @Override
    public void onActionDown(StickerView stickerView, MotionEvent event) {
    }

    @Override
    public void onActionMove(StickerView stickerView, MotionEvent event) {
        stickerView.handleScaleTouch(event);
    }

    @Override
    public void onActionUp(StickerView stickerView, MotionEvent event) {
        if (stickerView.getOnStickerOperationListener() != null) {
            stickerView.getOnStickerOperationListener().onStickerZoomFinished(stickerView.getCurrentSticker());
        }
    }
}

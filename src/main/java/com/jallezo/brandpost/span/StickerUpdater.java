package com.jallezo.brandpost.span;

import com.jallezo.brandpost.sticker.Sticker;
import com.jallezo.brandpost.text.EditableSticker;

/**
 * Saves an image sticker's state again after its drawable was redrawn, at the list position it
 * was last saved with.
 */
public class StickerUpdater {

    public static void refresh(Sticker sticker) {
        if (sticker instanceof EditableSticker) {
            EditableSticker editableSticker = (EditableSticker) sticker;
            editableSticker.refreshWithIndex(editableSticker, editableSticker.getIndexOf());
        }
    }
}

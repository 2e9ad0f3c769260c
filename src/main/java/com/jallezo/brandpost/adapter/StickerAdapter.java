/*
 * Reuses CategoryAdapter's list of names by mapping each StickerItem to its name in the same
 * order, so a row position is also the index into the sticker list that was passed in. Taps go
 * through the statusCallback field, since the CategoryListener is passed as null.
 */
package com.jallezo.brandpost.adapter;

import com.jallezo.brandpost.model.StickerItem;
import com.jallezo.brandpost.util.CategoryListener;
import com.jallezo.brandpost.util.StatusCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * Festival-sticker categories by name (StickerSearchFragment); a tap reports the row's position.
 */
public class StickerAdapter extends CategoryAdapter {

    public StickerAdapter(List<StickerItem> stickers, StatusCallback callback) {
        super(names(stickers), (CategoryListener) null);
        this.statusCallback = callback;
    }

    /** Shows the given (filtered) list. */
    public void updateList(List<StickerItem> stickers) {
        setItems(names(stickers));
    }

    /**
     * Builds a new list on every call, so an empty sticker list gives an empty list of names.
     */
    private static List<String> names(List<StickerItem> stickers) {
        List<String> names = new ArrayList<>();
        for (StickerItem sticker : stickers) {
            names.add(sticker.getName());
        }
        return names;
    }
}

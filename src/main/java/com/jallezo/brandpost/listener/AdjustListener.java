package com.jallezo.brandpost.listener;

import com.jallezo.brandpost.editor.AdjustAdapter;

/**
 * Told by AdjustAdapter which adjust item (brightness, contrast, ...) the user picked.
 */
public interface AdjustListener {

    void onAdjustSelected(AdjustAdapter.AdjustItem item);
}

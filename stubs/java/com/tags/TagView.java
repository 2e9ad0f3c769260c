/*
 * Replacement for AndroidTagView (its TagView, kept under the package com.tags that the app
 * imports; the library is not served here): one tag of a TagContainerLayout, a clickable
 * rounded TextView that shows whether it is selected.
 */
package com.tags;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Unlike the library's TagView, which is a plain View that draws its own rounded box and text,
 * this one is a TextView whose background and text colors applyState swaps when the selection
 * changes.
 */
public class TagView extends AppCompatTextView {
    private static final int BACKGROUND = Color.parseColor("#EEEEEE");
    private static final int BORDER = Color.parseColor("#BDBDBD");
    private static final int TEXT = Color.parseColor("#212121");
    private static final int SELECTED_BACKGROUND = Color.parseColor("#1565C0");
    private static final int SELECTED_TEXT = Color.WHITE;

    private final GradientDrawable background = new GradientDrawable();
    private boolean tagSelected;

    public interface OnTagClickListener {
        void onTagClick(int position, String text);

        void onTagLongClick(int position, String text);

        void onSelectedTagDrag(int position, String text);

        void onTagCrossClick(int position);
    }

    public TagView(Context context, String text) {
        super(context);
        float density = getResources().getDisplayMetrics().density;
        int horizontal = Math.round(12 * density);
        int vertical = Math.round(6 * density);
        setPadding(horizontal, vertical, horizontal, vertical);
        setGravity(Gravity.CENTER);
        setSingleLine(true);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        setText(text);
        background.setCornerRadius(15 * density);
        background.setStroke(Math.max(1, Math.round(density)), BORDER);
        setBackground(background);
        setClickable(true);
        applyState();
    }

    void setTagSelected(boolean selected) {
        tagSelected = selected;
        applyState();
    }

    private void applyState() {
        background.setColor(tagSelected ? SELECTED_BACKGROUND : BACKGROUND);
        setTextColor(tagSelected ? SELECTED_TEXT : TEXT);
        setSelected(tagSelected);
    }
}

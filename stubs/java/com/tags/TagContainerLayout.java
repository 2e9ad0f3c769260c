/*
 * Replacement for AndroidTagView (its TagContainerLayout, kept under the package com.tags that
 * the app imports; the library is not served here): a container that lays its tags out in rows,
 * wrapping to a new row when one is full. The app's copy takes its tags as CategoryType items
 * (a language and its post count), shown as "Name (count)". A tap reports onTagClick and a long
 * press onTagLongClick; tags here have no cross and no dragging.
 */
package com.tags;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.jallezo.brandpost.model.CategoryType;

import java.util.ArrayList;
import java.util.List;

public class TagContainerLayout extends ViewGroup {
    private final List<TagView> tagViews = new ArrayList<>();
    private final int horizontalInterval;
    private final int verticalInterval;
    private TagView.OnTagClickListener onTagClickListener;

    public TagContainerLayout(Context context) {
        this(context, null);
    }

    public TagContainerLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TagContainerLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        horizontalInterval = Math.round(5 * density);
        verticalInterval = Math.round(5 * density);
    }

    /**
     * Replaces all tags. No tag is selected afterwards.
     */
    public void setTags(List<CategoryType> tags) {
        removeAllViews();
        tagViews.clear();
        if (tags != null) {
            for (CategoryType tag : tags) {
                addTag(tag.getName() + " (" + tag.getCount() + ")");
            }
        }
        requestLayout();
    }

    private void addTag(String text) {
        TagView tagView = new TagView(getContext(), text);
        tagView.setOnClickListener(v -> {
            int position = tagViews.indexOf(tagView);
            if (onTagClickListener != null && position >= 0) {
                onTagClickListener.onTagClick(position, tagView.getText().toString());
            }
        });
        tagView.setOnLongClickListener(v -> {
            int position = tagViews.indexOf(tagView);
            if (onTagClickListener != null && position >= 0) {
                onTagClickListener.onTagLongClick(position, tagView.getText().toString());
                return true;
            }
            return false;
        });
        tagViews.add(tagView);
        addView(tagView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setOnTagClickListener(TagView.OnTagClickListener listener) {
        onTagClickListener = listener;
    }

    /**
     * Marks the tag at position as selected; a position out of range is ignored.
     */
    public void selectTagView(int position) {
        if (position >= 0 && position < tagViews.size()) {
            tagViews.get(position).setTagSelected(true);
        }
    }

    /**
     * Clears the selection of the tag at position; a position out of range is ignored.
     */
    public void deselectTagView(int position) {
        if (position >= 0 && position < tagViews.size()) {
            tagViews.get(position).setTagSelected(false);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int maxWidth = widthMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE : widthSize;
        int available = maxWidth - getPaddingLeft() - getPaddingRight();

        int rowWidth = 0;
        int rowHeight = 0;
        int usedWidth = 0;
        int totalHeight = 0;
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            measureChild(child, MeasureSpec.makeMeasureSpec(Math.max(available, 0), MeasureSpec.AT_MOST),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();
            if (rowWidth > 0 && rowWidth + horizontalInterval + childWidth > available) {
                usedWidth = Math.max(usedWidth, rowWidth);
                totalHeight += rowHeight + verticalInterval;
                rowWidth = 0;
                rowHeight = 0;
            }
            rowWidth += (rowWidth > 0 ? horizontalInterval : 0) + childWidth;
            rowHeight = Math.max(rowHeight, childHeight);
        }
        usedWidth = Math.max(usedWidth, rowWidth);
        totalHeight += rowHeight;

        int width = widthMode == MeasureSpec.EXACTLY ? widthSize
                : Math.min(usedWidth + getPaddingLeft() + getPaddingRight(), maxWidth);
        int height = resolveSize(totalHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int available = r - l - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int rowHeight = 0;
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();
            if (x > getPaddingLeft() && x + childWidth > available) {
                x = getPaddingLeft();
                y += rowHeight + verticalInterval;
                rowHeight = 0;
            }
            child.layout(x, y, x + childWidth, y + childHeight);
            x += childWidth + horizontalInterval;
            rowHeight = Math.max(rowHeight, childHeight);
        }
    }
}
